package fr.g121314.tools;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Cette classe affiche une fenêtre pour acheter des potions à un PNJ.
 */
public class SalesWindow extends JDialog {
    /**
     * Constructeur de la fenêtre de dialogue.
     *
     * @param title        Le titre.
     * @param npcName      Le nom du PNJ.
     * @param productPrice Le prix d'un produit vendu par le PNJ.
     * @param owner        La fenêtre parent.
     */
    public SalesWindow(String title, String npcName, int productPrice, JFrame owner) {
        // Modal, so setVisible below blocks until SalesDialog disposes this dialog.
        super(owner, title, true);
        this.setSize(640, 300);
        this.setLocationRelativeTo(null);
        this.setResizable(false);

        // npcName is used as the border title of the panel; the image is always seller.png.
        this.setContentPane(new SalesDialog(npcName, productPrice, "seller.png", this));
        this.setFocusable(true);

        // Must be last: with a modal dialog, the lines after it would run only once the shop
        // closes.
        this.setVisible(true);
    }
}

package fr.g121314.tools;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Cette classe établit un dialogue. Elle n'a rien à voir avec la classe Dialog d'AWT.
 */
public class Dialog extends JPanel {
    /**
     * Constructeur générique.
     *
     * @param title     Le titre de la fenêtre.
     * @param textMsg   Le contenu.
     * @param imageName Nom de l'image.
     */
    public Dialog(String title, String textMsg, String imageName) {
        this.setBorder(BorderFactory.createTitledBorder(title));
        // One row with any number of columns, so the face and the text share the width equally.
        this.setLayout(new GridLayout(1, 0));
        this.add(new PanelFace(imageName));
        // The text is wrapped in HTML so the label breaks long messages over several lines.
        this.add(new JLabel("<html><p>" + textMsg + "<br /><br />Appuie sur Entrée pour continuer à jouer !</p></html>"));
        // Focusable so key presses can reach this panel.
        this.setFocusable(true);
    }

    /**
     * Constructeur avec l'image par défaut.
     *
     * @param title   Le titre de la fenêtre.
     * @param textMsg Le contenu.
     */
    public Dialog(String title, String textMsg) {
        this.setBorder(BorderFactory.createTitledBorder(title));
        this.setLayout(new GridLayout(1, 0));
        // Same layout as the other constructor, but PanelFace is built with no image name.
        this.add(new PanelFace());
        this.add(new JLabel("<html><p>" + textMsg + "<br /><br />Appuie sur Entrée pour continuer à jouer !</p></html>"));
        this.setFocusable(true);
    }
}

package fr.g121314.tools;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Cette classe est un bouton qui affiche son texte sur une image.
 */
public class CustomButton extends JButton {
    /**
     * Constructeur du bouton.
     *
     * @param text  Le texte du bouton, celui que renvoie getText().
     * @param image L'image du bouton.
     */
    public CustomButton(String text, URL image) {
        super(text, new ImageIcon(image));
        // Le texte est centré sur l'image.
        this.setHorizontalTextPosition(CENTER);
        this.setVerticalTextPosition(CENTER);
    }
}

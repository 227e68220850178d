package fr.g121314.tools;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Cette classe affiche le visage d'un personnage à côté d'un dialogue.
 */
public class PanelFace extends JPanel {
    /**
     * Constructeur générique.
     *
     * @param imageName Le nom de l'image dans le dossier des visages.
     */
    public PanelFace(String imageName) {
        this.add(new JLabel(new ImageIcon(this.getClass().getResource("/fr/g121314/res/faces/" + imageName))));
    }

    /**
     * Constructeur avec le visage par défaut.
     */
    public PanelFace() {
        this("default.png");
    }
}

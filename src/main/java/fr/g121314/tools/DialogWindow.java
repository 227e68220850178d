package fr.g121314.tools;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Cette classe affiche des fenêtres de dialogue.
 */
public class DialogWindow extends JDialog implements KeyListener {
    /**
     * Constructeur de la fenêtre.
     *
     * @param title Le titre.
     * @param msg   Le contenu du message.
     * @param owner La fenêtre parent, bloquée tant que cette fenêtre est affichée.
     */
    public DialogWindow(String title, String msg, JFrame owner) {
        // Modal: the owner stays blocked until this dialog is hidden.
        super(owner, title, true);
        this.setSize(640, 300);
        // Passing null centres the dialog on the screen, not on the owner.
        this.setLocationRelativeTo(null);
        this.setResizable(false);

        this.setContentPane(new Dialog(title, msg));
        // Enter is handled here; Dialog tells the user to press Enter to continue.
        this.addKeyListener(this);
        this.setFocusable(true);

        // Being modal, setVisible(true) blocks until keyPressed hides the window, so the
        // constructor returns only after the dialog closes.
        this.setVisible(true);
    }

    /**
     * Constructeur de la fenêtre.
     *
     * @param title  Le titre.
     * @param msg    Le contenu du message.
     * @param imgUrl Nom de l'image.
     * @param owner  La fenêtre parent, bloquée tant que cette fenêtre est affichée.
     */
    public DialogWindow(String title, String msg, String imgUrl, JFrame owner) {
        super(owner, title, true);
        this.setSize(640, 300);
        this.setLocationRelativeTo(null);
        this.setResizable(false);

        this.setContentPane(new Dialog(title, msg, imgUrl));
        this.addKeyListener(this);
        this.setFocusable(true);

        this.setVisible(true);
    }


    /**
     * Masque la fenêtre lorsque l'utilisateur appuie sur Entrée.
     *
     * @param e Les événements que la fenêtre traite.
     */
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // La fenêtre est libérée, pas seulement masquée.
            this.dispose();
        }
    }

    /**
     * Non utilisée.
     *
     * @param e L'objet KeyEvent.
     */
    public void keyReleased(KeyEvent e) {

    }

    /**
     * Non utilisée.
     *
     * @param e L'objet KeyEvent.
     */
    public void keyTyped(KeyEvent e) {

    }
}

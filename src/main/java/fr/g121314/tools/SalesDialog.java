package fr.g121314.tools;

import fr.g121314.game.LifePotion;
import fr.g121314.game.PlayerInfo;
import fr.g121314.main.MainFrame;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Cette classe est celle qui permet d'acheter des potions dans la boutique du PNJ.
 */
public class SalesDialog extends JPanel implements ActionListener {
    /**
     * Le conteneur qui contient le message, le champ de texte et le conteneur contenant les boutons.
     */
    private Container mainCont;
    /**
     * Conteneur contenant les deux boutons OK et Annuler.
     */
    private Container buttonCont;
    /**
     * Bouton OK.
     */
    private JButton ok;
    /**
     * Bouton annuler.
     */
    private JButton cancel;
    /**
     * Le message qui sera affiché.
     */
    private JLabel msg;
    /**
     * Le champ de texte où on saisit le nombre de potions désirées.
     */
    private JTextField productNumber;
    /**
     * La boite de dialogue ayant créé cette instance.
     */
    private JDialog parent;

    /**
     * Le prix d'un produit dans la boutique.
     */
    private int productPrice;

    /**
     * Génère la boite de dialogue entourée d'un cadre doté du titre passé en paramètre et construit le contenu.
     *
     * @param title        Le titre du cadre.
     * @param productPrice Le prix d'un produit chez le PNJ.
     * @param imgUrl       Le nom de l'image du PNJ.
     * @param parent       La boite de dialogue contenant ce panneau.
     */
    public SalesDialog(String title, int productPrice, String imgUrl, JDialog parent) {
        super();
        // Must run before mainCont is added below, because initCont creates it.
        this.initCont();
        this.setBorder(BorderFactory.createTitledBorder(title));
        this.setLayout(new GridLayout(1, 0));
        this.add(new PanelFace(imgUrl));
        this.add(mainCont);
        this.setFocusable(true);

        // The price and parent are only read in actionPerformed, so assigning them after the
        // layout is built is enough.
        this.productPrice = productPrice;
        this.parent = parent;
    }

    /**
     * Initialise les conteneurs.
     */
    private void initCont() {
        this.initButtonCont();
        mainCont = new Container();
        mainCont.setLayout(new BorderLayout());

        // Message et avertissement du PNJ
        msg = new JLabel("<html><p>Bienvenue dans la boutique à Bibi ! Je suis très heureux de te voir. Je ne peux te proposer que des " +
                " potions de vie aujourd'hui car le bateau devant m'apporter tout mes autres articles s'est perdus en mer ! Une potion coûte 15 pièces d'or. Tu " +
                "en as actuellement : " + MainFrame.getPlayerInfo().getMoney() +
                "</p></html>");
        productNumber = new JTextField();

        // Ajout des objets au conteneur principal
        mainCont.add(msg, BorderLayout.NORTH);
        // In the centre the text field takes the space left between the message and the buttons.
        mainCont.add(productNumber, BorderLayout.CENTER);
        mainCont.add(buttonCont, BorderLayout.SOUTH);
    }

    /**
     * Dispose les boutons OK et Annuler.
     */
    private void initButtonCont() {
        buttonCont = new Container();
        buttonCont.setLayout(new BoxLayout(buttonCont, BoxLayout.X_AXIS));
        ok = new JButton("OK");
        cancel = new JButton("Annuler");

        ok.addActionListener(this);
        cancel.addActionListener(this);

        // Ajout des boutons au conteneur.
        buttonCont.add(ok);
        // Glue pushes OK to the left edge and Annuler to the right.
        buttonCont.add(Box.createHorizontalGlue());
        buttonCont.add(cancel);
    }


    /**
     * Evénement à produire si l'utilisateur clique sur un bouton.
     *
     * @param e Les événements dont cette classe est responsable.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == ok) {
            PlayerInfo playerInfo = MainFrame.getPlayerInfo();

            // vérifie si le joueur a renseigné un chiffre.
            if (!productNumber.getText().trim().matches("^[0-9]+$")) {
                JOptionPane.showMessageDialog(this, "Erreur, tu n'as pas donné de chiffre !", "Erreur", JOptionPane.ERROR_MESSAGE);
                // On invalid input the whole shop dialog closes; the player must reopen it to
                // retry.
                parent.dispose();
                return;
            }

            // Que des chiffres : un nombre trop grand pour un int coûte plus que tout l'or possible.
            int nbr;
            try {
                nbr = Integer.valueOf(productNumber.getText().trim());
            } catch (NumberFormatException ex) {
                nbr = Integer.MAX_VALUE;
            }

            // Si le joueur n'a pas assez d'argent, on affiche un message, si oui, il achète les potions désirées.
            // Le prix total est calculé en long : un grand nombre de potions ne peut pas le rendre négatif.
            if ((long) nbr * productPrice <= playerInfo.getMoney()) {
                // On modifie son argent.
                playerInfo.setMoney(playerInfo.getMoney() - (nbr * productPrice));

                // On ajoute les potions dans la liste d'items du joueurs.
                for (int i = 0; i < nbr; i++) {
                    // Each potion gets its own random value between 10 and 20, e.g. 15.
                    playerInfo.getPotions().add(new LifePotion(Choice.donneChiffre(10, 20)));
                }

                // On confirme l'achat puis on actualise les infos du joueur.
                JOptionPane.showMessageDialog(this, "Bravo,  vous venez d'acquérir " + nbr + " potions de vie !", "Achat Effectué !", JOptionPane.INFORMATION_MESSAGE);
                // Pushes the new money and potions to the game display.
                MainFrame.getMainFrame().getGameManager().updatePlayer(playerInfo);
            } else {
                JOptionPane.showMessageDialog(this, "Vous n'avez pas assez d'argent !", "Erreur", JOptionPane.ERROR_MESSAGE);
            }
        }

        // Reached after OK, whatever the outcome, and after Annuler, so any button closes the
        // shop.
        parent.dispose();
    }
}

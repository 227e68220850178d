/*
 * Main menu drawn over a background image. Three image buttons are stacked in a grid and centered,
 * and their clicks are routed to MainFrame. Jouer opens player creation, Crédits opens the credits
 * dialog and Quitter closes the main window. MenuFactory creates the panel once, and MainFrame
 * uses its size as the window size.
 */
package fr.g121314.menus;

import fr.g121314.main.MainFrame;
import fr.g121314.tools.CustomButton;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * <b>Classe MainMenuPanel.</b>
 * 
 * Panel représentant le menu principal du jeu
 *
 */
class MainMenuPanel extends JPanel implements ActionListener{

	private BufferedImage img;
	private MainFrame parent;
	
	/**
	 * Constructeur avec paramètres
	 * 
	 * Initialise le panel et les 3 boutons permettants de lancer des actions (Jouer, Crédits, Quitter)
	 * 
	 * @param  p  Paramètre MainFrame permettant de lancer des actions du panel dans la fenêtre
	 */
	public MainMenuPanel(MainFrame p){
		parent = p;
		// MainFrame.displayMainMenu reads this size to size the window, so changing it here
		// changes the window.
		setSize(600, 800);
		
		Container boutons = new Container();
		GridLayout grille = new GridLayout(3, 1);
		// Leaves 50 pixels of vertical space between the buttons.
		grille.setVgap(50);
		
		//Création des boutons personnalisés
		CustomButton jouer = new CustomButton("Jouer", this.getClass().getResource("/fr/g121314/res/menus/bouton1.png"));
		CustomButton credits = new CustomButton("Crédits", this.getClass().getResource("/fr/g121314/res/menus/bouton2.png"));
		CustomButton quitter = new CustomButton("Quitter", this.getClass().getResource("/fr/g121314/res/menus/bouton3.png"));
		
		jouer.addActionListener(this);
		credits.addActionListener(this);
		quitter.addActionListener(this);
		
		//Chargement de l'image de fond
		try {
			// If reading fails, the stack trace is printed and img stays null.
			img = ImageIO.read(this.getClass().getResource("/fr/g121314/res/menus/plage2d.jpg"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// With a single child and default constraints, GridBagLayout centers the button block in
		// the panel.
		setLayout(new GridBagLayout());
		
		boutons.setLayout(grille);
		boutons.add(jouer);
		boutons.add(credits);
		boutons.add(quitter);

		//On affiche les boutons au milieu du panel
		add(boutons);
	
	}
	
	/** 
	 * Dessine l'image de fond sur le panel
	 * 
	 * @param  g  Paramètre Graphics pour dessiner l'image
	 */
	@Override
	protected void paintComponent(Graphics g){
				
		super.paintComponent(g);
		// super.paintComponent runs first to paint the background, then the image is scaled to
		// fill the whole panel on every repaint.
		g.drawImage(img, 0, 0, getWidth(), getHeight(), null);
	}

	/**
	 * Réagit en fonction du bouton appuyé
	 * 
	 * Réagit en fonction du texte du bouton appuyé et lance une action de la fenêtre MainFrame
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Dispatch is by button label, so these labels must match the strings given to the
		// CustomButton constructors.
		JButton sender = (JButton)e.getSource();
		
		//On compare le texte affiché sur le bouton pour savoir quel bouton a été appuyé
		if(sender.getText().equals("Jouer")){
				parent.createPlayer();
		}else if(sender.getText().equals("Quitter")){
				// Closes the main window through dispose; no System.exit call is made on this
				// path.
				parent.dispose();
		}else if(sender.getText().equals("Crédits")){
			parent.displayCredits();
		}
	}
}

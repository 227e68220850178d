/*
 * Left-hand button column of the pause dialog. Caractéristiques switches the dialog between the
 * portrait view and the statistics view, and its label changes to name the other view. Fermer
 * disposes the pause dialog, and Quitter le jeu ends the program through MainFrame.quitGame.
 */
package fr.g121314.menus;

import fr.g121314.main.MainFrame;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

class PanMenu extends JPanel implements ActionListener{

	private JButton 
		skills = new JButton("Caractéristiques"),
		close = new JButton("Fermer"),
		quitGame;
	
	private PauseMenuPanel parent;
	private MainFrame mainFrame;
	/**
	 * Tracks which view this button last asked for; it starts false, matching the dialog, which
	 * also opens in the portrait view.
	 */
	private boolean isSkills = false;
	
	public PanMenu(MainFrame f, PauseMenuPanel p){

		super();
		quitGame = new JButton("Quitter le jeu");
						
		// The three buttons draw no background or border, so only their text shows over the panel.
		// Ils ne prennent jamais le focus : le menu pause le garde et reçoit Échap même après un clic.
		skills.setOpaque(false);
		skills.setContentAreaFilled(false);
		skills.setBorderPainted(false);
		skills.setFocusable(false);
		
		close.setOpaque(false);
		close.setContentAreaFilled(false);
		close.setBorderPainted(false);
		close.setFocusable(false);
		
		quitGame.setOpaque(false);
		quitGame.setContentAreaFilled(false);
		quitGame.setBorderPainted(false);
		quitGame.setFocusable(false);
		
		skills.addActionListener(this);
		close.addActionListener(this);
		quitGame.addActionListener(this);
		
		setLayout(new GridLayout(3,1));
		
		add(skills);
		add(close);
		add(quitGame);

		parent = p;
		mainFrame = f;
		
		Border raisedBevel = BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.blue, Color.blue);
        Border loweredBevel = BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.WHITE, Color.white);
        Border border = BorderFactory.createCompoundBorder(raisedBevel, loweredBevel);
        setBorder(border);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		
		// Disposing closes the dialog, but MenuFactory keeps the object and shows it again on the
		// next pause.
		if(e.getSource() == close) parent.dispose();
		else if(e.getSource() == quitGame) mainFrame.quitGame();
		else if(e.getSource() == skills){
			if(!this.isSkills){
				parent.showSkills();
				// The label now names the view that the next click will switch to.
				this.skills.setText("Informations");
				isSkills = true;
			} else{
				this.isSkills = false;
				parent.showInfo();
				this.skills.setText("Caractéristiques");
			}
		}

	}
}

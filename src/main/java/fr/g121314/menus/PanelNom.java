/*
 * Titled box with a text field for the character name.
 */
package fr.g121314.menus;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class PanelNom extends JPanel {
		
	private JTextField nom = new JTextField();
	private JLabel nomLabel = new JLabel("Saisir un nom :");
	
	public PanelNom(){
		super();

		nom.setPreferredSize(new Dimension(100, 25));
		
		setBackground(Color.white);
				
		this.setPreferredSize(new Dimension(220, 60));
		this.setBorder(BorderFactory.createTitledBorder("Nom du personnage"));
		
		add(nomLabel);
		add(nom);
		
	}
	
	/**
	 * Overrides Component.getName, so anything asking this component for its name receives the
	 * typed text; PlayerCreationPanel reads the name this way.
	 */
	@Override
	public String getName(){
		return nom.getText();
	}
}

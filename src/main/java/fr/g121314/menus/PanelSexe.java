/*
 * Titled box with a combo box for the character's gender, offering Masculin and Féminin, with
 * Masculin selected first.
 */
package fr.g121314.menus;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

class PanelSexe extends JPanel {

	private JComboBox<String> combo;
	
	public PanelSexe(){
		super();
			
		setBackground(Color.white);
		
		setPreferredSize(new Dimension(220, 60));
		setBorder(BorderFactory.createTitledBorder("Sexe du personnage"));
	
		combo = new JComboBox<String>();
		combo.addItem("Masculin");
		combo.addItem("Féminin");
		
		JLabel sexeLabel = new JLabel("Sexe :");
		
		add(sexeLabel);
		add(combo);
		
	}
	
	/**
	 * Converts the displayed choice into the code passed to PlayerInfo: Masculin gives "male", and
	 * anything else gives "female".
	 */
	public String getSexe(){
		String gender = (String)combo.getSelectedItem();
		return  gender == "Masculin" ? "male" : "female";
	}
	
	
}

/*
 * Button bar at the bottom of the player creation dialog. OK asks the dialog to validate the input
 * and start the game; Annuler closes the dialog and returns to the main menu.
 */
package fr.g121314.menus;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

class PanControl extends JPanel implements ActionListener
{
	//Variables
	private JButton ok;
	private JButton cancel;
	
	private PlayerCreationPanel parent;

	public PanControl(PlayerCreationPanel p){
		super();
			
		setBackground(Color.white);
		
		ok = new JButton("OK");
		ok.addActionListener(this);
		
		cancel = new JButton("Annuler");
		cancel.addActionListener(this);
		
		add(ok);
		add(cancel);
		
		parent = p;
	}
	

	@Override
	public void actionPerformed(ActionEvent e){

		// Buttons are compared by reference, so their labels can change without breaking this
		// dispatch.
		if(e.getSource() == ok) parent.finish();
		else if(e.getSource() == cancel) parent.abort();		
	}
	
	
}

/*
 * Modal dialog where the player types a name and picks a gender before a game starts. OK validates
 * the name and, if it passes, hides the dialog and calls MainFrame.play with a new PlayerInfo.
 * Cancel hides the dialog and shows the main menu again.
 */
package fr.g121314.menus;

import fr.g121314.game.PlayerInfo;
import fr.g121314.main.MainFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridLayout;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

class PlayerCreationPanel extends JDialog
{	
	//Components
	private Container cont;
	private MainFrame f;
	
	public PlayerCreationPanel(MainFrame f)
	{		
		super(f, "Création de Personnage", true);
		
		this.f = f;
		
		cont = new Container();
		
		setLayout(new BorderLayout());
		
		setBackground(Color.white);
		
		cont.setLayout(new GridLayout(0, 2));
	

		// finish reads these two panels back by index, so they must stay first and second in this
		// container.
		cont.add(new PanelNom());
		cont.add(new PanelSexe());
		

		add(cont, BorderLayout.CENTER);
		add(new PanControl(this), BorderLayout.SOUTH);
		
		setSize(300, 200);
		setLocationRelativeTo(null);
	}
	
	public void finish()
	{

		PanelNom nPanel = (PanelNom)cont.getComponent(0);
		PanelSexe sPanel = (PanelSexe)cont.getComponent(1);
		// An empty name is refused first. The pattern then accepts only ASCII letters and digits,
		// so "Hero42" passes, while a name with an accent or a space is refused.
		if(! nPanel.getName().isEmpty()) {
			if(nPanel.getName().matches("[a-zA-Z0-9]*")){ 
				// Hidden before play, so the modal dialog is closed when the game screen appears;
				// the fields keep their values for the next time it is shown.
				this.setVisible(false);	
				f.play(new PlayerInfo(nPanel.getName(), sPanel.getSexe()));
			}
			else
				JOptionPane.showMessageDialog(this, "Vous avez utilisé des caractères interdits!", "Erreur", JOptionPane.ERROR_MESSAGE);
		}
		else
			JOptionPane.showMessageDialog(this, "Vous n'avez pas rentré de nom !", "Erreur", JOptionPane.ERROR_MESSAGE);
	}

	public void abort()	{
		this.setVisible(false);
		// Shows the main menu again, the screen this dialog was opened from.
		f.displayMainMenu();
	}
}

/*
 * Modal pause dialog made of a header hint, a button column and the player panel. It keeps the
 * current player and which view is shown. updatePlayer, which MenuFactory calls before each
 * display, therefore redraws the same view with the new data. Escape hides the dialog, while the
 * Fermer button disposes it.
 */
package fr.g121314.menus;

import fr.g121314.game.PlayerInfo;
import fr.g121314.main.MainFrame;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JDialog;

class PauseMenuPanel extends JDialog implements KeyListener
{
	private Container cont = new Container();
	private PlayerInfo player;
	private CentralPan cp;
	private boolean isSkills;
	
	public PauseMenuPanel(MainFrame f, PlayerInfo p)
	{				
		super(f, "Menu Pause", true);
		player = p;
		isSkills = false;
		
		// Name and gender reach the player panel only here; later calls for the same hero update
		// only the level and the statistics.
		cp = new CentralPan(p.getLevel(), p.getName(), p.getGender());

		setLayout(new BorderLayout());
		// Two columns with 25 pixels between them horizontally and 5 vertically: buttons on the
		// left, player panel on the right.
		cont.setLayout(new GridLayout(0, 2, 25, 5));
		
		cont.add(new PanMenu(f, this));
		cont.add(cp);
		 
		add(new PanInfo(), BorderLayout.NORTH);
		
		// Assez large pour que les deux colonnes égales montrent toute la ligne du nombre de potions.
		setSize(480, 300);
		setLocationRelativeTo(null);
		
		add(cont, BorderLayout.WEST);
		
		// The dialog must be focusable to receive Escape through its own key listener; the buttons
		// of PanMenu never take the focus, so the dialog keeps it.
		setFocusable(true);
		addKeyListener(this);
	}
	
	public void showInfo() { isSkills = false; cp.showSkin(this.player); }
	public void showSkills() { isSkills = true; cp.showSkills(this.player); }
	
	public void updatePlayer(PlayerInfo p){
		this.player = p;
		// Redraws whichever view was shown last.
		if(!this.isSkills){
			this.showInfo();
		} else
			this.showSkills();
	}
	
	@Override
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			// Hides rather than disposes, which lets the modal setVisible call in MenuFactory
			// return.
			setVisible(false);
		}
		
	}

	@Override
	public void keyReleased(KeyEvent e) {
		
	}

	@Override
	public void keyTyped(KeyEvent e) {
		
	}
}

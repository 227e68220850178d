package fr.g121314.game;

import java.util.TimerTask;

import javax.swing.JPanel;

/**
 * Classe TimerTask servant à rafraichir l'affichage du jeu
 */
class RefreshScene extends TimerTask {
	
	private JPanel panel;
	
	public RefreshScene(JPanel panel) {
		this.panel=panel;
	}

	@Override
	public void run() {
		panel.repaint();
	}
}

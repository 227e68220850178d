package fr.g121314.game;

import fr.g121314.main.MainFrame;
import fr.g121314.tools.DialogWindow;

import java.awt.Dimension;

/**
 * Gestionnaire du jeu principal : crée le panel de jeu et transmet les informations du joueur.
 */
public class GameMgr {

	private MainFrame frame;
	// null tant qu'aucune partie n'est lancée
	private MainPanel panel;

	public GameMgr(MainFrame frame) {
		this.frame=frame;
		panel=null;
	}

	/**
	 * Retourne le panel de jeu, créé pour p au premier appel puis le même jusqu'à resetGame.
	 * @param p les informations du joueur
	 * @return le panel de jeu
	 */
	public MainPanel getGamePanel(PlayerInfo p) {
		if(panel==null)
			panel=new MainPanel(p,frame);
		return panel;
	}

	/**
	 * @return les informations actuelles du joueur présent sur la carte
	 */
	public PlayerInfo getPlayerInfo() {
		return new PlayerInfo(panel.getPlayer());
	}

	/**
	 * Transmet au joueur présent sur la carte ses nouvelles informations.
	 * @param p les nouvelles informations
	 */
	public void updatePlayer(PlayerInfo p) {
		panel.getPlayer().update(p);
	}

	/**
	 * @return la taille du panel de jeu, celle de la carte
	 */
	public Dimension getGamePanelSize() {
		return new Dimension(MainPanel.MAP_WIDTH,MainPanel.MAP_HEIGHT);
	}

	/**
	 * Abandonne la partie en cours : le panel, son rafraichissement et ses collisions.
	 */
	public void resetGame() {
		panel.stopRefresh();
		panel=null;
		CollisionMgr.reset();
	}

	/**
	 * Affiche le message d'aide de la première partie.
	 */
	public void showHelpMessage() {
		new DialogWindow("Information", "Bienvenue, jeune aventurier ! Déplace-toi avec les flèches du clavier."
				+ " La touche Echap ouvre le menu pause. Clique sur Bibi le vendeur pour entrer dans sa boutique et acheter des potions de vie."
				+ " Prends garde : en marchant, tu peux rencontrer un ennemi à tout moment !", frame);
		// le message fermé, le joueur reprend la main
		panel.requestFocus();
	}
}

/*
 * Creates each menu dialog or panel lazily on first request and reuses the same object afterwards,
 * except the pause dialog, which is built again for each new hero.
 * The get methods for the creation, pause and credits dialogs show the dialog instead of returning
 * it. Only getMainMenuPanel returns its panel, which MainFrame then installs as its content pane.
 */
package fr.g121314.menus;

import fr.g121314.game.PlayerInfo;
import fr.g121314.main.MainFrame;

import javax.swing.JPanel;

/**
 * <b>Classe MenuFactory.</b>
 * 
 * Gestionnaire de menu permettant de créer un menu ou de l'afficher s'il a déjà été créé. Chaque objet menu est instancié une fois, le menu pause une fois par héros.
 *
 */

public class MenuFactory 
{

	/**
	 * All four stay null until first requested.
	 */
	private PlayerCreationPanel creation = null;
	private PauseMenuPanel pause = null;
	private MainMenuPanel main = null;
	private CreditsPanel credits = null;
	
	private MainFrame parent;
	
	/**
	 * Constructeur avec paramètre
	 * 
	 * Initialise le MenuFactory avec l'instance du MainFrame en paramètre
	 * 
	 * @param  f  Paramètre MainFrame
	 */
	public MenuFactory(MainFrame f)
	{
		parent = f;
	}
	
	/**
	 * Initialise le panel et l'affiche
	 * 
	 */
	public void getPlayerCreationPanel()
	{
		if(creation == null)
			creation = new PlayerCreationPanel(parent);
		// Un nouveau héros va être créé : son menu pause sera construit avec son nom et son portrait.
		pause = null;
		
		creation.setVisible(true);
	}
	
	/**
	 * Initialise le panel, met à jour les informations du joueur p et l'affiche
	 * 
	 * @param  p  Paramètre PlayerInfo des informations du joueur concerné
	 */
	public void getPauseMenuPanel(PlayerInfo p)
	{
		// The dialog is built with the first player passed in since the last creation dialog; later
		// calls only update it.
		if(pause == null)
			pause = new PauseMenuPanel(parent, p);
		
		// Needed on every call, because the dialog may still hold the player from an earlier call.
		pause.updatePlayer(p);
		// The dialog is modal, so this call blocks until the dialog is hidden or disposed.
		pause.setVisible(true);
	}
	
	/**
	 * Initialise le panel et le retourne
	 * 
	 * @return Renvoie le panel du menu principal
	 */
	public JPanel getMainMenuPanel()
	{
		if(main == null)
			main = new MainMenuPanel(parent);
		
		return main;
	}
	
	/**
	 * Initialise le panel et l'affiche
	 * 
	 * 
	 */
	public void getCreditsPanel(){
		if(credits == null){
			credits = new CreditsPanel(parent);
		}
		// Also used after a dispose; Swing recreates the window's native resources when it is
		// shown again.
		credits.setVisible(true);
	}
}

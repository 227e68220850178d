/*
 * Holds the single game window and switches its content between the main menu, the game view and
 * the fight view. The menu dialogs open on top of it through MenuFactory. The constructor stores
 * the frame in a static field, builds the game, menu and fight managers with itself as parent, and
 * shows the main menu; other classes reach the frame through getMainFrame and getPlayerInfo. Every
 * screen change follows the same order: hide, replace the content pane, resize, center, show. Two
 * static flags make the game and fight help messages appear only the first time each screen is
 * reached.
 */
package fr.g121314.main;

import fr.g121314.fight.FightMgr;
import fr.g121314.game.GameMgr;
import fr.g121314.game.Monster;
import fr.g121314.game.PlayerInfo;
import fr.g121314.menus.MenuFactory;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * <b>Classe MainFrame.</b>
 * 
 * Classe contenant la fenêtre du jeu, les méthodes permettant d'afficher tous les panels et de passer à différentes actions 
 * par la boîte de dialogue.
 *
 */
public class MainFrame extends JFrame{

	/**
	 * Built once in the constructor; the menus themselves are created lazily by it on first
	 * request.
	 */
	private MenuFactory menus;
	private GameMgr game;
	private FightMgr fight;
	/**
	 * Set in the constructor, so a MainFrame must be constructed before either static getter is
	 * used.
	 */
	private static MainFrame instance;
	
	//Variables permettant l'affichage des boîtes de dialogue uniquement lors du premier lancement
	private static boolean isFirstGame;
	private static boolean isFirstFight;
	


	/**
	 * Getter
	 *
	 * @return renvoie un objet PlayerInfo représentant les informations du joueur
	 */
	public static PlayerInfo getPlayerInfo() {
		// Delegates to the game manager, so the result is whatever player GameMgr currently holds.
		return instance.game.getPlayerInfo();
	}

	/**
	 * Getter
	 *
	 * @return renvoie instance de la MainFrame
	 */
	public static MainFrame getMainFrame() {
		return instance;
	}
	
	/**
	 * Constructeur
	 * 
	 * Initialise la fenêtre du jeu et affiche le premier panel
	 * 
	 */

	public MainFrame(){
		super();
		// The flags are static but reset here, so building a new frame shows both help messages
		// again.
		isFirstGame = true;
		isFirstFight = true;
		// Assigned before the managers are built, so getMainFrame already returns this frame while
		// their constructors run.
		instance = this;
		
		//Création des gestionnaires de jeu, de menus et de combat
		game = new GameMgr(this);
		menus = new MenuFactory(this);
		fight = new FightMgr(this);

		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setResizable(false);
		setTitle("Thanatiel");

		// Shows the frame for the first time; the main menu panel's own size of 600x800 becomes
		// the window size.
		displayMainMenu();

		setLocationRelativeTo(null);
	}

	/**
	 * Getter
	 *
	 * @return renvoie le gestionnaire de jeu
	 */
	public GameMgr getGameManager() {
		return game;
	}

	/**
	 * Quitte le jeux
	 * 
	 * le jeu se ferme
	 * 
	 * @return void
	 */
	public void quitGame() {
		// Ends the whole JVM at once with status 0 and does not dispose the windows first.
		System.exit(0);
	}
	
	/**
	 * Affiche le menu principal
	 * 
	 * Le panel MainMenuPanel est ajouté à la fenêtre de jeu
	 * 
	 * @return void
	 */
	public void displayMainMenu() {
		// The frame is hidden while the content pane and size change, then shown again, so the
		// user does not see the intermediate layout.
		setVisible(false);
		
		setContentPane(menus.getMainMenuPanel());
		// The frame takes the panel's current size rather than its preferred size; MainMenuPanel
		// sets this size in its constructor.
		setSize(menus.getMainMenuPanel().getSize());

		// Centering must follow setSize, because it is based on the current window size.
		setLocationRelativeTo(null);
		setVisible(true);

	}

	/**
	 * Affiche le menu pause
	 * 
	 * Affiche le menu pause en fonction des paramètres du joueur p
	 * 
	 * @param  p  Paramètre PlayerInfo du joueur lançant le menu
	 * @return void
	 */
	public void showPauseMenu(PlayerInfo p) {
		// Opens the modal pause dialog, so this call returns only after the dialog is hidden or
		// disposed.
		menus.getPauseMenuPanel(p);
	}
	
	/**
	 * Affiche la fenêtre de crédits
	 * 
	 * Affiche la fenêtre de crédits
	 * 
	 * @return void
	 */
	public void displayCredits() {
		// Opens the modal credits dialog and returns once it is closed.
		menus.getCreditsPanel();
	}

	/**
	 * Création du joueur
	 * 
	 * Affiche le panel de création du joueur 
	 * 
	 * @return void
	 */
	public void createPlayer() {
		// Opens the modal creation dialog; its OK path calls play and its cancel path calls
		// displayMainMenu.
		menus.getPlayerCreationPanel();
	}
	
	/**
	 * Affiche le jeu principal
	 * 
	 * Affiche le jeu principal en fonction des paramètres du joueur p
	 * 
	 * @param  p  Paramètre PlayerInfo du joueur qui va jouer
	 * @return void
	 */
	public void play(PlayerInfo p) {
		setVisible(false);
		
		setContentPane(game.getGamePanel(p));
		setSize(game.getGamePanel(p).getSize());

		setLocationRelativeTo(null);
		setVisible(true);
		
		//A la premier lancement du jeu, on affiche une boîte de dialogue contenant les instructions
		if(isFirstGame){
			// Cleared before the help is shown, so later calls to play skip it, including after a
			// game over.
			isFirstGame = false;
			game.showHelpMessage();
		}
	}

	/**
	 * Prépare et affiche le panel lorsqu'un combat commence
	 * 
	 * Affiche le panel avec un monstre pour le joueur et les informations du joueur
	 * 
	 * @param  p  Paramètre PlayerInfo du joueur qui va jouer
	 * @return void
	 */
	public void startFight(PlayerInfo p) {
		setVisible(false);
		
		// A monster is chosen for this player every time a fight starts.
		setContentPane(fight.getFightPanel(p, Monster.getMonsterForPlayer(p)));
		// The fight screen uses a fixed 800x600 window instead of the panel's own size.
		setSize(800, 600);

		setLocationRelativeTo(null);
		setVisible(true);
		
		//A la premier lancement d'un combat, on affiche une boîte de dialogue contenant les instructions
		if(isFirstFight){
			isFirstFight = false;
			fight.showHelpMessage();
		}

	}
	
	/**
	 * Affiche la boîte de dialogue de défaite puis retourne au menu principal du jeu
	 * 
	 * Réinitialise la partie
	 * 
	 * @return void
	 */
	public void gameOver(){
		JOptionPane.showMessageDialog(this, "Désolé, vous avez perdu !", "GameOver", JOptionPane.INFORMATION_MESSAGE);
		// showMessageDialog blocks, so the reset only happens after the player closes the message.
		// isFirstGame is not reset, so the next game starts without the help message.
		game.resetGame();
		displayMainMenu();
	}
	
	/**
	 * Retourne dans le jeu principal et affiche une boîte de dialogue en fonction de comment le combat s'est passé
	 * 
	 * @param  p  Paramètre PlayerInfo du joueur qui va jouer
	 * @param hasWon Indique si le joueur a gagné ou non
	 * @return void
	 */
	public void returnToGame(PlayerInfo p, boolean hasWon) {
		// A false hasWon is always reported as fleeing the fight.
		if (hasWon) {
			JOptionPane.showMessageDialog(this, "Bravo, vous avez gagné le combat !", "Félicitations",
					JOptionPane.INFORMATION_MESSAGE);
		}else{
			JOptionPane.showMessageDialog(this, "Vous avez fui le combat.", "Fuite",
					JOptionPane.INFORMATION_MESSAGE);
		}
		setVisible(false);
		// The player is handed to the game manager before the game panel is requested for it.
		game.updatePlayer(p);
		setContentPane(game.getGamePanel(p));
		// Unlike play, the size here comes from getGamePanelSize.
		setSize(game.getGamePanelSize());
		setLocationRelativeTo(null);
		setVisible(true);
	}
	
	

}

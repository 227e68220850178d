package fr.g121314.fight;

import fr.g121314.game.Active;
import fr.g121314.game.Monster;
import fr.g121314.game.PlayerInfo;
import fr.g121314.main.MainFrame;
import fr.g121314.tools.Choice;
import fr.g121314.tools.DialogWindow;

import java.io.IOException;

import javax.swing.JPanel;

/**
 * Classe de gestion des combats.
 */
public final class FightMgr 
{
	/**
	 * Le multiplicateur d'expérience obtenu dans les combats.
	 */
	private static int rateExp = 40;
	/**
	 * La JPanel du combat.
	 */
	private FightPanel fp;
	/**
	 * Le joueur participant au combat.
	 */
	private PlayerInfo player;
	/**
	 * Le monstre participant au combat.
	 */
	private Monster monster;
	/**
	 * Triomphe ou défaite du héros.
	 */
	private boolean win;
	/**
	 * La MainFrame.
	 */
	private MainFrame mainFrame;
	
	/**
	 * Le constructeur de la classe.
	 * @param f la MainFrame.
	 */
	public FightMgr(MainFrame f) 
	{
		// The player, the monster and the panel stay null until getFightPanel is called, so no
		// other method may run before it.
		mainFrame = f;
		player = null;
		monster = null;
		win = false;
		fp = null;
	}
	
	/**
	 * Retourne la JPanel du combat.
	 * @param p le joueur participant au combat.
	 * @param m l'enemi rencontré.
	 * @return la JPanel du combat.
	 */
	public JPanel getFightPanel(PlayerInfo p, Monster m)
	{
		// Player and monster must be set before the FightPanel is built, because its constructor
		// reads both through this manager.
		player = p;
		monster = m;
		// This is reset for every fight, so a win from an earlier fight cannot send a later defeat
		// back to the game.
		win = false;
		try 
		{
			fp = new FightPanel(this);
		}
		catch (IOException e) 
		{
			// If loading an image fails, fp keeps its earlier value: null on the first fight,
			// otherwise the panel of an earlier fight.
			e.printStackTrace();
		}
		return fp;
	}
	
	/**
	 * Affiche le message d'aide du combat.
	 */
	public void showHelpMessage()
	{
		new DialogWindow("Information", "Te voilà confronté à ton premier combat jeune aventurier ! Tu remarqueras "
				+ "que tes points de vie et points de mana sont affichés en haut à gauche et ceux de ton adversaire sont en haut à droite."
				+ " Le détail du combat t'es donné au mileu en bas de la fenêtre. Tes choix d'attaques  te sont proposés par différents boutons."
				+ " Bonne chance et que le sort vous soit favorable !", mainFrame);
	}
	
	/**
	 * Enlève des points de vie à une entité.
	 * @param active l'entité victime des dégats.
	 * @param damage le nombre de dégats.
	 */
	public void removeHP(Active active, int damage)
	{	
		// Life is lowered in both branches; this test only picks which messages are shown and
		// whether the fight ends.
		if(isDead(active, damage))
		{
			active.setLife(active.getLife() - damage);
			if(active instanceof Monster)
			{
				fp.getMessage().setText("Vous avez vaincu " + active.getName() + " !");
				// win is only ever set here, when the monster's life reaches zero or less.
				win = true;
			}
			else
				fp.getMessage().setText("Vous avez été vaincu...");
			if(win)
				fp.getMessage2().setText("Félicitations ! Vous remportez " + addExp(player, monster) + " points d'expérience.");
			// This runs after the messages are set, so the last texts are in the labels when the
			// frame changes screen.
			abortBattle();
		}
		else
		{
			active.setLife(active.getLife() - damage);
			if(active instanceof Monster)
				fp.getMessage().setText(active.getName() + " perd " + damage + " points de vie.");
			else
				fp.getMessage2().setText(active.getName() + " perd " + damage + " points de vie.");
		}
	}
	
	/**
	 * Enlève des points de mana à une entité.
	 * @param active l'entité concernée.
	 */
	public void removeMana(Active active)
	{
		// The cost is fixed at 5, the same amount FightPanel checks before it allows a spell.
		active.setMana(active.getMana() - 5);
	}
	
	/**
	 * Ajoute des points de vie à un joueur.
	 * @param play le joueur.
	 * @param heal le nombre de points de vie à ajouter.
	 */
	public void addLife(PlayerInfo play, int heal)
	{
		// Life is capped at getMaxLife(); for example, with 45/50 life, a heal of 10 gives 50.
		if((play.getLife() + heal) <= play.getMaxLife() && heal > 0)
			play.setLife(play.getLife() + heal);
		else
			play.setLife(play.getMaxLife());
	}
	
	/**
	 * Ajoute de l'expérience à un joueur selon le monstre tué.
	 * @param play le joueur.
	 * @param mstr le monstre.
	 * @return le nombre de points d'expérience envoyés au joueur
	 */
	public int addExp(PlayerInfo play, Monster mstr)
	{
		// The ratio rewards fighting stronger monsters. With a level 4 monster and a level 2
		// player, coef = 2.0 and exp = (int)(4 * 40 * 2) = 320.
		double coef = (double) mstr.getLevel() / play.getLevel();
		int exp = (int) (mstr.getLevel() * rateExp * coef);
		// Experience is added one point at a time so the level-up test runs for each point. A
		// large gain can therefore cross several levels.
		for(int i = 0; i < exp; i++)
		{
			if(!willLevelUp(play, 1))
			{
				play.setExp(play.getExp() + 1);
			}
			else
			{
				// levelUp() is called before the point that reaches getMaxExp() is added.
				play.levelUp();
				play.setExp(play.getExp() + 1);
			}
		}
		return exp;
	}
	
	/**
	 * Dit si le joueur passera au niveau supérieur si il gagne l'exp. souhaité.
	 * @param play le joueur.
	 * @param exp l'exp. souhaité.
	 * @return vrai si le joueur passera un niveau, faux sinon.
	 */
	public boolean willLevelUp(PlayerInfo play, int exp)
	{
		if((play.getExp() + exp) < play.getMaxExp())
			return false;
		return true;
	}

	/**
	 * Dit si l'entité est vaincu suite à une attaque.
	 * @param active l'entité.
	 * @param damage le nombre de dégats.
	 * @return vrai si l'entité est vaincu, faux sinon.
	 */
	public boolean isDead(Active active, int damage)
	{
		int life = active.getLife() - damage;
		// Exactly zero life counts as defeat.
		if(life <= 0)
			return true;
		return false;
	}
	
	/**
	 * Met fin au combat.
	 */
	public void abortBattle()
	{
		if(win)
			mainFrame.returnToGame(player, true);
		else
			mainFrame.gameOver();
	}
	
	/**
	 * Retourne au jeu notamment lorsque le joueur prend la fuite.
	 */
	public void fleeBattle()
	{
		mainFrame.returnToGame(player, false);
	}
	
	/**
	 * Retourne le nombre de dégats associés à une attaque physique.
	 * @param active l'entité attaquant.
	 * @return le nombre de dégats.
	 */
	public int physicDamage(Active active)
	{
		// For example, a strength of 10 gives the bounds 2 and 8; the int casts truncate both.
		return Choice.donneChiffre((int)(0.2 * active.getStrength()), (int)(0.8 * active.getStrength()));
	}
	
	/**
	 * Retourne le nombre de dégats associés à une attaque magique.
	 * @param active l'entité attaquant.
	 * @return le nombre de dégats.
	 */
	public int magicDamage(Active active)
	{
		// For example, an intel of 9 gives the bounds 4 and 9.
		return Choice.donneChiffre((int)(0.5 * active.getIntel()), active.getIntel());
	}
	
	/**
	 * Retourne le joueur.
	 * @return le joueur.
	 */
	public PlayerInfo getPlayer()
	{
		return player;
	}
	
	/**
	 * Retourne le monstre.
	 * @return le monstre.
	 */
	public Monster getMonster()
	{
		return monster;
	}
}

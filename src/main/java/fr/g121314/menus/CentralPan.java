/*
 * Right-hand panel of the pause dialog. It shows the player either as name, level and portrait or
 * as a full list of statistics. Both views rebuild the same inner container, with a grid sized to
 * the number of rows. The name and the portrait are set once at construction, for the hero of the
 * current game, while both views refresh the level from the PlayerInfo.
 */
package fr.g121314.menus;

import fr.g121314.game.PlayerInfo;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

class CentralPan extends JPanel
{
	private Image image;
	
	private int lvl;
	private String nom;
	
	private JLabel labNom, labLvl;
	private JLabel img;
	
	private JLabel life, 
	mana, 
	strength, 
	intel,
	res, 
	stamina, 
	money,
	xp,
	potionNumber;
	
	//Conteneur pour le layout
	private Container cont = new Container();
	
	private boolean showSkills = false;
	
	public CentralPan(int lvl, String name, String gender)
	{
		this.lvl = lvl;
		this.nom = name;
		
		labNom = new JLabel(name);
		labLvl = new JLabel("Niveau : " + String.valueOf(lvl));
		
		//Affichage d'une image différente selon le sexe du joueur
		String prefix = "male".equals(gender) ? "m_" : "f_";
		
		// The icon is loaded from the classpath once, so both views share the same portrait label.
		img = new JLabel(new ImageIcon(this.getClass().
			getResource("/fr/g121314/res/player/" + prefix + "f_i.png")));
		
		// Three rows: name, level and portrait.
		cont.setLayout(new GridLayout(3,0));
		cont.add(labNom);
		cont.add(labLvl);
		cont.add(img);

		add(cont);
	}
	
	/** 
	 * Affiche le panel montrant l'image du personnage et son nom
	 */
	public void showSkin(PlayerInfo p) {
		// Emptied and refilled because showSkills may have left nine statistic labels in the
		// container.
		cont.removeAll();
		labLvl.setText("Niveau : " + String.valueOf(p.getLevel()));
		cont.setLayout(new GridLayout(3, 1));
		cont.add(labNom);
		cont.add(labLvl );
		cont.add(img);
		// Re-adding a component that is already in this panel only moves it, so the panel keeps a
		// single child.
		add(cont);
	}
	
	/** 
	 * Affiche le panel montrant les compétences du joueur en fonction des paramètres de p
	 * 
	 * @param  p  Paramètre PlayerInfo du joueur dont on veut afficher les compétences
	 * @return void
	 */
	public void showSkills(PlayerInfo p)
	{
		// Hidden during the rebuild and shown again at the end, so the new labels are laid out and
		// painted together.
		setVisible(false);
		cont.removeAll();
		labLvl.setText("Niveau : " + String.valueOf(p.getLevel()));
		
		// Life and mana are shown as current/maximum, for example 35/50.
		life = new JLabel("Vie : " + String.valueOf(p.getLife()) + "/" + String.valueOf(p.getMaxLife()));
		mana = new JLabel("Mana : " + String.valueOf(p.getMana()) + "/" + String.valueOf(p.getMaxMana()));
		strength = new JLabel("Force : " + String.valueOf(p.getStrength()));
		intel = new JLabel("Intelligence : " + String.valueOf(p.getIntel()));
		res = new JLabel("Résistance : " + String.valueOf(p.getRes()));
		stamina = new JLabel("Endurance : " + String.valueOf(p.getStamina()));
		money = new JLabel("Pièce d'or : " + String.valueOf(p.getMoney()));
		xp = new JLabel("Expérience : " + String.valueOf(p.getExp()));
		// The potion count is the size of the player's potion list.
		potionNumber = new JLabel("Nombre de potion de vie : " + String.valueOf(p.getPotions().size()));
		
		// Eleven rows: name, level and the nine statistics below.
		cont.setLayout(new GridLayout(11,1));
		cont.add(labNom);
		cont.add(labLvl);
		
		cont.add(life);
		cont.add(mana);
		cont.add(strength);
		cont.add(intel);
		cont.add(res);
		cont.add(stamina);
		cont.add(money);
		cont.add(xp);
		cont.add(potionNumber);
		
		// The panel itself is also cleared before the container is added back.
		removeAll();
		add(cont);
		setVisible(true);
	}
}

package fr.g121314.game;

import fr.g121314.tools.Choice;

/**
 * Représente un ennemi rencontré au hasard sur la carte.
 */
public class Monster extends Active {

	private int maxLife,maxMana;

	public Monster(String name,String gender,int life,int mana,int strength,int intel,int level,int res) {
		super(name,gender,life,mana,strength,intel,level,res);
		maxLife=life;
		maxMana=mana;
	}

	/**
	 * Crée un nouveau bandit pour un combat : son niveau est tiré entre celui du joueur et son double,
	 * ses caractéristiques découlent de ce niveau.
	 * @param p le joueur qui va combattre
	 * @return le monstre rencontré
	 */
	public static Monster getMonsterForPlayer(PlayerInfo p) {
		int level=Choice.donneChiffre(p.getLevel(),2*p.getLevel());
		return new Monster("Bandit","male",5*(level+1),5*level,2*level+2,2*level+2,level,2*level+2);
	}

	public int getMaxLife() {
		return maxLife;
	}

	public int getMaxMana() {
		return maxMana;
	}
}

/*
 * Keeps the fighting figures of a combatant (life, mana, strength, intel, level and res) on top of
 * the name and gender held by Passive. It gives a getter and setter for each figure.
 */
package fr.g121314.game;

/**
 * Représente un personnage qui combat : le joueur et les monstres.
 */
public class Active extends Passive {

	/**
	 * The constructor sets these six ints and only the setters change them afterwards. The setters
	 * accept any int, so no bound at zero or at a maximum is kept here.
	 */
	private int life,mana,strength,intel,level,res;

	public Active(String name,String gender,int life,int mana,int strength,int intel,int level,int res) {
		super(name,gender);
		this.life=life;
		this.mana=mana;
		this.strength=strength;
		this.intel=intel;
		this.level=level;
		this.res=res;
	}

	public int getLife() {
		return life;
	}

	public void setLife(int life) {
		this.life = life;
	}

	public int getMana() {
		return mana;
	}

	public void setMana(int mana) {
		this.mana = mana;
	}

	public int getStrength() {
		return strength;
	}

	public void setStrength(int strength) {
		this.strength = strength;
	}

	public int getIntel() {
		return intel;
	}

	public void setIntel(int intel) {
		this.intel = intel;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getRes() {
		return res;
	}

	public void setRes(int res) {
		this.res = res;
	}
}

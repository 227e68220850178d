/*
 * Holds a player's stats as a snapshot passed between the map, the pause menu and fights. One
 * constructor copies a Player and shares its potion list, and levelUp applies the stat gains of a
 * new level.
 */
package fr.g121314.game;

import java.util.ArrayList;

/**
 * classe qui enregistre les informations propre au joueur en instance
 *
 */
public class PlayerInfo extends Active {

	private String name,gender;
	private int stamina, money, exp, maxLife, maxExp,maxMana;
	private ArrayList<LifePotion> potions;
	
	public PlayerInfo(String name,String gender) {
		this(name,gender,20,5,5,5,1,5,5,10,0,20,5);
	}
	
	public PlayerInfo(String name,String gender,int life,int mana,int strength,int intel,int level,int res,int stamina,int money,int exp,int maxLife,int maxMana) {
		super(name,gender,life,mana,strength,intel,level,res);
		this.stamina=stamina;
		this.money=money;
		this.exp=exp;
		// Derived from the level rather than passed in: 25*(level+1)^2, which is 100 at level 1.
		this.maxExp=(int)(25*Math.pow(getLevel()+1,2));
		this.maxLife=maxLife;
		this.maxMana=maxMana;
		potions=new ArrayList<>();
	}
	
	public PlayerInfo(Player player) {
		this(player.getName(),player.getGender(),player.getLife(),player.getMana(),player.getStrength(),player.getIntel(),player.getLevel(),player.getRes(),player.getStamina(),player.getMoney(),player.getExp(),player.getMaxLife(),player.getMaxMana());
		// Replaces the empty list made by the chained constructor with the player's own list.
		potions=player.getPotions();
	}
	
	public void levelUp() {
		setLevel(getLevel()+1);
		maxExp=(int)(25*Math.pow(getLevel()+1,2));
		// Maxima grow linearly with level and the pools are refilled; going from level 1 to 2
		// gives maxExp 225, maxLife 40 and maxMana 10, then +2 to each stat and +10 money.
		setMaxLife(getLevel()*20);
		setLife(getMaxLife());
		setMaxMana(getLevel()*5);
		setMana(getMaxMana());
		setStrength(getStrength()+2);
		setIntel(getIntel()+2);
		setRes(getRes()+2);
		setStamina(getStamina()+2);
		setMoney(getMoney()+10);
	}
	
	public ArrayList<LifePotion> getPotions() {
		return potions;
	}

	public int getMaxMana() {
		return maxMana;
	}

	public void setMaxMana(int maxMana) {
		this.maxMana = maxMana;
	}
	
	public int getStamina() {
		return stamina;
	}

	public void setStamina(int stamina) {
		this.stamina = stamina;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	public int getMaxLife() {
		return maxLife;
	}

	public void setMaxLife(int maxLife) {
		this.maxLife = maxLife;
	}

	public int getMaxExp() {
		return maxExp;
	}
	
}

package fr.g121314.game;

/**
 * Potion de vie vendue par Bibi et utilisée pendant les combats.
 */
public class LifePotion {

	// points de vie rendus par la potion
	private int life;

	public LifePotion(int life) {
		this.life=life;
	}

	public int getLife() {
		return life;
	}
}

package fr.g121314.game;

/**
 * Représente un personnage de la partie qui ne combat pas, réduit à son nom et à son genre.
 */
public class Passive {

	private String name,gender;

	public Passive(String name,String gender) {
		this.name=name;
		this.gender=gender;
	}

	public String getName() {
		return name;
	}

	public String getGender() {
		return gender;
	}
}

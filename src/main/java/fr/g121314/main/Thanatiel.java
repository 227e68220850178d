/*
 * Program entry point: constructing MainFrame creates the managers and shows the main menu.
 */
package fr.g121314.main;

/**
 * <b>Classe Thanatiel.</b>
 * 
 * Classe main du projet :) 
 *
 */
public class Thanatiel {

	public static void main(String[] args) {
		//Construction de la fenêtre, le reste se fait en cascade sur la classe du jeu.
		new MainFrame();
		
	}
	

}

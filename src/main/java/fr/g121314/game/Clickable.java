package fr.g121314.game;

/**
 * Élément de la carte qui réagit à un clic de souris.
 */
interface Clickable extends GraphicElement {

	void hasBeenClicked();
}

package fr.g121314.game;

import java.awt.Point;

/**
 * Élément de la carte qui se déplace et dont le déplacement peut être corrigé.
 */
interface MovableGraphicElement extends GraphicElement {

	void setCoord(int x,int y);

	/**
	 * Décale l'élément de offset pour le ramener dans une position permise.
	 */
	void ajustToLimits(Point offset);
}

package fr.g121314.game;

import java.awt.Point;

/**
 * Élément affiché sur la carte et occupant une zone, de getTopCoord à getBottomCoord.
 */
interface GraphicElement {

	int getId();

	Point getTopCoord();

	Point getBottomCoord();
}

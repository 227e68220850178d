package fr.g121314.game;

import java.awt.Point;
import java.util.ArrayList;

/**
 * Gestionnaire des collisions : empêche un élément de sortir de la carte ou d'entrer dans un autre.
 */
class CollisionMgr {

	private static CollisionMgr instance;
	// éléments enregistrés, leur identifiant est leur rang dans cette liste
	private ArrayList<GraphicElement> elements;

	private CollisionMgr() {
		elements=new ArrayList<GraphicElement>();
	}

	public static CollisionMgr getCollisionMgr() {
		if(instance==null)
			instance=new CollisionMgr();
		return instance;
	}

	/**
	 * Oublie tous les éléments enregistrés, pour une nouvelle partie.
	 */
	public static void reset() {
		instance=null;
	}

	/**
	 * Enregistre un élément de la carte
	 * @param element
	 * @return l'identifiant de l'élément
	 */
	public int register(GraphicElement element) {
		elements.add(element);
		return elements.size()-1;
	}

	/**
	 * Annule le déplacement offset que vient de faire e s'il sort de la carte ou chevauche un autre élément.
	 * @param e l'élément déplacé
	 * @param offset le déplacement appliqué
	 */
	public void notify(MovableGraphicElement e,Point offset) {
		Point top=e.getTopCoord();
		Point bottom=e.getBottomCoord();
		boolean blocked=top.x<0 || top.y<0 || bottom.x>MainPanel.MAP_WIDTH || bottom.y>MainPanel.MAP_HEIGHT;
		for(GraphicElement other : elements) {
			if(other.getId()!=e.getId() && top.x<other.getBottomCoord().x && other.getTopCoord().x<bottom.x
					&& top.y<other.getBottomCoord().y && other.getTopCoord().y<bottom.y)
				blocked=true;
		}
		if(blocked)
			e.ajustToLimits(new Point(-offset.x,-offset.y));
	}
}

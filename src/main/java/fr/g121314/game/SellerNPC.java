/*
 * A fixed shop character registered with the collision manager; clicking it opens a sales window.
 */
package fr.g121314.game;

import fr.g121314.main.MainFrame;
import fr.g121314.tools.SalesWindow;

import java.awt.Point;

/**
 *  Permet de cerer une instance de seller presente dans la game 
 */
public class SellerNPC extends Passive implements Clickable {
	
	private Point top;

	public SellerNPC(int x,int y) {
		super("Bibi","male");
		top = new Point(x,y);
		CollisionMgr.getCollisionMgr().register(this);
	}
	
	@Override
	public int getId() {
		return 0;
	}

	@Override
	public Point getTopCoord() {
		return top;
	}

	@Override
	public Point getBottomCoord() {
		// Occupies a 36-pixel square; the bottom corner is rebuilt from top on each call.
		return new Point(top.x+36,top.y+36);
	}
	
	@Override
	public void hasBeenClicked() {
		new SalesWindow("Boutique","Bibi",15,MainFrame.getMainFrame());
	}

}

/*
 * Builds one map tile. A grass image is loaded, the overlay chosen by numberDecor is painted onto
 * it at its upper-left corner, and draw then paints that composed image at the fixed position
 * given to the constructor. The mouse listener methods do nothing.
 */
package fr.g121314.game;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;

import javax.imageio.ImageIO;

class Sprite implements MouseListener {

	/**
	 * Composed tile image; each sprite reads its own grass copy, so painting an overlay onto it
	 * changes no other sprite.
	 */
	private Image spriteImage;
	private int x,y;
	
	/**
	 * Read failures reach the caller as IOException rather than being caught here.
	 */
	public Sprite(int numberDecor,int x, int y) throws IOException {
		this.x=x;
		this.y=y;
		spriteImage=ImageIO.read(getClass().getResource("/fr/g121314/res/sprite/grass.png"));
		// Values 1 to 17 each pick one overlay; any other value, 0 included, leaves plain grass.
		switch(numberDecor) {
			// getGraphics on the loaded image draws straight into its pixels, so the overlay
			// becomes part of spriteImage.
			case 1: spriteImage.getGraphics().drawImage(ImageIO.read(getClass().getResource("/fr/g121314/res/sprite/toptree.png")),0,0,null);
			break;
			case 2: spriteImage.getGraphics().drawImage(ImageIO.read(getClass().getResource("/fr/g121314/res/sprite/middletree.png")),0,0,null);
			break;
			case 3: spriteImage.getGraphics().drawImage(ImageIO.read(getClass().getResource("/fr/g121314/res/sprite/bottree.png")),0,0,null);
			break;
			case 4: spriteImage.getGraphics().drawImage(ImageIO.read(getClass().getResource("/fr/g121314/res/sprite/bush.png")),0,0,null);
			break;
			case 5: spriteImage.getGraphics().drawImage(ImageIO.read(getClass().getResource("/fr/g121314/res/sprite/stairs.png")),0,0,null);
			break;
			case 6: spriteImage.getGraphics().drawImage(ImageIO.read(getClass().getResource("/fr/g121314/res/sprite/wood.png")),0,0,null);
			break;
			case 7: spriteImage.getGraphics().drawImage(ImageIO.read(getClass().getResource("/fr/g121314/res/sprite/pancarte.png")),0,0,null);
			break;
			case 8: spriteImage.getGraphics().drawImage(ImageIO.read(getClass().getResource("/fr/g121314/res/sprite/flower.png")),0,0,null);
			break;
			case 9: spriteImage.getGraphics().drawImage(ImageIO.read(getClass().getResource("/fr/g121314/res/sprite/flower2.png")),0,0,null);
			break;
			case 10: spriteImage.getGraphics().drawImage(ImageIO.read(getClass().getResource("/fr/g121314/res/sprite/fence.png")),0,0,null);
			break;
			case 11: spriteImage.getGraphics().drawImage(ImageIO.read(getClass().getResource("/fr/g121314/res/sprite/fence2.png")),0,0,null);
			break;
			case 12: spriteImage.getGraphics().drawImage(ImageIO.read(getClass().getResource("/fr/g121314/res/sprite/fencecoin1.png")),0,0,null);
			break;
			case 13: spriteImage.getGraphics().drawImage(ImageIO.read(getClass().getResource("/fr/g121314/res/sprite/fencecoin2.png")),0,0,null);
			break;
			case 14: spriteImage.getGraphics().drawImage(ImageIO.read(getClass().getResource("/fr/g121314/res/sprite/fencecoin3.png")),0,0,null);
			break;
			case 15: spriteImage.getGraphics().drawImage(ImageIO.read(getClass().getResource("/fr/g121314/res/sprite/fencecoin4.png")),0,0,null);
			break;
			case 16: spriteImage.getGraphics().drawImage(ImageIO.read(getClass().getResource("/fr/g121314/res/sprite/closed_chest.png")),0,0,null);
			break;
			case 17: spriteImage.getGraphics().drawImage(ImageIO.read(getClass().getResource("/fr/g121314/res/sprite/open_chest.png")),0,0,null);
			break;
		}
	}
	
	public void draw(Graphics g) {
		// Drawn at the image's natural size with no observer, since ImageIO returns a fully loaded
		// image.
		g.drawImage(spriteImage,x,y,null);
	}
	
	@Override
	public void mouseClicked(MouseEvent event) {
	}

	@Override
	public void mouseEntered(MouseEvent event) {
	}

	@Override
	public void mouseExited(MouseEvent event) {	
	}

	@Override
	public void mousePressed(MouseEvent event) {	
	}

	@Override
	public void mouseReleased(MouseEvent event) {	
	}
}

/*
 * Models the on-map hero: key events set direction flags, and each draw call runs refresh, which
 * picks an animation frame from the last direction key, turns the held flags into a velocity and
 * moves the player through translate. Position is kept as a top corner and a bottom corner one
 * sprite size apart. translate reports each move to the collision manager, and ajustToLimits moves
 * the box back starting from the bottom corner. Stats are copied into a PlayerInfo snapshot when
 * Escape opens the pause menu or a random fight starts, and update copies a snapshot back.
 */
package fr.g121314.game;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/**
 * represente un joueur instancié pour le déroulement d'une partie
 * 
 */
class Player extends Active implements KeyListener,MovableGraphicElement {
	// informations difficilement trouvé ailleurs et enregistré dans PlayerInfo
	private int stamina, money, exp, maxLife, maxExp, maxMana;
	// variable qui permet de vérifier si chaques élements d'équipement sont équipé
	private boolean headEquiped,torsoEquiped,pantEquiped,shoesEquiped,weaponEquiped;
	// indicateur de la vitesse de déplacement
	private static final int speed=2;
	// attributs servant au déplacement graphique du joueur
	protected Point top,bottom;
	/**
	 * count is the tick counter that refresh cycles through 0 to 9; lastKeyPressed holds the key
	 * code of the direction being animated, with 0 meaning none; collisionId is the id returned by
	 * the collision manager.
	 */
	protected int width, height,collisionId,count,lastKeyPressed;
	protected ArrayList<LifePotion> potions;
	/**
	 * img is the frame currently drawn; each direction array holds three frames, and index 1 is
	 * the one also used when standing.
	 */
	protected Image img,face[],back[],right[],left[];
	/**
	 * Pixel displacement for one refresh call, rebuilt from the key flags on every call.
	 */
	protected int velX,velY;
	/**
	 * True while the matching arrow key is held; set by keyPressed, cleared by keyReleased, by
	 * Escape or by the start of a fight.
	 */
	protected boolean keyUp,keyDown,keyRight,keyLeft;
	// fenetre contenant ce joueur
	protected MainPanel parent;
	
	/**
	 * Constructeur de copie
	 * @param info
	 * @param mainPanel
	 */
	public Player(PlayerInfo info, MainPanel mainPanel) {
		// Toutes les caractéristiques viennent du PlayerInfo, maxLife et maxMana compris.
		this(info.getName(),info.getGender(),info.getLife(),info.getMana(),info.getStrength(),info.getIntel(),info.getLevel(),info.getRes(),info.getStamina(),info.getMoney(),info.getExp(),mainPanel);
		// The chained constructor sets maxLife and maxMana to the current life and mana, so the
		// saved maxima are restored here; otherwise a hurt player would get a maximum lowered to
		// its current life.
		setMaxLife(info.getMaxLife());
		setMaxMana(info.getMaxMana());
	}
	
	/**
	 * Constructeur pour le début du jeu
	 * @param name
	 * @param gender
	 * @param mainPanel
	 */
	public Player(String name,String gender,MainPanel mainPanel) {
		// Starting values in parameter order: life 5, mana 5, strength 5, intel 5, level 1, res 5,
		// stamina 5, money 10, exp 0.
		this(name,gender,5,5,5,5,1,5,5,10,0,mainPanel);
	}
	
	/**
	 * Constructeur générique
	 * @param name
	 * @param gender
	 * @param life
	 * @param mana
	 * @param strength
	 * @param intel
	 * @param level
	 * @param res
	 * @param stamina
	 * @param money
	 * @param exp
	 * @param mainPanel
	 */
	public Player(String name,String gender,int life,int mana,int strength,int intel,int level,int res,int stamina,int money,int exp,MainPanel mainPanel) {
		super(name,gender,life,mana,strength,intel,level,res);
		parent=mainPanel;
		this.stamina=stamina;
		this.money=money;
		this.exp=exp;
		maxLife=life;
		maxMana=mana;
		// Experience needed for the next level is 25 times (level+1) squared, e.g. level 1 gives
		// 25*4 = 100.
		maxExp=(int)(25*Math.pow(getLevel()+1,2));
		headEquiped=false;
		torsoEquiped=false;
		pantEquiped=false;
		shoesEquiped=false;
		weaponEquiped=false;
		count=0;
		lastKeyPressed=0;
		// Must run before the size is read below, since width and height come from the idle frame
		// it stores in img.
		loadMovementImages();
		potions=new ArrayList<LifePotion>();
		// Keeps the id handed out by the collision manager; getId returns it.
		collisionId=CollisionMgr.getCollisionMgr().register(this);
		keyUp=false;
		keyDown=false;
		keyRight=false;
		keyLeft=false;
		// top is the upper-left corner used for drawing.
		top=new Point(546,254); // spawn point
		bottom=new Point(img.getWidth(null),img.getHeight(null));
		width=img.getWidth(null);
		height=img.getHeight(null);
	}
	
	/**
	 * permet de mettre à jour les informations du joueur
	 * @param info
	 */
	public void update(PlayerInfo info) {
		// Copies each stat back from a snapshot; the potions list is taken by reference, so this
		// player and the snapshot then share one list.
		setLife(info.getLife());
		setMana(info.getMana());
		setLevel(info.getLevel());
		setMaxExp(info.getMaxExp());
		setMaxLife(info.getMaxLife());
		setMaxMana(info.getMaxMana());
		setStrength(info.getStrength());
		setIntel(info.getIntel());
		setRes(info.getRes());
		setStamina(info.getStamina());
		setMoney(info.getMoney());
		setExp(info.getExp());
		setPotions(info.getPotions());
	}
	
	/**
	 * charge les images du joueur dans leurs différentes orientations
	 */
	public void loadMovementImages() {
		// Any gender other than exactly "male", null included, selects the f_ images.
		String genreLetter=("male".equals(this.getGender()))?"m_":"f_"; // selon le genre du joueur l'intitulé des images c'est px préfixé par m_ ou f_ susceptible d'être différent
		face = new Image[3];
		back = new Image[3];
		right = new Image[3];
		left = new Image[3];
		try {
			// Each path joins the gender prefix, a direction letter and a frame suffix; slots 0, 1
			// and 2 take the _l, _i and _r files.
			face[0] = ImageIO.read(getClass().getResource("/fr/g121314/res/player/"+genreLetter+"f_l.png"));
			face[1] = ImageIO.read(getClass().getResource("/fr/g121314/res/player/"+genreLetter+"f_i.png"));
			face[2] = ImageIO.read(getClass().getResource("/fr/g121314/res/player/"+genreLetter+"f_r.png"));
			back[0] = ImageIO.read(getClass().getResource("/fr/g121314/res/player/"+genreLetter+"b_l.png"));
			back[1] = ImageIO.read(getClass().getResource("/fr/g121314/res/player/"+genreLetter+"b_i.png"));
			back[2] = ImageIO.read(getClass().getResource("/fr/g121314/res/player/"+genreLetter+"b_r.png"));
			right[0] = ImageIO.read(getClass().getResource("/fr/g121314/res/player/"+genreLetter+"r_l.png"));
			right[1] = ImageIO.read(getClass().getResource("/fr/g121314/res/player/"+genreLetter+"r_i.png"));
			right[2] = ImageIO.read(getClass().getResource("/fr/g121314/res/player/"+genreLetter+"r_r.png"));
			left[0] = ImageIO.read(getClass().getResource("/fr/g121314/res/player/"+genreLetter+"l_l.png"));
			left[1] = ImageIO.read(getClass().getResource("/fr/g121314/res/player/"+genreLetter+"l_i.png"));
			left[2] = ImageIO.read(getClass().getResource("/fr/g121314/res/player/"+genreLetter+"l_r.png"));
		} catch (Exception e) {
			// A failed read ends loading at that point: later slots stay null, and img below may
			// then be null too.
			e.printStackTrace();
		}
		this.img = face[1];
	}
	
	/**
	 * gère l'affichage des différentes orientations du joueur
	 */
	public void refresh() {
		// Velocity is rebuilt on every call, so the player stops as soon as no flag is set.
		velX=0;
		velY=0;
		if(lastKeyPressed==KeyEvent.VK_UP) {
			// haut
			switch (count) {
			case 0: this.img=back[1];
			break;
			case 3: this.img=back[2];
			break;
			case 6: this.img=back[0];
			break;
			case 9: count=0;
			break;
			default:
			break;
			}
			count++;
		}
		else if(lastKeyPressed==KeyEvent.VK_DOWN) {
			// bas
			switch (count) {
			case 0: this.img=face[1];
			break;
			case 3: this.img=face[2];
			break;
			case 6: this.img=face[0];
			break;
			case 9: count=0;
			break;
			default:
			break;
			}
			count++;
		}
		else if(lastKeyPressed==KeyEvent.VK_LEFT) {
			// gauche
			switch (count) {
			case 0: this.img=left[1];
			break;
			case 3: this.img=left[2];
			break;
			case 6: this.img=left[0];
			break;
			case 9: count=0;
			break;
			default:
			break;
			}
			count++;
		}
		else if(lastKeyPressed==KeyEvent.VK_RIGHT) {
			// droit
			switch (count) {
			case 0: this.img=right[1];
			break;
			case 3: this.img=right[2];
			break;
			case 6: this.img=right[0];
			break;
			case 9: count=0;
			break;
			default:
			break;
			}
			count++;
		}
		// The checks run in order, so when opposite keys are both held the later one wins: down
		// over up, and left over right. A vertical and a horizontal flag together give a diagonal
		// step of 2 pixels on each axis.
		if(keyUp)
			velY=-1*speed;
		if(keyDown)
			velY=speed;
		if(keyRight)
			velX=speed;
		if(keyLeft)
			velX=-1*speed;
		// When standing still there is no translate, and so no collision notification.
		if( (velX!=0) || (velY!=0) )
			translate(velX,velY);
		
	}

	public void draw(Graphics g) {
		// Movement and animation advance once per paint, so their speed follows the repaint rate.
		refresh();
		// Every frame is scaled to the idle frame's size, read in the constructor.
		g.drawImage(this.img, top.x, top.y, width, height, null);
	}

	@Override
	public void setCoord(int x, int y) {
		top.setLocation(x,y);
		// bottom follows top, offset by the sprite size.
		bottom.setLocation(top.getX()+width,top.getY()+height);
	}

	public void translate(int xOffset, int yOffset) {
		// top moves first and bottom is recomputed from it, so the box is already at its new place
		// when the collision manager is told of the offset.
		top.translate(xOffset,yOffset);
		bottom.setLocation(top.getX()+width,top.getY()+height);
		CollisionMgr.getCollisionMgr().notify(this,new Point(xOffset,yOffset));
	}
	
	@Override
	public Point getTopCoord() {
		// Returns a copy, so callers cannot move the player by changing the point.
		return new Point(top);
	}

	@Override
	public Point getBottomCoord() {
		return new Point(bottom);
	}

	@Override
	public void keyPressed(KeyEvent e) {
		switch(e.getKeyCode()) {
		case KeyEvent.VK_LEFT:
			keyLeft=true;
			break;
		case KeyEvent.VK_RIGHT:
			keyRight=true;
			break;
		case KeyEvent.VK_UP:
			keyUp=true;
			break;
		case KeyEvent.VK_DOWN:
			keyDown=true;
			break;
		// Escape stops all movement and animation before handing a fresh snapshot of this player
		// to the pause menu.
		case KeyEvent.VK_ESCAPE:
			keyUp=false;
			keyDown=false;
			keyRight=false;
			keyLeft=false;
			lastKeyPressed=0;
			parent.showPauseMenu(new PlayerInfo(this));
			break;
		default:
			break;
		}
		// A different direction key pressed while moving becomes the animated direction and
		// restarts the frame cycle at tick 0; auto-repeat of the same key leaves the cycle
		// running. After Escape every flag is false, so this branch is not taken.
		if((e.getKeyCode()!=lastKeyPressed) && (keyUp || keyDown || keyRight || keyLeft) ) {
			lastKeyPressed=e.getKeyCode();
			count=0;
		}
		// Math.random() is below 1, so the test passes only for values above 0.99, about one key
		// event in a hundred while a direction is held; the flags are cleared first so the player
		// stands still when the fight starts.
		if ((Math.random()*100)>99 && (keyUp || keyDown || keyRight || keyLeft)) { // combat aléatoire
			keyUp=false;
			keyDown=false;
			keyRight=false;
			keyLeft=false;
			lastKeyPressed=0;
			parent.launchFight(new PlayerInfo(this));
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
		switch(e.getKeyCode()) {
		case KeyEvent.VK_LEFT:
			keyLeft=false;
			break;
		case KeyEvent.VK_RIGHT:
			keyRight=false;
			break;
		case KeyEvent.VK_UP:
			keyUp=false;
			break;
		case KeyEvent.VK_DOWN:
			keyDown=false;
			break;
		default:
			break;
		}
		// Releasing any key, arrow or not, drops the animated direction and shows the front idle
		// frame; a direction still held keeps moving the player without animation, because refresh
		// only animates while lastKeyPressed is set.
		lastKeyPressed=0;
		this.img=face[1];
	}

	@Override
	public void keyTyped(KeyEvent e) {	}

	@Override
	public int getId() {
		return collisionId;
	}
	
	@Override
	public void ajustToLimits(Point offset) {
		// Works from the bottom corner, the opposite of translate: bottom is shifted by the offset
		// and top is placed one sprite size above and left of it. With offset (-2, 0) the whole
		// box moves 2 pixels left.
		bottom.translate(offset.x,offset.y);
		top.setLocation(bottom.getX()-width,bottom.getY()-height);
	}

	public void addLifePotion(LifePotion life) {
		// The list is shared with any PlayerInfo built from this player, so the potion appears
		// there too.
		potions.add(life);
	}
	
	/**
	 * équipe un élément de la tête
	 */
	public void equipHead() {
		setHeadEquiped(true);
	}
	
	/**
	 * équipe un élément du torse
	 */
	public void equipTorso() {
		setTorsoEquiped(true);
	}
	
	/**
	 * équipe un élément du pantalon
	 */
	public void equipPant() {
		setPantEquiped(true);
	}
	
	/**
	 * équipe un élément des chaussures
	 */
	public void equipShoes() {
		setShoesEquiped(true);
	}
	
	/**
	 * équipe une arme
	 */
	public void equipWeapon() {
		setWeaponEquiped(true);
	}
	
	/**
	 * déséquipe un élément de la tête
	 */
	public void unequipHead() {
		setHeadEquiped(false);
	}
	
	/**
	 * déséquipe un élément du torse
	 */
	public void unequipTorso() {
		setTorsoEquiped(false);
	}
	
	/**
	 * déséquipe un élément du pantalon
	 */
	public void unequipPant() {
		setPantEquiped(false);
	}
	
	/**
	 * déséquipe un élément des chaussures
	 */
	public void unequipShoes() {
		setShoesEquiped(false);
	}
	
	/**
	 * déséquipe une arme
	 */
	public void unequipWeapon() {
		setWeaponEquiped(false);
	}
	
	public ArrayList<LifePotion> getPotions() {
		return potions;
	}
	
	public void setPotions(ArrayList<LifePotion> potions) {
		// Stores the given list itself, not a copy.
		this.potions = potions;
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

	public void setMaxExp(int maxExp) {
		this.maxExp = maxExp;
	}
	
	public boolean isHeadEquiped() {
		return headEquiped;
	}

	public void setHeadEquiped(boolean headEquiped) {
		this.headEquiped = headEquiped;
	}

	public boolean isTorsoEquiped() {
		return torsoEquiped;
	}

	public void setTorsoEquiped(boolean torsoEquiped) {
		this.torsoEquiped = torsoEquiped;
	}

	public boolean isPantEquiped() {
		return pantEquiped;
	}

	public void setPantEquiped(boolean pantEquiped) {
		this.pantEquiped = pantEquiped;
	}

	public boolean isShoesEquiped() {
		return shoesEquiped;
	}

	public void setShoesEquiped(boolean shoesEquiped) {
		this.shoesEquiped = shoesEquiped;
	}

	public boolean isWeaponEquiped() {
		return weaponEquiped;
	}

	public void setWeaponEquiped(boolean weaponEquiped) {
		this.weaponEquiped = weaponEquiped;
	}

	public int getMaxMana() {
		return maxMana;
	}

	public void setMaxMana(int maxMana) {
		this.maxMana = maxMana;
	}
	
	public void levelUp() {
		// Only level and maxExp change here; for example, going from level 2 to 3 sets maxExp to
		// 25*16 = 400. The stat gains are in PlayerInfo.levelUp.
		setLevel(getLevel()+1);
		maxExp=(int)(25*Math.pow(getLevel()+1,2));
	}
	
}

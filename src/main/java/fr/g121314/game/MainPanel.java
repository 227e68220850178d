package fr.g121314.game;

import fr.g121314.main.MainFrame;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

/**
 * Panel du jeu principal : la carte, le vendeur et le joueur.
 */
public class MainPanel extends JPanel {

	// taille d'une case et de la carte, en pixels
	public static final int TILE=32, MAP_WIDTH=25*TILE, MAP_HEIGHT=18*TILE;
	// numéro de décor de chaque case, voir Sprite
	private static final int[][] MAP = {
		{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0},
		{0,12,10,10,10,10,10,13,0,0,0,0,0,0,0,0,0,0,0,0,1,0,0,0,0},
		{0,11,0,16,0,17,0,11,0,0,8,0,0,0,0,0,0,0,0,0,2,0,0,4,0},
		{0,11,0,0,0,0,0,11,0,0,0,0,0,0,0,9,0,0,0,0,3,0,0,0,0},
		{0,11,0,0,0,0,0,11,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0},
		{0,14,10,10,0,10,10,15,0,0,0,0,0,4,0,0,0,0,0,0,0,0,8,0,0},
		{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0},
		{0,0,8,0,0,0,0,0,0,0,0,0,0,7,0,0,0,0,0,0,0,0,0,0,0},
		{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0},
		{0,0,0,0,4,0,0,0,0,9,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0},
		{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,1,0,0},
		{0,1,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,2,0,0},
		{0,2,0,0,0,0,0,0,0,0,0,0,0,0,0,0,5,0,0,0,0,0,3,0,0},
		{0,3,0,0,0,0,0,0,0,0,8,0,0,0,0,0,0,0,0,0,0,0,0,0,0},
		{0,0,0,6,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,4,0,0,0,0,0},
		{0,0,0,0,0,0,0,4,0,0,0,0,0,0,9,0,0,0,0,0,0,0,0,8,0},
		{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0},
		{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0}
	};

	private ArrayList<Sprite> tiles;
	private SellerNPC seller;
	private Image sellerImage;
	private Player player;
	// rafraichit l'affichage, il ne retient pas le programme ouvert
	private Timer timer;
	private MainFrame frame;

	public MainPanel(PlayerInfo info,MainFrame frame) {
		this.frame=frame;
		// MainFrame.play dimensionne la fenêtre avec cette taille
		setSize(MAP_WIDTH,MAP_HEIGHT);
		tiles=new ArrayList<Sprite>();
		try {
			for(int row=0;row<MAP.length;row++)
				for(int col=0;col<MAP[row].length;col++)
					tiles.add(new Sprite(MAP[row][col],col*TILE,row*TILE));
			sellerImage=ImageIO.read(getClass().getResource("/fr/g121314/res/sprite/seller.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Le vendeur est enregistré avant le joueur : son identifiant est 0, celui que renvoie SellerNPC.getId.
		seller=new SellerNPC(448,256);
		player=new Player(info,this);
		setFocusable(true);
		addKeyListener(player);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				Point top=seller.getTopCoord(), bottom=seller.getBottomCoord();
				if(e.getX()>=top.x && e.getX()<bottom.x && e.getY()>=top.y && e.getY()<bottom.y) {
					seller.hasBeenClicked();
					// la boutique fermée, le joueur reprend la main
					requestFocus();
				}
			}
		});
		timer=new Timer(true);
		timer.schedule(new RefreshScene(this),0,20);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		for(Sprite tile : tiles)
			tile.draw(g);
		g.drawImage(sellerImage,seller.getTopCoord().x,seller.getTopCoord().y,36,36,null);
		player.draw(g);
	}

	/**
	 * Affiche le menu pause pour le joueur p
	 */
	public void showPauseMenu(PlayerInfo p) {
		frame.showPauseMenu(p);
		// le menu fermé, le joueur reprend la main
		requestFocus();
	}

	/**
	 * Lance un combat pour le joueur p
	 */
	public void launchFight(PlayerInfo p) {
		frame.startFight(p);
	}

	Player getPlayer() {
		return player;
	}

	/**
	 * Arrête le rafraichissement de l'affichage, à la fin de la partie.
	 */
	void stopRefresh() {
		timer.cancel();
	}
}

/*
 * Builds the fight screen and runs each round from button presses, reading and changing the player
 * and monster held by the FightMgr passed in. The constructor reads the player's gender and calls
 * updateCaption, so the manager's player and monster must already be set; getFightPanel sets them
 * before it creates the panel. actionPerformed picks an action from the button's text: attack and
 * magic hit the monster through fm.removeHP, let the monster reply in monsterTurn, then give back
 * some mana, refreshing the labels in between. updateCaption also lowers any life or mana above
 * its maximum, so it changes the fighters and not only the text. FightMgr writes damage and result
 * lines through getMessage and getMessage2.
 */
package fr.g121314.fight;

import fr.g121314.game.LifePotion;
import fr.g121314.tools.Choice;
import fr.g121314.tools.CustomButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Classe représentant la JPanel du combat.
 */
class FightPanel extends JPanel implements ActionListener 
{
	private Image imgHero;
	private Image imgEnemy;
	private Image background;
	private FightMgr fm;
	/**
	 * Top message line; FightMgr.removeHP writes the monster's losses and the fight's result here.
	 */
	private JLabel message;
	/**
	 * Second message line; removeHP writes the player's losses and the experience award here.
	 */
	private JLabel message2;
	/**
	 * Stat labels filled by updateCaption. The H labels are left aligned on the hero's side, and
	 * the E labels are right aligned on the enemy's side.
	 */
	private JLabel manaH;
	private JLabel lifeH;
	private JLabel manaE;
	private JLabel lifeE;
	private JLabel lvlNameH;
	private JLabel lvlNameE;
	
	/**
	 * Le constructeur de la classe.
	 * @param fm le FightMgr.
	 * @throws IOException levée en cas d'erreur de chargement d'image.
	 */
	public FightPanel(FightMgr fm) throws IOException 
	{
		this.fm = fm;
		setFocusable(true);
		Container contButtons = new Container();
		Container contBattleMessages = new Container();
		Container contSkins = new Container();
		Container contBattleMenuTop = new Container();
		Container contBattleButtons = new Container();
		BackgroundPanel contBattleMenuBottom = new BackgroundPanel();
		Container contInfosCharacters = new Container();
		Container contLvlNameH = new Container();
		Container contLvlNameE = new Container();
		message = new JLabel("Un ennemi est apparu ! Que voulez vous faire ?", JLabel.CENTER);
		Font police = new Font("Arial", Font.BOLD, 15);
		message.setFont(police);
		message.setForeground(Color.WHITE);
		message2 = new JLabel("", JLabel.CENTER);
		message2.setFont(police);
		message2.setForeground(Color.WHITE);		
		manaH = new JLabel("mana du héros", JLabel.LEFT);
		manaH.setForeground(Color.WHITE);
		lifeH = new JLabel("vie du héros", JLabel.LEFT);
		lifeH.setForeground(Color.WHITE);
		lvlNameH = new JLabel("Nom du héros et lvl", JLabel.LEFT);
		lvlNameH.setForeground(Color.WHITE);
		manaE = new JLabel("mana du méchant", JLabel.RIGHT);
		manaE.setForeground(Color.WHITE);
		lifeE = new JLabel("vie du méchant", JLabel.RIGHT);
		lifeE.setForeground(Color.WHITE);
		lvlNameE = new JLabel("Nom du méchant et lvl", JLabel.RIGHT);
		lvlNameE.setForeground(Color.WHITE);
		// The button text is also the key that actionPerformed matches, so renaming a button cuts
		// it off from its action.
		CustomButton attaque = new CustomButton("Attaquer", getClass().getResource("/fr/g121314/res/fight/boutonmenu1.png"));
		CustomButton magie = new CustomButton("Magie", getClass().getResource("/fr/g121314/res/fight/boutonmenu2.png"));
		CustomButton inventaire = new CustomButton("Objets", getClass().getResource("/fr/g121314/res/fight/boutonmenu3.png"));
		CustomButton fuir = new CustomButton("Fuir", getClass().getResource("/fr/g121314/res/fight/boutonmenu4.png"));
		attaque.addActionListener(this);
		magie.addActionListener(this);
		inventaire.addActionListener(this);
		fuir.addActionListener(this);
		// Any gender value other than "male" selects the female image.
		String gender = "male".equals(fm.getPlayer().getGender()) ? "homme" : "femme";
		imgHero = ImageIO.read(getClass().getResource("/fr/g121314/res/fight/"+gender+".png"));
		// The enemy image is the same for every monster.
		imgEnemy = ImageIO.read(getClass().getResource("/fr/g121314/res/fight/bandit.png"));
		background = ImageIO.read(getClass().getResource("/fr/g121314/res/fight/backgroundfight.png"));
		ImageIcon iconHero = new ImageIcon(imgHero);
		ImageIcon iconEnemy = new ImageIcon(imgEnemy);
		JLabel thumbHero = new JLabel();
		JLabel thumbEnemy = new JLabel();
		thumbHero.setIcon(iconHero);
		thumbEnemy.setIcon(iconEnemy);
		// Seven rows for three labels give each label a seventh of the height, so the name, life
		// and mana lines sit in the upper part of the column.
		contLvlNameH.setLayout(new GridLayout(7,1));
		contLvlNameH.add(lvlNameH);
		contLvlNameH.add(lifeH);
		contLvlNameH.add(manaH);
		contLvlNameE.setLayout(new GridLayout(7,1));
		contLvlNameE.add(lvlNameE);
		contLvlNameE.add(lifeE);
		contLvlNameE.add(manaE);
		contInfosCharacters.setLayout(new BorderLayout());
		contInfosCharacters.add(contLvlNameH, BorderLayout.WEST);
		contInfosCharacters.add(contLvlNameE, BorderLayout.EAST);
		contSkins.setLayout(new BorderLayout());
		contSkins.add(thumbHero, BorderLayout.WEST);
		contSkins.add(thumbEnemy, BorderLayout.EAST);
		// A 2×2 grid for the four actions, with 50 px between columns and 15 px between rows.
		contButtons.setLayout(new GridLayout(2,2,50,15));
		contButtons.add(attaque);
		contButtons.add(magie);
		contButtons.add(inventaire);
		contButtons.add(fuir);
		contBattleButtons.setLayout(new BorderLayout());
		// The 130 px spacers on both sides narrow the button grid toward the middle.
		contBattleButtons.add(Box.createRigidArea(new Dimension(130, 0)), BorderLayout.WEST);
		contBattleButtons.add(Box.createRigidArea(new Dimension(130, 0)), BorderLayout.EAST);
		contBattleButtons.add(contButtons, BorderLayout.CENTER);
		contBattleMenuTop.setLayout(new GridLayout(2, 1));
		contBattleMenuTop.add(contInfosCharacters);
		contBattleMenuTop.add(contSkins);	
		contBattleMessages.setLayout(new GridLayout(2, 1));
		contBattleMessages.add(message);
		contBattleMessages.add(message2);	
		contBattleMenuBottom.setLayout(new GridLayout(3,1));
		// This empty first row pushes the buttons and messages into the lower two thirds of the
		// bottom half.
		contBattleMenuBottom.add(Box.createRigidArea(new Dimension(0, 0)));
		contBattleMenuBottom.add(contBattleButtons);
		contBattleMenuBottom.add(contBattleMessages);
		// The top half holds stats and images; the bottom half holds buttons and messages.
		setLayout(new GridLayout(2,1));
		add(contBattleMenuTop);
		add(contBattleMenuBottom);
		// Replaces the placeholder label texts with real values before the panel is shown.
		updateCaption();
	}
	
	@Override
	protected void paintComponent(Graphics g) 
	{
		super.paintComponent(g);
		// Draws the background over the whole panel, scaled to its current size, after the default
		// painting.
		g.drawImage(background, 0, 0, getWidth(), getHeight(), null);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		// The cast assumes every registered source is a JButton.
		JButton sender = (JButton)e.getSource();
		if(sender.getText().equals("Attaquer"))
		{
			// The turn order is: the player's hit, a refresh of the display, the monster's reply,
			// then a mana gain of between 1 and 3. If removeHP has already ended the fight, the
			// defeated monster does not reply (see monsterTurn).
			fm.removeHP(fm.getMonster(), fm.physicDamage(fm.getPlayer()));
			updateCaption();
			monsterTurn();
			// After the monster's reply the player gains 1 to 3 mana. This can go past the
			// maximum; with 19/20 mana and a gain of 3, mana becomes 22 and the following
			// updateCaption sets it back to 20.
			fm.getPlayer().setMana(fm.getPlayer().getMana() + Choice.donneChiffre(1, 3));
			updateCaption();
		}
		else if(sender.getText().equals("Magie"))
		{
			// The check of 5 matches the fixed 5 that removeMana takes. Below that, no turn
			// happens and the monster does not act.
			if(fm.getPlayer().getMana() >= 5)
			{
				fm.removeHP(fm.getMonster(), fm.magicDamage(fm.getPlayer()));
				// Mana is spent after the damage is applied. With 7 mana the spell leaves 2, and
				// the regain that follows brings it to 3 to 5.
				fm.removeMana(fm.getPlayer());
				updateCaption();
				monsterTurn();
				fm.getPlayer().setMana(fm.getPlayer().getMana() + Choice.donneChiffre(1, 3));
				updateCaption();
			}
			else
				message.setText("Vous n'avez pas assez de Mana !");
				
		}
		else if(sender.getText().equals("Objets"))
		{
			// Only the potion at index 0 is used each time; the list size shown in the dialog is
			// the total count.
			ArrayList<LifePotion> p = fm.getPlayer().getPotions();
			if(p.size() != 0)
			{
				int answer = JOptionPane.showConfirmDialog(this, "Vous avez actuellement : " + fm.getPlayer().getPotions().size() + " potions de vie. "
				+ "Voulez vous en utiliser une ?", "Utilisation de potion", JOptionPane.YES_NO_OPTION);
				// "No" and closing the dialog use no potion.
				if(answer == JOptionPane.YES_OPTION)
				{
					// addLife limits the gain at the player's maximum life; the potion is removed
					// from the list only after it is applied.
					fm.addLife(fm.getPlayer(), fm.getPlayer().getPotions().get(0).getLife());
					fm.getPlayer().getPotions().remove(0);
					updateCaption();
				}
			}
			else
			{
				JOptionPane.showMessageDialog(this, "Vous n'avez pas de potions de vie !", "Plus de potions", JOptionPane.INFORMATION_MESSAGE);
			}
		}
		else if(sender.getText().equals("Fuir"))
			fm.fleeBattle();
	}
	
	/**
	 * Met à jour les statistiques de chaque entité.
	 */
	public void updateCaption()
	{
		lvlNameH.setText(fm.getPlayer().getName() + " niveau : " + fm.getPlayer().getLevel());
		lvlNameE.setText(fm.getMonster().getName() + " niveau : " + fm.getMonster().getLevel());
		// Each of the four stats takes one of three cases: a value within (0, max] is shown as is,
		// a value above max is lowered to max and then shown, and a value at or below 0 shows as 0
		// while the stored value stays as it is. For example, a monster at -4 of 30 life shows
		// "0/30 points de vie".
		if(fm.getMonster().getLife() <= fm.getMonster().getMaxLife() && fm.getMonster().getLife() > 0)
			lifeE.setText((fm.getMonster().getLife()) + "/" + fm.getMonster().getMaxLife() + " points de vie");
		else if(fm.getMonster().getLife() > fm.getMonster().getMaxLife())
		{
			// Writes the lowered value back to the monster, so later reads see it as well.
			fm.getMonster().setLife(fm.getMonster().getMaxLife());
			lifeE.setText((fm.getMonster().getLife()) + "/" + fm.getMonster().getMaxLife() + " points de vie");
		}
		else
			lifeE.setText("0/" + fm.getMonster().getMaxLife() + " points de vie");
		if(fm.getPlayer().getLife() <= fm.getPlayer().getMaxLife() && fm.getPlayer().getLife() > 0)
			lifeH.setText((fm.getPlayer().getLife()) + "/" + fm.getPlayer().getMaxLife() + " points de vie");
		else if(fm.getPlayer().getLife() > fm.getPlayer().getMaxLife())
		{
			fm.getPlayer().setLife(fm.getPlayer().getMaxLife());
			lifeH.setText((fm.getPlayer().getLife()) + "/" + fm.getPlayer().getMaxLife() + " points de vie");
		}
		else
			lifeH.setText("0/" + fm.getPlayer().getMaxLife() + " points de vie");
		if(fm.getMonster().getMana() <= fm.getMonster().getMaxMana() && fm.getMonster().getMana() > 0)
			manaE.setText((fm.getMonster().getMana()) + "/" + fm.getMonster().getMaxMana() + " points de mana");
		else if(fm.getMonster().getMana() > fm.getMonster().getMaxMana())
		{
			fm.getMonster().setMana(fm.getMonster().getMaxMana());
			manaE.setText((fm.getMonster().getMana()) + "/" + fm.getMonster().getMaxMana() + " points de mana");
		}
		else
			manaE.setText("0/" + fm.getMonster().getMaxMana() + " points de mana");
		if(fm.getPlayer().getMana() <= fm.getPlayer().getMaxMana() && fm.getPlayer().getMana() > 0)
			manaH.setText((fm.getPlayer().getMana()) + "/" + fm.getPlayer().getMaxMana() + " points de mana");
		else if(fm.getPlayer().getMana() > fm.getPlayer().getMaxMana())
		{
			fm.getPlayer().setMana(fm.getPlayer().getMaxMana());
			manaH.setText((fm.getPlayer().getMana()) + "/" + fm.getPlayer().getMaxMana() + " points de mana");
		}
		else
			manaH.setText("0/" + fm.getPlayer().getMaxMana() + " points de mana");
	}
	
	/**
	 * Gère le tour du monstre.
	 */
	public void monsterTurn()
	{
		// Un monstre vaincu ne riposte pas : le combat est déjà fini.
		if(fm.getMonster().getLife() <= 0)
			return;
		// A roll of 1 gives a physical hit and a roll of 2 gives a magic hit. The monster's magic
		// here spends no mana.
		if(Choice.donneChiffre(1, 2) == 1)
			fm.removeHP(fm.getPlayer(), fm.physicDamage(fm.getMonster()));
		else
			fm.removeHP(fm.getPlayer(), fm.magicDamage(fm.getMonster()));
		// Refreshes the labels so the player's loss from the reply is shown.
		updateCaption();
	}

	/**
	 * FightMgr uses this label for the monster's damage and for the win or loss text.
	 */
	public JLabel getMessage()
	{
		return message;
	}
	
	/**
	 * FightMgr uses this label for the player's damage and for the experience gained.
	 */
	public JLabel getMessage2()
	{
		return message2;
	}
	

	/**
	 * Bottom-half container that paints its own scaled image behind the buttons and messages.
	 */
	class BackgroundPanel extends JPanel
	{
		BufferedImage img;
		public BackgroundPanel()
		{
			try {
				// If reading throws an IOException, img stays null.
				img = ImageIO.read(getClass().getResource("/fr/g121314/res/fight/bgpanel.png"));	
			} catch (IOException e) {}
		}
		@Override
		protected void paintComponent(Graphics g) 
		{
			super.paintComponent(g);
			// Scales the image to this panel's size, not to the whole fight screen.
			g.drawImage(img, 0, 0, getWidth(), getHeight(), null);
		}
	}
}

/*
 * Plays the game through its real Swing window, one test per player task: menus, character
 * creation, help, walking, pause menu, shop, fights, fleeing, winning and losing. Each test builds
 * a fresh frame with GameDriver.start and disposes every window afterwards. Every read of Swing
 * state goes through edt. Modal dialogs are opened with later and answered from the test thread,
 * because a modal dialog keeps the Swing call that opened it from returning. The assertions rest
 * on the game's starting figures: level 1, 20 life, 5 mana and 10 gold.
 */
package fr.g121314.game;

import static fr.g121314.game.GameDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import fr.g121314.main.MainFrame;

import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Un test par tâche du joueur, à travers la fenêtre que construit Thanatiel.
 */
@Timeout(90)
class GameplayTest {

	/**
	 * Holds the frame built by Thanatiel.main; each test gets a new one.
	 */
	private MainFrame frame;

	@BeforeEach
	void startGame() {
		// The collision singleton outlives a test and keeps every registered element. Without this
		// reset, an earlier hero and seller would stay in the list and block the new hero. The new
		// seller would also no longer get id 0.
		CollisionMgr.reset();
		frame = start();
	}

	@AfterEach
	void closeWindows() {
		// Disposes the frames and dialogs together on the Swing thread, so no window from this
		// test is left for the next one to find by its title.
		edt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
			return null;
		});
	}

	/**
	 * Reads the player on the Swing thread, which owns the panel.
	 */
	private static Player hero(MainPanel panel) {
		return edt(panel::getPlayer);
	}

	/** Tient la touche jusqu'à ce que le héros cesse d'avancer, et rend sa position. */
	private static Point walkUntilBlocked(MainPanel panel, int code) {
		// Presses the key through hold, which flees any bandit met on the way and presses again
		// until the map panel is back.
		hold(panel, code);
		Point last;
		// Two reads taken 300 ms apart that are equal mean the hero has stopped, whether against
		// the map edge or another element.
		Point now = edt(() -> panel.getPlayer().getTopCoord());
		do {
			last = now;
			sleep(300);
			now = edt(() -> panel.getPlayer().getTopCoord());
		} while (!now.equals(last));
		// Releases the key so that the hero stops and later presses start from rest.
		key(panel, KeyEvent.KEY_RELEASED, code);
		return now;
	}

	@Test
	void startShowsTheMainMenu() {
		// The main menu frame is 600 wide and 800 high; the fight window at 1055 is the other way
		// round.
		assertEquals("Thanatiel", frame.getTitle());
		assertEquals(600, frame.getWidth());
		assertEquals(800, frame.getHeight());
		// An icon width above zero shows that each button's image was loaded.
		for (String name : new String[] { "Jouer", "Crédits", "Quitter" })
			assertTrue(button(frame.getContentPane(), name).getIcon().getIconWidth() > 0, name);
	}

	@Test
	void creditsOpenAndOkClosesThem() {
		click(frame.getContentPane(), "Crédits");
		JDialog credits = dialog("Crédits");
		// The credits dialog must be modal, so it is only clicked from the test thread.
		assertTrue(credits.isModal());
		assertTrue(texts(credits.getContentPane()).get(0).contains("remercie"));
		click(credits.getContentPane(), "OK");
		gone(credits);
		assertNotNull(button(frame.getContentPane(), "Jouer"));
	}

	@Test
	void characterCreationChecksTheName() {
		click(frame.getContentPane(), "Jouer");
		JDialog creation = dialog("Création de Personnage");
		// With the name left empty, the first error is about the missing name. "Héros 1" then gets
		// the forbidden-characters message.
		click(creation.getContentPane(), "OK");
		JDialog error = dialog("Erreur");
		assertEquals("Vous n'avez pas rentré de nom !", message(error));
		answer(error, 0);
		edt(() -> { find(creation.getContentPane(), JTextField.class).setText("Héros 1"); return null; });
		click(creation.getContentPane(), "OK");
		error = dialog("Erreur");
		assertEquals("Vous avez utilisé des caractères interdits!", message(error));
		answer(error, 0);
		// Cancelling the creation dialog leaves the main menu in place.
		click(creation.getContentPane(), "Annuler");
		gone(creation);
		assertNotNull(button(frame.getContentPane(), "Jouer"));

		// A fresh frame counts as a first game, so newHero must close the help dialog.
		MainPanel panel = newHero(frame, "Hero42", true, true);
		assertEquals("female", hero(panel).getGender());
		assertEquals("Hero42", MainFrame.getPlayerInfo().getName());
	}

	@Test
	void helpShowsOnlyInTheFirstGame() {
		click(frame.getContentPane(), "Jouer");
		JDialog creation = dialog("Création de Personnage");
		edt(() -> { find(creation.getContentPane(), JTextField.class).setText("Hero42"); return null; });
		click(creation.getContentPane(), "OK");
		JDialog help = dialog("Information");
		assertNotNull(edt(() -> find(help.getContentPane(), fr.g121314.tools.PanelFace.class)));
		assertTrue(texts(help.getContentPane()).toString().contains("flèches"));
		closeHelp();
		MainPanel panel = (MainPanel) frame.getContentPane();
		waitFor(() -> panel.isFocusOwner());

		// The game over dialog is modal, so it is opened with later; edt would wait for it until
		// the timeout.
		later(frame::gameOver);
		answer(dialog("GameOver"), 0);
		newHero(frame, "Hero43", false, false);
		// A second hero in the same frame gets no help dialog.
		assertNull(visibleDialog("Information"));
	}

	@Test
	void heroWalksAndStopsAtTheSeller() throws Exception {
		MainPanel panel = newHero(frame, "Hero42", true, true);
		Player hero = hero(panel);
		// The hero starts at 546,254, to the right of Bibi, who sits at 448,256.
		assertEquals(new Point(546, 254), edt(hero::getTopCoord));
		assertEquals(MainPanel.MAP_WIDTH, panel.getWidth());
		BufferedImage femaleIdle = ImageIO.read(getClass().getResource("/fr/g121314/res/player/f_f_i.png"));
		// When idle, the hero shows face[1]. Its first pixel matches the female idle image loaded
		// above.
		assertSame(edt(() -> hero.img), edt(() -> hero.face[1]));
		assertEquals(femaleIdle.getRGB(0, 0), ((BufferedImage) hero.img).getRGB(0, 0));

		hold(panel, KeyEvent.VK_LEFT);
		sleep(200);
		// Holding left for 200 ms switches the image to one of the left walking frames.
		assertTrue(List.of(hero.left).contains(edt(() -> hero.img)), "images de marche à gauche");
		Point stop = walkUntilBlocked(panel, KeyEvent.VK_LEFT);
		// Bibi occupe la case de 448,256 à 484,292 : le héros s'arrête contre elle.
		assertEquals(new Point(484, 254), stop);
		// Once stopped, the hero goes back to the idle image.
		assertSame(edt(() -> hero.face[1]), edt(() -> hero.img));
	}

	@Test
	void pauseMenuShowsTheLiveFigures() {
		MainPanel panel = newHero(frame, "Hero42", true, true);
		// Escape on the focused map panel opens the pause menu.
		press(panel, KeyEvent.VK_ESCAPE);
		JDialog pause = dialog("Menu Pause");
		List<String> texts = texts(pause.getContentPane());
		assertTrue(texts.contains("Hero42") && texts.contains("Niveau : 1"), texts.toString());
		assertNotNull(edt(() -> picture(pause.getContentPane())), "portrait");

		click(pause.getContentPane(), "Caractéristiques");
		texts = texts(pause.getContentPane());
		assertTrue(texts.containsAll(List.of("Vie : 20/20", "Mana : 5/5", "Force : 5", "Intelligence : 5", "Résistance : 5",
				"Endurance : 5", "Pièce d'or : 10", "Expérience : 0", "Nombre de potion de vie : 0")), texts.toString());
		// Échap ferme le menu, même après un clic sur un de ses boutons.
		press(pause, KeyEvent.VK_ESCAPE);
		gone(pause);
		// Moving again after the menu closes proves that the map panel has the focus back.
		Point before = edt(() -> panel.getPlayer().getTopCoord());
		hold(panel, KeyEvent.VK_DOWN);
		waitFor(() -> !panel.getPlayer().getTopCoord().equals(before));
		key(panel, KeyEvent.KEY_RELEASED, KeyEvent.VK_DOWN);

		press(panel, KeyEvent.VK_ESCAPE);
		JDialog again = dialog("Menu Pause");
		// Clicking Informations leaves the characteristics view, so the figures are no longer
		// shown.
		click(again.getContentPane(), "Informations");
		assertTrue(texts(again.getContentPane()).contains("Caractéristiques"));
		assertFalse(texts(again.getContentPane()).contains("Force : 5"));
		click(again.getContentPane(), "Fermer");
		gone(again);
	}

	@Test
	void sellerSellsLifePotions() {
		MainPanel panel = newHero(frame, "Hero42", true, true);
		JDialog shop = openShop(panel);
		assertNotNull(edt(() -> find(shop.getContentPane(), fr.g121314.tools.PanelFace.class)));
		// The second text of the shop shows the money held, 10 at the start.
		assertTrue(texts(shop.getContentPane()).get(1).contains("Tu en as actuellement : 10"));
		buy(shop, "abc", "Erreur", "Erreur, tu n'as pas donné de chiffre !");

		buy(openShop(panel), "1", "Erreur", "Vous n'avez pas assez d'argent !");
		// 200000000 potions coûtent plus qu'un int ne peut compter : l'achat reste refusé.
		buy(openShop(panel), "200000000", "Erreur", "Vous n'avez pas assez d'argent !");

		changeHero(frame, info -> info.setMoney(30));
		buy(openShop(panel), "2", "Achat Effectué !", "Bravo,  vous venez d'acquérir 2 potions de vie !");
		// The shop changes the money and potions held by the hero on the map; the pause menu shows
		// them at 1029.
		assertEquals(0, MainFrame.getPlayerInfo().getMoney());
		assertEquals(2, MainFrame.getPlayerInfo().getPotions().size());

		JDialog last = openShop(panel);
		click(last.getContentPane(), "Annuler");
		gone(last);
		press(panel, KeyEvent.VK_ESCAPE);
		JDialog pause = dialog("Menu Pause");
		click(pause.getContentPane(), "Caractéristiques");
		assertTrue(texts(pause.getContentPane()).containsAll(List.of("Pièce d'or : 0", "Nombre de potion de vie : 2")));
	}

	private static JDialog openShop(MainPanel panel) {
		// The point 466,274 is the middle of Bibi's box, 448+18 and 256+18. The click is
		// dispatched with later because it opens the modal shop.
		later(() -> panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
				466, 274, 1, false, MouseEvent.BUTTON1)));
		return dialog("Boutique");
	}

	/**
	 * Every answer closes the shop, so each purchase needs a new openShop.
	 */
	private static void buy(JDialog shop, String number, String title, String expected) {
		edt(() -> { find(shop.getContentPane(), JTextField.class).setText(number); return null; });
		click(shop.getContentPane(), "OK");
		JDialog answer = dialog(title);
		assertEquals(expected, message(answer));
		answer(answer, 0);
		gone(shop);
	}

	@Test
	void walkingMeetsABandit() throws Exception {
		MainPanel panel = newHero(frame, "Hero42", true, true);
		// Alternating down and up keeps the hero near his start until a random encounter replaces
		// the content pane. The loop stops after 3000 presses at most.
		for (int i = 0; i < 3000 && frame.getContentPane() == panel; i++)
			press(panel, i % 2 == 0 ? KeyEvent.VK_DOWN : KeyEvent.VK_UP);
		// The first fight opens its own help dialog, which must be closed before reading the fight
		// panel.
		closeHelp();
		Container fight = frame.getContentPane();
		assertNotSame(panel, fight);
		assertEquals(800, frame.getWidth());
		assertEquals(600, frame.getHeight());
		List<String> texts = texts(fight);
		assertTrue(texts.containsAll(List.of("Hero42 niveau : 1", "20/20 points de vie", "5/5 points de mana",
				"Attaquer", "Magie", "Objets", "Fuir")), texts.toString());
		// Only levels 1 and 2 are accepted: getMonsterForPlayer draws between the hero's level and
		// its double.
		assertTrue(texts.stream().anyMatch(t -> t.matches("Bandit niveau : [12]")), texts.toString());
		BufferedImage female = ImageIO.read(getClass().getResource("/fr/g121314/res/fight/femme.png"));
		JLabel thumb = edt(() -> picture(fight));
		// The portrait's first pixel must match the female fight image.
		assertEquals(female.getRGB(0, 0), ((BufferedImage) ((ImageIcon) thumb.getIcon()).getImage()).getRGB(0, 0));
	}

	/** La première étiquette qui montre une image sous c : le portrait du héros. */
	private static JLabel picture(Container c) {
		// Depth first, returns the first label whose icon is an ImageIcon.
		for (java.awt.Component child : c.getComponents()) {
			if (child instanceof JLabel && ((JLabel) child).getIcon() instanceof ImageIcon)
				return (JLabel) child;
			JLabel found = child instanceof Container ? picture((Container) child) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	/**
	 * Parses group 1 of the first text that matches the whole pattern, and fails the test if no
	 * text matches.
	 */
	private static int number(List<String> texts, String pattern) {
		Pattern p = Pattern.compile(pattern);
		for (String t : texts) {
			Matcher m = p.matcher(t);
			if (m.matches())
				return Integer.parseInt(m.group(1));
		}
		throw new AssertionError(pattern + " absent de " + texts);
	}

	@Test
	void fightTurnsChangeTheFigures() {
		newHero(frame, "Hero42", true, true);
		Container fight = fight(frame);
		// A single Attack click plays the hero's turn and then the bandit's, so both losses are
		// already shown.
		click(fight, "Attaquer");
		List<String> texts = texts(fight);
		// Un bandit de niveau 1 ou 2 a 10 ou 15 points de vie.
		int monsterMax = number(texts, "\\d+/(10|15) points de vie");
		int lost = number(texts, "Bandit perd (\\d+) points de vie\\.");
		int heroLost = number(texts, "Hero42 perd (\\d+) points de vie\\.");
		assertTrue(texts.contains((20 - heroLost) + "/20 points de vie"), texts.toString());
		assertTrue(texts.contains((monsterMax - lost) + "/" + monsterMax + " points de vie"), texts.toString());

		// The first spell uses all 5 mana. The regain leaves 1 to 3, too little for a second
		// spell.
		click(fight, "Magie");
		int mana = number(texts(fight), "(\\d+)/5 points de mana");
		assertTrue(mana >= 1 && mana <= 3, "5 - 5 + regain de 1 à 3 : " + mana);
		click(fight, "Magie");
		assertTrue(texts(fight).contains("Vous n'avez pas assez de Mana !"));

		click(fight, "Objets");
		JDialog none = dialog("Plus de potions");
		assertEquals("Vous n'avez pas de potions de vie !", message(none));
		answer(none, 0);

		// The changes reach the next fight. The hero has 10 life plus a 15-point potion, and
		// 10+15=25 is capped at the maximum of 20.
		changeHero(frame, info -> { info.setLife(10); info.getPotions().add(new LifePotion(15)); });
		Container second = fight(frame);
		click(second, "Objets");
		answer(dialog("Utilisation de potion"), 0);
		assertTrue(texts(second).contains("20/20 points de vie"));
		// Using a potion removes it from the list held by the hero.
		assertEquals(0, MainFrame.getPlayerInfo().getPotions().size());
	}

	@Test
	void fleeingKeepsTheLosses() {
		MainPanel panel = newHero(frame, "Hero42", true, true);
		Container fight = fight(frame);
		click(fight, "Attaquer");
		// Reads the hero's life after the bandit has struck; fleeing must keep this value rather
		// than restore 20.
		int life = number(texts(fight), "(\\d+)/20 points de vie");
		click(fight, "Fuir");
		JDialog fled = dialog("Fuite");
		assertEquals("Vous avez fui le combat.", message(fled));
		answer(fled, 0);
		assertSame(panel, frame.getContentPane());
		assertEquals(life, MainFrame.getPlayerInfo().getLife());
		// After fleeing, the map panel must get the keyboard focus back.
		waitFor(() -> panel.isFocusOwner());
	}

	@Test
	void winningGivesExperienceAndALevel() {
		MainPanel panel = newHero(frame, "Hero42", true, true);
		// Le menu pause, laissé sur les caractéristiques, les montre de nouveau après le combat.
		press(panel, KeyEvent.VK_ESCAPE);
		JDialog pause = dialog("Menu Pause");
		click(pause.getContentPane(), "Caractéristiques");
		// Escape closes the pause menu while it shows the characteristics.
		press(pause, KeyEvent.VK_ESCAPE);
		gone(pause);
		// Avec 64 points, les 40 d'un bandit de niveau 1 comme les 160 d'un bandit de niveau 2 mènent au niveau 2.
		// Une force de 100 frappe de 20 points au moins : plus que la vie d'un bandit de niveau 2.
		changeHero(frame, info -> { info.setExp(64); info.setStrength(100); });
		Container fight = fight(frame);
		click(fight, "Attaquer");
		JDialog won = dialog("Félicitations");
		assertEquals("Bravo, vous avez gagné le combat !", message(won));
		List<String> texts = texts(fight);
		assertTrue(texts.contains("Vous avez vaincu Bandit !"), texts.toString());
		int exp = number(texts, "Félicitations ! Vous remportez (\\d+) points d'expérience\\.");
		answer(won, 0);
		assertSame(panel, frame.getContentPane());

		press(panel, KeyEvent.VK_ESCAPE);
		pause = dialog("Menu Pause");
		// Level 2 doubles life and mana to 40 and 10. Gold goes from 10 to 20, and the fight's
		// experience is added to the 64.
		assertTrue(texts(pause.getContentPane()).containsAll(List.of("Niveau : 2", "Vie : 40/40", "Mana : 10/10",
				"Pièce d'or : 20", "Expérience : " + (64 + exp))), texts(pause.getContentPane()).toString());
	}

	@Test
	void losingStartsAFreshGame() throws Exception {
		MainPanel old = newHero(frame, "Hero42", true, true);
		press(old, KeyEvent.VK_ESCAPE);
		JDialog oldPause = dialog("Menu Pause");
		press(oldPause, KeyEvent.VK_ESCAPE);
		gone(oldPause);
		// The old hero walks against Bibi and stays registered there before losing.
		assertEquals(new Point(484, 254), walkUntilBlocked(old, KeyEvent.VK_LEFT));
		// lose leaves the hero 1 life and 1 strength and attacks until the GameOver dialog opens.
		JDialog over = lose(frame);
		assertEquals("Désolé, vous avez perdu !", message(over));
		answer(over, 0);
		assertNotNull(button(frame.getContentPane(), "Jouer"));

		MainPanel panel = newHero(frame, "Hero43", false, false);
		// Losing drops the old panel, so the new hero gets a new one.
		assertNotSame(old, panel);
		PlayerInfo info = MainFrame.getPlayerInfo();
		assertEquals(1, info.getLevel());
		assertEquals(10, info.getMoney());
		assertEquals(20, info.getLife());
		// L'ancien héros, resté contre Bibi, ne bloque pas le nouveau.
		assertEquals(new Point(484, 254), walkUntilBlocked(panel, KeyEvent.VK_LEFT));

		// Le menu pause montre le nom et le portrait du nouveau héros.
		press(panel, KeyEvent.VK_ESCAPE);
		JDialog pause = dialog("Menu Pause");
		assertTrue(texts(pause.getContentPane()).contains("Hero43"), texts(pause.getContentPane()).toString());
		BufferedImage male = ImageIO.read(getClass().getResource("/fr/g121314/res/player/m_f_i.png"));
		// Paints the portrait icon into a fresh image so that its first pixel can be compared with
		// the male idle image.
		BufferedImage shown = new BufferedImage(male.getWidth(), male.getHeight(), BufferedImage.TYPE_INT_ARGB);
		edt(() -> { picture(pause.getContentPane()).getIcon().paintIcon(null, shown.getGraphics(), 0, 0); return null; });
		assertEquals(male.getRGB(0, 0), shown.getRGB(0, 0));
	}
}

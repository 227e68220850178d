package fr.g121314.game;

import fr.g121314.main.MainFrame;
import fr.g121314.main.Thanatiel;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Pilote le jeu comme un joueur, pour les tests : boutons, touches et boîtes de dialogue modales,
 * auxquelles le test répond depuis son propre fil pendant que celui de Swing les attend.
 */
final class GameDriver {

	private static final long TIMEOUT_MS = 20000;

	/** Exécute c dans le fil de Swing, même pendant qu'une boîte modale y est ouverte. */
	static <T> T edt(Callable<T> c) {
		FutureTask<T> task = new FutureTask<T>(c);
		SwingUtilities.invokeLater(task);
		try {
			return task.get(TIMEOUT_MS, TimeUnit.MILLISECONDS);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static void later(Runnable r) {
		SwingUtilities.invokeLater(r);
	}

	/** Attend que c rende autre chose que null ou false. */
	static <T> T waitFor(Callable<T> c) {
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		while (true) {
			T value = edt(c);
			if (value != null && !Boolean.FALSE.equals(value))
				return value;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("délai dépassé");
			sleep(20);
		}
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** Lance le jeu comme le fait Thanatiel.main. */
	static MainFrame start() {
		// La classe MouseEvent s'initialise sous le verrou d'AWT : avant toute fenêtre, le fil X ne peut
		// pas l'attendre en même temps (sinon les deux fils se bloquent l'un l'autre).
		MouseEvent.getMouseModifiersText(0);
		edt(() -> { Thanatiel.main(new String[0]); return null; });
		return MainFrame.getMainFrame();
	}

	private static JDialog findDialog(String title) {
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isVisible() && title.equals(((JDialog) w).getTitle()))
				return (JDialog) w;
		return null;
	}

	/** La boîte ouverte qui porte ce titre, ou null. */
	static JDialog visibleDialog(String title) {
		return edt(() -> findDialog(title));
	}

	/** Attend la boîte qui porte ce titre. */
	static JDialog dialog(String title) {
		return waitFor(() -> findDialog(title));
	}

	static void gone(Window w) {
		waitFor(() -> !w.isVisible());
	}

	/** Le premier composant de type t sous c, ou null. */
	static <T> T find(Container c, Class<T> t) {
		for (Component child : c.getComponents()) {
			if (t.isInstance(child))
				return t.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, t);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** Les textes des étiquettes et des boutons sous c. */
	static List<String> texts(Container c) {
		return edt(() -> {
			List<String> texts = new ArrayList<String>();
			collect(c, texts);
			return texts;
		});
	}

	private static void collect(Container c, List<String> texts) {
		for (Component child : c.getComponents()) {
			if (child instanceof JLabel)
				texts.add(((JLabel) child).getText());
			if (child instanceof AbstractButton)
				texts.add(((AbstractButton) child).getText());
			if (child instanceof Container)
				collect((Container) child, texts);
		}
	}

	static AbstractButton button(Container c, String text) {
		return edt(() -> findButton(c, text));
	}

	private static AbstractButton findButton(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
				return (AbstractButton) child;
			if (child instanceof Container) {
				AbstractButton found = findButton((Container) child, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * Clique le bouton à la souris (il prend le focus en étant pressé), puis attend que le clic ait été
	 * traité ou qu'il ait ouvert une boîte modale.
	 */
	static void click(Container c, String text) {
		AbstractButton b = button(c, text);
		if (b == null)
			throw new AssertionError("pas de bouton " + text);
		EventQueue queue = Toolkit.getDefaultToolkit().getSystemEventQueue();
		long now = System.currentTimeMillis();
		queue.postEvent(new MouseEvent(b, MouseEvent.MOUSE_PRESSED, now, InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
		queue.postEvent(new MouseEvent(b, MouseEvent.MOUSE_RELEASED, now, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
		edt(() -> null);
	}

	/** Envoie une touche à la file d'événements : elle va au composant qui a le focus. */
	static void key(Component c, int id, int code) {
		Toolkit.getDefaultToolkit().getSystemEventQueue()
				.postEvent(new KeyEvent(c, id, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
		edt(() -> null);
	}

	/** Appuie sur la touche une fois que c a le focus, comme le joueur devant l'écran. */
	static void press(Component c, int code) {
		waitFor(() -> c.isFocusOwner());
		key(c, KeyEvent.KEY_PRESSED, code);
	}

	/** Tient une flèche enfoncée ; si un bandit surgit (une fois sur cent), le héros fuit et recommence. */
	static void hold(MainPanel panel, int code) {
		MainFrame frame = MainFrame.getMainFrame();
		press(panel, code);
		while (edt(frame::getContentPane) != panel) {
			JDialog help = visibleDialog("Information");
			if (help != null) {
				press(help, KeyEvent.VK_ENTER);
				gone(help);
			}
			click(frame.getContentPane(), "Fuir");
			answer(dialog("Fuite"), 0);
			press(panel, code);
		}
	}

	/** Le message d'une boîte JOptionPane. */
	static String message(JDialog d) {
		return edt(() -> String.valueOf(find(d.getContentPane(), JOptionPane.class).getMessage()));
	}

	/** Répond à une boîte JOptionPane, comme un clic sur OK (ou Oui, 0). */
	static void answer(JDialog d, int value) {
		later(() -> find(d.getContentPane(), JOptionPane.class).setValue(value));
		gone(d);
	}

	/** Ferme une aide DialogWindow avec Entrée. */
	static void closeHelp() {
		JDialog help = dialog("Information");
		press(help, KeyEvent.VK_ENTER);
		gone(help);
	}

	/** Crée un héros depuis le menu principal et rend le panel de jeu. */
	static MainPanel newHero(MainFrame f, String name, boolean female, boolean firstGame) {
		click(f.getContentPane(), "Jouer");
		JDialog creation = dialog("Création de Personnage");
		edt(() -> {
			find(creation.getContentPane(), JTextField.class).setText(name);
			find(creation.getContentPane(), JComboBox.class).setSelectedItem(female ? "Féminin" : "Masculin");
			return null;
		});
		click(creation.getContentPane(), "OK");
		if (firstGame)
			closeHelp();
		return waitFor(() -> f.getContentPane() instanceof MainPanel ? (MainPanel) f.getContentPane() : null);
	}

	/** Change les informations du héros sur la carte, comme le fait la boutique. */
	static void changeHero(MainFrame f, Consumer<PlayerInfo> change) {
		edt(() -> {
			PlayerInfo info = MainFrame.getPlayerInfo();
			change.accept(info);
			f.getGameManager().updatePlayer(info);
			return null;
		});
	}

	/** Lance un combat comme le fait MainPanel.launchFight, ferme l'aide du premier combat et rend le panel du combat. */
	static Container fight(MainFrame f) {
		later(() -> f.startFight(MainFrame.getPlayerInfo()));
		edt(() -> null);
		if (visibleDialog("Information") != null)
			closeHelp();
		return waitFor(() -> f.getContentPane() instanceof MainPanel ? null : f.getContentPane());
	}

	/** Attaque jusqu'à la défaite d'un héros qui ne peut plus blesser, et rend la boîte de fin. */
	static JDialog lose(MainFrame f) {
		changeHero(f, info -> { info.setLife(1); info.setStrength(1); });
		Container fight = fight(f);
		JDialog over;
		while ((over = visibleDialog("GameOver")) == null)
			click(fight, "Attaquer");
		return over;
	}
}

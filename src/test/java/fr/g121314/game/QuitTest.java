/*
 * Checks that choosing to quit ends the game program by running each scenario in its own JVM. quit
 * launches this class's main with the current Java home and class path and a mode argument. It
 * waits up to 100 seconds and returns the exit code, which the tests require to be 0. main starts
 * the game and drives the UI to a quit control: directly from the main menu, after losing a game,
 * or from the pause dialog.
 */
package fr.g121314.game;

import static fr.g121314.game.GameDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import fr.g121314.main.MainFrame;

import java.awt.event.KeyEvent;
import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Quitter termine le programme : chaque essai tourne dans son propre processus, lancé par main.
 */
@Timeout(120)
class QuitTest {

	/** Joue jusqu'à Quitter dans un processus à part : "menu", "perdu" ou "pause". */
	public static void main(String[] args) {
		MainFrame frame = start();
		if (args[0].equals("pause")) {
			MainPanel panel = newHero(frame, "Hero42", true, true);
			press(panel, KeyEvent.VK_ESCAPE);
			click(dialog("Menu Pause").getContentPane(), "Quitter le jeu");
			// The pause path ends here because its quit button is in the pause dialog, not the
			// main frame.
			return;
		}
		if (args[0].equals("perdu")) {
			newHero(frame, "Hero42", true, true);
			// After the loss is answered, control falls through to the main frame's Quitter button
			// like the menu case.
			answer(lose(frame), 0);
		}
		click(frame.getContentPane(), "Quitter");
	}

	private static int quit(String how) throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), QuitTest.class.getName(), how)
				.inheritIO().start();
		boolean ended = p.waitFor(100, TimeUnit.SECONDS);
		// The child is killed whatever happens, so a hung run cannot outlive the test, and the
		// assertion fails before exitValue is read.
		p.destroyForcibly();
		assertTrue(ended, "le programme ne s'est pas terminé");
		return p.exitValue();
	}

	@Test
	void quitFromTheMenuEndsTheProgram() throws Exception {
		assertEquals(0, quit("menu"));
		assertEquals(0, quit("perdu"));
	}

	@Test
	void quitFromThePauseMenuEndsTheProgram() throws Exception {
		assertEquals(0, quit("pause"));
	}
}

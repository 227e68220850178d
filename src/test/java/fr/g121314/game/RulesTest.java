/*
 * Unit checks on hero progression, bandit generation and movement limits, with no window. Each
 * collision test resets CollisionMgr before placing entities.
 */
package fr.g121314.game;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Les règles du héros, des bandits et des collisions sur lesquelles reposent les tâches du joueur.
 */
@Timeout(30)
class RulesTest {

	@Test
	void levelUpRaisesAndRefillsTheFigures() {
		PlayerInfo hero = new PlayerInfo("Hero42", "female");
		hero.setLife(3);
		hero.levelUp();
		assertEquals(2, hero.getLevel());
		// Life was 3 before levelling up, so 40 shows the level-up refills life to the new maximum
		// rather than adding to it.
		assertEquals(40, hero.getLife());
		assertEquals(40, hero.getMaxLife());
		assertEquals(10, hero.getMana());
		assertEquals(10, hero.getMaxMana());
		assertEquals(7, hero.getStrength());
		assertEquals(20, hero.getMoney());
		assertEquals(225, hero.getMaxExp());
	}

	@Test
	void banditsFollowTheHerosLevel() {
		for (int level : new int[] { 1, 3 }) {
			PlayerInfo hero = new PlayerInfo("Hero42", "female");
			// Reaching level 3 takes two level-ups, since i runs over 1 and 2.
			for (int i = 1; i < level; i++)
				hero.levelUp();
			for (int i = 0; i < 200; i++) {
				Monster bandit = Monster.getMonsterForPlayer(hero);
				// For level 3, every bandit must be between levels 3 and 6; for level 1, between 1
				// and 2.
				assertTrue(bandit.getLevel() >= level && bandit.getLevel() <= 2 * level, "niveau " + bandit.getLevel());
				assertTrue(bandit.getLife() > 0);
				assertEquals(bandit.getMaxLife(), bandit.getLife());
				assertEquals(bandit.getMaxMana(), bandit.getMana());
				// Une force d'au moins 2 donne deux bornes de dégâts différentes.
				assertTrue(bandit.getStrength() >= 2);
			}
		}
	}

	@Test
	void movesOutOfTheMapAreUndone() {
		// Reset first so this test starts from the same collision state whatever ran before it.
		CollisionMgr.reset();
		Player hero = new Player(new PlayerInfo("Hero42", "female"), null);
		int width = hero.width, height = hero.height;
		hero.setCoord(0, 0);
		// From the corner, each 2-pixel step left or up would leave the map, so the hero stays at
		// (0, 0).
		hero.translate(-2, 0);
		hero.translate(0, -2);
		assertEquals(new Point(0, 0), hero.getTopCoord());
		hero.setCoord(MainPanel.MAP_WIDTH - width, MainPanel.MAP_HEIGHT - height);
		hero.translate(2, 0);
		hero.translate(0, 2);
		assertEquals(new Point(MainPanel.MAP_WIDTH - width, MainPanel.MAP_HEIGHT - height), hero.getTopCoord());
		// An inward move from the opposite corner is kept, showing that only moves out of the map
		// are undone.
		hero.translate(-2, -2);
		assertEquals(new Point(MainPanel.MAP_WIDTH - width - 2, MainPanel.MAP_HEIGHT - height - 2), hero.getTopCoord());
	}

	@Test
	void theHeroMayTouchTheSellerButNotEnterHim() {
		CollisionMgr.reset();
		new SellerNPC(448, 256);
		Player hero = new Player(new PlayerInfo("Hero42", "female"), null);
		hero.translate(-62, 0);
		// The hero starts at x 546, so moving 62 left brings him to 484, touching the seller; the
		// next 2-pixel step would overlap him and is undone.
		assertEquals(new Point(484, 254), hero.getTopCoord());
		hero.translate(-2, 0);
		assertEquals(new Point(484, 254), hero.getTopCoord());
	}
}

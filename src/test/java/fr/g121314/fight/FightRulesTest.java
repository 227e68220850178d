package fr.g121314.fight;

import static org.junit.jupiter.api.Assertions.*;

import fr.g121314.game.Monster;
import fr.g121314.game.PlayerInfo;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Les règles du combat sur lesquelles reposent les victoires et les défaites.
 */
@Timeout(30)
class FightRulesTest {

	private final FightMgr fights = new FightMgr(null);

	/** Un héros de départ tel que le jeu le tient : 20 points de vie sur 20. */
	private static PlayerInfo hero() {
		return new PlayerInfo("Hero42", "female");
	}

	@Test
	void deathComesAtZeroLife() {
		PlayerInfo hero = hero();
		assertTrue(fights.isDead(hero, 20));
		assertFalse(fights.isDead(hero, 19));
	}

	@Test
	void healingStopsAtTheMaximumLife() {
		PlayerInfo hero = hero();
		hero.setLife(5);
		fights.addLife(hero, 12);
		assertEquals(17, hero.getLife());
		fights.addLife(hero, 12);
		assertEquals(20, hero.getLife());
	}

	@Test
	void experienceCrossesALevelAtItsThreshold() {
		PlayerInfo hero = hero();
		hero.setExp(98);
		assertFalse(fights.willLevelUp(hero, 1));
		assertTrue(fights.willLevelUp(hero, 2));
		Monster bandit = new Monster("Bandit", "male", 10, 5, 4, 4, 1, 4);
		// Un bandit de même niveau rapporte 1 * 40 * 1 points.
		assertEquals(40, fights.addExp(hero, bandit));
		assertEquals(2, hero.getLevel());
		assertEquals(138, hero.getExp());
		assertEquals(40, hero.getMaxLife());
	}

	@Test
	void aDefeatedBanditDoesNotStrikeBack() {
		PlayerInfo hero = hero();
		Monster bandit = new Monster("Bandit", "male", 10, 5, 40, 40, 1, 4);
		FightPanel panel = (FightPanel) fights.getFightPanel(hero, bandit);
		bandit.setLife(0);
		panel.monsterTurn();
		assertEquals(20, hero.getLife());
	}
}

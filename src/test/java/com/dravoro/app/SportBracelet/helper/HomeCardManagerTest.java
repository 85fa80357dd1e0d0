/*
 * Checks how HomeCardManager orders, hides and restores the nine home-screen cards, reading the
 * list from getCards and the stored order from AppPrefs.
 */
package com.dravoro.app.SportBracelet.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravoro.app.SportBracelet.AppPrefs;
import com.dravoro.app.SportBracelet.metric.CalorieMetric;
import com.dravoro.app.SportBracelet.metric.DistanceMetric;
import com.dravoro.app.SportBracelet.metric.Metric;
import com.dravoro.app.SportBracelet.metric.StepMetric;
import com.dravoro.app.SportBracelet.metric.WeightMetric;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeCardManagerTest {

	private HomeCardManager manager;

	@Before
	public void setUp() {
		// The manager is a singleton that keeps its order between tests, so reset() brings back
		// the default before each one.
		manager = HomeCardManager.getInstance();
		manager.reset();
	}

	@Test
	public void defaultOrderShowsAllNineCardsStepFirst() {
		List<Metric> cards = manager.getCards();
		assertEquals(9, cards.size());
		assertTrue(cards.get(0) instanceof StepMetric);
		assertTrue(cards.get(8) instanceof WeightMetric);
		assertEquals(987654321L, AppPrefs.getCardOrder());
	}

	@Test
	public void moveUpAndMoveDownSwapNeighbours() {
		// moveUp(1) swaps positions 1 and 0, putting Distance ahead of Step.
		manager.moveUp(1);
		assertTrue(manager.getCards().get(0) instanceof DistanceMetric);
		assertTrue(manager.getCards().get(1) instanceof StepMetric);

		// moveDown(1) then swaps positions 1 and 2, so Distance, Step, Calorie becomes Distance,
		// Calorie, Step with all nine cards kept.
		manager.moveDown(1);
		assertTrue(manager.getCards().get(1) instanceof CalorieMetric);
		assertTrue(manager.getCards().get(2) instanceof StepMetric);
		assertEquals(9, manager.getCards().size());
	}

	@Test
	public void removeHidesACardUntilReset() {
		// Removing position 1 drops Distance, so Calorie moves into its place and the list shrinks
		// to eight.
		manager.remove(1);
		assertEquals(8, manager.getCards().size());
		assertTrue(manager.getCards().get(1) instanceof CalorieMetric);
		// Below this bound MainActivity offers "show all".
		assertTrue(AppPrefs.getCardOrder() < 123456789L);

		manager.reset();
		assertEquals(9, manager.getCards().size());
		assertTrue(manager.getCards().get(1) instanceof DistanceMetric);
	}
}

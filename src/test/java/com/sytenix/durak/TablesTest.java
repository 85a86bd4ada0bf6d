/*
 * Tests the table list and the stake screen by tapping their buttons. openTable sets up a new
 * player, overwrites the saved balance, taps play, taps the table actor found by the given name,
 * and returns the GameMenuBet it lands on. Each call starts over, so one test can open several
 * tables in a row. The tests check the range each table saves, that minus and plus keep the stake
 * inside that range, that a stake above the balance is refused without charging, and that each
 * exit button goes back one screen.
 */
package com.sytenix.durak;

import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class TablesTest {
    private GameMenuBet openTable(int money, String table) throws Exception {
        MainScreen screen = DesktopGame.newPlayer();
        DesktopGame.save("money", money);
        DesktopGame.tap(screen.buttonPlay);
        assertTrue(DesktopGame.game.getScreen() instanceof GameMenuPeople);
        DesktopGame.tap(DesktopGame.named(table));
        assertTrue(DesktopGame.game.getScreen() instanceof GameMenuBet);
        return (GameMenuBet) DesktopGame.game.getScreen();
    }

    @Test
    public void tableSavesItsRangeAndPlayTakesTheStake() throws Exception {
        GameMenuBet bet = openTable(50000, "people2");
        assertEquals(1000, DesktopGame.savedInt("betMin"));
        assertEquals(10000, DesktopGame.savedInt("betMax"));
        // One plus step from the 1000 minimum gives 2000, so the step here is 1000, and the slider
        // value follows the stake.
        DesktopGame.tap(bet.buttonPlus);
        assertEquals(2000, bet.bet);
        assertEquals(2000f, bet.slider.getValue(), 0.01f);
        DesktopGame.tap(bet.buttonPlay);
        assertTrue(DesktopGame.game.getScreen() instanceof Podkidnoj);
        // Play saves the stake and takes it from the balance: 50000 - 2000 = 48000.
        assertEquals(2000, DesktopGame.savedInt("bet"));
        assertEquals(48000, DesktopGame.savedInt("money"));
    }

    @Test
    public void minusAndPlusStayWithinTheRange() throws Exception {
        GameMenuBet bet = openTable(1000, "people2");
        // Minus at the minimum leaves the stake at 1000 instead of going below the range.
        DesktopGame.tap(bet.buttonMinus);
        assertEquals(1000, bet.bet);
        // Twelve steps of 1000 from 1000 would reach 13000, so the stake must stop at the 10000
        // maximum.
        for (int i = 0; i < 12; i++) DesktopGame.tap(bet.buttonPlus);
        assertEquals(10000, bet.bet);
        // The balance is only 1000 here, yet the label shows a 10000 stake, so the plus button
        // does not cap the stake at the balance.
        assertEquals("ставка 10000\nНу че,\nсыграем?", bet.labelBet.getText().toString());

        bet = openTable(1000, "people1");
        // people1 has no slider, and plus leaves its stake at 0.
        assertNull(bet.slider);
        DesktopGame.tap(bet.buttonPlus);
        assertEquals(0, bet.bet);
    }

    @Test
    public void stakeAboveTheBalanceIsRefused() throws Exception {
        GameMenuBet bet = openTable(1000, "people3");
        // A stake above the 1000 balance keeps the same screen, shows the refusal text and leaves
        // the saved money unchanged.
        DesktopGame.tap(bet.buttonPlay);
        assertEquals("Нет денег,\nиграй с бомжом", bet.labelBet.getText().toString());
        assertTrue(DesktopGame.game.getScreen() == bet);
        assertEquals(1000, DesktopGame.savedInt("money"));
    }

    @Test
    public void backButtonsGoBack() throws Exception {
        openTable(1000, "people6");
        assertEquals(1000000, DesktopGame.savedInt("betMin"));
        // The stage is kept before leaving so the test can check afterwards that exit cleared all
        // its actors.
        Stage left = DesktopGame.stage();
        DesktopGame.tap(DesktopGame.named("knopkaExit"));
        assertTrue(DesktopGame.game.getScreen() instanceof GameMenuPeople);
        assertEquals(0, left.getActors().size);
        // The second exit, tapped on the table list, goes back to the main screen.
        DesktopGame.tap(DesktopGame.named("knopkaExit"));
        assertTrue(DesktopGame.game.getScreen() instanceof MainScreen);
    }
}

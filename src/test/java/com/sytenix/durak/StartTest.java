/*
 * Starts the game through DesktopGame and checks that the first screen is MainScreen, that its
 * coin label reads " 1000" with a leading space, and that three saved integers hold fixed start
 * values.
 */
package com.sytenix.durak;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest {
    @Test
    public void newPlayerStartsOnMainScreenWithBalanceAndFirstStartPrices() throws Exception {
        MyGame game = DesktopGame.start();
        assertTrue(game.getScreen() instanceof MainScreen);
        MainScreen screen = (MainScreen) game.getScreen();
        assertEquals(" 1000", screen.labelCoins.getText().toString());
        assertEquals(1, DesktopGame.savedInt("c1"));
        assertEquals(100, DesktopGame.savedInt("h9"));
        assertEquals(500, DesktopGame.savedInt("b5"));
    }
}

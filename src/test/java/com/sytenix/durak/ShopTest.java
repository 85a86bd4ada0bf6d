/*
 * Checks the item shop on MainScreen through DesktopGame. Preferences are seeded before a
 * MainScreen is built, then buttons are tapped as a player would. Both the screen's fields and the
 * stored preferences are then checked. "c", "h" and "b" hold the selected car, house and boat. A
 * value of 0 under a key like "h2" marks that item as owned, and "money" holds the balance, which
 * starts at 1000.
 */
package com.sytenix.durak;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class ShopTest {
    private MainScreen openCarShop() throws Exception {
        MainScreen screen = DesktopGame.newPlayer();
        DesktopGame.tap(screen.buttonCar);
        // Each shop category lists ten items.
        assertEquals(10, screen.arrayItem.size);
        return screen;
    }

    @Test
    public void savedSelectionIsShownOnTheMainScreen() throws Exception {
        DesktopGame.newPlayer();
        DesktopGame.save("c", 3);
        DesktopGame.save("h", 9);
        DesktopGame.save("b", 5);
        MainScreen screen = DesktopGame.onGl(() -> new MainScreen(DesktopGame.game));
        assertEquals(3, screen.itemCar.itemNumber);
        assertEquals(9, screen.itemHouse.itemNumber);
        assertEquals(5, screen.itemBoat.itemNumber);
    }

    @Test
    public void ownedItemIsPickedForFree() throws Exception {
        DesktopGame.newPlayer();
        DesktopGame.save("h2", 0);
        MainScreen screen = DesktopGame.onGl(() -> new MainScreen(DesktopGame.game));
        DesktopGame.tap(screen.buttonHouse);
        DesktopGame.tap(screen.arrayItem.get(2));
        assertEquals(2, screen.house);
        assertEquals(2, DesktopGame.savedInt("h"));
        // Picking an owned item costs nothing and asks nothing, so no buy label is made.
        assertEquals(1000, screen.money);
        assertNull(screen.labelBuy);
    }

    @Test
    public void buyingWithEnoughMoneyTakesThePriceAndSelectsTheItem() throws Exception {
        DesktopGame.newPlayer();
        // Exactly the price of boat 2, so buying leaves 0, and the label shows the price in
        // millions.
        DesktopGame.save("money", 5000000);
        MainScreen screen = DesktopGame.onGl(() -> new MainScreen(DesktopGame.game));
        DesktopGame.tap(screen.buttonBoat);
        Item boat = screen.arrayItem.get(2);
        DesktopGame.tap(boat);
        assertEquals("Купить за 5 млн?", screen.labelBuy.getText().toString());
        DesktopGame.tap(screen.buttonYes);
        assertEquals(0, DesktopGame.savedInt("money"));
        assertEquals(0, DesktopGame.savedInt("b2"));
        assertEquals(2, DesktopGame.savedInt("b"));
        assertEquals(2, screen.boat);
        // The bought item's price drops to 0 and is stored as "b2", so a later pick is free; the
        // coins label keeps its leading space.
        assertEquals(0, boat.itemPrice);
        assertEquals(" 0", screen.labelCoins.getText().toString());
    }

    @Test
    public void withoutEnoughMoneyTheOkButtonBecomesAnAdButton() throws Exception {
        MainScreen screen = openCarShop();
        // Car 1 costs more than the starting 1000, so pressing OK swaps that button for the ad
        // button at the same x and buys nothing.
        DesktopGame.tap(screen.arrayItem.get(1));
        MyButton ok = screen.buttonYes;
        DesktopGame.tap(ok);
        assertEquals("Недостаточно денег!", screen.labelBuy.getText().toString());
        assertNull(ok.getStage());
        assertNotNull(screen.buttonAds.getStage());
        assertEquals(ok.getX(), screen.buttonAds.getX(), 0.01f);
        assertEquals(1000, screen.money);
        assertEquals(0, screen.car);
    }

    @Test
    public void crossLeavesTheShop() throws Exception {
        MainScreen screen = openCarShop();
        Item car = screen.arrayItem.get(0);
        DesktopGame.tap(screen.buttonExitShop);
        assertNull(car.getStage());
        assertNull(screen.buttonExitShop.getStage());
        // Leaving puts the category buttons back on stageUI and shows Play again.
        assertSame(screen.stageUI, screen.buttonCar.getStage());
        assertNotNull(screen.buttonPlay.getStage());
    }

    @Test
    public void mainAndShopAdButtonsEachPayTenThousand() throws Exception {
        MainScreen screen = DesktopGame.newPlayer();
        // With the desktop launcher's services, each ad button pays 10000 at once: 1000 becomes
        // 11000, then 21000, and sound stays on.
        DesktopGame.tap(screen.buttonAds);
        assertEquals(11000, DesktopGame.savedInt("money"));
        assertEquals(" 11000", screen.labelCoins.getText().toString());
        DesktopGame.tap(screen.buttonCar);
        DesktopGame.tap(screen.buttonAdsShop);
        assertEquals(21000, DesktopGame.savedInt("money"));
        assertEquals(" 21000", screen.labelCoins.getText().toString());
        assertFalse(DesktopGame.game.soundOff);
    }
}

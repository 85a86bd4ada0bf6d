/*
 * Tests the podkidnoj durak rules and the money flow on a real game running through DesktopGame.
 * Each test deals a new game for a new player with a chosen bet and 1000 money. It then either
 * checks the deal as it came, or calls arrange to clear every pile and lay out a chosen position.
 * Next it calls the game's move methods on the GL thread, or taps buttons and advances stage time
 * so that actions play out.
 */
package com.sytenix.durak;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Cards are written as suit * 10 + rank: 13 is бубны 8, 45 is пики 10. */
public class DurakTest {
    /**
     * All 36 cards of the current deal, gathered from the piles by the first arrange call; card
     * looks codes up here, so arrange must run before card is used.
     */
    private final List<Karta> cards = new ArrayList<>();

    private Podkidnoj dealt(int bet) throws Exception {
        cards.clear();
        DesktopGame.newPlayer();
        DesktopGame.save("bet", bet);
        DesktopGame.save("money", 1000);
        Podkidnoj p = DesktopGame.onGl(() -> {
            Podkidnoj screen = new Podkidnoj(DesktopGame.game);
            DesktopGame.game.setScreen(screen);
            return screen;
        });
        // Gives the deal's actions two seconds of stage time before a test looks at the piles.
        DesktopGame.advance(2);
        return p;
    }

    private Karta card(int code) {
        // Matches a code to a card, e.g. 13 to mast 1, rang 3; an unknown code throws with the
        // code as its message.
        for (Karta k : cards) if (k.mast * 10 + k.rang == code) return k;
        throw new IllegalArgumentException("" + code);
    }

    /** Stops what is under way and lays out a new position, with trump 4 (пики). */
    private void arrange(Podkidnoj p, int[] user, int[] opponent, int[] table, int deck) {
        for (List<Karta> list : List.of(p.arrayKartyKoloda, p.arrayKartyUser, p.arrayKartySopernik, p.arrayKartyStol)) {
            // Only the first call per deal collects cards; once 36 are held, later calls just
            // clear the piles.
            if (cards.size() < 36) cards.addAll(list);
            list.clear();
        }
        // Pending actions are cancelled on the root and on every actor, so nothing left from the
        // old position moves cards after the new layout.
        DesktopGame.stage().getRoot().clearActions();
        for (Actor actor : DesktopGame.stage().getActors()) actor.clearActions();
        p.kozir = 4;
        // Trump is forced to suit 4 on every card, whatever was dealt, so the expected beats do
        // not depend on the deal.
        for (Karta k : cards) k.kozir = k.mast == 4;
        for (int c : user) p.arrayKartyUser.add(card(c));
        for (int c : opponent) p.arrayKartySopernik.add(card(c));
        for (int c : table) p.arrayKartyStol.add(card(c));
        // Every card leaves the stage and only the hand and table cards go back on it.
        for (Karta k : cards) k.remove();
        for (List<Karta> list : List.of(p.arrayKartyUser, p.arrayKartySopernik, p.arrayKartyStol)) {
            for (Karta k : list) DesktopGame.stage().addActor(k);
        }
        // The deck takes the first deck cards, in list order, that are in neither hand nor on the
        // table; the rest stay out of play, e.g. deck 0 leaves the deck empty.
        for (Karta k : cards) {
            if (p.arrayKartyKoloda.size() < deck && !p.arrayKartyUser.contains(k)
                    && !p.arrayKartySopernik.contains(k) && !p.arrayKartyStol.contains(k)) p.arrayKartyKoloda.add(k);
        }
        // Throw-in counters and the turn state go back to zero and isMooving to false, so the
        // position starts like a fresh turn.
        p.skolkoKartPoselUser = 0;
        p.skolkoKartPoselSopernik = 0;
        p.switchUserCondition = 0;
        p.isMooving = false;
    }

    /**
     * Moves the user's card to the table and lets the computer answer. Returns the computer's
     * beating card, which is the second table card, or null when none was laid.
     */
    private Karta userAttacks(Podkidnoj p, int code) {
        p.arrayKartyUser.remove(card(code));
        p.arrayKartyStol.add(card(code));
        p.kartaHodToTable = card(code);
        p.bietSopernik();
        return p.arrayKartyStol.size() > 1 ? p.arrayKartyStol.get(1) : null;
    }

    /**
     * Lays one attack card on the table and gives the user a single defence card, then tries to
     * beat with it; true when that card moved from hand to table.
     */
    private boolean userBeats(Podkidnoj p, int attack, int defence) {
        arrange(p, new int[]{defence}, new int[]{}, new int[]{attack}, 0);
        p.kartaHodToTableSopernik = card(attack);
        p.kartaHodToTable = card(defence);
        p.chejHod = p.bietUser;
        p.bietUser();
        return p.arrayKartyStol.contains(card(defence)) && !p.arrayKartyUser.contains(card(defence));
    }

    @Test
    public void dealGivesSixEachAndTheLowestTrumpLeads() throws Exception {
        Podkidnoj p = dealt(0);
        DesktopGame.onGl(() -> {
            assertEquals(24, p.arrayKartyKoloda.size());
            assertEquals(6, p.arrayKartyUser.size());
            assertEquals(6, p.arrayKartySopernik.size() + p.arrayKartyStol.size());
            // 100 is above any rank, so a side holding no trump keeps 100 and loses the
            // comparison.
            int userLowest = 100, opponentLowest = 100;
            List<Karta> all = new ArrayList<>(p.arrayKartyKoloda);
            all.addAll(p.arrayKartyUser);
            all.addAll(p.arrayKartySopernik);
            all.addAll(p.arrayKartyStol);
            for (Karta k : all) {
                assertEquals(k.mast == p.kozir, k.kozir);
                if (k.kozir && p.arrayKartyUser.contains(k)) userLowest = Math.min(userLowest, k.rang);
                // Trumps outside the user's hand and the deck are the computer's, whether still
                // held or already led to the table.
                if (k.kozir && !p.arrayKartyUser.contains(k) && !p.arrayKartyKoloda.contains(k)) {
                    opponentLowest = Math.min(opponentLowest, k.rang);
                }
            }
            // The lower trump leads. If the user holds it, the table is empty and the hint says it
            // is their turn. Otherwise the computer has already led one card and the user defends.
            // With no trumps on either side the else branch applies.
            if (userLowest < opponentLowest) {
                assertEquals(p.hodUser, p.chejHod);
                assertEquals("Ваш ход", p.podskazkaText);
                assertTrue(p.arrayKartyStol.isEmpty());
            } else {
                assertEquals(p.bietUser, p.chejHod);
                assertEquals(1, p.arrayKartyStol.size());
            }
        });
    }

    @Test
    public void computerBeatsWithHigherOfSuitElseLowestTrumpElseTakes() throws Exception {
        Podkidnoj p = dealt(0);
        DesktopGame.onGl(() -> {
            // 11 is beaten by 13, a higher card of its suit, before trump 42; 21 meets no card of
            // its suit, so the lower trump 42 is used rather than 45.
            arrange(p, new int[]{11, 21}, new int[]{22, 13, 12, 42}, new int[]{}, 10);
            assertEquals(card(13), userAttacks(p, 11));

            arrange(p, new int[]{21}, new int[]{13, 45, 42}, new int[]{}, 10);
            assertEquals(card(42), userAttacks(p, 21));

            // Neither 12 nor 31 beats 23. While the user still holds a card of the same rank (13),
            // the take waits in vzalSopernik with 23 on the table. With no such card (14), the
            // computer picks the table up at once.
            arrange(p, new int[]{23, 13}, new int[]{12, 31}, new int[]{}, 10);
            assertNull(userAttacks(p, 23));
            assertEquals(p.vzalSopernik, p.switchUserCondition);
            assertTrue(p.arrayKartyStol.contains(card(23)));

            arrange(p, new int[]{23, 14}, new int[]{12, 31}, new int[]{}, 10);
            assertNull(userAttacks(p, 23));
            assertTrue(p.arrayKartyStol.isEmpty());
            assertTrue(p.arrayKartySopernik.contains(card(23)));
        });
    }

    @Test
    public void playerDefenceFollowsTheRules() throws Exception {
        Podkidnoj p = dealt(0);
        DesktopGame.onGl(() -> {
            // Against 13 with trump 4, a higher card of the same suit (17) beats, while a lower
            // one (12) and another suit (27) fail, and any trump (41) beats. Against trump 43 only
            // a higher trump (45) beats.
            assertTrue(userBeats(p, 13, 17));
            assertFalse(userBeats(p, 13, 12));
            assertFalse(userBeats(p, 13, 27));
            assertTrue(userBeats(p, 13, 41));
            assertFalse(userBeats(p, 43, 41));
            assertFalse(userBeats(p, 43, 19));
            assertTrue(userBeats(p, 43, 45));
        });
    }

    @Test
    public void thrownInCardMustMatchARankOnTheTable() throws Exception {
        Podkidnoj p = dealt(0);
        DesktopGame.onGl(() -> {
            // The table holds 13 and 17 after one card thrown in; 35 matches neither rank and
            // stays in hand, while 27 shares rank 7 with 17 and goes onto the table.
            arrange(p, new int[]{35, 27}, new int[]{21, 22}, new int[]{13, 17}, 10);
            p.skolkoKartPoselUser = 1;
            p.chejHod = p.hodUser;
            p.kartaHodToTable = card(35);
            p.hodUserToTable();
            assertTrue(p.arrayKartyUser.contains(card(35)));
            assertEquals(2, p.arrayKartyStol.size());
            p.kartaHodToTable = card(27);
            p.hodUserToTable();
            assertTrue(p.arrayKartyStol.contains(card(27)));
            assertFalse(p.arrayKartyUser.contains(card(27)));
        });
    }

    @Test
    public void bitoClearsTheTableAndRefillsTheAttackerFirst() throws Exception {
        Podkidnoj p = dealt(0);
        DesktopGame.onGl(() -> {
            // Bito discards 15 and 25. The deck holds 3, so the user as attacker refills from 4 to
            // 6 first, and the computer gets the one card left, 4 + 1 = 5.
            arrange(p, new int[]{11, 12, 13, 14}, new int[]{21, 22, 23, 24}, new int[]{15, 25}, 3);
            p.switchUserCondition = p.bitoUser;
            p.knopkaUser.button_bito();
            DesktopGame.stage().addActor(p.knopkaUser);
        });
        DesktopGame.tap(p.knopkaUser);
        DesktopGame.advance(6);
        DesktopGame.onGl(() -> {
            assertEquals(6, p.arrayKartyUser.size());
            assertEquals(5, p.arrayKartySopernik.size() + p.arrayKartyStol.size());
            assertEquals(0, p.arrayKartyKoloda.size());
            assertFalse(p.arrayKartyStol.contains(card(15)) || p.arrayKartyStol.contains(card(25)));
        });
    }

    @Test
    public void takingMovesTheTableIntoTheHandAndALossShowsTheLoss() throws Exception {
        Podkidnoj p = dealt(0);
        DesktopGame.onGl(() -> {
            // The computer leads its only card, 25, with the deck empty, and the user's tap on
            // knopkaUser takes it.
            arrange(p, new int[]{11, 12}, new int[]{25}, new int[]{}, 0);
            p.chejHod = p.hodSopernik;
            p.hodSopernikToTable();
        });
        DesktopGame.advance(1);
        DesktopGame.tap(p.knopkaUser);
        DesktopGame.onGl(() -> {
            assertTrue(p.arrayKartyUser.contains(card(25)));
            assertTrue(p.arrayKartyStol.isEmpty());
        });
        DesktopGame.advance(4);
        // The computer is out of cards with an empty deck, so the user loses: there is no winner
        // panel, and with a bet of 0 the money stays 1000.
        assertTrue(p.showTextKonecIgri);
        assertFalse(p.userWin);
        assertNull(DesktopGame.named("winner"));
        assertEquals(1000, DesktopGame.savedInt("money"));
        DesktopGame.tap(DesktopGame.named("okKonec"));
        DesktopGame.advance(1);
        assertTrue(DesktopGame.game.getScreen() instanceof GameMenuBet);
    }

    @Test
    public void wonGamePaysTwiceTheStake() throws Exception {
        // Each pair is a bet and the amount the win must add to the 1000 money: a bet of 300 adds
        // 600, and a bet of 0 adds 1000.
        int[][] stakes = {{300, 600}, {0, 1000}};
        for (int[] stake : stakes) {
            Podkidnoj p = dealt(stake[0]);
            DesktopGame.onGl(() -> {
                // The user plays their last card with an empty deck, which ends the game as a win.
                arrange(p, new int[]{15}, new int[]{21, 22}, new int[]{}, 0);
                p.chejHod = p.hodUser;
                p.kartaHodToTable = card(15);
                p.hodUserToTable();
            });
            DesktopGame.advance(3);
            assertEquals(1000 + stake[1], DesktopGame.savedInt("money"));
            assertEquals("Победа!\nВыйгрыш " + stake[1], p.pobedaText);
            assertNotNull(DesktopGame.named("winner"));
        }
    }

    @Test
    public void menuSwitchesSoundForTheWholeGameAndExits() throws Exception {
        dealt(0);
        DesktopGame.tap(DesktopGame.named("sendvic"));
        DesktopGame.tap(DesktopGame.named("sound"));
        // Sound is a preference: after the tap soundOn is stored false, and a new MainScreen reads
        // it back into game.soundOff.
        assertFalse(DesktopGame.onGl(() -> Gdx.app.getPreferences("MyData").getBoolean("soundOn", true)));
        Stage left = DesktopGame.stage();
        DesktopGame.tap(DesktopGame.named("exit"));
        assertTrue(DesktopGame.game.getScreen() instanceof GameMenuBet);
        // Exit leaves the game's stage with no actors.
        assertEquals(0, left.getActors().size);
        DesktopGame.onGl(() -> new MainScreen(DesktopGame.game));
        assertTrue(DesktopGame.game.soundOff);
    }
}

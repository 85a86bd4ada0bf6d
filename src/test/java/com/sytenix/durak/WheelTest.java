/*
 * Tests the fortune wheel and the toast timing. Preference and GL work is wrapped in
 * DesktopGame.onGl, whose return value the tests use. The wheel tests check that a recent spin
 * keeps the player on the main screen and shows the time left, and that a spin records its time,
 * stops on the chosen sector and pays that sector's prize. They also check that a new wheel never
 * repeats the previous sector. The last test checks that a short toast ends before a long one.
 */
package com.sytenix.durak;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class WheelTest {
    /**
     * Prize by sector index, as checked against the balance: sector i adds PRIZES[i] to the 1000
     * start balance, so sector 3 leaves 51000.
     */
    private static final int[] PRIZES = {0, 5000, 10000, 50000, 100000, 500000, 1000000};

    @Test
    public void wheelWaitsForItsCooldown() throws Exception {
        DesktopGame.newPlayer();
        // The expected 28:55 is 1735 seconds, which is 30 minutes less 65, so it assumes a
        // 30-minute wait with about 65 seconds already gone.
        long spun = System.currentTimeMillis() - 64500;
        // The spin time is written to the MyData preferences and flushed before the new MainScreen
        // is built, so the screen built next sees it.
        DesktopGame.onGl(() -> Gdx.app.getPreferences("MyData").putLong("lastFortuneTime", spun).flush());
        MainScreen waiting = DesktopGame.onGl(() -> {
            MainScreen s = new MainScreen(DesktopGame.game);
            DesktopGame.game.setScreen(s);
            // getTime is called by hand so that minutes and seconds are set before the tap and the
            // assertion read them.
            s.getTime();
            return s;
        });
        DesktopGame.tap(waiting.buttonWheel);
        // While the wait is running, the tap keeps the same screen and leaves the saved spin time
        // as it was.
        assertTrue(DesktopGame.game.getScreen() == waiting);
        assertEquals("28:55", waiting.minutes + ":" + waiting.seconds);
        assertEquals(spun, (long) DesktopGame.onGl(() -> Gdx.app.getPreferences("MyData").getLong("lastFortuneTime")));
    }

    @Test
    public void spinPaysItsSectorAndCollectGoesBack() throws Exception {
        MainScreen screen = DesktopGame.newPlayer();
        DesktopGame.onGl(screen::getTime);
        long before = System.currentTimeMillis();
        DesktopGame.tap(screen.buttonWheel);
        assertTrue(DesktopGame.game.getScreen() instanceof Fortune);
        // A spin stores the current time as lastFortuneTime, so the saved value is at least the
        // time read just before the tap.
        assertTrue(DesktopGame.onGl(() -> Gdx.app.getPreferences("MyData").getLong("lastFortuneTime")) >= before);

        Fortune fortune = (Fortune) DesktopGame.game.getScreen();
        // angle holds a sector index, not degrees: the rotation check below multiplies it by 60.
        int shown = fortune.angle;
        // The first play tap must choose a sector other than the one shown. A second tap one
        // second later must not change it.
        DesktopGame.tap(DesktopGame.named("knopkaPlay"));
        int sector = fortune.angle;
        assertNotEquals(shown, sector);
        DesktopGame.advance(1);
        DesktopGame.tap(DesktopGame.named("knopkaPlay"));
        assertEquals(sector, fortune.angle);
        DesktopGame.advance(7);
        // After seven more seconds the wheel must rest on the sector. The cosine is 1 only when
        // the rotation equals sector·60 modulo 360, so sector 2 passes at 120°, 480° or -240°.
        assertEquals(1, Math.cos(Math.toRadians(fortune.wheel.getRotation() - sector * 60)), 1e-6);
        // The prize is added to the 1000 balance: sector 4 gives 1000 + 100000 = 101000.
        assertEquals(1000 + PRIZES[sector], DesktopGame.savedInt("money"));

        // The dimming MyRectangle is found before collecting, so its texture can still be
        // inspected after the screen has gone.
        MyRectangle dimmer = DesktopGame.onGl(() -> {
            for (Actor actor : DesktopGame.stage().getActors()) if (actor instanceof MyRectangle) return (MyRectangle) actor;
            return null;
        });
        DesktopGame.tap(DesktopGame.named("knopkaZabrat"));
        assertTrue(DesktopGame.game.getScreen() instanceof MainScreen);
        // The texture field is private, so it is read by reflection. libGDX sets a texture's GL
        // handle to 0 when it is disposed, so a 0 handle means the rectangle released it.
        Field texture = MyRectangle.class.getDeclaredField("texture");
        texture.setAccessible(true);
        assertEquals(0, ((Texture) texture.get(dimmer)).getTextureObjectHandle());
    }

    @Test
    public void aNewWheelNeverLandsOnThePreviousSector() throws Exception {
        DesktopGame.newPlayer();
        // Each Fortune has its sector as soon as it is built. One wheel plus thirty more gives
        // thirty neighbour pairs to compare.
        int previous = DesktopGame.onGl(() -> new Fortune(DesktopGame.game).angle);
        for (int i = 0; i < 30; i++) {
            int angle = DesktopGame.onGl(() -> new Fortune(DesktopGame.game).angle);
            assertNotEquals(previous, angle);
            previous = angle;
        }
    }

    @Test
    public void shortToastIsGoneBeforeLongOne() throws Exception {
        DesktopGame.start();
        DesktopGame.onGl(() -> {
            Toast.ToastFactory toasts = new Toast.ToastFactory.Builder().font(DesktopGame.game.font24).build();
            Toast shortToast = toasts.create("Ждите", Toast.Length.SHORT);
            Toast longToast = toasts.create("Ждите", Toast.Length.LONG);
            // render is given the seconds since the last call and returns whether the toast still
            // shows. At 2.5 s in total the short toast is gone and the long one remains. At 4 s
            // the long one is gone too, so the short toast lasts between 1.5 and 2.5 s and the
            // long one between 2.5 and 4 s.
            assertTrue(shortToast.render(1.5f));
            assertTrue(longToast.render(1.5f));
            assertFalse(shortToast.render(1f));
            assertTrue(longToast.render(1f));
            assertFalse(longToast.render(1.5f));
        });
    }
}

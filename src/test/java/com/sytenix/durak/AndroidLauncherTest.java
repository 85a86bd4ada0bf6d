/*
 * Drives AndroidLauncher under Robolectric, with ShadowAndroidGraphics letting the libGDX view be
 * created. Each test starts from a fully set-up activity and checks one launcher behaviour: the
 * game view, and the wake lock across pause. The others cover the two-step back press, rewarded
 * video events reaching the VideoEventListener, the interstitial being used up when shown, and
 * toasts.
 */
package com.sytenix.durak;

import android.os.Looper;
import android.os.PowerManager;
import android.view.ViewGroup;

import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceView20;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {
    private final ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class);
    /**
     * setup() runs create, start and resume, so the wake lock is taken before any test body runs;
     * the tests also expect both ads to be loaded by then.
     */
    private final AndroidLauncher launcher = controller.setup().get();

    @Test
    public void startShowsGameViewAndHoldsWakeLockWhileResumed() {
        ViewGroup content = launcher.findViewById(android.R.id.content);
        ViewGroup layout = (ViewGroup) content.getChildAt(0);
        assertTrue(layout.getChildAt(0) instanceof GLSurfaceView20);
        // The game view sits first inside the layout placed in the content view, and the lock is
        // released again on pause.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        controller.pause();
        assertFalse(lock.isHeld());
    }

    @Test
    public void backKeyLeavesOnlyOnSecondPressWithinTwoSeconds() {
        launcher.onBackPressed();
        assertEquals("Кликни дважды что бы выйти", ShadowToast.getTextOfLatestToast());
        assertFalse(launcher.isFinishing());

        // Moving the main looper clock 2.1 seconds past the first press lets the two-second window
        // lapse. The next press therefore starts over and only shows the toast again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        ShadowToast.reset();
        launcher.onBackPressed();
        assertEquals("Кликни дважды что бы выйти", ShadowToast.getTextOfLatestToast());
        assertFalse(launcher.isFinishing());

        // A second press inside the window finishes the activity.
        launcher.onBackPressed();
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void rewardedVideoPaysTheListenerAndLoadsAgain() {
        assertTrue(launcher.hasVideoLoaded());
        List<String> events = new ArrayList<>();
        launcher.setVideoEventListener(new VideoEventListener() {
            @Override
            public void onRewardedEvent(String type, int amount) {
                events.add("reward " + type + " " + amount);
            }

            @Override
            public void onRewardedVideoAdLoadedEvent() {
                events.add("loaded");
            }

            @Override
            public void onRewardedVideoAdClosedEvent() {
                events.add("closed");
            }
        });
        // Event order checked: the reward (type "coins", amount 1) comes first and the close comes
        // last. A new load is reported in between, after which a video is available again.
        launcher.showRewardedVideoAd();
        assertEquals("reward coins 1", events.get(0));
        assertEquals("closed", events.get(events.size() - 1));
        assertTrue(events.contains("loaded"));
        assertTrue(launcher.hasVideoLoaded());
    }

    @Test
    public void interstitialIsShownAndToastShowsItsText() throws Exception {
        // The interstitial is private, so it is read by reflection; showing it must leave it no
        // longer loaded.
        Field field = AndroidLauncher.class.getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        InterstitialAd interstitial = (InterstitialAd) field.get(launcher);
        assertTrue(interstitial.isLoaded());
        launcher.showInterstitialAd();
        assertFalse(interstitial.isLoaded());

        launcher.showToast("Привет");
        assertEquals("Привет", ShadowToast.getTextOfLatestToast());
    }
}

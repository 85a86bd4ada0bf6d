// Stand-in for the Android phone and its ad services: opens the game in a desktop window with
// libGDX's desktop backend. A rewarded video is always ready and pays at once, the interstitial
// shows nothing, and a toast is written to the log.
package com.sytenix.durak;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher implements GoogleServices {
    private VideoEventListener videoEventListener;

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Durak");
        config.setWindowedMode(1280, 720);
        new Lwjgl3Application(new MyGame(new DesktopLauncher()), config);
    }

    @Override
    public void showInterstitialAd() {
    }

    @Override
    public void showToast(String message) {
        Gdx.app.log("Toast", message);
    }

    @Override
    public void showRewardedVideoAd() {
        videoEventListener.onRewardedEvent("coins", 1);
        videoEventListener.onRewardedVideoAdClosedEvent();
    }

    @Override
    public void loadRewardedVideoAd() {
        videoEventListener.onRewardedVideoAdLoadedEvent();
    }

    @Override
    public boolean hasVideoLoaded() {
        return true;
    }

    @Override
    public void setVideoEventListener(VideoEventListener videoEventListener) {
        this.videoEventListener = videoEventListener;
    }
}

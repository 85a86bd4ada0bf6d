/*
 * Hosts the libGDX game inside an Android activity and connects it to Google Mobile Ads. onCreate
 * builds the game view, keeps the screen on, and starts loading one interstitial and one rewarded
 * video. The game then calls the show, load and check methods, which move onto the UI thread
 * before they touch the ad objects. Rewarded-video callbacks keep is_video_ad_loaded up to date
 * and pass events on to the VideoEventListener given to setVideoEventListener.
 */
package com.sytenix.durak;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AndroidLauncher extends AndroidApplication implements RewardedVideoAdListener
        , GoogleServices{
	/**
	 * Screen-dim wake lock created in onCreate; it is held from onResume to onPause, so each
	 * release pairs with the acquire of the preceding onResume.
	 */
	private PowerManager.WakeLock wl;
    private static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String REWARDED_VIDEO_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

    private InterstitialAd mInterstitialAd;
    private MyGame myGame;
    private RewardedVideoAd adRewardedVideoView;
    private Bundle extras;
    private boolean is_video_ad_loaded;
    private VideoEventListener vel;
    /**
     * Set by the first back press and cleared by a posted runnable two seconds later; while it is
     * true, the next press exits.
     */
    boolean doubleBackToExitPressedOnce = false;



	/**
	 * The game view fills a RelativeLayout, and the activity itself is handed to MyGame. Both ads
	 * start loading here, so one can be ready before the game first asks for it.
	 */
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
		wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        View gameView = initializeForView(   new MyGame(this),config);

		RelativeLayout layout = new RelativeLayout(this);
		layout.addView(gameView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        RelativeLayout.LayoutParams adParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		setContentView(layout);

        setupRewarded();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
@Override
protected void onPause() {
	wl.release();
	super.onPause();
}
@Override
protected void onResume() {
	wl.acquire();
	super.onResume();
}

    @Override
    public void showInterstitialAd() {
        // The call may come from the game's render thread, so the check and the show run on the UI
        // thread; if the interstitial is not ready, nothing is shown and no new load is requested.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }

        });
    }


    @Override
    public void onBackPressed() {

        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Кликни дважды что бы выйти", Toast.LENGTH_SHORT).show();

            // A Handler created here posts to the UI thread, the same thread as onBackPressed;
            // presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s only show the toast
            // twice.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    /**
     * Must run before any load or show call, because those use adRewardedVideoView; the activity
     * registers as the listener before it requests the first load.
     */
    public void setupRewarded() {
        adRewardedVideoView = MobileAds.getRewardedVideoAdInstance(this);
    adRewardedVideoView.setRewardedVideoAdListener(this);
    loadRewardedVideoAd();
    }

    @Override
    public void showToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AndroidLauncher.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns true only after onRewardedVideoAdLoaded has set the flag. Otherwise it returns false
     * at once and, on the UI thread, requests a load if the SDK has none ready, so a later call
     * can succeed.
     */
    @Override
    public boolean hasVideoLoaded() {
        if(is_video_ad_loaded){
            return true;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!adRewardedVideoView.isLoaded()) {
                    loadRewardedVideoAd();
                }
                return;
            }
        });
        return false;
    }

    @Override
    public void loadRewardedVideoAd() {
        adRewardedVideoView.loadAd(REWARDED_VIDEO_AD_UNIT_ID, new AdRequest.Builder().build());
    }

    /**
     * If no video is ready, the call only starts a load; the caller learns of it through the later
     * loaded event.
     */
    @Override
    public void showRewardedVideoAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adRewardedVideoView.isLoaded()) {
                    adRewardedVideoView.show();
                } else {
                    loadRewardedVideoAd();
                }
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * The listener is notified before the flag is set, so a hasVideoLoaded call made during that
     * notification still returns false.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        if (vel != null) {
            vel.onRewardedVideoAdLoadedEvent();
        }
        is_video_ad_loaded = true;


    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * The flag is cleared and the next video is requested before the listener hears of the close.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        is_video_ad_loaded = false;
        loadRewardedVideoAd();
        if (vel != null) {
            vel.onRewardedVideoAdClosedEvent();
        }
    }

    /**
     * Passes on the reward type and amount unchanged; with no listener set, the reward is dropped.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        if (vel != null) {
            vel.onRewardedEvent(rewardItem.getType(), rewardItem.getAmount());
        }
    }
    @Override
    public void setVideoEventListener (VideoEventListener vel) {
        this.vel = vel;
    }
    @Override
    public void onRewardedVideoAdLeftApplication() {

    }
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }
    @Override
    public void onRewardedVideoCompleted() {

    }
}

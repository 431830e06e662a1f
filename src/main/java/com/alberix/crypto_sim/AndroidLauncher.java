/*
 * Starts the libGDX game inside an Android activity and manages one interstitial ad for it.
 * onCreate sets up Firebase, a full-screen window without a title bar and a layout holding the
 * game view, then initializes the ads library and requests an interstitial. The game receives this
 * activity as its IActivityRequestHandler and calls showAds, which only posts a message; handler
 * then shows the ad stored in mInterstitialAd.
 */
package com.alberix.crypto_sim;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;

public class AndroidLauncher extends AndroidApplication implements IActivityRequestHandler{
	/**
	 * Set by the load callback on success and set to null on failure; showAds posts nothing while
	 * it is null.
	 */
	private InterstitialAd mInterstitialAd;

	private static final String AD_UNIT_ID_INTERSTITIAL = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
	protected View gameView;

	boolean shown = false;
	/**
	 * Built with the no-argument constructor while the activity is constructed, so it uses that
	 * thread's looper and the show call runs there rather than on the game's render thread; only
	 * message 1 is acted on.
	 */
	protected Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==1){
				mInterstitialAd.show(AndroidLauncher.this);

			}
		}
	};


	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FirebaseApp.initializeApp(this);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useAccelerometer = false;
		config.useCompass = false;

		// requestWindowFeature has to precede setContentView below, so the window setup must stay
		// ahead of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		RelativeLayout layout = new RelativeLayout(this);
		layout.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));

		// Create the view that runs the game.
		layout.addView(createGameView(config));
		setContentView(layout);

		// Init google ads.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		// Request an Interstitial for the game.
		AdRequest adRequest = new AdRequest.Builder().build();

		// A single load is requested, and its result arrives asynchronously, so showAds can be
		// called before mInterstitialAd is set and then does nothing.
		InterstitialAd.load(this,AD_UNIT_ID_INTERSTITIAL, adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
						// The mInterstitialAd reference will be null until
						// an ad is loaded.
						mInterstitialAd = interstitialAd;
						Log.i("AD", "onAdLoaded");
					}

					@Override
					public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
						// Handle the error
						Log.d("AD", loadAdError.toString());
						mInterstitialAd = null;
					}
				});
	}

	private View createGameView(AndroidApplicationConfiguration config) {
		gameView = initializeForView(new App(this), config);

		RelativeLayout.LayoutParams gameViewParams =
				new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);

		// Width fills the parent while height wraps the content, and the view is anchored to the
		// bottom centre of the layout.
		gameViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		gameViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

		gameView.setLayoutParams(gameViewParams);
		return gameView;
	}


	@Override
	public void showAds(boolean show) {
		// Only checks that an ad has loaded before posting message 1 for handler to show it.
		if(mInterstitialAd !=null){
			handler.sendEmptyMessage(1);
		}
	}
}

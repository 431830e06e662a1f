// Stand-in for the Google Mobile Ads SDK, which no registry here serves: every load succeeds, answered
// later on the main looper as the SDK answers, and show logs under tag "AD" instead of drawing an ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    private final String adUnitId;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd(adUnitId)));
    }

    public void show(Activity activity) {
        Log.i("AD", "interstitial " + adUnitId + " shown over " + activity.getLocalClassName());
    }
}

/*
 * Builds a new interstitial ad and starts loading it on every load call, through one lazily
 * created shared helper. The ad unit comes from a string resource, and the request is sent only
 * when Share.EnableAds is true. The caller's listener hears about load, close and failure, while
 * open and left-application events are only logged.
 */
package com.welridor.appcenter.ads_helper;

import android.content.Context;
import android.util.Log;

import com.welridor.appcenter.R;
import com.welridor.appcenter.utils.Share;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdHelper {


    private static InterstitialAdHelper instance;
    private String TAG = "Ads_123";

    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both saw null from each creating one.
     */
    public static InterstitialAdHelper getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdHelper.class) {
                if (instance == null) {
                    instance = new InterstitialAdHelper();
                }
            }
        }
        return instance;
    }

    public InterstitialAd load(final Context context, final onInterstitialAdListener listener) {

        final InterstitialAd mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_id));

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("16968D09E17D1CD15EAFDF1473BE8501")
                .build();

        // When ads are disabled no request is made, so none of the listener callbacks fire and the
        // caller gets back an ad that never loads.
        if (Share.EnableAds) {
            mInterstitialAd.loadAd(adRequest);
        }
        Log.i(TAG, "Load Apps: " + Share.EnableAds);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.i(TAG, "onAdClosed: ");
                listener.onClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.i(TAG, "onAdFailedToLoad: ");
                listener.onFailed();
            }

            @Override
            public void onAdLeftApplication() {
                Log.i(TAG, "onAdLeftApplication: ");
            }

            @Override
            public void onAdOpened() {
                Log.i(TAG, "onAdOpened: ");
            }

            @Override
            public void onAdLoaded() {
                Log.i(TAG, "onAdLoaded: ");
                listener.onLoad();
            }

        });
        return mInterstitialAd;
    }

    /**
     * Callbacks run from the ad's listener: onLoad after a successful load, onClosed when a shown
     * ad is dismissed, and onFailed when the request fails.
     */
    public interface onInterstitialAdListener {
        void onLoad();

        void onClosed();

        void onFailed();
    }


}

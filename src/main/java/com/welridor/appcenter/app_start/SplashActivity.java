/*
 * Shows a splash screen while an interstitial loads, then after a fixed 7 second wait either shows
 * the ad or goes straight to SplashHomeActivity. The helper's callbacks set
 * isInterstitialAdLoaded. Closing the ad opens the home screen, and a failed load starts another
 * request. Lifecycle hooks forward to BannerHelper, and on destroy they drop the pending timer.
 */
package com.welridor.appcenter.app_start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.welridor.appcenter.R;
import com.welridor.appcenter.ads_helper.BannerHelper;
import com.welridor.appcenter.ads_helper.InterstitialAdHelper;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class SplashActivity extends Activity implements InterstitialAdHelper.onInterstitialAdListener {
    private Context mContext;

    //Admob Ads
    private InterstitialAd interstitial;
    private boolean isInterstitialAdLoaded=false;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        mContext = this;

        MobileAds.initialize(this, getString(R.string.admob_app_id));
        interstitial = InterstitialAdHelper.getInstance().load(mContext, this);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is read only once. An ad that finishes loading after the 7 seconds is
                // not shown from here, and the home screen opens instead. When the ad is shown,
                // onClosed handles leaving.
                if (isInterstitialAdLoaded)
                    interstitial.show();
                else{
                    startActivity(new Intent(mContext, SplashHomeActivity.class));
                    finish();
                }
            }
        }, 7000);
    }

    @Override
    public void onPause() {
        BannerHelper.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        BannerHelper.onResume();
    }

    @Override
    public void onDestroy() {
        // Removing the delayed runnable stops it from starting the home screen or showing an ad
        // after this activity is gone.
        handler.removeCallbacksAndMessages(null);
        BannerHelper.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLoad() {
        isInterstitialAdLoaded=true;
    }

    @Override
    public void onClosed() {
        isInterstitialAdLoaded=false;
        interstitial = InterstitialAdHelper.getInstance().load(mContext, this);

        startActivity(new Intent(mContext, SplashHomeActivity.class));
        finish();
    }

    @Override
    public void onFailed() {
        isInterstitialAdLoaded=false;
        // Each failure sets the flag back to false and requests a new ad, so a later success can
        // still set the flag before the timer fires.
        interstitial = InterstitialAdHelper.getInstance().load(mContext, this);
    }
}

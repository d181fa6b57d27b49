/*
 * Keeps one AdView in a static field so activity lifecycle hooks can pause, resume and destroy it.
 * Load stores the view and requests an ad, and the other calls do nothing until load has set it.
 */
package com.welridor.appcenter.ads_helper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class BannerHelper {

    public static AdView adView;


    public static void load(AdView view) {
        adView = view;

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("16968D09E17D1CD15EAFDF1473BE8501")
                .build();
        adView.loadAd(adRequest);
    }

    public static void onPause() {
        if (adView != null)
            adView.pause();
    }

    public static void onResume() {
        if (adView != null)
            adView.resume();
    }

    public static void onDestroy() {
        if (adView != null)
            adView.destroy();
        // Clearing the field makes later pause or resume calls skip the destroyed view.
        adView = null;
    }
}

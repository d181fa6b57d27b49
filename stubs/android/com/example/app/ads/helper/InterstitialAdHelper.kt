// Stand-in for the maker's ad helper library (com.example.app.ads.helper), which is not served.
// Ads are an outside service: no ad loads or shows here; the callback the caller waits for comes at once.
package com.example.app.ads.helper

import android.app.Activity
import android.content.Context

/** Shared flag the launch flow sets once it knows whether ads are needed. */
var isNeedToShowAds: Boolean = true

object InterstitialAdHelper {
    fun loadInterstitialAd(fContext: Context, fIsShowFullScreenNativeAd: Boolean = false) {}

    /** No interstitial is shown, so the ad is "closed" at once. */
    fun Activity.isShowInterstitialAd(isBackAds: Boolean = false, onAdClosed: () -> Unit) {
        onAdClosed()
    }
}

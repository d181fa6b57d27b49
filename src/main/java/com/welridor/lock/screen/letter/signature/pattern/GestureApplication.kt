package com.welridor.lock.screen.letter.signature.pattern

import android.app.Application
import com.google.android.gms.ads.InterstitialAd
import com.welridor.appcenter.ads_helper.InterstitialAdHelper
import com.welridor.lock.screen.letter.signature.pattern.inapp.InAppPurchaseHelper
import com.welridor.lock.screen.letter.signature.pattern.other.SettingsUtils

/**
 * The application: sets up the settings store and the billing helper, and keeps the preloaded
 * interstitial of the older launch screens.
 */
class GestureApplication : Application() {

    private var mInterstitialAd: InterstitialAd? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        SettingsUtils.init(this)
        InAppPurchaseHelper.instance = InAppPurchaseHelper()
    }

    /** True once the preloaded interstitial has loaded. */
    fun isLoaded(): Boolean = mInterstitialAd?.isLoaded == true

    /** Preloads an interstitial through the appcenter helper; a failed or closed one is dropped. */
    fun LoadAds() {
        mInterstitialAd = InterstitialAdHelper.getInstance().load(this, object : InterstitialAdHelper.onInterstitialAdListener {
            override fun onLoad() {}

            override fun onClosed() {
                mInterstitialAd = null
            }

            override fun onFailed() {
                mInterstitialAd = null
            }
        })
    }

    companion object {
        private var instance: GestureApplication? = null

        @JvmStatic
        fun getInstance(): GestureApplication = instance!!
    }
}

// Stand-in for the maker's gift-icon ad helper (com.example.app.ads.helper), which is not served.
// Ads are an outside service: no ad is loaded, so the gift animations stay hidden.
package com.example.app.ads.helper

import android.content.Context
import android.view.View
import com.airbnb.lottie.LottieAnimationView

object GiftIconHelper {
    fun loadGiftAd(fContext: Context, fivGiftIcon: LottieAnimationView, fivBlastIcon: LottieAnimationView) {
        fivGiftIcon.visibility = View.GONE
        fivBlastIcon.visibility = View.GONE
    }
}

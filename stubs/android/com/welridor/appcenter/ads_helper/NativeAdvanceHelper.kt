// Stand-in for the maker's native-ad helper (com.welridor.appcenter.ads_helper.NativeAdvanceHelper),
// which is not served. Ads are an outside service: no native ad loads, so the placeholder stays
// empty and hidden, and there is nothing to release.
package com.welridor.appcenter.ads_helper

import android.content.Context
import android.view.View
import android.widget.FrameLayout

object NativeAdvanceHelper {
    fun loadAd(fContext: Context, fFrameLayout: FrameLayout) {
        fFrameLayout.removeAllViews()
        fFrameLayout.visibility = View.GONE
    }

    fun onDestroy() {}
}

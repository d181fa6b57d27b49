/*
 * Context extensions shared by the demo screens: inflater and screen-size shortcuts, opening an
 * app's store page, and deciding from a stored counter whether to offer the rate dialog.
 */
package com.welridor.lock.screen.letter.signature.pattern.demo

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import com.welridor.appcenter.utils.SharedPrefs

const val keyCountMainActivity = "keyCountMainActivity"

val Context.inflater: LayoutInflater get() = LayoutInflater.from(this)

val Context.displayWidth: Int get() = this.resources.displayMetrics.widthPixels
val Context.displayHeight: Int get() = this.resources.displayMetrics.heightPixels

fun Context.openInPlayStore(pkgName: String) {
    try {
        // The market scheme needs a store app. When none handles it, the ActivityNotFoundException
        // path opens the web URL for the same package.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkgName")))
    } catch (exception: ActivityNotFoundException) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$pkgName")
            )
        )
    }
}

fun Context.isNeedToOpenRateDialog(fKey: String): Boolean {
    var isNeedToShowRateDialog = false
    if (SharedPrefs.contain(this, fKey)) {
        // A count at or above 4 is clamped back to 4, for example 7 becomes 4. The result is then
        // true only if "IsGiveRate" is absent, a key NewRateDialog writes once a face is picked. A
        // missing key or a count below 4 returns false.
        if (SharedPrefs.getInt(this, fKey) >= 4) {
            SharedPrefs.save(this, fKey, 4)
            isNeedToShowRateDialog = !SharedPrefs.contain(this, "IsGiveRate")
        }
    }

    return isNeedToShowRateDialog
}

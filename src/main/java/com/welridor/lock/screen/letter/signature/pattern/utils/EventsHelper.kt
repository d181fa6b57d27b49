/*
 * Logs a Firebase Analytics event under the given name, with one string parameter whose key and
 * value both equal that name.
 */
package com.welridor.lock.screen.letter.signature.pattern.utils

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object EventsHelper {
    fun Context.addEvent(eventName: String) {
        val firebaseAnalytics: FirebaseAnalytics =
            FirebaseAnalytics.getInstance(this)
        val params = Bundle()
        params.putString(eventName, eventName)
        firebaseAnalytics.logEvent(eventName, params)
    }
}

/*
 * Every accessor opens the same private "gesture_prefs" file through prefs(), so a value written
 * by any method here is visible to all the others. Writes use apply(), which updates the in-memory
 * copy at once and saves to disk in the background, so a read right after a write already sees the
 * new value. The tap flags default to false when never set.
 */
package com.welridor.lock.screen.letter.signature.pattern.common

import android.content.Context
import android.content.SharedPreferences

/**
 * Per-app data: the double-tap service flags, each app's gesture image (key = package name,
 * value = Base64 PNG), "gestureFileName" (Gson list of package names), "Notification_Access"
 * and "AllowAutoStart".
 */
object SharedPrefsClass {
    /**
     * These are the stored key names for the tap-service flags. Renaming one would orphan any
     * value already saved under the old name.
     */
    private const val TAP_LOCK = "tap_service_lock"
    private const val TAP_UNLOCK = "tap_service_unlock"
    private const val TAP_HOME_FROM_SCREEN = "tap_home_from_screen"

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences("gesture_prefs", Context.MODE_PRIVATE)

    /**
     * contain() tells a key that was never set apart from one stored with a default-looking value
     * such as false.
     */
    @JvmStatic
    fun contain(context: Context, key: String): Boolean = prefs(context).contains(key)

    @JvmStatic
    fun getString(context: Context, key: String, defValue: String?): String? =
        prefs(context).getString(key, defValue)

    @JvmStatic
    fun setString(context: Context, key: String, value: String?) =
        prefs(context).edit().putString(key, value).apply()

    @JvmStatic
    fun removeKey(context: Context, key: String) = prefs(context).edit().remove(key).apply()

    @JvmStatic
    fun saveBoolean(context: Context, key: String, value: Boolean) =
        prefs(context).edit().putBoolean(key, value).apply()

    @JvmStatic
    fun getBoolean(context: Context, key: String, defValue: Boolean): Boolean =
        prefs(context).getBoolean(key, defValue)

    @JvmStatic
    fun getTapServiceLockStatus(context: Context): Boolean = getBoolean(context, TAP_LOCK, false)

    @JvmStatic
    fun setTapServiceLockStatus(context: Context, value: Boolean) = saveBoolean(context, TAP_LOCK, value)

    @JvmStatic
    fun getTapServiceUnLockStatus(context: Context): Boolean = getBoolean(context, TAP_UNLOCK, false)

    @JvmStatic
    fun setTapServiceUnLockStatus(context: Context, value: Boolean) = saveBoolean(context, TAP_UNLOCK, value)

    /** When on, only touches on the home screen count as taps; off by default. */
    @JvmStatic
    fun getTapHomeFromScreen(context: Context): Boolean = getBoolean(context, TAP_HOME_FROM_SCREEN, false)
}

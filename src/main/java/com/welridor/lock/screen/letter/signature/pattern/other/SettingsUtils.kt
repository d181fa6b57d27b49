package com.welridor.lock.screen.letter.signature.pattern.other

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings: the lock-screen switches (KEY_ENABLE_LOCKSCREEN, KEY_ENABLE_SOUND,
 * KEY_ENABLE_VIBRATION, KEY_QUICK_UNLOCK, KEY_SHOW_LIVEWALLPAPER, ENABLE_GESTURE, PreviewScreen,
 * SetNewGesture), the recovery PIN, the lock background and the clock style.
 * init() runs once from GestureApplication.onCreate.
 */
object SettingsUtils {
    const val KEY_RECOVERY_PASSCODE = "KEY_RECOVERY_PASSCODE"
    const val KEY_LOCK_BACKGROUND = "KEY_LOCK_BACKGROUND"
    const val KEY_CLOCK_STYLE = "KEY_CLOCK_STYLE"

    private lateinit var prefs: SharedPreferences

    @JvmStatic
    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences("settings", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun getString(key: String, defValue: String?): String? = prefs.getString(key, defValue)

    @JvmStatic
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    @JvmStatic
    fun getInt(key: String, defValue: Int): Int = prefs.getInt(key, defValue)

    @JvmStatic
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    /** The recovery PIN, or null until one is set. */
    @JvmStatic
    fun getRecoveryPasscode(): String? = prefs.getString(KEY_RECOVERY_PASSCODE, null)

    @JvmStatic
    fun setRecoveryPasscode(passcode: String) = putString(KEY_RECOVERY_PASSCODE, passcode)
}

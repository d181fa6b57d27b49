package com.welridor.lock.screen.letter.signature.pattern.jsonparsing

import android.content.Context
import com.google.gson.Gson
import com.welridor.lock.screen.letter.signature.pattern.retrofit.model.ForceUpdateModel

private const val PREFS_FORCE_UPDATE = "force_update"
private const val KEY_FORCE_UPDATE = "force_update_json"

/** Keeps the force-update server's last JSON answer. */
fun saveForceUpdate(context: Context, json: String) {
    context.getSharedPreferences(PREFS_FORCE_UPDATE, Context.MODE_PRIVATE).edit()
        .putString(KEY_FORCE_UPDATE, json).apply()
}

/** The stored answer parsed with Gson, or null when none is stored. */
fun getForceUpdate(context: Context): ForceUpdateModel? {
    val json = context.getSharedPreferences(PREFS_FORCE_UPDATE, Context.MODE_PRIVATE)
        .getString(KEY_FORCE_UPDATE, null) ?: return null
    return Gson().fromJson(json, ForceUpdateModel::class.java)
}

/*
 * Forwards each received broadcast to UpdateService with a "screen_state" extra that tells whether
 * the screen is off.
 */
package com.welridor.lock.screen.letter.signature.pattern.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class Receiver : BroadcastReceiver() {
    /**
     * For any other action, the value this instance already holds is sent unchanged.
     */
    private var screenOff = false
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_SCREEN_OFF) {
            screenOff = true
        } else if (intent.action == Intent.ACTION_SCREEN_ON) {
            screenOff = false
        }

        val serviceIntent = Intent(context, UpdateService::class.java)
        serviceIntent.putExtra("screen_state", screenOff)
        context.startService(serviceIntent)
    }
}

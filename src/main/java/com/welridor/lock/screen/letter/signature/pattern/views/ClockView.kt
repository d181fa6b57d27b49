package com.welridor.lock.screen.letter.signature.pattern.views

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.format.DateFormat
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.welridor.lock.screen.letter.signature.pattern.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Root of the clock styles (layout_clock_style1..6). Keeps its ClockTextView children on the
 * current time: timeh_view hours, timem_view minutes, am_view am/pm, date_view the date and
 * day_view the weekday. Hours follow the phone's 12/24-hour setting; am/pm is empty in 24-hour
 * mode. The time is updated when the view is shown and on every minute tick while it is attached.
 */
class ClockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val mTimeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateTime()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        updateTime()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val filter = IntentFilter(Intent.ACTION_TIME_TICK)
        filter.addAction(Intent.ACTION_TIME_CHANGED)
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        context.registerReceiver(mTimeReceiver, filter)
        updateTime()
    }

    override fun onDetachedFromWindow() {
        context.unregisterReceiver(mTimeReceiver)
        super.onDetachedFromWindow()
    }

    private fun updateTime() {
        val now = Date()
        val is24 = DateFormat.is24HourFormat(context)
        setPart(R.id.timeh_view, if (is24) "HH" else "hh", now)
        setPart(R.id.timem_view, "mm", now)
        setPart(R.id.am_view, if (is24) "" else "a", now)
        setPart(R.id.date_view, "dd MMMM", now)
        setPart(R.id.day_view, "EEEE", now)
    }

    private fun setPart(id: Int, pattern: String, now: Date) {
        findViewById<TextView>(id)?.text =
            if (pattern.isEmpty()) "" else SimpleDateFormat(pattern, Locale.getDefault()).format(now)
    }
}

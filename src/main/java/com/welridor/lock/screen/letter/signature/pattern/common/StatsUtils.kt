package com.welridor.lock.screen.letter.signature.pattern.common

import android.app.Activity
import android.app.AppOpsManager
import android.app.ProgressDialog
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import com.welridor.lock.screen.letter.signature.pattern.R

/**
 * Usage-access helpers for the double-tap service, and the progress dialog shown while app lists load.
 */
object StatsUtils {

    /**
     * True while usage access is needed (API 21+) and not yet granted to this app.
     */
    @JvmStatic
    fun IsUsageStatsRequired(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false
        }
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        // MODE_DEFAULT leaves the decision to the PACKAGE_USAGE_STATS permission.
        val granted = if (mode == AppOpsManager.MODE_DEFAULT) {
            context.checkCallingOrSelfPermission(android.Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED
        } else {
            mode == AppOpsManager.MODE_ALLOWED
        }
        return !granted
    }

    /**
     * The package most recently used within the last [interval] ms, or null when none was used.
     */
    @JvmStatic
    fun getPackageRunning(context: Context, interval: Long): String? {
        val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val now = System.currentTimeMillis()
        val stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - interval, now)
            ?: return null
        var topPackageName: String? = null
        var lastTimeUsed = 0L
        for (usageStats in stats) {
            if (usageStats.lastTimeUsed > lastTimeUsed) {
                lastTimeUsed = usageStats.lastTimeUsed
                topPackageName = usageStats.packageName
            }
        }
        return topPackageName
    }

    /**
     * A non-cancelable "please wait" dialog, already shown.
     */
    @JvmStatic
    fun createProgressDialog(activity: Activity): ProgressDialog {
        val progressDialog = ProgressDialog(activity)
        progressDialog.setMessage(activity.getString(R.string.please_wait))
        progressDialog.setCancelable(false)
        progressDialog.show()
        return progressDialog
    }
}

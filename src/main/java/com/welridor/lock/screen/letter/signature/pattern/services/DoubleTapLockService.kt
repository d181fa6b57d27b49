/*
 * Watches for double taps anywhere on screen and locks the device when they happen over a home
 * screen. onCreate adds a 2×2-pixel transparent overlay that receives touches outside its window.
 * Each touch flows through onTouch to onTap, which filters it with canHandleTouch and counts taps
 * in num_taps and last_Touch_Time. A second tap within 500 ms calls lockScreen if
 * isUserIsOnHomeScreen agrees. lockScreen either opens LockScreenActivity or locks through
 * DevicePolicyManager, depending on a saved flag, and the overlay stays attached until onDestroy
 * removes it.
 */
package com.welridor.lock.screen.letter.signature.pattern.services

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.ActivityManager
import android.app.Service
import android.app.admin.DevicePolicyManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Build
import android.os.IBinder
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.welridor.lock.screen.letter.signature.pattern.activity.ActivityBlank
import com.welridor.lock.screen.letter.signature.pattern.activity.LockScreenActivity
import com.welridor.lock.screen.letter.signature.pattern.common.SharedPrefsClass
import com.welridor.lock.screen.letter.signature.pattern.common.StatsUtils
import java.util.Locale

class DoubleTapLockService : Service(), View.OnTouchListener {
    /**
     * After onCreate this is the same object as blankImage; it carries the touch listener and is
     * the window added to WindowManager.
     */
    private var hidden_View: ImageView? = null
    private var blankImage: ImageView? = null
    private var wm: WindowManager? = null
    /**
     * 0 before a first tap and 1 while waiting for the second; set back to 0 once a double tap is
     * recognised.
     */
    @Volatile
    private var num_taps: Int = 0
    /**
     * Time in ms of the tap that opened the current attempt, measured against the next tap.
     */
    @Volatile
    private var last_Touch_Time: Long = 0
    /**
     * Built once in onCreate, so home apps installed later are not in it; the !! uses in the tap
     * path rely on onCreate having run.
     */
    private var current_exclusion_sList: List<String>? = null
    /**
     * Written by the layout listener in onCreate when the visible frame is shorter than the root
     * view by more than 15%.
     */
    private var isKeyBoardShowing: Boolean = false

    private var is_Foreground: Boolean = false

    companion object {
        private const val TOUCH_DELAY = 200

        @Volatile
        var isEnabled = false
        /**
         * Once another component sets this, the next ACTION_DOWN or ACTION_OUTSIDE touch is
         * rejected by canHandleTouch, which clears it again, so each set skips one touch.
         */
        var user_typing = false
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Returning false leaves every event unconsumed; onTap does its own filtering by action.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        onTap(motionEvent)
        return false
    }


    fun isSoftKeyBoardVisible(): Boolean {
        val inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // True while an input method is attached to a text field that accepts input.
        return inputMethodManager.isAcceptingText()
    }

    // The package most recently used in the last hour is inspected; the running process list
    // holds only this app's own processes.
    fun isUserIsOnHomeScreen(): Boolean {
        var inHomeScreen = false
        val topPackageName = StatsUtils.getPackageRunning(this, (1000 * 60 * 60).toLong())
        if (topPackageName != null) {
            // Example: a home app's package passes, while this app's package and any ordinary
            // app's package give false.
            if (topPackageName != packageName && current_exclusion_sList!!.contains(topPackageName)) {
                Log.e("inHomeScreen", "isUserIsOnHomeScreen: true")
                inHomeScreen = true
            } else {
                Log.e("inHomeScreen", "isUserIsOnHomeScreen: false")
                inHomeScreen = false
            }
        }
        return inHomeScreen
    }


    private fun stopForegroundService() {
        if (is_Foreground) {
            stopForeground(true)
        }
    }

    // get all exclusions list -> own package and launcher list
    private fun getExclusionsList(): List<String> {
        val exclusion_list = ArrayList<String>()
        exclusion_list.add(packageName)
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        // Every activity that answers the HOME intent is counted, not only the default one, so a
        // package with several such activities appears more than once.
        val activities = packageManager.queryIntentActivities(intent, 0)
        for (i in activities.indices) {
            exclusion_list.add(activities[i].activityInfo.packageName)
        }
        return exclusion_list
    }

    private fun showHiddenView() {
        Log.e("DoubleTapLockScreen", "onCreate: DoubleTapLockScreen")
        // On Android O and later, overlays from apps use TYPE_APPLICATION_OVERLAY in place of
        // TYPE_SYSTEM_ALERT.
        var overlayWindowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            overlayWindowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        }
        // FLAG_WATCH_OUTSIDE_TOUCH reports touches elsewhere as ACTION_OUTSIDE.
        // FLAG_NOT_TOUCH_MODAL still lets those touches reach the windows behind, and
        // FLAG_NOT_FOCUSABLE leaves key input and the keyboard with other apps.
        val params: WindowManager.LayoutParams = WindowManager.LayoutParams(
            2,
            2,
            overlayWindowType,
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                    or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
            PixelFormat.TRANSLUCENT
        )

        params.gravity = Gravity.TOP or Gravity.LEFT

        wm!!.addView(hidden_View, params)
        hidden_View!!.visibility = View.VISIBLE
    }

    /**
     * Call only while the view is attached. It nulls hidden_View, so onDestroy and the layout
     * listener check for null first.
     */
    private fun hideHidden_View() {
        Log.e("hideHidden_View", "hideHidden_View: hideHidden_View")
        hidden_View!!.visibility = View.GONE
        wm!!.removeView(hidden_View)
        hidden_View = null
    }

    /**
     * Decides whether a touch counts toward a double tap. With the getTapHomeFromScreen setting
     * off, every touch counts. With it on, the path depends on the platform. On KitKat Watch or
     * older, or when StatsUtils.IsUsageStatsRequired is true, it is accepted through
     * ActivityBlank, the top task or isLauncherInForeground. Otherwise it uses the hour-long usage
     * lookup matched against the exclusion list.
     */
    private fun canHandleTouch(): Boolean {
        if (user_typing) {
            user_typing = false
            Log.v("accesbiliyt_double_tap", "user is tryping")
            Log.v("canHandleTouch", "user is tryping")
        } else if (SharedPrefsClass.getTapHomeFromScreen(this)) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH || StatsUtils.IsUsageStatsRequired(this)) {
                Log.v("canHandleTouch", "canHandleTouch2")
                if (ActivityBlank.activity_instance != null) {
                    return true
                }
                val ownAppOnTop = isOwnAppOnTop()
                Log.v("canHandleTouch", "canHandleTouch99")
                if (ownAppOnTop) {
                    return true
                }
                return isLauncherInForeground()

            } else {
                Log.v("canHandleTouch", "canHandleTouch3")
                val interval = (1000 * 60 * 60).toLong()

                val topPackageName = StatsUtils.getPackageRunning(this, interval)
                println(topPackageName)
                Log.v("canHandleTouch", "canHandleTouch00 $topPackageName")
                // A null package from the usage lookup rejects the touch.
                if (topPackageName == null) {
                    return false
                } else if (current_exclusion_sList!!.contains(topPackageName)) {
                    Log.v("canHandleTouch", "canHandleTouch4")
                    return true
                }
            }
        } else {
            Log.v("canHandleTouch", "canHandleTouch77")
            return true
        }
        return false
    }

    /**
     * Example: taps at 1000 and 1400 ms. The first sets num_taps to 1 and last_Touch_Time to 1000,
     * and the second sees 400 ≤ 500, resets both and tries to lock. A second tap at 1700 ms (700 >
     * 500) would instead become a new first tap at 1700.
     */
    private fun onTap(event: MotionEvent) {

        if ((event.action == MotionEvent.ACTION_OUTSIDE || event.action == MotionEvent.ACTION_DOWN) && canHandleTouch()) {
            if (num_taps == 0) {
                Log.e("onDoubleTap", "onTap: num_taps == 0")
                num_taps++
                last_Touch_Time = System.currentTimeMillis()
            } else {

                val now = System.currentTimeMillis()
                if (now - last_Touch_Time <= 500) {
                    // Reset before the lock check, so the next tap starts a fresh attempt whether
                    // or not the device locks.
                    num_taps = 0
                    last_Touch_Time = 0

                    Log.e("onDoubleTap", "onTap: on over LockScreen " + (now - last_Touch_Time))
                    // This check is separate from canHandleTouch's, so even with the setting off,
                    // a double tap inside an ordinary app does not lock.
                    if (isUserIsOnHomeScreen()) {
                        lockScreen()
                    }
                } else {
                    Log.e("onDoubleTap", "onTap: minus " + (now - last_Touch_Time))
                    num_taps = 1
                    last_Touch_Time = now
                }
            }

        } else {
            Log.e("onDoubleTap", "onTap: b and canHandleTouch banne false che")
        }
    }

    /**
     * Compares the package of the top running task with this app's, ignoring case; an empty task
     * list gives false.
     */
    protected fun isOwnAppOnTop(): Boolean {
        val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val tasks = am.getRunningTasks(1)
        return if (!tasks.isEmpty()) {
            val topActivity = tasks[0].topActivity
            topActivity!!.packageName.equals(packageName, ignoreCase = true)
        } else {
            false
        }
    }

    /**
     * Empty top name gives false. Otherwise the top package must equal the default home package,
     * ignoring case, except in the "android" case below.
     */
    fun isLauncherInForeground(): Boolean {
        val packageName = getTopPackageName(this)
        val launcherPackageName = getDefaultLauncherPackage(this)
        if (packageName.length != 0) {
            // "android" is the package of the system chooser that resolveActivity returns when no
            // default home app is set. The top name is then matched by text, so
            // "com.example.launcher" passes but "com.example.notes" does not.
            if (launcherPackageName.equals("android", ignoreCase = true)) {
                if (packageName.lowercase(Locale.getDefault()).contains(".home") || packageName.lowercase(Locale.getDefault())
                        .contains("launcher")
                ) {
                    Log.e("Check_E_F", "isLauncherInForeground: else if $packageName : $launcherPackageName")
                    return true
                } else {
                    Log.e("Check_E_F", "isLauncherInForeground: else  $packageName : $launcherPackageName")
                    return false
                }
            } else {
                Log.e("Check_E_F", "isLauncherInForeground: if $packageName : $launcherPackageName")
                return packageName.equals(launcherPackageName, ignoreCase = true)
            }
        }
        return false
    }

    /**
     * Resolves the HOME intent to the default home activity's package; the !! throws if nothing
     * resolves.
     */
    fun getDefaultLauncherPackage(c: Context): String {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        val resolveInfo =
            c.packageManager.resolveActivity(intent, PackageManager.MATCH_DIRECT_BOOT_AWARE)
        return resolveInfo!!.activityInfo.packageName
    }


    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    fun getTopPackageName(c: Context): String {
        val am = c.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val tasks = am.getRunningTasks(1)
        // An empty task list gives an empty name, as in isOwnAppOnTop.
        if (tasks.isEmpty()) return ""
        val topActivity = tasks[0].topActivity
        return topActivity!!.packageName
    }

    @SuppressLint("WrongConstant", "ClickableViewAccessibility")
    override fun onCreate() {
        super.onCreate()
        isEnabled = true
        Log.e("DoubleTapLockScreen", "onCreate: DoubleTapLockScreen")
        wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        current_exclusion_sList = getExclusionsList()
        // The view rejects its own touch events; touches still reach onTap because a View's
        // OnTouchListener runs before onTouchEvent.
        blankImage = object : AppCompatImageView(this@DoubleTapLockService) {
            override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
                return false
            }
        }

        hidden_View = blankImage!!
        hidden_View!!.setBackgroundColor(Color.TRANSPARENT)
        hidden_View!!.setOnTouchListener(this)
        val listener =
            ViewTreeObserver.OnGlobalLayoutListener {
                val r = Rect()
                (hidden_View ?: return@OnGlobalLayoutListener).getWindowVisibleDisplayFrame(r)
                val rootHeight = hidden_View!!.rootView.height
                val heightDiff = rootHeight - r.bottom
                // Example: root 2000 px and visible bottom 1200 give a diff of 800 > 300, so the
                // keyboard is showing; a bottom of 1950 gives 50, so it is not.
                isKeyBoardShowing = heightDiff > rootHeight * 0.15
            }
        hidden_View!!.viewTreeObserver.addOnGlobalLayoutListener(listener)
        // Added last, so the touch listener and layout listener are in place before the window
        // appears.
        showHiddenView()
    }

    override fun onDestroy() {
        super.onDestroy()
        isEnabled = false
        if (hidden_View != null) {
            hideHidden_View()
        }
        // stopForeground runs only when is_Foreground is true.
        stopForegroundService()
    }

    override fun onStart(intent: Intent?, startId: Int) {
        super.onStart(intent, startId)
    }

    @SuppressLint("WrongConstant")
    fun lockScreen() {
        // With the unlock-service setting on, the app's own lock screen is shown instead of the
        // system lock. FLAG_ACTIVITY_NEW_TASK is required because a Service has no task to start
        // an activity in.
        if (SharedPrefsClass.getTapServiceUnLockStatus(this)) {
            Log.e("onTapkdnndk", "onTap: Method In If")
            val lockIntent = Intent(this, LockScreenActivity::class.java)
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(lockIntent)
        } else {
            Log.e(
                "onTap",
                "onTap: Method In Out"
            )
            Log.e(
                "onTapkdnndk",
                "onTap: Method In  IN isSoftKeyBoardVisible"
            )
            val devicePolicyManager = getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
            // lockNow requires this app to be an active device admin with the force-lock policy,
            // otherwise it throws SecurityException.
            devicePolicyManager.lockNow()
            stopService(Intent(this, DoubleTapUnLockService::class.java))
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // We want this service to continue running until it is explicitly
        // stopped, so return sticky.
        return START_STICKY
    }

}

/*
 * Shows the lock screen's settings and keeps them in step with stored flags. Each setting is a
 * pair of on/off switch views, with exactly one of the pair visible; clicks flip the pair and
 * write the flag back through SettingsUtils or SharedPrefsClass. On start, initView checks for a
 * saved gesture file, a recovery passcode and storage plus camera access, and if any is missing it
 * runs a setup chain: storage and camera, then gesture creation, then PIN, then the auto-start
 * screen. The double-tap lock needs both device admin and usage access, and each system screen
 * reports back through onActivityResult by request code. init must run before NavigationCheck,
 * enable_Status1 or UnInstallGuidance, because they dereference the policy manager and component
 * it assigns.
 */
package com.welridor.lock.screen.letter.signature.pattern.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.gesture.GestureLibraries
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.example.app.appcenter.MoreApps
import com.example.jdrodi.utilities.toast
import com.welridor.lock.screen.letter.signature.pattern.R
import com.welridor.lock.screen.letter.signature.pattern.base.BaseBindingActivity
import com.welridor.lock.screen.letter.signature.pattern.common.SharedPrefsClass
import com.welridor.lock.screen.letter.signature.pattern.common.StatsUtils
import com.welridor.lock.screen.letter.signature.pattern.databinding.ActivitySettingsBinding
import com.welridor.lock.screen.letter.signature.pattern.inapp.AdsManager
import com.welridor.lock.screen.letter.signature.pattern.inapp.InAppPurchaseHelper
import com.welridor.lock.screen.letter.signature.pattern.inapp.showPurchaseAlert
import com.welridor.lock.screen.letter.signature.pattern.inapp.showPurchaseSuccess
import com.welridor.lock.screen.letter.signature.pattern.other.SettingsUtils
import com.welridor.lock.screen.letter.signature.pattern.rateandfeedback.displayExitDialog
import com.welridor.lock.screen.letter.signature.pattern.receiver.MyAdminReceiver
import com.welridor.lock.screen.letter.signature.pattern.services.DoubleTapLockService
import com.welridor.lock.screen.letter.signature.pattern.services.LockStateService
import com.welridor.lock.screen.letter.signature.pattern.services.ScreenLockService
import com.welridor.lock.screen.letter.signature.pattern.services.UpdateService

import java.io.File

/**
 * Implements OnPurchased so InAppPurchaseHelper can report billing outcomes straight back to this
 * screen. It also works as the click listener for every view registered in initViewListener.
 */
class SettingsActivity : BaseBindingActivity<ActivitySettingsBinding>()  , InAppPurchaseHelper.OnPurchased{


    /**
     * One debounce timestamp shared by the remove-ads button, the share button and onItemClicked.
     * A tap on any of them within 1500 ms of a tap on another is dropped, e.g. share at 5000 ms
     * and then remove-ads at 6200 ms gives an elapsed time of 1200, which is ignored.
     */
    private var mLastClickTime: Long = 0

    private val REQUEST_VERIFY_OPEN_SECURITY = 12
    /**
     * Request code for the gesture check started when the user turns the lock screen off;
     * onActivityResult only writes the disabled state when this check returns RESULT_OK.
     */
    private val REQUEST_VERIFY_DIABLELOCK = 14
    /**
     * Carries intent from the double-tap switch into NavigationCheck: 1 marks the tap-to-lock
     * flag, 2 marks the tap-to-unlock flag, and enable_Status1 resets it to -1 once a pass has
     * finished.
     */
    var counter = -1


    /**
     * Receives the PIN setup result. On RESULT_OK it enables the lock screen, restarts this
     * activity with no transition so initView rebuilds every switch from the stored flags, then
     * moves on to the one-time auto-start step. Any other result relaunches PIN setup, so setup
     * cannot move on until a passcode is saved.
     */
    private val getPassCodePermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { activityResult: ActivityResult ->
            if (activityResult.resultCode == RESULT_OK) {
                SettingsUtils.putBoolean("KEY_ENABLE_LOCKSCREEN", true)
                finish()
                startActivity(Intent(this@SettingsActivity, SettingsActivity::class.java))
                overridePendingTransition(0, 0)
                allowAutoStartPermission()
            } else {
                startSetPinActivity()
            }
        }

    /**
     * Receives the gesture creation result started by startSetGestureActivity. Success moves on to
     * PIN setup through the launcher above; any other result reopens gesture creation, so the
     * chain runs gesture, then PIN, then auto-start.
     */
    private val getPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { activityResult: ActivityResult ->
            if (activityResult.resultCode == RESULT_OK) {
                getPassCodePermissionLauncher.launch(
                    Intent(
                        this@SettingsActivity,
                        PINActivity::class.java
                    )
                )
            } else {
                startSetGestureActivity()
            }
        }

    /**
     * Receives the result from the notification access settings opened by getNotiPer. RESULT_OK
     * goes straight to the auto-start step; otherwise the flow falls back to the storage and
     * camera check on API 23 and later, or to the next setup step on older releases.
     */
    private val getNotiLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
        Log.e(TAG, "getNotiLauncher: ")
        if  (result.resultCode == Activity.RESULT_OK ){
            Log.e(TAG, "getNotiLauncher: noti-done, next:autoStart")
            allowAutoStartPermission()
        }
        else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getStorageCamPermis()
            } else {
                getAllExtraPermissions()
            }
        }
    }

    private val shareMessage = "The gesture lock screen is the best way to secure your data and your phone with gesture or password. Check out the Apps at https://play.google.com/store/apps/details?id=com.welridor.lock.screen.letter.signature.pattern. Download and give us a review of Gesture Lock."

    /**
     * Holds the UpdateService intent most recently built by startBgService.
     */
    var mServiceIntent: Intent? = null
    /**
     * Set when addOverlay sends the user to the overlay settings for a preview, and cleared when
     * that result comes back under OVERLAY_PERMISSION_CODE.
     */
    private var askedForOverlayPermission = false

    private var isUsageStats = false

    /**
     * Refreshed by init, NavigationCheck and enable_Status1 from the policy manager, so a cached
     * value can lag behind the system until one of them runs again.
     */
    private var isAdmin = false
    /**
     * Both of these are assigned in init; later reads use !!, so they must not run before init.
     */
    private var mDevicePolicyManager: DevicePolicyManager? = null
    private var mComponentName: ComponentName? = null

    /**
     * Mirrors the stored ENABLE_GESTURE flag, or the state the user just asked for while a gesture
     * click is being handled.
     */
    private var gesture: Boolean = false

    /**
     * The lock screen state the current click asks for, compared against the stored
     * KEY_ENABLE_LOCKSCREEN before anything is written.
     */
    private var isEnableLockScreen = false


    override fun  setBinding():ActivitySettingsBinding{
        return  ActivitySettingsBinding.inflate(layoutInflater)
    }


    override fun getActivityContext(): AppCompatActivity {
       return this
    }

    /**
     * Startup order matters here: billing is set up first, the setup check may open the permission
     * dialog, the services start, and then the views are synced from the stored flags.
     */
    override fun initView() {
        super.initView()

        SettingsUtils.init(applicationContext)

        // Billing is only set up while ads are still shown, with this activity passed as the
        // OnPurchased listener for the result callbacks.
        if (AdsManager(this).isNeedToShowAds())
        {
            InAppPurchaseHelper.instance!!
                .initBillingClient(this, this)
        }

        Log.e(TAG, "initView: isNotificationServiceEnabled:"+isNotificationServiceEnabled() )
        Log.e(TAG, "initView: CheckThings::GestureLibraries:"+GestureLibraries.fromFile(File(filesDir, "gesture.lock")).load())

        if (SettingsUtils.getRecoveryPasscode() == null)
            Log.e(TAG, "initView: CheckThings::recoveryPasscode: null" )
        else
            Log.e(TAG, "initView: CheckThings::recoveryPasscode: not null" )
        Log.e(TAG, "initView: CheckThings::NOTI_ACCESS:"+SharedPrefsClass.contain(
            mActivity,
            "Notification_Access"
        ) )

        // Setup is needed if the gesture file fails to load, no recovery passcode is stored, or
        // either permission is missing. PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so
        // the sum is 0 only when both are granted; for example granted plus denied gives -1, which
        // is not 0.
        if (!GestureLibraries.fromFile(File(filesDir, "gesture.lock")).load()
            || SettingsUtils.getRecoveryPasscode() == null
            || (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
                + ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA)) != PackageManager.PERMISSION_GRANTED
        ) {
            Log.e(TAG, "initView: permissions needed")
            showPermissionDialog()
        }

        // Runs on every start, even while the setup dialog is still waiting, so the lock state and
        // update services are always asked to start.
        startBgService(mActivity)

        // initViewAction calls init itself and init runs again here; each pass rereads admin and
        // usage state and resets the double-tap switches.
        initViewAction()

        init()

    }

    /**
     * Rebuilds every switch pair, subtitle and icon from the stored flags. Where no flag is
     * stored, the defaults apply: lock screen off, sound on, quick unlock on, vibration on, live
     * wallpaper off, gesture off.
     */
    override fun initViewAction() {
        init()

        // The guide row is shown only on devices whose manufacturer string matches this one value,
        // ignoring case.
        if(Build.MANUFACTURER.equals("xiaomi", ignoreCase = true))
            mBinding.rlMiUserGuide.visibility = View.VISIBLE
        else
            mBinding.rlMiUserGuide.visibility = View.GONE

        val enable = SettingsUtils.getBoolean("KEY_ENABLE_LOCKSCREEN", false)
        Log.e("onCheckChaanged", "initViewAction: $enable")
        // While the lock screen is stored as enabled, each sync restarts LockStateService and
        // sends ENABLED; setPackage limits the broadcast to this app's own receivers.
        if (enable) {
            startService(Intent(this@SettingsActivity, LockStateService::class.java))
            sendBroadcast(Intent("ENABLED").setPackage(packageName))
        }
        // The lock switch is two views: the "on" view is visible when the flag is true and the
        // "off" view otherwise. Clicking the visible view asks for the opposite state.
        mBinding.switchOnLock.visibility=if (enable) View.VISIBLE else View.GONE
        mBinding.switchOffLock.visibility=if (enable) View.GONE else View.VISIBLE
        Log.e("onCheckChaanged1", "initViewAction: $enable")
        mBinding.tvLockSubtitle.setText(if (enable) R.string.s_lockscreen_enabled else R.string.s_lockscreen_disabled)
        mBinding.image0.setImageResource(if (enable) R.drawable.ic_lockenable_icon else R.drawable.ic_lockdisable_icon)

        val sound = SettingsUtils.getBoolean("KEY_ENABLE_SOUND", true)
        mBinding.checkSound.setChecked(sound)
        mBinding.tvSoundSubtitle.setText(if (SettingsUtils.getBoolean("KEY_ENABLE_SOUND", true)) R.string.s_on else R.string.s_off)


        mBinding.checkRelEmergency.setChecked(SettingsUtils.getBoolean("KEY_QUICK_UNLOCK", true))


        mBinding.tvEmergencySubtitle.setText(if (SettingsUtils.getBoolean("KEY_QUICK_UNLOCK", true)) R.string.s_enabled else R.string.s_disabled)
        Log.e("CheckVibrationBoolean", "initViewAction: ${SettingsUtils.getBoolean("KEY_ENABLE_VIBRATION", true)}")

        mBinding.tvVibrationSubtitle.setText(if (SettingsUtils.getBoolean("KEY_ENABLE_VIBRATION", true)) R.string.s_on else R.string.s_off)


        if(SettingsUtils.getBoolean("KEY_ENABLE_VIBRATION", true)){
            mBinding.switchOffVibration.visibility=View.GONE
            mBinding.switchOnVibration.visibility=View.VISIBLE
        }else{
            mBinding.switchOffVibration.visibility=View.VISIBLE
            mBinding.switchOnVibration.visibility=View.GONE
        }

        if (SettingsUtils.getBoolean("KEY_ENABLE_SOUND", true))
        {
            Log.e("mBinding.switchOnSound", "initViewAction: VISIBLE")
            mBinding.switchOffSound.visibility=View.GONE
            mBinding.switchOnSound.visibility=View.VISIBLE
        }
        else
        {
            Log.e("mBinding.switchOnSound", "initViewAction: GONE")
            mBinding.switchOnSound.visibility=View.GONE
            mBinding.switchOffSound.visibility=View.VISIBLE
        }
        val live_wallpaper = SettingsUtils.getBoolean("KEY_SHOW_LIVEWALLPAPER", false)
        mBinding.checkLivewallpaper.setChecked(live_wallpaper)

        gesture = (SettingsUtils.getBoolean("ENABLE_GESTURE", false))
        Log.e("check_gesture", "initViewAction: $gesture")

       mBinding.switchOffGesture.visibility=if (gesture) View.GONE else View.VISIBLE
        mBinding.switchOnGesture.visibility=if (gesture) View.VISIBLE else View.GONE

        // Greys out the security row and updates the gesture icon and subtitle to match the stored
        // gesture flag.
        enabled(gesture)

        // The listeners are attached only after the checked states are set, so these programmatic
        // setChecked calls do not echo writes back into the stored flags.
        mBinding.checkLivewallpaper.setOnCheckedChangeListener(LiveWallPaperHandle())
        mBinding.checkRelEmergency.setOnCheckedChangeListener(QuickUnlock())


    }

    /**
     * Sends each of these views' clicks to onClick, which tells them apart by id.
     */
    override fun initViewListener() {
        super.initViewListener()
        mBinding.ivRemoveAds.setOnClickListener(this)
        mBinding.ivShareApp.setOnClickListener(this)
        mBinding.relIntruder.setOnClickListener(this)
        mBinding.switchOffLock.setOnClickListener(this)
        mBinding.switchOnLock.setOnClickListener(this)
        mBinding.switchOffVibration.setOnClickListener(this)
        mBinding.switchOnVibration.setOnClickListener(this)
        mBinding.switchOffSound.setOnClickListener(this)
        mBinding.switchOnSound.setOnClickListener(this)
        mBinding.switchOnGesture.setOnClickListener(this)
        mBinding.switchOffGesture.setOnClickListener(this)
        mBinding.switchOnDoubleTap.setOnClickListener(this)
        mBinding.switchOffDoubleTap.setOnClickListener(this)
        mBinding.relCreateGesture.setOnClickListener(this)
        mBinding.rlUnInstallGuide.setOnClickListener(this)
        mBinding.rlDoubleTap.setOnClickListener(this)
        mBinding.rlMiUserGuide.setOnClickListener(this)
        mBinding.rlEnableLockScreen.setOnClickListener(this)
        mBinding.rlEnableVibration.setOnClickListener(this)
        mBinding.rlEnableSound.setOnClickListener(this)
        mBinding.appCenter.setOnClickListener(this)

    }

    /**
     * Opens gesture creation through getPermissionLauncher, so its result leads into PIN setup or
     * a retry.
     */
    private fun startSetGestureActivity() {
        val intent = Intent(this, GestureLockActivity::class.java)
        intent.putExtra("fromWhere", "ConfigurationActivity")
        getPermissionLauncher.launch(intent)
    }

    /**
     * Opens PIN setup through getPassCodePermissionLauncher, whose success ends setup by enabling
     * the lock screen.
     */
    private fun startSetPinActivity() {
        getPassCodePermissionLauncher.launch(Intent(this, PINActivity::class.java))
    }

/**
 * Rechecks both double-tap prerequisites. A missing admin opens the system add-admin screen with
 * an explanation, and a needed usage grant opens usage access settings; both can open in one call.
 * Only when admin is active and usage access is no longer needed does it store the flag chosen by
 * counter and refresh the switch through enable_Status1. For example, with counter 1 the lock flag
 * becomes true, so enable_Status1 shows the "on" switch and starts DoubleTapLockService.
 */
private fun NavigationCheck() {
    isAdmin = mDevicePolicyManager!!.isAdminActive(mComponentName!!)
    isUsageStats = StatsUtils.IsUsageStatsRequired(this)
    if (!isAdmin) {
        val intent = Intent("android.app.action.ADD_DEVICE_ADMIN")
        intent.putExtra("android.app.extra.DEVICE_ADMIN", mComponentName)
        intent.putExtra("android.app.extra.ADD_EXPLANATION", resources.getString(R.string.description))
        startActivityForResult(intent, REQUEST_CODE)
    }
    if (isUsageStats) {
        val intent = Intent("android.settings.USAGE_ACCESS_SETTINGS")
        startActivityForResult(intent, USAGE_REQUEST_CODE)
    }
    if (isAdmin && !isUsageStats) {
        if (counter == 2) {
            SharedPrefsClass.setTapServiceUnLockStatus(this, true)

        } else if (counter == 1) {
            SharedPrefsClass.setTapServiceLockStatus(this, true)


        }

         enable_Status1()

    }
}

    /**
     * Gets the device policy manager and the admin component for MyAdminReceiver, then syncs the
     * double-tap switch. When either prerequisite is missing, both tap flags are cleared and the
     * service is stopped, so a stored "on" can never outlast a revoked admin or usage grant.
     */
    private fun init() {



        mDevicePolicyManager =
            getSystemService(DEVICE_POLICY_SERVICE) as DevicePolicyManager?
        mComponentName = ComponentName(
            this,
            MyAdminReceiver::class.java
        )
        isAdmin = mDevicePolicyManager!!.isAdminActive(mComponentName!!)
        isUsageStats = StatsUtils.IsUsageStatsRequired(this)
        if (isAdmin && !isUsageStats) {
            if (SharedPrefsClass.getTapServiceLockStatus(this)) {
                mBinding.switchOnDoubleTap.visibility=View.VISIBLE
                mBinding.switchOffDoubleTap.visibility=View.GONE

                startService(Intent(this, DoubleTapLockService::class.java))
            } else {
                mBinding.switchOnDoubleTap.visibility=View.GONE
                mBinding.switchOffDoubleTap.visibility=View.VISIBLE
            }
        } else {
            SharedPrefsClass.setTapServiceLockStatus(this, false)
            SharedPrefsClass.setTapServiceUnLockStatus(this, false)
            stopService(Intent(this, DoubleTapLockService::class.java))
        }
    }

    /**
     * Below API 23 this does nothing. From API 23 on, when this package cannot draw overlays, it
     * opens the overlay settings page for this package under OVERLAY_PERMISSION_REQ_CODE;
     * onActivityResult calls it again for as long as the grant is still missing.
     */
    private fun checkPerms() {
        /*On After android M (6.0) we have to check ACTION_MANAGE_OVERLAY_PERMISSION settings*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(mActivity)) {
                val myIntent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:$packageName")
                )
                startActivityForResult(myIntent, OVERLAY_PERMISSION_REQ_CODE)
            }
        }
    }

    /**
     * Each branch either handles its click and returns, or assigns mIntent and falls through to
     * the single startActivity at the end; Kotlin's definite assignment check means mIntent is
     * always set when that call is reached.
     */
    override fun onClick(v: View) {

        val mIntent: Intent
        when (v.id) {
            R.id.rel_intruder -> {
               Log.e(TAG, "onClick: rel_intruder" )
                // Without storage access, a permission request is started and the click ends, so
                // the list only opens on a later tap after the grant.
                if (!checkAndRequestPermissions(STORAGE_PERMISSION_CODE))
                    return
                mIntent = Intent(this, IntruderListActivity::class.java)
            }
            R.id.ivRemoveAds ->{
                val thisTime: Long = SystemClock.uptimeMillis()
                val timeElapsed = thisTime - mLastClickTime
                mLastClickTime = thisTime
                // The timestamp is updated even for a rejected tap, so tapping every second keeps
                // the button blocked: each gap of 1000 ms is at or below 1500.
                if (timeElapsed <= MIN_CLICK_INTERVAL) {
                    return
                }
                purchaseItem()
                return
            }
            R.id.ivShareApp -> {
                val thisTime: Long = SystemClock.uptimeMillis()
                val timeElapsed = thisTime - mLastClickTime
                mLastClickTime = thisTime
                if (timeElapsed <= MIN_CLICK_INTERVAL) {
                    return
                }
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Gesture Lock")
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                mIntent = Intent.createChooser(shareIntent, "choose one")
            }
            // Turning the lock off changes neither the stored flag nor the switch here. It sends
            // DISABLED and asks for the gesture under REQUEST_VERIFY_DIABLELOCK, and
            // onActivityResult flips the switch and stores false only on RESULT_OK.
            R.id.switchOnLock -> {
                isEnableLockScreen = false
                val enable = SettingsUtils.getBoolean("KEY_ENABLE_LOCKSCREEN", false)
                Log.e("onCheckedChanged", "onCheckedChanged: $isEnableLockScreen : $enable");

                startService(Intent(mActivity, LockStateService::class.java))
                mActivity.sendBroadcast(Intent("DISABLED").setPackage(mActivity.packageName))

                val intent = Intent(mActivity, GestureLockActivity::class.java)
                intent.putExtra("fromWhere", "Settings")
                intent.putExtra("verify_n_create", false)
                mActivity.startActivityForResult(intent, REQUEST_VERIFY_DIABLELOCK)

                return
            }

            // Turning the lock on: the switch flips right away, and the flag is written only when
            // it differs from what is stored. For example, stored false and target true stores
            // true and takes the ENABLED path below; if true is already stored, ENABLED is simply
            // sent again.
            R.id.switchOffLock -> {


                isEnableLockScreen = true
                if (mBinding.switchOffLock.visibility==View.VISIBLE) {
                mBinding.switchOnLock.visibility=View.VISIBLE
                mBinding.switchOffLock.visibility=View.GONE
                }
                var enable = SettingsUtils.getBoolean("KEY_ENABLE_LOCKSCREEN", false)
                Log.e("onCheckedChanged", "onCheckedChanged: $isEnableLockScreen : $enable");

                mBinding.tvLockSubtitle.setText(if (isEnableLockScreen) R.string.s_lockscreen_enabled else R.string.s_lockscreen_disabled)

                if (isEnableLockScreen != enable) {
                    mBinding.image0.setImageResource(if (isEnableLockScreen) R.drawable.ic_lockenable_icon else R.drawable.ic_lockdisable_icon)
                    if (!isEnableLockScreen && SettingsUtils.getBoolean("ENABLE_GESTURE", false)
                    ) {
                        val intent = Intent(mActivity, GestureLockActivity::class.java)
                        intent.putExtra("fromWhere", "Settings")
                        intent.putExtra("verify_n_create", false)
                        mActivity.startActivityForResult(intent, REQUEST_VERIFY_DIABLELOCK)
                        return
                    }
                    Log.e(
                        "onCheckedChanged",
                        " switchOffLock onCheckedChanged:  == isEnableLockScreen $enable"
                    );
                    SettingsUtils.putBoolean("KEY_ENABLE_LOCKSCREEN", isEnableLockScreen)
                    enable = isEnableLockScreen
                }


                // By this point enable holds the state now stored, either the original value or
                // the one just written.
                if (enable) {

                    Log.e(
                        "onCheckedChanged",
                        " switchOffLock onCheckedChanged:  == IF $enable"
                    );

                    startService(Intent(mActivity, LockStateService::class.java))

                    mActivity.sendBroadcast(
                        Intent("ENABLED")
                            .setPackage(mActivity.packageName)
                    )
                } else {

                    mActivity.sendBroadcast(
                        Intent("DISABLED")
                            .setPackage(mActivity.packageName)
                    )
                }
                return
            }
            // The stored vibration flag and the subtitle are written whether or not the visibility
            // swap ran.
            R.id.switchOnVibration -> {
                if (mBinding.switchOnVibration.visibility==View.VISIBLE){
                    mBinding.switchOffVibration.visibility=View.VISIBLE
                    mBinding.switchOnVibration.visibility=View.GONE
                }
                SettingsUtils.putBoolean("KEY_ENABLE_VIBRATION", false)
                mBinding.tvVibrationSubtitle.setText(R.string.s_off)
                return
            }

            R.id.switchOffVibration -> {
                if (mBinding.switchOffVibration.visibility==View.VISIBLE){
                    mBinding.switchOffVibration.visibility=View.GONE
                    mBinding.switchOnVibration.visibility=View.VISIBLE
                }

                SettingsUtils.putBoolean("KEY_ENABLE_VIBRATION", true)
                mBinding.tvVibrationSubtitle.setText(R.string.s_on)
                return
            }

            // Unlike the vibration switch, the sound flag is only written when the "on" view was
            // actually visible.
            R.id.switchOnSound -> {
                if (mBinding.switchOnSound.visibility==View.VISIBLE){
                    mBinding.switchOffSound.visibility=View.VISIBLE
                    mBinding.switchOnSound.visibility=View.GONE

                    SettingsUtils.putBoolean("KEY_ENABLE_SOUND", false)
                    mBinding.tvSoundSubtitle.setText(R.string.s_off)
                }


                return
            }

            R.id.switchOffSound -> {
                if (mBinding.switchOffSound.visibility==View.VISIBLE){
                    mBinding.switchOffSound.visibility=View.GONE
                    mBinding.switchOnSound.visibility=View.VISIBLE
                }

                SettingsUtils.putBoolean("KEY_ENABLE_SOUND", true)
                mBinding.tvSoundSubtitle.setText(R.string.s_on)
                return
            }

            // Opens the dialog that can remove this app's device admin.
            R.id.rlUnInstallGuide ->{

                UnInstallGuidance(mActivity)
                return
            }


            R.id.relCreateGesture -> mIntent = Intent(
                mActivity,
                SetGestureActivity::class.java
            )

            // Opens the more-apps screen, passing this package name, the share text and the
            // primary theme colour.
            R.id.appCenter -> {
                MoreApps
                    .with(mActivity)
                    .setAppPackageName(mActivity.packageName)
                    .setShareMessage(shareMessage)
                    .setTextColor(Color.BLACK)
                    .setThemeColor(resources.getColor(R.color.colorPrimary))
                    .launch()
                return
            }

            // Turning gestures on is stored at once with no gesture check. When the stored flag
            // already matches, only the dependent views are refreshed.
            R.id.switchOffGesture->{
                gesture = true
                if (mBinding.switchOffGesture.visibility==View.VISIBLE){
                    mBinding.switchOffGesture.visibility=View.GONE
                    mBinding.switchOnGesture.visibility=View.VISIBLE
                }

                if (gesture==SettingsUtils.getBoolean("ENABLE_GESTURE", false)) {
                    // Same State, NO Need to Change
                    mBinding.relSecurity.isEnabled = gesture
                    enabled(gesture)
                   return
                }
                if (gesture) {
                    SettingsUtils.putBoolean("ENABLE_GESTURE", gesture)
                    enabled(gesture)
                   return
                }

                val intent = Intent(mActivity, GestureLockActivity::class.java)
                intent.putExtra("fromWhere", "Settings")
                mActivity.startActivityForResult(intent, 13)
                return
            }

            // Turning gestures off needs the current gesture to be confirmed. With true stored,
            // both early returns are skipped and GestureLockActivity opens under request code 13;
            // onActivityResult stores false only when it returns RESULT_OK.
            R.id.switchOnGesture -> {
                gesture = false
                if (mBinding.switchOnGesture.visibility==View.VISIBLE){
                    mBinding.switchOnGesture.visibility=View.GONE
                    mBinding.switchOffGesture.visibility=View.VISIBLE
                }
                if (gesture == SettingsUtils.getBoolean("ENABLE_GESTURE", false)) {
                    // Same State, NO Need to Change
                    mBinding.relSecurity.isEnabled = gesture
                    enabled(gesture)
                    return
                }
                if (gesture) {
                    SettingsUtils.putBoolean("ENABLE_GESTURE", gesture)
                    enabled(gesture)
                    return
                }

                val intent = Intent(mActivity, GestureLockActivity::class.java)
                intent.putExtra("fromWhere", "Settings")
                mActivity.startActivityForResult(intent, 13)
                return
            }
            R.id.rlMiUserGuide -> {
                val intent = Intent(mActivity, MiGuidelineActivity::class.java)
                startActivity(intent)
                return
            }

            // Stops the service and clears only the tap-to-lock flag; the tap-to-unlock flag is
            // left as it was.
            R.id.switchOnDoubleTap -> {
                if (mBinding.switchOnDoubleTap.visibility == View.VISIBLE) {

                    mBinding.switchOffDoubleTap.visibility = View.VISIBLE
                    mBinding.switchOnDoubleTap.visibility = View.GONE

                }

                stopService(Intent(this, DoubleTapLockService::class.java))
                SharedPrefsClass.setTapServiceLockStatus(mActivity, false)
                return
            }

            // Turning double-tap on opens the accessibility settings as a new task that leaves no
            // history, asks for overlay access if it is missing, then sets counter to 1 and runs
            // NavigationCheck. Any admin or usage screens it starts therefore stack on top of the
            // accessibility settings.
            R.id.switchOffDoubleTap -> {
                if (mBinding.switchOffDoubleTap.visibility == View.VISIBLE) {
                    mBinding.switchOffDoubleTap.visibility = View.GONE
                    mBinding.switchOnDoubleTap.visibility = View.VISIBLE
                }

                val intent =  Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)

                if (isSystemAlertPermissionMissing(this)) {
                    checkPerms()
                }
                counter = 1
                NavigationCheck()

               return
            }

            // The whole row forwards to whichever switch view is visible, so the row and its
            // switch share one code path.
            R.id.rlEnableLockScreen->{

                if (mBinding.switchOnLock.visibility==View.VISIBLE){
                    mBinding.switchOnLock.performClick()
                }else if (mBinding.switchOffLock.visibility==View.VISIBLE){
                    mBinding.switchOffLock.performClick()
                }

                return
            }

            R.id.rlEnableVibration->{

                Log.e(TAG, "onClick: ${mBinding.switchOnVibration.visibility} : ${mBinding.switchOffVibration.visibility}"  )

                if (mBinding.switchOnVibration.visibility==View.VISIBLE){
                    mBinding.switchOnVibration.performClick()
                }else if (mBinding.switchOffVibration.visibility==View.VISIBLE){
                    mBinding.switchOffVibration.performClick()
                }

                return
            }
            R.id.rlEnableSound->{
                if (mBinding.switchOnSound.visibility==View.VISIBLE){
                    mBinding.switchOnSound.performClick()
                }else if (mBinding.switchOffSound.visibility==View.VISIBLE){
                    mBinding.switchOffSound.performClick()
                }


               return
            }

            else -> {
                return
            }
        }
        startActivity(mIntent)
    }

    /**
     * Uses the same shared debounce as the buttons in onClick. A RelativeLayout row that contains
     * a CheckBox just toggles its first CheckBox, which fires that box's change listener, so such
     * rows never reach the when below.
     */
    fun onItemClicked(v: View) {

        val thisTime: Long = SystemClock.uptimeMillis()
        val timeElapsed = thisTime - mLastClickTime
        mLastClickTime = thisTime
        if (timeElapsed <= MIN_CLICK_INTERVAL) {
            return
        }
        if (v is RelativeLayout) {

            for (i in 0 until v.childCount) {
                if (v.getChildAt(i) is CheckBox) {
                    (v.getChildAt(i) as CheckBox).toggle()
                    return
                }
            }
        }

        when (v.id) {
            R.id.rel_security -> {
                val intent = Intent(this, SecureActivity::class.java)
                startActivityForResult(intent, 3)
            }

            R.id.rel_wallpaper -> {
                val intent = Intent(this, WallpaperActivity::class.java)
                startActivityForResult(intent, 4)
            }

            R.id.rel_previewlock -> {
                // The && short-circuits, so camera access is only requested once storage access is
                // in place; either request being pending stops the preview for this tap.
                if (checkAndRequestPermissions(STORAGE_PERMISSION_CODE) && checkAndRequestCameraPermissions(CAMERA_PERMISSION_CODE)) {
                    addOverlay(mActivity, false)
                }
            }

            R.id.rel_clock -> {
                val intent = Intent(this, ClockActivity::class.java)
                startActivityForResult(intent, 123)
            }



            // The toast explains the intent of the step before the system security settings open.
            // The catch covers startActivity throwing when no activity can handle the intent.
            R.id.rel_disablesystem ->{
                Toast.makeText(mActivity,
                    "Please set 'Screen lock' as \"NONE\" to avoid multiple lock screens." ,
                    Toast.LENGTH_SHORT).show()

                try {
                    val intent = Intent(Settings.ACTION_SECURITY_SETTINGS)
                    startActivity(intent)
                }catch (e : Exception)   {
                    Log.e(TAG, "onItemClicked:rel_disablesystem: $e", )
                }

            }

        }
    }


    /**
     * Routes results by request code. The first if/else-if chain handles setup, overlay,
     * verification and wallpaper codes; the gesture (13), admin (REQUEST_CODE) and usage
     * (USAGE_REQUEST_CODE) blocks are separate ifs that are checked on every call.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        Log.e(TAG, "onActivityResult: requestCode:$requestCode")
        Log.e(TAG, "onActivityResult: resultCode:$resultCode")
        // Code 101 comes back from openSettings. Returning from there reruns the storage and
        // camera check, which either continues setup or shows the settings dialog again; code 104
        // with RESULT_OK also triggers the one-time auto-start step first.
        if (requestCode == 101 || requestCode == 104) {
            Log.e(TAG, "onActivityResult: 101|104 : $requestCode & $resultCode")
            if (requestCode == 104 && resultCode == RESULT_OK) {
                Log.e(TAG, "onActivityResult: 104 resultOk: $requestCode & $resultCode")

                allowAutoStartPermission()

            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getStorageCamPermis()
            } else {
                getAllExtraPermissions()
            }
        }
        // Returned by the overlay page that addOverlay opened: when the grant is now present the
        // preview starts, otherwise a toast reports the denial.
        if (requestCode == OVERLAY_PERMISSION_CODE) {
            askedForOverlayPermission = false
            /*adding overlay after grating permission*/
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this@SettingsActivity)) {
                    startService(Intent(
                            this@SettingsActivity,
                            ScreenLockService::class.java
                        ).setAction("PREVIEW_LOCK")
                    )
                } else {
                    Toast.makeText(
                        this@SettingsActivity,
                        "ACTION_MANAGE_OVERLAY_PERMISSION Permission Denied",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } else if (requestCode == REQUEST_VERIFY_OPEN_SECURITY && resultCode == RESULT_OK) {
            val secureIntent = Intent(this@SettingsActivity, SecureActivity::class.java)
            startActivityForResult(secureIntent, 3)
        } else if (requestCode == REQUEST_VERIFY_DIABLELOCK) {

            mBinding.image0.setImageResource(if (resultCode == RESULT_OK) R.drawable.ic_lockdisable_icon else R.drawable.ic_lockenable_icon)
            if (resultCode == RESULT_OK) {
                Log.e("AvyoResultMa", "onActivityResult: RESULT_OK")
                if (mBinding.switchOnLock.visibility==View.VISIBLE){
                    mBinding.switchOnLock.visibility=View.GONE
                    mBinding.switchOffLock.visibility=View.VISIBLE
                }
                SettingsUtils.putBoolean("KEY_ENABLE_LOCKSCREEN", false)
            }
            mBinding.checkLock.setChecked(resultCode != RESULT_OK)
            mBinding.tvLockSubtitle.setText(if (resultCode != RESULT_OK) R.string.s_lockscreen_enabled else R.string.s_lockscreen_disabled)

        } else if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            if (isSystemAlertPermissionMissing(this)) {
                checkPerms()
            }
        } else if (requestCode == 4) {
            if (resultCode == RESULT_OK) {
                mBinding.checkLivewallpaper.setChecked(SettingsUtils.getBoolean("KEY_SHOW_LIVEWALLPAPER", false))
            }
        }

        // For the gesture check, RESULT_OK means the user confirmed turning gestures off, so false
        // is stored; any other result keeps them on. For example, a cancelled check stores true
        // and shows the "on" switch again.
        if (requestCode == 13) {
            val gestureEnabled = (resultCode != RESULT_OK)
            SettingsUtils.putBoolean("ENABLE_GESTURE", gestureEnabled)
            enabled(gestureEnabled)
            mBinding.switchOffGesture.visibility=if (gestureEnabled) View.GONE else View.VISIBLE
            mBinding.switchOnGesture.visibility=if (gestureEnabled) View.VISIBLE else View.GONE

        }

        // Once admin is granted, enable_Status runs NavigationCheck again, which can go on to open
        // usage access or finish enabling. A refusal clears both tap flags and shows the "off"
        // switch.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(
                    applicationContext,
                    resources.getString(R.string.admin_active),
                    Toast.LENGTH_SHORT
                ).show()
                enable_Status()
            } else {
                SharedPrefsClass.setTapServiceUnLockStatus(this, false)
                SharedPrefsClass.setTapServiceLockStatus(this, false)
                mBinding.switchOffDoubleTap.visibility=View.VISIBLE
                mBinding.switchOnDoubleTap.visibility=View.GONE

            }
        }

        // Every other code ends here. A usage access result either reruns NavigationCheck or
        // clears both tap flags.
        if (requestCode != USAGE_REQUEST_CODE) return
        if (resultCode == RESULT_OK) {
            enable_Status()
        } else {
            SharedPrefsClass.setTapServiceUnLockStatus(this, false)
            SharedPrefsClass.setTapServiceLockStatus(this, false)
        }
    }

    /**
     * Handles the storage and camera requests from the check helpers and the combined request from
     * getStorageCamPermis. Denials trigger either a fresh request or a dialog pointing to the app
     * details page.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty permissions array is what the system delivers when the request was interrupted,
        // so nothing is decided.
        if (permissions.isEmpty()) return

        // An empty result array counts as granted
        val allGranted = grantResults.isEmpty() || grantResults.all { it == PackageManager.PERMISSION_GRANTED }

        if (!allGranted) {
            var somePermissionsForeverDenied = false
            // Each permission is sorted three ways. Where a rationale should be shown, the whole
            // group is requested again at once; one already granted is only logged; one denied
            // with no rationale is treated as permanently refused.
            for (permission in permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    Log.e(TAG, "onRequestPermissionsResult:===> Permission denied $permission")
                    if (requestCode == STORAGE_PERMISSION_CODE) {
                        ActivityCompat.requestPermissions(
                            mActivity,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                            STORAGE_PERMISSION_CODE
                        )
                    } else if (requestCode == CAMERA_PERMISSION_CODE) {
                        ActivityCompat.requestPermissions(
                            mActivity,
                            arrayOf(Manifest.permission.CAMERA),
                            CAMERA_PERMISSION_CODE
                        )
                    }
                } else if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                    Log.e("allowed", permission)
                    Log.e(TAG, "onRequestPermissionsResult:Permission allowed $permission")
                } else {
                    Log.e("set to never ask again", permission)
                    Log.e(TAG, "onRequestPermissionsResult:set to never ask again $permission")
                    somePermissionsForeverDenied = true
                }
            }

            if (somePermissionsForeverDenied) {
                Log.e(TAG, "onRequestPermissionsResult: somePermissionsForeverDenied $somePermissionsForeverDenied")
                var permissionNames = ""
                // Storage is named only when both read and write are still missing, which matches
                // the rule in checkAndRequestPermissions.
                if (requestCode == STORAGE_PERMISSION_CODE) {
                    if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    ) {
                        permissionNames += "storage"
                    }
                } else if (requestCode == CAMERA_PERMISSION_CODE
                    && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                ) {
                    permissionNames += "camera"
                }

                // Drop a trailing separator from the list of names
                if (permissionNames.trim { it <= ' ' }.endsWith(",") || permissionNames.trim { it <= ' ' }.endsWith("&")) {
                    val trimmed = permissionNames.trim { it <= ' ' }
                    permissionNames = trimmed.substring(0, trimmed.length - 1)
                }

                // The positive button, labelled Cancel, does nothing; the negative button,
                // labelled Ok, opens the app details page in a new task. The dialog cannot be
                // dismissed any other way.
                AlertDialog.Builder(this).setTitle("Permissions Required")
                    .setMessage("Please allow permission for $permissionNames.")
                    .setPositiveButton("Cancel") { _, _ -> }
                    .setNegativeButton("Ok") { _, _ ->
                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", packageName, null)
                        )
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                    .setCancelable(false).create().show()
            }
        }

        // The index mapping follows the array order in getStorageCamPermis, where index 0 is
        // storage and index 1 is camera. This check runs after the denial handling above, so a
        // denial can show both dialogs. With both granted, setup moves on to the next step.
        if (requestCode == PERMISSIONS_MULTIPLE_REQUEST && grantResults.isNotEmpty()) {
            val cameraGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED
            val storageGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED
            if (cameraGranted && storageGranted) {
                getAllExtraPermissions()
            } else {
                showSettingsDialog(mActivity)
            }
        }
    }

    /**
     * Entry point used after the admin or usage screens return; it reruns the full
     * NavigationCheck.
     */
    fun enable_Status() {
        NavigationCheck()
    }


 /**
  * Syncs the double-tap switch the same way init does, but also shows the "off" switch when a
  * prerequisite is missing. The local isUsageStats hides the field of the same name, so the field
  * is not updated here. counter is reset on every path.
  */
 fun enable_Status1() {
    val adminActive = mDevicePolicyManager!!.isAdminActive(mComponentName!!)
    val isUsageStats = StatsUtils.IsUsageStatsRequired(this)
    if (adminActive && !isUsageStats) {
        if (SharedPrefsClass.getTapServiceLockStatus(this)) {

            mBinding.switchOffDoubleTap.visibility=View.GONE
            mBinding.switchOnDoubleTap.visibility=View.VISIBLE

            startService(Intent(this, DoubleTapLockService::class.java))
        } else {

            mBinding.switchOffDoubleTap.visibility=View.VISIBLE
            mBinding.switchOnDoubleTap.visibility=View.GONE
        }
    } else {
        SharedPrefsClass.setTapServiceLockStatus(this, false)
        SharedPrefsClass.setTapServiceUnLockStatus(this, false)
        stopService(Intent(this, DoubleTapLockService::class.java))
        mBinding.switchOffDoubleTap.visibility=View.VISIBLE
        mBinding.switchOnDoubleTap.visibility=View.GONE

    }
    counter = -1
}


    /**
     * Stores the live wallpaper flag as soon as the checkbox changes, including changes made by
     * setChecked after the listener is attached.
     */
    inner class LiveWallPaperHandle : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
            SettingsUtils.putBoolean("KEY_SHOW_LIVEWALLPAPER", isChecked)
        }
    }


    /**
     * Stores the quick unlock flag and keeps its subtitle in step with it.
     */
    inner class QuickUnlock : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
            SettingsUtils.putBoolean("KEY_QUICK_UNLOCK", isChecked)
            mBinding.tvEmergencySubtitle.setText(if (isChecked) R.string.s_enabled else R.string.s_disabled)
        }
    }


    /**
     * Shows or hides the ad-related buttons on every return to the screen, following AdsManager's
     * current answer. In the ads branch, the share button's visibility is left unchanged.
     */
    override fun onResume() {
        super.onResume()

       mBinding.appCenter.isEnabled=true

        if (AdsManager(this).isNeedToShowAds()) {

            mBinding.ivRemoveAds.visibility = View.VISIBLE
                mBinding.appCenter.visibility = View.VISIBLE
        }else{

            mBinding.ivRemoveAds.visibility = View.GONE
            mBinding.ivShareApp.visibility = View.VISIBLE
            mBinding.appCenter.visibility = View.GONE

        }
    }

    override fun onPause() {
        super.onPause()

    }

    /**
     * Gives the same layout as the no-ads branch of onResume, applied right away after a purchase.
     */
    private fun removeAds() {
        mBinding.ivRemoveAds.visibility = View.GONE
        mBinding.ivShareApp.visibility = View.VISIBLE
        mBinding.appCenter.visibility = View.GONE
    }



    /* Msg Dialog for exiting app☺ */
    override fun onBackPressed() {
        // Back always opens the exit dialog and never finishes this activity directly.
        displayExitDialog(this)
    }

    /**
     * Billing setup, unavailable and missing-key callbacks are ignored, so the remove-ads button
     * stays visible in those cases.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
    }
    override fun onBillingUnavailable() {
    }

    override fun onBillingKeyNotFound(productId: String) {
    }

    /**
     * Owning the product already is treated the same as a new purchase: the success message shows
     * and the ad buttons are hidden.
     */
    override fun onProductAlreadyOwn() {
        Log.i("TAG", "onProductAlreadyOwn")
        showPurchaseSuccess()
        removeAds()
    }

    override fun onPurchasedSuccess(purchase: Purchase) {
        Log.i("TAG", "purchase")
        showPurchaseSuccess()
        removeAds()
    }

    private fun purchaseItem() {
        // Starts the purchase prompt for the remove-ads product id; a completed purchase comes
        // back through onPurchasedSuccess.
        showPurchaseAlert("com.welridor.lock.screen.adsremove", false)
    }



    /**
     * Starts LockStateService and UpdateService. It is called from initView and from every
     * getAllExtraPermissions step, and calling startService on a service that is already running
     * only delivers another start command to it.
     */
    fun startBgService(context: Context) {
        mServiceIntent = Intent(context, UpdateService::class.java)
        context.startService(Intent(mActivity, LockStateService::class.java))
        context.startService(mServiceIntent)
    }



    /**
     * Runs at most once per install: the key's presence is the guard, and it is saved before the
     * attempt, so a device with no matching settings screen is never asked again.
     */
    private fun allowAutoStartPermission()
    {
        if(!SharedPrefsClass.contain(mActivity,"AllowAutoStart"))
        {
            SharedPrefsClass.saveBoolean(mActivity,"AllowAutoStart",true)
            addAutoStartup()
        }

    }

    /**
     * Points the intent at a vendor auto-start settings screen for five manufacturer names; any
     * other manufacturer leaves the intent with no component or action. queryIntentActivities
     * checks that something resolves before launching, and any exception while starting it is
     * logged and swallowed.
     */
    private  fun addAutoStartup() {

        try {
            val intent = Intent()
            val manufacturer = Build.MANUFACTURER
            if ("xiaomi".equals(manufacturer, ignoreCase = true)) {
                val comp =ComponentName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity"
                )
                intent.component = comp
            }else if ("oppo".equals(manufacturer, true)) {
                val comp =  ComponentName(
                    "com.coloros.safecenter",
                    "com.coloros.safecenter.permission.startup.StartupAppListActivity"
                )
                intent.component =comp
            } else if ("vivo".equals(manufacturer, true)) {
                val comp = ComponentName(
                    "com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"
                )
                intent.component = comp
            }
            else if ("Letv".equals(manufacturer,true)) {
                val comp =ComponentName("com.letv.android.letvsafe",
                    "com.letv.android.letvsafe.AutobootManageActivity")
                intent.component = comp;
            }
            else if ("Honor".equals(manufacturer,true)) {
                val comp =ComponentName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.optimize.process.ProtectActivity")
                intent.component = comp;
            }
            val list =
                packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            if (list.size > 0) {

                Log.e("OpenStart", "Open Auto Start Apps ")
                Toast.makeText(
                    mActivity, "This permission is needed for better performance of the app!", Toast.LENGTH_SHORT
                ).show()
                startActivity(intent)
            }

        } catch (e: Exception) {
            Log.e(TAG, "ex:$e")
        }
    }



    //========================================================================//
    /*Permissions*/
    private val STORAGE_PERMISSION_CODE: Int = 5001
     private val CAMERA_PERMISSION_CODE: Int = 5005
    /**
     * Request code for the combined storage and camera request; onRequestPermissionsResult reads
     * its results by index.
     */
    private val PERMISSIONS_MULTIPLE_REQUEST: Int = 1012
    /**
     * Request code for the system add-admin screen.
     */
    private val REQUEST_CODE = 111
    /**
     * Request code for usage access settings.
     */
    private val USAGE_REQUEST_CODE = 222
    /**
     * Debounce window in milliseconds; a tap that comes this soon or sooner after the previous tap
     * is dropped.
     */
    private val MIN_CLICK_INTERVAL: Long=1500


    /**
     * Picks the next setup step that is still missing: first the gesture, then the recovery
     * passcode, then auto-start. On a fresh install the file does not load, so gesture creation
     * opens; its success opens PIN setup, and that success enables the lock and reaches
     * auto-start.
     */
    private fun getAllExtraPermissions() {
        startBgService(mActivity)
        if(!GestureLibraries.fromFile(File(filesDir, "gesture.lock")).load()){
            Log.e(TAG, "getAllExtraPermissions: 1")
            startSetGestureActivity()
        }
        else if (SettingsUtils.getRecoveryPasscode() == null){
            Log.e(TAG, "getAllExtraPermissions: 2")
            startSetPinActivity()
        }
        else{
            Log.e(TAG, "getAllExtraPermissions: else")
            allowAutoStartPermission()
        }

    }



    /**
     * Splits the colon-separated list of enabled notification listener components from the secure
     * settings and returns true if any entry belongs to this package. A null or empty setting, or
     * an entry that cannot be parsed, counts as not enabled.
     */
    private fun isNotificationServiceEnabled(): Boolean {
        var enabled = false
        val pkgName = packageName
        val flat = Settings.Secure.getString(contentResolver, "enabled_notification_listeners")
        if (!TextUtils.isEmpty(flat)) {
            val names = flat.split(":").toTypedArray()
            for (name in names) {
                val cn = ComponentName.unflattenFromString(name)
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.packageName)) {
                        enabled = true
                    }
                }
            }
        }
        return enabled
    }

    /**
     * Opens notification access settings through getNotiLauncher, whose result continues the setup
     * chain, and records the Notification_Access key so later checks look at the real listener
     * state.
     */
    private fun getNotiPer(){
        toast("Please allow \"Notification access\" permission.")
        var intent:Intent
        intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
        } else {
            Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
        }
        getNotiLauncher.launch(intent)
        SharedPrefsClass.setString(applicationContext, "Notification_Access", "first_call")
    }

    /**
     * The first call always opens the settings page; after that, it only opens again while the
     * listener is still not enabled.
     */
    private fun getNotificationPermission() {

        if (!SharedPrefsClass.contain(applicationContext, "Notification_Access")) {
            getNotiPer()
        } else {
            if (!isNotificationServiceEnabled()) {
                getNotiPer()
            }
        }
    }




    /**
     * Uses the same sum test as initView to see whether either permission is missing. When a
     * rationale is due, the settings dialog is shown instead of a fresh request; otherwise both
     * permissions are requested together. When both are already granted, setup moves straight to
     * the next step.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun getStorageCamPermis(){

        if((ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
                    + ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA)) != PackageManager.PERMISSION_GRANTED){

            if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.CAMERA))
            {
                Log.e(
                    TAG, "getStorageCamPermis: show permission not granted dialog.... "
                )
                showSettingsDialog(mActivity)
            }
            else{
                //just request the permission
                requestPermissions(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    ),
                    PERMISSIONS_MULTIPLE_REQUEST
                )
            }
        }else {
            Log.e(TAG, "getStorageCamPermis: Storage & Cam Permissions granted...", )

            getAllExtraPermissions()
        }
    }


    /**
     * A dialog that cannot be dismissed: Okay starts the setup chain, and Cancel calls
     * finishAffinity, closing this activity and those below it in the task, so the screen cannot
     * be used without going through setup.
     */
    private fun showPermissionDialog(){
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Need Permissions")
        builder.setMessage("This app needs multiple permissions to work properly. so provide them in next screen.")
        builder.setCancelable(false)
        builder.setPositiveButton("Okay") { dialog, which ->
            dialog.cancel()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getStorageCamPermis()
            } else {
                getAllExtraPermissions()
            }
        }
        builder.setNegativeButton("Cancel") { dialog, which -> dialog.cancel()
            finishAffinity()
        }
        builder.show()
    }

    /**
     * The parameter hides the mActivity property: the dialog is built on this activity, while
     * openSettings receives the activity passed in. Cancel again closes the task's activities.
     */
    private fun showSettingsDialog(mActivity: Activity) {
        val builder  = AlertDialog.Builder(this)
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setCancelable(false);
        builder.setPositiveButton("GOTO SETTINGS"){ dialog, which ->
            dialog.cancel();
            openSettings(mActivity);
        };
        builder.setNegativeButton("Cancel") { dialog, which -> dialog.cancel()
            finishAffinity()
        }
        builder.show();
    }

    /**
     * Opens the app details settings under request code 101, so returning from there reruns the
     * storage and camera check in onActivityResult.
     */
    private fun openSettings(mActivity: Activity) {
        val intent: Intent
        intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri : Uri=Uri.fromParts("package", mActivity.packageName, null)
        intent.setData(uri);
        ActivityCompat.startActivityForResult(mActivity, intent, 101, null);
    }

    /**
     * Returns true when either read or write storage access is granted, and requests both only
     * when both are missing. A false result means a request is now pending, and the caller stops
     * there.
     */
    private fun checkAndRequestPermissions(requestCode : Int):Boolean{
        val writePermission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val readPermission  = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE)

        var isGranted=false

        if (writePermission != PackageManager.PERMISSION_GRANTED && readPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE),requestCode)
        }else
        {
            isGranted=true
        }

        return isGranted
    }

    /**
     * Returns true only when camera access is granted; otherwise it requests it under the given
     * code and returns false.
     */
    private fun checkAndRequestCameraPermissions(cameraCode : Int):Boolean{
        val camPermission  = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA)

        var isGranted=false

        if (camPermission != PackageManager.PERMISSION_GRANTED ) {
            ActivityCompat.requestPermissions(mActivity, arrayOf(Manifest.permission.CAMERA),cameraCode)
        }else
        {
            isGranted=true
        }

        return isGranted
    }


    /**
     * Marks PreviewScreen before starting the preview. Below API 23 the preview starts directly;
     * from API 23 on it starts only when overlays are allowed, and otherwise the overlay page
     * opens under OVERLAY_PERMISSION_CODE, whose result starts the preview if access was granted.
     * The overlay argument only decides whether askedForOverlayPermission is set.
     */
    fun addOverlay(activity: Context, overlay: Boolean) {
        Log.e(TAG, "addOverlay: activity:${activity}")
        SettingsUtils.putBoolean("PreviewScreen", true)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startService(
                Intent(
                    activity,
                    ScreenLockService::class.java
                ).setAction("PREVIEW_LOCK")
            )
        } else {
            if (Settings.canDrawOverlays(activity)) {
                activity.startService(
                    Intent(
                        activity,
                        ScreenLockService::class.java
                    ).setAction("PREVIEW_LOCK")
                )
            }else{

                //displaying popup for permission to display the overlay
                if (!overlay) askedForOverlayPermission = true

                startActivityForResult(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity.packageName)
                    ), OVERLAY_PERMISSION_CODE
                )

            }
        }
    }


    /**
     * Enabling the gesture also enables the security row, its texts and its icon; disabling greys
     * them all out, so relSecurity always follows the gesture state.
     */
    private fun enabled(isEnabled: Boolean) {

        mBinding.tvGestureSubtitle.setText(if (isEnabled) R.string.s_gesture_lock_enabled else R.string.s_gesture_lock_disabled)
        mBinding.imageGesuture.setImageResource(if (isEnabled) R.drawable.ic_gesture_enable_icon else R.drawable.ic_gesture_disable_icon)
        mBinding.relSecurity.isEnabled = isEnabled
        mBinding.tvSecTitle.isEnabled=isEnabled
        mBinding.tvSecSubtitle.isEnabled=isEnabled
        mBinding.imageSec.setImageResource(if (isEnabled) R.drawable.ic_security_icon else R.drawable.ic_security_disable_icon)
    }

    /**
     * The two overlay request codes are kept apart so onActivityResult can choose different
     * follow-ups: 10 starts the preview, while 1235 reopens the overlay page.
     * isSystemAlertPermissionMissing is always false below API 23, where no overlay grant exists.
     */
    companion object {

        private const val OVERLAY_PERMISSION_CODE = 10
        const val OVERLAY_PERMISSION_REQ_CODE = 1235
        fun isSystemAlertPermissionMissing(context: Context?): Boolean {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)
        }
    }

    /**
     * Shows a dialog whose confirm button deactivates this app's device admin, clears both tap
     * flags, stops the double-tap service and shows the "off" switch. Android does not allow an
     * app to be uninstalled while it is an active device admin.
     */
    private fun UnInstallGuidance(context: Context) {
        try {
            val visibleRect = Rect()
            (context as Activity).getWindow()
                .getDecorView().getWindowVisibleDisplayFrame(visibleRect)
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val window = dialog.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(true)
            val upgradeDialog =
                LayoutInflater.from(context).inflate(R.layout.upgrade_account_popup, null)
            val btnCancel = upgradeDialog.findViewById<TextView>(R.id.btn_cancel)
            val btnUpgrade = upgradeDialog.findViewById<TextView>(R.id.btn_upgrade)
            val buttonsLayout = upgradeDialog.findViewById<View>(R.id.buttons_layout)
            // These padding values are raw pixels, not density-independent units.
            buttonsLayout.setPadding(20, 0, 20, 25)
            btnCancel.setOnClickListener { dialog.dismiss() }
            btnUpgrade.setOnClickListener {
                mDevicePolicyManager!!.removeActiveAdmin(mComponentName!!)
                Toast.makeText(mActivity.applicationContext, mActivity.resources.getString(R.string.disableadmin), Toast.LENGTH_SHORT).show()
                SharedPrefsClass.setTapServiceLockStatus(mActivity, false)
                SharedPrefsClass.setTapServiceUnLockStatus(mActivity, false)
                stopService(Intent(mActivity, DoubleTapLockService::class.java))
               if (mBinding.switchOnDoubleTap.visibility==View.VISIBLE)
               {
                   mBinding.switchOnDoubleTap.visibility=View.GONE
                   mBinding.switchOffDoubleTap.visibility=View.VISIBLE
               }


                dialog.dismiss()

            }
            dialog.setContentView(upgradeDialog)
            // The dialog is 90 percent of the visible frame width, e.g. a 1080 px frame gives
            // (1080 × 0.9).toInt() = 972 px, and its height wraps the content.
            window.setLayout((visibleRect.width() * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            dialog.show()
        } catch (e: Exception) {
            // Any failure, such as a context that is not an Activity, is printed and no dialog
            // appears.
            e.printStackTrace()
        }
    }


}

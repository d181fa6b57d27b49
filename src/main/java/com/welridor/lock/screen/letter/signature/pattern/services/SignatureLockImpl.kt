/*
 * Builds and tears down the lock overlay for ScreenLockService. show inflates the root layout,
 * picks the background, fills frameLock with a first page and adds the window; hide removes it.
 * frameLock holds one page at a time (slider, gesture pad or PIN pad), and setLockContent replaces
 * the last page with each new one. The slider and the gesture pad each inflate a fresh clock.
 * Every successful path goes through onUnlocked, which hides the window, reports to the service
 * and then starts any pending activity; every failed attempt goes through onWrong.
 */
package com.welridor.lock.screen.letter.signature.pattern.services

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.media.AudioManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.example.jdrodi.utilities.getBatteryPercentage
import com.welridor.lock.screen.letter.signature.pattern.R
import com.welridor.lock.screen.letter.signature.pattern.activity.ClockActivity
import com.welridor.lock.screen.letter.signature.pattern.activity.SettingsActivity
import com.welridor.lock.screen.letter.signature.pattern.databinding.LayoutBatteryClockBinding
import com.welridor.lock.screen.letter.signature.pattern.databinding.LayoutPasscodelockBinding
import com.welridor.lock.screen.letter.signature.pattern.databinding.LayoutServiceLockscreenBinding
import com.welridor.lock.screen.letter.signature.pattern.databinding.LayoutSignatureBinding
import com.welridor.lock.screen.letter.signature.pattern.databinding.LayoutViewpagerBinding
import com.welridor.lock.screen.letter.signature.pattern.other.SettingsUtils
import com.welridor.lock.screen.letter.signature.pattern.views.ServiceLayout
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * The lock screen: one full-screen overlay window (layout_service_lockscreen) over the phone.
 * It opens on the clock and, as the settings say, the slide hint or the gesture pad at once;
 * im_shortcut_passcode switches to the recovery PIN pad and im_shortcut_settings opens
 * SettingsActivity once unlocked. A wrong gesture or PIN counts in ServiceLayout.wrongCount,
 * vibrates when KEY_ENABLE_VIBRATION is on, and from the third one a front-camera photo is saved
 * in filesDir/.MyPhotos (when the camera permission is granted).
 */
class SignatureLockImpl(private val mLockerService: ScreenLockService.ILockerService) : SignatureLock {

    /**
     * The service must already return a context when this object is built; a null throws here.
     */
    private val mContext: Context = mLockerService.getContext()!!
    private val mWindowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val mInflater = LayoutInflater.from(mContext)

    /**
     * Non-null exactly while the overlay is attached; show and hide test it so that repeated calls
     * do nothing.
     */
    private var mBinding: LayoutServiceLockscreenBinding? = null
    /**
     * The clock binding now on screen; each inflateClock replaces it and hide clears it, so
     * onScreenOn only touches a visible clock.
     */
    private var mBattery: LayoutBatteryClockBinding? = null
    /**
     * Set by the settings shortcut and cleared on each show; when set, onUnlocked opens
     * SettingsActivity after unlocking.
     */
    private var mOpenSettings = false

    override fun onStart(intent: Intent?) {
        // A preview start shows the lock only when it is not already up, and marks it visible so
        // that a second preview does nothing.
        if (intent?.action == "PREVIEW_LOCK" && !ScreenLockService.isVisible) {
            show()
            ScreenLockService.isVisible = true
        }
    }

    override fun onStop(isUnlock: Boolean) {
        hide()
        // Only a user unlock clears isVisible and tells the service; a hide without unlock leaves
        // both alone.
        if (isUnlock) {
            ScreenLockService.isVisible = false
            mLockerService.onUnlock()
        }
    }

    override fun onScreenOn() {
        mBattery?.let { showBattery(it) }
    }

    override fun show() {
        // Returning here keeps a second show from adding a second window.
        if (mBinding != null) return
        val binding = LayoutServiceLockscreenBinding.inflate(mInflater)
        mBinding = binding
        mOpenSettings = false
        val liveWallpaper = SettingsUtils.getBoolean("KEY_SHOW_LIVEWALLPAPER", false)
        if (liveWallpaper) {
            // The window shows the phone's wallpaper behind it (FLAG_SHOW_WALLPAPER).
            binding.imageWallpaper.visibility = View.GONE
        } else {
            val background = SettingsUtils.getString(SettingsUtils.KEY_LOCK_BACKGROUND, null)
            when {
                // Background values work as follows. Null uses the default drawable. "res:name"
                // looks up drawable "name", because substring(4) drops the four-character prefix,
                // so "res:bg_2" gives bg_2. Anything else is read as an image file path.
                background == null -> binding.imageWallpaper.setImageResource(R.drawable.lock_background_default)
                background.startsWith("res:") -> binding.imageWallpaper.setImageResource(
                    mContext.resources.getIdentifier(background.substring(4), "drawable", mContext.packageName)
                )
                else -> binding.imageWallpaper.setImageBitmap(BitmapFactory.decodeFile(background))
            }
        }
        binding.imShortcutPasscode.setOnClickListener { showPinPad() }
        // Settings open only after an unlock: through the gesture pad when gestures are on,
        // otherwise at once.
        binding.imShortcutSettings.setOnClickListener {
            mOpenSettings = true
            if (isGestureEnabled()) showGesturePad() else onUnlocked(null)
        }
        showFirstPage()

        // TYPE_APPLICATION_OVERLAY is used from Android O on, where the older system window types
        // are refused. FLAG_SHOW_WALLPAPER is set only when the wallpaper image is hidden, and
        // TRANSLUCENT lets transparent parts show what is behind.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_FULLSCREEN
                    or (if (liveWallpaper) WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER else 0),
            PixelFormat.TRANSLUCENT
        )
        // Adding an overlay window needs the draw-over-other-apps permission; without it the
        // window manager throws.
        mWindowManager.addView(binding.root, params)
    }

    override fun hide() {
        val binding = mBinding ?: return
        // Clearing both bindings after removal lets the next show build a fresh window.
        mWindowManager.removeView(binding.root)
        mBinding = null
        mBattery = null
    }

    private fun isGestureEnabled() = SettingsUtils.getBoolean("ENABLE_GESTURE", false)

    /** The gesture pad at once with KEY_QUICK_UNLOCK on, else the slide page. */
    private fun showFirstPage() {
        // Gestures default to off and quick unlock to on, so with no settings saved the slider
        // shows first.
        if (isGestureEnabled() && SettingsUtils.getBoolean("KEY_QUICK_UNLOCK", true)) {
            showGesturePad()
        } else {
            showSlider()
        }
    }

    private fun setLockContent(content: View) {
        val frame = mBinding!!.frameLock
        // The previous page, with its clock, is dropped before the new one goes in.
        frame.removeAllViews()
        frame.addView(content)
    }

    /** layout_battery_clock holding the chosen clock style. */
    private fun inflateClock(): View {
        val battery = LayoutBatteryClockBinding.inflate(mInflater)
        // KEY_CLOCK_STYLE counts from 1: the default 1 picks CLOCK_STYLES[0] and style 3 picks
        // index 2, while a stored value outside the array's range throws.
        val style = ClockActivity.CLOCK_STYLES[SettingsUtils.getInt(SettingsUtils.KEY_CLOCK_STYLE, 1) - 1]
        mInflater.inflate(style, battery.frameClockContainer, true)
        showBattery(battery)
        // Remembered so onScreenOn can refresh this clock's battery text.
        mBattery = battery
        return battery.root
    }

    private fun showBattery(battery: LayoutBatteryClockBinding) {
        battery.tbatteryValue.text =
            mContext.getString(R.string.lock_battery_percent, getBatteryPercentage(mContext))
    }

    /** Pages one and three lie either side of the clock page; sliding to either unlocks or shows the pad. */
    private fun showSlider() {
        val pager = LayoutViewpagerBinding.inflate(mInflater)
        // Index 0 puts the clock before the page's other children.
        pager.pageTwo.addView(inflateClock(), 0)
        val pages = listOf(pager.pageOne, pager.pageTwo, pager.pageThree)
        pager.viewPager.adapter = object : PagerAdapter() {
            override fun getCount() = pages.size

            // Identity works because instantiateItem hands back the page view itself.
            override fun isViewFromObject(view: View, obj: Any) = view === obj

            // The pages are the pager's own children from the layout.
            override fun instantiateItem(container: ViewGroup, position: Int): Any = pages[position]

            // Nothing to remove here, since the pages are the pager's own layout children and stay
            // attached.
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {}
        }
        // Starts on the middle clock page; the listener is added after this, so the initial
        // selection fires nothing.
        pager.viewPager.currentItem = 1
        pager.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Sliding to page 0 or 2 leaves the clock: it opens the gesture pad when gestures
                // are on, otherwise it unlocks.
                if (position == 1) return
                if (isGestureEnabled()) showGesturePad() else onUnlocked(null)
            }
        })
        setLockContent(pager.root)
    }

    private fun showGesturePad() {
        val pad = LayoutSignatureBinding.inflate(mInflater)
        pad.root.addView(inflateClock(), 0)
        // A non-null Intent from the gesture layout is started after the unlock.
        pad.gestureLayout.onUnlock = { launch -> onUnlocked(launch) }
        pad.gestureLayout.onWrong = { onWrong() }
        setLockContent(pad.root)
    }

    private fun showPinPad() {
        val pin = LayoutPasscodelockBinding.inflate(mInflater)
        pin.passcodeLockTitle.setText(R.string.lock_enter_pin)
        pin.passcodeLayout.onPinEntered = { code ->
            if (code == SettingsUtils.getRecoveryPasscode()) {
                onUnlocked(null)
            } else {
                onWrong()
                // The pad ignores digits once six are typed, so it is reset for the next try.
                pin.passcodeLayout.reset()
            }
        }
        // Back leaves the PIN pad for the first page, not for the page shown before it.
        pin.passcodeBtnBack.setOnClickListener { showFirstPage() }
        setLockContent(pin.root)
    }

    private fun onUnlocked(launch: Intent?) {
        // Sound defaults to on, like vibration.
        if (SettingsUtils.getBoolean("KEY_ENABLE_SOUND", true)) {
            (mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
                .playSoundEffect(AudioManager.FX_KEY_CLICK, -1f)
        }
        // The overlay is removed and the service told before any activity starts. NEW_TASK lets
        // the start work from a non-Activity context.
        onStop(true)
        if (launch != null) {
            mContext.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        if (mOpenSettings) {
            mContext.startActivity(
                Intent(mContext, SettingsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    private fun onWrong() {
        // One count shared by gesture and PIN failures; nothing here resets it.
        ServiceLayout.wrongCount++
        if (SettingsUtils.getBoolean("KEY_ENABLE_VIBRATION", true)) {
            val vibrator = mContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_MS, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator.vibrate(VIBRATE_MS)
            }
        }
        // Example: the first and second failures only vibrate, and the third and every later one
        // also take a photo while the count stays unreset.
        if (ServiceLayout.wrongCount >= 3
            && ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        ) {
            takeIntruderPhoto()
        }
    }

    /** A front-camera picture saved as filesDir/.MyPhotos/<time>.jpg (the newest sorts last). */
    private fun takeIntruderPhoto() {
        val info = Camera.CameraInfo()
        // Index of the first front-facing camera; without one, no photo is taken.
        val front = (0 until Camera.getNumberOfCameras()).firstOrNull {
            Camera.getCameraInfo(it, info)
            info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
        } ?: return
        val camera = try {
            Camera.open(front)
        } catch (e: RuntimeException) {
            // The camera is in use by another app.
            return
        }
        var frame: ByteArray? = null
        // The old Camera API takes pictures only after startPreview, which needs a preview target;
        // this texture is never displayed.
        camera.setPreviewTexture(SurfaceTexture(0))
        // Keeps the newest preview frame as a fallback for the picture.
        camera.setPreviewCallback { data, _ -> frame = data }
        camera.startPreview()
        // Only the JPEG callback is given; the shutter and raw callbacks stay null.
        camera.takePicture(null, null) { data, cam ->
            val jpeg = if (data != null && data.isNotEmpty()) data else frameToJpeg(frame, cam.parameters.previewSize)
            // Released before writing, so the camera is free again even if the write throws.
            cam.release()
            val dir = File(mContext.filesDir, ".MyPhotos")
            dir.mkdirs()
            // Names are millisecond timestamps, so the files sort by age.
            File(dir, "${System.currentTimeMillis()}.jpg").writeBytes(jpeg)
        }
    }

    /**
     * For a camera whose picture callback gives no JPEG: the luminance of the last preview frame
     * (NV21 starts with one brightness byte a pixel) as a grey JPEG.
     */
    private fun frameToJpeg(frame: ByteArray?, size: Camera.Size): ByteArray {
        // One grey pixel per Y byte, so a 640x480 preview reads the first 307200 bytes. Missing
        // bytes, or no frame at all, give black.
        val pixels = IntArray(size.width * size.height) {
            // Masks the signed byte to 0..255, so byte -1 becomes 255 (white), not -1.
            val y = (frame?.getOrNull(it)?.toInt() ?: 0) and 0xff
            Color.rgb(y, y, y)
        }
        val out = ByteArrayOutputStream()
        // JPEG quality 90 out of 100.
        Bitmap.createBitmap(pixels, size.width, size.height, Bitmap.Config.ARGB_8888)
            .compress(Bitmap.CompressFormat.JPEG, 90, out)
        return out.toByteArray()
    }

    companion object {
        private const val VIBRATE_MS = 300L
    }
}

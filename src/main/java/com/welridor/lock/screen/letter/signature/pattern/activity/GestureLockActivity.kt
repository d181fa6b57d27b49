package com.welridor.lock.screen.letter.signature.pattern.activity

import android.gesture.Gesture
import android.gesture.GestureLibraries
import android.gesture.GestureLibrary
import android.gesture.GestureOverlayView
import android.gesture.GestureStore
import android.graphics.Bitmap
import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welridor.lock.screen.letter.signature.pattern.R
import com.welridor.lock.screen.letter.signature.pattern.base.BaseBindingActivity
import com.welridor.lock.screen.letter.signature.pattern.common.SharedPrefsClass
import com.welridor.lock.screen.letter.signature.pattern.databinding.LayoutGestureLockBinding
import com.welridor.lock.screen.letter.signature.pattern.other.SettingsUtils
import com.example.jdrodi.utilities.toast
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Draws and checks gestures in the one gesture file, filesDir/gesture.lock.
 * - create mode (fromWhere "ConfigurationActivity"): draw, then draw again to confirm; a match is
 *   saved as the lock gesture and returns RESULT_OK, a mismatch starts over.
 * - verify mode (fromWhere "Settings"): RESULT_OK once the drawn gesture is recognised as the lock
 *   gesture; a wrong one is reported and the user may try again.
 * - APP mode (MODE "APP"): the drawn gesture replaces the app's entry (named by its package), its
 *   image goes to SharedPrefsClass and its package into the "gestureFileName" list; RESULT_OK.
 * Back returns RESULT_CANCELED.
 */
class GestureLockActivity : BaseBindingActivity<LayoutGestureLockBinding>(),
    GestureOverlayView.OnGesturePerformedListener {

    private lateinit var gestureLibrary: GestureLibrary
    private var fromWhere: String? = null
    private var isAppMode = false
    private var appPackageName: String? = null
    private var appName: String? = null

    // Create mode: the first drawing, waiting for its confirmation.
    private var firstGesture: Gesture? = null

    override fun setBinding(): LayoutGestureLockBinding =
        LayoutGestureLockBinding.inflate(layoutInflater)

    override fun getActivityContext(): AppCompatActivity = this

    override fun initView() {
        gestureLibrary = GestureLibraries.fromFile(File(filesDir, GESTURE_FILE))
        fromWhere = intent.getStringExtra("fromWhere")
        isAppMode = intent.getStringExtra("MODE") == "APP"
        appPackageName = intent.getStringExtra("PackageName")
        appName = intent.getStringExtra("AppName")

        mBinding.gestureLockTitle.text = when {
            isAppMode -> getString(R.string.gesture_draw_app, appName)
            fromWhere == "Settings" -> getString(R.string.gesture_verify)
            else -> getString(R.string.gesture_draw_new)
        }
    }

    override fun initViewListener() {
        mBinding.gesturesOverlay.addOnGesturePerformedListener(this)
    }

    override fun onGesturePerformed(overlay: GestureOverlayView, gesture: Gesture) {
        when {
            isAppMode -> saveAppGesture(gesture)
            fromWhere == "Settings" -> verifyLockGesture(gesture)
            else -> createLockGesture(gesture)
        }
    }

    private fun createLockGesture(gesture: Gesture) {
        val first = firstGesture
        if (first == null) {
            firstGesture = gesture
            mBinding.gestureLockTitle.setText(R.string.gesture_draw_confirm)
            return
        }
        // The confirmation is recognised against a store holding only the first drawing.
        val store = GestureStore()
        store.addGesture(LOCK_GESTURE_NAME, first)
        val predictions = store.recognize(gesture)
        if (predictions.isNotEmpty() && predictions[0].score > MIN_SCORE) {
            gestureLibrary.load()
            gestureLibrary.removeEntry(LOCK_GESTURE_NAME)
            gestureLibrary.addGesture(LOCK_GESTURE_NAME, first)
            gestureLibrary.save()
            toast(getString(R.string.gesture_saved))
            setResult(RESULT_OK)
            finish()
        } else {
            firstGesture = null
            mBinding.gestureLockTitle.setText(R.string.gesture_mismatch)
        }
    }

    private fun verifyLockGesture(gesture: Gesture) {
        if (gestureLibrary.load()) {
            val predictions = gestureLibrary.recognize(gesture)
            if (predictions.isNotEmpty() && predictions[0].name == LOCK_GESTURE_NAME
                && predictions[0].score > MIN_SCORE
            ) {
                setResult(RESULT_OK)
                finish()
                return
            }
        }
        mBinding.tvPreview.setText(R.string.gesture_wrong)
    }

    private fun saveAppGesture(gesture: Gesture) {
        val packageName = appPackageName ?: return
        // SetGestureActivity sets this flag before opening the screen; it is cleared once the
        // new gesture is stored.
        if (SettingsUtils.getBoolean("SetNewGesture", false)) {
            SettingsUtils.putBoolean("SetNewGesture", false)
        }
        gestureLibrary.load()
        gestureLibrary.removeEntry(packageName)
        gestureLibrary.addGesture(packageName, gesture)
        gestureLibrary.save()

        val bitmap = gesture.toBitmap(IMAGE_SIZE, IMAGE_SIZE, IMAGE_INSET, getColor(R.color.colorPrimary))
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        SharedPrefsClass.setString(
            this, packageName, Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
        )

        val gson = Gson()
        val type = object : TypeToken<ArrayList<String>>() {}.type
        val fileName: ArrayList<String> =
            gson.fromJson(SharedPrefsClass.getString(this, "gestureFileName", null), type)
                ?: ArrayList()
        if (!fileName.contains(packageName)) {
            fileName.add(packageName)
            SharedPrefsClass.setString(this, "gestureFileName", gson.toJson(fileName))
        }
        toast(getString(R.string.gesture_app_saved, appName))
        setResult(RESULT_OK)
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }

    companion object {
        /** The entry name of the lock gesture in filesDir/gesture.lock. */
        const val LOCK_GESTURE_NAME = "lock_gesture"
        private const val GESTURE_FILE = "gesture.lock"
        // Recognition score a drawing must exceed to count as the same gesture.
        const val MIN_SCORE = 3.0
        private const val IMAGE_SIZE = 128
        private const val IMAGE_INSET = 8
    }
}

/*
 * Shared helpers for the gallery screens. Extension properties read display metrics and set a
 * view's visibility or enabled state, returning the same view so calls chain, for example
 * view.show.enable. Other helpers wrap resource lookups, show an alert, open activities, replace
 * fragments and write bitmaps to files. One progress dialog is kept in a file-private field: the
 * show and hide calls post their work to the main thread, show does nothing while a reference
 * exists, and only hideProgressDialog clears it.
 */
package com.welridor.lock.screen.letter.signature.pattern.galleryData

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.welridor.lock.screen.letter.signature.pattern.R
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import kotlin.math.roundToInt

const val galleryDataRequestCode = 1001
const val keyGalleryAlbumImageData = "keyGalleryAlbumImageData"

/**
 * This only asks the runtime to run finalizers and collect garbage, and the runtime may ignore
 * both requests.
 */
fun cleanGC() {
    System.runFinalization()
    Runtime.getRuntime().gc()
    Runtime.getRuntime().freeMemory()
    System.gc()
}

/**
 * Scales by the screen density and rounds to the nearest whole pixel. At density 1.5, 3 dp gives
 * 4.5, which rounds to 5 px.
 */
fun Context.dpToPx(dp: Int): Int {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).roundToInt()
}

/**
 * INVISIBLE keeps the view's layout space, unlike remove, which sets GONE and frees that space.
 */
val View.hide: View
    get() {
        if (visibility != View.INVISIBLE) {
            visibility = View.INVISIBLE
        }
        return this
    }

val Context.inflater: LayoutInflater
    get() {
        return LayoutInflater.from(this)
    }

val Context.displayDensity: Float
    get() {
        return resources.displayMetrics.density
    }

val Context.displayHeight: Int
    get() {
        return resources.displayMetrics.heightPixels
    }

val Context.displayWidth: Int
    get() {
        return resources.displayMetrics.widthPixels
    }

val View.disable: View
    get() {
        isEnabled = false
        return this
    }

val View.enable: View
    get() {
        isEnabled = true
        return this
    }

val View.remove: View
    get() {
        if (visibility != View.GONE) {
            visibility = View.GONE
        }
        return this
    }

val View.show: View
    get() {
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
        return this
    }

/**
 * ContextCompat resolves the colour in the same way on older API levels.
 */
fun Context.getColorRes(@ColorRes id: Int): Int {
    return ContextCompat.getColor(this, id)
}

/**
 * Returns null when no drawable can be loaded.
 */
fun Context.getDrawableRes(@DrawableRes id: Int): Drawable? {
    return ContextCompat.getDrawable(this, id)
}

fun Context.getStringRes(@StringRes id: Int): String {
    return resources.getString(id)
}

/**
 * The dialog can't be cancelled from outside, so only the OK button closes it. The button has a
 * null listener, so it just dismisses.
 */
fun showAlert(context: Context?, title: String?, message: String?) {
    val builder = AlertDialog.Builder(context)
    builder.setTitle(title)
    builder.setMessage(message)
    builder.setPositiveButton("OK", null)
    builder.setCancelable(false)
    builder.show()
}

/**
 * Holds a Dialog bound to the Context that built it. It stays set until hideProgressDialog runs,
 * even if the dialog never showed.
 */
private var mProgressDialog: Dialog? = null

@DelicateCoroutinesApi
fun Context.showProgressDialog() {
    val context = this
    GlobalScope.launch(Dispatchers.Main) {
        // While any reference exists, this call does nothing, not even show the old dialog again.
        if (mProgressDialog == null) {
            mProgressDialog = Dialog(context)
            mProgressDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            mProgressDialog!!.setContentView(R.layout.dialog_progress)
            mProgressDialog!!.setCancelable(false)
            mProgressDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            mProgressDialog!!.window!!.setGravity(Gravity.CENTER)
            val llPDMain = mProgressDialog!!.findViewById<LinearLayout>(R.id.llPDMain)
            // The drawable is wrapped before tinting so DrawableCompat can apply the white tint.
            // If the lookup returns null, the !! below throws.
            var drawableRes: Drawable? = context.getDrawableRes(R.drawable.bg_corner_radius_progress_dialog)
            if (drawableRes != null) {
                drawableRes = DrawableCompat.wrap(drawableRes)
            }
            DrawableCompat.setTint(drawableRes!!, Color.WHITE)
            llPDMain.background = drawableRes
            val tvPDLoading = mProgressDialog!!.findViewById<TextView>(R.id.tvPDLoading)
            tvPDLoading.text = context.getStringRes(R.string.please_wait)
            // The receiver must be an Activity or this cast throws. If the activity is finishing,
            // the dialog is kept but never shown, so later calls also do nothing until it is
            // hidden.
            if (!mProgressDialog!!.isShowing && !(context as Activity).isFinishing) {
                mProgressDialog!!.show()
            }
        }
    }
}

@DelicateCoroutinesApi
fun hideProgressDialog() {
    GlobalScope.launch(Dispatchers.Main) {
        // The reference is cleared whether or not the dialog was showing, so the next show call
        // builds a new one.
        if (mProgressDialog != null) {
            if (mProgressDialog!!.isShowing) {
                mProgressDialog!!.dismiss()
            }
            mProgressDialog = null
        }
    }
}

/**
 * SINGLE_TOP together with CLEAR_TOP means an existing instance of the target in the task is
 * brought forward. The activities above it are cleared and it receives the intent instead of a new
 * instance starting. The caller's lambda fills an empty Bundle that goes out as extras.
 */
fun <T> Activity.startActivity(
    fNextActivityClass: Class<T>,
    finishCurrent: Boolean = false,
    enterAnim: Int = R.anim.right_in,
    exitAnim: Int = R.anim.left_out,
    fBundle: Bundle.() -> Unit = {},
) {
    val intent = Intent(this, fNextActivityClass)
    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    intent.putExtras(Bundle().apply {
        fBundle.invoke(this)
    })
    startActivity(intent)
    // This has to come right after the start call so the system applies these animations to that
    // transition.
    overridePendingTransition(enterAnim, exitAnim)
    if (finishCurrent) {
        finish()
    }
}

/**
 * The same launch as startActivity, but the result comes back to onActivityResult with
 * requestCode. The current activity is never finished.
 */
fun <T> Activity.startActivityForResult(
    fNextActivityClass: Class<T>,
    requestCode: Int,
    enterAnim: Int = R.anim.right_in,
    exitAnim: Int = R.anim.left_out,
    fBundle: Bundle.() -> Unit = {},
) {
    val intent = Intent(this, fNextActivityClass)
    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    intent.putExtras(Bundle().apply {
        fBundle.invoke(this)
    })
    startActivityForResult(intent, requestCode)
    overridePendingTransition(enterAnim, exitAnim)
}

/**
 * Replaces whatever fragment is in the container, which needs a valid id. commit is asynchronous
 * and throws if the activity's state has already been saved.
 */
fun FragmentActivity.updateFragment(fFragment: Fragment, fLayout: FrameLayout) {
    supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.right_in, R.anim.left_out).replace(fLayout.id, fFragment).setTransition(
        FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit()
}

/**
 * Overwrites the file. use closes the stream even if compress throws. PNG ignores quality.
 */
fun File.writeBitmap(bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int) {
    outputStream().use { out ->
        bitmap.compress(format, quality, out)
        out.flush()
    }
}

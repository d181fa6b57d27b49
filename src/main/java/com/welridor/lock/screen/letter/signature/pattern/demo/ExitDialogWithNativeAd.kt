/*
 * Builds a centered exit confirmation dialog that cannot be cancelled and that hosts a native ad.
 * Construction inflates the layout, sizes the window and wires both buttons. show() then loads the
 * ad into a placeholder frame, and dismissal releases it through NativeAdvanceHelper; both steps
 * run only when Share.isNeedToAdShow returns true. Choosing yes closes the dialog and finishes the
 * hosting activity and its task, so the Context passed in must be an Activity.
 */
package com.welridor.lock.screen.letter.signature.pattern.demo

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import com.welridor.appcenter.ads_helper.NativeAdvanceHelper
import com.welridor.appcenter.utils.Share
import com.welridor.lock.screen.letter.signature.pattern.R

class ExitDialogWithNativeAd(private val fContext: Context) : Dialog(fContext),
    View.OnClickListener {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val factory = LayoutInflater.from(fContext)
        val dialogView = factory.inflate(R.layout.dialog_exit_with_native_ad, null)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(dialogView)
        // Back press and outside taps are disabled, so the two buttons are the only way to close
        // the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window!!.setGravity(Gravity.CENTER)
        // The width is 90% of the screen width, for example 1080 px gives 972 px, and the height
        // wraps the content.
        window!!.setLayout((fContext.resources.displayMetrics.widthPixels * .9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        initListeners()
    }

    private fun initListeners() {
        findViewById<Button>(R.id.btn_no).setOnClickListener(this)
        findViewById<Button>(R.id.btn_yes).setOnClickListener(this)

        setOnDismissListener {
            // This uses the same check as show(), so onDestroy runs only when an ad could have
            // been requested.
            if (Share.isNeedToAdShow(fContext))
                NativeAdvanceHelper.onDestroy()
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_yes -> {
                // The dialog is closed before the activity finishes, so the dismiss listener can
                // release the ad first.
                cancel()
                dismiss()
                (fContext as Activity).finish()
                (fContext as Activity).finishAffinity()
                // finishAndRemoveTask exists only from API 21, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    (fContext as Activity).finishAndRemoveTask()
                }
            }

            R.id.btn_no -> {
                cancel()
                dismiss()
            }
        }
    }

    override fun show() {
        // A new ad is requested into the placeholder frame each time the dialog is shown.
        super.show()
        if (Share.isNeedToAdShow(fContext))
            NativeAdvanceHelper.loadAd(fContext, findViewById<FrameLayout>(R.id.flExitDialogAdPlaceholder))
    }
}

package com.welridor.lock.screen.letter.signature.pattern.rateandfeedback

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager
import com.welridor.appcenter.utils.SharedPrefs
import com.welridor.lock.screen.letter.signature.pattern.databinding.LayoutDialogExitBinding
import com.welridor.lock.screen.letter.signature.pattern.demo.NewRateDialog
import com.welridor.lock.screen.letter.signature.pattern.demo.openInPlayStore

/** Opens this app's store page. */
fun rateApp(activity: Activity) {
    activity.openInPlayStore(activity.packageName)
}

/**
 * On exit: the rate dialog while the user has not rated and has not dismissed it this launch
 * (the dismissal is recorded), otherwise the exit dialog (yes closes the task, no stays).
 */
fun displayExitDialog(activity: Activity) {
    val exitSPHelper = ExitSPHelper(activity)
    if (!SharedPrefs.contain(activity, "IsGiveRate") && !exitSPHelper.isDismissed) {
        NewRateDialog(activity).show()
        exitSPHelper.saveDismissed(true)
        return
    }
    val dialog = Dialog(activity)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    val binding = LayoutDialogExitBinding.inflate(activity.layoutInflater)
    dialog.setContentView(binding.root)
    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.window!!.setLayout(
        (activity.resources.displayMetrics.widthPixels * .9).toInt(),
        WindowManager.LayoutParams.WRAP_CONTENT
    )
    binding.exitCardYes.setOnClickListener {
        dialog.dismiss()
        activity.finishAndRemoveTask()
    }
    binding.exitCardNo.setOnClickListener { dialog.dismiss() }
    dialog.show()
}

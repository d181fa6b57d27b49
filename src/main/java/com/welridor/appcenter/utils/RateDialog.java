/*
 * One static helper that shows a two-button rating prompt. The dialog keeps the builder's default
 * cancelable setting, so Back dismisses it without running either action.
 */
package com.welridor.appcenter.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.welridor.appcenter.R;

public class RateDialog {

    /**
     * Asks to rate the app before leaving: "Rate" records "IsGiveRate" and opens the app's store
     * page; "Exit" finishes the screen.
     */
    public static void ratingDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.ac_rate_title)
                .setMessage(R.string.ac_rate_message)
                .setPositiveButton(R.string.ac_rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is saved before the store page opens, and
                        // SharedPrefs.getBoolean reads false until this sets it.
                        SharedPrefs.savePref(context, "IsGiveRate", true);
                        // The address is built from the running app's package id, so it points to
                        // whichever app is showing the prompt.
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                    }
                })
                .setNegativeButton(R.string.ac_exit, new DialogInterface.OnClickListener() {
                    // The context passed to ratingDialog must be an Activity, or this cast throws
                    // ClassCastException.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((Activity) context).finish();
                    }
                })
                .show();
    }
}

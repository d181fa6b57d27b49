/*
 * Wraps runtime-permission checks and requests. hasPermission asks the platform directly, for one
 * name or for a whole array. requestPermission hands the array to Dexter and maps its single
 * report onto the three PermissionListener callbacks. showDialog is the follow-up to a refusal and
 * sends the user to this app's system settings page. Nothing is kept between calls.
 */
package com.welridor.appcenter.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.welridor.appcenter.R;

import java.util.List;

public class Permission {

    public interface PermissionListener {
        void onGranted();

        void onPermenantlyDenied();

        void onDenied();
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Stops at the first permission that is not granted, and an empty array gives true.
     */
    public static boolean hasPermission(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions and reports: all granted, some refused for good ("don't ask
     * again"), or refused this time.
     */
    public static void requestPermission(Context context, String[] permissions, final PermissionListener listener) {
        // Dexter answers through onPermissionsChecked with one report that covers the whole array.
        Dexter.withContext(context)
                .withPermissions(permissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // The order of checks decides the callback. If one permission is granted
                        // and another is refused with "don't ask again", onPermenantlyDenied runs.
                        // If the other is refused normally instead, onDenied runs. A full grant is
                        // checked first and wins over both.
                        if (report.areAllPermissionsGranted()) {
                            listener.onGranted();
                        } else if (report.isAnyPermissionPermanentlyDenied()) {
                            listener.onPermenantlyDenied();
                        } else {
                            listener.onDenied();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                        // Answering the token lets the request go on to the system prompt without
                        // showing any rationale first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Explains a refused permission; the positive button opens this app's page in the system
     * settings, where it can be allowed.
     */
    public static void showDialog(final Context context, String message) {
        // Not cancelable, so only the buttons close the dialog. Cancel has no listener and simply
        // dismisses it.
        new AlertDialog.Builder(context)
                .setTitle(R.string.ac_permission_title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ac_go_to_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The "package:" URI with this app's id selects this app's details page.
                        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null)));
                    }
                })
                .setNegativeButton(R.string.ac_cancel, null)
                .show();
    }
}

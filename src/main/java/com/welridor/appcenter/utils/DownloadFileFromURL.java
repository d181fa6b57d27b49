/*
 * Runs one download on AsyncTask's worker thread and hands the outcome to the listener on the UI
 * thread. onPreExecute shows a progress dialog only when isShowProgress is set, doInBackground
 * does the transfer, and onPostExecute closes any dialog before it reports.
 */
package com.welridor.appcenter.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.welridor.appcenter.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads params[0] (a URL) to params[1] (a file path) and reports whether it succeeded. The
 * bytes go to a hidden file beside the destination first, which is renamed once complete, so the
 * destination never holds a partial file.
 */
public class DownloadFileFromURL extends AsyncTask<String, String, Boolean> {

    public interface DownloadListener {
        void onDownload(boolean isDownloadSuccess);
    }

    private final Context mContext;
    private final boolean isShowProgress;
    private final DownloadListener mListener;
    /**
     * Stays null when no progress dialog was asked for, and onPostExecute checks for that before
     * dismissing.
     */
    private ProgressDialog pd;

    public DownloadFileFromURL(Context context, boolean isShowProgress, DownloadListener listener) {
        this.mContext = context;
        this.isShowProgress = isShowProgress;
        this.mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (isShowProgress) {
            pd = new ProgressDialog(mContext);
            pd.setMessage(mContext.getString(R.string.ac_downloading));
            // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
            pd.setCancelable(false);
            pd.show();
        }
    }

    @Override
    protected Boolean doInBackground(String... params) {
        File destination = new File(params[1]);
        File part = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(params[0]).openConnection();
            // Any status other than 200 fails here, before a temporary file exists.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                return false;
            }
            // The temporary name starts with "." and sits in the destination's own folder, for
            // example ".ad.png12345.part" for ad.png. Because of the dot, AppHelper's folder
            // listing skips it, and the rename never crosses folders.
            part = File.createTempFile("." + destination.getName(), ".part", destination.getParentFile());
            InputStream input = connection.getInputStream();
            OutputStream output = new FileOutputStream(part);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            output.close();
            input.close();
            connection.disconnect();
            // A failed rename returns false, which is reported as a failed download.
            return part.renameTo(destination);
        } catch (Exception e) {
            e.printStackTrace();
            // part is still null when the failure comes before createTempFile, for example on a
            // bad URL or a non-200 answer, so there is nothing to delete.
            if (part != null) {
                part.delete();
            }
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean isDownloadSuccess) {
        super.onPostExecute(isDownloadSuccess);
        if (pd != null) {
            pd.dismiss();
        }
        // Runs on success and on failure alike, so the listener must not be null.
        mListener.onDownload(isDownloadSuccess);
    }
}

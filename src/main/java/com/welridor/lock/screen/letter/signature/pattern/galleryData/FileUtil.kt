/*
 * Builds File locations for the app's images and fonts, creating each parent folder on demand with
 * mkdirs. Every method returns null when the folder is missing and can't be created. Otherwise it
 * returns the folder or a child File, which is only a path and is not created on disk. Most
 * folders sit under the app's private filesDir, but getWebpPackFolder and getDownloadImageFile
 * build paths under the external storage root.
 */
package com.welridor.lock.screen.letter.signature.pattern.galleryData

import android.content.Context
import android.os.Environment
import android.util.Log

import com.welridor.lock.screen.letter.signature.pattern.R

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileUtil {

    private val TAG = "FileUtil"

    fun getTempStickerImage(fContext: Context) : File? {
        val mFileFolder = File(fContext.filesDir.path, "Image")
        if (!mFileFolder.exists()) {
            if (!mFileFolder.mkdirs()) {
                return null
            }
        }
        // The name is fixed, so every call yields the same path and each new write goes to the
        // same file.
        return File(mFileFolder, "CropBitmap.png")
    }

    fun getNewStickerImageFile(fContext: Context) : File? {
        // Names follow yyyyMMdd_HHmmss.png, with Locale.US keeping ASCII digits. Two calls within
        // the same second return the same path.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val mFileFolder = File(fContext.filesDir.path, "FinalCustomSticker")
        if (!mFileFolder.exists()) {
            if (!mFileFolder.mkdirs()) {
                return null
            }
        }
        return File(mFileFolder, "$timeStamp.png")
    }

    fun getAPIPackFolder(fContext: Context, packName : String?) : File? {
        // packName must not be null despite its type, because java.io.File throws
        // NullPointerException for a null child name.
        val mFileFolder = File(fContext.filesDir.path, packName)
        if (!mFileFolder.exists()) {
            if (!mFileFolder.mkdirs()) {
                return null;
            }
        }
        return mFileFolder
    }

    fun getWebpPackFolder(fContext: Context, fFolderName: String) : File? {
        // The path is external storage root, then
        // Android/data/<packageName>/WebpFile/<fFolderName>, joined with the platform separator.
        val mFileFolder = File(Environment.getExternalStorageDirectory().absolutePath+ File.separator+"Android" + File.separator+"data"+ File.separator+fContext.packageName+ File.separator+"WebpFile"+ File.separator+fFolderName)
        if (!mFileFolder.exists()) {
            if (!mFileFolder.mkdirs()) {
                return null
            }
        }
        return mFileFolder
    }

    fun getFontDirectory(fContext: Context) : File? {
        val fontDir = File(fContext.filesDir.path, "Font")

        if (! fontDir.exists()){
            if (!fontDir.mkdirs()){
                return null
            }
        }

        return fontDir
    }

    fun getSharingImageFile(fContext: Context, fileName : String?) : File? {
        val mFileFolder = File(fContext.filesDir.path, "SharingImage")
        if (!mFileFolder.exists()) {
            if (!mFileFolder.mkdirs()) {
                return null
            }
        }
        Log.e("mTag", "getSharingImageFile: ${mFileFolder.path}")
        // fileName must not be null, because File(File, String) throws NullPointerException for a
        // null child.
        return File(mFileFolder, fileName)
    }

    fun getDownloadImageFile(fContext: Context, fFolderName : String, fileName : String?) : File? {

        // The folder is named after the app_name string resource under the external storage root,
        // followed by fFolderName, and the returned file lies inside it.
        val mFileFolder = File(Environment.getExternalStorageDirectory().absolutePath+ File.separator + fContext.resources.getString(R.string.app_name) +File.separator+fFolderName)

        if (!mFileFolder.exists()) {
            if (!mFileFolder.mkdirs()) {
                return null
            }
        }
        Log.e("mTag", "getDownloadImageFile: ${mFileFolder.path}")
        return File(mFileFolder, fileName)
    }
}

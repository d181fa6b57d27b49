/*
 * A RecyclerView adapter that shows one row per app, with the app's name, its icon and a preview
 * of its saved gesture. The preview is a Base64 image stored in shared preferences under the app's
 * package name. Tapping delete asks for confirmation. It then removes that package's gestures from
 * the gesture library file, drops the preference key and rewrites the JSON list of gesture names
 * stored under "gestureFileName". Tapping the preview passes the row to the optional
 * GestureItemClick callback.
 */
package com.welridor.lock.screen.letter.signature.pattern.adapter

import android.app.AlertDialog
import android.content.Context
import android.gesture.GestureLibraries
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.SystemClock
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.welridor.lock.screen.letter.signature.pattern.R
import com.welridor.lock.screen.letter.signature.pattern.common.SharedPrefsClass
import com.welridor.lock.screen.letter.signature.pattern.databinding.SetGestureItemListBinding
import com.welridor.lock.screen.letter.signature.pattern.model.AppList
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.File

class SetGestureAdapter(
    private val context: Context,
    private val moListOfApps: List<AppList>,
    private val iGestureItemClick: GestureItemClick?
) :
    RecyclerView.Adapter<SetGestureAdapter.ViewHolder>() {

    /**
     * This is shared by every row, so the one-second tap guard applies across the whole list, not
     * per row.
     */
    private var mLastClickTime: Long = 0
    /**
     * Reloaded from preferences on each accepted delete tap and read later by the dialog's Yes
     * handler; it stays null if no list has been stored yet.
     */
    private var fileName: ArrayList<String?>? = ArrayList()

    /**
     * Base64.DEFAULT decoding gives raw image bytes, and BitmapFactory then decodes the whole
     * array into a Bitmap.
     */
    private fun decodeBase64(input: String): Bitmap {
        val decodedByte = Base64.decode(input, Base64.DEFAULT)

        return BitmapFactory
            .decodeByteArray(decodedByte, 0, decodedByte.size)
    }

    override fun getItemCount(): Int {
        return moListOfApps.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Holders are never reused, so the listeners below, which capture this holder and
        // position, stay tied to one row.
        viewHolder.setIsRecyclable(false)

        viewHolder.mBinding.tvAppName.text = moListOfApps[position].app_name
        viewHolder.mBinding.tvAppName.text = moListOfApps[position].app_name
        viewHolder.mBinding.ivAppIcon.setImageDrawable(moListOfApps[position].app_icon)

        val packageName = moListOfApps[position].packagename
        // A stored preference key means a gesture image exists for this package. Full alpha then
        // marks the delete button as active, while 0.4 marks it as inactive.
        if (SharedPrefsClass.contain(context, packageName)) {
            Log.e("ContainPack", "onBindViewHolder: $packageName : $position")
            val imgString = SharedPrefsClass.getString(context, packageName, "")

            viewHolder.mBinding.ivGesture.setImageBitmap(decodeBase64(imgString!!))
            viewHolder.mBinding.ivDelete.alpha = 1f
        }else{
            viewHolder.mBinding.ivDelete.alpha = 0.4f
        }


        viewHolder.mBinding.ivDelete.setOnClickListener {
            // The alpha value is the only flag checked here, so it must match what the branch
            // above set.
            if (viewHolder.mBinding.ivDelete.alpha != 1f) {
                Toast.makeText(context, "First set any gesture for this app", Toast.LENGTH_SHORT)
                    .show()
            } else {

                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return@setOnClickListener
                }
                mLastClickTime = SystemClock.elapsedRealtime()

                val gson = Gson()
                val type = object : TypeToken<ArrayList<String>>() {}.type

                // Gson returns null when the stored value is null, and the null check inside the
                // Yes handler covers that case.
                fileName =
                    gson.fromJson(
                        SharedPrefsClass.getString(context, "gestureFileName", null),
                        type
                    )
                // The library is backed by a file named gesture.lock in the app's private files
                // directory and is only loaded once Yes is pressed.
                val gestureLibrary =
                    GestureLibraries.fromFile(File(context.filesDir, "gesture.lock"))

                // Both branches build the same plain dialog builder.
                val builder: AlertDialog.Builder =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        AlertDialog.Builder(context)
                    } else {
                        AlertDialog.Builder(context)
                    }
                builder.setTitle("Delete Gesture")
                    .setMessage("Are you sure you want to delete this Gesture?")
                    .setCancelable(false)
                    .setPositiveButton(
                        "Yes"
                    ) { _, _ ->

                        if (gestureLibrary.load()) {
                            if (fileName != null) {
                                val nsize = fileName!!.size
                                // The loop bound is taken before any removal. For example, with
                                // the list [a, b, c] and a match at n=1, removeAt leaves [a, c],
                                // so n=2 fails the size check below instead of reading past the
                                // end.
                                for (n in 0 until nsize) {
                                    if (n < fileName!!.size) {
                                        // Names are compared without regard to case, so "Com.App"
                                        // matches "com.app".
                                        if (fileName!![n].equals(packageName, ignoreCase = true)) {
                                            Log.e("EntryName", "onClick: " + fileName!![n])
                                            val gestures = gestureLibrary.getGestures(fileName!![n])
                                            // The name is only removed from the list when the
                                            // library holds at least one gesture under it;
                                            // otherwise the list is left unchanged.
                                            if (gestures != null && gestures.size > 0) {
                                                val msize = gestures.size
                                                for (m in 0 until msize) {
                                                    if (gestures[m] != null) {
                                                        gestureLibrary.removeGesture(
                                                            fileName!![n],
                                                            gestures[m]
                                                        )
                                                        // Each removal is saved to the file right away, and
                                                        // the preview key is dropped at the same time.
                                                        gestureLibrary.save()
                                                        SharedPrefsClass.removeKey(
                                                            context,
                                                            packageName
                                                        )
                                                    }
                                                }
                                                // The entry is dropped from the name list once all its
                                                // gestures are gone, and the whole list is rewritten as
                                                // JSON, keeping it in step with the gesture file.
                                                fileName!!.removeAt(n)
                                                SharedPrefsClass.setString(
                                                    context,
                                                    "gestureFileName",
                                                    Gson().toJson(fileName)
                                                )
                                            }

                                        }

                                    }
                                }
                            }
                        }
                        // Resetting to the lock icon clears the preview at once. The full rebind
                        // then runs the key check again, which dims the delete button.
                        viewHolder.mBinding.ivGesture.setImageResource(R.drawable.lock_icon)
                        notifyDataSetChanged()
                    }
                    .setNegativeButton(
                        "No"
                    ) { dialog, _ ->
                        viewHolder.mBinding.ivDelete.isClickable = true
                        // Cancelling deletes nothing and leaves the row as it was.
                        viewHolder.mBinding.ivDelete.isEnabled = true
                        dialog.dismiss()
                    }.setIcon(android.R.drawable.ic_dialog_alert).show()
            }
        }

        // The package name is read at the holder's adapter position, while the position and app
        // name come from the position captured at bind time.
        viewHolder.mBinding.ivGesture.setOnClickListener { view ->
            iGestureItemClick?.onGestureListItemClick(
                position,
                view,
                moListOfApps[viewHolder.adapterPosition].packagename,
                moListOfApps[position].app_name,
                viewHolder.mBinding.ivGesture
            )
        }
    }

    /**
     * The view is inflated against the parent for layout parameters but not attached to it;
     * RecyclerView attaches it later.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding: SetGestureItemListBinding = SetGestureItemListBinding.inflate(
            LayoutInflater.from(
                context
            ), viewGroup, false
        )
        return ViewHolder(binding.root)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Binding attaches to the view already inflated in onCreateViewHolder rather than
         * inflating a new one.
         */
        val mBinding: SetGestureItemListBinding = SetGestureItemListBinding.bind(itemView)

    }


    /**
     * Implemented by the host screen; when it is null, taps on the preview do nothing.
     */
    interface GestureItemClick {
        fun onGestureListItemClick(
            position: Int,
            view: View?,
            packageName: String?,
            appName: String?,
            imgView: ImageView?
        )
    }
}

/*
 * Lists the image files kept in the hidden ".MyPhotos" folder under the app's private files
 * directory, and lets the user view or delete them. onCreate binds the views, loads matching files
 * from disk into mMyPhotos, picks between the list and a placeholder image, then wires the click
 * handlers. The adapter holds the same list instance, so every change is made in place and
 * followed by notifyDataSetChanged. The delete action removes everything in the folder after a
 * confirmation dialog. Tapping a row opens one full-size preview dialog at a time.
 */
package com.welridor.lock.screen.letter.signature.pattern.activity

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.OnClickListener
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welridor.lock.screen.letter.signature.pattern.R
import com.welridor.lock.screen.letter.signature.pattern.adapter.IntruderAdapter
import com.welridor.lock.screen.letter.signature.pattern.adapter.IntruderAdapter.IntruderItemClick
import com.welridor.lock.screen.letter.signature.pattern.databinding.ActivityIntruderListBinding
import com.welridor.lock.screen.letter.signature.pattern.databinding.IntruderFullImageBinding
import java.io.File
import java.util.Collections

class IntruderListActivity : AppCompatActivity(), OnClickListener, IntruderItemClick {

    private lateinit var mRvIntruderList: RecyclerView
    /**
     * This list instance is handed to IntruderAdapter in initViews, so setData and the delete
     * action change it in place rather than replacing it.
     */
    private val mMyPhotos = ArrayList<File>()
    private lateinit var adapter: IntruderAdapter
    private lateinit var ivBack: ImageView
    private lateinit var ivDelete: ImageView
    private lateinit var ivNoPhotos: ImageView
    private lateinit var activity: Activity
    /**
     * Lets only one preview dialog be open at a time: it is cleared when a dialog opens and set
     * again by that dialog's dismiss listener.
     */
    private var isNeedDialogOpen = true

    lateinit var mBinding: ActivityIntruderListBinding

    /**
     * Reads the size that setData left behind; only the non-empty branch attaches the layout
     * manager and adapter to the recycler.
     */
    private fun initViewAction() {
        Log.e("MyPhotoSize", "initViewAction: " + mMyPhotos.size)
        if (mMyPhotos.size > 0) {
            ivNoPhotos.visibility = GONE
            mRvIntruderList.visibility = VISIBLE
            mRvIntruderList.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            mRvIntruderList.adapter = adapter
        } else {
            ivNoPhotos.visibility = VISIBLE
            mRvIntruderList.visibility = GONE
        }
    }

    private fun initViews() {
        mRvIntruderList = mBinding.rvIntruderList
        ivBack = mBinding.ivBack
        ivDelete = mBinding.ivDelete
        ivNoPhotos = mBinding.ivNoPhotos
        // Needs `activity` to be assigned first, because it is a lateinit property that onCreate
        // sets just before calling this.
        adapter = IntruderAdapter(mContext = activity, mMyPhotos = mMyPhotos, onItemClick = this)
    }

    /**
     * Rebuilds the list from disk. The delete icon is enabled only when at least one matching file
     * is found; otherwise it is dimmed to half alpha and disabled.
     */
    private fun setData() {
        val filePath =
            File(this.filesDir.path, ".MyPhotos")
        mMyPhotos.clear()
        if (filePath.exists()) {
            Log.e("TAG", "setData: path:$filePath")
            // The filter is case-sensitive, so a name such as "A.JPG" is left out.
            val listFile = filePath.listFiles { _, name: String -> name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") }

            if (listFile.isNotEmpty()) {
                ivDelete.alpha = 1f
                ivDelete.isEnabled = true
                mMyPhotos.addAll(listFile.asList())
                // Uses File's natural path ordering, reversed, so "b.jpg" comes before "a.jpg".
                mMyPhotos.sortWith(Collections.reverseOrder())
                adapter.notifyDataSetChanged()
                Log.e("IntruderSize", "setData: " + mMyPhotos.size)
                // The early return skips the dimmed, disabled state set below.
                return
            }
        }
        ivDelete.alpha = 0.5f
        ivDelete.isEnabled = false
        Log.e("IntruderSize", "setData: " + mMyPhotos.size)
    }

    private fun actionListener() {
        ivBack.setOnClickListener(this)
        ivDelete.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBack -> {
                onBackPressed()
            }

            R.id.ivDelete -> {
                val alertDialog = AlertDialog.Builder(activity)
                alertDialog.setTitle("Alert!!")
                    .setMessage("Are you sure you want delete?")
                    .setPositiveButton("YES") { dialog, _ ->
                        val filePath =
                            File(this.filesDir.path, ".MyPhotos")
                        if (filePath.isDirectory) {
                            // Deletes every entry in the folder, not only the image extensions
                            // that setData lists, and ignores each delete result.
                            filePath.listFiles()?.forEach {
                                it.delete()
                            }
                        }
                        dialog.dismiss()
                        // Empties the in-memory list and switches to the same empty state as
                        // initViewAction, without reading the disk again.
                        mMyPhotos.clear()
                        adapter.notifyDataSetChanged()
                        ivDelete.alpha = 0.5f
                        ivDelete.isEnabled = false
                        mRvIntruderList.visibility = GONE
                        ivNoPhotos.visibility = VISIBLE
                    }
                    .setNegativeButton("NO") { dialog, _ ->
                        dialog.cancel()
                    }
                alertDialog.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityIntruderListBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Must come before initViews, which builds the adapter with this reference, and before any
        // Glide or dialog use.
        activity = this
        initViews()
        // setData has to fill the list before initViewAction checks its size.
        setData()
        initViewAction()
        actionListener()
    }

    override fun onIntruderItemClick(position: Int, view: View?) {
        if (isNeedDialogOpen) {
            isNeedDialogOpen = false
            val dialog = AlertDialog.Builder(this@IntruderListActivity).create()
            val dialogLayout = IntruderFullImageBinding.inflate(layoutInflater)
            dialog.setCancelable(true)

            val btnCancel: Button = dialogLayout.btnCancel
            val ivIntruderFullImage = dialogLayout.ivIntruderFullImage

            // The position indexes mMyPhotos directly; this works because the adapter shares the
            // same list.
            Glide.with(activity).load(mMyPhotos[position]).into(ivIntruderFullImage)

            btnCancel.setOnClickListener {
                dialog.dismiss()
            }

            // Resets the guard however the dialog closes: by the Cancel button, or by back or an
            // outside tap, since it is cancelable.
            dialog.setOnDismissListener {
                isNeedDialogOpen = true
            }

            dialog.setView(dialogLayout.root)
            dialog.show()
        }
    }
}

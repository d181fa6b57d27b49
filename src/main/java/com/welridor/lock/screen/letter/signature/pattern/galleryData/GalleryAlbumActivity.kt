/*
 * Lists the device's images from MediaStore, groups them into albums by bucket name and shows the
 * albums in a two-column grid. initView starts the scan, which runs getGalleryAlbums2 on the IO
 * dispatcher and then switches to Main to toggle the grid or the empty-state image and build the
 * adapter. mAlbumList and mAlbumNameList are shared between the scan and the adapter, so the
 * adapter can only be built after a scan that returned true. Tapping an album opens
 * GalleryAlbumImageActivity for a result. A RESULT_OK string result from it is passed back to this
 * activity's own caller, and this activity then closes.
 */
package com.welridor.lock.screen.letter.signature.pattern.galleryData

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.example.app.ads.helper.GiftIconHelper
import com.welridor.lock.screen.letter.signature.pattern.R
import com.welridor.lock.screen.letter.signature.pattern.galleryData.adapters.AlbumAdapter
import com.welridor.lock.screen.letter.signature.pattern.galleryData.model.AlbumDataModel
import com.welridor.lock.screen.letter.signature.pattern.galleryData.model.AlbumImageDataModel
import com.welridor.lock.screen.letter.signature.pattern.inapp.AdsManager
import com.welridor.lock.screen.letter.signature.pattern.utils.NetworkManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GalleryAlbumActivity : BaseActivity() {
    private var mActivity: GalleryAlbumActivity = this
    private val mTag = GalleryAlbumActivity::class.java.simpleName
    /**
     * Names of the albums created so far, kept in step with mAlbumList so a single contains check
     * decides whether an image joins an existing album or starts a new one.
     */
    private var mAlbumNameList: ArrayList<String>? = null
    /**
     * Assigned in onCreate and read in onResume, which relies on the lifecycle running onCreate
     * first.
     */
    lateinit var giftIcon: ConstraintLayout
    /**
     * Stays null until setAdapter runs after a scan that returned true, which is why onResume
     * checks it first.
     */
    private var mAdapter: AlbumAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        setContentView(R.layout.activity_gallery_album)
        giftIcon = findViewById(R.id.cl_gift)
    }

    /**
     * A true result only means the cursor had rows. If every row was filtered out as a GIF or
     * empty file, the grid is still shown, with no albums in it.
     */
    private fun getGalleryAlbumData() {
        CoroutineScope(Dispatchers.IO).launch {
            showProgressDialog()
            val result = getGalleryAlbums2()
            withContext(Dispatchers.Main) {
                if (result) {
                    val rvAlbumCollection = findViewById<RecyclerView>(R.id.rvGalleryAlbum)
                    rvAlbumCollection?.let {
                        if (it.visibility != View.VISIBLE) {
                            it.visibility = View.VISIBLE
                        }
                    }
                    val ivNoImages = findViewById<ImageView>(R.id.ivNoImages)
                    ivNoImages?.let {
                        if (it.visibility != View.GONE) {
                            it.visibility = View.GONE
                        }
                    }
                    setAdapter()
                } else {
                    val noImages = findViewById<ImageView>(R.id.ivNoImages)
                    noImages?.let {
                        if (it.visibility != View.VISIBLE) {
                            it.visibility = View.VISIBLE
                        }
                    }
                    val rvAlbumCollection = findViewById<RecyclerView>(R.id.rvGalleryAlbum)
                    rvAlbumCollection?.let {
                        if (it.visibility != View.GONE) {
                            it.visibility = View.GONE
                        }
                    }
                }
            }
            // Runs only after the Main block completes, because withContext suspends until it
            // returns.
            hideProgressDialog()
        }
    }

    private suspend fun getGalleryAlbums(): Boolean {
        var mCursor: Cursor? = null
        val mProjection = arrayOf(
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media._ID,
        )

        try {
            mAlbumList = ArrayList()
            mAlbumNameList = ArrayList()

            mCursor = mActivity.contentResolver?.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                mProjection,
                null,
                null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC"
            )!!

            if (mCursor.count > 0) {
                if (mCursor.moveToFirst()) {
                    val folderIndex =
                        mCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                    val pathIndex = mCursor.getColumnIndex(MediaStore.Images.Media.DATA)
                    val imageIDIndex = mCursor.getColumnIndex(MediaStore.Images.Media._ID)

                    do {
                        var mAlbumName = mCursor.getString(folderIndex)
                        if (mAlbumName == null || mAlbumName.isBlank()) {
                            mAlbumName = "Storage"
                        } else {
                            mAlbumName = mCursor.getString(folderIndex)
                        }
                        val imagePath = mCursor.getString(pathIndex)
                        val imageId = mCursor.getString(imageIDIndex)
                        val mAlbumImageDataModel = AlbumImageDataModel()
                        mAlbumImageDataModel.albumName = mAlbumName
                        mAlbumImageDataModel.imageURI = imagePath
                        mAlbumImageDataModel.imageID = imageId.toInt()

                        val extIndex = imagePath.lastIndexOf(".")
                        val getExtImageType = if (extIndex < 0) "" else imagePath.substring(extIndex)
                        val isFileIsGif = getExtImageType.equals(".gif", ignoreCase = true)

                        // GIFs and empty files are left out of the albums
                        if (mAlbumNameList!!.contains(mAlbumName)) {
                            for (model in mAlbumList!!) {
                                if (model.albumName.equals(mAlbumName, false)) {
                                    if (File(imagePath).length() != 0L && !isFileIsGif) {
                                        model.albumImageDataList!!.add(mAlbumImageDataModel)
                                    }
                                    break
                                }
                            }
                        } else {
                            if (File(imagePath).length() != 0L &&
                                !isFileIsGif
                            ) {
                                val mAlbumDataModel = AlbumDataModel()
                                mAlbumDataModel.albumID = mAlbumImageDataModel.imageID
                                mAlbumDataModel.albumName = mAlbumName
                                mAlbumDataModel.albumCoverImageURI =
                                    mAlbumImageDataModel.imageURI
                                mAlbumDataModel.albumImageDataList!!.add(
                                    mAlbumImageDataModel
                                )
                                mAlbumList!!.add(mAlbumDataModel)
                                mAlbumNameList!!.add(mAlbumName)
                            }
                        }
                    } while (mCursor.moveToNext())
                }
                return true
            }
        } catch (e: Exception) {
            Log.i(mTag, "doInBackground: Exception -> ${e.message}")
        } finally {
            mCursor?.close()
        }
        return false
    }

    /**
     * Walks the cursor once, building albums in the order their names first appear. The cursor is
     * closed in finally on every path. It returns false for an empty cursor, a null cursor (the !!
     * throws and the catch handles it) or any other exception, and true whenever the cursor had at
     * least one row.
     */
    private fun getGalleryAlbums2(): Boolean {
        var mCursor: Cursor? = null
        val mProjection = arrayOf(
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media._ID,
        )

        try {
            // Both lists are replaced on each call, so a repeat scan rebuilds the albums from
            // scratch instead of appending duplicates.
            mAlbumList = ArrayList()
            mAlbumNameList = ArrayList()

            // Sorting by DATE_MODIFIED descending makes the first qualifying image seen for each
            // bucket its newest one, and that image becomes the album cover.
            mCursor = mActivity.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                mProjection,
                null,
                null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC"
            )!!

            if (mCursor.count > 0) {
                if (mCursor.moveToFirst()) {
                    // Column indexes are looked up once, before the loop, and reused for every
                    // row.
                    val folderIndex =
                        mCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                    val pathIndex = mCursor.getColumnIndex(MediaStore.Images.Media.DATA)
                    val imageIDIndex = mCursor.getColumnIndex(MediaStore.Images.Media._ID)

                    do {
                        var mAlbumName = mCursor.getString(folderIndex)
                        // Null or blank bucket names all map to "Storage". Those images therefore
                        // share one album, which also merges with any real bucket of that name.
                        if (mAlbumName == null || mAlbumName.isBlank()) {
                            mAlbumName = "Storage"
                        } else {
                            mAlbumName = mCursor.getString(folderIndex)
                        }
                        val imagePath = mCursor.getString(pathIndex)
                        val imageId = mCursor.getString(imageIDIndex)
                        val mAlbumImageDataModel = AlbumImageDataModel()
                        mAlbumImageDataModel.albumName = mAlbumName
                        mAlbumImageDataModel.imageURI = imagePath
                        // A non-numeric _ID throws NumberFormatException here. The catch handles
                        // it, so the whole scan returns false.
                        mAlbumImageDataModel.imageID = imageId.toInt()

                        // The extension runs from the last dot to the end, so "/DCIM/a.GIF" gives
                        // ".GIF", which matches ignoring case. A path with no dot has no extension
                        // and is not taken for a GIF.
                        val extIndex = imagePath.lastIndexOf(".")
                        val getExtImageType = if (extIndex < 0) "" else imagePath.substring(extIndex)
                        val isFileIsGif = getExtImageType.equals(".gif", ignoreCase = true)

                        // The album name is matched case-sensitively, and only the first matching
                        // album is used. An image that fails the filter is dropped, but the loop
                        // still breaks.
                        if (mAlbumNameList!!.contains(mAlbumName)) {
                            for (model in mAlbumList!!) {
                                if (model.albumName.equals(mAlbumName, false)) {
                                    if (File(imagePath).length() != 0L && !isFileIsGif) {
                                        model.albumImageDataList!!.add(mAlbumImageDataModel)
                                    }
                                    break
                                }
                            }
                        } else {
                            // An album is created only when an image passes the filter, so its
                            // name is not recorded until then. For example, bucket X with rows
                            // [a.gif, b.jpg] skips a.gif, and b.jpg then creates album X with
                            // b.jpg as cover. File.length() is 0 for missing files too, so those
                            // are excluded as well.
                            if (File(imagePath).length() != 0L &&
                                !isFileIsGif
                            ) {
                                val mAlbumDataModel = AlbumDataModel()
                                // The album id is the id of its cover image, which is the first
                                // image that passed the filter.
                                mAlbumDataModel.albumID = mAlbumImageDataModel.imageID
                                mAlbumDataModel.albumName = mAlbumName
                                mAlbumDataModel.albumCoverImageURI =
                                    mAlbumImageDataModel.imageURI
                                mAlbumDataModel.albumImageDataList!!.add(
                                    mAlbumImageDataModel
                                )
                                mAlbumList!!.add(mAlbumDataModel)
                                mAlbumNameList!!.add(mAlbumName)
                            }
                        }
                    } while (mCursor.moveToNext())
                }
                return true
            }
        } catch (e: Exception) {
            // Any failure is logged and control falls through to return false after the cursor is
            // closed.
            Log.e(mTag, "getGalleryAlbums2: Exception -> ${e.message}")
        } finally {
            mCursor?.close()
        }
        return false
    }

    /**
     * Runs on every resume, so the adapter is refreshed and the gift icon visibility is
     * recomputed. Both ads being needed and a live connection are required to show the icon.
     */
    override fun onResume() {
        super.onResume()
        if (mAdapter != null) {
            mAdapter?.updateAlbumClick()
        }
        giftIcon.visibility =
            if (AdsManager(this).isNeedToShowAds()
                && NetworkManager.isInternetConnected(this)
            ) View.VISIBLE else View.GONE
    }

    /**
     * Passes the gift and blast animation views to GiftIconHelper. initAds calls this under the
     * same two conditions onResume uses for the gift icon.
     */
    private fun loadGiftAd() {
        val giftLottie: LottieAnimationView = findViewById(R.id.main_la_gift)
        val giftBlastLottie: LottieAnimationView = findViewById(R.id.main_la_gift_blast)
        GiftIconHelper.loadGiftAd(
            this@GalleryAlbumActivity,
            giftLottie,
            giftBlastLottie
        )
    }

    /**
     * Builds a two-column grid over mAlbumList. It must only be called after getGalleryAlbums2 has
     * filled that list, because the !! throws if the list is still null.
     */
    internal fun setAdapter() {
        val mLayoutManager = GridLayoutManager(mActivity, 2)
        if (findViewById<RecyclerView>(R.id.rvGalleryAlbum) != null) {
            findViewById<RecyclerView>(R.id.rvGalleryAlbum).layoutManager = mLayoutManager
            findViewById<RecyclerView>(R.id.rvGalleryAlbum).isNestedScrollingEnabled = false
            findViewById<RecyclerView>(R.id.rvGalleryAlbum).itemAnimator = null
            mAdapter = AlbumAdapter(
                mActivity, mAlbumList!!
            ) {
                Log.e(mTag, "setAdapter: ${mAlbumList!![it].albumName}")
                // The request code must match the check in onActivityResult. The whole album
                // model is passed as a Serializable under "keyGalleryAlbumImageData".
                mActivity.startActivityForResult(
                    GalleryAlbumImageActivity::class.java,
                    galleryDataRequestCode
                ) {
                    putSerializable(
                        "keyGalleryAlbumImageData",
                        mAlbumList!![it]
                    )
                }
            }
            findViewById<RecyclerView>(R.id.rvGalleryAlbum).adapter = mAdapter
            // The span count of 2 matches the GridLayoutManager columns, and the 10dp spacing is
            // converted to pixels with dpToPx.
            findViewById<RecyclerView>(R.id.rvGalleryAlbum).addItemDecoration(
                RecyclerViewSpacingItemDecoration(
                    2,
                    dpToPx(10),
                    true
                )
            )
            findViewById<RecyclerView>(R.id.rvGalleryAlbum).itemAnimator = DefaultItemAnimator()
        }
    }

    private var mAlbumList: ArrayList<AlbumDataModel>? = null

    /**
     * The gift ad is loaded only when ads are needed and the device is online.
     */
    override fun initAds() {
        super.initAds()
        if (AdsManager(this).isNeedToShowAds()) {
            if (NetworkManager.isInternetConnected(this)) {
                loadGiftAd()
            }
        }
    }

    /**
     * Starts the album scan and wires the back arrow to the same path as the system back button.
     */
    override fun initView() {
        super.initView()
        getGalleryAlbumData()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
    }

    override fun onClick(view: View?) {
    }

    /**
     * Only a RESULT_OK answer to galleryDataRequestCode is handled. Any other result leaves this
     * activity open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == galleryDataRequestCode && resultCode == Activity.RESULT_OK) {
            Log.e(mTag, "onActivityResult: " + data!!.getStringExtra("keyGalleryAlbumImageData"))
            // The child's string extra is copied into a new Intent under the same key, so this
            // activity's caller reads it exactly as the child returned it.
            val intent = Intent()
            intent.putExtra(
                "keyGalleryAlbumImageData",
                data.getStringExtra("keyGalleryAlbumImageData")
            )
            // The result is set before onBackPressed closes the activity, so it is in place when
            // the activity finishes.
            setResult(Activity.RESULT_OK, intent)
            onBackPressed()
        }
    }
}

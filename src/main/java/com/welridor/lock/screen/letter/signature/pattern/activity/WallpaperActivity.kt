/*
 * Shows the bundled backgrounds in a grid whose adapter marks the stored choice, and sends the
 * gallery button to GalleryAlbumActivity for a result. Both paths end in saveBackground, which
 * writes the preference, clears the live-wallpaper flag and finishes, so choosing any background
 * closes the screen. The stored value is compared as a string, so the grid mark can only match
 * values in the "res:" form.
 */
package com.welridor.lock.screen.letter.signature.pattern.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.app.AppCompatActivity
import com.welridor.lock.screen.letter.signature.pattern.R
import com.welridor.lock.screen.letter.signature.pattern.base.BaseBindingActivity
import com.welridor.lock.screen.letter.signature.pattern.databinding.ActivityWallpaperBinding
import com.welridor.lock.screen.letter.signature.pattern.databinding.AdapterItemBackgroundBinding
import com.welridor.lock.screen.letter.signature.pattern.galleryData.GalleryAlbumActivity
import com.welridor.lock.screen.letter.signature.pattern.galleryData.galleryDataRequestCode
import com.welridor.lock.screen.letter.signature.pattern.galleryData.keyGalleryAlbumImageData
import com.welridor.lock.screen.letter.signature.pattern.galleryData.startActivityForResult
import com.welridor.lock.screen.letter.signature.pattern.other.SettingsUtils

/**
 * Picks the lock-screen background: a tap on a bundled one, or a cropped gallery image through
 * `button`, is stored as KEY_LOCK_BACKGROUND ("res:<drawable name>" or the image's file path),
 * turns KEY_SHOW_LIVEWALLPAPER off and returns RESULT_OK (Settings starts this with request 4).
 */
class WallpaperActivity : BaseBindingActivity<ActivityWallpaperBinding>() {

    /** The bundled backgrounds, in grid order. */
    private val mBackgrounds = intArrayOf(
        R.drawable.bg_wallpaper_1,
        R.drawable.bg_wallpaper_2,
        R.drawable.bg_wallpaper_3,
        R.drawable.bg_wallpaper_4,
        R.drawable.bg_wallpaper_5,
        R.drawable.bg_wallpaper_6
    )

    override fun setBinding(): ActivityWallpaperBinding = ActivityWallpaperBinding.inflate(layoutInflater)

    override fun getActivityContext(): AppCompatActivity = this

    override fun initView() {
        super.initView()
        // The current value is read once, when the adapter is built. Picking any background
        // finishes the activity, so the mark never needs refreshing while the screen is open.
        mBinding.gridView.adapter = BackgroundAdapter(SettingsUtils.getString(SettingsUtils.KEY_LOCK_BACKGROUND, null))
    }

    override fun initViewListener() {
        super.initViewListener()
        mBinding.ivBack.setOnClickListener(this)
        mBinding.button.setOnClickListener(this)
        // Grid positions map one-to-one onto mBackgrounds. For example, position 2 saves
        // "res:bg_wallpaper_3", the entry name of the third drawable.
        mBinding.gridView.setOnItemClickListener { _, _, position, _ ->
            saveBackground(resName(position))
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> onBackPressed()
            R.id.button -> startActivityForResult(GalleryAlbumActivity::class.java, galleryDataRequestCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == galleryDataRequestCode && resultCode == RESULT_OK) {
            // A cancelled pick, or a result that lacks the image extra, saves nothing and leaves
            // the screen open.
            data?.getStringExtra(keyGalleryAlbumImageData)?.let { saveBackground(it) }
        }
    }

    /**
     * The resource's name is stored rather than its integer id because generated ids can change
     * between builds, while names stay stable.
     */
    private fun resName(position: Int) = "res:" + resources.getResourceEntryName(mBackgrounds[position])

    private fun saveBackground(background: String) {
        SettingsUtils.putString(SettingsUtils.KEY_LOCK_BACKGROUND, background)
        // Choosing any still background, bundled or from the gallery, switches the live-wallpaper
        // flag off.
        SettingsUtils.putBoolean("KEY_SHOW_LIVEWALLPAPER", false)
        setResult(RESULT_OK)
        finish()
    }

    /** One cell per bundled background; the stored choice is marked. */
    private inner class BackgroundAdapter(private val mCurrent: String?) : BaseAdapter() {

        override fun getCount(): Int = mBackgrounds.size

        override fun getItem(position: Int): Any = mBackgrounds[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled cell is rebound instead of inflated again. The thumbnail and both mark
            // views are set below on every call, so a reused cell never keeps an old image or
            // mark.
            val binding = if (convertView == null) AdapterItemBackgroundBinding.inflate(layoutInflater, parent, false)
            else AdapterItemBackgroundBinding.bind(convertView)
            binding.imageThumb.setImageResource(mBackgrounds[position])
            // A gallery file path never equals a "res:" name, so when a custom image is stored, no
            // cell is marked.
            val mark = if (resName(position) == mCurrent) View.VISIBLE else View.GONE
            binding.selected.visibility = mark
            binding.selectedcheck.visibility = mark
            return binding.root
        }
    }
}

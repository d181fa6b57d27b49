/*
 * Shows a grid of pictures from one album, each loaded by Glide from a local file path, with the
 * name label hidden. onBindViewHolder sizes the cell, starts loadImage and wires the click.
 * loadImage's listener shows either the picture or the corrupt-image view. The click handler reads
 * that corrupt view's visibility. A good picture is reported through onAlbumClick and blocks
 * further clicks until updateAlbumClick is called, while a corrupt one shows an alert and leaves
 * clicks enabled.
 */
package com.welridor.lock.screen.letter.signature.pattern.galleryData.adapters

import android.app.Activity
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.welridor.lock.screen.letter.signature.pattern.R
import com.welridor.lock.screen.letter.signature.pattern.galleryData.dpToPx
import com.welridor.lock.screen.letter.signature.pattern.galleryData.getStringRes
import com.welridor.lock.screen.letter.signature.pattern.galleryData.model.AlbumImageDataModel
import com.welridor.lock.screen.letter.signature.pattern.galleryData.showAlert

import kotlin.math.roundToInt

class AlbumImageAdapter(
        private val fActivity: Activity,
        private val mAlbumList: ArrayList<AlbumImageDataModel>,
        val onAlbumClick: (Int) -> Unit
) : RecyclerView.Adapter<AlbumImageAdapter.AlbumViewHolder>() {

    // Blocks repeated clicks until updateAlbumClick() is called
    private var mIsAlbumClickable = true

    class AlbumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivAlbumImage: ImageView = itemView.findViewById(R.id.ivAlbumImage)
        val ivAlbumImageBG: ImageView = itemView.findViewById(R.id.ivAlbumImageBG)
        val ivCorruptImage: ImageView = itemView.findViewById(R.id.ivCorruptImage)
        val tvImageName: TextView = itemView.findViewById(R.id.tvImageName)
    }

    override fun getItemCount(): Int = mAlbumList.size

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        // The width is a third of the screen width and the height is the screen width divided by
        // 3.5, so the height follows the screen width rather than its height; a 1080-pixel-wide
        // screen gives 360 x 309 (308.57 rounded).
        holder.ivAlbumImageBG.layoutParams.width = ((fActivity.resources.displayMetrics.widthPixels / 3))
        holder.ivAlbumImageBG.layoutParams.height = ((fActivity.resources.displayMetrics.widthPixels / 3.5).roundToInt())

        holder.ivAlbumImage.layoutParams.width = ((fActivity.resources.displayMetrics.widthPixels / 3))
        holder.ivAlbumImage.layoutParams.height = ((fActivity.resources.displayMetrics.widthPixels / 3.5).roundToInt())

        holder.ivCorruptImage.layoutParams.width = ((fActivity.resources.displayMetrics.widthPixels / 3))
        holder.ivCorruptImage.layoutParams.height = ((fActivity.resources.displayMetrics.widthPixels / 3.5).roundToInt())
        // Pads the corrupt-image view equally on all four sides by the pixel value returned from
        // dpToPx(25), so its content sits inset within the cell.
        val padding = fActivity.dpToPx(25)
        holder.ivCorruptImage.setPadding(padding, padding, padding, padding)

        // This adapter reuses the album cell layout, so its name label is hidden on every bind.
        with(holder.tvImageName) {
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
        }

        this.loadImage(position, holder)

        holder.itemView.setOnClickListener {
            if (mIsAlbumClickable) {
                mIsAlbumClickable = false
                // loadImage's listener makes the corrupt view visible on failure and hides it on
                // success, so this check tells a failed picture apart from a loaded one.
                if (holder.ivCorruptImage.visibility != View.VISIBLE) {
                    onAlbumClick(position)
                } else {
                    // The flag is reset at once because onAlbumClick is not called for this click;
                    // the alert uses the app name as its title and the corrupt-image text as its
                    // message.
                    mIsAlbumClickable = true
                    showAlert(fActivity, fActivity.getStringRes(R.string.app_name), fActivity.getStringRes(R.string.corruptImageError))
                }
            }
        }
    }

    private fun loadImage(position: Int, holder: AlbumViewHolder) {
        // Unlike AlbumAdapter, this request keeps Glide's memory cache enabled; the listener
        // toggles the views the same way and returns false so that Glide still handles the target
        // itself.
        Glide.with(fActivity).asBitmap().load("file:///" + mAlbumList[position].imageURI).addListener(object : RequestListener<Bitmap> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                with(holder.ivCorruptImage) { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
                with(holder.ivAlbumImage) { if (visibility != View.GONE) visibility = View.GONE }
                with(holder.ivAlbumImageBG) { if (visibility != View.GONE) visibility = View.GONE }
                return false
            }

            override fun onResourceReady(bitmap: Bitmap?, model: Any?, target: Target<Bitmap>?, source: DataSource?, isFirstResource: Boolean): Boolean {
                with(holder.ivCorruptImage) { if (visibility != View.GONE) visibility = View.GONE }
                with(holder.ivAlbumImage) { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
                with(holder.ivAlbumImageBG) { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
                holder.ivAlbumImage.setImageBitmap(bitmap)
                return false
            }

        }).into(holder.ivAlbumImage)
    }

    /**
     * Uses the same view_gallery_album layout as AlbumAdapter, inflated against the parent without
     * attaching it, so that RecyclerView can add it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        return AlbumViewHolder(LayoutInflater.from(fActivity).inflate(R.layout.view_gallery_album, parent, false))
    }

    /**
     * This re-enables clicks and is needed after every click reported through onAlbumClick, since
     * the handler leaves the flag false for good pictures.
     */
    fun updateAlbumClick() {
        if (!mIsAlbumClickable) {
            mIsAlbumClickable = true
        }
    }
}

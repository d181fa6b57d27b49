/*
 * Shows one grid cell per album, with a cover picture loaded by Glide from a local file path and
 * the album's name. onCreateViewHolder inflates the cell, and onBindViewHolder sizes its three
 * image views from the screen metrics, sets the name, starts loadImage and wires the click.
 * loadImage's listener switches between the cover views and the corrupt-image view depending on
 * whether decoding succeeded. A click reaches onAlbumClick only while mIsAlbumClickable is true,
 * and further clicks stay blocked until updateAlbumClick is called.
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
import com.welridor.lock.screen.letter.signature.pattern.galleryData.model.AlbumDataModel

class AlbumAdapter(private val fActivity: Activity, private val mAlbumList: ArrayList<AlbumDataModel>, val onAlbumClick: (Int) -> Unit) : RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder>() {

    // Blocks repeated clicks until updateAlbumClick() is called
    private var mIsAlbumClickable = true

    /**
     * Looks up the cell's views once per inflated layout so that binding does not search the
     * hierarchy again.
     */
    class AlbumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivAlbumImage: ImageView = itemView.findViewById(R.id.ivAlbumImage)
        val ivAlbumImageBG: ImageView = itemView.findViewById(R.id.ivAlbumImageBG)
        val ivCorruptImage: ImageView = itemView.findViewById(R.id.ivCorruptImage)
        val tvImageName: TextView = itemView.findViewById(R.id.tvImageName)
    }

    override fun getItemCount(): Int = mAlbumList.size

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        // Sizes are set again on every bind because recycled holders reuse the same layout params;
        // a 1080 x 2400 screen gives 540 x 600 pixel cells, which is half the width and a quarter
        // of the height.
        holder.ivAlbumImageBG.layoutParams.width = ((fActivity.resources.displayMetrics.widthPixels / 2))
        holder.ivAlbumImageBG.layoutParams.height = (fActivity.resources.displayMetrics.heightPixels / 4)

        holder.ivAlbumImage.layoutParams.width = ((fActivity.resources.displayMetrics.widthPixels / 2))
        holder.ivAlbumImage.layoutParams.height = (fActivity.resources.displayMetrics.heightPixels / 4)

        holder.ivCorruptImage.layoutParams.width = ((fActivity.resources.displayMetrics.widthPixels / 2))
        holder.ivCorruptImage.layoutParams.height = (fActivity.resources.displayMetrics.heightPixels / 4)

        holder.tvImageName.text = mAlbumList[position].albumName

        this.loadImage(position, holder)

        // The listener captures the position at bind time, and the flag is cleared before the
        // callback so that a second tap during handling is ignored.
        holder.itemView.setOnClickListener {
            if (mIsAlbumClickable) {
                mIsAlbumClickable = false
                onAlbumClick(position)
            }
        }
    }

    private fun loadImage(position: Int, holder: AlbumViewHolder) {
        Glide.with(fActivity).asBitmap().load("file:///" + mAlbumList[position].albumCoverImageURI)
            .skipMemoryCache(true)
            .addListener(object : RequestListener<Bitmap> {
                // Returning false lets Glide still apply its own failure handling to the target
                // after the views are switched to the corrupt-image state.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                    with(holder.ivCorruptImage) {
                        if (visibility != View.VISIBLE) visibility = View.VISIBLE
                    }
                    with(holder.ivAlbumImage) {
                        if (visibility != View.GONE) visibility = View.GONE
                    }
                    with(holder.ivAlbumImageBG) {
                        if (visibility != View.GONE) visibility = View.GONE
                    }
                    return false
                }

                // Restores the normal state, which matters when a recycled holder last showed a
                // failed load; returning false lets Glide also deliver the bitmap to the target.
                override fun onResourceReady(bitmap: Bitmap?, model: Any?, target: Target<Bitmap>?, source: DataSource?, isFirstResource: Boolean): Boolean {
                    with(holder.ivCorruptImage) {
                        if (visibility != View.GONE) visibility = View.GONE
                    }
                    with(holder.ivAlbumImage) {
                        if (visibility != View.VISIBLE) visibility = View.VISIBLE
                    }
                    with(holder.ivAlbumImageBG) {
                        if (visibility != View.VISIBLE) visibility = View.VISIBLE
                    }
                    holder.ivAlbumImage.setImageBitmap(bitmap)
                    return false
                }

            }).into(holder.ivAlbumImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        return AlbumViewHolder(LayoutInflater.from(fActivity).inflate(R.layout.view_gallery_album, parent, false))
    }

    /**
     * This must run after each click reported through onAlbumClick, because the click handler
     * leaves the flag false and every cell stays unresponsive until then.
     */
    fun updateAlbumClick() {
        if (!mIsAlbumClickable) {
            mIsAlbumClickable = true
        }
    }
}

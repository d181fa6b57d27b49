/*
 * Shows a list of photo files with each file's last-modified date and time and a Glide-loaded
 * image. Taps go to an optional IntruderItemClick along with the row's current position.
 */
package com.welridor.lock.screen.letter.signature.pattern.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welridor.lock.screen.letter.signature.pattern.databinding.IntruderListItemBinding
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class IntruderAdapter(
    private val mContext: Context,
    private val mMyPhotos: ArrayList<File>,
    private val onItemClick: IntruderItemClick?
) :
    RecyclerView.Adapter<IntruderAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return mMyPhotos.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // A non-recyclable holder is not reused for other rows after it leaves the screen.
        viewHolder.setIsRecyclable(false)
        // Both strings come from lastModified and the default locale; for example, 14:07 shows as
        // "2:07 PM" in an English locale.
        val formatedDate = SimpleDateFormat("dd/MM/yyyy").format(Date(mMyPhotos[position].lastModified()))
        val formatedTime = SimpleDateFormat("h:mm a").format(Date(mMyPhotos[position].lastModified()))
        viewHolder.mBinding.tvImageDate.setText(formatedDate)
        viewHolder.mBinding.tvImageTime.setText(formatedTime)
        Glide.with(mContext).load(mMyPhotos[position]).into(viewHolder.mBinding.imageView)
        viewHolder.itemView.setOnClickListener { view ->
            onItemClick?.onIntruderItemClick(viewHolder.adapterPosition, view)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            IntruderListItemBinding.inflate(LayoutInflater.from(mContext), viewGroup, false).root
        )
    }

    class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mBinding: IntruderListItemBinding = IntruderListItemBinding.bind(itemView)
    }

    interface IntruderItemClick {
        fun onIntruderItemClick(position: Int, view: View?)
    }
}

/*
 * Supplies ViewPager onboarding pages, each showing one item's image. instantiateItem adds the
 * page view and returns that view as the page key. isViewFromObject matches by identity, and
 * destroyItem removes the same view.
 */
package com.welridor.lock.screen.letter.signature.pattern.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.welridor.lock.screen.letter.signature.pattern.databinding.OnboardItemBinding
import com.welridor.lock.screen.letter.signature.pattern.model.OnBoardItem

class MiGuideLineAdapter(private val mContext: Context, private val onBoardItems: ArrayList<OnBoardItem>) :
    PagerAdapter() {
    override fun destroyItem(viewGroup: ViewGroup, position: Int, obj: Any) {
        // The cast requires onboard_item's root to be a LinearLayout, since that root is what
        // instantiateItem returned.
        viewGroup.removeView(obj as LinearLayout)
    }

    override fun getCount(): Int {
        return onBoardItems.size
    }

    override fun instantiateItem(viewGroup: ViewGroup, position: Int): Any {
        val binding: OnboardItemBinding =
            OnboardItemBinding.inflate(LayoutInflater.from(mContext), viewGroup, false)
        // imageID must be a drawable resource id; page 0 shows onBoardItems[0]'s image.
        binding.ivOnboard.setImageResource(onBoardItems[position].imageID)
        viewGroup.addView(binding.root)
        return binding.root
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Identity holds because the key is the page view itself.
        return view === obj
    }
}

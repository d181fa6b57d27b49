package com.welridor.lock.screen.letter.signature.pattern.activity

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.welridor.lock.screen.letter.signature.pattern.R
import com.welridor.lock.screen.letter.signature.pattern.base.BaseBindingActivity
import com.welridor.lock.screen.letter.signature.pattern.databinding.ActivityWallpaperBinding
import com.welridor.lock.screen.letter.signature.pattern.databinding.AdapterItemClockBinding
import com.welridor.lock.screen.letter.signature.pattern.other.SettingsUtils

/**
 * Picks the lock-screen clock: a grid of layout_clock_style1..6 (on the wallpaper screen's
 * layout, without its gallery button); a tap stores the style (1..6) as KEY_CLOCK_STYLE and
 * returns RESULT_OK (Settings starts this with request 123).
 */
class ClockActivity : BaseBindingActivity<ActivityWallpaperBinding>() {

    override fun setBinding(): ActivityWallpaperBinding = ActivityWallpaperBinding.inflate(layoutInflater)

    override fun getActivityContext(): AppCompatActivity = this

    override fun initView() {
        super.initView()
        mBinding.textView2.setText(R.string.gallery_clock_style)
        mBinding.button.visibility = View.GONE
        mBinding.gridView.numColumns = 2
        mBinding.gridView.adapter = ClockAdapter(SettingsUtils.getInt(SettingsUtils.KEY_CLOCK_STYLE, 1))
    }

    override fun initViewListener() {
        super.initViewListener()
        mBinding.ivBack.setOnClickListener(this)
        mBinding.gridView.setOnItemClickListener { _, _, position, _ ->
            SettingsUtils.putInt(SettingsUtils.KEY_CLOCK_STYLE, position + 1)
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.iv_back) onBackPressed()
    }

    /** One cell per clock style, showing the style's own layout; the stored style is marked. */
    private inner class ClockAdapter(private val mCurrent: Int) : BaseAdapter() {

        override fun getCount(): Int = CLOCK_STYLES.size

        override fun getItem(position: Int): Any = CLOCK_STYLES[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val binding = if (convertView == null) AdapterItemClockBinding.inflate(layoutInflater, parent, false)
            else AdapterItemClockBinding.bind(convertView)
            val frame = binding.frameClock
            frame.removeAllViews()
            // The style keeps its lock-screen size, measured whole, and is scaled down to fit the cell.
            val clock = layoutInflater.inflate(CLOCK_STYLES[position], frame, false)
            clock.measure(0, 0)
            val scale = minOf(1f, (mBinding.gridView.columnWidth - frame.paddingLeft - frame.paddingRight) / clock.measuredWidth.toFloat(),
                (frame.layoutParams.height - frame.paddingTop - frame.paddingBottom) / clock.measuredHeight.toFloat())
            clock.scaleX = scale
            clock.scaleY = scale
            frame.addView(clock, FrameLayout.LayoutParams(clock.measuredWidth, clock.measuredHeight, Gravity.CENTER))
            val mark = if (position + 1 == mCurrent) View.VISIBLE else View.GONE
            binding.selected.visibility = mark
            binding.selectedcheck.visibility = mark
            return binding.root
        }
    }

    companion object {
        /** The layouts of clock styles 1..6: style n is at index n - 1. */
        val CLOCK_STYLES = intArrayOf(
            R.layout.layout_clock_style1,
            R.layout.layout_clock_style2,
            R.layout.layout_clock_style3,
            R.layout.layout_clock_style4,
            R.layout.layout_clock_style_5,
            R.layout.layout_clock_style6
        )
    }
}

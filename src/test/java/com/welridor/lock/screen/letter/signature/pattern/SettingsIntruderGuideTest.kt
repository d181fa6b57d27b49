/*
 * Checks the intruder photo list and the guide pager. Photo files are written into .MyPhotos with
 * chosen modification dates, and the RecyclerView is measured and laid out by hand so its row
 * views can be read. Deleting goes through a confirmation dialog, and the looper is idled before
 * the empty state is checked. The guide test counts pages and dot views and finds which dot shows
 * the selected drawable.
 */
package com.welridor.lock.screen.letter.signature.pattern

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.welridor.lock.screen.letter.signature.pattern.activity.IntruderListActivity
import com.welridor.lock.screen.letter.signature.pattern.activity.MiGuidelineActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.text.SimpleDateFormat

@RunWith(RobolectricTestRunner::class)
class SettingsIntruderGuideTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dir = File(app.filesDir, ".MyPhotos")
    /**
     * Parses with the default locale and time zone, so each photo's date is midnight local time on
     * that day, and the list rows are expected to print the same pattern.
     */
    private val day = SimpleDateFormat("dd/MM/yyyy")

    /**
     * Creates the folder when missing, writes three bytes, then backdates the file to the given
     * day.
     */
    private fun photo(name: String, date: String) =
        File(dir.apply { mkdirs() }, name).apply { writeBytes(byteArrayOf(1, 2, 3)); setLastModified(day.parse(date)!!.time) }

    private fun open() = Robolectric.buildActivity(IntruderListActivity::class.java).setup().get()

    @Test
    fun listsPhotosNewestNameFirstOpensAndDeletes() {
        photo("IMG_1.jpg", "01/02/2021")
        photo("IMG_2.jpg", "03/04/2022")
        // The newest file is not a .jpg and is expected to be left out of the list.
        photo("notes.txt", "05/06/2023")
        val a = open()
        val b = a.mBinding
        val rv = b.rvIntruderList
        // Measuring and laying out by hand creates the row views that getChildAt reads below.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 2000)
        assertEquals(2, rv.adapter!!.itemCount)
        val dates = (0 until 2).map { rv.getChildAt(it).findViewById<TextView>(R.id.tvImageDate).text.toString() }
        // The 2022 photo must come first, so the list runs newest first.
        assertEquals(listOf("03/04/2022", "01/02/2021"), dates)
        assertTrue(b.ivDelete.isEnabled)
        assertEquals(View.GONE, b.ivNoPhotos.visibility)

        // Clicking the second row, the 2021 photo, opens the full-image dialog.
        rv.getChildAt(1).performClick()
        val full = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(full.isShowing)
        assertNotNull(full.findViewById<ImageView>(R.id.ivIntruderFullImage))
        full.findViewById<View>(R.id.btnCancel).performClick()
        assertFalse(full.isShowing)

        b.ivDelete.performClick()
        // The positive button confirms the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The folder must end empty, so notes.txt is deleted along with the listed photos.
        assertEquals(0, dir.listFiles()!!.size)
        assertEquals(0, rv.adapter!!.itemCount)
        assertEquals(View.GONE, rv.visibility)
        assertEquals(View.VISIBLE, b.ivNoPhotos.visibility)
        assertFalse(b.ivDelete.isEnabled)
    }

    @Test
    fun emptyFolderShowsNoPhotos() {
        // No folder has been created here, so the empty state must also cover a missing directory.
        val b = open().mBinding
        assertEquals(View.VISIBLE, b.ivNoPhotos.visibility)
        assertEquals(View.GONE, b.rvIntruderList.visibility)
        assertFalse(b.ivDelete.isEnabled)
    }

    @Test
    fun miGuideHasFivePagesAndTheDotFollows() {
        val a = Robolectric.buildActivity(MiGuidelineActivity::class.java).setup().get()
        val pager = a.mBinding.pagerIntroduction
        val dots = a.mBinding.viewPagerCountDots
        assertEquals(5, pager.adapter!!.count)
        assertEquals(5, dots.childCount)
        // Returns the indices of dots whose image came from selected_item_dot; exactly one index
        // is expected each time.
        fun selected() = (0 until 5).filter {
            shadowOf((dots.getChildAt(it) as ImageView).drawable).createdFromResId == R.drawable.selected_item_dot
        }
        assertEquals(listOf(0), selected())
        pager.currentItem = 3
        assertEquals(listOf(3), selected())
        // The back icon must finish the guide.
        a.mBinding.mIVback.performClick()
        assertTrue(a.isFinishing)
    }
}

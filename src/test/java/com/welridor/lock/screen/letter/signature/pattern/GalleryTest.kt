/*
 * Robolectric tests of choosing a lock background and a clock style, and of the gallery flow from
 * albums through images and crop back to WallpaperActivity. A small in-memory MediaProvider
 * answers MediaStore image queries newest first. addImage writes real files into the cache
 * directory and inserts their rows. waitFor drives the main looper while background image loads
 * run. Results are handed back up the chain of activities by hand with receiveResult.
 */
package com.welridor.lock.screen.letter.signature.pattern

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore.Images.Media
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.isseiaoki.simplecropview.CropImageView
import com.welridor.lock.screen.letter.signature.pattern.activity.ClockActivity
import com.welridor.lock.screen.letter.signature.pattern.activity.WallpaperActivity
import com.welridor.lock.screen.letter.signature.pattern.galleryData.CropImageActivity
import com.welridor.lock.screen.letter.signature.pattern.galleryData.GalleryAlbumActivity
import com.welridor.lock.screen.letter.signature.pattern.galleryData.GalleryAlbumImageActivity
import com.welridor.lock.screen.letter.signature.pattern.galleryData.keyGalleryAlbumImageData
import com.welridor.lock.screen.letter.signature.pattern.galleryData.model.AlbumDataModel
import com.welridor.lock.screen.letter.signature.pattern.galleryData.model.AlbumImageDataModel
import com.welridor.lock.screen.letter.signature.pattern.other.SettingsUtils
import com.welridor.lock.screen.letter.signature.pattern.services.ScreenLockService
import com.welridor.lock.screen.letter.signature.pattern.views.ClockView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class GalleryTest {

    /** Test-only MediaStore images table: Robolectric serves no MediaStore provider. */
    class MediaProvider : ContentProvider() {
        /**
         * Rows stay in insertion order, and each one's _ID is its 1-based position.
         */
        private val rows = ArrayList<ContentValues>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // The caller's values are copied before _ID is added. The returned URI ends with that
            // same id, e.g. the third insert gets _ID 3 and .../3.
            rows.add(ContentValues(values).apply { put(Media._ID, rows.size + 1) })
            return ContentUris.withAppendedId(uri, rows.size.toLong())
        }
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                // Rows come back newest DATE_MODIFIED first, with only the projected columns in
                // projection order. A column a row lacks comes back as null.
                rows.sortedByDescending { it.getAsLong(Media.DATE_MODIFIED) }.forEach { row -> addRow(projection!!.map { row.get(it) }) }
            }
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private val app: Context = RuntimeEnvironment.getApplication()

    /** Runs the main looper (background work goes on meanwhile) until done() holds. */
    private fun waitFor(done: () -> Boolean) {
        // Unlike AppCenterTest's waitUntil, this checks done() after every 100 ms looper step and
        // fails through fail() after 30 seconds of wall time.
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    private fun grid(a: Activity): GridView = a.findViewById(R.id.grid_view)

    /**
     * A grid cell counts as marked when its selectedcheck view is visible.
     */
    private fun marked(grid: GridView, i: Int) =
        grid.getChildAt(i).findViewById<View>(R.id.selectedcheck).visibility == View.VISIBLE

    /**
     * Collects view ids depth-first, each parent before its children. Two layouts therefore
     * compare equal only when their trees hold the same ids in the same order.
     */
    private fun ids(v: View): List<Int> =
        listOf(v.id) + if (v is ViewGroup) (0 until v.childCount).flatMap { ids(v.getChildAt(it)) } else emptyList()

    private fun styleIds(layout: Int) = ids(LayoutInflater.from(app).inflate(layout, null))

    /**
     * Returns the first ClockView found in a depth-first search, or null when the tree holds none.
     */
    private fun clockIn(v: View): View? = if (v is ClockView) v
    else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clockIn(g.getChildAt(it)) } }

    private fun addImage(album: String, name: String, modified: Long, write: (File) -> Unit) {
        // The file lives at cacheDir/album/name. Its parent folders are made first so the writer
        // can create it.
        val file = File(app.cacheDir, "$album/$name").apply { parentFile!!.mkdirs(); write(this) }
        app.contentResolver.insert(Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(Media.BUCKET_DISPLAY_NAME, album)
            put(Media.DATA, file.path)
            put(Media.DATE_MODIFIED, modified)
        })
    }

    /**
     * Returns a writer for a blank RGB PNG of the given size, made with the JVM's ImageIO rather
     * than Android's bitmap code.
     */
    private fun png(w: Int, h: Int): (File) -> Unit = { ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", it) }

    @Test
    fun secondBackgroundIsStoredClearsLiveWallpaperAndIsMarkedWhenReopened() {
        // Live wallpaper is switched on first so the test can see that picking a background turns
        // it off.
        SettingsUtils.putBoolean("KEY_SHOW_LIVEWALLPAPER", true)
        val activity = Robolectric.buildActivity(WallpaperActivity::class.java).setup().get()
        val grid = grid(activity)
        assertFalse(marked(grid, 1))
        // Picking the cell at position 1 must store "res:bg_wallpaper_2", turn live wallpaper off
        // and finish with RESULT_OK.
        grid.performItemClick(grid.getChildAt(1), 1, 1L)

        assertEquals("res:bg_wallpaper_2", SettingsUtils.getString(SettingsUtils.KEY_LOCK_BACKGROUND, null))
        assertFalse(SettingsUtils.getBoolean("KEY_SHOW_LIVEWALLPAPER", true))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
        // A fresh WallpaperActivity reads the stored key back, so the check mark is on cell 1 and
        // not on cell 0.
        val again = grid(Robolectric.buildActivity(WallpaperActivity::class.java).setup().get())
        assertTrue(marked(again, 1))
        assertFalse(marked(again, 0))
    }

    @Test
    fun clockStyleThreeIsStoredAndShownOnTheLockOverlay() {
        val activity = Robolectric.buildActivity(ClockActivity::class.java).setup().get()
        val grid = grid(activity)
        val style3 = styleIds(R.layout.layout_clock_style3)
        // Styles 1 and 3 must differ in their id trees, or the comparisons below could not tell
        // them apart.
        assertNotEquals(styleIds(R.layout.layout_clock_style1), style3)
        assertTrue(marked(grid, 0))
        // Style 1 is marked by default. Cell 2's preview frame must already hold the style 3
        // layout, and clicking position 2 must store style 3.
        assertEquals(style3, ids(grid.getChildAt(2).findViewById<ViewGroup>(R.id.frame_clock).getChildAt(0)))
        grid.performItemClick(grid.getChildAt(2), 2, 2L)

        assertEquals(3, SettingsUtils.getInt(SettingsUtils.KEY_CLOCK_STYLE, 1))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // isVisible is set false before the PREVIEW_LOCK start, which must then add an overlay to
        // the window manager. The last view added must hold the style 3 clock.
        ScreenLockService.isVisible = false
        Robolectric.buildService(ScreenLockService::class.java, Intent("PREVIEW_LOCK")).create().startCommand(0, 1)
        val overlay = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE)).views.last()
        assertEquals(style3, ids(clockIn(overlay)!!))
    }

    @Test
    fun galleryAlbumsImagesAndNineBySixteenCropReachWallpaper() {
        // The provider is registered under "media", the authority MediaStore URIs use, before any
        // row is inserted.
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        // Three albums with one image each, dated 3, 2 and 1, so newest first gives Camera, Gifs,
        // Screenshots. Camera's image is 300×200 (wide) and Screenshots' is 200×300.
        addImage("Camera", "a.png", 3, png(300, 200))
        addImage("Gifs", "b.gif", 2) { it.writeText("GIF89a") }
        addImage("Screenshots", "c.png", 1, png(200, 300))
        // A path with no dot (of a file since deleted) must not end the scan.
        app.contentResolver.insert(Media.EXTERNAL_CONTENT_URI, ContentValues().apply { put(Media.DATA, "/sdcard/DCIM/IMG_1"); put(Media.DATE_MODIFIED, 0L) })

        val wallpaper = Robolectric.buildActivity(WallpaperActivity::class.java).setup().get()
        // The button opens the album picker for a result, and that started intent is reused to
        // build GalleryAlbumActivity.
        wallpaper.findViewById<View>(R.id.button).performClick()
        val toAlbums = shadowOf(wallpaper).nextStartedActivityForResult
        val albums = Robolectric.buildActivity(GalleryAlbumActivity::class.java, toAlbums.intent).setup().get()
        val albumGrid = albums.findViewById<RecyclerView>(R.id.rvGalleryAlbum)
        // Only two albums may appear: the Gifs album and the dotless row add none, and Camera
        // comes before Screenshots.
        waitFor { albumGrid.childCount == 2 }
        assertEquals(2, albumGrid.adapter!!.itemCount)
        assertEquals(listOf("Camera", "Screenshots"),
            (0 until 2).map { albumGrid.getChildAt(it).findViewById<TextView>(R.id.tvImageName).text.toString() })

        albumGrid.getChildAt(0).performClick()
        val toImages = shadowOf(albums).nextStartedActivityForResult
        val images = Robolectric.buildActivity(GalleryAlbumImageActivity::class.java, toImages.intent).setup().get()
        assertEquals("Camera", images.findViewById<TextView>(R.id.textView2).text.toString())
        val imageGrid = images.findViewById<RecyclerView>(R.id.rvGalleryAlbumImage)
        // Camera holds one image. Clicking it opens the crop screen for a result.
        waitFor { imageGrid.childCount == 1 }
        imageGrid.getChildAt(0).performClick()

        val toCrop = shadowOf(images).nextStartedActivityForResult
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, toCrop.intent).setup().get()
        val cropView = crop.findViewById<CropImageView>(R.id.cropImageView)
        waitFor { cropView.drawable != null }
        // The drawable's width before rotating must equal its height after, so the rotation
        // swapped the 300×200 image's sides.
        val wide = cropView.drawable.intrinsicWidth
        crop.findViewById<View>(R.id.ivRotateRight).performClick()
        assertEquals(wide, cropView.drawable.intrinsicHeight)
        // Clicking ivShareApp must save the crop and finish. The result carries the saved file's
        // path under keyGalleryAlbumImageData.
        crop.findViewById<View>(R.id.ivShareApp).performClick()
        waitFor { crop.isFinishing }
        val cropped = shadowOf(crop).resultIntent
        val path = cropped.getStringExtra(keyGalleryAlbumImageData)!!
        // Only the saved file's bounds are decoded. Its height must be 16/9 of its width within 2
        // px, e.g. 180 wide gives 320 ± 2 high.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        assertTrue(bounds.outWidth > 0)
        assertEquals(bounds.outWidth * 16f / 9f, bounds.outHeight.toFloat(), 2f)

        // Results are passed up by hand from crop to images to albums to wallpaper, each level
        // forwarding its own result intent. WallpaperActivity must then store the cropped path as
        // the lock background.
        shadowOf(images).receiveResult(toCrop.intent, Activity.RESULT_OK, cropped)
        shadowOf(albums).receiveResult(toImages.intent, Activity.RESULT_OK, shadowOf(images).resultIntent)
        shadowOf(wallpaper).receiveResult(toAlbums.intent, Activity.RESULT_OK, shadowOf(albums).resultIntent)
        assertEquals(path, SettingsUtils.getString(SettingsUtils.KEY_LOCK_BACKGROUND, null))
        assertEquals(Activity.RESULT_OK, shadowOf(wallpaper).resultCode)
    }

    @Test
    fun cropOfImageThatFailsToLoadHidesItsProgressAndLeavesNoneBehind() {
        // A file URI for a file that is never created, so each image load from it fails.
        val gone = Intent(app, CropImageActivity::class.java).putExtra(keyGalleryAlbumImageData, "file:///${app.cacheDir}/gone.jpg")
        // Backed out of before its progress showed; its load then fails.
        Robolectric.buildActivity(CropImageActivity::class.java, gone).create().get().finish()
        // Waits until Glide has logged something, taken as the sign that the first screen's load
        // has ended.
        waitFor { ShadowLog.getLogsForTag("Glide").isNotEmpty() }
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, gone).setup().get()
        waitFor { crop.isFinishing }
        // After the second screen finishes on its own failed load, no dialog may still be showing.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        // The next crop screen shows a progress of its own.
        val shown = ShadowDialog.getShownDialogs().size
        // A real 30×20 PNG must add exactly one new dialog: the please_wait progress, hidden again
        // once the image has loaded.
        val image = File(app.cacheDir, "fine.png").apply(png(30, 20))
        val next = Robolectric.buildActivity(CropImageActivity::class.java, Intent(gone).putExtra(keyGalleryAlbumImageData, "file://$image")).setup().get()
        waitFor { next.findViewById<CropImageView>(R.id.cropImageView).drawable != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size)
        val progress = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.please_wait), progress.findViewById<TextView>(R.id.tvPDLoading).text.toString())
        assertFalse(progress.isShowing)
    }

    @Test
    fun albumImageThatFailsToLoadShowsTheCorruptImageAlert() {
        // Deleted after the album scan: the load fails.
        val bad = File(app.cacheDir, "gone.jpg")
        // The album is built by hand and passed as an extra, skipping the MediaStore scan. Its one
        // image path names a file that does not exist.
        val album = AlbumDataModel().apply {
            albumName = "Broken"
            albumImageDataList!!.add(AlbumImageDataModel().apply { imageURI = bad.path })
        }
        val intent = Intent(app, GalleryAlbumImageActivity::class.java).putExtra(keyGalleryAlbumImageData, album)
        val images = Robolectric.buildActivity(GalleryAlbumImageActivity::class.java, intent).setup().get()
        val imageGrid = images.findViewById<RecyclerView>(R.id.rvGalleryAlbumImage)
        // Waits until the single cell shows ivCorruptImage, which appears after its image load
        // fails.
        waitFor { imageGrid.childCount == 1 && imageGrid.getChildAt(0).findViewById<View>(R.id.ivCorruptImage).visibility == View.VISIBLE }
        imageGrid.getChildAt(0).performClick()

        // Clicking the corrupt image starts no activity and instead shows an alert whose message
        // is corruptImageError.
        assertNull(shadowOf(images).nextStartedActivity)
        assertEquals(app.getString(R.string.corruptImageError), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }
}

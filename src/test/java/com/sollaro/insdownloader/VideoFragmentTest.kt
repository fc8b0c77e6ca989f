/*
 * Tests the video tab of MainActivity: listing with size, duration and thumbnail, the empty state,
 * sort and view type, selection mode, deletes together with their MediaStore rows, the item menu,
 * playback, and reloading after a download. VideoRows stands in for the MediaStore provider and
 * holds the paths it treats as indexed. video writes a file, adds its path there, and registers
 * the file's duration and frame with the metadata retriever shadow. Each test writes its videos
 * before start, which opens the tab and waits for the first scan. Tests then read the adapter's
 * names, or lay out the recycler through row to reach individual views.
 */
package com.sollaro.insdownloader

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.list.checkItem
import com.sollaro.insdownloader.ui.activitys.MainActivity
import com.sollaro.insdownloader.ui.activitys.PlayerActivity
import com.sollaro.insdownloader.ui.dialog.PhotoMenuDialog
import com.sollaro.insdownloader.ui.fragments.VideoFragment
import com.sollaro.library.event.DownloadFinishEvent
import com.sollaro.library.utils.AppPreferences
import com.sollaro.library.utils.DownloadPathUtils
import com.sollaro.library.utils.FileUtils
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File
import java.time.Duration
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class VideoFragmentTest {

    private lateinit var app: Application
    private lateinit var dir: File
    private lateinit var activity: MainActivity
    private lateinit var fragment: VideoFragment
    private lateinit var rows: VideoRows

    /**
     * The MediaStore's video rows, by path. Robolectric's own media provider takes no video rows
     * outside DCIM, Movies and Pictures, and the download folder is under Download.
     */
    class VideoRows : ContentProvider() {
        /**
         * A synchronized set, so adds from the test and removals through the provider need no
         * outside locking.
         */
        val paths: MutableSet<String> = Collections.synchronizedSet(HashSet())
        override fun onCreate() = true
        /**
         * Reports one deleted row only for the external video URI with the selection _data=? and a
         * path still in the set, and removes that path; any other delete reports 0. single()
         * throws unless exactly one argument is passed.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int =
            if (uri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI && selection == "_data=?" && paths.remove(args!!.single())) 1 else 0
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        dir = File(DownloadPathUtils.getDownloadPath())
        // Creates the folder if it is missing, then empties it, so each test sees only its own
        // files.
        dir.mkdirs()
        dir.listFiles()?.forEach { it.delete() }
        // Keeps the registered instance, so tests can add paths and check which ones the app
        // removed.
        rows = Robolectric.setupContentProvider(VideoRows::class.java, MediaStore.AUTHORITY)
        // AppPreferences keeps its first SharedPreferences across tests: start from the defaults.
        listOf("sort_video_index", "show_video_type").forEach { AppPreferences.getInstance().putInt(app, it, 0) }
    }

    /** A .mp4 of the given size whose duration and frame the retriever shadow hands out. */
    private fun video(name: String, bytes: Int, durationMs: Long): File {
        val file = File(dir, name)
        // The file is zero bytes of the given length; duration and frame come from the shadow,
        // keyed by the same absolute path.
        file.writeBytes(ByteArray(bytes))
        rows.paths.add(file.absolutePath)
        ShadowMediaMetadataRetriever.addMetadata(file.absolutePath, MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs.toString())
        // A 7 x 5 frame at time 1, whose width the thumbnail test waits for.
        ShadowMediaMetadataRetriever.addFrame(file.absolutePath, 1, Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888))
        return file
    }

    /**
     * Polls for up to ten seconds, advancing looper time by 20 ms and sleeping 5 ms of real time
     * per try; what names the wait in the timeout message.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    /** Starts the app as the launcher does and opens the video tab; waits for the first scan. */
    private fun start() {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, MainActivity::class.java.name)
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Page 1 is the video tab.
        activity.findViewById<ViewPager>(R.id.main_view_pager).currentItem = 1
        fragment = activity.supportFragmentManager.fragments.filterIsInstance<VideoFragment>().single()
        // The scan counts as done once the adapter exists and the refresh action is visible.
        waitFor("scan") { fragment.getVideoAdapter() != null && menuItem(R.id.action_refresh)?.isVisible == true }
    }

    private fun rv(): RecyclerView = fragment.requireView().findViewById(R.id.detail_recycler_view)

    private fun names() = fragment.getVideoAdapter()!!.items.map { it.name }

    /**
     * Measures and lays out the recycler at 1000 x 2000 so it binds holders for the first rows;
     * without this pass findViewHolderForAdapterPosition returns null and the !! fails.
     */
    private fun row(position: Int): View {
        rv().measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        rv().layout(0, 0, 1000, 2000)
        return rv().findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun toolbar(): Toolbar = activity.findViewById(R.id.main_toolbar)

    private fun menuItem(id: Int) = toolbar().menu.findItem(id)

    private fun click(id: Int) {
        // Robolectric's shadow runs the options item as if it were tapped, and idle lets its
        // effects land.
        shadowOf(activity).clickMenuItem(id)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun title() = activity.supportActionBar!!.title.toString()

    private fun latestDialog() = ShadowDialog.getLatestDialog()

    private fun confirm() {
        (latestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
    }

    /** Opens a row's item menu and taps one of its entries (spaced out for ClickThrottle). */
    private fun menuEntry(position: Int, entry: Int) {
        Thread.sleep(510)
        row(position).findViewById<View>(R.id.iv_media_more).performClick()
        val menu = latestDialog() as PhotoMenuDialog
        menu.findViewById<View>(entry).performClick()
        // Tapping an entry must close the menu.
        assertFalse(menu.isShowing)
    }

    @Test
    fun listsVideosWithNameSizeDurationAndThumbnail() {
        video("clip.mp4", 1536, 75_000)
        File(dir, "note.txt").writeText("not a video")
        start()

        assertEquals(listOf("clip.mp4"), names())
        val view = row(0)
        assertEquals("clip.mp4", view.findViewById<TextView>(R.id.tv_media_name).text.toString())
        // 1536 bytes are 1.5 KB at 1024 bytes per KB, and 75 000 ms is 1 min 15 s, shown as 01:15;
        // note.txt is not a video and is not listed.
        assertEquals("1.5KB", view.findViewById<TextView>(R.id.tv_media_size).text.toString())
        assertEquals("01:15", view.findViewById<TextView>(R.id.tv_media_duration).text.toString())
        val thumb = view.findViewById<ImageView>(R.id.iv_media_thumb)
        // The thumbnail arrives after the list is shown, and a width of 7 proves it is the
        // registered frame.
        waitFor("thumbnail") { (thumb.drawable as? BitmapDrawable)?.bitmap?.width == 7 }
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.empty_view).visibility)
        assertTrue(menuItem(R.id.action_select).isVisible)
    }

    @Test
    fun emptyFolderShowsEmptyViewAndOnlyRefresh() {
        start()

        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.empty_view).visibility)
        assertEquals(View.GONE, rv().visibility)
        val visible = (0 until toolbar().menu.size()).map { toolbar().menu.getItem(it) }
            .filter { it.isVisible }.map { it.itemId }
        // With no videos, only refresh and settings stay visible; both lists are sorted so menu
        // order does not matter.
        assertEquals(listOf(R.id.action_refresh, R.id.action_settings).sorted(), visible.sorted())
    }

    @Test
    fun sortChoiceIsStoredAndReordersTheList() {
        video("a.mp4", 100, 1_000)
        video("b.mp4", 900, 2_000)
        start()
        assertEquals(listOf("a.mp4", "b.mp4"), names())

        click(R.id.action_sort)
        (latestDialog() as MaterialDialog).checkItem(2)
        confirm()
        waitFor("sorted by size") { names() == listOf("b.mp4", "a.mp4") }
        assertEquals(2, AppPreferences.getInstance().getInt("sort_video_index"))
    }

    @Test
    fun viewTypeSwitchIsStored() {
        video("a.mp4", 100, 1_000)
        start()

        // Starting from 0, the first toggle stores 1 and uses a grid with item view type 2; the
        // second toggle stores 2 and returns to a list.
        click(R.id.action_view_type)
        assertEquals(1, AppPreferences.getInstance().getInt("show_video_type"))
        assertTrue(rv().layoutManager is GridLayoutManager)
        assertEquals(2, rv().adapter!!.getItemViewType(0))

        click(R.id.action_view_type)
        assertEquals(2, AppPreferences.getInstance().getInt("show_video_type"))
        assertFalse(rv().layoutManager is GridLayoutManager)
    }

    @Test
    fun selectModeSelectAllTitleAndLeavingByBackOrClose() {
        video("a.mp4", 100, 1_000)
        video("b.mp4", 200, 1_000)
        start()

        click(R.id.action_select)
        assertTrue(fragment.isEditMode())
        assertTrue(menuItem(R.id.action_delete).isVisible)
        click(R.id.action_select_all)
        // Select all over two videos gives the title 2 selected.
        assertEquals("2 selected", title())

        // Back leaves edit mode, clears the selection and restores the title, without finishing
        // the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertFalse(fragment.isEditMode())
        assertFalse(activity.isFinishing)
        assertEquals(0, fragment.getVideoAdapter()!!.selectedCount)
        assertEquals(activity.getString(R.string.app_name), title())

        // A long press also enters edit mode, and the tap then selects row 1 alone.
        row(1).performLongClick()
        assertTrue(fragment.isEditMode())
        row(1).performClick()
        assertEquals("1 selected", title())
        // The toolbar's only ImageButton child leaves edit mode and restores the title, just as
        // Back does.
        toolbar().let { bar -> (0 until bar.childCount).map(bar::getChildAt) }
            .filterIsInstance<ImageButton>().single().performClick()
        assertFalse(fragment.isEditMode())
        assertEquals(activity.getString(R.string.app_name), title())
    }

    @Test
    fun deletesSelectedVideosAndTheirMediaStoreEntries() {
        val a = video("a.mp4", 100, 1_000)
        val b = video("b.mp4", 200, 1_000)
        val keep = video("c.mp4", 300, 1_000)
        start()

        click(R.id.action_select)
        // Selects a.mp4 and b.mp4; confirming the delete removes both files and both MediaStore
        // rows, and leaves edit mode.
        row(0).performClick()
        row(1).performClick()
        click(R.id.action_delete)
        confirm()
        waitFor("reload") { names() == listOf("c.mp4") }
        assertFalse(a.exists() || b.exists())
        assertTrue(keep.exists())
        assertEquals(setOf(keep.absolutePath), rows.paths)
        assertFalse(fragment.isEditMode())
    }

    @Test
    fun itemMenuDeletesRenamesSharesAndShowsInfo() {
        val a = video("a.mp4", 100, 1_000)
        val b = video("b.mp4", 2048, 1_000)
        start()

        // Deletes a.mp4 from row 0's menu, after which b.mp4 moves to row 0 for the next entries.
        menuEntry(0, R.id.tv_menu_delete)
        confirm()
        waitFor("delete reload") { names() == listOf("b.mp4") }
        assertFalse(a.exists())
        assertEquals(setOf(b.absolutePath), rows.paths)

        menuEntry(0, R.id.tv_menu_rename)
        val rename = latestDialog() as MaterialDialog
        // The field is prefilled with the base name. renamed keeps .mp4, and the folder then holds
        // only renamed.mp4 with the original 2048 bytes.
        assertEquals("b", rename.getInputField().text.toString())
        rename.getInputField().setText("renamed")
        confirm()
        waitFor("rename reload") { names() == listOf("renamed.mp4") }
        assertEquals(listOf("renamed.mp4"), dir.list()!!.toList())
        val renamed = File(dir, "renamed.mp4")
        assertEquals(2048L, renamed.length())

        menuEntry(0, R.id.tv_menu_share)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The share stream is the file URI of the renamed file.
        assertEquals(Uri.fromFile(renamed), share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))

        menuEntry(0, R.id.tv_menu_info)
        val info = latestDialog() as MaterialDialog
        assertTrue(info.isShowing)
        val location = info.findViewById<TextView>(R.id.tv_dialog_location).text.toString()
        assertTrue(location, location.endsWith(renamed.absolutePath))
        // 2048 bytes show as 2.0KB.
        assertTrue(info.findViewById<TextView>(R.id.tv_dialog_size).text.endsWith("2.0KB"))
    }

    @Test
    fun tapPlaysTheVideo() {
        val a = video("a.mp4", 100, 1_000)
        start()

        // A tap outside edit mode starts PlayerActivity with the file's path and name as extras.
        row(0).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component!!.className)
        assertEquals(a.absolutePath, started.getStringExtra("media_url"))
        assertEquals("a.mp4", started.getStringExtra("media_title"))
    }

    @Test
    fun reloadsWhenADownloadFinishes() {
        video("a.mp4", 100, 1_000)
        start()

        // The new file is not listed until a DownloadFinishEvent is posted on the default
        // EventBus, which makes the fragment scan again.
        video("b.mp4", 100, 1_000)
        EventBus.getDefault().post(DownloadFinishEvent("download_finish"))
        waitFor("reload") { names() == listOf("a.mp4", "b.mp4") }
    }

    @Test
    fun fileUtilsReportWhatHappened() {
        val act: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val src = File(dir, "src.mp4").apply { writeText("data") }
        // copyFile keeps the source and writes the same content to the copy.
        assertTrue(FileUtils.copyFile(act, src.path, File(dir, "copy.mp4").path))
        assertEquals("data", File(dir, "copy.mp4").readText())
        assertTrue(src.exists())
        // Moving or deleting a file that does not exist reports false.
        assertFalse(FileUtils.moveFile(act, File(dir, "missing.mp4").path, File(dir, "x.mp4").path))
        assertFalse(FileUtils.deleteFile(File(dir, "missing.mp4")))
        // src was written directly and never added to VideoRows, so its MediaStore delete finds no
        // row and reports false.
        assertFalse("no such entry", FileUtils.deleteVideoFromMediaStore(act, src.path))
    }
}

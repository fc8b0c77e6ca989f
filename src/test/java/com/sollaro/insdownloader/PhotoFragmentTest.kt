/*
 * Drives the photo tab of MainActivity under Robolectric against real files in the download
 * folder. It checks listing, sorting, view type, selection, deletion, properties, the per-row
 * menu, the image viewer and the file-name helpers. setUp resets the stored sort and view type,
 * the shared selection set and the folder, and swaps in UnindexedMediaStore. Each test writes its
 * files first and then calls start, which launches the activity and waits until the fragment's
 * adapter holds the expected names. The helpers idle the main looper after every action, and
 * unthrottle clears ClickThrottle's stored time before taps that follow each other closely.
 */
package com.sollaro.insdownloader

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.database.Cursor
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.list.getRecyclerView
import com.sollaro.insdownloader.ui.activitys.MainActivity
import com.sollaro.insdownloader.ui.activitys.PhotoActivity
import com.sollaro.insdownloader.ui.dialog.PhotoMenuDialog
import com.sollaro.insdownloader.ui.fragments.PhotoFragment
import com.sollaro.library.selection.SelectionLimits
import com.sollaro.library.utils.AppPreferences
import com.sollaro.library.utils.ClickThrottle
import com.sollaro.library.utils.DownloadPathUtils
import com.sollaro.library.utils.FileNameUtils
import com.sollaro.library.utils.FileSizeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PhotoFragmentTest {
    private lateinit var app: Application
    private lateinit var activity: MainActivity
    private lateinit var fragment: PhotoFragment
    private lateinit var dir: File

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // Both keys go back to 0 before each test, because the sort and view-type tests store
        // other values.
        AppPreferences.getInstance().putInt(app, "show_photo_type", 0)
        AppPreferences.getInstance().putInt(app, "sort_photo_index", 0)
        // The selected paths sit in a set reached through the class itself, so it is cleared to
        // keep one test's selection out of the next.
        SelectionLimits.getSelectedPaths().clear()
        // Every test lists whatever this folder holds, so the folder is emptied first; listFiles
        // returns null when the folder is missing, and then there is nothing to delete.
        dir = File(DownloadPathUtils.getDownloadPath())
        dir.listFiles()?.forEach { it.delete() }
        // Registers the fake under the MediaStore authority, so the app's MediaStore calls reach
        // it instead of Robolectric's own provider.
        Robolectric.setupContentProvider(UnindexedMediaStore::class.java, MediaStore.AUTHORITY)
    }

    /**
     * Writes a file of the given length made of zero bytes; only its size matters to the list.
     */
    private fun write(name: String, bytes: Int) = File(dir, name).apply { writeBytes(ByteArray(bytes)) }

    /** a.png 100 bytes, b.jpg 300, c.jpeg 200. */
    private fun writeImages() {
        write("a.png", 100); write("b.jpg", 300); write("c.jpeg", 200)
    }

    /**
     * MediaStore as a device has it for files it never indexed: a delete finds no row. (Robolectric's
     * fake throws there, and its inserts get made-up paths, so no entry can match a written file.)
     */
    class UnindexedMediaStore : ContentProvider() {
        override fun onCreate() = true
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        /**
         * Every delete reports zero rows, as for a file that was never indexed, while the shadow
         * resolver still records the call for mediaStoreDeletes.
         */
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /** The names of the images whose MediaStore entries the app asked to delete. */
    private fun mediaStoreDeletes() = shadowOf(app.contentResolver).deleteStatements
        .filter { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }.map { File(it.selectionArgs[0]).name }

    /**
     * Advances the paused main looper by 50 ms, running every task due in that span, delayed ones
     * included.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /**
     * Polls cond for up to ten seconds. The real sleep lets background work advance, and idle runs
     * what that work posts to the main thread; the assertion fails the test once the deadline
     * passes.
     */
    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!cond()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
            idle()
        }
    }

    /**
     * Stays null until the fragment has an adapter, so waitFor can poll it before the first scan
     * ends.
     */
    private fun names() = fragment.adapter?.items?.map { it.name }

    /**
     * Launches MainActivity as the launcher would and moves the pager to page 2, the photo tab.
     * With no names it waits for the empty view; otherwise it waits for the list to equal the
     * names in order, e.g. start("a.png", "b.jpg", "c.jpeg").
     */
    private fun start(vararg expected: String) {
        activity = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, MainActivity::class.java.name))
            .setup().get()
        activity.findViewById<ViewPager>(R.id.main_view_pager).currentItem = 2
        idle()
        // single() fails unless exactly one PhotoFragment is attached.
        fragment = activity.supportFragmentManager.fragments.filterIsInstance<PhotoFragment>().single()
        if (expected.isEmpty()) waitFor { emptyView().visibility == View.VISIBLE } else waitFor { names() == expected.toList() }
    }

    private fun emptyView() = fragment.requireView().findViewById<LinearLayout>(R.id.empty_view)
    private fun recycler() = fragment.requireView().findViewById<RecyclerView>(R.id.detail_recycler_view)

    /**
     * Runs a toolbar action as if it were tapped, then idles so its effect lands before the next
     * check.
     */
    private fun menu(id: Int) {
        activity.findViewById<Toolbar>(R.id.main_toolbar).menu.performIdentifierAction(id, 0)
        idle()
    }

    /**
     * Idles first so the recycler has bound its rows; the !! fails the test when position i has no
     * bound holder.
     */
    private fun row(i: Int): View {
        idle()
        return recycler().findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun click(v: View) {
        v.performClick()
        idle()
    }

    private fun title() = activity.supportActionBar!!.title.toString()

    /**
     * lastClickTime is a static field, since it is set with a null receiver, so zeroing it makes
     * the next tap count as the first.
     */
    private fun unthrottle() =
        ClickThrottle::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)

    private fun materialDialog() = ShadowDialog.getLatestDialog() as MaterialDialog

    private fun positive() {
        click(materialDialog().getActionButton(WhichButton.POSITIVE))
    }

    /**
     * Reads a TextView from whichever dialog opened last, whatever the dialog's type.
     */
    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()

    /** Opens the row's item menu and taps one of its rows. */
    private fun itemMenu(i: Int, rowId: Int) {
        unthrottle()
        click(row(i).findViewById(R.id.iv_media_more))
        // The row's more button opens a PhotoMenuDialog, whose title must be the name at that
        // position.
        val dialog = ShadowDialog.getLatestDialog() as PhotoMenuDialog
        assertEquals(names()!![i], dialog.findViewById<TextView>(R.id.tv_menu_title).text.toString())
        click(dialog.findViewById(rowId))
        // Tapping any entry must close the menu.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun listsImagesOrShowsEmptyView() {
        // Starts on an empty folder, so the list is hidden and only the empty view shows.
        start()
        assertEquals(View.GONE, recycler().visibility)
        writeImages()
        // The .mp4 and .txt files sit beside the images to show that the photo list keeps only
        // image types.
        write("d.mp4", 10)
        write("e.txt", 10)
        menu(R.id.action_refresh)
        waitFor { names() == listOf("a.png", "b.jpg", "c.jpeg") }
        assertEquals(View.GONE, emptyView().visibility)
        assertEquals(View.VISIBLE, recycler().visibility)
        assertEquals("b.jpg", row(1).findViewById<TextView>(R.id.tv_media_name).text.toString())
        // Row 1 is b.jpg, written with 300 bytes, so its size text must equal the formatter's text
        // for 300.
        assertEquals(FileSizeUtils.formatSizeDefault(300), row(1).findViewById<TextView>(R.id.tv_media_size).text.toString())
        // A recreated view lists them again.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        waitFor { recycler().adapter != null || emptyView().visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, recycler().visibility)
    }

    @Test
    fun sortsThroughTheDialog() {
        writeImages()
        start("a.png", "b.jpg", "c.jpeg")
        menu(R.id.action_sort)
        // Checks the third sort choice (index 2). With sizes 100, 300 and 200 it orders b.jpg
        // (300), c.jpeg (200), a.png (100), largest first, and stores index 2.
        click(materialDialog().getRecyclerView().findViewHolderForAdapterPosition(2)!!.itemView)
        positive()
        waitFor { names() == listOf("b.jpg", "c.jpeg", "a.png") }
        assertEquals(2, AppPreferences.getInstance().getInt("sort_photo_index"))
    }

    @Test
    fun switchesBetweenListAndGrid() {
        writeImages()
        start("a.png", "b.jpg", "c.jpeg")
        // Starting from 0, the first toggle stores 1 and switches to a grid whose cells have no
        // name text; the second toggle stores 2 and returns to a list with names.
        menu(R.id.action_view_type)
        assertTrue(recycler().layoutManager is GridLayoutManager)
        assertEquals(1, AppPreferences.getInstance().getInt("show_photo_type"))
        assertNull(row(0).findViewById(R.id.tv_media_name))
        menu(R.id.action_view_type)
        assertFalse(recycler().layoutManager is GridLayoutManager)
        assertEquals(2, AppPreferences.getInstance().getInt("show_photo_type"))
        assertEquals("a.png", row(0).findViewById<TextView>(R.id.tv_media_name).text.toString())
    }

    @Test
    fun selectModeCountsSelectsAllAndBackLeavesIt() {
        writeImages()
        start("a.png", "b.jpg", "c.jpeg")
        // A long press enters selection mode without selecting row 0, so the next tap on row 1
        // makes the count 1 of 3.
        row(0).performLongClick()
        idle()
        assertTrue(fragment.isSelectionMode)
        click(row(1))
        assertEquals(1, fragment.adapter!!.selectedCount)
        assertEquals("1/3 selected", title())
        menu(R.id.action_select_all)
        assertEquals(3, fragment.adapter!!.selectedCount)
        assertEquals("3/3 selected", title())
        // Back is consumed while selecting: onKeyDown returns true, selection mode and the count
        // are cleared, the title resets and the activity keeps running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertFalse(fragment.isSelectionMode)
        assertEquals(0, fragment.adapter!!.selectedCount)
        assertEquals(app.getString(R.string.app_name), title())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun deletesTheSelectedImages() {
        writeImages()
        start("a.png", "b.jpg", "c.jpeg")
        // Entering selection and deleting with nothing picked gives the please_choose toast and
        // opens no confirm dialog.
        menu(R.id.action_select)
        menu(R.id.action_delete)
        assertEquals(app.getString(R.string.please_choose), ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())
        // Picks rows 0 and 2, a.png and c.jpeg, then confirms, which leaves only b.jpg on disk and
        // in the list.
        click(row(0))
        click(row(2))
        menu(R.id.action_delete)
        positive()
        waitFor { names() == listOf("b.jpg") }
        assertFalse(File(dir, "a.png").exists())
        assertFalse(File(dir, "c.jpeg").exists())
        assertTrue(File(dir, "b.jpg").exists())
        // The app asks MediaStore to delete each removed image by path, in list order, even though
        // the fake finds no rows.
        assertEquals(listOf("a.png", "c.jpeg"), mediaStoreDeletes())
    }

    @Test
    fun propertiesShowTheSelectedItemOrTheSumOfSeveral() {
        writeImages()
        start("a.png", "b.jpg", "c.jpeg")
        menu(R.id.action_select)
        click(row(1))
        // With only b.jpg selected the dialog shows its path; after c.jpeg is added it shows the
        // summed size, 300 + 200 = 500 bytes, and a count of 2.
        menu(R.id.action_info)
        assertTrue(dialogText(R.id.tv_dialog_location).endsWith(File(dir, "b.jpg").absolutePath))
        ShadowDialog.getLatestDialog().dismiss()
        click(row(2))
        menu(R.id.action_info)
        assertTrue(dialogText(R.id.tv_dialog_size).endsWith(": " + FileSizeUtils.formatSizeDefault(500)))
        assertTrue(dialogText(R.id.tv_dialog_count).contains(": 2"))
    }

    @Test
    fun itemMenuSharesAndShowsInfo() {
        writeImages()
        start("a.png", "b.jpg", "c.jpeg")
        // Share starts a chooser that wraps an intent whose stream is the file URI of b.jpg.
        itemMenu(1, R.id.tv_menu_share)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Uri.fromFile(File(dir, "b.jpg")), share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        // Info opens a dialog titled with the file name and showing the file's path.
        itemMenu(2, R.id.tv_menu_info)
        assertEquals("c.jpeg", materialDialog().findViewById<TextView>(R.id.md_text_title).text.toString())
        assertTrue(dialogText(R.id.tv_dialog_location).endsWith(File(dir, "c.jpeg").absolutePath))
    }

    @Test
    fun itemMenuRenamesAndDeletes() {
        writeImages()
        start("a.png", "b.jpg", "c.jpeg")
        itemMenu(0, R.id.tv_menu_rename)
        // The rename field starts with the base name, without the extension. Typing z keeps .png,
        // so a.png becomes z.png with its 100 bytes, and the list comes back as b.jpg, c.jpeg,
        // z.png.
        assertEquals("a", materialDialog().getInputField().text.toString())
        materialDialog().getInputField().setText("z")
        positive()
        waitFor { names() == listOf("b.jpg", "c.jpeg", "z.png") }
        assertFalse(File(dir, "a.png").exists())
        assertEquals(100L, File(dir, "z.png").length())
        // Row 0 is now b.jpg; deleting it from the item menu also asks MediaStore to delete that
        // path.
        itemMenu(0, R.id.tv_menu_delete)
        positive()
        waitFor { names() == listOf("c.jpeg", "z.png") }
        assertFalse(File(dir, "b.jpg").exists())
        assertEquals(listOf("b.jpg"), mediaStoreDeletes())
    }

    /**
     * Sends a down and an up 20 ms apart at the view's centre, then idles a second of looper time
     * so any delayed tap handling runs before the check.
     */
    private fun touch(v: View) {
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.width / 2f, v.height / 2f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, v.width / 2f, v.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun tapOpensTheViewerWhereTheImageTogglesTheTitleAndTheTitleGoesBack() {
        writeImages()
        start("a.png", "b.jpg", "c.jpeg")
        // Tapping a row outside selection mode starts PhotoActivity with the file's absolute path
        // in photo_url; the viewer is then built from that same intent.
        click(row(1))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PhotoActivity::class.java.name, intent.component!!.className)
        assertEquals(File(dir, "b.jpg").absolutePath, intent.getStringExtra("photo_url"))
        val viewer = Robolectric.buildActivity(PhotoActivity::class.java, intent).setup().get()
        idle()
        assertEquals("b.jpg", viewer.findViewById<TextView>(R.id.tv_photo_title).text.toString())
        val titleBar = viewer.findViewById<View>(R.id.ll_title)
        unthrottle()
        // Each tap on the image flips the title bar, to INVISIBLE and then back to VISIBLE; the
        // throttle is cleared before each tap so none is dropped.
        touch(viewer.findViewById(R.id.iv_photo))
        assertEquals(View.INVISIBLE, titleBar.visibility)
        unthrottle()
        touch(viewer.findViewById(R.id.iv_photo))
        assertEquals(View.VISIBLE, titleBar.visibility)
        unthrottle()
        // Tapping the title finishes the viewer.
        viewer.findViewById<View>(R.id.tv_photo_title).performClick()
        assertTrue(viewer.isFinishing)
    }

    @Test
    fun renameKeepsTheLastExtensionAndTheFolder() {
        // The split is at the last dot: a.b.jpg gives base a.b and extension jpg, and a name with
        // no dot gives itself and an empty extension. joinPath puts the new name in the old file's
        // folder.
        assertEquals("a.b", FileNameUtils.getBaseName("a.b.jpg"))
        assertEquals("jpg", FileNameUtils.getExtension("a.b.jpg"))
        assertEquals("noext", FileNameUtils.getBaseName("noext"))
        assertEquals("", FileNameUtils.getExtension("noext"))
        assertEquals("/d/x.png", FileNameUtils.joinPath(FileNameUtils.getParentDir("/d/a.png"), "x.png"))
    }
}

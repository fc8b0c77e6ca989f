/*
 * Robolectric tests that drive HomeFragment inside MainActivity against a SearchEndpointStub
 * serving a temporary media folder. They cover pasting, shared intents, extraction, errors, single
 * and bulk downloads and opening results. setUp must run before each start, because the stub's
 * origin reaches HttpClient through a system property that tearDown clears. The helpers reset
 * static ClickThrottle and ToastUtils timestamps and pump the paused main looper, and waitFor
 * reaches background work by polling in real time.
 */
package com.sollaro.insdownloader

import android.app.DownloadManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollaro.insdownloader.net.HttpClient
import com.sollaro.insdownloader.ui.activitys.MainActivity
import com.sollaro.insdownloader.ui.activitys.PhotoActivity
import com.sollaro.insdownloader.ui.activitys.PlayerActivity
import com.sollaro.insdownloader.ui.adapters.HomeListAdapter
import com.sollaro.insdownloader.ui.fragments.HomeFragment
import com.sollaro.library.dialog.LoadingDiaLog
import com.sollaro.library.event.DownloadFinishEvent
import com.sollaro.library.utils.ClickThrottle
import com.sollaro.library.utils.DownloadPathUtils
import com.sollaro.library.utils.FileNameUtils
import com.sollaro.library.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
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
import org.robolectric.util.ReflectionHelpers
import searchendpoint.SearchEndpointStub
import java.io.File
import java.nio.file.Files
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var stub: SearchEndpointStub
    /**
     * Collects the message of each DownloadFinishEvent received. Only the download test registers
     * this object, after its extraction, so earlier events are not counted.
     */
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        // Builds a folder named after CODE holding a 10-byte a.jpg and a 20-byte b.mp4. The tests
        // expect exactly these two media back for LINK.
        val media = Files.createTempDirectory("posts").toFile()
        File(media, CODE).mkdirs()
        File(media, "$CODE/a.jpg").writeBytes(ByteArray(10))
        File(media, "$CODE/b.mp4").writeBytes(ByteArray(20))
        stub = SearchEndpointStub.start(0, media)
        // Set before any activity starts, so every request the fragment makes goes to the stub's
        // origin.
        System.setProperty(HttpClient.ORIGIN_PROPERTY, stub.origin())
        // ToastUtils keeps lastShowTime in a static field that outlives a test, so each test
        // zeroes it before checking toasts.
        resetToast()
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        System.clearProperty(HttpClient.ORIGIN_PROPERTY)
        stub.stop()
    }

    /**
     * With no thread mode given, EventBus delivers on the posting thread. The completion broadcast
     * is handled on the main looper, which complete pumps.
     */
    @Subscribe
    fun onEvent(event: DownloadFinishEvent) {
        events.add(event.message)
    }

    @Test
    fun pasteTakesClipboardTextAndEmptyClipboardKeepsField() {
        val home = start()
        val clipboard = home.requireActivity().getSystemService(ClipboardManager::class.java)
        field(home).setText("typed")
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""))
        click(home.requireView().findViewById(R.id.tv_copy))
        assertEquals("typed", field(home).text.toString())
        clipboard.setPrimaryClip(ClipData.newPlainText("", LINK))
        click(home.requireView().findViewById(R.id.tv_copy))
        assertEquals(LINK, field(home).text.toString())
    }

    @Test
    fun sharedLinkOrTextStreamFillsField() {
        // Each start builds a fresh activity. Intent(send) copies the base intent, so the text
        // extra and the stream extra never end up on the same intent.
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
        assertEquals(LINK, field(start(Intent(send).putExtra(Intent.EXTRA_TEXT, LINK))).text.toString())
        val file = File(app.cacheDir, "shared.txt").apply { writeText("shared text") }
        // The stream is a file Uri, and the field must show the file's contents rather than the
        // Uri.
        val stream = Intent(send).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        assertEquals("shared text", field(start(stream)).text.toString())
    }

    @Test
    fun extractListsPostMediaAndClosesLoading() {
        val home = start()
        val dialog = extract(home, LINK)
        val adapter = adapter(home)
        assertEquals(2, adapter.data.size)
        assertFalse(dialog.isShowing)
        // The markers include the "?" because the returned URLs carry a query after the file
        // extension.
        assertEquals(View.GONE, row(home, ".jpg?").findViewById<View>(R.id.iv_video_play).visibility)
        assertEquals(View.VISIBLE, row(home, ".mp4?").findViewById<View>(R.id.iv_video_play).visibility)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun extractToastsOnEmptyFieldAndOnFailedRequest() {
        val home = start()
        // With an empty field, the toast appears and no dialog is ever created, so the latest
        // dialog is still null.
        click(home.requireView().findViewById(R.id.tvDownload))
        assertEquals(app.getString(R.string.please_copy_path), ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())
        resetToast()
        // Stopping the stub makes the next request fail. The dialog must still close, and
        // parse_fail is shown.
        stub.stop()
        val dialog = extract(home, LINK)
        assertFalse(dialog.isShowing)
        assertEquals(app.getString(R.string.parse_fail), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun parseResponseGivesNothingForBlankEmptyResultsOrNoResourceList() {
        val home = start()
        // A link with no post code gets empty results; an unknown post gets no resource list.
        for (link in listOf("https://www.example.com/explore/", "https://www.example.com/p/Unknown9/")) {
            // Each round first fills the list from LINK, so an empty list afterwards proves the
            // second link cleared the earlier result rather than leaving it in place.
            extract(home, LINK)
            extract(home, link)
            assertTrue(adapter(home).data.isEmpty())
        }
        assertNull(ShadowToast.getTextOfLatestToast())
        // parseResponse is private, so the test calls it through reflection; a blank body must
        // give an empty list.
        val parse = HomeFragment::class.java.getDeclaredMethod("parseResponse", String::class.java)
        parse.isAccessible = true
        assertEquals(emptyList<String>(), parse.invoke(home, "  "))
    }

    @Test
    fun downloadOneEnqueuesIntoDownloadFolderAndReportsTheOutcome() {
        val home = start()
        extract(home, LINK)
        // Registered only after extraction, so events holds nothing but download results.
        EventBus.getDefault().register(this)
        val button = row(home, ".mp4?").findViewById<TextView>(R.id.tv_download)
        click(button)
        // The row's button changes its text once the download is queued.
        assertEquals(app.getString(R.string.download_pause), button.text.toString())
        // The shadow DownloadManager records each request instead of downloading.
        val manager = shadowOf(home.requireActivity().getSystemService(DownloadManager::class.java))
        assertEquals(1, manager.requestCount)
        val request = shadowOf(manager.getRequest(0))
        val url = request.uri.toString()
        assertEquals(adapter(home).data.first { it.contains(".mp4?") }, url)
        // The expected destination is the download folder plus the file name taken from the URL.
        val saved = File(DownloadPathUtils.getDownloadPath(), FileNameUtils.getFileNameWithExtension(url))
        assertEquals(Uri.fromFile(saved), request.destination)

        // The shadow request's status is set before the completion broadcast, so the fragment
        // reads that outcome. Success must post "download_finish".
        request.status = DownloadManager.STATUS_SUCCESSFUL
        complete()
        assertEquals(listOf("download_finish"), events)
        resetToast()
        // Failure must show the failure toast and post nothing further, so events still holds one
        // message.
        request.status = DownloadManager.STATUS_FAILED
        complete()
        assertEquals(app.getString(R.string.str_toast_download_fail), ShadowToast.getTextOfLatestToast())
        assertEquals(1, events.size)
    }

    @Test
    fun downloadAllEnqueuesEveryReturnedUrl() {
        val home = start()
        field(home).setText(LINK)
        click(home.requireView().findViewById(R.id.tv_download_all))
        val manager = shadowOf(home.requireActivity().getSystemService(DownloadManager::class.java))
        // The requests are queued from background work, so the test polls until both exist.
        waitFor { manager.requestCount == 2 }
        // Compared as a set, since the two requests may arrive in either order.
        val names = (0L..1L).map { File(shadowOf(manager.getRequest(it)).destination.path!!).name }
        assertEquals(setOf("a.jpg", "b.mp4"), names.toSet())
    }

    @Test
    fun resultThumbnailOpensPhotoOrPlayer() {
        val home = start()
        extract(home, LINK)
        val activity = shadowOf(home.requireActivity())
        click(row(home, ".jpg?").findViewById(R.id.iv_result_icon))
        val photo = activity.nextStartedActivity
        assertEquals(PhotoActivity::class.java.name, photo.component?.className)
        assertEquals(adapter(home).data.first { it.contains(".jpg?") }, photo.getStringExtra("photo_url"))
        assertEquals("a", photo.getStringExtra("photo_name"))

        click(row(home, ".mp4?").findViewById(R.id.iv_result_icon))
        val player = activity.nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, player.component?.className)
        assertEquals(adapter(home).data.first { it.contains(".mp4?") }, player.getStringExtra("media_url"))
        assertEquals("b", player.getStringExtra("media_title"))
        // Launches the player with the very intent the fragment built, to check that the title
        // reaches the screen.
        val shown = Robolectric.buildActivity(PlayerActivity::class.java, player).setup().get()
        assertEquals("b", shown.findViewById<TextView>(R.id.tv_player_title).text.toString())
    }

    /**
     * Sets the class on whatever intent is given, so the same helper can start from the launcher
     * or from a share intent. setup runs the activity through creation to resume, and idle then
     * runs posted work before the HomeFragment is looked up.
     */
    private fun start(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)): HomeFragment {
        intent.setClassName(app, MainActivity::class.java.name)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
    }

    /** Sends link through tvDownload and waits until the answer is handled; returns the loading dialog. */
    private fun extract(home: HomeFragment, link: String): LoadingDiaLog {
        field(home).setText(link)
        // The click skips idling, so the loading dialog is still showing when it is checked just
        // below.
        click(home.requireView().findViewById(R.id.tvDownload), idle = false)
        val dialog = ShadowDialog.getLatestDialog() as LoadingDiaLog
        assertTrue(dialog.isShowing)
        waitFor { !dialog.isShowing }
        return dialog
    }

    private fun field(home: HomeFragment) = home.requireView().findViewById<EditText>(R.id.et_home)

    private fun adapter(home: HomeFragment) =
        home.requireView().findViewById<RecyclerView>(R.id.rv_list).adapter as HomeListAdapter

    private fun row(home: HomeFragment, marker: String): View {
        val list = home.requireView().findViewById<RecyclerView>(R.id.rv_list)
        // A marker that no URL contains gives index -1, so the view-holder lookup returns null and
        // !! fails the test. The rows must already be laid out.
        return list.findViewHolderForAdapterPosition(adapter(home).data.indexOfFirst { it.contains(marker) })!!.itemView
    }

    private fun click(view: View, idle: Boolean = true) {
        // ClickThrottle keeps lastClickTime in a static field, so it is zeroed before every click
        // to keep an earlier click's time from carrying into this one.
        ReflectionHelpers.setStaticField(ClickThrottle::class.java, "lastClickTime", 0L)
        view.performClick()
        if (idle) idle()
    }

    private fun complete() {
        // Sends the completion action with no download id extra.
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        idle()
    }

    private fun resetToast() = ReflectionHelpers.setStaticField(ToastUtils::class.java, "lastShowTime", 0L)

    /**
     * Advances the paused main looper's clock by 50 ms and runs every task due in that time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /**
     * Polls for up to 10 seconds of real time. Each pass advances the looper and sleeps 10 ms so
     * background threads can progress, and the test fails with "timed out" once the time is up.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            idle()
            Thread.sleep(10)
        }
        // One more idle runs the work posted by the change that met the condition.
        idle()
    }

    companion object {
        /**
         * Serves both as the folder name in setUp and as the post code in LINK. LINK carries a
         * query string after the code's slash.
         */
        const val CODE = "C0de1"
        const val LINK = "https://www.example.com/p/$CODE/?utm=share"
    }
}

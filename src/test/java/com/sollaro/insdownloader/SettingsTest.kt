/*
 * Tests the settings screen reached from MainActivity's menu: the download folder choice and its
 * lock, the language choice and how it reaches the running main screen, the version line, the rate
 * and share intents, and the privacy and disclaimer pages. Most tests start MainActivity through
 * startMain, which keeps the controller in main so tearDown can destroy it. They then open
 * SettingsActivity by replaying the intent that the menu tap started. Preferences hold the
 * language and the download path, and resetPrefs restores them both before and after each test.
 * click and clickRow reset ClickThrottle and idle the main looper, so a tap's effects are visible
 * at once.
 */
package com.sollaro.insdownloader

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.sollaro.insdownloader.ui.activitys.MainActivity
import com.sollaro.insdownloader.ui.activitys.PrivacyActivity
import com.sollaro.insdownloader.ui.activitys.SettingsActivity
import com.sollaro.library.language.Language
import com.sollaro.library.language.LanguageManager
import com.sollaro.library.utils.AppPreferences
import com.sollaro.library.utils.AppUtils
import com.sollaro.library.utils.ClickThrottle
import com.sollaro.library.utils.DownloadPathUtils
import com.sollaro.library.utils.StorageConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * These are getters, so each access fetches the current application and the AppPreferences
     * instance.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = AppPreferences.getInstance()
    /**
     * Stays null until startMain runs; tearDown destroys the activity only if one was started.
     */
    private var main: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        // Grants both storage permissions up front, so code that checks them finds them granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        resetPrefs()
    }

    // AppPreferences keeps its first instance for the whole run: put back what these tests change.
    @After
    fun tearDown() {
        resetPrefs()
        main?.destroy()
    }

    private fun resetPrefs() {
        // Index 0 with the default language is the Follow system state that the tests expect at
        // start, and the download path goes back to the video directory.
        prefs.putInt(app, "language_index", 0)
        prefs.saveLanguage(Language.DEFAULTS)
        prefs.putString("download_path", StorageConstants.videoDirectory)
    }

    /**
     * Runs every task now due on the paused main looper, without advancing its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to five seconds, sleeping 20 ms of real time and idling between tries, so work
     * done on other threads gets its main-thread callbacks run.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            idle()
        }
    }

    private fun startMain(): MainActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, MainActivity::class.java.name)
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        return main!!.get()
    }

    /**
     * Taps the settings item, checks that the started intent targets SettingsActivity, and builds
     * that activity from the same intent, since Robolectric only records the start.
     */
    private fun openSettings(mainActivity: MainActivity = startMain()): SettingsActivity {
        shadowOf(mainActivity).clickMenuItem(R.id.action_settings)
        val started = shadowOf(mainActivity).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, started.component?.className)
        return Robolectric.buildActivity(SettingsActivity::class.java, started).setup().get()
    }

    private fun click(activity: Activity, id: Int) {
        // Zeroes ClickThrottle's static last-click time, so this tap counts even when it comes
        // right after the previous one.
        ClickThrottle::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        activity.findViewById<View>(id).performClick()
        idle()
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Taps the row of the latest dialog's list whose text is [label]. */
    private fun clickRow(label: String) {
        // The dialog's list is found by searching its decor view; waitFor covers rows that bind
        // after the dialog opens.
        val list = listIn(ShadowDialog.getLatestDialog().window!!.decorView)!!
        waitFor { rowOf(list, label) != null }
        rowOf(list, label)!!.performClick()
        idle()
    }

    /**
     * A depth-first search that returns the first RecyclerView at or under view, or null when
     * there is none.
     */
    private fun listIn(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { listIn(group.getChildAt(it)) } }

    private fun rowOf(list: RecyclerView, label: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row ->
            val texts = ArrayList<View>()
            // findViewsWithText matches case-insensitive substrings, so the exact comparison below
            // keeps a label from matching a row whose text merely contains it.
            row.findViewsWithText(texts, label, View.FIND_VIEWS_WITH_TEXT)
            texts.any { (it as TextView).text.toString() == label }
        }

    @Test
    fun settingsPageOpensFromMainMenu() {
        val settings = openSettings()
        assertEquals("Settings", settings.title.toString())
        assertEquals(DownloadPathUtils.getDownloadPath(), text(settings, R.id.tv_download_path))
        // With language index 0, the language row reads Follow system.
        assertEquals("Follow system", text(settings, R.id.tv_multi_language))
    }

    @Test
    fun versionShows() {
        val settings = openSettings()
        val versionName = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        assertEquals("1.0", versionName)
        // The version row shows the package's versionName after a leading space.
        assertEquals(" 1.0", text(settings, R.id.tv_version))
    }

    @Test
    fun chooseDownloadFolderSavesAndShowsIt() {
        // Makes a real MyMedia folder under external storage, so the folder dialog lists it as a
        // row.
        val folder = File(Environment.getExternalStorageDirectory(), "MyMedia").apply { mkdirs() }
        val settings = openSettings()
        click(settings, R.id.layout_download_path)
        clickRow("MyMedia")
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // Confirming stores the absolute path, shows it on the row and makes getDownloadPath
        // return it.
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        idle()
        assertEquals(folder.absolutePath, prefs.getString("download_path", null))
        assertEquals(folder.absolutePath, text(settings, R.id.tv_download_path))
        assertEquals(folder.absolutePath, DownloadPathUtils.getDownloadPath())
    }

    @Test
    fun pathIsLockedExactlyWhileStoredPathIsUnused() {
        val stored = File(Environment.getExternalStorageDirectory(), "Stored").absolutePath
        prefs.putString("download_path", stored)

        // While external storage reports mounted, the stored path under it is locked:
        // getDownloadPath returns some other path, and tapping the row opens no dialog.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        assertTrue(AppUtils.isPathLocked())
        assertNotEquals(stored, DownloadPathUtils.getDownloadPath())
        val settings = openSettings()
        click(settings, R.id.layout_download_path)
        assertNull(ShadowDialog.getLatestDialog())

        // Once the state is set to removed, the lock lifts and the stored path comes back as
        // saved.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED)
        assertFalse(AppUtils.isPathLocked())
        assertEquals(stored, DownloadPathUtils.getDownloadPath())
    }

    @Test
    fun chooseLanguageSavesAppliesAndRefreshesMain() {
        val mainActivity = startMain()
        val settings = openSettings(mainActivity)
        click(settings, R.id.layout_multi_language)
        // Picking Español stores language index 2 and the language code es.
        clickRow("Español")

        assertEquals(2, prefs.getInt("language_index"))
        assertEquals("es", prefs.getString("language_selected", null))
        // The new language reaches both activities without MainActivity being restarted: its
        // title, its menu item and its download label all read Spanish strings.
        assertEquals("Ajustes", settings.getString(R.string.action_settings))
        assertEquals("Descargador Ins", mainActivity.supportActionBar!!.title.toString())
        assertEquals("Ajustes", shadowOf(mainActivity).optionsMenu.findItem(R.id.action_settings).title.toString())
        assertEquals("Extraer", text(mainActivity, R.id.tvDownload))
    }

    @Test
    fun followSystemUndoesAChosenLanguage() {
        // Seeds a chosen Spanish language before MainActivity starts, so the activity opens in
        // Spanish.
        prefs.putInt(app, "language_index", 2)
        prefs.saveLanguage(Language("es", ""))
        val mainActivity = startMain()
        assertEquals("Extraer", text(mainActivity, R.id.tvDownload))

        val settings = openSettings(mainActivity)
        assertEquals("Español", text(settings, R.id.tv_multi_language))
        click(settings, R.id.layout_multi_language)
        // The system row undoes the choice: the saved language returns to the default, and the
        // main screen returns to English.
        clickRow("Idioma del sistema")

        assertEquals(Language.DEFAULTS.language, prefs.getString("language_selected", null))
        assertEquals("Ins Downloader", mainActivity.supportActionBar!!.title.toString())
        assertEquals("Extract", text(mainActivity, R.id.tvDownload))
    }

    @Test
    fun onlyOfferedLanguagesAreValid() {
        val validator = LanguageManager.LocaleValidator.getInstance()
        // Only languages offered exactly as listed pass: es with no country does, while es-MX, de
        // and the default pair do not. A saved es-MX reads back through getValidLocale as es with
        // no country.
        assertTrue(validator.isValid("es", ""))
        assertFalse(validator.isValid("es", "MX"))
        assertFalse(validator.isValid("de", ""))
        assertFalse(validator.isValid(Language.DEFAULTS.language, Language.DEFAULTS.country))

        prefs.saveLanguage(Language("es", "MX"))
        val valid = prefs.getValidLocale(app)
        assertEquals("es", valid.language)
        assertEquals("", valid.country)
    }

    @Test
    fun rateUsOpensStoreAppOrWebPage() {
        val settings = openSettings()
        val packages = shadowOf(app.packageManager)
        fun handle(uri: String) = packages.addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "some.app"; name = "some.app.Main" } })
        // With checkActivities on, startActivity throws for an intent that no activity resolves,
        // so the intent that does start shows which ones are resolvable.
        shadowOf(app).checkActivities(true)
        // At first only the web page resolves, so the rate row opens it.
        handle("https://play.google.com/store/apps/details?id=com.sollaro.insdownloader")
        click(settings, R.id.layout_rate_us)
        var started = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.sollaro.insdownloader", started.dataString)

        // Once the market scheme resolves as well, the rate row opens that one instead.
        handle("market://details?id=com.sollaro.insdownloader")
        click(settings, R.id.layout_rate_us)
        started = shadowOf(settings).nextStartedActivity
        assertEquals("market://details?id=com.sollaro.insdownloader", started.dataString)
    }

    @Test
    fun shareAppSendsStoreLinkThroughChooser() {
        val settings = openSettings()
        // Share puts a plain-text ACTION_SEND carrying the store page link inside a chooser.
        click(settings, R.id.layout_share)
        val chooser = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("https://play.google.com/store/apps/details?id=com.sollaro.insdownloader",
            send.getStringExtra(Intent.EXTRA_TEXT))
    }

    /**
     * Taps a row, checks that PrivacyActivity was started with from in its sour_from extra, and
     * builds the activity from that intent.
     */
    private fun openPrivacy(row: Int, from: String): PrivacyActivity {
        val settings = openSettings()
        click(settings, row)
        val started = shadowOf(settings).nextStartedActivity
        assertEquals(PrivacyActivity::class.java.name, started.component?.className)
        assertEquals(from, started.getStringExtra("sour_from"))
        return Robolectric.buildActivity(PrivacyActivity::class.java, started).setup().get()
    }

    @Test
    fun privacyShowsPolicy() {
        // The privacy extra gives the policy title and text.
        val privacy = openPrivacy(R.id.layout_privacy, "privacy")
        assertEquals("Privacy policy", privacy.title.toString())
        assertEquals(app.getString(R.string.settings_privacy_text), text(privacy, R.id.tv_privacy_text))
    }

    @Test
    fun disclaimerShowsDisclaimer() {
        // The same activity, started with the disclaimer extra, shows the disclaimer title and
        // text.
        val privacy = openPrivacy(R.id.layout_disclaimer, "disclaimer")
        assertEquals("Disclaimer", privacy.title.toString())
        assertEquals(app.getString(R.string.settings_disclaimer_text), text(privacy, R.id.tv_privacy_text))
    }
}

/*
 * Robolectric tests that launch MainActivity from the package's launcher intent. They check the
 * toolbar title, the three tabs and pager pages in Home, Video and Photo order, that the tab bar
 * and pager stay in step in both directions, and that the settings menu item starts
 * SettingsActivity.
 */
package com.sollaro.insdownloader

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.CommonTabLayout
import com.sollaro.insdownloader.ui.activitys.MainActivity
import com.sollaro.insdownloader.ui.activitys.SettingsActivity
import com.sollaro.insdownloader.ui.fragments.HomeFragment
import com.sollaro.insdownloader.ui.fragments.PhotoFragment
import com.sollaro.insdownloader.ui.fragments.VideoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun launch(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // The !! fails the test if the package declares no launcher activity.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
    }

    @Test
    fun startsOnTheHomePageWithToolbarTabsAndPager() {
        val activity = launch()
        assertEquals(activity.getString(R.string.app_name), activity.findViewById<Toolbar>(R.id.main_toolbar).title)
        assertEquals(3, activity.findViewById<CommonTabLayout>(R.id.main_tab_layout).tabCount)
        val pager = activity.findViewById<ViewPager>(R.id.main_view_pager)
        assertEquals(0, pager.currentItem)
        val pages = activity.supportFragmentManager.fragments
        assertTrue(pages[0] is HomeFragment && pages[1] is VideoFragment && pages[2] is PhotoFragment)
    }

    @Test
    fun tabsAndPagerFollowEachOther() {
        val activity = launch()
        val tabs = activity.findViewById<CommonTabLayout>(R.id.main_tab_layout)
        val pager = activity.findViewById<ViewPager>(R.id.main_view_pager)
        (tabs.getChildAt(0) as ViewGroup).getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)
        // Checks the reverse direction: moving the pager must move the selected tab.
        pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, tabs.currentTab)
    }

    @Test
    fun settingsItemOpensSettings() {
        val activity = launch()
        // The shadow sends the menu item with this id through the activity's option-item handling,
        // as a tap would.
        shadowOf(activity).clickMenuItem(R.id.action_settings)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, started.component!!.className)
    }
}

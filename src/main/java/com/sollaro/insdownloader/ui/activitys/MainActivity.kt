/*
 * Hosts three pages, home, video and photo, in a ViewPager kept in step with a CommonTabLayout in
 * both directions, and opens settings from the toolbar menu. The Back key first leaves edit mode
 * on the video page and selection mode on the photo page, and leaves the activity only when
 * neither was active. The activity is registered on EventBus from onCreate until onDestroy, and a
 * DownloadFinishEvent carrying "refresh_lan" triggers updateLanguage; refreshLanguage reapplies
 * the translated titles of the toolbar, menu and pages. handleShareIntent fills a given EditText
 * from the text or stream of a plain-text share intent.
 */
package com.sollaro.insdownloader.ui.activitys

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.sollaro.insdownloader.R
import com.sollaro.insdownloader.ui.fragments.HomeFragment
import com.sollaro.insdownloader.ui.fragments.PhotoFragment
import com.sollaro.insdownloader.ui.fragments.VideoFragment
import com.sollaro.library.entity.TabEntity
import com.sollaro.library.event.DownloadFinishEvent
import com.sollaro.library.language.Language
import com.sollaro.library.utils.FileNameUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity() {

    private var settingsItem: MenuItem? = null
    private var tabEntities: ArrayList<CustomTabEntity>? = null
    /**
     * Parallel to tabIconsUnselected: both are indexed by tab position and must have the same
     * length, since the tab loop reads both at each index of this one.
     */
    private var tabIconsSelected: IntArray? = null
    private var tabIconsUnselected: IntArray? = null

    private var homeFragment: HomeFragment? = null
    private var videoFragment: VideoFragment? = null
    private var photoFragment: PhotoFragment? = null

    private var pagerAdapter: MainPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.main_toolbar))

        initViews()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun shouldUseToolbar(): Boolean = true

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        // Kept so refreshLanguage can retitle it; it stays null until the menu is created, and
        // refreshLanguage then skips it.
        settingsItem = menu.findItem(R.id.action_settings)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_settings -> {
                startActivity(Intent(this, SettingsActivity::class.java))
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Back leaves edit mode on the video and photo pages. The activity closes only if neither page
     * was editing.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Without a video page Back goes straight to the default handling, and photo selection
            // mode is not checked.
            val fragment = videoFragment ?: return super.onKeyDown(keyCode, event)
            val videoEditing = fragment.isEditMode()
            if (videoEditing) {
                fragment.setEditMode(false)
                fragment.getVideoAdapter()?.setSelectMode(false)
                fragment.clearSelection()
                fragment.refreshMenu()
                // Restores the app name as title and hides the Up arrow.
                supportActionBar?.setTitle(fragment.getString(R.string.app_name))
                supportActionBar?.setDisplayHomeAsUpEnabled(false)
            }

            // Trace: video editing with photo not selecting exits video edit mode and consumes
            // Back; neither active reaches onBackPressed once here; both active leaves both modes.
            photoFragment?.let {
                if (it.isSelectionMode) {
                    it.setSelectionMode(false)
                    it.adapter?.setSelectionMode(false)
                    it.adapter?.selectedItems?.clear()
                    it.showNormalMenu()
                    supportActionBar?.setTitle(it.getString(R.string.app_name))
                    supportActionBar?.setDisplayHomeAsUpEnabled(false)
                } else if (!videoEditing) {
                    onBackPressed()
                }
                return true
            }

            // Reached only when there is no photo page.
            if (!videoEditing) {
                onBackPressed()
            }
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Reads the strings again so titles follow the current language; parts not yet created are
     * skipped.
     */
    override fun refreshLanguage(language: Language?) {
        supportActionBar?.setTitle(getString(R.string.app_name))
        settingsItem?.setTitle(getString(R.string.action_settings))
        videoFragment?.refreshMenuTitles()
        homeFragment?.refreshLabels()
        photoFragment?.refreshMenuTitles()
    }

    private fun collectFragments(): ArrayList<Fragment> {
        // Built anew on every adapter call; the order home, video, photo fixes page positions 0, 1
        // and 2 to match the tab icon order, and a null page would shift later positions.
        val fragments = arrayListOf<Fragment>()
        homeFragment?.let(fragments::add)
        videoFragment?.let(fragments::add)
        photoFragment?.let(fragments::add)
        return fragments
    }

    private fun initViews() {
        homeFragment = HomeFragment.newInstance()
        videoFragment = VideoFragment.newInstance()
        photoFragment = PhotoFragment.newInstance()

        tabEntities = ArrayList()
        tabIconsUnselected = intArrayOf(R.drawable.ic_tab_home_normal, R.drawable.ic_tab_video_normal, R.drawable.ic_tab_photo_normal)
        tabIconsSelected = intArrayOf(R.drawable.ic_tab_home_selected, R.drawable.ic_tab_video_selected, R.drawable.ic_tab_photo_selected)

        pagerAdapter = MainPagerAdapter(supportFragmentManager)
        findViewById<ViewPager>(R.id.main_view_pager)?.apply {
            // With three pages a limit of 3 keeps every page attached while swiping.
            offscreenPageLimit = 3
            adapter = pagerAdapter
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    this@MainActivity.findViewById<CommonTabLayout>(R.id.main_tab_layout).currentTab = position
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            currentItem = 0
        }

        findViewById<CommonTabLayout>(R.id.main_tab_layout)?.apply {
            for (index in tabIconsSelected!!.indices) {
                // Titles are empty, so the tabs show icons only, matching getPageTitle.
                tabEntities?.add(TabEntity("", tabIconsSelected!![index], tabIconsUnselected!![index]))
            }
            setTabData(tabEntities)
            setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    this@MainActivity.findViewById<ViewPager>(R.id.main_view_pager).currentItem = position
                }

                override fun onTabReselect(position: Int) {
                    // no-op
                }
            })
        }
    }

    fun handleShareIntent(editText: EditText) {
        val action = intent.action
        val type = intent.type
        // Only an ACTION_SEND of type text/plain is handled; any other intent leaves the field as
        // it is.
        if (Intent.ACTION_SEND == action && type != null && "text/plain" == type) {
            val link = intent.getStringExtra(Intent.EXTRA_TEXT) ?: ""
            if (link.isNotEmpty() && link.startsWith("http://") || link.startsWith("https://")) {
                editText.setText(link)
            } else {
                // A missing or non-Uri stream extra ends the method with the field unchanged; a
                // read that throws is ignored the same way.
                val uri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri ?: return
                try {
                    editText.setText(FileNameUtils.readStreamToString(contentResolver.openInputStream(uri)))
                } catch (e: Exception) {
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changLan(downloadFinishEvent: DownloadFinishEvent) {
        // Other DownloadFinishEvent messages are ignored.
        if ("refresh_lan" == downloadFinishEvent.getMessage()) {
            updateLanguage()
        }
    }

    private inner class MainPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            return collectFragments()[position]
        }

        override fun getCount(): Int {
            return collectFragments().size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return ""
        }
    }
}

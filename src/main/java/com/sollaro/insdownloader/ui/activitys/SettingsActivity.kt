package com.sollaro.insdownloader.ui.activitys

import android.os.Bundle
import com.sollaro.insdownloader.R
import com.sollaro.insdownloader.ui.fragments.SettingFragment

/**
 * Hosts SettingFragment under the window's action bar.
 */
class SettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.action_settings)
        // After a recreation the FragmentManager restores the fragment itself, so adding it again
        // would replace the restored one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SettingFragment())
                .commit()
        }
    }
}

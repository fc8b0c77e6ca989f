package com.sollaro.insdownloader.ui.activitys

import android.os.Bundle
import android.widget.TextView
import com.sollaro.insdownloader.R

/**
 * Shows the disclaimer when started with "sour_from" = "disclaimer", else the privacy policy.
 */
class PrivacyActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)
        // The literal is compared first, so a missing extra gives false and selects the privacy
        // policy.
        val disclaimer = "disclaimer" == intent.getStringExtra("sour_from")
        setTitle(if (disclaimer) R.string.settings_disclaimer else R.string.settings_privacy)
        findViewById<TextView>(R.id.tv_privacy_text)
            .setText(if (disclaimer) R.string.settings_disclaimer_text else R.string.settings_privacy_text)
    }
}

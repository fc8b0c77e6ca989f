package com.sollaro.insdownloader.ui.activitys

import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import com.sollaro.library.language.Language
import com.sollaro.library.language.LanguageRegistry
import com.sollaro.library.utils.AppPreferences

/**
 * Base of the app's activities: starts in the stored language and, for activities that set their
 * own Toolbar, keeps the window from adding an action bar.
 */
open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both steps run before super.onCreate and so before a subclass's setContentView, while a
        // window feature can still be requested.
        if (shouldUseToolbar()) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        LanguageRegistry.applyLocale(this)
        super.onCreate(savedInstanceState)
    }

    open fun shouldUseToolbar(): Boolean = false

    open fun refreshLanguage(language: Language?) {}

    /**
     * Applies the stored language to this activity and lets it set its texts again.
     */
    fun updateLanguage() {
        LanguageRegistry.applyLocale(this)
        refreshLanguage(AppPreferences.getInstance().getCurrentLocale(this))
    }
}

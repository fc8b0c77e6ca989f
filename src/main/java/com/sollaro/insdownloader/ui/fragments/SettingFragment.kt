/*
 * Builds the settings screen, which shows and changes the download folder, picks the app language,
 * and opens the rating, sharing, privacy and disclaimer actions. setupViews runs from
 * onViewCreated, fills the path and language labels and wires each row's click. The two dialog
 * methods write the user's choice to AppPreferences. A folder pick also updates the path label
 * kept in a field. A language pick stores both the index and the Language, applies the locale to
 * the dialog's context and posts an event on the default EventBus.
 */
package com.sollaro.insdownloader.ui.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.files.folderChooser
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.sollaro.insdownloader.R
import com.sollaro.insdownloader.ui.activitys.PrivacyActivity
import com.sollaro.library.event.DownloadFinishEvent
import com.sollaro.library.language.Language
import com.sollaro.library.language.LanguageManager
import com.sollaro.library.language.LanguageRegistry
import com.sollaro.library.utils.ActivityUtils
import com.sollaro.library.utils.AppPreferences
import com.sollaro.library.utils.AppUtils
import com.sollaro.library.utils.ClickThrottle
import com.sollaro.library.utils.DownloadPathUtils
import org.greenrobot.eventbus.EventBus
import java.io.File

class SettingFragment : Fragment() {

    /**
     * Kept as a field so the folder chooser's callback can update it after a pick.
     */
    private var nameView: TextView? = null
    /**
     * Set once in setupViews; the language dialog's callback does not update it.
     */
    private var languageView: TextView? = null


    /**
     * Must run after the view exists, since it mixes view?.findViewById with requireView.
     */
    private fun setupViews() {
        nameView = view?.findViewById(R.id.tv_download_path)
        nameView?.text = DownloadPathUtils.getDownloadPath()
        // When AppUtils.isPathLocked() returns true, the path row gets no click listener and the
        // folder cannot be changed from this screen.
        if (!AppUtils.isPathLocked()) {
            val pathLayout = requireView().findViewById<LinearLayout>(R.id.layout_download_path)
            pathLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (ClickThrottle.isNotDoubleClick()) {
                        showPathDialog()
                    }
                }
            })
        }
        languageView = view?.findViewById(R.id.tv_multi_language)
        // The stored language_index selects the Language whose display name is shown; the !!
        // throws if getLanguage returns null for that index.
        val language: Language = LanguageManager.LocaleValidator.getInstance()
            .getLanguage(AppPreferences.getInstance().getInt("language_index"))!!
        // With no attached context, the label's text is set to null.
        languageView?.text = context?.let { language.getDisplayName(it) }
        val languageLayout = requireView().findViewById<LinearLayout>(R.id.layout_multi_language)
        languageLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ClickThrottle.isNotDoubleClick()) {
                    showLanguageDialog()
                }
            }
        })
        val rateUsLayout = requireView().findViewById<LinearLayout>(R.id.layout_rate_us)
        rateUsLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ClickThrottle.isNotDoubleClick()) {
                    AppUtils.openRateUs(activity)
                }
            }
        })
        val shareLayout = requireView().findViewById<LinearLayout>(R.id.layout_share)
        shareLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ClickThrottle.isNotDoubleClick()) {
                    AppUtils.shareApp(activity, activity?.packageName)
                }
            }
        })
        val privacyLayout = requireView().findViewById<LinearLayout>(R.id.layout_privacy)
        privacyLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ClickThrottle.isNotDoubleClick()) {
                    // The privacy and disclaimer rows open the same PrivacyActivity; only the
                    // sour_from value, privacy or disclaimer, differs between them.
                    val bundle = Bundle()
                    bundle.putString("sour_from", "privacy")
                    ActivityUtils.startActivityWithAnimation(
                        requireActivity(),
                        bundle,
                        PrivacyActivity::class.java,
                        false
                    )
                }
            }
        })
        val disclaimerLayout = requireView().findViewById<LinearLayout>(R.id.layout_disclaimer)
        disclaimerLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ClickThrottle.isNotDoubleClick()) {
                    val bundle = Bundle()
                    bundle.putString("sour_from", "disclaimer")
                    ActivityUtils.startActivityWithAnimation(
                        requireActivity(),
                        bundle,
                        PrivacyActivity::class.java,
                        false
                    )
                }
            }
        })
        val tvVersion = requireView().findViewById<TextView>(R.id.tv_version)
        tvVersion.text = " " + AppUtils.getVersionName(activity)
    }

    /**
     * Does nothing when the fragment is detached. Otherwise it opens a folder picker that can
     * create folders, and only a non-empty absolute path is saved under download_path and shown in
     * nameView.
     */
    private fun showPathDialog() {
        val activity = activity
        if (activity != null) {
            val materialDialog = MaterialDialog(activity)
            materialDialog.cornerRadius(16.0f)
            materialDialog.folderChooser(
                // hide folders whose names start with a dot
                filter = object : Function1<File, Boolean> {
                    override fun invoke(file: File): Boolean {
                        // Example: .thumbnails is hidden while DCIM is listed; ignoreCase makes no
                        // difference for a single dot.
                        return !file.name.startsWith(".", true)
                    }
                },
                allowFolderCreation = true,
                folderCreationLabel = R.string.splash_loading_text,
                selection = object : Function2<MaterialDialog, File, Unit> {
                    override fun invoke(dialog: MaterialDialog, folder: File) {
                        val absolutePath: String = folder.absolutePath
                        if (!TextUtils.isEmpty(absolutePath)) {
                            // The preference is written before the label, so the stored path and
                            // the displayed path agree after each pick.
                            AppPreferences.getInstance().putString("download_path", folder.absolutePath)
                            nameView?.text = folder.absolutePath
                        }
                    }
                }
            )
            materialDialog.negativeButton(android.R.string.cancel)
            materialDialog.positiveButton(android.R.string.ok)
            materialDialog.show()
        }
    }

    /**
     * Does nothing when the fragment is detached. Shows a single-choice list over
     * multi_languages_item_array with the stored language_index preselected.
     */
    private fun showLanguageDialog() {
        val activity = activity
        if (activity != null) {
            val materialDialog = MaterialDialog(activity)
            materialDialog.title(R.string.multi_language)
            materialDialog.listItemsSingleChoice(
                R.array.multi_languages_item_array,
                null,
                null,
                AppPreferences.getInstance().getInt("language_index"),
                selection = object : Function3<MaterialDialog, Int, CharSequence, Unit> {
                    override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
                        // The list position is stored as the language index unchanged, so the
                        // array's order must match getLanguage's indexing; for example, picking
                        // item 2 stores 2 and loads getLanguage(2).
                        AppPreferences.getInstance().putInt(this@SettingFragment.activity, "language_index", index)
                        val language: Language = LanguageManager.LocaleValidator.getInstance().getLanguage(index)!!
                        AppPreferences.getInstance().saveLanguage(language)
                        // The locale is applied to the dialog's context first, then a
                        // DownloadFinishEvent carrying refresh_lan is posted on the default bus,
                        // where only registered subscribers receive it.
                        LanguageRegistry.applyLocale(materialDialog.context)
                        EventBus.getDefault().post(DownloadFinishEvent("refresh_lan"))
                    }
                }
            )
            materialDialog.show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_setting, container, false)
    }

    /**
     * setupViews needs the view to exist, so it is called here and not from onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

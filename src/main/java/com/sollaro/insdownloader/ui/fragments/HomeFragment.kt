/*
 * Lets the user paste or type a link, send it to a remote search endpoint as a post search
 * keyword, and then either list the media URLs that come back or start a download for each of
 * them. searchFromInput and downloadAllResults build the same request on the shared client, and
 * both pass the response through parseResponse. That method unwraps a JSON envelope whose results
 * field itself holds JSON. The client and the list adapter are created in onViewCreated, so the
 * click handlers wired there are what drive them, while the clipboard manager is fetched earlier
 * in onCreate. refreshLabels rewrites the visible texts from string resources and needs the view
 * to exist.
 */
package com.sollaro.insdownloader.ui.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sollaro.insdownloader.R
import com.sollaro.insdownloader.model.InsPorter
import com.sollaro.insdownloader.model.InsPorterModel
import com.sollaro.insdownloader.net.HttpClient
import com.sollaro.insdownloader.net.callback.ResponseCallback
import com.sollaro.insdownloader.ui.activitys.MainActivity
import com.sollaro.insdownloader.ui.adapters.HomeListAdapter
import com.sollaro.insdownloader.ui.adapters.ItemClickListener
import com.sollaro.library.utils.ClickThrottle
import com.sollaro.library.utils.KeyboardUtils
import com.sollaro.library.utils.ToastUtils
import com.sollaro.library.utils.VideoDownloader

class HomeFragment : Fragment() {

    /**
     * Created in onViewCreated with the hosting activity and null before that; every use goes
     * through ?., so calls made earlier are silently skipped.
     */
    private var httpClient: HttpClient? = null

    /**
     * Backs rv_list: searchFromInput replaces its data with parsed URLs, and its item clicks start
     * a single download.
     */
    private var adapter: HomeListAdapter? = null

    /**
     * Fetched in onCreate; pasteFromClipboard checks it for null before reading.
     */
    private var clipboardManager: ClipboardManager? = null

    /**
     * Reads et_home and hides the keyboard. Non-empty text is sent as a search and the parsed URLs
     * are shown in the list; empty text only shows the please_copy_path toast.
     */
    private fun searchFromInput() {
        val path: EditText = requireView().findViewById(R.id.et_home)
        KeyboardUtils.hideSoftInput(activity, path)
        val text = path.text.toString()
        if (text.isNotEmpty()) {
            // Clears state left on the shared client by the previous request before the new URL
            // and params are set.
            httpClient?.reset()
            // The raw input text is sent unchanged as keyword, with search_type fixed to post;
            // downloadAllResults sends the same pair.
            val params = hashMapOf(
                "keyword" to text,
                "search_type" to "post"
            )
            httpClient?.url("https://www.ins-porter.com/api/single_search")
                ?.params(params)
                ?.execute(object : ResponseCallback {
                    override fun onResponse(response: String?, e: Throwable?) {
                        httpClient?.hideLoading()
                        // A non-empty body is parsed even when an error is also reported, so the
                        // list can be updated and the parse_fail toast shown together; an empty
                        // body leaves the list as it was.
                        if (response!!.isNotEmpty()) {
                            val urls = parseResponse(response)
                            // setNewData replaces the previous search's rows, so a body that
                            // parses to nothing clears the list.
                            adapter?.setNewData(urls)
                            if (e != null) {
                                ToastUtils.showShortToast(getString(R.string.parse_fail))
                            }
                        } else {
                            ToastUtils.showShortToast(getString(R.string.parse_fail))
                        }
                    }
                })
        } else {
            ToastUtils.showShortToast(getString(R.string.please_copy_path))
        }
    }

    /**
     * Sends the same request as searchFromInput, but instead of listing the URLs it constructs a
     * VideoDownloader for each parsed URL; the list adapter is not touched.
     */
    private fun downloadAllResults() {
        val path: EditText = requireView().findViewById(R.id.et_home)
        KeyboardUtils.hideSoftInput(activity, path)
        val text = path.text.toString()
        if (text.isNotEmpty()) {
            httpClient?.reset()
            val params = hashMapOf(
                "keyword" to text,
                "search_type" to "post"
            )
            httpClient?.url("https://www.ins-porter.com/api/single_search")
                ?.params(params)
                ?.execute(object : ResponseCallback {
                    override fun onResponse(response: String?, e: Throwable?) {
                        httpClient?.hideLoading()
                        if (response!!.isNotEmpty()) {
                            val urls = parseResponse(response)
                            // Zero parsed URLs, for example an empty results string or no resource
                            // array, gets the same parse_fail toast as an empty body.
                            if (urls.isNotEmpty()) {
                                // Each URL gets its own VideoDownloader built with the activity,
                                // so three results create three downloaders; the list returned by
                                // map is not kept.
                                urls.map { url -> VideoDownloader(this@HomeFragment.activity, url) }
                                if (e != null) {
                                    ToastUtils.showShortToast(getString(R.string.parse_fail))
                                }
                            } else {
                                ToastUtils.showShortToast(getString(R.string.parse_fail))
                            }
                        } else {
                            ToastUtils.showShortToast(getString(R.string.parse_fail))
                        }
                    }
                })
        } else {
            ToastUtils.showShortToast(getString(R.string.please_copy_path))
        }
    }

    /**
     * Decodes in two stages: the body becomes InsPorter, and its results string is decoded again
     * as InsPorterModel. The url of each resource is then collected in order, so resources with
     * urls a and b give [a, b]. A blank body, a null decode, an empty results string or a null
     * resource list each give an empty list; malformed JSON is not caught here.
     */
    private fun parseResponse(response: String?): MutableList<String> {
        if (response.isNullOrBlank()) {
            return mutableListOf()
        }
        val gson: Gson = Gson()
        val porter: InsPorter? = gson.fromJson(response, object : TypeToken<InsPorter>() {}.type)
        val datas: MutableList<String> = mutableListOf()
        porter?.let {
            // results is itself a JSON string, so the second decode only runs when it is
            // non-empty.
            if (it.results.isNotEmpty()) {
                val model: InsPorterModel? =
                    gson.fromJson(it.results, object : TypeToken<InsPorterModel>() {}.type)
                model?.let { searchResults ->
                    searchResults.resource?.let { resources ->
                        for (resource in resources) {
                            datas.add(resource.url)
                        }
                    }
                }
            }
        }
        return datas
    }

    /**
     * Copies the text of the first item of the primary clip into et_home; with no clip, no items
     * or empty text, the field keeps its current contents.
     */
    private fun pasteFromClipboard() {
        val path: EditText = requireView().findViewById(R.id.et_home)
        KeyboardUtils.hideSoftInput(activity, path)
        // hasPrimaryClip is checked first, so primaryClip is read only when the system reports a
        // clip.
        if (clipboardManager != null && clipboardManager!!.hasPrimaryClip()) {
            val clipData: ClipData? = clipboardManager!!.primaryClip
            if (clipData != null && clipData.itemCount > 0) {
                // Item.getText is null for non-text clips such as URIs or intents;
                // TextUtils.isEmpty covers both null and empty.
                val text = clipData.getItemAt(0).text
                if (!TextUtils.isEmpty(text)) {
                    path.setText(text)
                }
            }
        }
    }

    /**
     * The service is obtained once per fragment instance and reused by every paste.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        clipboardManager =
            activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    /**
     * The client is created before any click listener is attached, so no search can run without
     * it; requireView is valid for every lookup here because the view has just been created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        httpClient = HttpClient(activity)
        // The host must be MainActivity, or the cast throws ClassCastException.
        val mainActivity = activity as MainActivity
        val path: EditText = requireView().findViewById(R.id.et_home)
        mainActivity.handleShareIntent(path)
        val tvDownload = requireView().findViewById<TextView>(R.id.tvDownload)
        // All three buttons follow the same pattern and run their action only when
        // ClickThrottle.isNotDoubleClick() allows it: tvDownload searches and lists, tv_copy
        // pastes, and tv_download_all downloads every result.
        tvDownload.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ClickThrottle.isNotDoubleClick()) {
                    searchFromInput()
                }
            }
        })
        val tvCopy = requireView().findViewById<TextView>(R.id.tv_copy)
        tvCopy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ClickThrottle.isNotDoubleClick()) {
                    pasteFromClipboard()
                }
            }
        })
        val tvDownloadAll = requireView().findViewById<TextView>(R.id.tv_download_all)
        tvDownloadAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ClickThrottle.isNotDoubleClick()) {
                    downloadAllResults()
                }
            }
        })

        // Starts with no data; the empty_view layout is registered below for that state.
        adapter = HomeListAdapter(null)
        val rvList = requireView().findViewById<RecyclerView>(R.id.rv_list)
        rvList?.setHasFixedSize(true)
        rvList?.setAdapter(adapter)
        rvList?.setFocusable(false)
        rvList?.setLayoutManager(LinearLayoutManager(activity))
        rvList?.setNestedScrollingEnabled(false)
        adapter?.setEmptyView(R.layout.empty_view)
        adapter?.setClickListener(object : ItemClickListener {
            override fun onItemClick(button: TextView, position: Int, url: String) {
                // A tapped row downloads only its own URL, using the fragment's context.
                VideoDownloader(context, url)
            }
        })
    }

    /**
     * Reloads the hint, the button texts and the tip texts from string resources, so that after a
     * locale change the already built view shows the new language; requireView throws if no view
     * exists.
     */
    fun refreshLabels() {
        val path: EditText = requireView().findViewById(R.id.et_home)
        path.setHint(R.string.please_input_path)
        val tvCopy = requireView().findViewById<TextView>(R.id.tv_copy)
        tvCopy.text = getString(R.string.paste_from_clipboard)
        val tvDownload = requireView().findViewById<TextView>(R.id.tvDownload)
        tvDownload.text = getString(R.string.extract)
        val tvTipTitle = requireView().findViewById<TextView>(R.id.tv_tip_title)
        tvTipTitle.text = getString(R.string.how_to_use)
        val tvTipTitleOne = requireView().findViewById<TextView>(R.id.tv_tip_title_one)
        tvTipTitleOne.text = getString(R.string.tips_one)
        val tvTipTitleTwo = requireView().findViewById<TextView>(R.id.tv_tip_title_two)
        tvTipTitleTwo.text = getString(R.string.tips_two)
        val tvTipTitleThree = requireView().findViewById<TextView>(R.id.tv_tip_title_three)
        tvTipTitleThree.text = getString(R.string.tips_three)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Takes no arguments and is equivalent to calling the constructor.
         */
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }
}

package com.sollaro.insdownloader.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.sollaro.insdownloader.R
import com.sollaro.insdownloader.model.Media
import com.sollaro.insdownloader.net.MediaRepository
import com.sollaro.insdownloader.net.callback.MediaMenuListener
import com.sollaro.insdownloader.net.callback.MediaResultCallback
import com.sollaro.insdownloader.net.callback.MediaSelectionListener
import com.sollaro.insdownloader.task.MediaFileOps
import com.sollaro.insdownloader.ui.activitys.MainActivity
import com.sollaro.insdownloader.ui.activitys.PlayerActivity
import com.sollaro.insdownloader.ui.adapters.PhotoItemListener
import com.sollaro.insdownloader.ui.adapters.VideoListAdapter
import com.sollaro.insdownloader.ui.dialog.PhotoMenuDialog
import com.sollaro.library.event.DownloadFinishEvent
import com.sollaro.library.utils.ActivityUtils
import com.sollaro.library.utils.AppPreferences
import com.sollaro.library.utils.ClickThrottle
import com.sollaro.library.utils.FileNameUtils
import com.sollaro.library.utils.FileSizeUtils
import com.sollaro.library.utils.TimeFormatUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * Downloaded videos: lists, sorts, selects, deletes, renames, shares and plays the .mp4 files of
 * the download folder, after the pattern of PhotoFragment.
 */
class VideoFragment : Fragment(), PhotoItemListener, MediaSelectionListener, MediaMenuListener,
    MediaResultCallback<Media> {

    /**
     * Set in onViewCreated before the first loadVideos; onResult passes it to each new adapter.
     */
    private lateinit var mGlideRequestManager: RequestManager
    private var adapter: VideoListAdapter? = null
    /**
     * The last menu shown, kept so a menu action or onDestroy can dismiss it.
     */
    private var menuDialog: PhotoMenuDialog? = null
    /**
     * Null when hosted by another activity; title and toolbar updates are then skipped.
     */
    private var mainActivity: MainActivity? = null

    /**
     * All null until onCreateOptionsMenu runs; through the ?. calls, earlier menu updates do
     * nothing.
     */
    private var selectAllItem: MenuItem? = null
    private var deleteItem: MenuItem? = null
    private var viewTypeItem: MenuItem? = null
    private var selectItem: MenuItem? = null
    private var sortItem: MenuItem? = null
    private var refreshItem: MenuItem? = null

    /**
     * Mirrors the adapter's selection mode; toggleEditMode changes both, and onResult sets it
     * false because each new adapter starts outside selection mode.
     */
    private var editMode = false
    /**
     * The very list the adapter holds, so selectedCount can be compared with its size.
     */
    private var mediaList = ArrayList<Media>()

    fun isEditMode(): Boolean = editMode

    fun setEditMode(mode: Boolean) {
        // Only the flag changes; adapter, menu and title keep their state.
        editMode = mode
    }

    fun getVideoAdapter(): VideoListAdapter? = adapter

    /**
     * Drops the selection and redraws the items without their check marks.
     */
    fun clearSelection() {
        adapter?.deselectAll()
    }

    fun refreshMenu() {
        // The non-edit menu: delete and select all hidden, the list actions shown when there are
        // videos.
        deleteItem?.isVisible = false
        selectAllItem?.isVisible = false
        setListItemsVisible(mediaList.isNotEmpty())
    }

    fun refreshMenuTitles() {
        // requireView throws when the fragment has no view yet or no longer has one.
        requireView().findViewById<TextView>(R.id.tv_empty_view).text = getString(R.string.no_video_items)
        selectItem?.title = getString(R.string.select)
        sortItem?.title = getString(R.string.action_sort)
        refreshItem?.title = getString(R.string.refresh)
    }

    /**
     * Select, sort and the layout switch only make sense with videos to show; refresh always
     * stays.
     */
    private fun setListItemsVisible(visible: Boolean) {
        selectItem?.isVisible = visible
        sortItem?.isVisible = visible
        viewTypeItem?.isVisible = visible
        refreshItem?.isVisible = true
    }

    /**
     * Edit mode leaves only delete and select all in the menu.
     */
    private fun showEditMenu() {
        deleteItem?.isVisible = true
        selectAllItem?.isVisible = true
        viewTypeItem?.isVisible = false
        selectItem?.isVisible = false
        sortItem?.isVisible = false
        refreshItem?.isVisible = false
    }

    /** 1 is the grid; anything else, unset included, is the list (2). */
    private fun getVideoType(): Int = if (AppPreferences.getInstance().getInt("show_video_type") == 1) 1 else 2

    /**
     * Values outside 1 to 3 fall to name order in sortVideos.
     */
    private fun getSortIndex(): Int = AppPreferences.getInstance().getInt("sort_video_index")

    private fun loadVideos() {
        mainActivity?.supportActionBar?.title = getString(R.string.app_name)
        mainActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // Results come back to onResult; the title and up arrow are reset first because a reload
        // ends edit mode.
        MediaRepository.startScan(activity, this)
    }

    override fun onResult(medias: List<Media>) {
        // A scan that returns after the view was destroyed is dropped.
        val view = view ?: return
        // Copied so sorting and selection work on a list the fragment owns.
        mediaList = ArrayList(medias)
        sortVideos(mediaList)
        val recyclerView = view.findViewById<RecyclerView>(R.id.detail_recycler_view)
        view.findViewById<View>(R.id.empty_view).visibility = if (mediaList.isEmpty()) View.VISIBLE else View.GONE
        recyclerView.visibility = if (mediaList.isEmpty()) View.GONE else View.VISIBLE
        editMode = false
        refreshMenu()
        // A fresh selectedPaths list each time, so no selection carries over a reload.
        adapter = VideoListAdapter(requireContext(), mGlideRequestManager, mediaList, ArrayList(), this)
        adapter?.setItemListener(this)
        adapter?.setSelectionListener(this)
        // Set before the adapter is attached, so the first holders are created with the right view
        // type.
        applyViewType(recyclerView)
        recyclerView.adapter = adapter
    }

    /**
     * The stored type 1 is the grid, which is the adapter's view type 2; the list is the other way
     * round. The menu icon shows the layout the button switches to.
     */
    private fun applyViewType(recyclerView: RecyclerView) {
        if (getVideoType() == 1) {
            adapter?.setViewType(2)
            recyclerView.layoutManager = GridLayoutManager(context, 3)
            viewTypeItem?.setIcon(R.drawable.view_list_24px)
        } else {
            adapter?.setViewType(1)
            recyclerView.layoutManager = LinearLayoutManager(context)
            viewTypeItem?.setIcon(R.drawable.view_module_24px)
        }
    }

    /**
     * The movie_sort_list order: name, time added, largest first, longest first.
     */
    private fun sortVideos(list: ArrayList<Media>) {
        when (getSortIndex()) {
            // sortWith is stable, so videos the comparator ranks equal keep their scan order.
            1 -> list.sortWith(PhotoFragment.AddTimeComparator())
            2 -> list.sortWith(PhotoFragment.SizeComparator())
            3 -> list.sortWith(PhotoFragment.DurationComparator())
            else -> list.sortWith(PhotoFragment.NameComparator())
        }
    }

    private fun toggleEditMode() {
        // For example, a long press outside edit mode sets it true, shows the edit menu, turns on
        // the checkboxes and counts the selection in the title.
        editMode = !editMode
        if (editMode) showEditMenu() else refreshMenu()
        adapter?.setSelectionMode(editMode)
        // setSelectionMode does not redraw, so all rows are rebound here to show or hide the
        // checkboxes and more buttons.
        adapter?.notifyDataSetChanged()
        updateTitle()
    }

    /**
     * In edit mode the title counts the selection and the toolbar's close leaves the mode.
     */
    private fun updateTitle() {
        val actionBar = mainActivity?.supportActionBar ?: return
        // No adapter counts as nothing selected.
        val size = adapter?.selectedCount ?: 0
        actionBar.setDisplayHomeAsUpEnabled(editMode)
        // With 3 selected the title is attachments_num formatted with 3; with none, or outside
        // edit mode, it is the app name.
        actionBar.title = if (editMode && size > 0) {
            String.format(getString(R.string.attachments_num), size)
        } else {
            getString(R.string.app_name)
        }
        // For example, 5 of 5 selected checks select all and switches its icon; 4 of 5 does not.
        val allSelected = editMode && size > 0 && size == mediaList.size
        selectAllItem?.isChecked = allSelected
        selectAllItem?.setIcon(if (allSelected) R.drawable.ic_event_busy_black_24dp else R.drawable.ic_event_available_black_24dp)
        if (editMode) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_black_24dp)
            // The toolbar is shared with the photo page, so each page sets its listener on
            // entering its own edit mode.
            mainActivity?.findViewById<Toolbar>(R.id.main_toolbar)?.setNavigationOnClickListener {
                // The listener stays on the toolbar after edit mode ends, so it checks the flag
                // before toggling.
                if (editMode) toggleEditMode()
            }
        }
    }

    private fun toast(res: Int) {
        Toast.makeText(activity, getString(res), Toast.LENGTH_SHORT).show()
    }

    private fun showDeleteAllDialog() {
        val adp = adapter ?: return
        // Nothing selected only shows a toast.
        if (adp.selectedCount < 1) {
            toast(R.string.please_choose)
            return
        }
        val act = activity ?: return
        // Both delete callbacks reload the list, the failing one with a toast; editMode and the
        // menu are reset in the same click whatever the outcome, and the adapter leaves selection
        // mode when the reload replaces it. With cancelable and cancelOnTouchOutside false only
        // the buttons close the dialog.
        MaterialDialog(act).title(-1, getString(R.string.got) + " " + adp.selectedCount + " " + getString(R.string.media) + "?")
            .message(R.string.are_you_sure_delete)
            .positiveButton(click = {
                MediaFileOps.deleteVideos(act, adp, { loadVideos() }, { loadVideos(); toast(R.string.delete_fail) })
                editMode = false
                refreshMenu()
            })
            .negativeButton(click = { }).cancelable(false).cancelOnTouchOutside(false).show()
    }

    private fun confirmDeleteMedia(media: Media) {
        val act = activity ?: return
        // A failed single delete only shows a toast and keeps the list as it is; a success reloads
        // it.
        MaterialDialog(act).title(R.string.public_setcrop_delete)
            .message(R.string.are_you_sure_delete)
            .positiveButton(click = {
                MediaFileOps.deleteMedia(act, media, { loadVideos() }, { toast(R.string.delete_fail) })
            })
            .negativeButton(click = { }).cancelable(false).cancelOnTouchOutside(false).show()
    }

    private fun showMediaMenu(media: Media) {
        // build shows the menu at once; each action runs through onMenuClick, which also closes
        // it.
        menuDialog = PhotoMenuDialog.Builder(activity)
            .setTitle(media.name)
            .setShowShare(true)
            .setShowInfo(true)
            .setOnDeleteClick { onMenuClick { confirmDeleteMedia(media) } }
            .setOnInfoClick { onMenuClick { showInfoDialog(media) } }
            .setOnRenameClick { onMenuClick { showRenameDialog(media) } }
            .setOnShareClick { onMenuClick { shareMedia(media) } }
            .build()
    }

    /** ClickThrottle drops rapid repeat taps; the action opens before the menu is dismissed. */
    private fun onMenuClick(action: () -> Unit) {
        if (ClickThrottle.isNotDoubleClick()) {
            action()
            // takeIf skips the dismiss when the menu is already closed.
            menuDialog?.takeIf { it.isShowing }?.dismiss()
        }
    }

    private fun shareMedia(media: Media) {
        val share = Intent(Intent.ACTION_SEND)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // The chooser offers apps that accept a video stream; the file is passed as a file URI on
        // its path.
        share.type = "video/*"
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(media.path)))
        startActivity(Intent.createChooser(share, ""))
    }

    private fun showInfoDialog(media: Media) {
        val info = LayoutInflater.from(activity).inflate(R.layout.dialog_info, null)
        info.findViewById<TextView>(R.id.tv_dialog_location).text = getString(R.string.public_location) + ": " + media.path
        info.findViewById<TextView>(R.id.tv_dialog_date).text = getString(R.string.modify_time) + ": " + TimeFormatUtils.formatDate(media.modifyTime)
        info.findViewById<TextView>(R.id.tv_dialog_size).text = getString(R.string.public_file_size) + ": " + FileSizeUtils.formatSizeDefault(media.size)
        info.findViewById<View>(R.id.tv_dialog_resolution).visibility = View.GONE
        val act = activity ?: return
        MaterialDialog(act).title(-1, media.name)
            .customView(-1, info)
            .positiveButton(click = { }).cancelable(false).cancelOnTouchOutside(false).show()
    }

    /**
     * The new name keeps the extension and the folder; the file is moved, so only the new name
     * stays.
     */
    private fun showRenameDialog(media: Media) {
        val act = activity ?: return
        val dialog = MaterialDialog(act)
        // For example, renaming clip.mp4 with the input trip moves it to trip.mp4 in the same
        // folder; a success reloads the list, a failure only shows a toast.
        dialog.title(R.string.rename)
            .input(prefill = FileNameUtils.getBaseName(media.name))
            .positiveButton(click = {
                val newName = dialog.getInputField().text.toString() + "." + FileNameUtils.getExtension(media.name)
                val toPath = FileNameUtils.joinPath(FileNameUtils.getParentDir(media.path), newName)
                MediaFileOps.moveFile(act, media.path, toPath, { loadVideos() }, { toast(R.string.rename_fail) })
            })
            .negativeButton(click = { }).cancelable(false).cancelOnTouchOutside(false).show()
    }

    private fun showSortDialog() {
        val act = activity ?: return
        // The chosen index is stored under sort_video_index, and the positive button's loadVideos
        // re-sorts the list with it.
        MaterialDialog(act).title(-1, getString(R.string.sort_title))
            .listItemsSingleChoice(
                res = R.array.movie_sort_list,
                initialSelection = getSortIndex(),
                selection = { _, index, _ ->
                    AppPreferences.getInstance().putInt(act, "sort_video_index", index)
                }
            )
            .positiveButton(click = { loadVideos() }).show()
    }

    private fun playVideo(media: Media) {
        // In edit mode the adapter has already toggled the item before calling here, so only the
        // title count is refreshed.
        if (editMode) {
            updateTitle()
        } else {
            // The keys match the extras PlayerActivity reads.
            ActivityUtils.startActivityWithAnimation(requireActivity(), Bundle().apply {
                putString("media_title", media.name)
                putString("media_url", media.path)
            }, PlayerActivity::class.java, false)
        }
    }

    override fun onMediaClick(media: Media) = playVideo(media)

    override fun onMediaTap(media: Media) = playVideo(media)

    override fun onMediaLongClick(media: Media): Boolean {
        // Returning false leaves the long click unconsumed.
        toggleEditMode()
        return false
    }

    /**
     * Same as a row long click: the thumbnail's long press also toggles edit mode and is not
     * consumed.
     */
    override fun onMediaLongPress(media: Media): Boolean {
        toggleEditMode()
        return false
    }

    override fun onSelectionChanged() = updateTitle()

    override fun onMediaMenuClick(media: Media) = showMediaMenu(media)

    override fun onMediaMoreClick(media: Media) = showMediaMenu(media)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadFinish(event: DownloadFinishEvent) {
        // Any other message on this event is ignored.
        if ("download_finish" == event.getMessage()) loadVideos()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setHasOptionsMenu makes onCreateOptionsMenu run for this fragment.
        setHasOptionsMenu(true)
        mainActivity = activity as? MainActivity
        // Registered for the fragment's whole life and paired with unregister in onDestroy; an
        // event that arrives with no view is dropped in onResult.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_video, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Glide requests started through this manager follow the fragment's lifecycle.
        mGlideRequestManager = Glide.with(this)
        view.findViewById<RecyclerView>(R.id.detail_recycler_view).setHasFixedSize(true)
        // Each new view scans again instead of reusing the last result.
        loadVideos()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_photo_main, menu)
        selectAllItem = menu.findItem(R.id.action_select_all)
        deleteItem = menu.findItem(R.id.action_delete)
        viewTypeItem = menu.findItem(R.id.action_view_type)
        selectItem = menu.findItem(R.id.action_select)
        sortItem = menu.findItem(R.id.action_sort)
        refreshItem = menu.findItem(R.id.action_refresh)
        // The photo page's properties item has no use here.
        menu.findItem(R.id.action_info)?.isVisible = false
        // The icon shows the layout the button switches to, as in applyViewType.
        viewTypeItem?.setIcon(if (getVideoType() == 1) R.drawable.view_list_24px else R.drawable.view_module_24px)
        // A menu rebuilt during edit mode keeps the edit items.
        if (editMode) showEditMenu() else refreshMenu()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_select_all -> adapter?.let {
                // When every item is selected the button clears the selection; otherwise it
                // selects all.
                if (it.selectedCount == mediaList.size) it.deselectAll() else it.selectAll()
                updateTitle()
            }
            R.id.action_delete -> showDeleteAllDialog()
            R.id.action_refresh -> loadVideos()
            R.id.action_select -> toggleEditMode()
            R.id.action_sort -> showSortDialog()
            R.id.action_view_type -> {
                // Flips the stored type, 1 to 2 and 2 to 1; the new layout manager and a full
                // rebind then show the other layout.
                AppPreferences.getInstance().putInt(activity, "show_video_type", if (getVideoType() == 1) 2 else 1)
                applyViewType(requireView().findViewById(R.id.detail_recycler_view))
                adapter?.notifyDataSetChanged()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onDestroy() {
        // An open menu is closed before the fragment goes away.
        menuDialog?.takeIf { it.isShowing }?.dismiss()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        fun newInstance(): VideoFragment = VideoFragment()
    }
}

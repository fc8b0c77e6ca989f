/*
 * Shows the device's media files, loaded through MediaRepository, in a RecyclerView that switches
 * between a linear list and a three-column grid. The user can sort, multi-select, delete, rename,
 * share and inspect them. Loading runs from onViewCreated through loadPhotos into showPhotos,
 * which sorts by the stored sort index and builds a new PhotoListAdapter each time. The view mode
 * and sort order are kept in AppPreferences under "show_photo_type" and "sort_photo_index", and
 * the selection count, limit and selected paths go through SelectionLimits. The selectionMode flag
 * decides which menu items are visible, what the action-bar title says, and whether a tap opens
 * PhotoActivity or only refreshes the title.
 */
package com.sollaro.insdownloader.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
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
import com.sollaro.insdownloader.net.callback.MediaSelectionListener
import com.sollaro.insdownloader.task.MediaFileOps
import com.sollaro.insdownloader.ui.activitys.MainActivity
import com.sollaro.insdownloader.ui.activitys.PhotoActivity
import com.sollaro.insdownloader.ui.adapters.PhotoItemListener
import com.sollaro.insdownloader.ui.adapters.PhotoListAdapter
import com.sollaro.insdownloader.ui.dialog.PhotoMenuDialog
import com.sollaro.library.selection.SelectionLimits
import com.sollaro.library.utils.AppPreferences
import com.sollaro.library.utils.ClickThrottle
import com.sollaro.library.utils.ContextValidator
import com.sollaro.library.utils.FileNameUtils
import com.sollaro.library.utils.FileSizeUtils
import com.sollaro.library.utils.TimeFormatUtils
import java.io.File
import kotlin.math.abs

/**
 * 媒体文件列表 Fragment：展示、排序、多选、删除、重命名、分享本地媒体文件。
 */
class PhotoFragment : Fragment(), PhotoItemListener,
    MediaSelectionListener, MediaMenuListener {

    /**
     * Glide manager from Glide.with(this), tied to this fragment's lifecycle. It is lateinit and
     * set only in initRequestManager, so the scroll listener and showPhotos both rely on that call
     * having run first.
     */
    private lateinit var mGlideRequestManager: RequestManager
    /**
     * Readable from outside but assigned only here. showPhotos replaces it with a new instance on
     * every non-empty load, and an empty or failed load leaves the previous value in place.
     */
    var adapter: PhotoListAdapter? = null
        private set
    /**
     * Latest item menu built by showMediaMenu; dismissMenuDialog closes it only while it is
     * showing.
     */
    private var menuDialog: PhotoMenuDialog? = null
    /**
     * Host cast in onCreate. When the host is not a MainActivity this stays null, and every
     * action-bar and toolbar update is skipped through the safe calls.
     */
    private var mainActivity: MainActivity? = null

    // 选项菜单中的菜单项
    private var selectAllItem: MenuItem? = null
    private var deleteItem: MenuItem? = null
    private var viewTypeItem: MenuItem? = null
    private var selectItem: MenuItem? = null
    private var sortItem: MenuItem? = null
    private var infoItem: MenuItem? = null
    private var refreshItem: MenuItem? = null

    /**
     * True while items are being picked. It drives menu visibility, the title text and what a tap
     * does. toggleSelectionMode flips it and setSelectionMode sets it directly.
     */
    private var selectionMode = false
    /**
     * Both managers are rebuilt per view in setupRecyclerView, then swapped on the RecyclerView by
     * showPhotos and by the view-type menu action.
     */
    private lateinit var listLayoutManager: LinearLayoutManager
    private lateinit var gridLayoutManager: GridLayoutManager

    /**
     * Refers to the list object delivered by the last successful load; showPhotos takes over the
     * repository's object rather than copying into this one.
     */
    private var mediaList = ArrayList<Media>()
    /**
     * Read-only view of selectionMode for callers outside the fragment.
     */
    val isSelectionMode: Boolean get() = selectionMode

    /**
     * Reloads with the stored view type, so the grid or list choice survives a delete or rename.
     */
    private fun reloadPhotos() {
        // 删除后重新加载列表
        loadPhotos(getPhotoType())
    }

    private fun shareMedia(media: Media) {
        val share = Intent(Intent.ACTION_SEND)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        share.type = "*/*"
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(media.path)))
        startActivity(Intent.createChooser(share, ""))
    }

    /**
     * Sorts the list in place by the stored index: 0 by name, 1 by smallest addTime first, 2 by
     * largest size first, 3 by longest duration first, any other value by name. Lists of zero or
     * one item are left untouched. With index 2 and sizes 10, 500 and 40, the order becomes 500,
     * 40, 10.
     */
    private fun sortMedia(list: ArrayList<Media>) {
        when (getSortIndex()) {
            0 -> if (list.size > 1) list.sortWith(NameSortComparator())
            1 -> if (list.size > 1) list.sortWith(AddTimeComparator())
            2 -> if (list.size > 1) list.sortWith(SizeComparator())
            3 -> if (list.size > 1) list.sortWith(DurationComparator())
            else -> if (list.size > 1) list.sortWith(NameComparator())
        }
    }

    /**
     * Resets the action bar to the app name with no up arrow, then asks MediaRepository for the
     * media. The success callback passes the data and the requested view type to showPhotos. The
     * error callback shows the empty view and, among these menu items, leaves only refresh
     * visible, so a new load can still be started. With no host activity it stops after the title
     * reset and loads nothing.
     */
    private fun loadPhotos(photoType: Int) {
        mainActivity?.supportActionBar?.setTitle(getString(R.string.app_name))
        mainActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(false)

        val context = activity ?: return
        // 加载媒体数据：成功后展示列表，失败时显示空视图
        MediaRepository.observeMedia(context, { data ->
            showPhotos(data, photoType)
        }, {
            view?.findViewById<LinearLayout>(R.id.empty_view)?.visibility = View.VISIBLE
            view?.findViewById<RecyclerView>(R.id.detail_recycler_view)?.visibility = View.GONE
            selectItem?.isVisible = false
            sortItem?.isVisible = false
            infoItem?.isVisible = false
            viewTypeItem?.isVisible = false
            refreshItem?.isVisible = true
        })
    }

    /**
     * Reads the size of the adapter's selectedItems. The !! throws when no adapter has been built;
     * inside onOptionsItemSelected that exception lands in its catch and falls back to the default
     * menu handling.
     */
    private fun getSelectedCount(): Int = adapter?.selectedItems!!.size()

    /**
     * Returns the stored view type, where 1 means the grid and any other value the list. A stored
     * 0 becomes 2, so this never returns 0.
     */
    private fun getPhotoType(): Int {
        var type = AppPreferences.getInstance().getInt("show_photo_type")
        if (type == 0) {
            type = 2
        }
        return type
    }

    /**
     * Index read by sortMedia and used as the initial choice in showSortDialog.
     */
    private fun getSortIndex(): Int = AppPreferences.getInstance().getInt("sort_photo_index")

    /**
     * Creates the Glide manager, then wires the RecyclerView and sets the title for a count of
     * zero. onViewCreated calls this before loadPhotos so mGlideRequestManager is set by the time
     * showPhotos uses it.
     */
    private fun initRequestManager() {
        mGlideRequestManager = Glide.with(this)
        setupRecyclerView()
        updateTitle(0)
    }

    /**
     * Resumes Glide requests only while ContextValidator reports the fragment alive; otherwise it
     * does nothing.
     */
    private fun resumeRequests() {
        if (!ContextValidator.INSTANCE.isFragmentAlive(this)) return
        mGlideRequestManager.resumeRequests()
    }

    /**
     * Uses requireView, so it must run after onCreateView has produced the layout. The grid
     * manager has three columns.
     */
    private fun setupRecyclerView() {
        // Each view gets its own layout managers: one still held by an earlier view's
        // RecyclerView can't be set on another.
        listLayoutManager = LinearLayoutManager(activity)
        gridLayoutManager = GridLayoutManager(activity, 3)
        requireView().findViewById<RecyclerView>(R.id.detail_recycler_view).apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            // Pauses image loading during fast scrolls and resumes it when scrolling slows or
            // stops.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) resumeRequests()
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // A vertical step of more than 30 pixels in one callback, in either direction,
                    // pauses Glide. A dy of 12 or -25 resumes it.
                    if (abs(dy) > 30) {
                        mGlideRequestManager.pauseRequests()
                    } else {
                        resumeRequests()
                    }
                }
            })
        }
    }

    /**
     * Enters or leaves selection mode. Menus and the adapter are switched first, and the flag is
     * flipped afterwards. showSelectionMenu's own updateTitle call still sees the old mode, but
     * the closing call sees the new one and overrides it. On leaving, the adapter's selected items
     * are cleared after the redraw request.
     */
    private fun toggleSelectionMode() {
        if (selectionMode) {
            showNormalMenu()
            adapter?.setSelectionMode(false)
            notifyAdapterChanged()
            adapter?.selectedItems?.clear()
        } else {
            showSelectionMenu()
            adapter?.setSelectionMode(true)
            notifyAdapterChanged()
        }
        selectionMode = !selectionMode
        adapter?.let { updateTitle(it.selectedCount) }
    }

    /**
     * Rebuilds the action bar for the current mode and a selection count. In selection mode a
     * close icon replaces the up arrow, and the title depends on SelectionLimits.getLimit(). With
     * a limit of -1 and 4 selected, it shows attachments_num formatted with 4. With a limit of 9
     * and 4 selected, it shows attachments_title_text with 4 and 9. With nothing selected, or a
     * limit of 0 or below -1, it shows the app name. Outside selection mode the title is the app
     * name.
     */
    private fun updateTitle(size: Int) {
        val actionBar = mainActivity?.supportActionBar ?: return
        if (selectionMode) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_black_24dp)
        } else {
            actionBar.setDisplayHomeAsUpEnabled(false)
        }
        val selectionLimit = SelectionLimits.getLimit()
        if (selectionMode) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            when {
                selectionLimit == -1 && size > 0 ->
                    actionBar.title = String.format(getString(R.string.attachments_num), size)
                selectionLimit > 0 && size > 0 ->
                    actionBar.title = String.format(getString(R.string.attachments_title_text), size, selectionLimit)
                else -> actionBar.title = getString(R.string.app_name)
            }
        } else {
            actionBar.title = getString(R.string.app_name)
        }
        // The select-all item is checked, with the busy icon, exactly when the count equals the
        // limit; any other count unchecks it. This overrides whatever state the select-all action
        // set just before calling here.
        selectAllItem?.let { item ->
            when {
                selectionLimit != size -> {
                    item.setChecked(false)
                    item.setIcon(R.drawable.ic_event_available_black_24dp)
                }
                else -> {
                    item.setChecked(true)
                    item.setIcon(R.drawable.ic_event_busy_black_24dp)
                }
            }
        }
        // A new navigation listener is set on every call. In selection mode, pressing the close
        // icon clears the flag and the adapter's mode, restores the normal menu, and resets the
        // title and up arrow.
        mainActivity?.findViewById<Toolbar>(R.id.main_toolbar)?.setNavigationOnClickListener {
            if (selectionMode) {
                setSelectionMode(false)
                adapter?.setSelectionMode(false)
                notifyAdapterChanged()
                showNormalMenu()
                actionBar.title = getString(R.string.app_name)
                actionBar.setDisplayHomeAsUpEnabled(false)
            }
        }
    }

    /**
     * Asks to delete every selected item, and toasts please_choose and stops when nothing is
     * selected. The title puts the count between the got and media strings. On confirm,
     * MediaFileOps.deletePhotos works from the adapter. Success reloads the list; failure also
     * turns off the adapter's selection mode, reloads and toasts delete_fail. The fragment flag
     * and menus return to normal right after the call starts, without waiting for either callback.
     */
    private fun showDeleteAllDialog() {
        if (getSelectedCount() < 1) {
            Toast.makeText(activity, getString(R.string.please_choose), Toast.LENGTH_SHORT).show()
            return
        }
        val context = activity ?: return
        val dialog = MaterialDialog(context)
        dialog.title(-1, getString(R.string.got) + " " + getSelectedCount() + " " + getString(R.string.media) + "?")
            .message(R.string.are_you_sure_delete)
            .positiveButton(click = {
                val act = activity
                if (act != null) {
                    // With no adapter nothing is deleted, though the mode reset below still runs.
                    adapter?.let { adp ->
                        MediaFileOps.deletePhotos(act, adp, { reloadPhotos() },
                            {
                                // A failed delete leaves selection mode and reloads, as a
                                // successful one does.
                                adp.setSelectionMode(false)
                                reloadPhotos()
                                Toast.makeText(act, getString(R.string.delete_fail), Toast.LENGTH_SHORT).show()
                            })
                    }
                }
                setSelectionMode(false)
                showNormalMenu()
            })
            .negativeButton(click = { }).cancelable(false).cancelOnTouchOutside(false).show()
    }

    /**
     * Confirms and removes one item through MediaFileOps.removeMedia. Success reloads the list,
     * failure toasts delete_fail, and selection mode is left as it is.
     */
    private fun confirmDeleteMedia(media: Media) {
        val context = activity ?: return
        MaterialDialog(context)
            .title(R.string.public_setcrop_delete)
            .message(R.string.are_you_sure_delete)
            .positiveButton(click = {
                val act = activity
                if (act != null) {
                    MediaFileOps.removeMedia(act, media, { reloadPhotos() },
                        { Toast.makeText(activity, act.getString(R.string.delete_fail), Toast.LENGTH_SHORT).show() })
                }
            })
            .negativeButton(click = { }).cancelable(false).cancelOnTouchOutside(false).show()
    }

    /**
     * Builds the per-item menu with the file name as title and the share and info entries enabled.
     * Each action first passes ClickThrottle.isNotDoubleClick, so a rapid second tap is ignored.
     * It then opens its dialog or the share sheet and closes this menu. The old reference is
     * dropped before building, so dismissMenuDialog reaches only the newest menu.
     */
    private fun showMediaMenu(media: Media) {
        val builder = PhotoMenuDialog.Builder(activity)
        if (menuDialog != null) {
            menuDialog = null
        }
        builder.setTitle(media.name)
        builder.setShowShare(true)
        builder.setShowInfo(true)
        builder.setOnDeleteClick({
            if (ClickThrottle.isNotDoubleClick()) {
                confirmDeleteMedia(media)
                dismissMenuDialog()
            }
        })
        builder.setOnInfoClick({
            if (ClickThrottle.isNotDoubleClick()) {
                showInfoDialog(media)
                dismissMenuDialog()
            }
        })
        builder.setOnRenameClick({
            if (ClickThrottle.isNotDoubleClick()) {
                showRenameDialog(media.path, media.name)
                dismissMenuDialog()
            }
        })
        builder.setOnShareClick({
            if (ClickThrottle.isNotDoubleClick()) {
                shareMedia(media)
                dismissMenuDialog()
            }
        })
        menuDialog = builder.build()
    }

    /**
     * Properties for a multi-selection, reached from the info action when more than one item is
     * selected. It shows the summed size of the selected media, formatted by FileSizeUtils, and
     * the selected count. The total is a Long, so sizes whose sum passes the Int range still add
     * correctly.
     */
    private fun showSizeDialog() {
        // 使用 LayoutInflater 创建自定义视图
        val sizeView = LayoutInflater.from(activity).inflate(R.layout.dialog_size, null)
        val size: TextView = sizeView.findViewById(R.id.tv_dialog_size)
        val count: TextView = sizeView.findViewById(R.id.tv_dialog_count)

        var totalSize = 0L
        // The size total and the count line both cover the selected items.
        adapter?.selectedMedia()?.forEach { totalSize += it.size }
        size.text = getString(R.string.public_file_size) + ": " + FileSizeUtils.formatSizeDefault(totalSize)
        count.text = getString(R.string.count) + ": " + adapter?.selectedCount!! + getString(R.string.media)

        val act = activity
        if (act != null) {
            MaterialDialog(act).title(-1, getString(R.string.public_properties))
                .customView(-1, sizeView)
                .positiveButton(click = { }).cancelable(false).cancelOnTouchOutside(false).show()
        }
    }

    /**
     * Shows one file's path, its modified time through TimeFormatUtils and its formatted size. A
     * resolution line, written height x width, appears only when both values are non-empty: height
     * 1920 and width 1080 give 1920 x 1080. Otherwise the line is hidden. Nothing is shown once
     * there is no host activity.
     */
    private fun showInfoDialog(media: Media) {
        val infoView = LayoutInflater.from(activity).inflate(R.layout.dialog_info, null)
        val location: TextView = infoView.findViewById(R.id.tv_dialog_location)
        val size: TextView = infoView.findViewById(R.id.tv_dialog_size)
        val date: TextView = infoView.findViewById(R.id.tv_dialog_date)
        val resolution: TextView = infoView.findViewById(R.id.tv_dialog_resolution)

        location.text = getString(R.string.public_location) + ": " + media.path
        date.text = getString(R.string.modify_time) + ": " + TimeFormatUtils.formatDate(media.modifyTime)
        size.text = getString(R.string.public_file_size) + ": " + FileSizeUtils.formatSizeDefault(media.size)
        if (TextUtils.isEmpty(media.height) || TextUtils.isEmpty(media.width)) {
            resolution.visibility = View.GONE
        } else {
            resolution.text = getString(R.string.resolution) + ":  " + media.height + " x " + media.width
            resolution.visibility = View.VISIBLE
        }
        val act = activity
        if (act != null) {
            MaterialDialog(act).title(-1, media.name)
                .customView(-1, infoView)
                .positiveButton(click = { }).cancelable(false).cancelOnTouchOutside(false).show()
        }
    }

    /**
     * Renames within the same folder. The input is prefilled with FileNameUtils.getBaseName of the
     * name. On confirm, the typed text gets a dot and FileNameUtils.getExtension of the old name
     * appended, and is joined to the parent directory of fullPath. If getExtension gives mp4 and
     * the user types trip, the target is that parent plus trip.mp4. MediaFileOps.moveFile then
     * reloads on success or toasts rename_fail.
     */
    private fun showRenameDialog(fullPath: String, fileName: String) {
        val baseName = FileNameUtils.getBaseName(fileName)
        val context = activity ?: return
        val dialog = MaterialDialog(context)
        dialog.title(R.string.rename)
            .input(prefill = baseName)
            .positiveButton(click = {
                val newSimpleName = dialog.getInputField().text.toString() + "." +
                    FileNameUtils.getExtension(fileName)
                val toPath = FileNameUtils.joinPath(FileNameUtils.getParentDir(fullPath), newSimpleName)
                val act = activity
                if (act != null) {
                    MediaFileOps.moveFile(act, fullPath, toPath, { loadPhotos(getPhotoType()) },
                        { Toast.makeText(activity, getString(R.string.rename_fail), Toast.LENGTH_SHORT).show() })
                }
            })
            .negativeButton(click = { }).cancelable(false).cancelOnTouchOutside(false).show()
    }

    /**
     * Shows delete, select-all and info, hides the view, select, sort and refresh items, then
     * refreshes the title from the adapter's count.
     */
    private fun showSelectionMenu() {
        deleteItem?.isVisible = true
        selectAllItem?.isVisible = true
        infoItem?.isVisible = true
        viewTypeItem?.isVisible = false
        selectItem?.isVisible = false
        sortItem?.isVisible = false
        refreshItem?.isVisible = false
        adapter?.let { updateTitle(it.selectedCount) }
    }

    /**
     * Offers the orders in R.array.movie_sort_list, starting on the stored index. The selection
     * callback stores the picked index under "sort_photo_index". The positive button reloads,
     * which re-sorts through getSortIndex.
     */
    private fun showSortDialog() {
        val context = activity ?: return
        val dialog = MaterialDialog(context)
        dialog.title(-1, getString(R.string.sort_title))
            .listItemsSingleChoice(
                res = R.array.movie_sort_list,
                initialSelection = AppPreferences.getInstance().getInt("sort_photo_index"),
                selection = { _, index, _ ->
                    AppPreferences.getInstance().putInt(activity, "sort_photo_index", index)
                }
            )
            .positiveButton(click = {
                loadPhotos(getPhotoType())
            }).show()
    }

    /**
     * Shows a loaded list. The list is cast to ArrayList, so MediaRepository must deliver one, and
     * it is sorted in place, which also reorders the caller's object. clear() empties the
     * previously held list object before the new one is taken. SelectionLimits receives the total
     * count. With items, the view type is saved, a new adapter gets the stored selected paths and
     * this fragment, and the layout is chosen. With none, the empty view shows and only refresh
     * stays among these items.
     */
    private fun showPhotos(list: List<Media>, photoType: Int) {
        mediaList.clear()
        mediaList = list as ArrayList<Media>
        SelectionLimits.setCount(mediaList.size)
        sortMedia(mediaList)
        if (mediaList.size > 0) {
            view?.findViewById<LinearLayout>(R.id.empty_view)?.visibility = View.GONE
            val recyclerView = view?.findViewById<RecyclerView>(R.id.detail_recycler_view)
            recyclerView?.visibility = View.VISIBLE
            selectItem?.isVisible = true
            sortItem?.isVisible = true
            viewTypeItem?.isVisible = true
            refreshItem?.isVisible = true
            // The view type is stored only when there is something to show.
            AppPreferences.getInstance().putInt(activity, "show_photo_type", photoType)

            // A new adapter is built on every load, and the earlier selection state is read back
            // from SelectionLimits.
            adapter = context?.let {
                PhotoListAdapter(
                    it,
                    mGlideRequestManager,
                    mediaList,
                    SelectionLimits.getSelectedPaths(),
                    this
                )
            }
            adapter?.setItemListener(this)
            adapter?.setSelectionListener(this)
            // Stored type 1 maps to adapter view type 2 on the three-column grid; any other value
            // maps to view type 1 on the linear list.
            when (photoType) {
                1 -> {
                    adapter?.setViewType(2)
                    view?.findViewById<RecyclerView>(R.id.detail_recycler_view)
                        ?.layoutManager = gridLayoutManager
                }
                else -> {
                    adapter?.setViewType(1)
                    view?.findViewById<RecyclerView>(R.id.detail_recycler_view)
                        ?.layoutManager = listLayoutManager
                }
            }
            view?.findViewById<RecyclerView>(R.id.detail_recycler_view)?.adapter = adapter
        } else {
            view?.findViewById<LinearLayout>(R.id.empty_view)?.visibility = View.VISIBLE
            view?.findViewById<RecyclerView>(R.id.detail_recycler_view)?.visibility = View.GONE
            selectItem?.isVisible = false
            sortItem?.isVisible = false
            infoItem?.isVisible = false
            viewTypeItem?.isVisible = false
            refreshItem?.isVisible = true
        }
    }

    /**
     * Closes the item menu only if one exists and is showing. It is used after each menu action
     * and in onDestroy.
     */
    private fun dismissMenuDialog() {
        menuDialog?.takeIf { it.isShowing }?.dismiss()
    }

    /**
     * Requests a full rebind; before the first adapter exists it does nothing.
     */
    fun notifyAdapterChanged() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * Re-reads the empty-view text and four menu titles from resources. requireView makes it throw
     * when the fragment has no view.
     */
    fun refreshMenuTitles() {
        requireView().findViewById<TextView>(R.id.tv_empty_view).text = getString(R.string.no_kind_items_one)
        selectItem?.title = getString(R.string.select)
        sortItem?.title = getString(R.string.action_sort)
        infoItem?.title = getString(R.string.public_properties)
        refreshItem?.title = getString(R.string.refresh)
    }

    /**
     * Sets only the flag; callers update the adapter and menus themselves, as the close listener
     * and the delete dialog do.
     */
    fun setSelectionMode(mode: Boolean) {
        selectionMode = mode
    }

    /**
     * Exact inverse of showSelectionMenu, and unlike it this leaves the title alone.
     */
    fun showNormalMenu() {
        deleteItem?.isVisible = false
        selectAllItem?.isVisible = false
        infoItem?.isVisible = false
        viewTypeItem?.isVisible = true
        selectItem?.isVisible = true
        sortItem?.isVisible = true
        refreshItem?.isVisible = true
    }

    /**
     * Toggles selection mode in either direction, so a long press while selecting leaves the mode.
     * It returns false, as onMediaLongClick does.
     */
    override fun onMediaLongPress(media: Media): Boolean {
        toggleSelectionMode()
        return false
    }

    /**
     * In selection mode a click only refreshes the title from the adapter's count. Otherwise it
     * opens PhotoActivity with the path under photo_url and the name under photo_name, using a
     * fade transition. onMediaTap has the same body.
     */
    override fun onMediaClick(media: Media) {
        if (selectionMode) {
            adapter?.let { updateTitle(it.selectedCount) }
        } else {
            val intent = Intent(activity, PhotoActivity::class.java)
            val bundle = Bundle().apply {
                putString("photo_url", media.path)
                putString("photo_name", media.name)
            }
            intent.putExtras(bundle)
            startActivity(intent)
            mainActivity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    /**
     * Both menu callbacks, this one and onMediaMoreClick, open the same item menu.
     */
    override fun onMediaMenuClick(media: Media) {
        showMediaMenu(media)
    }

    override fun onMediaLongClick(media: Media): Boolean {
        toggleSelectionMode()
        return false
    }

    override fun onMediaMoreClick(media: Media) {
        showMediaMenu(media)
    }

    override fun onMediaTap(media: Media) {
        if (selectionMode) {
            adapter?.let { updateTitle(it.selectedCount) }
        } else {
            val intent = Intent(activity, PhotoActivity::class.java)
            val bundle = Bundle().apply {
                putString("photo_url", media.path)
                putString("photo_name", media.name)
            }
            intent.putExtras(bundle)
            startActivity(intent)
            mainActivity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    /**
     * Called by the adapter as its selection listener, to keep the title count current.
     */
    override fun onSelectionChanged() {
        adapter?.let { updateTitle(it.selectedCount) }
    }

    /**
     * setHasOptionsMenu is needed for onCreateOptionsMenu to be called; the host cast is kept for
     * action-bar and toolbar access.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        mainActivity = activity as? MainActivity
    }

    /**
     * Inflates with the activity's inflater and caches each item so later code can show or hide
     * it. Before this runs, every item field is null and each use is a safe call. The view-type
     * icon is the list icon while type 1 is stored and the module icon otherwise. Visibility then
     * follows the current selection mode.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        activity?.menuInflater?.inflate(R.menu.menu_photo_main, menu)
        selectAllItem = menu.findItem(R.id.action_select_all)
        deleteItem = menu.findItem(R.id.action_delete)
        viewTypeItem = menu.findItem(R.id.action_view_type)
        selectItem = menu.findItem(R.id.action_select)
        sortItem = menu.findItem(R.id.action_sort)
        infoItem = menu.findItem(R.id.action_info)
        refreshItem = menu.findItem(R.id.action_refresh)
        if (getPhotoType() == 1) {
            viewTypeItem?.setIcon(R.drawable.view_list_24px)
        } else {
            viewTypeItem?.setIcon(R.drawable.view_module_24px)
        }
        if (selectionMode) {
            showSelectionMenu()
        } else {
            showNormalMenu()
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only inflates here; the list setup waits for onViewCreated.
        return inflater.inflate(R.layout.fragment_photo, container, false)
    }

    override fun onDestroy() {
        // Closes an open item menu before the fragment goes away.
        dismissMenuDialog()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every action runs inside this try. Any exception, including the !! in getSelectedCount,
        // falls back to the superclass handling.
        return try {
            when (item.itemId) {
                R.id.action_select_all -> {
                    // Without a cached select-all item, the press is consumed and nothing changes.
                    val selectAllItem = this.selectAllItem ?: return true
                    adapter?.let { adp ->
                        if (selectAllItem.isChecked) {
                            selectAllItem.setIcon(R.drawable.ic_event_available_black_24dp)
                            adp.deselectAll()
                        } else {
                            selectAllItem.setIcon(R.drawable.ic_event_busy_black_24dp)
                            adp.selectAll()
                        }
                        // After this flip, updateTitle re-derives the checked state from whether
                        // the count equals SelectionLimits.getLimit().
                        selectAllItem.isChecked = !selectAllItem.isChecked
                        updateTitle(adp.selectedCount)
                    }
                    true
                }
                R.id.action_delete -> {
                    showDeleteAllDialog()
                    true
                }
                R.id.action_info -> {
                    // Info needs at least one selected item. With one, that item's detail dialog
                    // opens; with more, the combined size dialog opens.
                    if (getSelectedCount() < 1) {
                        Toast.makeText(activity, getString(R.string.please_select_again_hint), Toast.LENGTH_SHORT).show()
                        return true
                    }
                    adapter?.let { adp ->
                        when {
                            // One selected item shows that item.
                            adp.selectedCount == 1 -> showInfoDialog(adp.selectedMedia()[0])
                            adp.selectedCount > 1 -> showSizeDialog()
                        }
                    }
                    true
                }
                R.id.action_refresh -> {
                    loadPhotos(getPhotoType())
                    true
                }
                R.id.action_select -> {
                    toggleSelectionMode()
                    true
                }
                R.id.action_view_type -> {
                    // Toggles only between 2 (list) and 1 (grid). The new type is stored, the icon
                    // switched, the adapter's view type and layout manager swapped, and all rows
                    // rebound without reloading. Any other stored value changes nothing.
                    when (getPhotoType()) {
                        2 -> {
                            AppPreferences.getInstance().putInt(activity, "show_photo_type", 1)
                            viewTypeItem?.setIcon(R.drawable.view_list_24px)
                            adapter?.setViewType(2)
                            requireView().findViewById<RecyclerView>(R.id.detail_recycler_view).layoutManager = gridLayoutManager
                            adapter?.notifyDataSetChanged()
                        }
                        1 -> {
                            AppPreferences.getInstance().putInt(activity, "show_photo_type", 2)
                            viewTypeItem?.setIcon(R.drawable.view_module_24px)
                            adapter?.setViewType(1)
                            requireView().findViewById<RecyclerView>(R.id.detail_recycler_view).layoutManager = listLayoutManager
                            adapter?.notifyDataSetChanged()
                        }
                    }
                    true
                }
                R.id.action_sort -> {
                    showSortDialog()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }
        } catch (_: Exception) {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Glide manager and RecyclerView are set up before the first load, since showPhotos
        // uses both.
        initRequestManager()
        loadPhotos(getPhotoType())
    }

    // Comparators
    class NameComparator : Comparator<Media> {
        /**
         * Orders by the natural order of name through compareValues.
         */
        override fun compare(o1: Media, o2: Media) = compareValues(o1.name, o2.name)
    }
    /**
     * Smallest addTime first.
     */
    class AddTimeComparator : Comparator<Media> {
        override fun compare(o1: Media, o2: Media) = compareValues(o1.addTime, o2.addTime)
    }
    /**
     * Same ordering as NameComparator; sortMedia uses this one for index 0.
     */
    class NameSortComparator : Comparator<Media> {
        override fun compare(o1: Media, o2: Media) = compareValues(o1.name, o2.name)
    }
    class SizeComparator : Comparator<Media> {
        /**
         * The operands are swapped so larger sizes come first. Comparing sizes 5 and 9 gives a
         * positive result, which puts 9 ahead.
         */
        override fun compare(o1: Media, o2: Media) = compareValues(o2.size, o1.size)
    }
    class DurationComparator : Comparator<Media> {
        /**
         * Swapped like SizeComparator, so the longest duration comes first.
         */
        override fun compare(o1: Media, o2: Media) = compareValues(o2.duration, o1.duration)
    }

    companion object {
        /**
         * Factory with no arguments; the fragment reads its settings from AppPreferences and
         * SelectionLimits instead.
         */
        fun newInstance(): PhotoFragment = PhotoFragment()
    }
}

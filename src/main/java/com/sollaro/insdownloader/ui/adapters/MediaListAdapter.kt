package com.sollaro.insdownloader.ui.adapters

import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.sollaro.insdownloader.R
import com.sollaro.insdownloader.model.Media
import com.sollaro.insdownloader.net.callback.MediaMenuListener
import com.sollaro.insdownloader.net.callback.MediaSelectionListener

/**
 * The list and grid logic the photo and video pages share: view type, selection mode and the
 * selection, kept by adapter position and, in selectedPaths, by path, so a new adapter built
 * with the same paths starts with the same items selected.
 */
abstract class MediaListAdapter(
    protected val context: Context,
    protected val requestManager: RequestManager,
    private val mediaItems: ArrayList<Media>,
    private val selectedPaths: ArrayList<String>,
    private val menuListener: MediaMenuListener
) : RecyclerView.Adapter<MediaListAdapter.MediaHolder>() {

    /**
     * Both listeners are optional; without them taps still toggle the selection but tell no one.
     */
    private var itemListener: PhotoItemListener? = null
    private var selectionListener: MediaSelectionListener? = null
    /**
     * One type for every row: 1 list, 2 grid, starting as the list.
     */
    private var viewType = 1
    private var selectionMode = false

    /** Selected adapter positions. */
    val selectedItems = SparseBooleanArray()
    val items: List<Media> get() = mediaItems
    val selectedCount: Int get() = selectedItems.size()

    init {
        // For example, items a, b and c with selectedPaths holding c's path start with position 2
        // selected.
        mediaItems.forEachIndexed { i, media -> if (selectedPaths.contains(media.path)) selectedItems.put(i, true) }
    }

    /**
     * name, size and duration are nullable because findViewById returns null when the inflated
     * layout has no such view.
     */
    class MediaHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumb: ImageView = view.findViewById(R.id.iv_media_thumb)
        val name: TextView? = view.findViewById(R.id.tv_media_name)
        val size: TextView? = view.findViewById(R.id.tv_media_size)
        val duration: TextView? = view.findViewById(R.id.tv_media_duration)
        val more: ImageView = view.findViewById(R.id.iv_media_more)
        val check: CheckBox = view.findViewById(R.id.cb_media_select)
    }

    /** The item layout for a view type: 1 list, 2 grid. */
    protected abstract fun layoutFor(viewType: Int): Int

    protected abstract fun bindMedia(holder: MediaHolder, media: Media)

    fun setItemListener(listener: PhotoItemListener) {
        itemListener = listener
    }

    fun setSelectionListener(listener: MediaSelectionListener) {
        selectionListener = listener
    }

    fun setViewType(type: Int) {
        viewType = type
    }

    /** Leaving selection mode drops the selection. */
    fun setSelectionMode(mode: Boolean) {
        // Nothing is redrawn here; VideoFragment calls notifyDataSetChanged right after.
        selectionMode = mode
        if (!mode) {
            selectedItems.clear()
            selectedPaths.clear()
        }
    }

    fun selectAll() {
        // Each path is added only once, so selecting all twice leaves selectedPaths unchanged.
        mediaItems.forEachIndexed { i, media -> setSelected(i, media, true) }
        notifyDataSetChanged()
    }

    fun deselectAll() {
        selectedItems.clear()
        selectedPaths.clear()
        notifyDataSetChanged()
    }

    /**
     * keyAt walks the keys in ascending order, so the result follows list order; positions at or
     * past the end of the list are dropped.
     */
    fun selectedMedia(): List<Media> =
        (0 until selectedItems.size()).map { selectedItems.keyAt(it) }.filter { it < mediaItems.size }.map { mediaItems[it] }

    fun selectedPositions(): SparseBooleanArray = selectedItems

    private fun setSelected(position: Int, media: Media, selected: Boolean) {
        // Position and path change together so the two records stay in step.
        if (selected) {
            selectedItems.put(position, true)
            if (!selectedPaths.contains(media.path)) selectedPaths.add(media.path)
        } else {
            selectedItems.delete(position)
            selectedPaths.remove(media.path)
        }
    }

    /** In selection mode a tap toggles the item; otherwise it opens it. */
    private fun onTap(holder: MediaHolder, thumbTap: Boolean) {
        val position = holder.bindingAdapterPosition
        // NO_POSITION comes while the item is being removed or before the holder is laid out; such
        // taps are ignored.
        if (position == RecyclerView.NO_POSITION) return
        val media = mediaItems[position]
        if (selectionMode) {
            setSelected(position, media, !selectedItems.get(position))
            notifyItemChanged(position)
            selectionListener?.onSelectionChanged()
        }
        // The listener is told in both modes, so in selection mode it gets the tap after the
        // toggle.
        if (thumbTap) itemListener?.onMediaTap(media) else itemListener?.onMediaClick(media)
    }

    override fun getItemCount(): Int = mediaItems.size

    override fun getItemViewType(position: Int): Int = viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaHolder {
        val holder = MediaHolder(LayoutInflater.from(context).inflate(layoutFor(viewType), parent, false))
        holder.itemView.setOnClickListener { onTap(holder, false) }
        holder.thumb.setOnClickListener { onTap(holder, true) }
        // Returning the listener's answer lets it decide whether the long click is consumed; a
        // missing listener counts as false.
        holder.itemView.setOnLongClickListener {
            val position = holder.bindingAdapterPosition
            position != RecyclerView.NO_POSITION && itemListener?.onMediaLongClick(mediaItems[position]) == true
        }
        holder.thumb.setOnLongClickListener {
            val position = holder.bindingAdapterPosition
            position != RecyclerView.NO_POSITION && selectionListener?.onMediaLongPress(mediaItems[position]) == true
        }
        holder.more.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                // viewType here is this method's parameter, the type the holder was created with,
                // not the field.
                if (viewType == 2) menuListener.onMediaMenuClick(mediaItems[position])
                else menuListener.onMediaMoreClick(mediaItems[position])
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: MediaHolder, position: Int) {
        val media = mediaItems[position]
        // Checkboxes show only in selection mode, and the more button only outside it.
        holder.check.visibility = if (selectionMode) View.VISIBLE else View.GONE
        holder.check.isChecked = selectedItems.get(position)
        holder.more.visibility = if (selectionMode) View.GONE else View.VISIBLE
        holder.name?.text = media.name
        bindMedia(holder, media)
    }
}

package com.sollaro.insdownloader.ui.adapters

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.RequestManager
import com.sollaro.insdownloader.R
import com.sollaro.insdownloader.model.Media
import com.sollaro.insdownloader.net.callback.MediaMenuListener
import com.sollaro.insdownloader.task.MediaFileOps
import com.sollaro.library.utils.FileSizeUtils
import com.sollaro.library.utils.TimeFormatUtils
import io.reactivex.functions.Consumer

/**
 * The downloaded videos, with a frame of each as thumbnail, size and duration.
 */
class VideoListAdapter(
    context: Context,
    requestManager: RequestManager,
    items: ArrayList<Media>,
    selectedPaths: ArrayList<String>,
    menuListener: MediaMenuListener
) : MediaListAdapter(context, requestManager, items, selectedPaths, menuListener) {

    /**
     * Same as setSelectionMode, including dropping the selection on leaving; it does not redraw
     * the rows.
     */
    fun setSelectMode(mode: Boolean) = setSelectionMode(mode)

    override fun layoutFor(viewType: Int): Int =
        if (viewType == 2) R.layout.item_video_grid else R.layout.item_video_list

    override fun bindMedia(holder: MediaHolder, media: Media) {
        holder.size?.text = FileSizeUtils.formatSizeDefault(media.size)
        // Duration is held in milliseconds; formatDuration takes seconds.
        holder.duration?.text = TimeFormatUtils.formatDuration(media.duration / 1000)
        // The placeholder is set first so a recycled holder does not keep the previous video's
        // frame while the new one loads; a failed load leaves it in place, since the error
        // consumer does nothing.
        holder.thumb.setImageResource(R.drawable.ic_movie)
        // The frame is loaded off the main thread; a holder rebound meanwhile keeps its new item.
        holder.thumb.tag = media.path
        MediaFileOps.loadThumbnail(context as FragmentActivity, media.path, Consumer { bitmap ->
            if (holder.thumb.tag == media.path) holder.thumb.setImageBitmap(bitmap)
        }, Consumer { })
    }
}

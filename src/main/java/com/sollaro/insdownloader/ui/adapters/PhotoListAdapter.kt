package com.sollaro.insdownloader.ui.adapters

import android.content.Context
import com.bumptech.glide.RequestManager
import com.sollaro.insdownloader.R
import com.sollaro.insdownloader.model.Media
import com.sollaro.insdownloader.net.callback.MediaMenuListener
import com.sollaro.library.utils.FileSizeUtils

/**
 * The downloaded images, each loaded through Glide.
 */
class PhotoListAdapter(
    context: Context,
    requestManager: RequestManager,
    items: ArrayList<Media>,
    selectedPaths: ArrayList<String>,
    menuListener: MediaMenuListener
) : MediaListAdapter(context, requestManager, items, selectedPaths, menuListener) {

    override fun layoutFor(viewType: Int): Int =
        if (viewType == 2) R.layout.item_photo_grid else R.layout.item_photo_list

    override fun bindMedia(holder: MediaHolder, media: Media) {
        holder.size?.text = FileSizeUtils.formatSizeDefault(media.size)
        // Glide loads the file at the path off the main thread and shows ic_movie until it
        // arrives; loading into the same ImageView replaces the request of the item bound there
        // before.
        requestManager.load(media.path).placeholder(R.drawable.ic_movie).into(holder.thumb)
    }
}

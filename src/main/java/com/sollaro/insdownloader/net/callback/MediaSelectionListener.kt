/*
 * MediaListAdapter calls onSelectionChanged after each toggle in selection mode and returns
 * onMediaLongPress's result as the thumbnail long click's consumed flag.
 */
package com.sollaro.insdownloader.net.callback

import com.sollaro.insdownloader.model.Media

/**
 * Selection events of a media list: the selection changed, or a thumbnail was long pressed.
 */
interface MediaSelectionListener {
    fun onSelectionChanged()

    fun onMediaLongPress(media: Media): Boolean
}

/*
 * MediaListAdapter calls these from its holders and passes onMediaLongClick's result back as the
 * long click's consumed flag.
 */
package com.sollaro.insdownloader.ui.adapters

import com.sollaro.insdownloader.model.Media

/**
 * Clicks on a media row: a row click, a thumbnail tap and a row long click.
 */
interface PhotoItemListener {
    fun onMediaClick(media: Media)

    fun onMediaTap(media: Media)

    fun onMediaLongClick(media: Media): Boolean
}

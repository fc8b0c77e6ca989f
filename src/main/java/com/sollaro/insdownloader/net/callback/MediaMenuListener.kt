/*
 * Both methods get the row's Media; VideoFragment opens the same item menu for either one.
 */
package com.sollaro.insdownloader.net.callback

import com.sollaro.insdownloader.model.Media

/**
 * The "more" button of a media row: onMediaMoreClick from the list layout, onMediaMenuClick from
 * the grid layout.
 */
interface MediaMenuListener {
    fun onMediaMenuClick(media: Media)

    fun onMediaMoreClick(media: Media)
}

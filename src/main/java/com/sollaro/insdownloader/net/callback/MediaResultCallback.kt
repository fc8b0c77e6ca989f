/*
 * Generic over the item type; VideoFragment implements it with Media and rebuilds its list in
 * onResult.
 */
package com.sollaro.insdownloader.net.callback

/**
 * Receives the media list a scan found, on the main thread.
 */
interface MediaResultCallback<T> {
    fun onResult(medias: List<T>)
}

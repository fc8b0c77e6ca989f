/*
 * Extracts a frame from the media at path with MediaMetadataRetriever. It emits the frame as a
 * Bitmap only when one is obtained, and it completes either way.
 */
package com.sollaro.insdownloader.task

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class ThumbnailTask(private val path: String?) : ObservableOnSubscribe<Bitmap> {

    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<Bitmap>) {
        if (emitter.isDisposed) {
            return
        }
        var bitmap: Bitmap? = null
        val retriever = MediaMetadataRetriever()
        // Failures are ignored; no frame is emitted in that case
        try {
            // The empty map fills the request-headers argument. An unreadable source throws here
            // and is caught below, which leaves bitmap null.
            retriever.setDataSource(path, HashMap<String, String>())
            bitmap = retriever.frameAtTime
        } catch (e: Exception) {
        } finally {
            try {
                // Release is attempted even after a failure, and any RuntimeException it throws is
                // ignored.
                retriever.release()
            } catch (e: RuntimeException) {
            }
        }

        if (bitmap != null) {
            emitter.onNext(bitmap)
        }
        emitter.onComplete()
    }
}

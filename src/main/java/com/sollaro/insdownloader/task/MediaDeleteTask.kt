/*
 * Deletes a media file from disk and its entry from the video MediaStore. It emits one Boolean
 * that is true only when both steps report success.
 */
package com.sollaro.insdownloader.task

import androidx.fragment.app.FragmentActivity
import com.sollaro.insdownloader.model.Media
import com.sollaro.library.utils.FileUtils
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File

internal class MediaDeleteTask(
    private val media: Media,
    private val activity: FragmentActivity
) :
    ObservableOnSubscribe<Boolean> {

    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        if (emitter.isDisposed) return
        val file = File(media.path)
        val result = FileUtils.deleteFile(file)
        // This runs even if the disk delete failed, because both results are computed before they
        // are combined with &&.
        val result_mediastore = FileUtils.deleteVideoFromMediaStore(activity, media.path)
        emitter.onNext(result && result_mediastore)
        emitter.onComplete()
    }
}

/*
 * Deletes every video selected in a VideoListAdapter. Each file is removed from disk and from the
 * video MediaStore, and its index is deleted from the adapter's selected positions.
 */
package com.sollaro.insdownloader.task

import androidx.fragment.app.FragmentActivity
import com.sollaro.insdownloader.ui.adapters.VideoListAdapter
import com.sollaro.library.utils.FileUtils
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File

internal class VideoDeleteTask(
    private val adapter: VideoListAdapter,
    private val activity: FragmentActivity
) :
    ObservableOnSubscribe<Boolean> {

    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        if (emitter.isDisposed) return

        for (media in adapter.selectedMedia()) {
            // The item's place in selectedMedia() is the key passed to selectedPositions().delete
            // below.
            val index = adapter.selectedMedia().indexOf(media)
            val file = File(media.path)
            FileUtils.deleteFile(file)
            FileUtils.deleteVideoFromMediaStore(activity, media.path)
            adapter.selectedPositions().delete(index)
        }
        // Emits true regardless of what the FileUtils calls returned for each item.
        emitter.onNext(true)
        emitter.onComplete()
    }
}

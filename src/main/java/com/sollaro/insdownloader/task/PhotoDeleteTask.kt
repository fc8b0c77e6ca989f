/*
 * Deletes every photo selected in a PhotoListAdapter. Each file is removed from disk and from the
 * image MediaStore, and its index is deleted from the adapter's selected positions.
 */
package com.sollaro.insdownloader.task

import androidx.fragment.app.FragmentActivity
import com.sollaro.insdownloader.ui.adapters.PhotoListAdapter
import com.sollaro.library.utils.FileUtils
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File

internal class PhotoDeleteTask(
    private val adapter: PhotoListAdapter,
    private val activity: FragmentActivity
) :
    ObservableOnSubscribe<Boolean> {

    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        if (emitter.isDisposed) return

        for (media in adapter.selectedMedia()) {
            // The item's place in selectedMedia() is the key passed to selectedPositions().delete
            // below.
            val index = adapter.selectedMedia().indexOf(media)
            val file = File(media.path)
            FileUtils.deleteFile(file)
            FileUtils.deleteImageFromMediaStore(activity, media.path)
            adapter.selectedPositions().delete(index)
        }

        // Emits true regardless of what the FileUtils calls returned for each item.
        emitter.onNext(true)
        emitter.onComplete()
    }
}

/*
 * Moves the file at oldPath to newPath with FileUtils.moveFile when subscribed, emits that call's
 * Boolean once and then completes.
 */
package com.sollaro.insdownloader.task

import androidx.fragment.app.FragmentActivity
import com.sollaro.library.utils.FileUtils
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class FileMoveTask(private val activity: FragmentActivity, private val oldPath: String, private val newPath: String) :
    ObservableOnSubscribe<Boolean> {

    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        // Disposal is checked only here, so disposing after this point does not stop the move.
        if (emitter.isDisposed) {
            return
        }
        emitter.onNext(FileUtils.moveFile(activity, oldPath, newPath))
        emitter.onComplete()
    }
}

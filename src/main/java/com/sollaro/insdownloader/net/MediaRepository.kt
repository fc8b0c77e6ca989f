/*
 * Lists the image files found directly in the download directory as Media objects and emits that
 * list once through an RxJava Observable, while startScan hands video scanning to
 * MediaScannerTask. observeMedia subscribes the shared ScanOnSubscribe, so each subscription scans
 * the directory again; the list goes to onNext and the stream then completes.
 */
package com.sollaro.insdownloader.net

import android.content.Context
import android.os.AsyncTask
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.sollaro.insdownloader.model.Media
import com.sollaro.insdownloader.net.callback.MediaResultCallback
import com.sollaro.library.rx.IoMainSchedulers
import com.sollaro.library.rx.LifecycleBinder
import com.sollaro.library.utils.FileTypeUtils
import com.sollaro.library.utils.DownloadPathUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.File

object MediaRepository {

    private object ScanOnSubscribe : ObservableOnSubscribe<List<Media>> {
        override fun subscribe(emitter: ObservableEmitter<List<Media>>) {
            if (!emitter.isDisposed) {
                val downloadDir = DownloadPathUtils.getDownloadPath()
                val mediaList = MediaRepository.listMedia(downloadDir)
                // mediaList is null only when the download path is null or empty; then onNext is
                // never called and the stream just completes.
                if (mediaList != null) {
                    emitter.onNext(mediaList)
                }
                emitter.onComplete()
            }
        }
    }

    fun startScan(context: Context?, callback: MediaResultCallback<Media>) {
        // The thread-pool executor lets this scan run alongside other AsyncTasks instead of
        // waiting on the default serial queue.
        MediaScannerTask(context, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    fun observeMedia(
        activity: FragmentActivity,
        onNext: Consumer<List<Media>>,
        onError: Consumer<Throwable>
    ): Disposable {
        return Observable.create(ScanOnSubscribe)
            .compose(IoMainSchedulers.ioToMain())
            .compose(LifecycleBinder.bind(activity))
            .subscribe(onNext, onError)
    }

    private fun listMedia(path: String?): List<Media>? {
        // TextUtils.isEmpty is true for both null and "", so path!! below cannot throw.
        if (!TextUtils.isEmpty(path)) {
            val medias = mutableListOf<Media>()
            val files = File(path!!).listFiles()
            // listFiles gives null when the path is not a readable directory, which yields an
            // empty list rather than null.
            if (files != null) {
                for (file in files) {
                    val filePath = file.absolutePath
                    if (FileTypeUtils.isImageFile(filePath)) {
                        val media = Media()
                        media.path = filePath
                        media.name = file.name
                        media.size = file.length()
                        media.modifyTime = file.lastModified()
                        media.addTime = file.lastModified()
                        medias.add(media)
                    }
                }
            }
            return medias
        } else {
            return null
        }
    }
}

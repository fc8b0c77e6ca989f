/*
 * Gives UI code one entry point for each background media operation. Each function wraps the
 * matching task in Observable.create, composes IoMainSchedulers.ioToMain() and
 * LifecycleBinder.bind(activity), and subscribes the caller's consumer and error consumer. An
 * exception thrown inside a task's subscribe reaches errorConsumer through Observable.create. The
 * returned Disposable can cancel delivery, but each task checks disposal only before it starts, so
 * a file operation that is already running still finishes.
 */
package com.sollaro.insdownloader.task

import android.graphics.Bitmap
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.sollaro.insdownloader.model.Media
import com.sollaro.insdownloader.ui.adapters.PhotoListAdapter
import com.sollaro.insdownloader.ui.adapters.VideoListAdapter
import com.sollaro.library.rx.IoMainSchedulers
import com.sollaro.library.rx.LifecycleBinder
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

object MediaFileOps {
    fun loadThumbnail(
        activity: FragmentActivity,
        path: String?,
        consumer: Consumer<Bitmap>,
        errorConsumer: Consumer<Throwable>
    ): Disposable? {
        // TextUtils.isEmpty treats null and "" alike, so neither one starts a task and the caller
        // gets null instead of a Disposable. A source with no frame completes without ever calling
        // consumer.
        return if (TextUtils.isEmpty(path)) null else
            Observable.create(ThumbnailTask(path))
                .compose(IoMainSchedulers.ioToMain())
                .compose(LifecycleBinder.bind(activity))
                .subscribe(consumer, errorConsumer)
    }

    fun deletePhotos(
        activity: FragmentActivity,
        adapter: PhotoListAdapter,
        consumer: Consumer<Boolean>,
        errorConsumer: Consumer<Throwable>
    ): Disposable {
        // The task reads the adapter's selection when it is subscribed, not when this function is
        // called, and it edits the adapter's selected positions itself.
        return Observable.create(PhotoDeleteTask(adapter, activity))
            .compose(IoMainSchedulers.ioToMain())
            .compose(LifecycleBinder.bind(activity))
            .subscribe(consumer, errorConsumer)
    }

    fun deleteVideos(
        activity: FragmentActivity,
        adapter: VideoListAdapter,
        consumer: Consumer<Boolean>,
        errorConsumer: Consumer<Throwable>
    ): Disposable {
        return Observable.create(VideoDeleteTask(adapter, activity))
            .compose(IoMainSchedulers.ioToMain())
            .compose(LifecycleBinder.bind(activity))
            .subscribe(consumer, errorConsumer)
    }

    fun deleteMedia(
        activity: FragmentActivity,
        media: Media,
        consumer: Consumer<Boolean>,
        errorConsumer: Consumer<Throwable>
    ): Disposable {
        // Uses MediaDeleteTask, which clears the video MediaStore entry, while removeMedia below
        // clears the image MediaStore entry.
        return Observable.create(MediaDeleteTask(media, activity))
            .compose(IoMainSchedulers.ioToMain())
            .compose(LifecycleBinder.bind(activity))
            .subscribe(consumer, errorConsumer)
    }

    fun removeMedia(
        activity: FragmentActivity,
        media: Media,
        consumer: Consumer<Boolean>,
        errorConsumer: Consumer<Throwable>
    ): Disposable {
        return Observable.create(MediaRemoveTask(media, activity))
            .compose(IoMainSchedulers.ioToMain())
            .compose(LifecycleBinder.bind(activity))
            .subscribe(consumer, errorConsumer)
    }

    fun moveFile(
        activity: FragmentActivity,
        oldPath: String,
        newPath: String,
        consumer: Consumer<Boolean>,
        errorConsumer: Consumer<Throwable>
    ): Disposable {
        // consumer receives FileUtils.moveFile's Boolean, so a false result arrives as a value,
        // not as an error.
        return Observable.create(FileMoveTask(activity, oldPath, newPath))
            .compose(IoMainSchedulers.ioToMain())
            .compose(LifecycleBinder.bind(activity))
            .subscribe(consumer, errorConsumer)
    }

    fun copyFile(
        activity: FragmentActivity,
        oldPath: String,
        newPath: String,
        consumer: Consumer<Boolean>,
        errorConsumer: Consumer<Throwable>
    ): Disposable {
        return Observable.create(FileCopyTask(activity, oldPath, newPath))
            .compose(IoMainSchedulers.ioToMain())
            .compose(LifecycleBinder.bind(activity))
            .subscribe(consumer, errorConsumer)
    }
}

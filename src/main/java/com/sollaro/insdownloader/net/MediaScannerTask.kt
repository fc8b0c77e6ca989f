/*
 * Scans the top level of the download directory for video files on an AsyncTask worker thread,
 * building a Media entry with size, times and duration for each, and hands the list to the
 * callback on the main thread in onPostExecute. The list returned is the task's own scannedMedia
 * instance, not a copy.
 */
package com.sollaro.insdownloader.net

import android.content.Context
import android.os.AsyncTask
import android.text.TextUtils
import com.sollaro.insdownloader.model.Media
import com.sollaro.insdownloader.net.callback.MediaResultCallback
import com.sollaro.library.utils.FileTypeUtils
import com.sollaro.library.utils.MediaDurationUtils
import com.sollaro.library.utils.DownloadPathUtils
import java.io.File

class MediaScannerTask(context: Context?, private val resultCallback: MediaResultCallback<Media>?) :
    AsyncTask<Void, Void, List<Media>>() {
    private val scannedMedia = mutableListOf<Media>()

    override fun doInBackground(vararg voids: Void): List<Media>? {
        scannedMedia.clear()
        val path = DownloadPathUtils.getDownloadPath()
        return scanFiles(path, scannedMedia)
    }

    /**
     * 扫描文件
     *
     * @param path   文件地址
     * @param medias 媒体列表
     */
    private fun scanFiles(path: String?, medias: MutableList<Media>?): List<Media>? {
        if (!TextUtils.isEmpty(path)) {
            val listFiles = File(path!!).listFiles()
            if (listFiles != null) {
                for (file in listFiles) {
                    val filePath = file.absolutePath
                    if (FileTypeUtils.isVideoFile(filePath)) {
                        val videoEntity = Media()
                        videoEntity.path = filePath
                        videoEntity.name = file.name
                        videoEntity.size = file.length()
                        videoEntity.modifyTime = file.lastModified()
                        videoEntity.addTime = file.lastModified()
                        // The duration is read once per video file here on the background thread,
                        // so its cost grows with the number of videos.
                        videoEntity.duration = MediaDurationUtils.getMediaDuration(filePath)
                        medias?.add(videoEntity)
                    }
                }
            }
            return medias
        } else {
            return null
        }
    }

    override fun onPostExecute(medias: List<Media>?) {
        super.onPostExecute(medias)
        // Nothing is delivered when the path was null or empty, or when no callback was given; an
        // empty directory still delivers an empty list.
        if (medias != null && resultCallback != null) {
            resultCallback.onResult(medias)
        }
    }
}

/*
 * Downloads one media URL through the system DownloadManager. The constructor starts the download
 * at once, saving to DownloadPathUtils's folder under a name taken from the URL. On a completion
 * broadcast, the stored id is looked up, and then either a DownloadFinishEvent is posted on
 * EventBus or a failure toast is shown. Errors while starting only show that toast.
 */
package com.sollaro.library.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.sollaro.library.R;
import com.sollaro.library.event.DownloadFinishEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.net.URLDecoder;

public class VideoDownloader {

    private Context context;

    //文件下载id
    private long downloadId;

    //下载管理系统
    private DownloadManager downloadManager;

    /**
     * Field initializers, including downloadReceiver, run before this body, so the receiver exists
     * when startDownload registers it.
     */
    public VideoDownloader(Context context, String content) {
        this.context = context;

        startDownload(content);
    }

    //检测下载状态
    private void checkDownloadStatus() {

        //创建查询条件
        DownloadManager.Query query = new DownloadManager.Query();
        //设置查询条件（根据下载ID）
        query.setFilterById(downloadId);
        //获取游标
        Cursor cursor = downloadManager.query(query);
        // No row means the manager does not know the id, so nothing is reported. The cursor is
        // still closed below.
        if (cursor.moveToFirst()) {
            //获取状态
            int downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (downloadStatus) {
                case DownloadManager.STATUS_SUCCESSFUL:
                    // Success counts only if the manager can give a URI for the file. Otherwise
                    // the same failure toast as STATUS_FAILED is shown.
                    if (downloadManager.getUriForDownloadedFile(downloadId) != null) {
                        EventBus.getDefault().post(new DownloadFinishEvent("download_finish"));
                    } else {
                        ToastUtils.showShortToast(context.getString(R.string.str_toast_download_fail));
                    }
                    break;
                // Paused, pending and running downloads need no action here.
                case DownloadManager.STATUS_PAUSED:
                    break;
                case DownloadManager.STATUS_PENDING:
                    break;
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_FAILED:
                    ToastUtils.showShortToast(context.getString(R.string.str_toast_download_fail));
                    break;
                default:
                    break;
            }
        }
        cursor.close();
    }

    //下载完成的广播接受者
    final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Looks up this object's stored downloadId, not the id carried in the intent, so any
            // completion broadcast triggers a check of this download.
            checkDownloadStatus();
        }
    };

    private void startDownload(String content) {
        try {
            // The start toast shows before the URL is decoded. content arrives URL-encoded and is
            // decoded with the platform default charset.
            ToastUtils.showShortToast(context.getString(R.string.str_toast_start_download));
            //获得视频播放地址
            String videoUrl = URLDecoder.decode(content);
            //创建下载请求
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(videoUrl));
            //下载类型（移动联网|WiFi）
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            //漫游网络是否可以下载
            request.setAllowedOverRoaming(false);
            //通知栏是否显示
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            //下载标题
            request.setTitle(FileNameUtils.getFileName(videoUrl));
            request.setVisibleInDownloadsUi(true);
            // 设置为可被媒体扫描器找到
            request.allowScanningByMediaScanner();
            //设置下载路径
            File pathF = new File(DownloadPathUtils.getDownloadPath());
            if (!pathF.exists()) {
                pathF.mkdirs();
            }
            // The name carries .mp4 or .jpg from the URL, or is plain Unknown when neither marker
            // is present.
            File saveFile = new File(DownloadPathUtils.getDownloadPath(), FileNameUtils.getFileNameWithExtension(videoUrl));
            Uri uri = Uri.fromFile(saveFile);
            request.setDestinationUri(uri);

            //获取DownloadManager
            if (downloadManager == null) {
                // The manager is fetched lazily. If the service is unavailable, nothing is queued
                // and no receiver is registered.
                downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            }

            //将请求加入到下载队列
            if (downloadManager != null) {
                downloadId = downloadManager.enqueue(request);
                IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                // From API 33, registering a receiver for a broadcast from another app needs an
                // exported flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The broadcast comes from the system's download app.
                    context.registerReceiver(downloadReceiver, filter, Context.RECEIVER_EXPORTED);
                } else {
                    context.registerReceiver(downloadReceiver, filter);
                }
            }
        } catch (Exception ex) {
            ToastUtils.showShortToast(context.getString(R.string.str_toast_download_fail));
        }

    }
}

/*
 * Reads a media file's duration in milliseconds through MediaMetadataRetriever. It returns 0 for
 * an empty path, a failed read, missing or non-numeric metadata, or a non-positive value.
 */
package com.sollaro.library.utils;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

public class MediaDurationUtils {

    public static long getMediaDuration(String mediaPath){
        if (TextUtils.isEmpty(mediaPath))
            return 0 ;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mediaPath);
            // 播放时长单位为毫秒
            String durationStr = retriever.extractMetadata( MediaMetadataRetriever.METADATA_KEY_DURATION);
            long duration = Long.parseLong(durationStr);
            if (duration > 0) {
                return duration;
            } else {
                return 0;
            }
        }catch (Exception ex){
            return 0 ;
        }finally {
            try {
                // The retriever is released on every path, including early returns, and the
                // IOException that release declares is ignored.
                retriever.release();
            } catch (java.io.IOException ignored) {
            }
        }
    }
}

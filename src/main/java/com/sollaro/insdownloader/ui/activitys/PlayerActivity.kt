package com.sollaro.insdownloader.ui.activitys

import android.os.Bundle
import android.widget.TextView
import android.widget.VideoView
import com.sollaro.insdownloader.R

/**
 * Plays one video, passed in the "media_url" extra (a URL or a file path), under the
 * "media_title" extra.
 */
class PlayerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)

        findViewById<TextView>(R.id.tv_player_title).text = intent.getStringExtra("media_title")
        val videoView = findViewById<VideoView>(R.id.video_view)
        videoView.setVideoPath(intent.getStringExtra("media_url"))
        // Calling start before preparation finishes only marks playback as wanted; VideoView
        // begins once the source is prepared.
        videoView.start()
    }
}

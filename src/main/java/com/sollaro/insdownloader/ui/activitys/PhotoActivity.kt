/*
 * Shows one picture full screen: the photo_url and photo_name extras supply the image, loaded by
 * Glide into a zoomable PhotoView, and the title text. Tapping the title goes back, tapping the
 * photo shows or hides the title bar, and both taps pass through ClickThrottle.isNotDoubleClick
 * first.
 */
package com.sollaro.insdownloader.ui.activitys

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.sollaro.insdownloader.R
import com.sollaro.library.utils.ClickThrottle
import com.sollaro.library.utils.StatusBarUtils
import io.getstream.photoview.PhotoView

class PhotoActivity : BaseActivity() {

    private var photoUrl: String? = null
    private var photoName: String? = null
    /**
     * Tracks whether ll_title is shown; it starts true and flips on each accepted tap on the
     * photo.
     */
    private var titleVisible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo)

        StatusBarUtils.setColor(this, R.color.black, false)
        photoUrl = intent.getStringExtra("photo_url")
        photoName = intent.getStringExtra("photo_name")

        findViewById<TextView>(R.id.tv_photo_title).text = photoName
        findViewById<TextView>(R.id.tv_photo_title).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ClickThrottle.isNotDoubleClick()) {
                    onBackPressed()
                }
            }
        })
        Glide.with(this).load(photoUrl).placeholder(R.drawable.ic_movie).into(findViewById<PhotoView>(R.id.iv_photo))
        findViewById<PhotoView>(R.id.iv_photo).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ClickThrottle.isNotDoubleClick()) {
                    if (titleVisible) {
                        // INVISIBLE rather than GONE keeps the bar's space, so the layout around
                        // it does not move.
                        findViewById<LinearLayout>(R.id.ll_title).setVisibility(View.INVISIBLE)
                    } else {
                        findViewById<LinearLayout>(R.id.ll_title).setVisibility(View.VISIBLE)
                    }
                    titleVisible = !titleVisible
                }
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Called right after finishing so the fade replaces the default closing animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}

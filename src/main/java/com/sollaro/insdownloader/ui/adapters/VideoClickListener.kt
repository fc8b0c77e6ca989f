/*
 * Opens PlayerActivity for a tapped video row, handing ActivityUtils a bundle with the item string
 * as media_url and a name derived from it as media_title.
 */
package com.sollaro.insdownloader.ui.adapters

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sollaro.insdownloader.ui.activitys.PlayerActivity
import com.sollaro.library.utils.ActivityUtils
import com.sollaro.library.utils.ClickThrottle
import com.sollaro.library.utils.FileNameUtils

class VideoClickListener(
	private val activity: FragmentActivity?,
	adapter: HomeListAdapter,
	private val item: String,
	helper: BaseViewHolder
) :
	View.OnClickListener {
	override fun onClick(view: View) {
		if (ClickThrottle.isNotDoubleClick()) {
			// Launch and animation are left to ActivityUtils, unlike the photo handler, which
			// starts its activity itself.
			ActivityUtils.startActivityWithAnimation(activity!!, Bundle().apply {
				putString("media_title", FileNameUtils.getFileName(item))
				putString("media_url", item)
			}, PlayerActivity::class.java, false)
		}
	}
}

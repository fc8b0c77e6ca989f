/*
 * Opens PhotoActivity for a tapped photo row, passing the item string and a name derived from it
 * in a bundle, then replaces the activity transition with a fade.
 */
package com.sollaro.insdownloader.ui.adapters

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sollaro.insdownloader.ui.activitys.PhotoActivity
import com.sollaro.library.utils.ClickThrottle
import com.sollaro.library.utils.FileNameUtils

class PhotoClickListener(
	private val activity: FragmentActivity?,
	adapter: HomeListAdapter,
	private val item: String,
	helper: BaseViewHolder
) :
	View.OnClickListener {
	override fun onClick(view: View) {
		// A tap is acted on only when ClickThrottle.isNotDoubleClick() returns true; otherwise it
		// is dropped.
		if (ClickThrottle.isNotDoubleClick()) {
			val intent = Intent(activity, PhotoActivity::class.java)
			val data = Bundle()
			data.putString("photo_url", item)
			data.putString("photo_name", FileNameUtils.getFileName(item))
			intent.putExtras(data)
			activity!!.startActivity(intent)
			// This is called right after startActivity so that the fade applies to this launch.
			activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
		}
	}
}

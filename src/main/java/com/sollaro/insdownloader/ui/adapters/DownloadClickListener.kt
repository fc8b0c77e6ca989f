/*
 * Handles a tap on a row's download label by relabeling it with the pause string and passing the
 * label, row position and item to the adapter's listener.
 */
package com.sollaro.insdownloader.ui.adapters

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sollaro.insdownloader.R
import com.sollaro.library.utils.ClickThrottle
import kotlinx.android.synthetic.main.render_home_list_item.view.*

class DownloadClickListener(
	private val activity: FragmentActivity?,
	private val adapter: HomeListAdapter?,
	private val item: String,
	private val helper: BaseViewHolder?
) :
	View.OnClickListener {
	override fun onClick(view: View) {
		if (ClickThrottle.isNotDoubleClick()) {
			// This runs before the listener lookup, so the label changes even when no listener is
			// set.
			helper!!.itemView.tv_download.text = activity!!.getString(R.string.download_pause)
			val clickListener = adapter!!.clickListener
			clickListener?.onItemClick(helper.itemView.tv_download, helper.layoutPosition, item)
		}
	}
}

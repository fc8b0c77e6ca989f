/*
 * Serves as the error callback for thumbnail creation, having Glide load the item string into the
 * row's image with the empty-photo placeholder.
 */
package com.sollaro.insdownloader.ui.adapters

import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sollaro.insdownloader.R
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.render_home_list_item.view.*

/**
 * Falls back to loading the item directly when the thumbnail could not be created.
 */
class ImageErrorConsumer<T>(
	private val activity: FragmentActivity?,
	adapter: HomeListAdapter?,
	private val item: String?,
	private val helper: BaseViewHolder?
) :
	Consumer<Throwable> {
	// The thrown error is ignored, and activity and helper must be non-null here or the unwraps
	// throw.
	override fun accept(e: Throwable) {
		Glide.with(activity!!)
			.load(item)
			.placeholder(R.drawable.empty_photo)
			.into(helper!!.itemView.iv_result_icon)
	}

}

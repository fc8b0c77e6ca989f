/*
 * Binds each item string to a list row, choosing video or photo display from the string and
 * attaching tap handlers that carry the item and its holder. The download handler reads
 * clickListener from this adapter at tap time, so setClickListener may be called before or after
 * binding.
 */
package com.sollaro.insdownloader.ui.adapters

import android.graphics.Bitmap
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sollaro.insdownloader.R
import com.sollaro.insdownloader.task.MediaFileOps
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.render_home_list_item.view.*

class HomeListAdapter(list: MutableList<String>?) :
	BaseQuickAdapter<String, BaseViewHolder>(R.layout.render_home_list_item, list) {

	internal var clickListener: ItemClickListener? = null

	override fun convert(helper: BaseViewHolder, item: String) {
		val activity = context as FragmentActivity
		// A string such as clip.mp4?x=1 takes the video branch, while clip.mp4 with no query falls
		// to the photo branch.
		if (item.contains(".mp4?")) {
			helper.itemView.iv_video_play.visibility = View.VISIBLE
			MediaFileOps.loadThumbnail(
				activity,
				item,
				Consumer<Bitmap> { bitmap -> helper.itemView.iv_result_icon.setImageBitmap(bitmap) },
				ImageErrorConsumer<Any>(activity, this, item, helper)
			)
			helper.itemView.iv_result_icon.setOnClickListener(
				VideoClickListener(activity, this, item, helper)
			)
		} else {
			// Visibility is set in both branches because holders are reused across items.
			helper.itemView.iv_video_play.visibility = View.GONE
			Glide.with(activity)
				.load(item)
				.placeholder(R.drawable.empty_photo)
				.into(helper.itemView.iv_result_icon)
			helper.itemView.iv_result_icon.setOnClickListener(
				PhotoClickListener(activity, this, item, helper)
			)
		}
		helper.itemView.tv_download.setOnClickListener(
			DownloadClickListener(
				activity,
				this,
				item,
				helper
			)
		)
	}

	fun setClickListener(clickListener: ItemClickListener) {
		this.clickListener = clickListener
	}

}

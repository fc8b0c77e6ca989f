package com.sollaro.insdownloader.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.sollaro.insdownloader.R

/**
 * The item menu of a media row: delete, rename, share and info, under the item's name.
 */
class PhotoMenuDialog private constructor(activity: Activity, private val builder: Builder) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_photo_menu)
        findViewById<TextView>(R.id.tv_menu_title).text = builder.title
        row(R.id.tv_menu_delete, true, builder.onDelete)
        row(R.id.tv_menu_rename, true, builder.onRename)
        row(R.id.tv_menu_share, builder.showShare, builder.onShare)
        row(R.id.tv_menu_info, builder.showInfo, builder.onInfo)
    }

    private fun row(id: Int, shown: Boolean, action: (() -> Unit)?) {
        val view = findViewById<TextView>(id)
        view.visibility = if (shown) View.VISIBLE else View.GONE
        // A row whose action was never set does nothing when tapped.
        view.setOnClickListener { action?.invoke() }
    }

    class Builder(private val activity: Activity?) {
        internal var title: CharSequence? = null
        internal var showShare = false
        internal var showInfo = false
        internal var onDelete: (() -> Unit)? = null
        internal var onRename: (() -> Unit)? = null
        internal var onShare: (() -> Unit)? = null
        internal var onInfo: (() -> Unit)? = null

        /**
         * Each setter returns the Builder, so the calls chain and end in build.
         */
        fun setTitle(title: CharSequence?) = apply { this.title = title }
        fun setShowShare(show: Boolean) = apply { showShare = show }
        fun setShowInfo(show: Boolean) = apply { showInfo = show }
        fun setOnDeleteClick(listener: () -> Unit) = apply { onDelete = listener }
        fun setOnRenameClick(listener: () -> Unit) = apply { onRename = listener }
        fun setOnShareClick(listener: () -> Unit) = apply { onShare = listener }
        fun setOnInfoClick(listener: () -> Unit) = apply { onInfo = listener }

        /** Shows the menu; a Builder without an activity cannot. */
        fun build(): PhotoMenuDialog = PhotoMenuDialog(activity!!, this).apply { show() }
    }
}

/*
 * Implementers get the tapped button itself, so they can change its text or state.
 */
package com.sollaro.insdownloader.ui.adapters

import android.widget.TextView

/**
 * Told when a result row's download button is tapped, with that button, the row and its URL.
 */
interface ItemClickListener {
    fun onItemClick(button: TextView, position: Int, url: String)
}

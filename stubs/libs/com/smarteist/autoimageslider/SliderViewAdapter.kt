// Stand-in for the adapter base of the autoimageslider library (com.smarteist.autoimageslider),
// which is published only on a host not reachable here. Only the members the app calls.
package com.smarteist.autoimageslider

import android.view.View
import android.view.ViewGroup

abstract class SliderViewAdapter<VH : SliderViewAdapter.ViewHolder> {

    private var holder: VH? = null

    abstract fun getCount(): Int

    abstract fun onCreateViewHolder(parent: ViewGroup): VH

    abstract fun onBindViewHolder(viewHolder: VH, position: Int)

    /** Shows the item at position in parent: one holder is made on the first call, then rebound. */
    internal fun show(parent: ViewGroup, position: Int) {
        val h = holder ?: onCreateViewHolder(parent).also {
            holder = it
            parent.removeAllViews()
            parent.addView(it.itemView)
        }
        onBindViewHolder(h, position)
    }

    abstract class ViewHolder(val itemView: View)
}

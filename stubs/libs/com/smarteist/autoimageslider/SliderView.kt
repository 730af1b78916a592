// Stand-in for SliderView of the autoimageslider library (com.smarteist.autoimageslider), published
// only on a host not reachable here. It shows the adapter's current item and, with auto-cycling on,
// moves to the next one every SCROLL_TIME_MS (after the last it wraps to the first). Transition
// animations are not drawn.
package com.smarteist.autoimageslider

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout

class SliderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var adapter: SliderViewAdapter<*>? = null
    private var autoCycle = false
    private val handler = Handler(Looper.getMainLooper())
    private val cycle = object : Runnable {
        override fun run() {
            val count = adapter?.getCount() ?: 0
            if (autoCycle && count > 0) {
                currentPagePosition = (currentPagePosition + 1) % count
                adapter!!.show(this@SliderView, currentPagePosition)
                handler.postDelayed(this, SCROLL_TIME_MS)
            }
        }
    }

    var currentPagePosition = 0
        private set

    fun setSliderAdapter(adapter: SliderViewAdapter<*>) {
        this.adapter = adapter
        currentPagePosition = 0
        removeAllViews()
        if (adapter.getCount() > 0) adapter.show(this, 0)
    }

    fun setAutoCycle(autoCycle: Boolean) {
        this.autoCycle = autoCycle
    }

    fun startAutoCycle() {
        handler.removeCallbacks(cycle)
        handler.postDelayed(cycle, SCROLL_TIME_MS)
    }

    fun setSliderTransformAnimation(animation: SliderAnimations) {
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(cycle)
        super.onDetachedFromWindow()
    }

    companion object {
        const val SCROLL_TIME_MS = 2000L
    }
}

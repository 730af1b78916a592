package com.dordania.helperclass

import android.os.Handler
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2

class AutoSlideManager(private val viewPager: ViewPager2) {

    private val handler = Handler(Looper.getMainLooper())
    private val slideRunnable = object : Runnable {
        override fun run() {
            if (isAutoSlideEnabled) {
                val currentItem = viewPager.currentItem
                val itemCount = viewPager.adapter?.itemCount ?: 0
                // Nothing to slide to while the adapter is missing or empty
                if (itemCount > 0) {
                    // Wraps to the first page after the last: with 4 items, page 3 goes to page 0.
                    val nextItem = (currentItem + 1) % itemCount
                    viewPager.currentItem = nextItem
                }
                // Reposts itself every 3000 ms, looping until stopAutoSlide clears the flag.
                handler.postDelayed(this, 3000) // Adjust the delay time as per your preference
            }
        }
    }
    private var isAutoSlideEnabled = false

    fun startAutoSlide() {
        // Guard keeps repeated start calls from running a second loop at the same time.
        if (!isAutoSlideEnabled) {
            isAutoSlideEnabled = true
            handler.postDelayed(slideRunnable, 3000) // Adjust the delay time as per your preference
        }
    }

    fun stopAutoSlide() {
        isAutoSlideEnabled = false
        handler.removeCallbacks(slideRunnable)
    }
}

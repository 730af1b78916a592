// Stand-in for the device camera (the preview frames a phone's back camera gives a QR scanner):
// this host has no camera. What the lens "sees" is the bitmap put in CameraSource.lens; the open
// source hands it to its frame callback on the main thread, once per bitmap put there.
package com.dordania.camera

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper

class CameraSource(private val onFrame: (Bitmap) -> Unit) {

    fun start() {
        open = this
        lens?.let { deliver(it) }
    }

    fun stop() {
        if (open === this) open = null
    }

    private fun deliver(frame: Bitmap) {
        Handler(Looper.getMainLooper()).post { if (open === this) onFrame(frame) }
    }

    companion object {
        private var open: CameraSource? = null

        /** The picture in front of the camera; null is an empty view. */
        var lens: Bitmap? = null
            set(value) {
                field = value
                if (value != null) open?.deliver(value)
            }
    }
}

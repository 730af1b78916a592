// Stand-in for Google Maps (play-services-maps), whose map needs Google Play services that the test
// host lacks: a map that keeps its camera position and markers and calls the app's listeners.
package com.google.android.gms.maps.model

class CameraPosition(val target: LatLng, val zoom: Float) {

    class Builder {
        private var target = LatLng(0.0, 0.0)
        private var zoom = 0f

        fun target(target: LatLng): Builder = apply { this.target = target }

        fun zoom(zoom: Float): Builder = apply { this.zoom = zoom }

        fun build() = CameraPosition(target, zoom)
    }
}

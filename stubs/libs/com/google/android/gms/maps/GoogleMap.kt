// Stand-in for Google Maps (play-services-maps), whose map needs Google Play services that the test
// host lacks: a map that keeps its camera position and markers and calls the app's listeners.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class GoogleMap internal constructor() {

    private val markerList = ArrayList<Marker>()
    private var mapClickListener: OnMapClickListener? = null

    var isMyLocationEnabled = false

    val uiSettings = UiSettings()

    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f)
        private set

    /** The markers now on the map, oldest first. */
    val markers: List<Marker> get() = markerList

    fun setOnMapClickListener(listener: OnMapClickListener?) {
        mapClickListener = listener
    }

    fun addMarker(options: MarkerOptions): Marker = Marker(options).also { markerList.add(it) }

    fun clear() {
        markerList.clear()
    }

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.cameraPosition
    }

    internal fun click(point: LatLng) {
        mapClickListener?.onMapClick(point)
    }

    fun interface OnMapClickListener {
        fun onMapClick(point: LatLng)
    }
}

class UiSettings internal constructor() {
    var isMyLocationButtonEnabled = false
    var isZoomControlsEnabled = false
}

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}

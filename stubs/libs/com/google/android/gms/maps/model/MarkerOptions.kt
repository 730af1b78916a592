// Stand-in for Google Maps (play-services-maps), whose map needs Google Play services that the test
// host lacks: a map that keeps its camera position and markers and calls the app's listeners.
package com.google.android.gms.maps.model

class MarkerOptions {
    internal var markerPosition = LatLng(0.0, 0.0)
    internal var markerTitle: String? = null
    internal var markerSnippet: String? = null
    internal var markerIcon: BitmapDescriptor? = null

    fun position(position: LatLng): MarkerOptions = apply { markerPosition = position }

    fun title(title: String?): MarkerOptions = apply { markerTitle = title }

    fun snippet(snippet: String?): MarkerOptions = apply { markerSnippet = snippet }

    fun icon(icon: BitmapDescriptor?): MarkerOptions = apply { markerIcon = icon }
}

class Marker internal constructor(options: MarkerOptions) {
    val position = options.markerPosition
    val title = options.markerTitle
    val snippet = options.markerSnippet
    val icon = options.markerIcon
}

// Stand-in for Google Maps (play-services-maps), whose map needs Google Play services that the test
// host lacks: a map that keeps its camera position and markers and calls the app's listeners.
package com.google.android.gms.maps.model

/** A marker icon: the default marker drawn in the given hue (0-360). */
class BitmapDescriptor internal constructor(val hue: Float)

object BitmapDescriptorFactory {
    const val HUE_GREEN = 120.0f

    fun defaultMarker(hue: Float) = BitmapDescriptor(hue)
}

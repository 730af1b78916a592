// Stand-in for Google Maps (play-services-maps), whose map needs Google Play services that the test
// host lacks: a map that keeps its camera position and markers and calls the app's listeners.
package com.google.android.gms.maps.model

data class LatLng(val latitude: Double, val longitude: Double)

// Stand-in for Google Play services location (play-services-location), which needs Google Play
// services that the test host lacks: the last location comes from Android's LocationManager and the
// location-settings check always answers satisfied.
package com.google.android.gms.location

class LocationRequest {
    var priority = PRIORITY_HIGH_ACCURACY
    var interval = 0L
    var fastestInterval = 0L

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100
    }
}

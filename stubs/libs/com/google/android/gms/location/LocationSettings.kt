// Stand-in for Google Play services location (play-services-location), which needs Google Play
// services that the test host lacks: the last location comes from Android's LocationManager and the
// location-settings check always answers satisfied.
package com.google.android.gms.location

import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class LocationSettingsRequest private constructor(val locationRequests: List<LocationRequest>) {

    class Builder {
        private val requests = ArrayList<LocationRequest>()

        fun addLocationRequest(request: LocationRequest): Builder = apply { requests.add(request) }

        fun build() = LocationSettingsRequest(requests.toList())
    }
}

class LocationSettingsStates internal constructor(val isLocationPresent: Boolean)

class LocationSettingsResponse internal constructor(val locationSettingsStates: LocationSettingsStates?)

object LocationSettingsStatusCodes {
    const val RESOLUTION_REQUIRED = CommonStatusCodes.RESOLUTION_REQUIRED
}

class SettingsClient internal constructor() {
    fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> =
        Tasks.forResult(LocationSettingsResponse(LocationSettingsStates(true)))
}

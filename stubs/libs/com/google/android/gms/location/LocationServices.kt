// Stand-in for Google Play services location (play-services-location), which needs Google Play
// services that the test host lacks: the last location comes from Android's LocationManager and the
// location-settings check always answers satisfied.
package com.google.android.gms.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object LocationServices {
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)

    fun getSettingsClient(context: Context) = SettingsClient()
}

class FusedLocationProviderClient internal constructor(private val context: Context) {

    /** The newest last known fix of the device's providers, or null when there is none. */
    val lastLocation: Task<Location>
        @SuppressLint("MissingPermission")
        get() = try {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            Tasks.forResult(manager.allProviders.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time })
        } catch (e: SecurityException) {
            Tasks.forException(e)
        }
}

// Stand-in for the Google Places SDK (places), whose served versions lack AutocompleteSupportFragment
// and which needs its server: places and predictions are made from the typed text by Android's
// Geocoder.
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.net.PlacesClient

object Places {
    private var initialized = false

    fun initialize(context: Context, apiKey: String) {
        initialized = true
    }

    fun createClient(context: Context): PlacesClient {
        check(initialized) { "Places must be initialized first." }
        return PlacesClient(context.applicationContext)
    }
}

// Stand-in for the Google Places SDK (places), whose served versions lack AutocompleteSupportFragment
// and which needs its server: places and predictions are made from the typed text by Android's
// Geocoder.
package com.google.android.libraries.places.widget.listener

import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.model.Place

interface PlaceSelectionListener {
    fun onPlaceSelected(place: Place)

    fun onError(status: Status)
}

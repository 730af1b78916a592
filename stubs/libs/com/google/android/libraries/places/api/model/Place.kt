// Stand-in for the Google Places SDK (places), whose served versions lack AutocompleteSupportFragment
// and which needs its server: places and predictions are made from the typed text by Android's
// Geocoder.
package com.google.android.libraries.places.api.model

import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle
import com.google.android.gms.maps.model.LatLng

class Place(
    val id: String?,
    val displayName: String?,
    val location: LatLng?,
    val formattedAddress: String?
) {
    enum class Field { ID, DISPLAY_NAME, LOCATION, FORMATTED_ADDRESS }
}

class AutocompletePrediction(val placeId: String, private val fullText: String) {

    /** The full text, with style (if any) over all of it. */
    fun getFullText(style: CharacterStyle?): SpannableString {
        val text = SpannableString(fullText)
        if (style != null) text.setSpan(style, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }
}

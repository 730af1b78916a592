// Stand-in for the Google Places SDK (places), whose served versions lack AutocompleteSupportFragment
// and which needs its server: places and predictions are made from the typed text by Android's
// Geocoder.
package com.google.android.libraries.places.api.net

import android.content.Context
import android.location.Geocoder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import java.io.IOException

class FindAutocompletePredictionsRequest private constructor(val query: String?) {

    class Builder {
        private var query: String? = null

        fun setQuery(query: String?): Builder = apply { this.query = query }

        fun build() = FindAutocompletePredictionsRequest(query)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class FindAutocompletePredictionsResponse internal constructor(val autocompletePredictions: List<AutocompletePrediction>)

class PlacesClient internal constructor(private val context: Context) {

    /** Up to 5 predictions, one per address the Geocoder finds for the query. */
    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> {
        val query = request.query ?: ""
        return try {
            val addresses = Geocoder(context).getFromLocationName(query, 5) ?: emptyList()
            Tasks.forResult(FindAutocompletePredictionsResponse(addresses.map {
                AutocompletePrediction("${it.latitude},${it.longitude}", it.getAddressLine(0) ?: query)
            }))
        } catch (e: IOException) {
            Tasks.forException(e)
        }
    }
}

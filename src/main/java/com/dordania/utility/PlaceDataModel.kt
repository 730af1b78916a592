package com.dordania.utility

import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import java.util.concurrent.TimeUnit

/**
 * One autocomplete suggestion: the place id and the plain full text. toString() gives the text,
 * which the AutoCompleteTextView puts in the field when a row is picked.
 */
data class PlaceDataModel(val placeId: String, val fullText: String) {
    override fun toString() = fullText
}

/**
 * Waits until the predictions for query arrive, which must happen off the main thread (the
 * adapter's Filter runs there); an answer already at hand is read at once, on any thread.
 * Returns null when the lookup fails or times out.
 */
fun PlacesClient.getAutocomplete(query: String): List<AutocompletePrediction>? {
    val request = FindAutocompletePredictionsRequest.builder().setQuery(query).build()
    return try {
        val task = findAutocompletePredictions(request)
        (if (task.isComplete) task.result else Tasks.await(task, 60, TimeUnit.SECONDS))?.autocompletePredictions
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

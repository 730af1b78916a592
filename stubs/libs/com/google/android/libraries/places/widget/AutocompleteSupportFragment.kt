// Stand-in for the Google Places SDK (places), whose served versions lack AutocompleteSupportFragment
// and which needs its server: places and predictions are made from the typed text by Android's
// Geocoder.
// The fragment is a search field: when the typed text is sent (the keyboard's action key), the
// first address the Geocoder finds for it becomes the selected place, with only the fields asked
// for; with none found the listener gets an error.
package com.google.android.libraries.places.widget

import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import java.io.IOException

class AutocompleteSupportFragment : Fragment() {

    private var fields: List<Place.Field> = emptyList()
    private var listener: PlaceSelectionListener? = null

    fun setPlaceFields(fields: List<Place.Field>) {
        this.fields = fields
    }

    fun setOnPlaceSelectedListener(listener: PlaceSelectionListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val field = EditText(inflater.context)
        field.setSingleLine()
        field.imeOptions = EditorInfo.IME_ACTION_SEARCH
        field.setOnEditorActionListener { v, _, _ ->
            select(v.text.toString())
            true
        }
        return field
    }

    private fun select(text: String) {
        val address = try {
            Geocoder(requireContext()).getFromLocationName(text, 1)?.firstOrNull()
        } catch (e: IOException) {
            null
        }
        if (address == null) {
            listener?.onError(Status(CommonStatusCodes.ERROR, "No place found for $text"))
            return
        }
        listener?.onPlaceSelected(Place(
            if (Place.Field.ID in fields) "${address.latitude},${address.longitude}" else null,
            if (Place.Field.DISPLAY_NAME in fields) text else null,
            if (Place.Field.LOCATION in fields) LatLng(address.latitude, address.longitude) else null,
            if (Place.Field.FORMATTED_ADDRESS in fields) (address.getAddressLine(0) ?: text) else null
        ))
    }
}

/*
 * Lets the user pick one location and returns its address, postal code and coordinates to the
 * activity that started it. The location can come from the Places search fragment, from typed
 * autocomplete, from the device's last known position, or from a tap on the map. onCreate wires
 * the search inputs, and the map arrives later in onMapReady, which either starts the location
 * flow or asks for fine-location permission through Dexter, whose callbacks re-enter the same
 * flow. That flow checks device location settings, may open a resolution dialog answered in
 * onActivityResult, and then reads the last location. Every pick path writes the shared from_lat,
 * from_lng, pincode and text field, so the last pick wins when proceed packs the result.
 */
package com.dordania.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.dordania.R
import com.dordania.adapter.PlaceArrayAdapter
import com.dordania.databinding.ActivityMapsBinding
import com.dordania.utility.PlaceDataModel
import java.io.IOException
import java.util.Locale

class MapsActivity : AppCompatActivity(), OnMapReadyCallback, PermissionListener {

    /**
     * Set in onCreate before any other member reads it; later code dereferences it with !! or ?.
     */
    var binding: ActivityMapsBinding? = null

    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    /**
     * Assigned only in onMapReady, so getLocationFromAddress or a location callback that runs
     * before the map is ready throws UninitializedPropertyAccessException.
     */
    private lateinit var googleMap: GoogleMap

    /**
     * Start at 0.0 and are overwritten only by a successful pick, so proceed sends "0.0" for both
     * when nothing was picked.
     */
    var from_lat: Double? = 0.0
    var from_lng: Double? = 0.0
    var to_lat: Double? = 0.0
    var to_lng: Double? = 0.0

    var trip_type: String = ""

    /**
     * Read from the launching intent's "flag" extra and handed back unchanged by proceed.
     */
    var flag: String? = ""
    var way = ""

    private var startMarker: Marker? = null
    private var finishMarker: Marker? = null

    private var searchType = 0
    /**
     * Postal code of the latest geocoded pick, or an empty string when the geocoder returned none.
     */
    var pincode = ""

    var placeLocation: AutocompleteSupportFragment? = null

    private lateinit var mPlacesClient: PlacesClient

    private var placeAdapter: PlaceArrayAdapter? = null

    companion object {
        /**
         * onActivityResult matches REQUEST_CHECK_SETTINGS to the settings-resolution dialog
         * started in getCurrentLocation.
         */
        const val REQUEST_CHECK_SETTINGS = 43
        const val CURRENT_PLACE_AUTOCOMPLETE_REQUEST_CODE = 53
        const val DESTINATION_PLACE_AUTOCOMPLETE_REQUEST_CODE = 63
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMapsBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // The launching intent must carry extras, because extras!! throws without them; a missing
        // "flag" key only leaves flag null.
        flag = intent.extras!!.getString("flag")
        Places.initialize(this, "YOUR_PLACES_API_KEY")

        mPlacesClient = Places.createClient(this)

        // The layout must contain this fragment, because the calls below use !!. The field list
        // below limits what a Place carries, and onPlaceSelected reads LOCATION and DISPLAY_NAME
        // from it.
        placeLocation = supportFragmentManager.findFragmentById(R.id.placeLocation) as AutocompleteSupportFragment?

        placeLocation!!.setPlaceFields(listOf(Place.Field.ID, Place.Field.DISPLAY_NAME, Place.Field.LOCATION, Place.Field.FORMATTED_ADDRESS))

        // A selection from the fragment becomes the current pick. onError does nothing, so a
        // failed search leaves the previous pick in place.
        placeLocation!!.setOnPlaceSelectedListener(object: PlaceSelectionListener {
            override fun onPlaceSelected(place: Place) {
                // Geocoded first, so the place's own coordinates replace the geocoded ones.
                getLocationFromAddress(place.formattedAddress)
                from_lat = place.location!!.latitude
                from_lng = place.location!!.longitude
                binding!!.fromLocationTxt.setText(place.displayName)
            }

            override fun onError(status: Status) {

            }
        })

        // The adapter is built on mPlacesClient, and the click listener below reads its items back
        // as PlaceDataModel.
        placeAdapter = PlaceArrayAdapter(
            this,
            R.layout.layout_item_places,
            mPlacesClient
        )

        binding!!.fromLocationTxt.setAdapter(placeAdapter)
        // An autocomplete pick re-centres the map, adds a marker and takes the coordinates of the
        // geocoded text.
        binding!!.fromLocationTxt.setOnItemClickListener { parent: AdapterView<*>, view: View, position: Int, id: Long ->

            val selectedAddressModel = parent.getItemAtPosition(position) as PlaceDataModel
            if (binding != null && binding!!.fromLocationTxt != null) {
                binding!!.fromLocationTxt.setText(selectedAddressModel.fullText)
                // Puts the cursor after the inserted text. The geocoding call then moves the
                // camera, adds a marker and stores from_lat, from_lng and pincode.
                binding!!.fromLocationTxt.setSelection(binding!!.fromLocationTxt.length())
                getLocationFromAddress(selectedAddressModel.fullText)
            }
        }

        // Non-null cast: the layout must hold the map fragment. getMapAsync answers later through
        // onMapReady.
        val mapFragment: SupportMapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        // Created here so that it exists before onMapReady can lead to getLastLocation.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(applicationContext)

    }

    private fun isPermissionGiven(): Boolean {
        // Only fine location counts here, while getLastLocation also accepts coarse.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            return true
        return false
    }

    private fun givePermission() {
        // Dexter reports the outcome to this activity's own PermissionListener methods below.
        Dexter.withActivity(this).withPermission(Manifest.permission.ACCESS_FINE_LOCATION).withListener(this).check()
    }

    /**
     * Forward-geocodes the text on the calling thread, asks for up to 5 matches and uses only the
     * first. For example, a text matching three addresses centres the camera at zoom 15 on the
     * first of them and stores its coordinates and postal code. A null text, no match or an
     * IOException leaves every field unchanged. Earlier markers are not cleared here, so repeated
     * picks add more green markers.
     */
    fun getLocationFromAddress(strAddress: String?) {
        val coder = Geocoder(this)
        var address: List<Address>? = null
        try {
            address = strAddress?.let {
                coder.getFromLocationName(it, 5)
            }
            val location = address?.firstOrNull()
            val lat: Double? = location?.latitude
            val lng: Double? = location?.longitude
            Log.e("lat", "${lat}:::$lng")
            val builder = location?.let {
                CameraPosition.Builder()
                    .target(
                        LatLng(
                            it.latitude,
                            location.longitude
                        )
                    ) //Centers the camera on the address.
                    .zoom(15f)                      //Sets the zoom
                    .build()
            }
            // Both lets are skipped when no address was found, so the camera stays where it was.
            builder?.let { CameraUpdateFactory.newCameraPosition(it) }
                ?.let { googleMap.moveCamera(it) }
            if (location != null) {
                from_lat = location.latitude
                from_lng = location.longitude
                pincode = location.postalCode ?: ""
                googleMap.addMarker(
                    MarkerOptions()
                        .position(LatLng(location.latitude, location.longitude))
                        .title("Current Location")
                        .snippet(strAddress)
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
                )
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
    }

    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
        // A grant starts the settings check. The my-location layer set up in onMapReady is not
        // turned on along this path.
        getCurrentLocation()
    }

    override fun onPermissionRationaleShouldBeShown(
        permission: PermissionRequest?,
        token: PermissionToken?
    ) {
        // Continues straight to the system permission dialog instead of showing a rationale.
        token!!.continuePermissionRequest()
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
        Toast.makeText(this, "Permission required for showing location", Toast.LENGTH_LONG).show()
        // Denial closes the screen with no result set.
        finish()
    }

    /**
     * The request is only used to ask whether device settings allow high-accuracy location, with a
     * 10000 ms interval and a 2000 ms fastest interval. No updates are requested, and on success
     * the position comes from the cached last location.
     */
    private fun getCurrentLocation() {
        val locationRequest = LocationRequest()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest.interval = 10000
        locationRequest.fastestInterval = 2000

        val builder = LocationSettingsRequest.Builder()

        builder.addLocationRequest(locationRequest)
        val locationSettingsRequest: LocationSettingsRequest = builder.build()

        val settingsClient: SettingsClient = LocationServices.getSettingsClient(this)

        val task: Task<LocationSettingsResponse> =
            settingsClient.checkLocationSettings(locationSettingsRequest)
        task.addOnCompleteListener {
            try {
                // getResult with ApiException rethrows a settings failure as that exception, so
                // the catch below handles it.
                val response = it.getResult(ApiException::class.java)
                val locationSettingsStates = response!!.locationSettingsStates!!
                // If the settings report no location present, nothing further happens.
                if (locationSettingsStates.isLocationPresent) {
                    getLastLocation()
                }
            } catch (exception: ApiException) {
                // Only RESOLUTION_REQUIRED is acted on; other status codes end the flow silently.
                when (exception.statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                        // Ask the user to turn on location settings
                        try {
                            val resolvableApiException: ResolvableApiException =
                                exception as ResolvableApiException
                            // The user's answer to this dialog arrives in onActivityResult with
                            // REQUEST_CHECK_SETTINGS.
                            resolvableApiException.startResolutionForResult(
                                this,
                                REQUEST_CHECK_SETTINGS
                            )
                        } catch (ex: IntentSender.SendIntentException) {
                        } catch (ex: ClassCastException) {
                        }
                    }
                }
            }

        }
    }

    private fun getLastLocation() {
        // Proceeds if either fine or coarse permission is held, and returns silently if neither
        // is.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // Passing the activity ties the listener to its lifecycle, so the callback is dropped once
        // the activity stops.
        fusedLocationProviderClient.lastLocation.addOnCompleteListener(this, OnCompleteListener {
            // The last location can be null when the device has no cached fix, which leads to the
            // toast below.
            if (it.isSuccessful && it.result != null) {
                val result = it.result

                var resultMessage = "No known address"

                val geocoder = Geocoder(this, Locale.getDefault())

                try {
                    // Reverse-geocodes to one address; a null list is treated as empty.
                    val addresses = geocoder.getFromLocation(result.latitude, result.longitude, 1) ?: emptyList()
                    // The coordinates and postal code are stored only when an address is found.
                    // Otherwise the marker still appears with "No known address", but from_lat and
                    // from_lng keep their previous values.
                    if (addresses.isNotEmpty()) {
                        val addressLine: String = addresses[0].getAddressLine(0)
                        binding?.fromLocationTxt?.setText(addressLine)
                        from_lat = result.latitude
                        from_lng = result.longitude
                        pincode = addresses[0].postalCode ?: ""
                        resultMessage = addressLine
                    }
                } catch (ex: IOException) {
                    ex.printStackTrace()
                }

                googleMap.addMarker(
                    MarkerOptions()
                        .position(LatLng(result.latitude, result.longitude))
                        .title("Current Location")
                        .snippet(resultMessage)
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
                )

                var builder = CameraPosition.Builder()
                    .target(
                        LatLng(
                            result.latitude,
                            result.longitude
                        )
                    ) //Centers the camera on the current location.
                    .zoom(15f)                      //Sets the zoom
                    .build()

                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(builder))

            } else {
                Toast.makeText(this, "No current location found", Toast.LENGTH_LONG).show()
            }
        })
    }


    /**
     * RESULT_OK reruns the settings check, which should now pass and reach getLastLocation. Any
     * other result code stops the flow.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            if (resultCode == Activity.RESULT_OK) {
                getCurrentLocation()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onMapReady(map: GoogleMap) {
        // Must be assigned first, because every later map call in this class reads this field.
        googleMap = map

        if (isPermissionGiven()) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            // These map controls are enabled only when permission was already held when the map
            // became ready.
            googleMap.isMyLocationEnabled = true
            googleMap.uiSettings.isMyLocationButtonEnabled = true
            googleMap.uiSettings.isZoomControlsEnabled = true
            getCurrentLocation()
        } else {
            // Without fine permission, the Dexter callbacks decide what happens next.
            givePermission()
        }

        // A tap clears all markers, including search markers, and makes the tapped point the pick.
        // As in getLastLocation, coordinates are stored only when reverse geocoding finds an
        // address, while the marker and camera move either way.
        googleMap.setOnMapClickListener {

            googleMap.clear()

            var resultMessage = "No known address"

            val geocoder = Geocoder(this, Locale.getDefault())

            try {
                val addresses = geocoder.getFromLocation(it.latitude, it.longitude, 1) ?: emptyList()
                if (addresses.isNotEmpty()) {
                    val addressLine: String = addresses[0].getAddressLine(0)
                    from_lat = it.latitude
                    from_lng = it.longitude
                    pincode = addresses[0].postalCode ?: ""
                    binding?.fromLocationTxt?.setText(addressLine)
                    resultMessage = addressLine
                }
            } catch (ex: IOException) {
                ex.printStackTrace()
            }

            googleMap.addMarker(
                MarkerOptions()
                    .position(LatLng(it.latitude, it.longitude))
                    .title("Current Location")
                    .snippet(resultMessage)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
            )

            var builder = CameraPosition.Builder()
                .target(LatLng(it.latitude, it.longitude)) //Centers the camera on the tapped point.
                .zoom(15f)                      //Sets the zoom
                .build()

            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(builder))
        }


    }

    fun next(view: View) {
        // Shows the maplay view from the binding.
        binding?.maplay?.visibility = View.VISIBLE
    }


    fun gotoBack(view: View) {
        onBackPressed()
    }

    /**
     * Sends the field text, pincode, flag, and the coordinates as strings; for example, a latitude
     * of 12.97 is sent as "12.97". The result code is 1, not RESULT_OK, so the caller has to test
     * for 1.
     */
    fun proceed(view: View) {
        try {
            val returnIntent = Intent()
            returnIntent.putExtra("addr", binding?.fromLocationTxt?.text.toString())
            returnIntent.putExtra("pincode", pincode)
            returnIntent.putExtra("lat", from_lat.toString())
            returnIntent.putExtra("lng", from_lng.toString())
            returnIntent.putExtra("flag", flag)
            setResult(1, returnIntent)
            finish()
        } catch (e:Exception){
            e.printStackTrace()
        }

    }

    override fun onBackPressed() {
        // Leaving this way calls no setResult, so the caller receives RESULT_CANCELED with no
        // data.
        super.onBackPressed()
        finish()
    }

}

// Stand-in for Google Maps (play-services-maps), whose map needs Google Play services that the test
// host lacks: a map that keeps its camera position and markers and calls the app's listeners.
// A tap on the fragment's view reaches the map-click listener as the point under the finger,
// reckoned from the camera's target and zoom (256 dp per 360 degrees at zoom 0, no Mercator
// stretch); the view itself draws nothing.
package com.google.android.gms.maps

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng

class SupportMapFragment : Fragment() {

    private val map = GoogleMap()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = View(inflater.context)
        view.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                val camera = map.cameraPosition
                val degreesPerPx = 360.0 / (256.0 * Math.pow(2.0, camera.zoom.toDouble())) / v.resources.displayMetrics.density
                map.click(LatLng(
                    camera.target.latitude - (event.y - v.height / 2f) * degreesPerPx,
                    camera.target.longitude + (event.x - v.width / 2f) * degreesPerPx
                ))
            }
            true
        }
        return view
    }

    /** The map is handed to callback on the main thread, after the current message. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }
}

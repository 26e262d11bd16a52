// STAND-IN for Google Play services' maps (a device service that Robolectric lacks): the map
// classes the app calls, and no more. The map fragment shows a plain view with the camera's
// coordinates; the map keeps its camera position, moveCamera moves it, and the camera listeners
// fire after a move (and once the map has loaded) as a real map's do.
package com.google.android.gms.maps

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}

class CameraUpdate internal constructor(val target: LatLng, val zoom: Float)

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng?, zoom: Float) = CameraUpdate(latLng!!, zoom)
}

class UiSettings {
    var allGesturesEnabled = true
        private set

    fun setAllGesturesEnabled(enabled: Boolean) {
        allGesturesEnabled = enabled
    }
}

class GoogleMap internal constructor(private val onCameraChanged: (CameraPosition) -> Unit) {
    fun interface OnCameraMoveStartedListener {
        fun onCameraMoveStarted(reason: Int)
    }

    fun interface OnCameraIdleListener {
        fun onCameraIdle()
    }

    private val handler = Handler(Looper.getMainLooper())
    private var moveStartedListener: OnCameraMoveStartedListener? = null
    private var idleListener: OnCameraIdleListener? = null

    val uiSettings = UiSettings()
    /**
     * Set here with no permission check, while the real GoogleMap throws a SecurityException when
     * location is turned on without a location permission granted.
     */
    var isMyLocationEnabled = false
    var mapStyle: MapStyleOptions? = null
        private set
    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f)
        private set

    /**
     * This stub stores the style and always returns true without reading its JSON, unlike the real
     * setMapStyle, which returns false when the style cannot be parsed.
     */
    fun setMapStyle(style: MapStyleOptions?): Boolean {
        mapStyle = style
        return true
    }

    fun setOnCameraMoveStartedListener(listener: OnCameraMoveStartedListener?) {
        moveStartedListener = listener
    }

    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) {
        idleListener = listener
    }

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = CameraPosition(update.target, update.zoom)
        onCameraChanged(cameraPosition)
        handler.post { moveStartedListener?.onCameraMoveStarted(REASON_DEVELOPER_ANIMATION) }
        settle()
    }

    internal fun settle() {
        handler.post { idleListener?.onCameraIdle() }
    }

    companion object {
        const val REASON_DEVELOPER_ANIMATION = 3
    }
}

class SupportMapFragment : Fragment() {
    private val pending = mutableListOf<OnMapReadyCallback>()
    private val map = GoogleMap { position -> (view as TextView?)?.text = describe(position) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            setBackgroundColor(Color.rgb(200, 230, 201))
            setTextColor(Color.BLACK)
            gravity = Gravity.CENTER
            text = describe(map.cameraPosition)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pending.forEach(::deliver)
        pending.clear()
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        if (view != null) deliver(callback) else pending.add(callback)
    }

    private fun deliver(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post {
            callback.onMapReady(map)
            map.settle()
        }
    }

    private fun describe(position: CameraPosition) = "Peta: ${position.target.latitude}, ${position.target.longitude}"
}

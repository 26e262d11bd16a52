/*
 * Lets the user choose a map position by panning the map under a fixed centre pin, and returns
 * that position to the caller. onCreate takes a starting point from the intent extras or, when
 * there are none, from the last GPS fix. Once the map is ready it centres the map there and
 * animates the pin as the camera moves. The camera idle listener records the settled target in
 * newPosition, and the select button sends that target back as JSON, or cancels when there is
 * none.
 */
package id.co.dorratia.views.common.location

import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import id.co.dorratia.R
import id.co.dorratia.data.model.response.BizSolutionServiceResponse
import kotlinx.android.synthetic.main.activity_location_picker.*

class LocationPickerActivity : AppCompatActivity(), OnMapReadyCallback {
    // Map target where the camera last settled. It stays null until the first idle callback, and
    // the select button treats null as a cancel.
    private var newPosition: LatLng? = null
    // Starting centre of the map, taken from the intent or the last GPS fix. When neither is
    // available it stays null and the camera is not moved.
    private var latitude: Double? = null
    private var longitude: Double? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_picker)
        toolbar_map!!.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24)
        toolbar_map!!.title = "Pilih lokasi"
        setSupportActionBar(toolbar_map)
        toolbar_map!!.setNavigationOnClickListener { view: View? -> finish() }
        val locationManager: LocationManager? =
            getSystemService(LOCATION_SERVICE) as LocationManager?
        val location: Location? = locationManager
            ?.getLastKnownLocation(LocationManager.GPS_PROVIDER)

        // Bundle.getDouble gives 0.0 for a missing key, so extras without these keys start the map
        // at 0,0.
        if (intent.extras != null) {
            latitude = intent.extras!!.getDouble("latitude")
            longitude = intent.extras!!.getDouble("longitude")

        }
        // The GPS fix is used only when no extras were passed, so coordinates from the caller take
        // priority.
        if(intent.extras==null && location!=null){
            latitude=location.latitude
            longitude=location.longitude
        }

        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map_view) as SupportMapFragment?

        mapFragment?.getMapAsync(this)

        (supportFragmentManager.findFragmentById(R.id.map_view) as SupportMapFragment)
            .getMapAsync(object : OnMapReadyCallback {
                override fun onMapReady(googleMap: GoogleMap) {
                    googleMap.isMyLocationEnabled = true
                    // The camera moves only when a latitude is known, and the zoom of 15f is
                    // applied in the same move.
                    latitude?.let { lat ->
                        val coordinate = longitude?.let { lng ->
                            LatLng(
                                lat,
                                lng
                            )
                        }

                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinate, 15f))
                    }
                    // Target right after the initial move, used below to tell whether the map has
                    // left its starting point.
                    val endTargetMarker = googleMap.cameraPosition.target
                    // Lift the marker while the map is being moved
                    googleMap.setOnCameraMoveStartedListener {
                        // The pin is raised 50 pixels and its shadow is padded by 10 on each side,
                        // so the pin looks lifted while the map is dragged.
                        findViewById<AppCompatImageView>(R.id.icon_marker).animate()
                            .translationY(-50f).start()
                        findViewById<AppCompatImageView>(R.id.icon_marker_shadow).animate()
                            .withStartAction {
                                findViewById<AppCompatImageView>(R.id.icon_marker_shadow).setPadding(
                                    10,
                                    10,
                                    10,
                                    10
                                )

                            }.start()

                    }
                    // Drop the marker back once the camera settles on a new position
                    googleMap.setOnCameraIdleListener {
                        // Every settle overwrites newPosition, even when the drop animation below
                        // is skipped.
                        newPosition = googleMap.cameraPosition.target
                        // The pin is dropped back only when the settled target differs from the
                        // start target recorded above.
                        if (newPosition != endTargetMarker) {

                            findViewById<AppCompatImageView>(R.id.icon_marker).animate()
                                .translationY(0f).start()
                            findViewById<AppCompatImageView>(R.id.icon_marker_shadow).animate()
                                .withStartAction {
                                    findViewById<AppCompatImageView>(R.id.icon_marker_shadow).setPadding(
                                        0,
                                        0,
                                        0,
                                        0
                                    )

                                }.start()
                        }


                    }
                }

            })

        btn_select_location.setOnClickListener {
            // Without a settled camera position the caller gets RESULT_CANCELED and no data.
            if(newPosition!=null){
                // Coordinates are stored as strings. For example, a target of -6.2, 106.8 becomes
                // latitude "-6.2" and longitude "106.8", which Gson then serialises under the key
                // json_location.
                val locationPickerResult= BizSolutionServiceResponse.LocationPickerResult(
                    latitude = newPosition?.latitude.toString(),
                    longitude = newPosition?.longitude.toString()
                )
                val intentResult=Intent().putExtras(Bundle().apply {
                    putString("json_location",Gson().toJson(locationPickerResult))
                })
                setResult(RESULT_OK,intentResult)
                finish()
            }else{
                setResult(RESULT_CANCELED)
                finish()
            }

        }



    }

    // A back press reports RESULT_CANCELED with no data.
    override fun onBackPressed() {
        super.onBackPressed()
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onMapReady(googleMap: GoogleMap) {

    }
}

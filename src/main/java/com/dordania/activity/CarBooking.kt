/*
 * Shows one car's details for an area and collects a pickup, a drop-off and the contact details,
 * then books the trip. Pickup and drop-off text come back from MapsActivity through
 * onActivityResult. Proceed checks the form, then getDistance asks the Google Directions service
 * for the route. populateFinalDialog shows the fare in a confirm dialog, and its submit button
 * calls bookCars, which goes to Home or Login depending on the server reply. The distance field
 * carries the route length from the directions reply to the booking request.
 */
package com.dordania.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.dordania.R
import com.dordania.adapter.SliderAdapter
import com.dordania.config.Constant
import com.dordania.config.UtilMethods
import com.dordania.databinding.CarBookDialogBinding
import com.dordania.helperclass.CustomProgressBar
import com.dordania.helperclass.GoogleMapsAPI
import com.dordania.helperclass.IGoogleAPI
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.Register.RegisterResponse
import com.dordania.utility.Util
import com.smarteist.autoimageslider.SliderAnimations
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.HttpURLConnection

class CarBooking : AppCompatActivity() {
    /**
     * One request code serves both location pickers, so the "flag" extra in the result tells
     * onActivityResult which field to fill.
     */
    private var REQCODE = 1
    private lateinit var binding: com.dordania.databinding.ActivityCarBookingBinding
    private lateinit var binding2: CarBookDialogBinding
    private lateinit var ctx: Context

    private var areastate = ""
    private var areaname = ""
    private var areaid = ""
    private var carid = ""
    private var carimg = ""
    private var carname = ""
    private var carseat = ""
    private var charge = ""
    /**
     * This default is overwritten in onCreate; populateFinalDialog later turns it into an integer
     * to multiply the distance.
     */
    private var per_km = "1"
    private var minimum_fare = ""
    private var long_desc = ""
    private var flag = ""

    private lateinit var dialogBuilder: AlertDialog
    var mService: IGoogleAPI? = null


    /**
     * Whole kilometres from the most recent directions reply, kept for bookCars. It stays 0 until
     * a reply is parsed.
     */
    var distance: Int = 0


    val progressBar = CustomProgressBar()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = com.dordania.databinding.ActivityCarBookingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this

        // A missing extra gives null, and Kotlin's toString on null gives the text "null", so
        // these fields are never null.
        areastate = intent.getStringExtra("tag").toString()
        areaname = intent.getStringExtra("name").toString()
        areaid = intent.getStringExtra("id").toString()
        carid = intent.getStringExtra("carid").toString()
        carimg = intent.getStringExtra("carimg").toString()
        carname = intent.getStringExtra("carname").toString()
        long_desc = intent.getStringExtra("long_desc").toString()
        carseat = intent.getStringExtra("carseat").toString()
        charge = intent.getStringExtra("charge").toString()
        per_km = intent.getStringExtra("per_km").toString()
        minimum_fare = intent.getStringExtra("minimum_fare").toString()

        // The title shows the seat count and the advance charge, for example "Sedan (4
        // Seater)\nAdvance : " followed by the currency string and the charge.
        binding.title.text = carname + " (" + carseat + " Seater)" + "\nAdvance : " + resources.getString(
            R.string.currency
        ) + charge
        binding.desc.text = long_desc
        binding.amount.text = resources.getString(R.string.currency) + " " + per_km + "\n/KM"


        // The image path from the extras is relative, so it is appended to the base URL. The grey
        // car drawable shows while the image loads and if loading fails.
        Glide.with(ctx).load(Uri.parse(Constant.mainBase_URL + carimg))
            .placeholder(R.drawable.cargrey).error(R.drawable.cargrey).into(binding.image)


        populateSlider()


        binding.back.setOnClickListener {
            onBackPressed()
        }

        binding.from.setOnClickListener {
            // "S" marks the pickup field and "D" the drop-off. MapsActivity receives the mark and
            // returns it, so the address lands in the right field.
            flag = "S"
            val intent = Intent(applicationContext, MapsActivity::class.java)
            intent.putExtra("flag", flag)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivityForResult(intent, REQCODE)
        }
        binding.to.setOnClickListener {
            flag = "D"
            val intent = Intent(applicationContext, MapsActivity::class.java)
            intent.putExtra("flag", flag)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivityForResult(intent, REQCODE)
        }

        binding.proceed.setOnClickListener {

            // The checks run in field order and stop at the first empty one, which gets focus and
            // an error message. No request is sent until all four fields are filled.
            if (binding.from.text.toString().isEmpty()) {
                binding.from.requestFocus()
                binding.from.error = resources.getString(R.string.from_loc_error)
                return@setOnClickListener
            }
            if (binding.to.text.toString().isEmpty()) {
                binding.to.requestFocus()
                binding.to.error = resources.getString(R.string.to_loc_error)
                return@setOnClickListener
            }
            if (binding.name.text.toString().isEmpty()) {
                binding.name.requestFocus()
                binding.name.error = resources.getString(R.string.contact_person_name_error)
                return@setOnClickListener
            }
            if (binding.number.text.toString().isEmpty()) {
                binding.number.requestFocus()
                binding.number.error = resources.getString(R.string.contact_person_mobile_error)
                return@setOnClickListener
            }

            if (Util().internet_check(ctx)) {
                // The progress bar is hidden in getDistance's callback, whether the call succeeds
                // or fails.
                progressBar.showProgress(ctx)
                val addr = binding.from.text.toString()
                val addrto = binding.to.text.toString()
                getDistance(addr, addrto)
            } else
                Util().showToast(ctx, resources.getString(R.string.check_internet))
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // resultCode is not checked, so a result with no data does nothing. String?.equals
            // returns false for a null flag, and neither field changes.
            if (requestCode == REQCODE) {
                if (data?.getStringExtra("flag").equals("D")) {
                    binding.to.setText(data?.getStringExtra("addr"))
                } else if (data?.getStringExtra("flag").equals("S")) {
                    binding.from.setText(data?.getStringExtra("addr"))
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun populateSlider() {
        try {
            val cv_list = java.util.ArrayList<String?>()

            // The slider is shown and auto-cycled only when the list has entries. Otherwise it is
            // set to GONE so it takes no space.
            if (!cv_list.isNullOrEmpty()) {
                val adapter = SliderAdapter(ctx, cv_list)
                binding.imageSlider.setSliderAdapter(adapter)
                binding.imageSlider.setAutoCycle(true)
                binding.imageSlider.startAutoCycle()
                binding.imageSlider.setSliderTransformAnimation(SliderAnimations.FADETRANSFORMATION)
                binding.imageSlider.visibility = View.VISIBLE
            } else {
                binding.imageSlider.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Receives the distance text for display and its numeric value for the fare. With value 12.5
     * and per_km "10", the fare reads 125.0. Any exception is printed and ends the method.
     */
    private fun populateFinalDialog(totalDistance: String, value: Double) {
        try {
            // A new dialog is built on each call, so each Proceed press shows its own dialog.
            dialogBuilder = AlertDialog.Builder(ctx).create()

            val screenHeight = (resources.displayMetrics.heightPixels * 0.5).toInt()
            dialogBuilder.window!!.setGravity(Gravity.CENTER)
            dialogBuilder.window?.setLayout(
                resources.displayMetrics.widthPixels,
                screenHeight
            )
            dialogBuilder.window!!.setLayout(MATCH_PARENT, MATCH_PARENT)
            binding2 = CarBookDialogBinding.inflate(LayoutInflater.from(ctx))
            val mView: View = binding2.root

            dialogBuilder.window?.setBackgroundDrawableResource(R.drawable.product_alert_corner_trans)
            dialogBuilder.setView(mView)
            dialogBuilder.setCancelable(true)
            dialogBuilder.show()

            // The pickup, drop-off, car and contact come from the main form, so the dialog repeats
            // what the user entered.
            binding2.from.text =
                resources.getString(R.string.pickup_loc) + " : " + binding.from.text
            binding2.to.text = resources.getString(R.string.drop_loc) + " : " + binding.to.text
            binding2.type.text =
                resources.getString(R.string.car_type) + " : " + carname + " , " + carseat + " Seater"
            binding2.distance.text =
                resources.getString(R.string.distance) + " : " + totalDistance
            // per_km must hold a whole number for toInt. The product is a Double, so the fare
            // keeps a decimal part, for example 125.0.
            binding2.fare.text =
                resources.getString(R.string.fare) + " : " + resources.getString(R.string.currency) + " " + (value.times(
                    per_km.toInt()
                ))
            binding2.advance.text =
                resources.getString(R.string.advance) + " : " + resources.getString(R.string.currency) + " " + charge


            binding2.submit.setOnClickListener {
                // The dialog closes before the booking request starts. The result of the request
                // then navigates away or shows a toast.
                dialogBuilder.dismiss()
                bookCars()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getDistance(mLocation: String, mDestination: String) {
        try {
            // The origin and destination text go into the query as typed. The API key comes from a
            // string resource.
            val path ="${Constant.GoogleMaps_URL}/maps/api/directions/json?mode=driving&transit_routing_preference=less_driving&origin=$mLocation&destination=$mDestination&key=" + resources.getString(R.string.google_direction_api)
            GoogleMapsAPI().getClient(Constant.GoogleMaps_URL)!!.create(IGoogleAPI::class.java)
                .getPath(path).enqueue(object : Callback<String> {
                    override fun onResponse(call: Call<String>, response: Response<String>) {
                        try {
                            progressBar.hideProgress()
                            // The code reads routes[0].legs[0].distance.text. An empty routes
                            // array or a missing key raises a JSONException, which is printed, and
                            // no dialog opens; the progress bar has already been hidden.
                            val result = JSONObject(response.body().toString())
                            val routes = result.getJSONArray("routes")
                            val curObj = routes.getJSONObject(0)
                            val legs = curObj.getJSONArray("legs")
                            val currentObj = legs.getJSONObject(0)
                            val distance = currentObj.getJSONObject("distance")
                            val value = distance.getString("text")
                            // Keep only the numeric part of the distance text
                            val price = value.replace("[^0-9\\\\.]".toRegex(), "").toDouble()
                            // toInt truncates, so 12.5 is stored as 12. That whole number is what
                            // bookCars sends.
                            this@CarBooking.distance = price.toInt()
                            populateFinalDialog(value, price)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure(call: Call<String>, t: Throwable) {
                        progressBar.hideProgress()
                        TODO("Not yet implemented")
                    }

                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // finish() runs after the default back handling and closes this activity.
        super.onBackPressed()
        finish()
    }

    //API
    private fun bookCars() {
        try {
            // Sends the token, area, car, the truncated distance, both addresses, the message and
            // the contact name and number. The reply arrives through one of the three callbacks
            // below.
            UtilMethods.bookCars(
                ctx, Util().getToken(ctx), areaid, carid,
                distance.toString(), binding.from.text.toString(),
                binding.to.text.toString(), binding.msg.text.toString(),
                binding.name.text.toString(), binding.number.text.toString(), object :
                    MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        when (code) {
                            // On HTTP 200 the server's message is always shown. The task moves to
                            // a cleared Home only when the response reports success; otherwise the
                            // user stays on this screen.
                            HttpURLConnection.HTTP_OK -> {
                                val response = Gson().fromJson(
                                    message,
                                    RegisterResponse::class.java
                                )
                                Util().showToast(
                                    applicationContext,
                                    response.message
                                )
                                if (response.success) {
                                    val intent =
                                        Intent(applicationContext, Home::class.java)
                                    intent.flags =
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    startActivity(intent)
                                    finish()
                                }
                            }

                            // For a 401, and for any other code that reaches success, saved
                            // preferences are removed and a fresh Login task replaces the current
                            // stack.
                            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                                Util().removePref(ctx)
                                val intent =
                                    Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }

                            else -> {
                                Util().removePref(ctx)
                                val intent =
                                    Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }

                    // A failure shows the message and opens Login without removing preferences.
                    override fun fail(from: String) {
                        Util().showToast(ctx, from)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }

                    override fun error(code: Int) {
                        when (code) {
                            // Only 400, 401 and 500 clear preferences and open Login. Any other
                            // error code leaves the user on this screen with no feedback.
                            HttpURLConnection.HTTP_BAD_REQUEST,
                            HttpURLConnection.HTTP_UNAUTHORIZED,
                            HttpURLConnection.HTTP_INTERNAL_ERROR,
                            -> {
                                Util().removePref(ctx)
                                val intent =
                                    Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}

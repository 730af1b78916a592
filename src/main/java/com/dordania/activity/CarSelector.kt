/*
 * Shows the cars offered for one area and opens the booking screen for the car the user taps.
 * onCreate reads the area extras and starts one fetch through UtilMethods.getCares. A successful
 * parsed response refills alist and binds it to a one-column CarsAdapter list. Logout paths go to
 * Login in a fresh task: a non-200 code in success, a fail callback, or error codes 400, 401 and
 * 500. All of them except fail also clear stored preferences.
 */
package com.dordania.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.dordania.R
import com.dordania.adapter.CarsAdapter
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityCarSelectorBinding
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.CarService.CarsData
import com.dordania.models.CarService.CarsResponse
import com.dordania.utility.Util

class CarSelector : AppCompatActivity() {
    private lateinit var binding: ActivityCarSelectorBinding
    private lateinit var ctx: Context

    /**
     * Reused on every fetch. It is cleared before it is refilled, and the adapter built below
     * holds this same list.
     */
    private val alist = ArrayList<CarsData>()
    /**
     * Filled in onCreate from the "tag", "name" and "id" extras. They are forwarded unchanged to
     * CarBooking when a car is picked.
     */
    private var areastate = ""
    private var areaname = ""
    private var areaid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCarSelectorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this

        // getStringExtra returns null for a missing extra, and Kotlin's toString on null gives the
        // text "null", so these fields are never null.
        areastate = intent.getStringExtra("tag").toString()
        areaname = intent.getStringExtra("name").toString()
        areaid = intent.getStringExtra("id").toString()

        binding.title.text = resources.getString(R.string.new_car_booking)
        binding.area.text = areaname
        binding.back.setOnClickListener { onBackPressed() }

        // Runs on each onCreate, so recreating the activity fetches the cars again.
        getCares()
    }

    /**
     * finish after super ends this screen even if the default back handling did not.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun getCares() {
        try {
            // Reads the "id" extra again instead of using areaid. It is the same value unless the
            // activity's intent is replaced.
            UtilMethods.getCares(ctx, intent.getStringExtra("id").toString(), object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when (code) {
                        200 -> {
                            val res = Gson().fromJson(message, CarsResponse::class.java)
                            // When success is false nothing changes, and the views stay as the
                            // layout defines them.
                            if (res.success)
                            {
                                if (alist.isNotEmpty())
                                    alist.clear()
                                // Null entries in data are skipped. For example, [car A, null, car
                                // B] leaves alist with two items.
                                for (k in res.data.indices) {
                                    res.data[k]?.let { alist.add(it) }
                                }
                                // These run whenever success is true, even for an empty data
                                // array. In that case the container shows but the list is never
                                // made visible or given an adapter.
                                binding.noRecordLayout.visibility = View.GONE
                                binding.container.visibility = View.VISIBLE
                                if (alist.size > 0) {
                                    // A span count of 1 makes the grid a single vertical column.
                                    val gridLayoutManager = GridLayoutManager(ctx, 1)
                                    binding.list.visibility = View.VISIBLE
                                    binding.list.layoutManager = gridLayoutManager
                                    // The click callback passes the tapped item's fields as
                                    // extras, together with the area extras, so CarBooking gets
                                    // both the area and the car.
                                    binding.list.adapter = CarsAdapter(ctx, alist,
                                        CarsAdapter.OnClickListener { map ->
                                        startActivity(
                                            Intent(ctx, CarBooking::class.java)
                                                .putExtra("tag", areastate)
                                                .putExtra("name", areaname)
                                                .putExtra("id", areaid)
                                                .putExtra("carid", map.id)
                                                .putExtra("carimg", map.img_preview)
                                                .putExtra("carname", map.car_name)
                                                .putExtra("carseat", map.car_seater)
                                                .putExtra("charge",map.charge)
                                                .putExtra("per_km",map.per_km)
                                                .putExtra("long_desc",map.long_desc)
                                                .putExtra("minimum_fare",map.minimum_fare)
                                        )
                                    })
                                }
                            }
                        }
                        // A 401 inside success clears stored preferences before going to Login.
                        401 -> {
                            Util().removePref(ctx)
                            val intent = Intent(this@CarSelector.applicationContext, Login::class.java)
                            // CLEAR_TASK together with NEW_TASK drops the existing back stack, so
                            // Login becomes the only screen and back cannot return here.
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                        else -> {
                            // Any other code that reaches success, such as 403, also logs out the
                            // same way.
                            Util().removePref(ctx)
                            val intent = Intent(this@CarSelector.applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }
                // Shows the failure message and goes to Login. Unlike the other logout paths, it
                // does not call removePref.
                override fun fail(from: String) {
                    Util().showToast(ctx, from)
                    val intent = Intent(applicationContext, Login::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    finish()
                }

                // Only 400, 401 and 500 log out. Any other error code leaves the screen as it is,
                // with no message.
                override fun error(code: Int) {
                    when (code) {
                        400, 401, 500 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                        else -> {

                        }
                    }
                }
            })
        } catch (e: Exception) {
            // Only exceptions thrown while the request call itself runs land here. They are
            // printed, and the screen stays unchanged.
            e.printStackTrace()
        }

    }

}

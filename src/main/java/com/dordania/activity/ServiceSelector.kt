/*
 * Shows a three-column grid of service types for the area passed in through the "tag", "name" and
 * "id" extras, and opens ServiceBooking for a chosen type. onCreate stores those extras, fills the
 * header and then calls getServicrs once. getServicrs hands the area id to UtilMethods.getServicrs
 * and handles the answer in an MCallBackResponse. A 200 reply is parsed with Gson into
 * ServiceTypeResponse and copied into alist, which backs ServiceTypeAdapter. Other status codes in
 * success, the fail callback and the error codes 400, 401 and 500 all restart the app at Login
 * with a fresh task.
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
import com.dordania.adapter.ServiceTypeAdapter
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityCarSelectorBinding
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.HomeService.ServiceTypeData
import com.dordania.models.HomeService.ServiceTypeResponse
import com.dordania.utility.Util

class ServiceSelector : AppCompatActivity() {
    private lateinit var binding: ActivityCarSelectorBinding
    private lateinit var ctx: Context
    /**
     * Backs the grid adapter. It is cleared and refilled on each successful 200 reply, so a reload
     * replaces the rows instead of appending duplicates.
     */
    private var alist = ArrayList<ServiceTypeData>()
    /**
     * These three area values are copied from the launching intent in onCreate and forwarded
     * unchanged to ServiceBooking. That screen therefore receives the same "tag", "name" and "id"
     * extras.
     */
    private var areastate = ""
    private var areaname = ""
    private var areaid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCarSelectorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this
        // Calling toString() on a missing extra gives the text "null", not a Kotlin null. These
        // fields are never null, but they can hold "null".
        areastate = intent.getStringExtra("tag").toString()
        areaname = intent.getStringExtra("name").toString()
        areaid = intent.getStringExtra("id").toString()
        binding.title.text = resources.getString(R.string.service_booking)
        binding.area.text = areaname
        binding.back.setOnClickListener {
            onBackPressed()
        }
        // The list is loaded once per creation. Nothing here reloads it on resume.
        getServicrs()
    }

    /**
     * The header back arrow also routes here, so both the arrow and the system back end this
     * activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun getServicrs() {
        try {
            // The area id is read again from the intent rather than from areaid, but it is the
            // same extra.
            UtilMethods.getServicrs(
                ctx,
                intent.getStringExtra("id").toString(),
                object :
                    MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        when (code) {
                            200 -> {
                                val obj: ServiceTypeResponse =
                                    Gson().fromJson(message, ServiceTypeResponse::class.java)
                                if (obj.success) {
                                    if (alist.isNotEmpty()) {
                                        alist.clear()
                                    }
                                    // The let skips null entries in obj.data, so alist can be
                                    // shorter than data. For example, three entries with one null
                                    // give a grid of two cells.
                                    for (i: Int in obj.data.indices) {
                                        obj.data[i]?.let { alist.add(it) }
                                    }
                                    binding.noRecordLayout.visibility = View.GONE
                                    binding.container.visibility = View.VISIBLE
                                    // A fresh GridLayoutManager with three columns and a fresh
                                    // adapter are created on every load, replacing any earlier
                                    // ones.
                                    if (alist.size > 0) {
                                        val layoutManager2 =
                                            GridLayoutManager(ctx, 3)
                                        binding.list.visibility =
                                            View.VISIBLE
                                        binding.list.layoutManager =
                                            layoutManager2
                                        // A tap opens booking only when the type's serviceprovider
                                        // value is greater than 0. Otherwise a no-provider toast
                                        // is shown and the user stays on this screen.
                                        binding.list.adapter =
                                            ServiceTypeAdapter(ctx, alist, ServiceTypeAdapter.OnClickListener { map ->
                                                if (map.serviceprovider.toInt()>0){
                                                    // Besides the three area extras, the chosen type's
                                                    // id, preview image and name are passed on.
                                                    startActivity(
                                                        Intent(ctx, ServiceBooking::class.java)
                                                            .putExtra("tag", areastate)
                                                            .putExtra("name", areaname)
                                                            .putExtra("id", areaid)
                                                            .putExtra(
                                                                "servicetypeid",
                                                                map.id
                                                            )
                                                            .putExtra(
                                                                "serviceimg",
                                                                map.img_preview
                                                            )
                                                            .putExtra(
                                                                "servicename",
                                                                map.name
                                                            )
                                                    )
                                                }else {
                                                    Util().showToast(
                                                        applicationContext,
                                                        resources.getString(R.string.no_service_provider)
                                                    )
                                                }
                                            })
                                    }
                                }
                            }
                            // A 401 clears stored preferences and opens Login. CLEAR_TASK together
                            // with NEW_TASK empties the back stack, so Back cannot return here.
                            401 -> {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                            else -> {
                                // Any other status code that arrives through success gets the same
                                // handling as 401.
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }

                    // A failure shows its text as a toast and goes to Login. Unlike the other
                    // paths, it leaves stored preferences in place.
                    override fun fail(from: String) {
                        Util().showToast(ctx, from)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finish()
                    }

                    // Only 400, 401 and 500 reset preferences and go to Login. Any other code
                    // leaves the screen unchanged.
                    override fun error(code: Int) {
                        when (code) {
                            400, 401, 500 -> {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                            else -> {
                                // Unknown Error
                            }
                        }
                    }
                })
        } catch (e: Exception) {
            // An exception thrown while making the call is only printed. The screen stays as it
            // was.
            e.printStackTrace()
        }
    }
}

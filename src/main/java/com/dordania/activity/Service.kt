/*
 * Shows a grid of services and sends each tap to a follow-up screen. On creation it inflates its
 * view binding, wires the back button, then picks a column count from the device's screen size
 * class. Only after that does it request the service list through UtilMethods.getServices. The
 * success callback parses the JSON reply with Gson, rebuilds the shared servicesList2 and attaches
 * a ServiceAdapter whose click listener picks the next activity by comparing the item's tag with
 * string resources. Failures that signal lost authentication clear stored preferences and restart
 * at Login as a fresh task.
 */
package com.dordania.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.dordania.R
import com.dordania.adapter.ServiceAdapter
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityServiceBinding
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.DashboardServiceModel
import com.dordania.models.ServiceResponse
import com.dordania.utility.Util

/**
 * Acts as its own click listener, so onClick receives every registered view and tells them apart
 * by comparing against binding fields.
 */
class Service : AppCompatActivity(),View.OnClickListener {
    private lateinit var binding:ActivityServiceBinding
    /**
     * Holds the entries shown in the grid and is passed to each adapter as it is built. Both fill
     * paths clear it first, so a repeated load replaces entries instead of appending duplicates.
     */
    private val servicesList2 = ArrayList<DashboardServiceModel>()
    /**
     * Reused holder that is reassigned to a fresh model for each entry before it is added. Because
     * it is lateinit, reading it before the first fill throws.
     */
    private lateinit var services: DashboardServiceModel
    /**
     * Column count for the grid. It starts at 3 and is overwritten by getScreenSize, so a device
     * with a large screen layout gets 4 columns and an xlarge one gets 6.
     */
    private var size=3
    /**
     * Points at this activity and serves as the Context for the helper calls, intents and adapters
     * below.
     */
    private lateinit var ctx:Context
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServiceBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        // Must be assigned before getScreenSize runs, because the load it triggers passes ctx to
        // the helper and the adapter.
        ctx = this

        binding.back.setOnClickListener(this)

        // The service request starts from here, so each call to onCreate issues a new request.
        getScreenSize()
    }

    // Picks the grid column count from the screen size class, then loads the services
    private fun getScreenSize() {
        try {
            val screenLayout: Int =resources.configuration.screenLayout
            // Masking keeps only the size bits of screenLayout. An undefined or unrecognised size
            // class falls back to 3 columns.
            size = when (screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
                Configuration.SCREENLAYOUT_SIZE_SMALL -> 2
                Configuration.SCREENLAYOUT_SIZE_NORMAL -> 3
                Configuration.SCREENLAYOUT_SIZE_LARGE -> 4
                Configuration.SCREENLAYOUT_SIZE_XLARGE -> 6
                else -> 3
            }
            // Loads only after size is set, since the grid manager built on success reads it.
            getServices()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onClick(view: View?) {
        // The view parameter is nullable; a null never equals binding.back, so nothing happens in
        // that case.
        if (view == binding.back) {
            onBackPressed()
        }
    }
   override fun onBackPressed() {
        super.onBackPressed()
    }

    private fun getServices() {
        try {
            UtilMethods.getServices(
                ctx,
                object : MCallBackResponse {
                    override fun success(`from`: String, objects: String, statusCode: Int) {
                        val page = Gson().fromJson(objects, ServiceResponse::class.java)
                        // Needs both HTTP 200 and the body's success flag. Otherwise the list and
                        // grid are left exactly as they were.
                        if (statusCode == 200 && page.success) {
                            servicesList2.clear()
                            for (i in 0 until page.data.count()) {
                                services = DashboardServiceModel()
                                // The server's label becomes the tag that later decides where a
                                // tap leads, and service_image becomes the image.
                                services.id=page.data[i].id.toString()
                                services.name=page.data[i].name.toString()
                                services.image=page.data[i].service_image.toString()
                                services.tag=page.data[i].label.toString()
                                // Every server entry gets the same bill_payment detail text,
                                // whatever the response contains.
                                services.detail=resources.getString(R.string.bill_payment)

                                servicesList2.add(services)
                            }

                            val gridLayoutManager=GridLayoutManager(ctx,size)
                            binding.list.visibility=View.VISIBLE
                            binding.list.layoutManager=gridLayoutManager
                            // A new adapter is attached on each successful response. The lambda
                            // parameter shadows the services field, so inside it refers to the
                            // tapped item.
                            binding.list.adapter=ServiceAdapter(
                                ctx, servicesList2,"D",
                                ServiceAdapter.OnClickListener { services ->
                                    if (services.tag.equals(resources.getString(R.string.prepaid),true)) {
                                        startActivity(Intent(ctx,RechargeScreenOldFormet::class.java).putExtra("tag",services.tag).putExtra("name",services.name))
                                    } else if (services.tag.equals(resources.getString(R.string.dth_tag),true)) {
                                        startActivity(Intent(ctx,RechargeScreenOldFormet::class.java).putExtra("tag",services.tag).putExtra("name",services.name))
                                    } else if (services.tag.equals(resources.getString(R.string.new_fastag_register),true)) {
                                        // The fastag registration screen is started with no
                                        // extras.
                                        startActivity(Intent(ctx, NewFastagRegister::class.java))
                                    } else if (services.tag.equals(resources.getString(R.string.loan_application),true) || services.tag.equals(resources.getString(R.string.new_insurence_register),true)) {
                                        // Loan application and insurance registration show a toast
                                        // instead of navigating.
                                        Util().showToast(ctx,"NO Operator Found")
                                    } else {
                                        // Any tag not matched above goes to OperatorList with its
                                        // tag, name and type "B".
                                        startActivity(Intent(ctx,OperatorList::class.java).putExtra("tag",services.tag).putExtra("name",services.name).putExtra("type","B"))
                                    }

                                })
                        }
                    }

                    override fun fail(`from`: String) {
                        // Only a message containing "authentication failed", in any letter case,
                        // triggers logout; other failure messages are ignored.
                        if (from.toString().contains("authentication failed",true)){
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext,Login::class.java)
                            // CLEAR_TASK combined with NEW_TASK makes Login the root of a new task
                            // and removes the existing activities. finish() then closes this
                            // screen as well.
                            intent.flags=(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    or Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                            finish()
                        }
                    }

                    override fun error(statusCode: Int) {
                        // Status codes 400, 401 and 500 all log the user out the same way, and any
                        // other code does nothing.
                        if (statusCode==400 || statusCode==401 || statusCode==500){
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext,Login::class.java)
                            intent.flags=(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    or Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                            finish()
                        }
                    }

                })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    // Fixed list of bill-payment services shown without the server response
    private fun populateServices() {
        try {
            // Clears the list first so this fixed set replaces whatever the list held before.
            servicesList2.clear()
            services = DashboardServiceModel()
            services.id="2"
            services.name=resources.getString(R.string.postpaid)
            services.image=resources.getString(R.string.postpaid_icon)
            services.tag=resources.getString(R.string.postpaid)
            services.detail=resources.getString(R.string.bill_payment)

            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id="4"
            services.name=resources.getString(R.string.electricity)
            services.image=resources.getString(R.string.electric_icon)
            services.tag=resources.getString(R.string.electricity)
            services.detail=resources.getString(R.string.bill_payment)

            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id="9"
            services.name=resources.getString(R.string.lpg_gas)
            services.image=resources.getString(R.string.lpg_gas_icon)
            // LPG and piped gas share the gas tag, so both send the same tag to OperatorList and
            // differ only in the name extra.
            services.tag=resources.getString(R.string.gas)
            services.detail=resources.getString(R.string.bill_payment)

            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id="11"
            services.name=resources.getString(R.string.piped_gas)
            services.image=resources.getString(R.string.gas_icon)
            services.tag=resources.getString(R.string.gas)
            services.detail=resources.getString(R.string.bill_payment)


            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id="11"
            services.name=resources.getString(R.string.insurence)
            services.image=resources.getString(R.string.insurence_icon)
            services.tag=resources.getString(R.string.insurence)
            services.detail=resources.getString(R.string.bill_payment)

            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id="11"
            services.name=resources.getString(R.string.credit_card)
            services.image=resources.getString(R.string.credit_icon)
            services.tag=resources.getString(R.string.credit_card)
            services.detail=resources.getString(R.string.bill_payment)

            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id="11"
            services.name=resources.getString(R.string.education)
            services.image=resources.getString(R.string.education_icon)
            services.tag=resources.getString(R.string.education)
            services.detail=resources.getString(R.string.bill_payment)

            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id="11"
            services.name=resources.getString(R.string.brodband)
            services.image=resources.getString(R.string.brodband_icon)
            services.tag=resources.getString(R.string.brodband)
            services.detail=resources.getString(R.string.bill_payment)

            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id="11"
            services.name=resources.getString(R.string.landline)
            services.image=resources.getString(R.string.landline_icon)
            services.tag=resources.getString(R.string.landline)
            services.detail=resources.getString(R.string.bill_payment)

            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id="11"
            services.name=resources.getString(R.string.water)
            services.image=resources.getString(R.string.water_icon)
            services.tag=resources.getString(R.string.water)
            services.detail=resources.getString(R.string.bill_payment)

            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id="11"
            services.name=resources.getString(R.string.cable)
            services.image=resources.getString(R.string.cable_icon)
            services.tag=resources.getString(R.string.cable)
            services.detail=resources.getString(R.string.bill_payment)

            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id="11"
            services.name=resources.getString(R.string.municipality)
            services.image=resources.getString(R.string.municipality_icon)
            services.tag=resources.getString(R.string.municipality)
            services.detail=resources.getString(R.string.bill_payment)

            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id="11"
            services.name=resources.getString(R.string.loan)
            services.image=resources.getString(R.string.loan_icon)
            services.tag=resources.getString(R.string.loan)
            services.detail=resources.getString(R.string.bill_payment)

            servicesList2.add(services)


            val gridLayoutManager = GridLayoutManager(ctx, size)
            binding.list.visibility = View.VISIBLE
            binding.list.layoutManager = gridLayoutManager
            // Uses mode "S", and every tap goes straight to OperatorList with type "B", with no
            // routing by tag as in the server-driven path.
            binding.list.adapter = ServiceAdapter(ctx, servicesList2,
                "S",
                ServiceAdapter.OnClickListener { services ->
                    startActivity(Intent(ctx, OperatorList::class.java).putExtra("tag",services.tag).putExtra("name",services.name).putExtra("type","B"))
                })

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}

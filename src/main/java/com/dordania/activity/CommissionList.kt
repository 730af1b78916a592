/*
 * Shows the commission rates for each bill-payment service. `getServices` loads the service list
 * from the API and immediately requests commissions for the first service. Tapping a service
 * reloads the commissions for that service's tag. `alist` holds the commissions of the service
 * being shown, and the search box narrows them into `templist`. `populateLists` always rebuilds
 * the lower list from one of those two lists. Authentication failures while loading services clear
 * stored preferences and restart at `Login` in a fresh task.
 */
package com.dordania.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.dordania.R
import com.dordania.adapter.CommissionAdapter
import com.dordania.adapter.ServiceAdapter
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityCommissionlistBinding
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.Commission.CommissionData
import com.dordania.models.Commission.CommissionResponse
import com.dordania.models.DashboardServiceModel
import com.dordania.models.ServiceResponse
import com.dordania.utility.Util

class CommissionList : AppCompatActivity() {
    /**
     * View binding for the commission layout, inflated once in `onCreate` before any other method
     * touches the views.
     */
    private lateinit var binding: ActivityCommissionlistBinding
    private lateinit var ctx: Context
    /**
     * Scratch holder reassigned to a new `DashboardServiceModel` for every entry that is built;
     * only the copies added to `servicesList2` matter after each loop.
     */
    private lateinit var services: DashboardServiceModel
    /**
     * Rows for the upper service list, filled by either `getServices` or `populateServices`; both
     * clear it first, so a reload replaces rather than appends.
     */
    private var servicesList2: ArrayList<DashboardServiceModel> = ArrayList()
    /**
     * Every commission entry of the currently selected service, as last received; the search
     * filter reads from it but never changes it.
     */
    private var alist: ArrayList<CommissionData> = ArrayList()
    /**
     * Reused result list for the search filter, cleared and refilled on each qualifying keystroke
     * and handed straight to the adapter.
     */
    private var templist: ArrayList<CommissionData> = ArrayList()
    private var deftag=""
    /**
     * The search listener is attached before `getServices` runs, so the first commission load
     * already passes through the same display path the filter uses.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommissionlistBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx=this

        binding.back.setOnClickListener { v: View? -> onBackPressed() }

        // Filtering happens after each edit, over the in-memory `alist` only; no request is made
        // while typing.
        binding.operatorsearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Filtering only starts at three characters. With `alist` holding "North Power"
                // and "South Gas", typing "pow" shows only "North Power". Typing "po" leaves
                // whatever is currently shown untouched, and deleting everything restores the full
                // `alist`.
                if (s.isNotEmpty() && s.length > 2) {
                    templist.clear()
                    for (i in 0 until alist.size) {
                        // Case-insensitive substring match; an entry whose `operatorname` is null
                        // gives null here, which fails the `== true` test, so that entry is left
                        // out.
                        if (alist[i].operatorname?.contains(s.toString(), true) == true) {
                            templist.add(alist[i])
                        }
                    }
                    populateLists(templist)
                } else if (s.isEmpty()) {
                    populateLists(alist)
                }
            }
        })

        // The network requests start here, and everything else on screen is filled from their
        // callbacks.
        getServices()
    }

    /**
     * Requests the service catalogue and, on a successful 200 response, builds the service rows,
     * sets the title and loads the first service's commissions. The response body is parsed with
     * Gson before the status code is checked.
     */
    private fun getServices() {
        try {

            UtilMethods.getServices(ctx, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    val serviceResponse = Gson().fromJson(message, ServiceResponse::class.java)
                    if (code == 200) {
                        if (serviceResponse.success) {
                            servicesList2.clear()
                            // Each API entry becomes one row: `label` becomes the row's `tag`,
                            // which is later sent as the commission type. Every row gets the same
                            // bill-payment detail text.
                            for (i in 0 until serviceResponse.data.size){
                                services = DashboardServiceModel()
                                services.id = serviceResponse.data[i].id.toString()
                                services.name = serviceResponse.data[i].name.toString()
                                services.image = serviceResponse.data[i].service_image.toString()
                                services.tag = serviceResponse.data[i].label.toString()
                                services.detail = resources.getString(R.string.bill_payment)
                                servicesList2.add(services)

                            }
                            // The title is taken from the first entry, whose commissions are
                            // loaded first; the prepaid text is used only when no entry came back.
                            binding.title.text = resources.getString(R.string.commission)+" - "+(servicesList2.firstOrNull()?.name ?: resources.getString(R.string.prepaid))
                            // Guards the `data[0]` access; with an empty catalogue no commission
                            // request is made and the lower list stays as it was.
                            if (serviceResponse.data.isNotEmpty()) {
                                getCommissionList(serviceResponse.data[0].label.toString())
                            }

                            val gridLayoutManager = GridLayoutManager(ctx, 1)
                            binding.list.visibility = View.VISIBLE
                            binding.list.layoutManager = gridLayoutManager
                            // The adapter is given the same `servicesList2` object that was just
                            // filled.
                            binding.list.adapter = ServiceAdapter(ctx, servicesList2, "D",
                                ServiceAdapter.OnClickListener { map ->
                                    binding.title.text = resources.getString(R.string.commission)+" - "+map.name
                                    // Assigning text to the search field fires the `TextWatcher`;
                                    // since the text is empty it redisplays the previous service's
                                    // `alist` until the new request below answers.
                                    binding.operatorsearch.text = Editable.Factory.getInstance().newEditable("")
                                    getCommissionList(map.tag)

                                }
                            )
                        }
                    }
                }

                override fun fail(from: String) {
                    // Only a failure message containing "authentication failed", ignoring case,
                    // forces a logout; any other failure is ignored and the screen stays as it is.
                    if (from!!.contains("authentication failed", ignoreCase = true)
                    ) {
                        Util().removePref(ctx)
                        // `NEW_TASK | CLEAR_TASK` discards the existing back stack, so Back from
                        // `Login` cannot return to this screen.
                        startActivity(
                            Intent(
                                applicationContext,
                                Login::class.java
                            ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        )
                        finish()
                    }

                }

                override fun error(code: Int) {
                    // Status 400, 401 or 500 from the service request is handled as a lost session
                    // and sends the user to `Login`; any other code is ignored.
                    if (code == 400 || code == 401 || code == 500) {
                        Util().removePref(ctx)
                        startActivity(
                            Intent(
                                applicationContext,
                                Login::class.java
                            ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        )
                        finish()
                    }

                }

            })

        } catch (e: java.lang.Exception) {
            // Only exceptions thrown while starting the request are caught here.
            e.printStackTrace()
        }
    }

    // Builds a fixed service list locally instead of loading it from the API
    private fun populateServices() {

        // The rows are hard-coded from string resources in display order, starting with prepaid,
        // so the first commission load below matches the first row. Several rows share the same
        // `tag` value, and tapping any of them requests the same commission type.
        try {
            servicesList2.clear()
            services = DashboardServiceModel()
            services.id = "1"
            services.name = resources.getString(R.string.prepaid)
            services.image = resources.getString(R.string.prepaid_icon)
            services.tag = resources.getString(R.string.prepaid)
            services.detail = ""
            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id = "3"
            services.name = resources.getString(R.string.dth)
            services.image = resources.getString(R.string.dth_icon)
            services.tag = resources.getString(R.string.dth_tag)
            services.detail = ""
            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id = "5"
            services.name = resources.getString(R.string.googleplay)
            services.image = resources.getString(R.string.googleplay_icon)
            services.tag = resources.getString(R.string.googleplay_tag)
            services.detail = ""
            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id = "6"
            services.name = resources.getString(R.string.fastag)
            services.image = resources.getString(R.string.fastag_icon)
            services.tag = resources.getString(R.string.fastag)
            services.detail = ""
            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id = "2"
            services.name = resources.getString(R.string.postpaid)
            services.image = resources.getString(R.string.postpaid_icon)
            services.tag = resources.getString(R.string.postpaid)
            services.detail = ""
            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id = "4"
            services.name = resources.getString(R.string.electricity)
            services.image = resources.getString(R.string.electric_icon)
            services.tag = resources.getString(R.string.electricity)
            services.detail = ""
            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id = "9"
            services.name = resources.getString(R.string.lpg_gas)
            services.image = resources.getString(R.string.lpg_gas_icon)
            services.tag = resources.getString(R.string.gas)
            services.detail = ""
            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id = "11"
            services.name = resources.getString(R.string.piped_gas)
            services.image = resources.getString(R.string.gas_icon)
            services.tag = resources.getString(R.string.gas)
            services.detail = ""
            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id = "11"
            services.name = resources.getString(R.string.insurence)
            services.image = resources.getString(R.string.insurence_icon)
            services.tag = resources.getString(R.string.insurence)
            services.detail = ""
            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id = "11"
            services.name = resources.getString(R.string.credit_card)
            services.image = resources.getString(R.string.credit_icon)
            services.tag = resources.getString(R.string.credit_card)
            services.detail = ""
            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id = "11"
            services.name = resources.getString(R.string.education)
            services.image = resources.getString(R.string.education_icon)
            services.tag = resources.getString(R.string.education)
            services.detail = ""
            servicesList2.add(services)


            services = DashboardServiceModel()
            services.id = "11"
            services.name = resources.getString(R.string.brodband)
            services.image = resources.getString(R.string.brodband_icon)
            services.tag = resources.getString(R.string.brodband)
            services.detail = ""
            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id = "11"
            services.name = resources.getString(R.string.landline)
            services.image = resources.getString(R.string.landline_icon)
            services.tag = resources.getString(R.string.landline)
            services.detail = ""
            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id = "11"
            services.name = resources.getString(R.string.water)
            services.image = resources.getString(R.string.water_icon)
            services.tag = resources.getString(R.string.water)
            services.detail = ""
            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id = "11"
            services.name = resources.getString(R.string.cable)
            services.image = resources.getString(R.string.cable_icon)
            services.tag = resources.getString(R.string.cable)
            services.detail = ""
            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id = "11"
            services.name = resources.getString(R.string.municipality)
            services.image = resources.getString(R.string.municipality_icon)
            services.tag = resources.getString(R.string.municipality)
            services.detail = ""
            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id = "11"
            services.name = resources.getString(R.string.loan)
            services.image = resources.getString(R.string.loan_icon)
            services.tag = resources.getString(R.string.loan)
            services.detail = ""
            servicesList2.add(services)

            // Unlike `getServices`, the title and the first request here use the prepaid string
            // directly rather than reading the first row.
            binding.title.text = resources.getString(R.string.commission)+" - "+resources.getString(R.string.prepaid)

            getCommissionList(resources.getString(R.string.prepaid))

            val gridLayoutManager = GridLayoutManager(ctx, 1)
            binding.list.visibility = View.VISIBLE
            binding.list.layoutManager = gridLayoutManager
            // Same click handling as in `getServices`; the two builders differ only in where the
            // rows come from and in the mode string passed to `ServiceAdapter`.
            binding.list.adapter = ServiceAdapter(ctx, servicesList2, "S",
                ServiceAdapter.OnClickListener { map ->
                    binding.title.text = resources.getString(R.string.commission)+" - "+map.name
                    binding.operatorsearch.text = Editable.Factory.getInstance().newEditable("")
                    getCommissionList(map.tag)

                }
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Loads commissions for one service tag, using the stored token, and always finishes by
     * redrawing through `populateLists` unless a success callback arrives with a code other than
     * 200. In that case `alist` and the display keep their previous contents.
     */
    private fun getCommissionList(type: String) {
        try {
            UtilMethods.commissionList(ctx, Util().getToken(ctx), type, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    if (code == 200) {
                        // Parsing happens only after the 200 check, unlike `getServices`.
                        val commissionResponse = Gson().fromJson(message, CommissionResponse::class.java)

                        // alist is cleared before the success flag is checked, so an unsuccessful
                        // response leaves it empty. The adapter is rebuilt in either case.
                        alist.clear()
                        if (commissionResponse.success) {
                            for (i in 0 until commissionResponse.data.size){
                                val data = commissionResponse.data[i]
                                alist.add(data)
                            }
                        }
                        // Shows the whole list even if the search box still holds text; selecting
                        // a service clears the box first, so the two normally agree.
                        populateLists(alist)


                    }
                }

                // Failures while loading commissions empty the list, so entries of the previously
                // selected service do not stay on screen.
                override fun fail(from: String) {
                    alist.clear()
                    populateLists(alist)
                }

                override fun error(code: Int) {
                    alist.clear()
                    populateLists(alist)
                }

            })

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds the lower list each time with a new layout manager and a new adapter over the given
     * list, rather than notifying an existing adapter. Callers pass either `alist` or `templist`.
     */
    private fun populateLists(dataList: ArrayList<CommissionData>) {
        try {
            binding.datalist.visibility = View.VISIBLE
            binding.datalist.layoutManager = GridLayoutManager(ctx, 1)
            // The row click handler is empty, so tapping a commission entry has no effect.
            binding.datalist.adapter = CommissionAdapter(ctx,dataList,
                CommissionAdapter.OnClickListener { map ->

                }
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

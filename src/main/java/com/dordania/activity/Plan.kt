/*
 * Shows the recharge plans for one mobile number and operator, and lets the user pick a plan or
 * type an amount before moving on to RechargeConfirm. onCreate reads the number and operator
 * details from the launching intent and starts getPlan. On a successful response, getPlan turns
 * the response's header array into one TabModel per name, and each TabModel carries the full
 * response text. createTabLayout installs the selection listener before adding the tabs, so the
 * automatic selection of the first tab already fills the list. Authentication or server failures
 * clear the saved preferences and restart at Login with the task cleared.
 */
package com.dordania.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.dordania.R
import com.dordania.adapter.PlanDetailsAdapter
import com.dordania.config.Constant
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityPlanBinding
import com.dordania.helperclass.MyGlide
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.Recharge.PlanModel
import com.dordania.models.Recharge.PrepaidMobilePlanResponse
import com.dordania.models.Recharge.TabModel
import com.dordania.utility.Util
import org.json.JSONArray
import org.json.JSONObject

class Plan : AppCompatActivity(), View.OnClickListener {
    private var binding: ActivityPlanBinding? = null

    /**
     * These are filled from intent extras in onCreate; a missing extra becomes the literal string
     * "null", because Kotlin's toString on a null String? returns "null".
     */
    private var number: String = ""
    private var opcode: String = ""
    private var operator: String = ""
    private var mplan: String = ""
    private var circlecode: String = ""
    private var operatorimage: String = ""
    private var tag: String = ""
    private var mofus: String = ""

    private var ctx: Context? = null
    private var globalobject: JSONObject? = null
    /**
     * pm is reused as scratch storage: every parsed plan gets a fresh PlanModel assigned here
     * before it is added to planlist.
     */
    private lateinit var pm: PlanModel
    private var planlist: ArrayList<PlanModel>? = null
    private lateinit var tm: TabModel
    /**
     * The order must match the tabs added in setDynamicFragmentToTabLayout, because a tab's
     * position is used directly as the index into this list.
     */
    private var tabname: ArrayList<TabModel>? = null
    private var headpos: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPlanBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        ctx = this
        binding!!.back.setOnClickListener(this)
        binding!!.amountProceed.setOnClickListener(this)

        // getStringExtra returns null for an absent key, so for example a missing "tag" is passed
        // on as the four-character text "null", not as an empty string.
        number = intent.getStringExtra("number").toString()
        opcode = intent.getStringExtra("opcode").toString()
        operator = intent.getStringExtra("operator").toString()
        mplan = intent.getStringExtra("mplan").toString()
        operatorimage = intent.getStringExtra("operatorimage").toString()
        tag = intent.getStringExtra("tag").toString()
        mofus = intent.getStringExtra("mofus").toString()


        // operatorimage is a relative path from the caller, so it is joined onto the base URL
        // before Glide loads it.
        MyGlide.with(ctx!!, Uri.parse(Constant.mainBase_URL + operatorimage), binding!!.opimg)
        binding!!.operator.text = operator
        binding!!.number.text = number

        // The request is asynchronous, so the tabs and the list stay empty until getPlan's
        // callback arrives.
        getPlan()


    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding releases the inflated view tree once the activity is destroyed.
        if (binding != null) {
            binding = null
        }
    }


    private fun <T> Iterator<T>.iterate(): Iterable<T> {
        return Iterable { this }
    }


    /**
     * The listener rebuilds planlist from scratch on every tab selection by re-parsing the JSON
     * stored in the selected TabModel; nothing parsed earlier is cached between tabs.
     */
    private fun createTabLayout() {
        // This try covers only the setup, including the selection fired when the first tab is
        // added; later selections by the user run outside it.
        try {
            binding!!.tabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

                override fun onTabSelected(tab: TabLayout.Tab) {

                    // Each TabModel's data is the whole server response, so every selection parses
                    // it again and walks data.body down to either the tab's own object or
                    // body.plan.
                    val jsonObject = JSONObject(tabname!![tab.position].data)

                    // The "roffer" tab keeps its offers under "records" or "RDATA" instead of the "plan" arrays
                    if (tabname!![tab.position].name.toString().equals("roffer", true)) {
                        planlist = ArrayList()
                        // "records" is checked first, so if both keys exist, "RDATA" is ignored;
                        // if neither exists, the list is shown empty and the no-record layout is
                        // hidden.
                        if (jsonObject.getJSONObject("data").getJSONObject("body").getJSONObject(tabname!![tab.position].name).has("records")) {
                            for (i in 0 until jsonObject.getJSONObject("data").getJSONObject("body").getJSONObject(tabname!![tab.position].name).getJSONArray("records").length()) {
                                pm = PlanModel()
                                pm.rs = jsonObject.getJSONObject("data").getJSONObject("body").getJSONObject(tabname!![tab.position].name).getJSONArray("records").getJSONObject(i).getString("rs")
                                pm.validity = jsonObject.getJSONObject("data").getJSONObject("body").getJSONObject(tabname!![tab.position].name).getJSONArray("records").getJSONObject(i).getString("validity")
                                pm.desc = jsonObject.getJSONObject("data").getJSONObject("body").getJSONObject(tabname!![tab.position].name).getJSONArray("records").getJSONObject(i).getString("desc")
                                // Plans carry no type here, so it is set to blank rather than left
                                // at whatever PlanModel defaults to.
                                pm.type = ""

                                planlist!!.add(pm)
                            }
                        } else if (jsonObject.getJSONObject("data").getJSONObject("body").getJSONObject(tabname!![tab.position].name).has("RDATA")) {
                            for (i in 0 until jsonObject.getJSONObject("data").getJSONObject("body").getJSONObject(tabname!![tab.position].name).getJSONArray("RDATA").length()) {
                                pm = PlanModel()
                                pm.rs = jsonObject.getJSONObject("data").getJSONObject("body").getJSONObject(tabname!![tab.position].name).getJSONArray("RDATA").getJSONObject(i).getString("rs")
                                pm.validity = jsonObject.getJSONObject("data").getJSONObject("body").getJSONObject(tabname!![tab.position].name).getJSONArray("RDATA").getJSONObject(i).getString("validity")
                                pm.desc = jsonObject.getJSONObject("data").getJSONObject("body").getJSONObject(tabname!![tab.position].name).getJSONArray("RDATA").getJSONObject(i).getString("desc")
                                pm.type = ""

                                planlist!!.add(pm)
                            }
                        }
                        binding!!.list.apply {
                            layoutManager = GridLayoutManager(ctx, 1)
                            adapter = PlanDetailsAdapter(ctx!!, planlist!!, PlanDetailsAdapter.OnClickListener {
                                startActivity(Intent(ctx, RechargeConfirm::class.java)
                                    .putExtra("number", number)
                                    .putExtra("opcode", opcode)
                                    .putExtra("operator", operator)
                                    .putExtra("operatorimage", operatorimage)
                                    .putExtra("amount", it.rs)
                                    .putExtra("validity", it.validity)
                                    .putExtra("desc", it.desc)
                                    .putExtra("tag", this@Plan.tag)
                                )
                            })

                            visibility = View.VISIBLE
                            binding!!.noRecordLayout.visibility = View.GONE
                        }

                    } else {
                        // org.json's getString turns a JSON null into the string "null", so a tab
                        // whose plan entry is null shows the no-record layout instead of a list.
                        if (jsonObject.getJSONObject("data").getJSONObject("body").getJSONObject("plan").getString(tabname!![tab.position].name).equals("null")) {
                            binding!!.list.visibility = View.GONE
                            binding!!.noRecordLayout.visibility = View.VISIBLE
                        } else {
                            planlist = ArrayList()

                            // Here the entry under body.plan keyed by the raw tab name must be an
                            // array of objects, each holding "rs", "validity" and "desc".
                            for (i in 0 until jsonObject.getJSONObject("data").getJSONObject("body").getJSONObject("plan").getJSONArray(tabname!![tab.position].name).length()) {
                                pm = PlanModel()
                                pm.rs = jsonObject.getJSONObject("data").getJSONObject("body").getJSONObject("plan").getJSONArray(tabname!![tab.position].name).getJSONObject(i).getString("rs")
                                pm.validity = jsonObject.getJSONObject("data").getJSONObject("body").getJSONObject("plan").getJSONArray(tabname!![tab.position].name).getJSONObject(i).getString("validity")
                                pm.desc = jsonObject.getJSONObject("data").getJSONObject("body").getJSONObject("plan").getJSONArray(tabname!![tab.position].name).getJSONObject(i).getString("desc")
                                pm.type = ""

                                planlist!!.add(pm)
                            }
                            binding!!.list.apply {
                                layoutManager = GridLayoutManager(ctx, 1)
                                adapter = PlanDetailsAdapter(ctx!!, planlist!!, PlanDetailsAdapter.OnClickListener {
                                    startActivity(Intent(ctx, RechargeConfirm::class.java)
                                        .putExtra("number", number)
                                        .putExtra("opcode", opcode)
                                        .putExtra("operator", operator)
                                        .putExtra("operatorimage", operatorimage)
                                        .putExtra("amount", it.rs)
                                        .putExtra("validity", it.validity)
                                        .putExtra("desc", it.desc)
                                        .putExtra("tag", this@Plan.tag)
                                    )
                                })

                                visibility = View.VISIBLE
                                binding!!.noRecordLayout.visibility = View.GONE
                            }

                        }

                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {

                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
            // Tabs are added only after the listener is set; adding the first tab selects it, and
            // that selection triggers the listener so the list is populated without any tap.
            setDynamicFragmentToTabLayout()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setDynamicFragmentToTabLayout() {
        for (i in tabname!!) {
            // Only the label has underscores replaced, for example "special_offer" is shown as
            // "special offer"; tabname keeps the raw name, which is still used as the JSON key.
            binding!!.tabLayout.addTab(binding!!.tabLayout.newTab().setText(i.name.toString().replace("_"," ")))
        }
    }


    private fun getPlan() {
        try {
            // The request sends the operator code, tag, stored token and number; every outcome is
            // reported through the MCallBackResponse methods below.
            UtilMethods.planList(ctx!!, opcode, tag, Util().getToken(ctx!!), number, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when (code) {
                        200 -> {
                            // Gson is used here only to read the success flag; the tab names and
                            // plans are read from the same string with org.json.
                            val response = Gson().fromJson(message, PrepaidMobilePlanResponse::class.java)
                            if (response.success) {
                                tabname = ArrayList()
                                val jsonObject = JSONObject(message)
                                Util().showLog(jsonObject.getJSONObject("data").getString("header"))
                                // The header is read as a string and parsed again as an array, so
                                // for example a header of ["topup","roffer"] yields two tabs named
                                // "topup" and "roffer".
                                val myarray = JSONArray(jsonObject.getJSONObject("data").getString("header"))
                                for (x in 0 until myarray.length()) {
                                    tm = TabModel()
                                    tm.name = myarray.get(x).toString()
                                    // Every tab stores the same full message; the tab's name is
                                    // what later selects its slice of the response.
                                    tm.data = message
                                    tabname!!.add(tm)
                                }

                                // When success is false, no tabs are built and the screen keeps
                                // only the operator header and the manual amount entry.
                                createTabLayout()
                            }
                        }
                        // A 401, and any status other than 200 through the else branch below, is
                        // treated as a lost session: preferences are wiped and Login is opened.
                        401 -> {
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            // NEW_TASK together with CLEAR_TASK empties the back stack, so Back
                            // from Login cannot return to this screen.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                        else -> {
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                // The failure text is always shown as a toast; only text containing
                // "authentication failed", in any letter case, also forces a logout.
                override fun fail(from: String) {
                    Util().showToast(ctx, from)
                    if (from.toString().contains("authentication failed", true)) {
                        Util().removePref(ctx!!)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }
                }

                override fun error(code: Int) {
                    when (code) {
                        // Only these three codes log the user out; any other error code is ignored
                        // with no message.
                        400, 401, 500 -> {
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            })

        } catch (e: Exception) {
            // This catches only exceptions thrown while starting the request, not those thrown
            // later inside the callbacks.
            e.printStackTrace()
        }
    }


    override fun onClick(view: View?) {
        // The clicked view is matched against the bound views themselves, so only back and
        // amountProceed react.
        when (view) {
            binding!!.back -> {
                onBackPressed()
            }
            binding!!.amountProceed -> {
                // Only an empty field is rejected; the error text comes from
                // R.string.amount_error.
                if (binding!!.amount.text.toString().length == 0) {
                    binding!!.amount.requestFocus()
                    binding!!.amount.error = resources.getString(R.string.amount_error)
                } else {
                    // The connectivity check runs only on this manual-amount path; opening a plan
                    // from the list does not check the connection.
                    if (Util().internet_check(ctx!!)) {
                        // No plan was chosen, so "-" is sent for validity and desc while the typed
                        // amount is passed through unchanged.
                        startActivity(Intent(ctx, RechargeConfirm::class.java)
                            .putExtra("number", number)
                            .putExtra("opcode", opcode)
                            .putExtra("operator", operator)
                            .putExtra("operatorimage", operatorimage)
                            .putExtra("amount", binding!!.amount.text.toString())
                            .putExtra("validity", "-")
                            .putExtra("desc", "-")
                            .putExtra("tag", tag)
                        )
                    } else {
                        Util().showToast(ctx, resources.getString(R.string.check_internet))
                    }
                }
            }
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}

/*
 * Fetches recharge plans for the operator and number passed in by the caller, shows them under one
 * tab per category, and hands the chosen plan's amount back as the activity result. onCreate reads
 * the extras and fills the header views, then getPlan requests the plan list. A successful reply
 * supplies the tab names in data.header. createTabLayout registers the selection listener before
 * adding the tabs, so selecting the first tab builds its list. Every tab keeps the whole raw
 * response, and each selection re-parses it and finds its category by tab name, with separate JSON
 * layouts for DTH, for the roffer tab and for all other tabs. Authentication failures clear stored
 * preferences and restart at Login as a new task.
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
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityPlanOldFormetBinding
import com.dordania.helperclass.MyGlide
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.Recharge.PlanModel
import com.dordania.models.Recharge.PrepaidMobilePlanResponse
import com.dordania.models.Recharge.TabModel
import com.dordania.utility.Util
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * Callers read the amount extra, which is the tapped row's rs as stored; DTH amounts have their
 * rupee sign removed before being stored.
 */
class PlanOldFormet : AppCompatActivity(), View.OnClickListener  {

    private lateinit var ctx: Context
    /**
     * Nullable so onDestroy can release it; every use asserts non-null with !!.
     */
    private var binding: ActivityPlanOldFormetBinding? = null
    private var opcode = ""
    private var mplan = ""
    private var operatorimage = ""
    private var operator = ""
    private var circlecode = ""
    private var number = ""
    /**
     * Sent to planList as the plan type, and compared with R.string.dth_tag, ignoring case, to
     * pick the DTH parsing path in onTabSelected.
     */
    private var tag = ""
    private var mofus = ""
    private var headpos = 0
    private var globalobject: JSONObject? = null

    /**
     * Holds one entry per name in the response header, in header order; its index matches the
     * TabLayout position that onTabSelected uses to look it up.
     */
    private lateinit var tabname: ArrayList<TabModel>
    private lateinit var tm: TabModel
    /**
     * Replaced with a fresh list on every tab selection, so rows never carry over between tabs; pm
     * is created anew for each row before being added.
     */
    private lateinit var planlist: ArrayList<PlanModel>
    private lateinit var pm: PlanModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlanOldFormetBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        ctx = this

        binding!!.back.setOnClickListener(this)

        // Calling toString on a missing extra gives the text "null" rather than a Kotlin null, so
        // these fields are never null.
        number =
            intent.getStringExtra("number").toString()

        opcode =
            intent.getStringExtra("opcode").toString()

        operator =
            intent.getStringExtra("operator").toString()

        mplan = intent.getStringExtra("mplan").toString()

        operatorimage =
            intent.getStringExtra("operatorimage").toString()

        tag = intent.getStringExtra("tag").toString()
        mofus = intent.getStringExtra("mofus").toString()

        // Only a DTH tag is lowercased, which changes the value sent to planList; the later DTH
        // checks still ignore case, so the branch choice is unaffected.
        if (tag.equals(resources.getString(R.string.dth_tag), ignoreCase = true)) {
            tag = tag.lowercase()
        }

        MyGlide.with(
            ctx,
            Uri.parse(operatorimage),
            binding!!.opimg,
        )

        binding!!.operator.text = operator

        binding!!.number.text = number

        // The plan request starts only after the header views are filled; the tabs and the list
        // appear later, from its callback.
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

        if (binding != null) {
            binding = null
        }
    }

    private fun <T> iterate(i: Iterator<T>): Iterable<T> {
        return Iterable { i }
    }

    private fun createTabLayout() {

        try {
            // The listener must be registered before setDynamicFragmentToTabLayout adds tabs,
            // because TabLayout selects the first tab added to an empty layout, and that selection
            // is what builds the initial list.
            binding!!.tabLayout.setOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {

                    // The tab's data holds the full response text, so the same document is parsed
                    // again on every selection and the category is found by the tab's name; a
                    // missing key or wrong type throws JSONException.
                    val obj = JSONObject(tabname[tab.position].data)

                    if (tag.equals(
                            resources.getString(R.string.dth_tag),
                            ignoreCase = true,
                        )
                    ) {

                        // The DTH layout is data.body.plan.<tab name in upper case>, an array of
                        // packs, each with a childbody array of price options.
                        planlist = ArrayList()

                        // Each pack adds one row per childbody entry, so a pack with an empty
                        // childbody adds nothing; Locale.ROOT upper-casing means a tab named
                        // "basic" reads the array under "BASIC".
                        for (i in 0 until obj.getJSONObject("data").getJSONObject("body").getJSONObject("plan").getJSONArray(tabname[tab.position].name.toString().uppercase(
                            Locale.ROOT)).length()) {
                            for (j in 0 until obj.getJSONObject("data").getJSONObject("body").getJSONObject("plan").getJSONArray(tabname[tab.position].name.toString().uppercase(
                                Locale.ROOT)).getJSONObject(i).getJSONArray("childbody").length()) {

                                pm = PlanModel()
                                // For a pack {name "Gold", desc "HD", childbody [{amount "₹300",
                                // month "1 Month"}, {amount "₹850", month "3 Months"}]} this
                                // yields two rows, rs "300" and "850", both with desc "Gold HD".
                                pm.rs = obj.getJSONObject("data").getJSONObject("body").getJSONObject("plan").getJSONArray(tabname[tab.position].name.toString().uppercase(
                                    Locale.ROOT)).getJSONObject(i).getJSONArray("childbody").getJSONObject(j).getString("amount").replace("₹", "")
                                pm.validity = obj.getJSONObject("data").getJSONObject("body").getJSONObject("plan").getJSONArray(tabname[tab.position].name.toString().uppercase(
                                    Locale.ROOT)).getJSONObject(i).getJSONArray("childbody").getJSONObject(j).getString("month")
                                pm.desc = obj.getJSONObject("data").getJSONObject("body").getJSONObject("plan").getJSONArray(tabname[tab.position].name.toString().uppercase(
                                    Locale.ROOT)).getJSONObject(i).getString("name") +  " " + obj.getJSONObject("data").getJSONObject("body").getJSONObject("plan").getJSONArray(tabname[tab.position].name.toString().uppercase(
                                    Locale.ROOT)).getJSONObject(i).getString("desc")
                                pm.type = ""

                                planlist.add(pm)
                            }
                        }

                        // The no-record layout replaces the list when no pack had any price
                        // option, including when the category array is empty.
                        if (planlist.size > 0) {

                            val mLayoutManager = GridLayoutManager(ctx, 1)
                            binding!!.list.visibility = View.VISIBLE
                            binding!!.noRecordLayout.visibility = View.GONE
                            binding!!.list.layoutManager = mLayoutManager
                            // A one-span GridLayoutManager lays the rows out as a single column;
                            // tapping a row sets RESULT_OK and closes the screen.
                            binding!!.list.adapter = PlanDetailsAdapter(ctx, planlist,
                                PlanDetailsAdapter.OnClickListener { map ->
                                    run {

                                        val intent = Intent()
                                        // The chosen plan's amount is returned to the caller.
                                        intent.putExtra("amount", map.rs)
                                        setResult(RESULT_OK, intent)
                                        finish()
                                    }
                                })
                        } else {

                            binding!!.list.visibility = View.GONE
                            binding!!.noRecordLayout.visibility = View.VISIBLE
                        }
                    } else {

                        // The roffer tab reads data.body.<tab name> directly, using the name as
                        // written, neither upper-cased nor under plan.
                        if (tabname[tab.position].name.toString().equals("roffer", ignoreCase = true)) {

                            planlist = ArrayList()

                            // The records array is tried first, and RDATA only when records is
                            // absent; if neither key exists, the list stays empty.
                            if (obj.getJSONObject("data").getJSONObject("body").getJSONObject(tabname[tab.position].name).has("records")) {
                                for (i in 0 until obj.getJSONObject("data").getJSONObject("body").getJSONObject(tabname[tab.position].name).getJSONArray("records").length()) {

                                    pm = PlanModel()
                                    pm.rs = obj.getJSONObject("data").getJSONObject("body").getJSONObject(tabname[tab.position].name).getJSONArray("records").getJSONObject(i).getString("rs")
                                    pm.validity = obj.getJSONObject("data").getJSONObject("body").getJSONObject(tabname[tab.position].name).getJSONArray("records").getJSONObject(i).getString("validity")
                                    pm.desc = obj.getJSONObject("data").getJSONObject("body").getJSONObject(tabname[tab.position].name).getJSONArray("records").getJSONObject(i).getString("desc")
                                    pm.type = ""

                                    planlist.add(pm)
                                }
                            } else {

                                if (obj.getJSONObject("data").getJSONObject("body").getJSONObject(tabname[tab.position].name).has("RDATA")) {
                                    for (i in 0 until obj.getJSONObject("data").getJSONObject("body").getJSONObject(tabname[tab.position].name).getJSONArray("RDATA").length()) {

                                        pm = PlanModel()
                                        pm.rs = obj.getJSONObject("data").getJSONObject("body").getJSONObject(tabname[tab.position].name).getJSONArray("RDATA").getJSONObject(i).getString("rs")
                                        pm.validity = obj.getJSONObject("data").getJSONObject("body").getJSONObject(tabname[tab.position].name).getJSONArray("RDATA").getJSONObject(i).getString("validity")
                                        pm.desc = obj.getJSONObject("data").getJSONObject("body").getJSONObject(tabname[tab.position].name).getJSONArray("RDATA").getJSONObject(i).getString("desc")
                                        pm.type = ""

                                        planlist.add(pm)
                                    }
                                }
                            }

                            val mLayoutManager = GridLayoutManager(ctx, 1)
                            binding!!.list.visibility = View.VISIBLE
                            binding!!.noRecordLayout.visibility = View.GONE
                            binding!!.list.layoutManager = mLayoutManager
                            binding!!.list.adapter = PlanDetailsAdapter(ctx, planlist,
                                PlanDetailsAdapter.OnClickListener { map ->
                                    run {

                                        val intent = Intent()
                                        intent.putExtra("amount", map.rs)
                                        setResult(RESULT_OK, intent)
                                        finish()
                                    }
                                })
                        } else {

                            // For Android's JSONObject, getString turns a JSON null into the text
                            // "null", so a category sent as null shows the no-record layout;
                            // otherwise the value is read as an array of rows below.
                            if (obj.getJSONObject("data").getJSONObject("body").getJSONObject("plan").getString(tabname[tab.position].name).equals("null")) {

                                binding!!.list.visibility = View.GONE
                                binding!!.noRecordLayout.visibility = View.VISIBLE
                            } else {

                                planlist = ArrayList()

                                // Other tabs read data.body.plan.<tab name> with the name as
                                // written, and each element supplies rs, validity and desc.
                                for (i in 0 until obj.getJSONObject("data").getJSONObject("body").getJSONObject("plan").getJSONArray(tabname[tab.position].name)
                                    .length()) {

                                    pm = PlanModel()
                                    pm.rs = obj.getJSONObject("data").getJSONObject("body").getJSONObject("plan").getJSONArray(tabname[tab.position].name).getJSONObject(i).getString("rs")
                                    pm.validity = obj.getJSONObject("data").getJSONObject("body").getJSONObject("plan").getJSONArray(tabname[tab.position].name).getJSONObject(i).getString("validity")
                                    pm.desc = obj.getJSONObject("data").getJSONObject("body").getJSONObject("plan").getJSONArray(tabname[tab.position].name).getJSONObject(i).getString("desc")
                                    pm.type = ""

                                    planlist.add(pm)
                                }

                                val mLayoutManager = GridLayoutManager(ctx, 1)
                                binding!!.list.visibility = View.VISIBLE
                                binding!!.noRecordLayout.visibility = View.GONE
                                binding!!.list.layoutManager = mLayoutManager
                                binding!!.list.adapter = PlanDetailsAdapter(ctx, planlist,
                                    PlanDetailsAdapter.OnClickListener { map ->
                                        run {

                                            val intent = Intent()
                                            intent.putExtra("amount", map.rs)
                                            setResult(RESULT_OK, intent)
                                            finish()
                                        }
                                    })
                            }
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })

            // Tabs are added inside this try, so an exception thrown while building the first
            // tab's list, which addTab triggers, is caught here and only logged.
            setDynamicFragmentToTabLayout()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setDynamicFragmentToTabLayout() {
        for (i in tabname.indices) {

            // The displayed title swaps underscores for spaces, so "FULL_TT" shows as "FULL TT",
            // while tabname keeps the original name for the JSON lookup.
            binding!!.tabLayout.addTab(
                binding!!.tabLayout.newTab()
                    .setText(tabname[i].name.toString().replace("_", " ")),
            )
        }
    }

    private fun getPlan() {
        try {

            // The callback runs later, so everything after a code-200 reply happens there and not
            // when this call returns.
            UtilMethods.planList(
                ctx,
                opcode,
                tag,
                Util().getToken(ctx),
                number,
                object : MCallBackResponse {

                    override fun success(from: String, message: String, code: Int) {
                        if (code == 200) {

                            // Gson is used here only to read the success flag; when it is false,
                            // nothing is built and the screen shows no tabs.
                            val model = Gson().fromJson(message, PrepaidMobilePlanResponse::class.java)
                            if (model.success) {

                                tabname = ArrayList()

                                val obj = JSONObject(message)
                                Util().showLog(obj.getJSONObject("data").getString("header"))
                                // data.header is a string that holds JSON array text, so
                                // "[\"TOPUP\",\"roffer\"]" gives two tabs in that order, each
                                // TabModel storing the whole message.
                                val contentfiletrue = JSONArray(obj.getJSONObject("data").getString("header"))
                                for (i in 0 until contentfiletrue.length()) {

                                    tm = TabModel()
                                    tm.name = contentfiletrue[i].toString()
                                    tm.data = message
                                    tabname.add(tm)
                                }

                                // Called after tabname is filled, because the tab listener indexes
                                // into it as soon as the first tab is added.
                                createTabLayout()
                            }
                        } else if (code == 401) {

                            // Any code other than 200, whether 401 or another value, clears stored
                            // preferences and opens Login as a fresh task, so back navigation
                            // cannot return here.
                            Util().removePref(ctx)

                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        } else {

                            Util().removePref(ctx)

                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }

                    override fun fail(from: String) {
                        Util().showToast(ctx, from)

                        // The toast always appears; only a message containing "authentication
                        // failed", in any letter case, also logs the user out.
                        if (from.toString().contains("authentication failed", ignoreCase = true)) {

                            Util().removePref(ctx)

                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }

                        return
                    }

                    override fun error(code: Int) {

                        when (code) {
                            // A 500 reopens RechargeScreenOldFormet with the current tag and the
                            // name extra read from intent, then closes this screen.
                            500 -> {

                                Util().showToast(ctx, "Invalid Data")

                                startActivity(Intent(
                                    ctx,
                                    RechargeScreenOldFormet::class.java,
                                ).putExtra("tag", tag)
                                    .putExtra("name", intent.getStringExtra("name").toString()))
                                finish()
                                return
                            }
                            // Codes 400 and 401 log out in the same way as a non-200 success code,
                            // while any other code is ignored and the screen stays as it is.
                            400,
                            401,
                            -> {

                                Util().removePref(ctx)

                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                                return
                            }
                            else -> {
                                return
                            }
                        }
                    }
                },
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(view: View?) {
        // The on-screen back arrow goes through onBackPressed, so it ends the screen the same way
        // as the system back key.
        if (view == binding!!.back) {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(RESULT_CANCELED, Intent())
        finish()
    }
}

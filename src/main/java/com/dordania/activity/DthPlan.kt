/*
 * Shows DTH recharge plans for the operator and number passed in the launching intent, and returns
 * the price of the plan the user picks. getPlan asks UtilMethods.planList for the plans; on a
 * successful 200 reply, each entry of data.header becomes a TabModel that also carries the whole
 * raw reply. createTabLayout then registers the tab listener and adds one tab per TabModel.
 * Choosing a tab parses that tab's part of data.body.plan into PlanModel rows, and tapping a row
 * sends its rs back as the "result" extra with RESULT_OK. Login-type errors clear preferences and
 * restart at Login in a fresh task.
 */
package com.dordania.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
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

class DthPlan : AppCompatActivity() , View.OnClickListener {

    private var ctx : Context? = null
    private var binding : ActivityPlanBinding? = null
    private var opcode: String = ""
    private var operator: String = ""
    private var number: String = ""
    private lateinit var pm: PlanModel
    /**
     * Rebuilt from scratch each time a tab is selected, so it only ever holds the current tab's
     * plans.
     */
    private var planlist: ArrayList<PlanModel>? = null
    private var headpos = 0
    private lateinit var tm: TabModel
    /**
     * One entry per data.header item, kept in the same order as the tabs, so a tab's position
     * indexes into this list.
     */
    private var tabname: ArrayList<TabModel>? = null
    private var globalobject: JSONObject? = null
    private var mplan: String = ""
    private var circlecode: String = ""
    private var operatorimage: String = ""
    private var tag: String = ""
    private var mofus: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlanBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this@DthPlan

        binding!!.back.setOnClickListener(this)

        // A missing extra gives a null String?, and toString() on it yields the text "null" rather
        // than throwing.
        operator = intent.getStringExtra("operator").toString()
        opcode = intent.getStringExtra("opcode").toString()
        number = intent.getStringExtra("number").toString()
        operatorimage = intent.getStringExtra("operatorimage").toString()
        binding!!.amountLayout.visibility = View.GONE
        // The logo address is the base URL with the operatorimage path appended to it.
        MyGlide.with(ctx, Uri.parse(Constant.mainBase_URL + operatorimage), binding!!.opimg as ImageView)
        binding!!.operator.text = operator
        binding!!.number.text = number
        // The request is asynchronous, so tabs and plans appear only once the callback runs.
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
        if(binding != null) {
            // Drops the view binding so the destroyed activity's views are no longer referenced
            // from here.
            binding = null
        }
    }

    // Lets an iterator be used directly in a for loop
    private fun <T> Iterator<T>.iterate() : Iterable<T> = Iterable { this }

    /**
     * The listener is registered before any tab is added because TabLayout selects the first tab
     * added, which fires onTabSelected and loads the first tab's plans without a tap.
     */
    private fun createTabLayout() {
        try {
            binding!!.tabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Each TabModel stores the entire reply, so the JSON is parsed again on every
                    // selection and the tab's name picks the key under data.body.plan.
                    val o = JSONObject(tabname!![tab.position].data)
                    // org.json's getString turns a JSON null into the text "null", so a tab with
                    // no plans shows the empty layout.
                    if(o.getJSONObject("data").getJSONObject("body").getJSONObject("plan").getString(tabname!![tab.position].name).equals("null")) {
                        binding!!.list.visibility = View.GONE
                        binding!!.noRecordLayout.visibility = View.VISIBLE
                    } else {
                        planlist = ArrayList()
                        // For an empty array the range is 0..-1, so no rows are built and an empty
                        // list is shown.
                        for(i in 0..o.getJSONObject("data").getJSONObject("body").getJSONObject("plan").getJSONArray(tabname!![tab.position].name).length() - 1) {
                            // A new PlanModel is needed for each row, because reusing the shared
                            // pm would make every list entry point to the same object.
                            pm = PlanModel()
                            // Each key of rs is taken as the validity and its value as the price,
                            // for example {"28 days":"250"} gives validity "28 days" and rs "250".
                            // If rs has several keys, only the last pair the iterator yields is
                            // kept.
                            for(j in o.getJSONObject("data").getJSONObject("body").getJSONObject("plan").getJSONArray(tabname!![tab.position].name).getJSONObject(i).getJSONObject("rs").keys().iterate()) {
                                pm.validity = j
                                pm.rs = o.getJSONObject("data").getJSONObject("body").getJSONObject("plan").getJSONArray(tabname!![tab.position].name).getJSONObject(i).getJSONObject("rs").getString(j)
                            }
                            pm.desc = o.getJSONObject("data").getJSONObject("body").getJSONObject("plan").getJSONArray(tabname!![tab.position].name).getJSONObject(i).getString("desc")
                            pm.type = ""
                            planlist!!.add(pm)
                        }

                        val manager = GridLayoutManager(ctx, 1)
                        binding!!.list.visibility = View.VISIBLE
                        binding!!.noRecordLayout.visibility = View.GONE
                        binding!!.list.layoutManager = manager
                        binding!!.list.adapter = PlanDetailsAdapter(ctx!!, planlist!!, PlanDetailsAdapter.OnClickListener{
                            val intent = Intent()
                            intent.putExtra("result", it.rs)
                            setResult(RESULT_OK, intent)
                            finish()
                        })
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
            setDynamicFragmentToTabLayout()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setDynamicFragmentToTabLayout() {
        for (i in tabname!!.indices) {
            // Only the label has underscores turned into spaces, e.g. "Top_Up" is shown as "Top
            // Up". The raw name stays in tabname for the JSON lookup.
            binding!!.tabLayout.addTab(binding!!.tabLayout.newTab().setText(tabname!![i].name.toString().replace("_", " ")))
        }
    }

    private fun getPlan() {
        try{
            // Sends the "dth" plan type, the operator code, the stored token and the subscriber
            // number.
            UtilMethods.planList(ctx!!, opcode, "dth", Util().getToken(ctx!!), number, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when(code) {
                        200 -> {
                            // Gson is used only to read the success flag; the header and plan data
                            // are read again from the raw JSON.
                            val ppmr = Gson().fromJson(message, PrepaidMobilePlanResponse::class.java)
                            if(ppmr.success) {
                                tabname = ArrayList()
                                val x = JSONObject(message)
                                // getString gives the header's JSON text even when it is stored as
                                // an array, and that text is then parsed as a JSONArray.
                                val a = JSONArray(x.getJSONObject("data").getString("header"))

                                for(i in 0..a.length() - 1) {
                                    tm = TabModel()
                                    tm.name = a.get(i).toString()
                                    tm.data = message
                                    tabname!!.add(tm)
                                }

                                createTabLayout()
                            }
                        }
                        // These codes and every other non-200 code all clear the saved preferences
                        // and send the user to Login.
                        400, 401, 500 -> {
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            // NEW_TASK together with CLEAR_TASK empties the back stack, so Back
                            // cannot return to this screen.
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

                // Every failure message is shown as a toast, but only one containing
                // "authentication failed" (in any case) logs the user out.
                override fun fail(from: String) {
                    Util().showToast(ctx, from)
                    if (from.toString().contains("authentication failed", ignoreCase = true)) {
                        Util().removePref(ctx!!)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }
                }

                override fun error(code: Int) {
                    when(code) {
                        // Only these three codes redirect to Login; other error codes are ignored
                        // and the screen stays empty.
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
            e.printStackTrace()
        }
    }

    override fun onClick(v: View?) {
        // Compares the clicked view with the binding's back view, so this only works while the
        // binding is still set.
        when(v) {
            binding!!.back -> {
                onBackPressed()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Reports RESULT_CANCELED so the caller gets no plan amount when the user leaves without
        // choosing.
        setResult(RESULT_CANCELED)
    }
}

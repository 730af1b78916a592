/*
 * Shows a searchable list of operators fetched from UtilMethods.getOperator for the mode passed in
 * the "tag" extra. The full server list is kept in alist. Typing more than two characters fills
 * templist with case-insensitive name matches, and clearing the field shows alist again.
 * populateData rebuilds the RecyclerView with a new OperatorAdapter each time. A tap opens
 * DthScreen1 or BBPSScreen1 depending on the "type" extra, passing the chosen operator's fields.
 * Non-200 replies and listed error codes clear preferences and return to Login.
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
import com.google.gson.Gson
import com.dordania.adapter.OperatorAdapter
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityOperatorListBinding
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.Recharge.OpData
import com.dordania.models.Recharge.OperatorResponse
import com.dordania.utility.Util

class OperatorList : AppCompatActivity(), View.OnClickListener {
    private var binding: ActivityOperatorListBinding? = null
    private var ctx: Context? = null
    /**
     * Holds the "tag" extra, copied into mode and sent to the server to choose which operators are
     * listed.
     */
    private var tag: String = ""
    private var name: String = ""
    /**
     * Compared with "R" in populateData to pick the next screen.
     */
    private var type: String = ""
    private var mode: String = ""
    /**
     * The full list from the last successful fetch; search results are copied from here and never
     * stored back into it.
     */
    private var alist: ArrayList<OpData> = ArrayList()
    /**
     * Reused for every search and cleared before each filter pass, so results never pile up
     * between keystrokes.
     */
    private var templist: ArrayList<OpData> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOperatorListBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this

        // toString() turns a missing extra into the text "null", so these fields are never null.
        tag = intent.getStringExtra("tag").toString()
        name = intent.getStringExtra("name").toString()
        type = intent.getStringExtra("type").toString()

        binding!!.title.text = name
        mode = tag

        binding!!.back.setOnClickListener(this)
        binding!!.operatorsearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {

                // Filters only from the third character on. At one or two characters, whatever
                // list was last shown stays, so "ai" keeps the previous results while "air"
                // filters.
                if (editable!!.length > 2) {
                    templist.clear()
                    for (i in 0 until alist.size) {
                        val operatorname = alist[i].operatorname
                        // Operators with a null name are skipped and never match a search.
                        if (operatorname != null && operatorname.contains(editable.toString(), true)) {
                            templist.add(alist[i])
                        }
                    }
                    populateData(templist)
                } else if (editable.isEmpty()) {
                    populateData(alist)
                }
            }
        })

        // The request is sent once per onCreate; the search filters this local copy and sends no
        // further requests.
        getOperator()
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
        // Nulling binding lets populateData return early when a network reply arrives after
        // destroy.
        if (binding != null) {
            binding = null
        }
    }

    override fun onClick(view: View?) {
        when (view) {
            // Both ways back out close the screen, because onBackPressed calls finish.
            binding!!.back -> onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun getOperator() {
        try {
            UtilMethods.getOperator(ctx!!,  mode, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {

                    if (code == 200) {
                        val data = Gson().fromJson(message, OperatorResponse::class.java)
                        if (data.success) {
                            // The old contents are cleared before refilling, so a repeated fetch
                            // does not duplicate operators.
                            if (alist.isNotEmpty()) {
                                alist.clear()
                            }
                            for (i in 0 until data.data.size) {
                                val item = data.data[i]
                                // Null entries in the server array are dropped before display and
                                // search.
                                if (item != null) {
                                    alist.add(item)
                                }
                            }
                            // If success is false, nothing is shown and the no-record layout is
                            // not switched on.
                            populateData(alist)
                        }
                    } else if (code==401)
                    {
                        // 401 and every other non-200 code clear preferences and open Login on a
                        // fresh task.
                        Util().removePref(ctx!!)
                        val intent: Intent = Intent(applicationContext, Login::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                        finish()
                    }
                    else {
                        Util().removePref(ctx!!)
                        val intent: Intent = Intent(applicationContext, Login::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                        finish()
                    }
                }

                override fun fail(from: String) {
                    // Every failure message is shown. Only one containing "authentication failed",
                    // in any letter case, also logs out.
                    Util().showToast(ctx, from)
                    if (from.contains("authentication failed", true))
                    {
                        Util().removePref(ctx!!)
                        val intent: Intent = Intent(applicationContext, Login::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                        finish()
                    }
                }

                override fun error(code: Int) {
                    // Only 400, 401 and 500 log out; other error codes are ignored.
                    if (code == 400) {
                        Util().removePref(ctx!!)
                        val intent: Intent = Intent(applicationContext, Login::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                        finish()
                    } else if (code==401)
                    {
                        Util().removePref(ctx!!)
                        val intent: Intent = Intent(applicationContext, Login::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                        finish()
                    } else if (code==500)
                {
                    Util().removePref(ctx!!)
                    val intent: Intent = Intent(applicationContext, Login::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    finish()
                }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun populateData(list: ArrayList<OpData>) {
        // Guards against replies or keystrokes arriving after onDestroy has cleared binding.
        if (binding == null) return
        Util().showLog("" + list.size)
        // Each call creates a new one-column GridLayoutManager and a new adapter over the list
        // passed in. With templist, the adapter holds the same list object that the next search
        // clears.
        if (list.size > 0) {
            binding!!.noRecordLayout.visibility = View.GONE
            binding!!.container.visibility = View.VISIBLE
            val layoutManager = GridLayoutManager(ctx, 1)
            binding!!.list.visibility = View.VISIBLE
            binding!!.list.layoutManager = layoutManager
            binding!!.list.adapter = OperatorAdapter(ctx!!, list, OperatorAdapter.OnClickListener { map ->
                // "R" opens the recharge/DTH screen, anything else the BBPS screen
                if (type == "R") {
                    // The operator's id is sent as "opcode" and mofus as "opcodeezytm", along with
                    // the same mode used to fetch the list.
                    startActivity(
                        Intent(ctx, DthScreen1::class.java)
                        .putExtra("operator", map.operatorname)
                        .putExtra("image", map.operator_image)
                        .putExtra("opcode", map.id)
                        .putExtra("mode", mode)
                            .putExtra("opcodeezytm",map.mofus)
                        )
                } else {
                    // Receives exactly the same extras as the DthScreen1 branch; only the target
                    // screen differs.
                    startActivity(
                        Intent(ctx, BBPSScreen1::class.java)
                            .putExtra("operator", map.operatorname)
                            .putExtra("image", map.operator_image)
                            .putExtra("opcode", map.id)
                            .putExtra("mode", mode)
                            .putExtra("opcodeezytm",map.mofus))
                }
            })
        } else {
            // The container's visibility is left as it was; only the list and the no-record layout
            // are switched.
            binding!!.noRecordLayout.visibility = View.VISIBLE
            binding!!.list.visibility = View.GONE
        }
    }
}

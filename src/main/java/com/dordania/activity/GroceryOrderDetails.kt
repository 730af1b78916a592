/*
 * Shows one grocery order that it loads from the server using the "id" intent extra. onCreate
 * inflates the binding and then starts the request. A successful 200 response fills the header
 * texts and builds a five-row price breakdown. It also copies the status and item lists and then
 * calls populateData to attach the lists to RecyclerViews. Logout responses, certain errors and an
 * authentication failure message clear stored preferences and restart at Login in a fresh task.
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
import com.dordania.adapter.GroceryOrderItemAdapter
import com.dordania.adapter.PriceAdapter
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityGroceryOrderDetailBinding
import com.dordania.helperclass.ActivityExtensions
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.FoodService.GroceryOrderDetailResponse
import com.dordania.models.FoodService.SaleItemData
import com.dordania.models.FoodService.SaleStatusData
import com.dordania.models.PriceModel
import com.dordania.utility.Util

/**
 * The activity is its own click listener, so the back view's taps arrive in onClick.
 */
class GroceryOrderDetails : AppCompatActivity(), View.OnClickListener {
    /**
     * The binding is set to null in onDestroy, and the 200 handler checks it first, so a response
     * that arrives after destruction skips the view updates.
     */
    private var binding: ActivityGroceryOrderDetailBinding? = null
    private var ctx: Context? = null
    /**
     * Scratch holder for building price rows; a new PriceModel is created for each row, so every
     * list entry is a separate object.
     */
    private var pm: PriceModel? = null
    private var mode: String = ""
    private var tag: String = ""
    private var name: String = ""
    private var type: String = ""

    /**
     * Holds the non-null sale status entries copied from the latest successful response.
     */
    private var alist: java.util.ArrayList<SaleStatusData> = java.util.ArrayList()
    /**
     * Holds the non-null sale items from the latest response; populateData shows them in cartlist.
     */
    private var alist2: java.util.ArrayList<SaleItemData> = java.util.ArrayList()
    /**
     * Holds the price breakdown rows and is rebuilt from scratch on each successful response.
     */
    private val pricelist: java.util.ArrayList<PriceModel> = java.util.ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroceryOrderDetailBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        ctx = this@GroceryOrderDetails
        binding!!.back.setOnClickListener(this@GroceryOrderDetails)
        // The request starts only after setContentView, because its callback writes into the
        // binding.
        onOrderDetails()
    }

    override fun onStart() {
        super.onStart()
    }



    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding marks the views as gone for any callback still pending.
        if (binding != null) {
            binding = null
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onClick(v: View?) {
        // This is an identity check against the back view; clicks from any other view are ignored.
        if (v === binding!!.back) {
            onBackPressed()
        }
    }

    //Apis Calling
    private fun onOrderDetails() {
        try {
            // Appending "" turns a missing "id" extra into the text "null" instead of null, so the
            // request still goes out.
            UtilMethods.getOrderDetails(ctx!!, Util().getToken(applicationContext), intent.getStringExtra("id") + "", object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    // 200 is parsed, while 401 and every other code clear preferences and go to
                    // Login.
                    when (code) {
                        // Clearing preferences and then starting Login with CLEAR_TASK and
                        // NEW_TASK removes this screen from the back stack.
                        401 -> {
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                        200 -> {
                            // pr.data is force-unwrapped below, so a success response without data
                            // throws here.
                            val pr = Gson().fromJson(message, GroceryOrderDetailResponse::class.java)
                            if (pr.success && binding != null) {
                                binding!!.orderid.setText(resources.getString(R.string.order_id) + " : " + pr.data!!.id)
                                binding!!.date.setText(resources.getString(R.string.date) + " : " + ActivityExtensions.dateFormat(pr.data!!.created_at.toString()))
                                binding!!.address.setText(pr.data!!.name + " , " + pr.data!!.mobile + "\n" + pr.data?.shipping_address.toString())
                                // For example, final_amount 250 with payment_mode COD makes the
                                // text end in "250 ( COD)".
                                binding!!.price.setText(resources.getString(R.string.currency) + " " + pr.data!!.final_amount + " ( " + pr.data!!.payment_mode + ")")
                                binding!!.status.setText(pr.data!!.order_status.toString())
                                // Clearing first keeps a repeated response from adding rows twice.
                                // The rows are always Gross, Other, GST, Shipping and Final, in
                                // that order.
                                pricelist.clear()
                                pm = PriceModel()
                                pm!!.name = "Gross Amount"
                                pm!!.amount = pr.data!!.gross_amount.toDouble().toString()
                                pricelist.add(pm!!)
                                pm = PriceModel()
                                pm!!.name = "Other Amount"
                                pm!!.amount = pr.data!!.other_amount.toDouble().toString()
                                pricelist.add(pm!!)
                                pm = PriceModel()
                                pm!!.name = "GST"
                                pm!!.amount = pr.data!!.gst_charge.toDouble().toString()
                                pricelist.add(pm!!)
                                pm = PriceModel()
                                pm!!.name = "Shipping Charge"
                                pm!!.amount = pr.data!!.shipping_charge.toDouble().toString()
                                pricelist.add(pm!!)
                                pm = PriceModel()
                                pm!!.name = "Final Total"
                                pm!!.amount = pr.data!!.final_amount.toDouble().toString()
                                pricelist.add(pm!!)

                                // Both lists are emptied before refilling, so only entries from
                                // this response remain.
                                if (alist.isNotEmpty()) {
                                    alist.clear()
                                }
                                if (alist2.isNotEmpty()) {
                                    alist2.clear()
                                }

                                // A missing salesstatus or saleitems list throws on the
                                // force-unwrap, and null entries inside either list are skipped by
                                // let.
                                for (i in 0 until pr.data!!.salesstatus!!.size) {
                                    val model = pr.data!!.salesstatus!![i]
                                    model?.let { alist.add(it) }

                                }
                                for (i in 0 until pr.data!!.saleitems!!.size) {
                                    val model = pr.data!!.saleitems!![i]
                                    model?.let { alist2.add(it) }

                                }
                                // Binding happens only after all three lists have been rebuilt.
                                populateData()

                            }
                        }
                        else -> {
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                // Every failure message is shown as a toast, but only one containing
                // "authentication failed", in any case, forces a logout.
                override fun fail(from: String) {
                    Util().showToast(ctx, from)
                    if (from.toString()
                            .contains("authentication failed", true)
                    ) {
                        Util().removePref(ctx!!)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finish()
                    }
                }

                override fun error(code: Int) {
                    // The codes 400, 401 and 500 all log out, and any other error code does
                    // nothing.
                    when (code) {
                        400 -> {
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                        401 -> {
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                        500 -> {
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            })
        } catch (e: Exception) {
            // This only catches exceptions thrown while issuing the request, such as a null ctx,
            // and it just prints them.
            e.printStackTrace()
        }
    }

    /**
     * Each list is attached only if it has entries; otherwise its view keeps whatever visibility
     * the layout gives it.
     */
    private fun populateData() {
        if (pricelist.size > 0) {
            // A GridLayoutManager with a span count of 1 lays the rows out as a single column.
            val gridLayoutManager = GridLayoutManager(ctx, 1)
            binding!!.pricelist.adapter = PriceAdapter(ctx!!, pricelist)
            binding!!.pricelist.layoutManager = gridLayoutManager
            binding!!.pricelist.visibility = View.VISIBLE
        }
        if (alist2.size > 0){
            val gridLayoutManager2 = GridLayoutManager(ctx, 1)
            // The item list is shown only when the order has at least one item.
            binding!!.cartlist.visibility = View.VISIBLE
            binding!!.cartlist.layoutManager = gridLayoutManager2
            binding!!.cartlist.adapter = GroceryOrderItemAdapter(ctx!!, alist2, GroceryOrderItemAdapter.OnClickListener{

            })

        }
    }
}

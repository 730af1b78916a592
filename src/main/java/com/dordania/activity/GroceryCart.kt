/*
 * Shows the grocery cart stored through GroceryCartDBHelper, with its total, and lets the user go
 * on to GroceryOrder. getList is the only place that reads the cart and rebuilds the screen. It
 * runs when the activity is created, on pull-to-refresh, and whenever the adapter reports a
 * change. The areaid received from the launching Intent is passed on to GroceryOrder unchanged.
 */
package com.dordania.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.dordania.R
import com.dordania.adapter.GroceryCartAdapter
import com.dordania.databinding.ActivityFoodCartBinding
import com.dordania.helperclass.GroceryCartDBHelper
import com.dordania.models.GroceryCartModel
import com.dordania.models.Notification.Data
import com.dordania.utility.Util

class GroceryCart : AppCompatActivity(), View.OnClickListener {
    private var binding: ActivityFoodCartBinding? = null
    private lateinit var ctx: Context
    private var alist: ArrayList<Data> = ArrayList()
    private var flag = ""
    var status = ""
    var areaid = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFoodCartBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this
        // The refresh spinner is turned off at once, and the list and total are then rebuilt from
        // the database.
        binding!!.container.setOnRefreshListener {
            binding!!.container.isRefreshing = false
            getList()
        }
        // Read once here and forwarded only when the user proceeds to order.
        areaid = intent.getStringExtra("areaid").toString()
        binding!!.title.text = resources.getString(R.string.my_cart)
        binding!!.back.setOnClickListener(this)
        binding!!.proceed.setOnClickListener(this)
        getList()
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

    private fun getList() {
        // A helper is opened on each call and closed once the items and the total have been read.
        val db = GroceryCartDBHelper(applicationContext)
        val listSales = db.viewcart()
        binding!!.price.text =
            "Pay" + "\n" + resources.getString(R.string.currency) + " " + db.cartPrice()
        db.close()
        // An empty cart hides the list container and shows the no-record layout instead.
        if (listSales.size > 0) {
            binding!!.noRecordLayout.visibility = View.GONE
            binding!!.container.visibility = View.VISIBLE
            val gridLayoutManager = GridLayoutManager(ctx, 1)
            binding!!.list.visibility = View.VISIBLE
            binding!!.list.layoutManager = gridLayoutManager
            // The adapter callback ignores the item it receives and reloads the whole cart, so the
            // list and the total both reflect every change.
            binding!!.list.adapter =
                GroceryCartAdapter(ctx, listSales,
                GroceryCartAdapter.OnClickListener { putExtraResult: GroceryCartModel ->
                    getList()
                })
        } else {
            binding!!.noRecordLayout.visibility = View.VISIBLE
            binding!!.container.visibility = View.GONE
        }
    }

    override fun onClick(view: View) {
        when (view) {
            binding!!.back -> {
                onBackPressed()
            }
            binding!!.proceed -> {
                try {
                    val db = GroceryCartDBHelper(applicationContext)
                    // The count is read from the database again, not from the displayed list, so a
                    // cart emptied since the last reload cannot go on to ordering.
                    if (db.getCount() > 0) {
                        startActivity(
                            Intent(ctx, GroceryOrder::class.java)
                                .putExtra("areaid", areaid)
                        )
                    } else {
                        Util().showToast(
                            applicationContext,
                            resources.getString(R.string.cart_error)
                        )
                    }
                    db.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

    }
}

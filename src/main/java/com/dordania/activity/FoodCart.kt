/*
 * Shows the cart kept in the local CartDBHelper store with its total, and passes the area id it
 * was opened with on to FoodOrder. getList reads items and price synchronously, then binds
 * FoodCartAdapter, whose callback calls getList again so the rows and the total are re-read after
 * a change.
 */
package com.dordania.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.dordania.R
import com.dordania.adapter.FoodCartAdapter
import com.dordania.databinding.ActivityFoodCartBinding
import com.dordania.helperclass.CartDBHelper
import com.dordania.models.Notification.Data

class FoodCart : AppCompatActivity(), View.OnClickListener {

    private lateinit var binding: ActivityFoodCartBinding
    private lateinit var ctx: Context
    private val alist = ArrayList<Data>()
    private var flag = ""
    var status = ""
    var areaid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFoodCartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ctx = this@FoodCart

        // The cart is read synchronously, so the refresh spinner is stopped at once and the list
        // is reloaded.
        binding.container.setOnRefreshListener {
            binding.container.isRefreshing = false
            getList()
        }

        // A missing extra makes getStringExtra return null, and toString turns that into the text
        // "null".
        areaid = intent.getStringExtra("areaid").toString()

        binding.title.text = resources.getString(R.string.my_cart)
        binding.back.setOnClickListener(this)
        binding.proceed.setOnClickListener(this)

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

    override fun onBackPressed() {
        super.onBackPressed()

    }

    private fun getList() {
        val helper = CartDBHelper(applicationContext)
        var listData = helper.viewcart()
        // The label is "Pay", a line break, the currency string, a space and cartPrice, so a total
        // of 250 shows as Pay above the currency followed by 250.
        binding.price.text = "Pay\n"+resources.getString(R.string.currency)+" "+helper.cartPrice().toString()
        helper.close()
        // An empty cart hides the container and shows the no-record layout; an adapter set by an
        // earlier load stays attached.
        if (listData != null && listData.size > 0) {
            binding.noRecordLayout.visibility = View.GONE
            binding.container.visibility = View.VISIBLE
            val layoutManager = GridLayoutManager(ctx, 1)
            binding.list.visibility = View.VISIBLE
            binding.list.layoutManager = layoutManager
            binding.list.adapter = FoodCartAdapter(ctx, listData, FoodCartAdapter.OnClickListener {
                getList()
            })
        } else {
            binding.noRecordLayout.visibility = View.VISIBLE
            binding.container.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v) {

            binding.back -> {
                onBackPressed()
            }

            // areaid is forwarded unchanged, including the text "null" when no extra was given.
            binding.proceed -> {
                startActivity(
                    Intent(ctx, FoodOrder::class.java).putExtra(
                        "areaid",
                        areaid
                    )
                )
            }

        }
    }

}

/*
 * Shows the food items of one category in one area, fetched from the server, along with a cart
 * badge that counts the rows in the local cart database. onCreate reads the intent extras, fills
 * the header, refreshes the badge and starts the fetch. A successful response refills alist, and
 * populateList then builds a new adapter over it. onResume repeats the badge and list refresh so
 * that cart changes made on other screens show up here. Most failed responses clear the stored
 * preferences and restart at Login in a new task.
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
import com.dordania.adapter.FoodItemAdapter
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityFoodItemsBinding
import com.dordania.helperclass.CartDBHelper
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.FoodService.FoodItemData
import com.dordania.models.FoodService.FoodItemsResponse
import com.dordania.utility.Util

class FoodItem : AppCompatActivity() {

    private lateinit var binding: ActivityFoodItemsBinding
    private lateinit var ctx: Context

    private var catid = ""

    private var areaname = ""
    private var areaid = ""
    private var areastate = ""

    private var catimg = ""
    private var catname = ""

    /**
     * Shared by the fetch callback and populateList; it is cleared and refilled on each successful
     * 200 response, with null entries skipped.
     */
    private var alist: ArrayList<FoodItemData> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFoodItemsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this@FoodItem


        // Concatenating with "" turns a missing extra into the text "null" rather than an empty
        // string, so a missing catid is sent to the server as "null".
        this.areastate = "" + intent.getStringExtra("tag")
        this.areaname = "" + intent.getStringExtra("name")
        this.areaid = "" + intent.getStringExtra("id")
        this.catid = "" + intent.getStringExtra("catid")

        this.catimg = "" + intent.getStringExtra("catimg")
        this.catname = "" + intent.getStringExtra("catname")

        binding.title.setText(resources.getString(R.string.new_food_delivery))

        binding.area.setText(areaname)

        binding.back.setOnClickListener {
            onBackPressed()
        }

        binding.cartlayout.setOnClickListener {
            startActivity(Intent(ctx, FoodCart::class.java).putExtra("areaid",areaid))
        }

        // The badge comes from the local database, so it is filled before the network request and
        // does not depend on it.
        updateCart()

        getFoodItems()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onResume() {
        super.onResume()
        updateCart()

        // onResume also runs right after onCreate; while alist is still empty, populateList only
        // toggles visibility and builds no adapter.
        populateList()
    }

    private fun getFoodItems() {
        try {
            UtilMethods.getFoodItems(ctx, catid, areaid, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    // A 200 response whose success flag is false changes nothing, and the earlier
                    // list stays on screen.
                    when (code) {
                        200 -> {
                            val foodItemResponse: FoodItemsResponse = Gson().fromJson(
                                message,
                                FoodItemsResponse::class.java
                            )
                            if (foodItemResponse.success) {
                                if (alist.isNotEmpty()) {
                                    alist.clear()
                                }

                                for (pos in foodItemResponse.data.indices) {
                                    val result: FoodItemData? = foodItemResponse.data[pos]
                                    if (result != null) {
                                        alist.add(result)
                                    }
                                }

                                populateList()
                            }
                        }
                        401 -> {
                            Util().removePref(ctx)

                            val intent = Intent(applicationContext, Login::class.java)
                            // CLEAR_TASK with NEW_TASK empties the back stack, so pressing back on
                            // Login cannot return to this screen.
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                        else -> {
                            Util().removePref(ctx)

                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                // Unlike the other failure paths, this one shows the message but does not call
                // removePref before going to Login.
                override fun fail(from: String) {
                    Util().showToast(ctx, from)

                    val intent = Intent(applicationContext, Login::class.java)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finish()
                }

                override fun error(code: Int) {
                    when (code) {
                        // Error codes outside these three are ignored, and the screen stays as it
                        // is.
                        500, 400, 401 -> {
                            Util().removePref(ctx)

                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            })

        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    private fun populateList() {

        // The empty-state layout is hidden even when alist is empty, so an empty result shows an
        // empty container.
        binding.noRecordLayout.visibility = View.GONE
        binding.container.visibility = View.VISIBLE

        // When the list is empty, any adapter set earlier stays attached.
        if (alist.size > 0) {
            // A span count of 1 gives a single column.
            val mLayoutManager = GridLayoutManager(ctx, 1)
            binding.list.visibility = View.VISIBLE
            binding.list.setLayoutManager(mLayoutManager)

            val adapter = FoodItemAdapter(
                ctx,
                alist,
                FoodItemAdapter.OnClickListener { item: FoodItemData ->

                    populateList()
                    updateCart()
                })
            binding.list.setAdapter(adapter)
            adapter.notifyDataSetChanged()
        }
    }


    private fun updateCart() {
        // A new helper is opened on each call and closed after the read; only the number of cart
        // rows is used.
        val myDB = CartDBHelper(applicationContext)
        val res = myDB.viewcart()

        Util().showLog("" + res.size)

        binding.cartcount.setText(""+res.size)

        myDB.close()

        // For example, three cart rows show "3", while zero rows hide the badge completely.
        if(res.size!=0){
            binding.cartcount.visibility=View.VISIBLE

        } else {
            binding.cartcount.visibility=View.GONE

        }
    }
}

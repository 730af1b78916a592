/*
 * Lists the grocery categories for one delivery area in a three-column grid and sends taps onward.
 * onCreate reads the area tag, name and id from the launching intent, fills the header, sets the
 * cart badge from the local cart database, then requests categories for that area id. The request
 * callback parses the JSON reply into a shared list that backs the adapter. A tapped category
 * opens the sub-category/products screen with the area extras plus that category's id, image and
 * name. Most failure paths restart at Login on a cleared task.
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
import com.dordania.adapter.FoodCategoryAdapter
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityCarSelectorBinding
import com.dordania.helperclass.GroceryCartDBHelper
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.FoodService.FoodCategoryData
import com.dordania.models.FoodService.FoodCategoryResponse
import com.dordania.utility.Util

class GroceryCategory : AppCompatActivity() {

    private lateinit var binding: ActivityCarSelectorBinding
    private lateinit var ctx: Context

    /**
     * Backs the adapter. It is cleared before each successful refill, so a repeated response does
     * not duplicate categories.
     */
    private val alist = ArrayList<FoodCategoryData>()
    private var areastate = ""
    private var areaname = ""
    private var areaid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCarSelectorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ctx = this

        // A missing extra makes getStringExtra return null, and toString() then gives the text
        // "null", so these fields are never Kotlin-null.
        areastate = intent.getStringExtra("tag").toString()
        areaname = intent.getStringExtra("name").toString()
        areaid = intent.getStringExtra("id").toString()

        binding.title.text = resources.getString(R.string.new_food_delivery)
        binding.area.text = areaname

        binding.back.setOnClickListener { onBackPressed() }
        // Passes only the area id to the cart screen. The tag and name are forwarded only on the
        // category tap path.
        binding.cartlayout.setOnClickListener {
            startActivity(
                Intent(ctx, GroceryCart::class.java)
                    .putExtra("areaid", areaid)
            )
        }

        // Runs once here, so the badge reflects the cart as it stood when this screen was created.
        updateCart()
        getGroceryCategory()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun getGroceryCategory() {
        try {
            UtilMethods.getGroceryCategory(ctx, areaid, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    // A 200 reply whose success flag is false changes nothing on screen.
                    if (code == 200) {
                        val companyListResponse = Gson().fromJson(message, FoodCategoryResponse::class.java)
                        if (companyListResponse.success) {
                            if (alist.isNotEmpty()) {
                                alist.clear()
                            }
                            for (i in 0 until companyListResponse.data.size) {
                                // Null entries in the response data are skipped rather than added.
                                companyListResponse.data[i]?.let { alist.add(it) }
                            }
                            // The empty-state view is hidden even when the list ends up empty. In
                            // that case the grid is left unconfigured.
                            binding.noRecordLayout.visibility = View.GONE
                            binding.container.visibility = View.VISIBLE
                            if (alist.size > 0) {
                                binding.list.visibility = View.VISIBLE
                                // A new layout manager and adapter are built on every successful
                                // load instead of updating the old adapter.
                                binding.list.layoutManager =
                                    GridLayoutManager(this@GroceryCategory.ctx, 3)
                                binding.list.adapter =
                                    FoodCategoryAdapter(
                                        this@GroceryCategory.ctx,
                                        alist,
                                        FoodCategoryAdapter.OnClickListener {
                                            // Here it is the tapped FoodCategoryData.
                                            startActivity(
                                                Intent(ctx, GrocerySubCat_Products::class.java)
                                                    .putExtra("tag", areastate)
                                                    .putExtra("name", areaname)
                                                    .putExtra("id", areaid)
                                                    .putExtra("catid", it.id)
                                                    .putExtra("catimg", it.img_preview)
                                                    .putExtra("catname", it.name)
                                            )
                                        })
                            }
                        }
                    } else if (code == 401) {
                        // This 401 branch and the catch-all branch below do the same thing. They
                        // clear stored preferences, then CLEAR_TASK with NEW_TASK empties the back
                        // stack so Login becomes the only screen.
                        Util().removePref(ctx)
                        startActivity(
                            Intent(applicationContext, Login::class.java)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                        finish()
                    } else {
                        Util().removePref(ctx)
                        startActivity(
                            Intent(applicationContext, Login::class.java)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                        finish()
                    }
                }

                // Shows the failure text as a toast and goes to Login. Unlike the other exit
                // paths, this one leaves stored preferences in place.
                override fun fail(from: String) {
                    Util().showToast(ctx, from)
                    startActivity(
                        Intent(applicationContext, Login::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                    finish()
                }

                override fun error(code: Int) {
                    // Only 400, 401 and 500 log the user out. Any other error code leaves this
                    // screen as it is.
                    if (code == 400 || code == 401 || code == 500) {
                        Util().removePref(ctx)
                        startActivity(
                            Intent(applicationContext, Login::class.java)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                        finish()
                    }
                }
            })
        } catch (e: Exception) {
            // Only exceptions thrown while the request is being started reach this handler.
            e.printStackTrace()
        }
    }

    private fun updateCart() {
        // Opens the helper, reads every cart row and closes it before updating views. For example,
        // 3 rows show "3" and reveal the cart button, while 0 rows hide it.
        val dbcart = GroceryCartDBHelper(applicationContext)
        val cart = dbcart.viewcart()
        binding.cartcount.text = cart.size.toString()
        dbcart.close()
        if (cart.size > 0) {
            binding.cartlayout.visibility = View.VISIBLE
        } else {
            binding.cartlayout.visibility = View.GONE
        }
    }
}

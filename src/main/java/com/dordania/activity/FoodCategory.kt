/*
 * Lists the food categories for one area and opens the items of a chosen category. onCreate reads
 * the tag, name and id extras, shows the area name, sets up the cart badge and requests categories
 * from UtilMethods.getFoodCategory with the area id. A successful reply fills alist and binds a
 * three-column grid whose taps start FoodItem with the area extras plus the category's id, image
 * and name. Most non-200 outcomes end at Login in a cleared task, and the cart badge is re-read in
 * onResume.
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
import com.dordania.helperclass.CartDBHelper
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.FoodService.FoodCategoryData
import com.dordania.models.FoodService.FoodCategoryResponse
import com.dordania.utility.Util

class FoodCategory : AppCompatActivity() {

    private lateinit var binding: ActivityCarSelectorBinding
    private lateinit var ctx: Context
    private val alist = ArrayList<FoodCategoryData>()
    private var areastate = ""
    private var areaname = ""
    private var areaid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCarSelectorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ctx = this@FoodCategory
        // Each extra becomes the text "null" when absent, and all three are passed on unchanged to
        // FoodItem; the id also goes to FoodCart.
        areastate = intent.getStringExtra("tag").toString()
        areaname = intent.getStringExtra("name").toString()
        areaid = intent.getStringExtra("id").toString()

        binding.title.text = resources.getString(R.string.new_food_delivery)
        binding.area.text = areaname
        binding.back.setOnClickListener {
            onBackPressed()
        }
        // The cart screen receives only the area id.
        binding.cartlayout.setOnClickListener {
            startActivity(Intent(ctx, FoodCart::class.java).putExtra("areaid", areaid))
        }
        updateCart()
        getFoodCategory()

    }

    override fun onResume() {
        super.onResume()
        // Re-reading on resume keeps the badge count in step with items added or removed on other
        // screens.
        updateCart()
    }

    override fun onBackPressed() {
        super.onBackPressed()

        finish()
    }

    private fun getFoodCategory() {
        try {
            UtilMethods.getFoodCategory(ctx,
                areaid,
                object : MCallBackResponse {

                    // Only a 200 reply is parsed; 400, 401, 500 and every other code call
                    // Util().removePref and restart at Login, so those two branches behave the
                    // same.
                    override fun success(from: String, message: String, code: Int) {
                        when (code) {
                            200 -> {
                                val response =
                                    Gson().fromJson(message, FoodCategoryResponse::class.java)
                                if (response.success) {

                                    // Cleared before refilling so a repeated request does not
                                    // append; null entries are dropped.
                                    if (alist != null && alist.isNotEmpty()) alist.clear()
                                    for (i in 0 until response.data.size) {
                                        val user = response.data[i]
                                        if (user != null) alist.add(user)
                                    }

                                    // If the reply's success flag is false nothing on screen
                                    // changes, and if no non-null entries remain the container
                                    // stays shown with no adapter set.
                                    binding.noRecordLayout.visibility = View.GONE
                                    binding.container.visibility = View.VISIBLE
                                    if (alist.size > 0) {
                                        // Three columns, so seven categories fill two full rows
                                        // and one cell of a third.
                                        val layoutManager = GridLayoutManager(ctx, 3)
                                        binding.list.visibility = View.VISIBLE
                                        binding.list.layoutManager = layoutManager
                                        binding.list.adapter = FoodCategoryAdapter(ctx, alist,
                                            FoodCategoryAdapter.OnClickListener {

                                                // The tapped item's id, img_preview and name are
                                                // added to the three area extras this screen
                                                // received, so FoodItem gets six extras.
                                                startActivity(
                                                    Intent(ctx, FoodItem::class.java)
                                                        .putExtra("tag", areastate)
                                                        .putExtra("name", areaname)
                                                        .putExtra("id", areaid)
                                                        .putExtra("catid", it.id)
                                                        .putExtra("catimg", it.img_preview)
                                                        .putExtra("catname", it.name)
                                                )

                                            }
                                        )

                                    }

                                }
                            }
                            400, 401, 500 -> {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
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

                    // fail shows the message and goes to Login without calling Util().removePref,
                    // unlike the status-code paths.
                    override fun fail(from: String) {
                        Util().showToast(ctx, from)

                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }

                    // Only 400, 401 and 500 lead to Login here; any other code is ignored and the
                    // screen stays as it was.
                    override fun error(code: Int) {
                        when (code) {
                            400, 401, 500 -> {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }
                            else -> {

                            }
                        }
                    }
                })
        } catch (e: Exception) {
            // Exceptions raised while starting the request are printed, and the screen keeps
            // whatever it showed.
            e.printStackTrace()
        }
    }

    /**
     * Opens the cart store, shows the number of rows viewcart returns as the badge text and closes
     * the store; the badge layout is hidden when that number is zero, so an empty cart shows no
     * badge.
     */
    private fun updateCart() {
        val helper = CartDBHelper(applicationContext)
        var listData = helper.viewcart()
        binding.cartcount.text = listData.size.toString()
        helper.close()
        if (listData != null && listData.size > 0) {
            binding.cartlayout.visibility = View.VISIBLE
        } else {
            binding.cartlayout.visibility = View.GONE
        }
    }

}

/*
 * Places a grocery order from the local grocery cart, reusing the food checkout's layout binding.
 * Cart rows are loaded once in onCreate and listed read-only, and the delivery details come back
 * from AddAddress. Unlike the food flow, the pincode is stored and sent. Proceed checks cart,
 * address and network in that order, then sends the cart as JSON with a freshly read total, the
 * stored email and the chosen payment mode. A successful reply clears the grocery cart before
 * restarting at Home.
 */
package com.dordania.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.dordania.R
import com.dordania.adapter.GroceryCartReviewAdapter
import com.dordania.config.Constant
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityFoodOrderBinding
import com.dordania.helperclass.GroceryCartDBHelper
import com.dordania.models.GroceryCartModel
import com.dordania.models.Register.RegisterResponse
import com.dordania.utility.Util

/**
 * Grocery checkout (extra areaid), on the food checkout's layout: reviews the SQLite cart, takes the
 * delivery address from AddAddress and the payment mode, places the order and empties the cart.
 */
class GroceryOrder : AppCompatActivity(), View.OnClickListener {
    /**
     * ActivityFoodOrderBinding is shared with FoodOrder, so both screens depend on the same view
     * ids.
     */
    private var binding: ActivityFoodOrderBinding? = null
    private lateinit var ctx: Context
    private var areaid = ""
    private var name = ""
    private var mobile = ""
    private var address = ""
    /**
     * Filled from the AddAddress result and sent with the order.
     */
    private var pincode = ""
    /**
     * Read from GroceryCartDBHelper once; later cart changes are not seen by this screen.
     */
    private var listData: List<GroceryCartModel> = ArrayList()

    /** AddAddress returns name, mobile, address and pincode. */
    private val addressLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            // Each extra goes through a string template, so an absent one is stored as the text
            // "null"; a cancelled result leaves the earlier address in place.
            name = "${result.data!!.getStringExtra("name")}"
            mobile = "${result.data!!.getStringExtra("mobile")}"
            address = "${result.data!!.getStringExtra("address")}"
            pincode = "${result.data!!.getStringExtra("pincode")}"
            binding!!.shippingaddress.text = "$name\n$mobile\n$address - $pincode"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFoodOrderBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this

        areaid = intent.getStringExtra("areaid").toString()
        binding!!.title.text = resources.getString(R.string.checkout)

        val helper = GroceryCartDBHelper(applicationContext)
        // The total shown comes from the helper's own price query, and the helper is closed before
        // the list is built.
        listData = helper.viewcart()
        binding!!.price.text = resources.getString(R.string.currency) + " " + helper.cartPrice()
        helper.close()
        binding!!.list.layoutManager = GridLayoutManager(ctx, 1)
        // A no-op listener keeps the review list display-only.
        binding!!.list.adapter = GroceryCartReviewAdapter(ctx, listData, GroceryCartReviewAdapter.OnClickListener { })

        binding!!.back.setOnClickListener(this)
        binding!!.changeAddr.setOnClickListener(this)
        binding!!.proceed.setOnClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (binding != null) {
            binding = null
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onClick(view: View) {
        when (view) {
            binding!!.back -> {
                onBackPressed()
            }

            binding!!.changeAddr -> {
                addressLauncher.launch(Intent(ctx, AddAddress::class.java))
            }

            binding!!.proceed -> {
                // Whether the cart is empty is judged from the snapshot loaded in onCreate.
                if (listData.isEmpty()) {
                    Util().showToast(ctx, resources.getString(R.string.cart_error))
                } else if (address.isEmpty()) {
                    Util().showToast(ctx, resources.getString(R.string.delivery_address_error))
                } else if (Util().internet_check(ctx)) {
                    orderGrocery()
                } else {
                    Util().showToast(ctx, resources.getString(R.string.check_internet))
                }
            }
        }
    }

    private fun orderGrocery() {
        try {
            val helper = GroceryCartDBHelper(applicationContext)
            // The total is read again at send time rather than reused from the label.
            val price = helper.cartPrice()
            helper.close()
            val mode = if (binding!!.wallet.isChecked) "wallet" else "cod"
            // carts is the cart rows as JSON; the TPIN is sent empty, as on the other screens. The
            // email is the signed-in user's.
            UtilMethods.orderGrocery(ctx, Util().getToken(ctx), areaid, Gson().toJson(listData), price,
                binding!!.comment.text.toString().trim(), address, name, mobile, mode, "",
                "${Util().getUserData(ctx)[Constant.email]}", pincode, Util().sessionCallback(this) { message ->
                    val response = Gson().fromJson(message, RegisterResponse::class.java)
                    Util().showToast(ctx, response.message)
                    // The cart is cleared before navigating; FLAG_ACTIVITY_CLEAR_TASK with
                    // NEW_TASK drops this checkout and earlier screens from the back stack.
                    if (response.success) {
                        val db = GroceryCartDBHelper(applicationContext)
                        db.deleteAllCart()
                        db.close()
                        val intent = Intent(applicationContext, Home::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finish()
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

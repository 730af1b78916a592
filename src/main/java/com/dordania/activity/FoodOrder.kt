/*
 * Places a food order from the local cart. The cart rows are read once when the screen opens and
 * listed read-only, and the delivery address comes back from AddAddress. Proceed checks cart,
 * address and network before sending. The whole cart goes as JSON together with the total read
 * again at send time. A successful reply deletes every cart row and restarts at Home.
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
import com.dordania.adapter.FoodCartReviewAdapter
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityFoodOrderBinding
import com.dordania.helperclass.CartDBHelper
import com.dordania.models.FoodCartModel
import com.dordania.models.Register.RegisterResponse
import com.dordania.utility.Util

/**
 * Food checkout (extra areaid): reviews the SQLite cart, takes the delivery address from AddAddress
 * and the payment mode, places the booking and empties the cart.
 */
class FoodOrder : AppCompatActivity(), View.OnClickListener {
    private var binding: ActivityFoodOrderBinding? = null
    private lateinit var ctx: Context
    /**
     * Taken from the areaid extra; toString turns an absent extra into the text "null".
     */
    private var areaid = ""
    private var name = ""
    private var mobile = ""
    /**
     * Stays empty until AddAddress returns RESULT_OK, and proceed refuses to order while it is
     * empty.
     */
    private var address = ""
    /**
     * Snapshot taken in onCreate; both the empty-cart check and the JSON sent use this list, not a
     * fresh read.
     */
    private var listData: List<FoodCartModel> = ArrayList()

    /** AddAddress returns name, mobile, address and pincode. */
    private val addressLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            // A cancelled or empty result leaves the earlier address in place; the pincode is only
            // displayed and is neither kept nor sent with the food order.
            name = "${result.data!!.getStringExtra("name")}"
            mobile = "${result.data!!.getStringExtra("mobile")}"
            address = "${result.data!!.getStringExtra("address")}"
            binding!!.shippingaddress.text = "$name\n$mobile\n$address - ${result.data!!.getStringExtra("pincode")}"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFoodOrderBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this

        areaid = intent.getStringExtra("areaid").toString()
        binding!!.title.text = resources.getString(R.string.checkout)

        // Each helper is closed right after its reads; the total shown comes from CartDBHelper's
        // own price query, not from summing listData.
        val helper = CartDBHelper(applicationContext)
        listData = helper.viewcart()
        binding!!.price.text = resources.getString(R.string.currency) + " " + helper.cartPrice()
        helper.close()
        binding!!.list.layoutManager = GridLayoutManager(ctx, 1)
        // The adapter gets a do-nothing listener, so rows on this screen cannot change the cart.
        binding!!.list.adapter = FoodCartReviewAdapter(ctx, listData, FoodCartReviewAdapter.OnClickListener { })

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
                // The order of checks decides the message: an empty cart is reported before a
                // missing address, and both before the network state.
                if (listData.isEmpty()) {
                    Util().showToast(ctx, resources.getString(R.string.cart_error))
                } else if (address.isEmpty()) {
                    Util().showToast(ctx, resources.getString(R.string.delivery_address_error))
                } else if (Util().internet_check(ctx)) {
                    orderFood()
                } else {
                    Util().showToast(ctx, resources.getString(R.string.check_internet))
                }
            }
        }
    }

    private fun orderFood() {
        try {
            val helper = CartDBHelper(applicationContext)
            val price = helper.cartPrice()
            helper.close()
            // The payment mode is wallet when that option is checked, otherwise "cod".
            val mode = if (binding!!.wallet.isChecked) "wallet" else "cod"
            // menus is the cart rows as JSON; the TPIN is sent empty, as on the other screens.
            UtilMethods.orderFood(ctx, Util().getToken(ctx), areaid, Gson().toJson(listData), price,
                binding!!.comment.text.toString().trim(), address, name, mobile, mode, "", Util().sessionCallback(this) { message ->
                    val response = Gson().fromJson(message, RegisterResponse::class.java)
                    Util().showToast(ctx, response.message)
                    // Only a successful reply empties the cart; on failure the cart and the
                    // address stay, so the user can try again.
                    if (response.success) {
                        val db = CartDBHelper(applicationContext)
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

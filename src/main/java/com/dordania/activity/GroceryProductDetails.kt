/*
 * Shows one grocery product, whose id comes from the launching intent, and lets the user add it or
 * one of its variants to a local cart database. onCreate starts getProducts, which fetches the
 * product and fills the image, name, HSN code, prices, HTML details and a grid of related
 * products. The raw response JSON is saved in data, and the category id and name in catid and
 * pname. The add-to-cart button parses that saved JSON again, so it relies on a fetch that has
 * already succeeded. A cart-count badge is refreshed in onResume and after each insert, and failed
 * or rejected requests send the user to Login.
 */
package com.dordania.activity

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.dordania.R
import com.dordania.adapter.RelatedProductAdapter
import com.dordania.adapter.VarientAdapter
import com.dordania.config.Constant
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityGroceryProductDetailsBinding
import com.dordania.databinding.VarientDialogBinding
import com.dordania.helperclass.GroceryCartDBHelper
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.FoodService.GroceryProductDetailData0
import com.dordania.models.FoodService.GroceryProductDetailResponse
import com.dordania.models.FoodService.GroceryProductRelatedData
import com.dordania.models.FoodService.GroceryProductVarientData
import com.dordania.utility.Util

class GroceryProductDetails : AppCompatActivity() {

    private lateinit var context: Context
    private lateinit var binding: ActivityGroceryProductDetailsBinding
    /**
     * Built anew each time populateVarient runs; lateinit, so it stays unset until the first
     * variant dialog.
     */
    private lateinit var dialogBuilder: AlertDialog
    private lateinit var binding1: VarientDialogBinding
    /**
     * Backing list handed to RelatedProductAdapter; getProducts clears and refills it.
     */
    private val alist = ArrayList<GroceryProductRelatedData>()
    private val vlist = ArrayList<GroceryProductVarientData>()
    /**
     * pname and catid stay empty until getProducts succeeds, and are then passed into cart rows.
     */
    private var pname: String = ""
    private var catid: String = ""
    /**
     * Raw JSON of the last successful detail response, read again by the add-to-cart button.
     */
    private var data:String = ""
    private var varient: List<GroceryProductVarientData>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroceryProductDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        context = this@GroceryProductDetails

        binding.back.setOnClickListener { onBackPressed() }

        binding.addcart.setOnClickListener {
            val data: GroceryProductDetailData0 =
                Gson().fromJson(this@GroceryProductDetails.data, GroceryProductDetailResponse::class.java).data
            // The saved response must carry a non-null items list, because the !! throws
            // otherwise.
            val vlist: List<GroceryProductVarientData> = data.items!!
            // Any variants open the picker dialog. With none, the product itself is inserted with
            // subcategory "0", variant id "0", an empty variant name and quantity "1".
            if (vlist.size > 0) populateVarient(data, pname, catid)
            else{
                addtocart(
                    "${intent.getStringExtra("areaid")}",
                    catid,
                    "0",
                    "${intent.getStringExtra("id")}",
                    "0",
                    data.products.name.toString(),
                    "",
                    "1",
                    "${Constant.PRODUCT_IMAGE_URL}${data.products.img_preview}",
                    data.products.retail_price.toString(),
                    data.products.mrp.toString()
                )
            }
        }

        binding.cartlayout.setOnClickListener {
            try {
                val helper = GroceryCartDBHelper(applicationContext)
                val c = helper.count
                if (c > 0) {
                    // Opens the cart only when the database holds at least one row, and passes
                    // along the area id given to this screen.
                    val notificationIntent = Intent(applicationContext, GroceryCart::class.java)
                    startActivity(notificationIntent.putExtra("areaid","${intent.getStringExtra("areaid")}"))
                } else {
                    Util().showToast(applicationContext, resources.getString(R.string.cart_error))
                }
                helper.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        getProducts()
    }

    /**
     * Re-reads the cart count whenever the screen returns, so changes made in the cart show here.
     * For example, a count of 0 hides the badge and 3 shows "3".
     */
    override fun onResume() {
        super.onResume()
        try {
            val helper = GroceryCartDBHelper(applicationContext)
            val c = helper.count
            binding.cartcount.text = c.toString()
            if (c > 0) binding.cartcount.visibility = View.VISIBLE
            else binding.cartcount.visibility = View.GONE
            helper.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * On code 200 with success true the UI is filled, while a 200 with success false does nothing.
     * Every other success code clears preferences and restarts at Login.
     */
    private fun getProducts() {
        try {
            UtilMethods.getProductDetails(context, "${intent.getStringExtra("id")}", object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    if (code == 200) {
                        val response = Gson().fromJson(message, GroceryProductDetailResponse::class.java)
                        if (response.success) {
                            // Kept so the add-to-cart listener can rebuild the full response
                            // later.
                            data=message
                            // The display URL joins MainBase_URL, PRODUCT_IMAGE_URL and the
                            // preview name, and the logo is shown while loading or on failure.
                            Glide.with(context).load(
                                Uri.parse(
                                    Constant.MainBase_URL + Constant.PRODUCT_IMAGE_URL + response.data.products.img_preview
                                )
                            )
                                .placeholder(R.drawable.logo).error(R.drawable.logo)
                                .into(binding.imgItem)
                            binding.name.text = response.data.products.name

                            binding.hsn.text = "${resources.getString(R.string.hsn)} : ${response.data.products.hsn_code}"
                            binding.price.text ="${resources.getString(R.string.currency)} ${response.data.products.retail_price}"
                            binding.discount.text = "${resources.getString(R.string.currency)} ${response.data.products.mrp}"
                            // Uses OR with the existing flags so strike-through is added to the
                            // MRP text without clearing other paint flags.
                            binding.discount.setPaintFlags(binding.discount.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
                            // Product details arrive as HTML and are rendered as styled text.
                            binding.details.text = Html.fromHtml(response.data.products.details)
                            binding.mainLayout.visibility = View.VISIBLE

                            // Cleared first so a repeated fetch does not duplicate related items.
                            alist.clear()
                            pname = response.data.products.name
                            catid = response.data.products.category_id
                            // related_product must be non-null here, or the !! throws.
                            for (i in response.data.related_product!!) alist.add(i)
                            varient = response.data.items

                            populateProducts(alist)
                        }
                    } else if (code == 400) {
                        Util().removePref(context)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        finish()
                    } else if (code == 401) {
                        Util().removePref(context)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        finish()
                    } else {
                        Util().removePref(context)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        finish()
                    }
                }

                // Unlike the other paths, this one shows the failure message and goes to Login
                // without clearing preferences.
                override fun fail(from: String) {
                    Util().showToast(context, from)
                    val intent = Intent(applicationContext, Login::class.java)
                    intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    finish()
                }

                // Only 400, 401 and 500 are handled, and any other error code leaves the screen as
                // it is.
                override fun error(code: Int) {
                    if (code == 400) {
                        Util().removePref(context)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        finish()
                    } else if (code == 401) {
                        Util().removePref(context)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        finish()
                    } else if (code == 500) {
                        Util().removePref(context)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        finish()
                    }
                }

            })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows related products in a two-column grid, and tapping one reloads this same screen for
     * that product.
     */
    private fun populateProducts(list: ArrayList<GroceryProductRelatedData>) {
        try {
            binding.relatedlayout.visibility = View.VISIBLE
            binding.list.layoutManager = GridLayoutManager(context, 2)
            binding.list.adapter = RelatedProductAdapter(context, list, RelatedProductAdapter.OnClickListener { map, flag ->
                // Reopen this screen for the chosen related product
                finish()
                overridePendingTransition(0, 0)
                startActivity(intent.putExtra("id", map.id).putExtra("areaid", intent.getStringExtra("areaid")))
                overridePendingTransition(0, 0)
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * pname and catid here shadow the fields of the same names, and the caller passes the field
     * values in.
     */
    private fun populateVarient(map: GroceryProductDetailData0, pname:String, catid:String) {
        try {
            dialogBuilder = AlertDialog.Builder(context).create()
            // The dialog takes 80% of the screen height, so a 2000-pixel screen gives 1600.
            val height = (resources.displayMetrics.heightPixels * 0.8).toInt()
            dialogBuilder.window!!.setGravity(Gravity.BOTTOM)
            dialogBuilder.window?.setLayout(resources.displayMetrics.widthPixels, height)
            // This call replaces the width set on the line above with MATCH_PARENT and keeps the
            // same height.
            dialogBuilder.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)

            binding1 = VarientDialogBinding.inflate(LayoutInflater.from(context))
            val dialogView: View = binding1.root
            dialogBuilder.window?.setBackgroundDrawableResource(R.drawable.product_alert_corner_trans)
            dialogBuilder.setView(dialogView)
            dialogBuilder.setCancelable(true)
            // The dialog is shown before its list gets an adapter, and the list is filled after
            // that.
            dialogBuilder.show()

            // Cleared so reopening the dialog does not repeat variants.
            vlist.clear()
            for (i in map.items!!) vlist.add(i)
            binding1.list.visibility = View.VISIBLE
            binding1.list.layoutManager = GridLayoutManager(context, 1)
            // Each tap inserts that variant with its own product id and variant id. The variant
            // name is unit and name joined by a space, so "500g" and "Pack" give "500g Pack".
            // Nothing here dismisses the dialog, so several variants can be added in one visit.
            binding1.list.adapter = VarientAdapter(context, vlist, VarientAdapter.OnClickListener { map1 ->
                addtocart(
                    "${intent.getStringExtra("areaid")}",
                    catid,
                    "0",
                    map1.product_id,
                    map1.id,
                    pname,
                    map1.unit+" "+map1.name,
                    "1",
                    "${Constant.PRODUCT_VARIENT_IMAGE_URL}${map1.img_preview}",
                    map1.retail_price,
                    map1.mrp
                )
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every value is passed as a string. The discount argument receives the MRP from both callers.
     */
    private fun addtocart(
        areaid: String,
        catid: String,
        subcatid: String,
        pid: String,
        vid: String,
        pname: String,
        vname: String,
        qty: String,
        image: String,
        price: String,
        discount: String,
    ) {
        try {
            val helper = GroceryCartDBHelper(applicationContext)
            // The toast reflects the boolean returned by insert, and the badge count is then read
            // again whether or not the insert worked.
            if (helper.insert(areaid, catid, subcatid, pid, vid, pname, vname, qty, image, price, discount)) Util().showToast(applicationContext,resources.getString(R.string.grocery_add_sucess))
            else Util().showToast(applicationContext, resources.getString(R.string.grocery_add_failed))
            val c = helper.count
            binding.cartcount.text = c.toString()
            // Same rule as onResume: the badge is visible only when the count is above zero.
            if (c > 0) binding.cartcount.visibility = View.VISIBLE
            else binding.cartcount.visibility = View.GONE
            helper.close()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

}

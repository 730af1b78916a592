/*
 * Shows the subcategories and products of one grocery category and lets the user add products to a
 * local cart. onCreate reads the category id from the intent and starts two requests through
 * UtilMethods; each callback parses the JSON with Gson into a reused list and fills its own
 * RecyclerView. Tapping a subcategory sets id and sub_cat and reloads the products. Tapping a
 * product either opens its details or adds it to the cart, through a variant dialog when it has
 * variants. After each insert and on every resume, the cart badge is refreshed from
 * GroceryCartDBHelper.count.
 */
package com.dordania.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.Gson
import com.dordania.R
import com.dordania.adapter.GrocerySubCatAdapter
import com.dordania.adapter.ProductAdapter
import com.dordania.adapter.VarientAdapter
import com.dordania.config.Constant
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityGrocerySubcatProductsBinding
import com.dordania.databinding.VarientDialogBinding
import com.dordania.helperclass.GroceryCartDBHelper
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.FoodService.FoodCategoryData
import com.dordania.models.FoodService.FoodCategoryResponse
import com.dordania.models.FoodService.GroceryProductData
import com.dordania.models.FoodService.GroceryProductResponse
import com.dordania.models.FoodService.GroceryProductVarientData
import com.dordania.utility.Util

import java.util.ArrayList

class GrocerySubCat_Products:AppCompatActivity() {

    private lateinit var binding: ActivityGrocerySubcatProductsBinding
    /**
     * Set only when populateVarient inflates the variant dialog, so the variant adapter's click
     * handler is the only other code that reaches it.
     */
    private lateinit var binding1: VarientDialogBinding
    private lateinit var ctx : Context
    /**
     * Replaced by a newly created dialog each time populateVarient runs.
     */
    private lateinit var dialogBuilder: AlertDialog
    /**
     * The same list instances are handed to the adapters, and each is cleared and refilled in
     * place on every load.
     */
    private var alist = ArrayList<FoodCategoryData>()
    private var alist2 = ArrayList<GroceryProductData>()
    private var vlist = ArrayList<GroceryProductVarientData>()

    
    /**
     * Stays "0" until a subcategory is tapped, so cart rows added before any tap store
     * sub-category "0".
     */
    private var sub_cat = "0"
    /**
     * Never reassigned here, so every product request is sent with type "category".
     */
    private var type = "category"
    /**
     * catid keeps the category from the intent for cart rows, while id starts equal to it and is
     * later replaced by a tapped subcategory id for product queries.
     */
    private var catid = ""
    private var id = ""

    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGrocerySubcatProductsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this@GrocerySubCat_Products
        // If the extra is absent, getStringExtra returns null and Kotlin's toString() turns it
        // into the text "null" rather than throwing.
        catid = intent.getStringExtra("catid").toString()
        id = intent.getStringExtra("catid").toString()

        
        binding.back.setOnClickListener { onBackPressed() }
        // The cart screen opens only when the local cart has at least one row; the "id" extra,
        // distinct from "catid", is forwarded as "areaid".
        binding.cartlayout.setOnClickListener { try{
            val cartdb = GroceryCartDBHelper(applicationContext)
            if(cartdb.count > 0){
                startActivity(Intent(applicationContext, GroceryCart::class.java).putExtra("areaid", intent.getStringExtra("id").toString()))
            }else{
                Util().showToast(applicationContext, resources.getString(R.string.cart_error))
            }
            cartdb.close()
        }catch(e:Exception){e.printStackTrace()} }


        // Both requests start here and run independently; each fills its own list when its
        // callback fires.
        getSubcategory()
        getProducts()
    }

    override fun onResume() {
        super.onResume()
        try{
            val cartdb = GroceryCartDBHelper(applicationContext)
            // Refreshed on resume so that changes made on the cart screen show when the user comes
            // back.
            binding.cartcount.text = cartdb.count.toString()
            if(cartdb.count > 0){binding.cartcount.visibility = View.VISIBLE}
            else{binding.cartcount.visibility = View.GONE}
            cartdb.close()
        }catch(e:Exception){e.printStackTrace()}
    }


    
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    
    private fun getSubcategory() {
        try{
            UtilMethods.subcategoryList(ctx, id, object:
                MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    // The list is filled only for code 200 with success true.
                    if (code ==  200) {
                        val jsonResponse = Gson().fromJson(message, FoodCategoryResponse::class.java)
                        // Cleared before the refill so that repeated loads do not append
                        // duplicates.
                        alist.clear()
                        if (jsonResponse.success) {
                            for (i in jsonResponse.data.indices) {
                                val data = jsonResponse.data[i]
                                alist.add(data)
                            }
                            populateSubcategoies(alist)
                        }
                    } else if (code == 401) {
                        Util().removePref(ctx)
                        // CLEAR_TASK together with NEW_TASK leaves Login as the only activity in a
                        // fresh task, so Back cannot return to this screen.
                        startActivity(Intent(applicationContext, Login::class.java).setFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                    Intent.FLAG_ACTIVITY_NEW_TASK))
                        finish()
                    } else {
                        Util().removePref(ctx)
                        startActivity(Intent(applicationContext, Login::class.java).setFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                    Intent.FLAG_ACTIVITY_NEW_TASK))
                        finish()
                    }
                }

                // Unlike the error paths, a failure shows the message and opens Login without
                // calling removePref.
                override fun fail(from: String) {
                    Util().showToast(ctx, from)
                    startActivity(Intent(applicationContext, Login::class.java).setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                Intent.FLAG_ACTIVITY_NEW_TASK))
                    finish()
                }

                override fun error(code: Int) {
                    // Only 400, 401 and 500 trigger the logout; any other code is ignored and the
                    // screen stays as it is.
                    if (code == 400 || code == 401 || code == 500) {
                        Util().removePref(ctx)
                        startActivity(Intent(applicationContext, Login::class.java).setFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                    Intent.FLAG_ACTIVITY_NEW_TASK))
                        finish()
                    }
                }
            })
    }catch(e:Exception){e.printStackTrace()}
    }

    private fun populateSubcategoies(alist: ArrayList<FoodCategoryData>) {
        try{
            binding.list.visibility = View.VISIBLE
            // A span count of 1 lays the subcategories out as a single vertical column.
            binding.list.layoutManager = GridLayoutManager(ctx, 1)
            binding.list.adapter = GrocerySubCatAdapter(
                ctx,
                alist,
                GrocerySubCatAdapter.OnClickListener { map ->
                    id = map.id
                    // sub_cat and id both take the tapped subcategory's id, while catid is left
                    // unchanged, so later cart rows record both levels.
                    sub_cat = map.id
                    getProducts()
                })
        }catch(e:Exception){e.printStackTrace()}
    }


    private fun getProducts() {
        try {
            // The first call queries the intent's category id; later calls query whichever
            // subcategory was tapped last.
            UtilMethods.getProducts(ctx, type, id.toString(), object :
                MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    if (code ==  200) {
                        val jsonResponse = Gson().fromJson(
                            message, GroceryProductResponse::class.java)
                        alist2.clear()
                        if (jsonResponse.success) {
                            // Products sit two levels deep in the response, under
                            // data.products.products.
                            for (i in jsonResponse.data.products.products.indices) {
                                val data = jsonResponse.data.products.products[i]
                                alist2.add(data)
                            }
                            populateProducts(alist2)
                        }
                    } else if (code == 401) {
                        Util().removePref(ctx)
                        startActivity(Intent(applicationContext, Login::class.java).setFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                    Intent.FLAG_ACTIVITY_NEW_TASK))
                        finish()
                    } else {
                        Util().removePref(ctx)
                        startActivity(Intent(applicationContext, Login::class.java).setFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                    Intent.FLAG_ACTIVITY_NEW_TASK))
                        finish()
                    }
                }

                override fun fail(from: String) {
                    Util().showToast(ctx, from)
                    startActivity(Intent(applicationContext, Login::class.java).setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                Intent.FLAG_ACTIVITY_NEW_TASK))
                    finish()
                }

                override fun error(code: Int) {
                    if (code == 400 || code == 401 || code == 500) {
                        Util().removePref(ctx)
                        startActivity(Intent(applicationContext, Login::class.java).setFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                    Intent.FLAG_ACTIVITY_NEW_TASK))
                        finish()
                    }
                }
            })
        }catch(e:Exception){e.printStackTrace()}
    }

    private fun populateProducts(alist2: ArrayList<GroceryProductData>) {
        try{
            binding.datalist.visibility = View.VISIBLE
            // Products are shown in two columns.
            binding.datalist.layoutManager = GridLayoutManager(ctx, 2)
            binding.datalist.adapter = ProductAdapter(ctx, alist2, ProductAdapter.OnClickListener{ map, flag ->
                if(flag == "D"){
                    startActivity(Intent(applicationContext, GroceryProductDetails::class.java)
                        .putExtra("id", map.id.toString()).putExtra("areaid", intent.getStringExtra("id")))
                }
                else if(flag == "A"){
                    // A product with variants goes through the dialog so that a variant is picked
                    // first.
                    if(map.variants!!.size > 0){
                        populateVarient(map)
                    }
                    else {
                        // Without variants, the row uses variant id "0", an empty variant name and
                        // quantity "1"; retail_price goes into the price parameter and mrp into
                        // dis_price, and the image is PRODUCT_IMAGE_URL followed by img_preview.
                        addtocart(intent.getStringExtra("id").toString(), catid, sub_cat, map.id, "0", map.name, "", "1", Constant.PRODUCT_IMAGE_URL + map.img_preview, map.retail_price, map.mrp)
                    }
                }
            })
        }catch(e:Exception){e.printStackTrace()}
    }


    /**
     * Opens a new cart DB helper for each call, inserts one row, reports the result in a toast,
     * refreshes the badge and closes the helper.
     */
    private fun addtocart(aid:String, cid:String, sid:String, pid:String, vid:String, pname:String, vname:String, qty:String, img:String, price:String, dis_price:String){
        try{
            val cartdb = GroceryCartDBHelper(applicationContext)
            if(cartdb.insert(aid, cid, sid, pid, vid, pname, vname, qty, img, price, dis_price)){
                Util().showToast(applicationContext, resources.getString(R.string.grocery_add_sucess))
            } else{
                Util().showToast(applicationContext, resources.getString(R.string.grocery_add_failed))
            }
            // count is read after the insert, so the badge already includes the new row.
            binding.cartcount.text = cartdb.count.toString()
            if(cartdb.count > 0){binding.cartcount.visibility = View.VISIBLE}
            else{binding.cartcount.visibility = View.GONE}
            cartdb.close()
        }catch(e:Exception){e.printStackTrace()}
    }

    private fun populateVarient(map: GroceryProductData) {
        try{
            dialogBuilder = AlertDialog.Builder(ctx).create()
            // Sets 80% of the screen height, e.g. 2000 px gives 1600.
            val height = (resources.displayMetrics.heightPixels * 0.80).toInt()
            dialogBuilder.window!!.setGravity(Gravity.BOTTOM)
            if (dialogBuilder.window != null) dialogBuilder.window!!.setLayout(
                resources.displayMetrics.widthPixels, height
            )
            // Because this call comes after the 80% sizing, the window's layout params end up
            // MATCH_PARENT in both directions.
            dialogBuilder.window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            binding1 = VarientDialogBinding.inflate(LayoutInflater.from(ctx))
            val dialogView: View = binding1.root
            // The drawable replaces the default dialog background, giving the dialog its rounded,
            // transparent look.
            dialogBuilder.window?.setBackgroundDrawableResource(R.drawable.product_alert_corner_trans)
            dialogBuilder.setView(dialogView)
            dialogBuilder.setCancelable(true)
            // The dialog is shown before its list is filled; the adapter is attached further down.
            dialogBuilder.show()

            // vlist is cleared first so that opening the dialog for another product does not keep
            // the previous product's variants.
            vlist.clear()
            for (i in map.variants!!.indices) {
                val data = map.variants!![i]
                vlist.add(data)
            }

            binding1.list.visibility = View.VISIBLE
            binding1.list.layoutManager = GridLayoutManager(ctx, 1)
            // A tapped variant is stored with its own product_id, id, image and prices, the parent
            // product's name and a variant name of unit plus space plus name, e.g. "1" and "kg"
            // give "1 kg"; the dialog stays open after each add.
            binding1.list.adapter = VarientAdapter(ctx, vlist, VarientAdapter.OnClickListener{ map2 ->
                addtocart(intent.getStringExtra("id").toString(), catid, sub_cat, map2.product_id, map2.id, map.name, map2.unit + " " + map2.name, "1", Constant.PRODUCT_VARIENT_IMAGE_URL+map2.img_preview, map2.retail_price, map2.mrp)
            })
        }catch(e:Exception){e.printStackTrace()}
    }
}

/*
 * Loads pathology test categories through UtilMethods.getPathCategory and shows them in a
 * single-column list through PathCategoryAdapter. The Next button reads the checked field of each
 * loaded item and opens PathTestBooking with the "tag" extra and a comma-joined list of the
 * selected names. The list alist is shared by the network callback, which fills it, by the
 * adapter, which is given the same instance, and by the Next handler, which reads it. Failed or
 * unauthorised loads send the user to Login.
 */
package com.dordania.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.Gson
import com.dordania.adapter.PathCategoryAdapter
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityPathCategoryBinding
import com.dordania.helperclass.CartDBHelper
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.Pathology.Data
import com.dordania.models.Pathology.PathologyResponse
import com.dordania.utility.Util

class PathCategory : AppCompatActivity() {


    private lateinit var binding: ActivityPathCategoryBinding
    private lateinit var ctx:Context
    /**
     * This same instance is handed to the adapter, so the Next handler sees the checked values
     * held on these objects.
     */
    private var alist = ArrayList<Data>()
    private var tag = ""
    private var category = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPathCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this

        // Becomes the string "null" when the extra is absent; it is used both as the title and as
        // the extra passed on.
        tag = intent.getStringExtra("tag").toString()
        binding.title.text = tag

        binding.back.setOnClickListener(
                View.OnClickListener {
                    onBackPressed()
                }
        )

        binding.next.setOnClickListener(
                View.OnClickListener {

                    // Reset on each tap so that repeated taps do not append the same names again.
                    category = ""
                    for (i in 0 until alist.size) {
                        // If items A and C are "1" and B is "0", the result is "A,C,", and the
                        // substring below drops the trailing comma to give "A,C".
                        if(alist[i].checked == "1"){
                            category += alist[i].name + ","
                        }
                    }
                    if(category != ""){
                        startActivity(Intent(ctx, PathTestBooking::class.java).putExtra("tag",tag).putExtra("category",category.substring(0,category.length - 1)))
                    }
                    else{
                        Util().showToast(ctx, "Please select proper test first")
                    }
                }
        )
        getPathCategory()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }


    private fun getPathCategory() {
        try{

            UtilMethods.getPathCategory(ctx, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when (code){
                        200 ->{
                            val form = Gson().fromJson(message, PathologyResponse::class.java)
                            if(form.success){
                                // Cleared before refilling so that a repeated load does not
                                // duplicate entries.
                                if(alist.isNotEmpty()){
                                    alist.clear()
                                }
                                for (i in 0 until form.data.size) {
                                    val data = form.data[i]
                                    if(data != null) {
                                        // Every item starts unselected, whatever the server sent.
                                        data.checked = "0"
                                        alist.add(data)
                                    }
                                }
                                // The no-record view is hidden and Next is shown before the size
                                // check; an empty result only hides Next again below.
                                binding.noRecordLayout.visibility = View.GONE
                                binding.container.visibility = View.VISIBLE
                                binding.next.visibility = View.VISIBLE
                                if(alist.size > 0) {
                                    // A span count of 1 makes the grid a single column.
                                    val layoutManager = GridLayoutManager(ctx,1)
                                    binding.list.visibility = View.VISIBLE
                                    binding.list.layoutManager = layoutManager
                                    // The item click callback is empty; selection is read only
                                    // from each item's checked field.
                                    binding.list.adapter = PathCategoryAdapter(
                                            ctx, alist, PathCategoryAdapter.OnClickListener(
                                            fun(data: Data) {
                                            }
                                    )
                                    )
                                }else{
                                    binding.next.visibility = View.GONE
                                }
                            }
                        }
                        401 -> { // Authentication Failed. So, remove all pref and goto login screen
                            Util().removePref(ctx)
                            val i = Intent(applicationContext, Login::class.java)
                            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(i)
                            finish()
                        }
                        else -> {
                            // Any code other than 200 or 401 is handled like 401.
                            Util().removePref(ctx)
                            val i = Intent(applicationContext, Login::class.java)
                            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(i)
                            finish()
                        }
                    }
                }

                // Every failure message leads to Login, but unlike the 401 path, preferences are
                // left in place.
                override fun fail(from: String) {
                    Util().showToast(ctx,from)
                    val i = Intent(applicationContext, Login::class.java)
                    i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(i)
                    finish()
                }

                override fun error(code: Int) {
                    when (code){
                        // Only 400, 401 and 500 redirect; other codes leave the screen as it is.
                        400, 401, 500 -> {
                            Util().removePref(ctx)
                            val i = Intent(applicationContext, Login::class.java)
                            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(i)
                            finish()
                        }
                    }
                }

            })
        }catch(e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Shows the number of rows returned by viewcart as the cart badge and hides the badge when
     * there are none; the helper is closed once the count is read.
     */
    private fun updateCart() {
        val db = CartDBHelper(applicationContext)
        val cartcount = db.viewcart()
        binding.cartcount.text = cartcount.size.toString()
        db.close()

        if(cartcount.size > 0){
            binding.cartlayout.visibility = View.VISIBLE
        }
        else{
            binding.cartlayout.visibility = View.GONE
        }
    }
}

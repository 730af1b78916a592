/*
 * An Android screen that lets the user pick a service area and then opens the next screen for the
 * flow named by the "tag" extra it was started with. onCreate maps that tag to a banner type and
 * asks once for slider banners. onResume asks for the area list each time the screen comes back to
 * the front and rebuilds a RadioGroup with one button per area. Picking an area passes its state
 * name, label and numeric id to the car, service, food or grocery screen. Both requests share a
 * pattern: a 200 reply is parsed with Gson, while most other outcomes send the user to Login with
 * a cleared task.
 */
package com.dordania.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.dordania.R
import com.dordania.adapter.SliderAdapter
import com.dordania.config.Constant
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityAreaSelectorBinding
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.CarService.AreaData
import com.dordania.models.CarService.AreaResponse
import com.dordania.models.Sliders.SliderListResponse
import com.dordania.utility.Util
import com.smarteist.autoimageslider.SliderAnimations

import java.util.ArrayList

class AreaSelector : AppCompatActivity() {
    /**
     * Stays null until the first successful area reply; it is replaced by a new group on every
     * successful reload.
     */
    var rg: RadioGroup? = null
    private lateinit var binding: ActivityAreaSelectorBinding
    private lateinit var ctx:Context

    /**
     * Stays empty when the tag matches none of the four strings, and is then sent unchanged to the
     * slider request.
     */
    private var banner_type = ""
    /**
     * Entries are matched in order and the first match wins: the negated attribute matches
     * unchecked buttons, so they are tinted black and checked ones blue.
     */
    var colorStateList = ColorStateList(
        arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        ),
        intArrayOf(Color.BLACK, Color.BLUE)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityAreaSelectorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be set before getBanner and getArea run, because both callbacks read ctx; reading a
        // lateinit too early throws.
        ctx = this@AreaSelector
        binding.back.setOnClickListener {
            onBackPressed()
        }
        // A missing extra gives a null receiver, and Kotlin's nullable equals then returns false
        // against the non-null resource, so no branch runs. Food delivery and grocery both map to
        // "F".
        if (intent.getStringExtra("tag").equals(resources.getString(R.string.new_car_booking_tag),true)){

            banner_type = "CAR"
        }else if(intent.getStringExtra("tag").equals(resources.getString(R.string.home_app_service_tag),true)){

            banner_type = "S"
        }else if (intent.getStringExtra("tag").equals(resources.getString(R.string.new_food_delivery_tag),true)){

            banner_type = "F"
        }else if(intent.getStringExtra("tag").equals(resources.getString(R.string.grocery_tag),true)){

            banner_type = "F"
        }

        // Banners load once per creation, while the area list reloads in onResume.
        getBanner()
    }

    /**
     * The back arrow in the layout also calls this, so both ways of going back close the screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Builds the selectable area list from the server reply; the chosen button's properties become
     * the extras for the next screen.
     */
    private fun getArea(){
        try {
            UtilMethods.getArea(
                ctx,
                object :MCallBackResponse{
                    override fun success(from: String, message: String, code: Int) {
                        when(code){
                            200->{
                                val  responseShow =
                                    Gson().fromJson(message, AreaResponse::class.java)


                                // When success is false nothing changes, so any group built on an
                                // earlier resume stays on screen.
                                if (responseShow.success) {


                                        // Needed because onResume calls getArea again on every
                                        // return; without it a second group would be stacked below
                                        // the first.
                                        binding.radio.removeAllViews()

                                        rg = RadioGroup(applicationContext)
                                        rg!!.orientation = RadioGroup.VERTICAL
                                        for (item in responseShow.data.indices) {


                                            val content: AreaData = responseShow.data[item]
                                            val rb =
                                                RadioButton(applicationContext)

                                            // The server id becomes the view id, so findViewById
                                            // in the listener finds this button and its id can be
                                            // sent on as the "id" extra.
                                            rb.id = responseShow.data[item].id.toInt()
                                            // For name "Area A" and state_name "State B" the label
                                            // reads "Area A , State B", and it is sent on as the
                                            // "name" extra.
                                            rb.text =responseShow.data[item].name+" , "+responseShow.data[item].state_name
                                             rb.tag = responseShow.data[item].state_name;
                                            rb.textSize = 15f
                                            rb.buttonTintList = colorStateList
                                            rb.setBackgroundResource(R.drawable.area_select_bg)
                                            // Values are raw pixels, not dp, in the order left,
                                            // top, right, bottom.
                                            rb.setPadding(0, 20, 20, 20)
                                            rb.setTextColor(resources.getColor(R.color.black))
                                            val params = LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                            )
                                            // Margins are raw pixels, applied through LinearLayout
                                            // params since RadioGroup extends LinearLayout.
                                            params.setMargins(10, 10, 10, 10)
                                            rb.layoutParams = params

                                            rg!!.addView(rb)
                                        }
                                        binding.radio.addView(rg!!)


                                            // Registered after all buttons are added, so it reacts
                                            // only to user choices. Because the group is rebuilt
                                            // on resume, a returning user sees nothing checked and
                                            // can pick the same area again.
                                            rg!!.setOnCheckedChangeListener { group, i ->

                                                val valueShow =
                                                    findViewById<RadioButton>(i)

                                                // Branches on the original intent tag, not on
                                                // banner_type, so food and grocery open different
                                                // screens even though they share a banner type; an
                                                // unmatched tag makes a selection do nothing.
                                                if (intent.getStringExtra("tag").equals(resources.getString(R.string.new_car_booking_tag),true)){
                                                    startActivity(
                                                        Intent(ctx, CarSelector::class.java)
                                                            .putExtra("tag",valueShow.tag.toString())
                                                            .putExtra("name",valueShow.text.toString())
                                                            .putExtra("id",valueShow.id.toString()))
                                                    // Each branch returns at once, so only one next
                                                    // screen is started per selection.
                                                    return@setOnCheckedChangeListener
                                                }else if (intent.getStringExtra("tag").equals(resources.getString(R.string.home_app_service_tag),true)){
                                                    startActivity(
                                                        Intent(ctx, ServiceSelector::class.java)
                                                            .putExtra("tag",valueShow.tag.toString())
                                                            .putExtra("name",valueShow.text.toString())
                                                            .putExtra("id",valueShow.id.toString()))
                                                    return@setOnCheckedChangeListener
                                                }else if (intent.getStringExtra("tag").equals(resources.getString(R.string.new_food_delivery_tag),true)){
                                                    startActivity(
                                                        Intent(ctx, FoodCategory::class.java)
                                                            .putExtra("tag",valueShow.tag.toString())
                                                            .putExtra("name",valueShow.text.toString())
                                                            .putExtra("id",valueShow.id.toString()))
                                                    return@setOnCheckedChangeListener
                                                }else if (intent.getStringExtra("tag").equals(resources.getString(R.string.grocery_tag),true)){
                                                    startActivity(
                                                        Intent(ctx, GroceryCategory::class.java)
                                                            .putExtra("tag",valueShow.tag.toString())
                                                            .putExtra("name",valueShow.text.toString())
                                                            .putExtra("id",valueShow.id.toString()))
                                                    return@setOnCheckedChangeListener
                                                }

                                            }


                                }
                            }
                            // An unauthorised reply clears stored preferences and restarts at
                            // Login; the flags clear the back stack so the user cannot return
                            // here.
                            401->{
                                val util = Util()
                                util.removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()

                            }
                            else->{
                                // Any other status code is handled the same way as 401.
                                val util = Util()
                                util.removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }

                    // Shows the failure message and goes to Login, but unlike the status-code
                    // paths it does not clear stored preferences.
                    override fun fail(from: String) {
                        Util().showToast(ctx, from)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finish()
                    }

                    // Only 400, 401 and 500 lead to Login; any other error code is ignored and the
                    // screen stays as it is.
                    override fun error(code: Int) {
                        when (code) {
                            401, 400, 500 -> {
                                val util = Util()
                                util.removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }
                })
        }catch (e:Exception){
            // Only exceptions thrown while starting the request are caught here; they are logged
            // and the screen stays open.
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here refreshes the area list whenever the user returns from a later screen.
        getArea()
    }

    /**
     * Loads the image slider for the current banner_type, so it depends on onCreate having set
     * that value first.
     */
    private fun getBanner(){
        try {
            UtilMethods.serviceSliderList(
                ctx,
                banner_type,
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        // The body is parsed before the status code is checked, though only the
                        // 200 branch reads the result.
                        val response = Gson().fromJson(
                            message, SliderListResponse::class.java)
                        when (code) {
                            200 -> {
                                if(response.success) {
                                    val sliderItemList: List<Any> = ArrayList()
                                    val banner_list = ArrayList<String>()

                                    // Index-based loop over every returned slider item, keeping
                                    // the server's order.
                                    for (item in 0 until response.data.size) {
                                        val imgBanner =
                                            response.data[item].image
                                        // Each image path is relative and is prefixed with the
                                        // base URL; an image "a.jpg" becomes Constant.mainBase_URL
                                        // + "a.jpg".
                                        banner_list.add(Constant.mainBase_URL + imgBanner)
                                    }
                                    var adapter = SliderAdapter(ctx, banner_list)
                                    binding.imageSlider.setSliderAdapter(adapter)
                                    // Auto-cycle is enabled first and then started so the slides
                                    // rotate without user input.
                                    binding.imageSlider.setAutoCycle(true)
                                    binding.imageSlider.startAutoCycle()
                                    // A fade transition is set for every slide change.
                                    binding.imageSlider.setSliderTransformAnimation(SliderAnimations.FADETRANSFORMATION)
                                    // The slider is shown only after the adapter is attached, so
                                    // it never shows empty.
                                    binding.imageSlider.visibility = View.VISIBLE
                                }else{
                                    // A reply flagged as unsuccessful hides the slider and frees
                                    // its layout space.
                                    binding.imageSlider.visibility = View.GONE
                                }
                            }
                            // Same session handling as in getArea: clear preferences and restart
                            // at Login on a cleared task.
                            401->{
                                val util = Util()
                                util.removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                            else->{
                                val util = Util()
                                util.removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }

                    // As in getArea, a failure shows the message and opens Login without clearing
                    // preferences.
                    override fun fail(from: String) {
                        Util().showToast(ctx, from)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finish()
                    }

                    // Error codes other than 400, 401 and 500 leave the screen and slider
                    // unchanged.
                    override fun error(code: Int) {
                        when (code) {
                            401, 400, 500 -> {
                                val util = Util()
                                util.removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }
                }
            )

        }catch (e:Exception){
            // Exceptions while starting the request are only logged; the slider keeps its layout
            // visibility.
            e.printStackTrace()
        }
    }

}

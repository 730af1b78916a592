/*
 * Lets a signed-in user create a transaction PIN, or change or re-request an existing one, by
 * toggling layout panels and sending the entered values through UtilMethods. onCreate reads the
 * stored tpin value to choose between the create panel and the change/forget panels, and the radio
 * group then swaps between change and forget. Clicks go through onClick to the two validators,
 * which check entries and connectivity before calling resetPin or createPin. All three network
 * calls share one callback pattern: an accepted body opens Home on a cleared task, while most
 * other outcomes clear preferences and restart at Login.
 */
package com.dordania.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.dordania.R
import com.dordania.config.Constant
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityChangeTpinBinding
import com.dordania.interface_.MCallBackResponse
import com.dordania.model.MobileVerify.MobileVerifyResponse
import com.dordania.models.Register.RegisterResponse
import com.dordania.utility.Util

class ChangeTPIN : AppCompatActivity(), View.OnClickListener {
    /**
     * Set in onCreate and cleared in onDestroy; every access uses !!, so it may only be read
     * between those two callbacks.
     */
    private var binding: ActivityChangeTpinBinding? = null
    /**
     * Points to this activity once onCreate runs; it is the Context passed to every Util and
     * UtilMethods call.
     */
    private var ctx: Context? = null
    /**
     * Trimmed label of the checked radio button; the trim predicate removes leading and trailing
     * characters at or below a space, so control characters go too.
     */
    private var value:String=""
    /**
     * Reassigned to the newly checked button on each check change.
     */
    private lateinit var radiobutton_value: RadioButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityChangeTpinBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        ctx=this

        // Picks the panel by the checked label's text, ignoring case: a label such as "Forget PIN"
        // shows fogtPin and hides chngPin. A label with neither word leaves visibility unchanged.
        binding!!.radioGrp.setOnCheckedChangeListener { radioGroup, i ->
            val rb: RadioButton = findViewById(radioGroup.checkedRadioButtonId)
            radiobutton_value=rb
            value= radiobutton_value.text.toString().trim { it <= ' ' }
            // "change" is tested first, so a label containing both words selects the change panel.
            if (value.contains("change", true)){
                binding!!.chngPin.visibility=View.VISIBLE
                binding!!.fogtPin.visibility=View.GONE
            }else if (value.contains("forget", true)){
                binding!!.chngPin.visibility=View.GONE
                binding!!.fogtPin.visibility=View.VISIBLE
            }
        }

        // An empty string, the literal text "null" and a missing entry all count as no PIN set.
        if (Util().getUserData(ctx!!)[Constant.tpin] == "" || Util().getUserData(ctx!!)[Constant.tpin] == "null" || Util().getUserData(ctx!!)[Constant.tpin] == null){

            // With no PIN, only cratPin is visible and all three option buttons are hidden, so
            // creating a PIN is the only path.
            binding!!.cratPin.visibility= View.VISIBLE
            binding!!.chngPin.visibility= View.GONE
            binding!!.fogtPin.visibility= View.GONE
            binding!!.createPin.visibility= View.GONE
            binding!!.changePin.visibility= View.GONE
            binding!!.forgerPin.visibility= View.GONE

        }else{

            // With a PIN, the change panel is the default and the change and forget options are
            // offered, while the create option stays hidden.
            binding!!.cratPin.visibility= View.GONE
            binding!!.chngPin.visibility= View.VISIBLE
            binding!!.fogtPin.visibility= View.GONE
            binding!!.createPin.visibility= View.GONE
            binding!!.changePin.visibility= View.VISIBLE
            binding!!.forgerPin.visibility= View.VISIBLE

        }


        // All four buttons share this activity as their listener; onClick tells them apart.
        binding!!.back.setOnClickListener(this)
        binding!!.proceed.setOnClickListener(this)
        binding!!.proceed2.setOnClickListener(this)
        binding!!.proceedCreate.setOnClickListener(this)
    }


    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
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

    /**
     * Compares the clicked view against each bound button in turn; a view matching none of them
     * does nothing.
     */
    override fun onClick(view: View?) {
        if (view == binding!!.back) {
            onBackPressed()
        } else if (view == binding!!.proceed) {
            validatePin()
        } else if (view == binding!!.proceed2) {
            resendPin()
        } else if (view == binding!!.proceedCreate) {
            validatePinCreate()
        }
    }

    /**
     * Checks old, new and confirm in that order. The first failing field gets focus and an inline
     * error, and the method returns, so only one error shows at a time. For example, oldPin "123"
     * fails on length even if the other two fields are valid.
     */
    private fun validatePin() {
        try {

            // The only rule checked here is a minimum of 4 characters; no upper bound or character
            // check is applied.
            if (binding!!.oldPin.text.toString().isEmpty() || binding!!.oldPin.text.toString().length < 4) {

                binding!!.oldPin.requestFocus()
                binding!!.oldPin.error = resources.getString(R.string.address_error)
                return

            } else if (binding!!.newPin.text.toString().isEmpty() || binding!!.newPin.text.toString().length < 4) {

                binding!!.newPin.requestFocus()
                binding!!.newPin.error = resources.getString(R.string.address_error)
                return

            } else if (binding!!.confirmPin.text.toString().isEmpty() || binding!!.confirmPin.text.toString().length < 4) {

                binding!!.confirmPin.requestFocus()
                binding!!.confirmPin.error = resources.getString(R.string.address_error)
                return
            } else if (!binding!!.newPin.text.toString().equals(binding!!.confirmPin.text.toString(),true)) {

                Util().showToast(ctx, resources.getString(R.string.both_pin_not_match))
                return

            } else {

                // The network call is made only when Util().internet_check reports a connection;
                // otherwise a toast is shown and nothing is sent.
                if (Util().internet_check(ctx!!)) {

                    resetPin()

                } else {

                    Util().showToast(ctx, resources.getString(R.string.check_internet))

                }

            }

        } catch (e: java.lang.Exception) {
            // Any exception during validation is printed and swallowed, so the user sees no
            // feedback for it.
            e.printStackTrace()
        }
    }

    /**
     * Follows the same rules as validatePin, but for the two create fields, and leads to
     * createPin.
     */
    private fun validatePinCreate() {
        try {

            if (binding!!.newCreatePin.text.toString().isEmpty() || binding!!.newCreatePin.text.toString().length < 4) {

                binding!!.newCreatePin.requestFocus()
                binding!!.newCreatePin.error = resources.getString(R.string.address_error)
                return

            } else if (binding!!.confirmCreatePin.text.toString().isEmpty() || binding!!.confirmCreatePin.text.toString().length < 4) {

                binding!!.confirmCreatePin.requestFocus()
                binding!!.confirmCreatePin.error = resources.getString(R.string.address_error)
                return

            } else if (!binding!!.newCreatePin.text.toString().equals(binding!!.confirmCreatePin.text.toString(),true)) {

                Util().showToast(ctx, resources.getString(R.string.both_pin_not_match))
                return

            } else {

                if (Util().internet_check(ctx!!)) {

                    createPin()

                } else {

                    Util().showToast(ctx, resources.getString(R.string.check_internet))

                }

            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    private fun resendPin(){
        try {

            // Sends only the token. A 200 body is parsed as MobileVerifyResponse, and only status
            // 1 counts as success.
            UtilMethods.resendPin(ctx!!, Util().getToken(ctx!!), object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {

                    when (code){

                        200 -> {

                            val mobileVerifyResponse = Gson().fromJson(message, MobileVerifyResponse::class.java)
                            // A 200 response with any other status leaves the screen as it is,
                            // without a message.
                            if (mobileVerifyResponse.status == 1){

                                // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot
                                // return here; finish also ends this activity.
                                startActivity(Intent(ctx, Home::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                                finish()

                            }

                        }

                        // This branch and the else branch do the same thing, so every success code
                        // other than 200 clears preferences and returns to Login.
                        500,401,400 ->{
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }

                        else ->{
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }

                    }

                }

                // The failure text is always shown as a toast. It also triggers logout when it
                // contains "authentication failed", ignoring case.
                override fun fail(from: String) {Util().showToast(ctx, from)

                    if (from.toString().contains("authentication failed", true)){

                        Util().removePref(ctx!!)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()

                    }

                }

                // A 404 only shows a toast and keeps the user here; 500, 401 and 400 log out; any
                // other code is ignored.
                override fun error(error: Int) {

                    when (error){

                        404 -> {Util().showToast(ctx, resources.getString(R.string.maintainance_mode))}

                        500,401,400 -> {
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }

                    }

                }
            })


        }catch (e:Exception){e.printStackTrace()}
    }


    /**
     * Reads the new and old PIN fields when the call is made, not when validation ran.
     */
    private fun resetPin(){
        try {

            // The trimmed new PIN is passed before the old one, in that argument order.
            UtilMethods.resetPin(ctx!!, Util().getToken(ctx!!),binding!!.newPin.text.toString().trim(),binding!!.oldPin.text.toString().trim(), object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {

                    when (code){

                        200 -> {

                            // Unlike the other two calls, this one parses a RegisterResponse and
                            // uses its boolean success flag instead of a numeric status.
                            val datas: RegisterResponse = Gson().fromJson(message, RegisterResponse::class.java)
                            // The server message is shown before the success check, so a rejected
                            // change still reports why.
                            Util().showToast(ctx, datas.message)

                            if (datas.success){
                                startActivity(Intent(ctx, Home::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                                finish()
                            }

                        }

                        // Same logout handling as in resendPin: every non-200 success code clears
                        // preferences and opens Login.
                        500,401,400 ->{
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }

                        else ->{
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }

                    }

                }

                // Shows the toast first, then logs out only on an "authentication failed" message.
                override fun fail(from: String) {Util().showToast(ctx, from)

                    if (from.toString().contains("authentication failed", true)){

                        Util().removePref(ctx!!)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()

                    }

                }

                // The 404 case stays on screen, so the user can retry after maintenance ends.
                override fun error(error: Int) {

                    when (error){

                        404 -> {Util().showToast(ctx, resources.getString(R.string.maintainance_mode))}

                        500,401,400 -> {
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }

                    }

                }
            })


        }catch (e:Exception){e.printStackTrace()}
    }




    /**
     * Sends the trimmed newCreatePin with the token. Success is decided as in resendPin: a 200
     * body whose status is 1.
     */
    private fun createPin(){
        try {

            UtilMethods.createPin(ctx!!, Util().getToken(ctx!!),binding!!.newCreatePin.text.toString().trim(), object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {

                    when (code){

                        200 -> {

                            val mobileVerifyResponse = Gson().fromJson(message, MobileVerifyResponse::class.java)
                            // Any other status leaves the create panel visible, with no message.
                            if (mobileVerifyResponse.status == 1){

                                startActivity(Intent(ctx, Home::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                                finish()

                            }

                        }

                        // As in the other calls, both this branch and else log out, for any
                        // non-200 code.
                        500,401,400 ->{
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }

                        else ->{
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }

                    }

                }

                // Authentication failures detected in the text reset the session the same way as
                // HTTP 401.
                override fun fail(from: String) {Util().showToast(ctx, from)

                    if (from.toString().contains("authentication failed", true)){

                        Util().removePref(ctx!!)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()

                    }

                }

                // Codes not listed here fall through silently, leaving the user on the create
                // panel.
                override fun error(error: Int) {

                    when (error){

                        404 -> {Util().showToast(ctx, resources.getString(R.string.maintainance_mode))}

                        500,401,400 -> {
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }

                    }

                }
            })


        }catch (e:Exception){e.printStackTrace()}
    }

}

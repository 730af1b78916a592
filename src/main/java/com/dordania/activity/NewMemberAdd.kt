/*
 * Collects a new member's details and submits them under the logged-in user's token. onCreate
 * picks the title from the stored user_type ("D", "M" and "S" give retailer, distributor and
 * master; any other value keeps the layout's title), then wires back and proceed. Proceed requires
 * name, number and address in that order, stopping at the first empty one with an error and focus,
 * and only then calls doRegister. doRegister sends the trimmed fields through
 * UtilMethods.addMember; on a 200 the server's message is toasted and the screen closes only when
 * success is true, while other codes, error codes 400, 401 or 500, or an "authentication failed"
 * failure clear preferences and go to Login.
 */
package com.dordania.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.dordania.R
import com.dordania.config.Constant
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityAddMemberBinding
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.Register.RegisterResponse
import com.dordania.utility.Util

class NewMemberAdd : AppCompatActivity() {

    private var binding: ActivityAddMemberBinding? = null
    private lateinit var ctx: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddMemberBinding.inflate(layoutInflater)
        val view = binding!!.root
        setContentView(view)

        ctx = this

        // Each comparison is exact and case-sensitive, and the user data is read again for every
        // branch tested.
        if(Util().getUserData(ctx)[Constant.user_type] == "D"){
            binding!!.title.text = "Add Retailer"
        }else if(Util().getUserData(ctx)[Constant.user_type] == "M"){
            binding!!.title.text = "Add Distributor"
        }else if(Util().getUserData(ctx)[Constant.user_type] == "S"){
            binding!!.title.text = "Add Master"
        }

        binding!!.back.setOnClickListener {
            onBackPressed()
        }

        binding!!.proceed.setOnClickListener{

            // Email and shop name are not checked here, so they may be sent empty.
            if(TextUtils.isEmpty(binding!!.name.text.toString())){
                binding!!.name.requestFocus()
                binding!!.name.error = resources.getString(R.string.name_error)
                return@setOnClickListener
            }

            if(TextUtils.isEmpty(binding!!.number.text.toString())){
                binding!!.number.requestFocus()
                binding!!.number.error = resources.getString(R.string.mobilenumber_error)
                return@setOnClickListener
            }

            if(TextUtils.isEmpty(binding!!.address.text.toString())){
                binding!!.address.requestFocus()
                binding!!.address.error = resources.getString(R.string.address_error)
                return@setOnClickListener
            }

            // Reached only when name, number and address all hold text.
            doRegister()

        }

    }

    private fun doRegister() {

        try {

            // Every field is trimmed before sending; the token comes from stored preferences.
            UtilMethods.addMember(ctx, Util().getToken(ctx), binding!!.name.text.toString().trim(),
                binding!!.number.text.toString().trim(),
                binding!!.email.text.toString().trim(),
                binding!!.address.text.toString().trim(), "12345678",
                binding!!.shopname.text.toString().trim(),
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        when(code){
                            200 ->{

                                val otpresponse = Gson().fromJson(
                                    message,
                                    RegisterResponse::class.java
                                )

                                // The server's message is toasted whether or not the add
                                // succeeded.
                                Util().showToast(ctx,otpresponse.message)

                                when(otpresponse.success){
                                    true ->{

                                        finish()

                                    }

                                    // On failure the form stays open with its input intact so the
                                    // user can correct and resubmit.
                                    false->{}
                                }
                            }

                            // A 401 logs the user out: preferences are wiped and Login starts in a
                            // cleared task, so back cannot return here.
                            401  ->{
                                Util().removePref(ctx)
                                val i = Intent(applicationContext, Login::class.java)
                                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(i)
                                finish()
                            }

                            else ->{
                                Util().removePref(ctx)
                                val i = Intent(applicationContext, Login::class.java)
                                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(i)
                                finish()
                            }
                        }
                    }

                    override fun fail(from: String) {
                        Util().showToast(ctx,from)

                        // The match ignores case; any other failure text only shows the toast.
                        if(from.contains("authentication failed", true)) {
                            Util().removePref(ctx)
                            val i = Intent(applicationContext, Login::class.java)
                            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(i)
                            finish()
                        }
                    }

                    override fun error(code: Int) {

                        // Only these three codes trigger the logout; other error codes leave the
                        // form as it is.
                        if (code == 400 || code == 401 || code == 500) {

                            Util().removePref(ctx)
                            val i = Intent(applicationContext, Login::class.java)
                            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(i)
                            finish()

                        }
                    }
                })

        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // finish is called after the default back handling.
        super.onBackPressed()

        finish()
    }
}

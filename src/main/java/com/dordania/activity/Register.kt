package com.dordania.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.dordania.R
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityRegisterBinding
import com.dordania.helperclass.ActivityExtensions
import com.dordania.models.Register.RegisterResponse
import com.dordania.utility.Util

/**
 * Sign-up: sponsor code, name, mobile, email and address. The mobile is checked with the server
 * first, then the account is created, and the OTP screen (type "R") sends the login OTP and signs
 * the new retailer in.
 */
class Register : AppCompatActivity(), View.OnClickListener {
    private var ctx: Context? = null
    private var binding: ActivityRegisterBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this

        binding!!.title.text = resources.getString(R.string.register)
        // A stored referrer code fills the sponsor field; it stays editable.
        binding!!.sponsor.setText(Util().getRefferer(ctx!!))

        binding!!.back.setOnClickListener(this)
        binding!!.register.setOnClickListener(this)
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
        if (view == binding!!.back) {
            onBackPressed()
        } else if (view == binding!!.register) {
            validateForm()
        }
    }

    private fun showError(field: EditText, error: Int) {
        field.requestFocus()
        field.error = resources.getString(error)
    }

    private fun validateForm() {
        try {
            // Fields are checked in screen order; only the first wrong one gets the error.
            if (binding!!.sponsor.text.toString().trim().isEmpty()) {
                showError(binding!!.sponsor, R.string.sponsor_error)
            } else if (binding!!.name.text.toString().trim().isEmpty()) {
                showError(binding!!.name, R.string.name_error)
            } else if (!ActivityExtensions.isValidMobile(binding!!.mobileno.text.toString().trim())) {
                showError(binding!!.mobileno, R.string.mobilenumber_error)
            } else if (!Patterns.EMAIL_ADDRESS.matcher(binding!!.email.text.toString().trim()).matches()) {
                showError(binding!!.email, R.string.email_error)
            } else if (binding!!.address.text.toString().trim().isEmpty()) {
                showError(binding!!.address, R.string.address_error)
            } else if (Util().internet_check(ctx!!)) {
                mobileValidate()
            } else {
                Util().showToast(ctx, resources.getString(R.string.check_internet))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The usual session handling (Util.sessionCallback): 200 runs onOk, the rest ends the session. */
    private fun callback(onOk: (String) -> Unit) = Util().sessionCallback(this, onOk)

    // The server answers success only for a number that is not registered yet.
    private fun mobileValidate() {
        try {
            UtilMethods.mobileValidate(ctx!!, binding!!.mobileno.text.toString().trim(), callback {
                doRegister()
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun doRegister() {
        try {
            val mobile = binding!!.mobileno.text.toString().trim()
            UtilMethods.doRegister(ctx!!, binding!!.sponsor.text.toString().trim(),
                binding!!.name.text.toString().trim(), mobile,
                binding!!.email.text.toString().trim(), binding!!.address.text.toString().trim(),
                callback { message ->
                    val response = Gson().fromJson(message, RegisterResponse::class.java)
                    Util().showToast(ctx, response.message)
                    if (response.success) {
                        // New accounts are retailers. Type "R" makes the OTP screen send the OTP
                        // itself; after it is verified the user is signed in and taken to Home.
                        startActivity(Intent(ctx, OTP::class.java)
                            .putExtra(resources.getString(R.string.phone), mobile)
                            .putExtra(resources.getString(R.string.type), "R")
                            .putExtra(resources.getString(R.string.user_type), "R"))
                        finish()
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

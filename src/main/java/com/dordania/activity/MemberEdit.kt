/*
 * Lets the signed-in user edit one member's shop name, name, email and address, with the mobile
 * number shown but locked. onCreate fills the form from the launching Intent's extras and sets the
 * title from the stored user type. The proceed button validates the form and only then calls
 * doRegister. doRegister sends the values, plus the Intent's "code" and "id" extras, through
 * UtilMethods.updateMember. The MCallBackResponse methods then close the screen after a successful
 * update, show the server message, or clear stored preferences and restart at Login in a fresh
 * task.
 */
package com.dordania.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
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

class MemberEdit : AppCompatActivity() {

    private lateinit var binding: ActivityAddMemberBinding
    private lateinit var ctx: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddMemberBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this

        // The title depends on the stored user type: "D" gives "Update Retailer", "M" gives
        // "Update Distributor" and "S" gives "Update Master"; any other value leaves the layout's
        // own title.
        if (Util().getUserData(ctx)[Constant.user_type] == "D") {
            binding.title.text = "Update Retailer"
        } else if (Util().getUserData(ctx)[Constant.user_type] == "M") {
            binding.title.text = "Update Distributor"
        } else if (Util().getUserData(ctx)[Constant.user_type] == "S") {
            binding.title.text = "Update Master"
        }

        // Each field is prefilled from an Intent extra; a missing extra is null, and
        // null.toString() puts the literal text "null" in the field.
        binding.shopname.text = Editable.Factory.getInstance().newEditable(intent.getStringExtra("shop").toString())
        binding.name.text = Editable.Factory.getInstance().newEditable(intent.getStringExtra("name").toString())
        binding.number.text = Editable.Factory.getInstance().newEditable(intent.getStringExtra("mobile").toString())
        binding.email.text = Editable.Factory.getInstance().newEditable(intent.getStringExtra("email").toString())
        binding.address.text = Editable.Factory.getInstance().newEditable(intent.getStringExtra("address").toString())
        // The mobile number cannot be edited here, yet it is still checked for emptiness and sent
        // with the update, trimmed.
        binding.number.isEnabled = false

        binding.back.setOnClickListener { onBackPressed() }
        binding.proceed.setOnClickListener {
            // Checks run in the order name, number, address, and only the first empty field gets
            // focus and an error. Email and shop name may be empty. Name or address of only
            // spaces counts as empty.
            if (TextUtils.isEmpty(binding.name.text.toString().trim())) {
                binding.name.requestFocus()
                binding.name.error = resources.getString(R.string.name_error)
            } else if (TextUtils.isEmpty(binding.number.text.toString())) {
                binding.number.requestFocus()
                binding.number.error = resources.getString(R.string.mobilenumber_error)
            } else if (TextUtils.isEmpty(binding.address.text.toString().trim())) {
                binding.address.requestFocus()
                binding.address.error = resources.getString(R.string.address_error)
            } else {
                doRegister()
            }
        }

    }

    /**
     * Reads the trimmed form values and the stored token, then passes them with the Intent's
     * member code and id to UtilMethods.updateMember; the answer arrives in one of the three
     * callback methods below.
     */
    private fun doRegister() {
        try {
            val key = Util().getToken(ctx)
            val name = binding.name.text.toString().trim()
            val number = binding.number.text.toString().trim()
            val email = binding.email.text.toString().trim()
            val address = binding.address.text.toString().trim()

            UtilMethods.updateMember(
                ctx,
                key,
                name,
                number,
                email,
                address,
                "12345678",
                binding.shopname.text.toString().trim(),
                intent.getStringExtra("code").toString(),
                intent.getStringExtra("id").toString(),
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        // Any code other than 200, whether 401 or not, clears stored preferences
                        // and sends the user to Login.
                        if (code != 200) {
                            if (code == 401) {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                // CLEAR_TASK together with NEW_TASK empties the back stack, so
                                // Login becomes the only screen and Back cannot return here.
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            } else {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                        } else {
                            // With code 200 the message is parsed as JSON into RegisterResponse,
                            // and its message is always toasted. The screen closes only when
                            // success is true, so a rejected update leaves the form open for
                            // correction.
                            val registerResponse = Gson().fromJson(message, RegisterResponse::class.java)
                            Util().showToast(ctx, registerResponse.message)
                            if (registerResponse.success) {
                                finish()
                            }
                        }
                    }

                    // The failure text is toasted first; only when it contains "authentication
                    // failed", in any letter case, are preferences cleared and Login opened.
                    override fun fail(from: String) {
                        Util().showToast(ctx, from)
                        if (from.toString().contains("authentication failed", true)) {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }

                    // Codes 400, 401 and 500 each clear preferences and open Login; any other code
                    // does nothing and the form stays open.
                    override fun error(code: Int) {
                        if (code == 400) {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                        if (code == 401) {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                        if (code == 500) {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            )
        } catch (e: Exception) {
            // An exception while reading the form or starting the call is only printed; the user
            // sees no message.
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}

/*
 * Collects a name, mobile number, email and message for a service request, checks them in order,
 * and when the device is online posts them with a stored token and the "tag" extra through
 * UtilMethods.postServiceForm. The screen title comes from the "name" extra. The callback decides
 * the next screen: a 200 reply shows the server message and, if it reports success, replaces the
 * task with Home; most other outcomes clear preferences and restart at Login. Each resume walks
 * the form's view tree so that a touch outside a text field hides the keyboard.
 */
package com.dordania.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.dordania.R
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityOtherServiceFormBinding
import com.dordania.helperclass.ActivityExtensions
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.Register.RegisterResponse
import com.dordania.utility.Util

class OtherServiceForm : AppCompatActivity(), View.OnClickListener{

    private lateinit var binding: ActivityOtherServiceFormBinding
    private lateinit var ctx:Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOtherServiceFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this
        // A missing "name" extra passes null to setText, which leaves the title blank.
        binding.title.text = intent.getStringExtra("name")
        // The activity itself is the click listener; onClick tells the buttons apart by comparing
        // view references.
        binding.update.setOnClickListener(this)
        binding.back.setOnClickListener(this)

    }

    override fun onResume() {
        // Running on every resume re-attaches the touch listeners, replacing the ones set earlier
        // on the same views.
        super.onResume()
        // Set up touch listener for non-text box views to hide keyboard.
        setupUI(findViewById(R.id.form))

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onClick(v: View?) {
        if (v == binding.update) {
            validateForm()
        }else if (v == binding.back){
            onBackPressed()
        }
    }

    /**
     * Checks stop at the first failing field, which gets focus and an error message. For example,
     * with an empty name and a bad mobile number, only the name is flagged. Email and message are
     * only checked for being non-empty.
     */
    private fun validateForm() {
        try {
            if(binding.name.text.toString().length == 0){
                binding.name.requestFocus()
                binding.name.setError(resources.getString(R.string.name_error))
            }else if(!(ActivityExtensions.isValidMobile(binding.mobile.text.toString()))){
                binding.mobile.requestFocus()
                binding.mobile.setError(resources.getString(R.string.mobilenumber_error))
            }
            else if(binding.mail.text.toString().length == 0){
                binding.mail.requestFocus()
                binding.mail.setError(resources.getString(R.string.email_error))
            }
            else if(binding.message.text.toString().length == 0){
                binding.message.requestFocus()
                binding.message.setError(resources.getString(R.string.message_error))
            }else {
                // When the device is offline, nothing is sent and only a toast is shown.
                if (Util().internet_check(ctx)) {
                    postData()
                } else {
                    Util().showToast(ctx,resources.getString(R.string.check_internet))
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Fields are trimmed here, but validateForm checked the untrimmed length, so a name of only
     * spaces passes validation and is posted as an empty string.
     */
    private fun postData() {
        try{

            val util = Util()
            val token = util.getToken(ctx)
            val strname = binding.name.text.toString().trim()
            val strphone = binding.mobile.text.toString().trim()
            val stremail = binding.mail.text.toString().trim()
            val strmessage = binding.message.text.toString().trim()
            // A missing "tag" extra becomes the string "null", because toString is called on a
            // nullable String.
            val strtag = intent.getStringExtra("tag").toString()

            UtilMethods.postServiceForm(ctx,token,strname,strphone,stremail,strmessage,strtag,object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when (code){
                        200 ->{
                            // The reply body is parsed as a RegisterResponse, and its message is
                            // shown whether or not success is set.
                            val form = Gson().fromJson(message, RegisterResponse::class.java)
                            Util().showToast(ctx, form.message)
                            if(form.success) {
                                // NEW_TASK with CLEAR_TASK empties the back stack, so pressing
                                // back from Home cannot return to this form.
                                startActivity(Intent(ctx,Home::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                                finish()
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
                            // Any code other than 200 or 401 is handled the same way as 401.
                            Util().removePref(ctx)
                            val i = Intent(applicationContext, Login::class.java)
                            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(i)
                            finish()
                        }
                    }
                }

                override fun fail(from: String) {
                    Util().showToast(ctx,from)
                    // The match is a case-insensitive substring test; any other failure text only
                    // shows a toast and leaves the user on the form.
                    if(from.contains("authentication failed",true)){
                        // Authentication Failed. So, remove all pref and goto login screen
                        Util().removePref(ctx)
                        val i = Intent(applicationContext, Login::class.java)
                        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(i)
                        finish()
                    }
                }

                override fun error(code: Int) {
                    when (code){
                        // Only 400, 401 and 500 lead to Login; other codes are ignored and the
                        // form stays open.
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
     * Does nothing when no view has focus; otherwise it uses the focused view's window token to
     * close the keyboard.
     */
    fun hideSoftKeyboard() {
        currentFocus?.let {
            val inputMethodManager = ContextCompat.getSystemService(this, InputMethodManager::class.java)!!
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    /**
     * Recurses depth-first through every ViewGroup, so nested non-EditText views also get the
     * listener.
     */
    fun setupUI(view: View) {

        // Set up touch listener for non-text box views to hide keyboard.
        if (view !is EditText) {
            view.setOnTouchListener { v, event ->
                hideSoftKeyboard()
                // Returning false leaves the touch unconsumed, so the view still handles its own
                // clicks and scrolling.
                false
            }
        }

        //If a layout container, iterate over children and seed recursion.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupUI(innerView)
            }
        }
    }
}

/*
 * A form for registering a tag. It collects four text fields and two images picked from the
 * gallery, then uploads them. Tapping image1 or image2 sets type, and the GetContent callback uses
 * type to decide which slot receives the picked file's path and preview bitmap. Update checks
 * connectivity, then passes the trimmed text and both paths to UtilMethods.uploadFastag. The
 * callback either clears the task and goes to Home, or clears the stored prefs and goes to Login.
 * onResume installs touch listeners that hide the keyboard when the user touches outside a text
 * field.
 */
package com.dordania.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.dordania.R
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityNewFastagBinding
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.Register.RegisterResponse
import com.dordania.utility.Util

class NewFastagRegister : AppCompatActivity(), View.OnClickListener {


    //view
    private var binding: ActivityNewFastagBinding? = null

    //Context
    private lateinit var ctx: Context

    //bitmap
    private  var img1bmp:Bitmap? = null
    /**
     * The bitmaps are only previews; the upload sends path1 and path2, not these.
     */
    private  var img2bmp:Bitmap? = null

    private var PERMISSION_ALL = 0

    private var flag: String = ""

    //path
    private var path1: String =""
    /**
     * Each path stays empty until its image is picked and resolved, and empty strings are passed
     * to the upload unchanged.
     */
    private var path2: String =""
    /**
     * "I1" or "I2", set in onClick; it selects which slot the next gallery result fills.
     */
    private var type: String =""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewFastagBinding.inflate(layoutInflater)
        setContentView(binding?.root)


        //context
        ctx = this

        //listener
        binding!!.update.setOnClickListener(this)
        binding!!.back.setOnClickListener(this)
        binding!!.image1.setOnClickListener(this)
        binding!!.image2.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume; setOnTouchListener replaces the earlier listener, so repeated calls
        // do not stack listeners.
        val parent = findViewById<View>(R.id.form) // Parent View
        setupUI(parent)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    //back button
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * registerForActivityResult requires. Any exception from resolving or decoding the picked uri,
     * including a cancelled pick, is caught and printed.
     */
    val galleryLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        try {
            if (type == "I1") {
                // getPath may return null; the elvis operator stores an empty string instead.
                path1 = com.dordania.helperclass.PathUtil.getPath(applicationContext, uri) ?: ""

                // Decode image bitmap to set in imageView
                img1bmp = MediaStore.Images.Media.getBitmap(contentResolver, uri)
                binding!!.img1.setImageBitmap(img1bmp)
            } else if(type == "I2"){
                path2 = com.dordania.helperclass.PathUtil.getPath(applicationContext, uri) ?: ""

                // Decode image bitmap to set in imageView
                img2bmp = MediaStore.Images.Media.getBitmap(contentResolver, uri)
                binding!!.img2.setImageBitmap(img2bmp)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //Listener
    override fun onClick(view: View?) {
        when (view) {
            binding!!.update -> {
                validateForm()
            }
            binding!!.back -> {
                onBackPressed()
            }
            binding!!.image1 -> {
                // type is set after launch, but the picker result arrives later on the main
                // thread, so the callback still sees the new value.
                galleryLauncher.launch("image/*")
                type = "I1"
            }
            binding!!.image2 -> {
                galleryLauncher.launch("image/*")
                type = "I2"
            }
        }
    }

    /**
     * Stores flg in flag and opens a content picker with request code 1000, which onActivityResult
     * matches.
     */
    private fun opencamera(flg : String ) {
        flag = flg
        val pickPhoto = Intent(Intent.ACTION_GET_CONTENT)
        pickPhoto.type = "image/*"
        if (pickPhoto.resolveActivity(packageManager) != null) {
            startActivityForResult(pickPhoto, 1000)
        }
    }

    override fun onActivityResult(requestCode:Int, resultCode:Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1000 -> {
                    if (data != null) {
                        try {
                            data.data
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            }
        }
    }

    //validate Form
    private fun validateForm() {
        try {
            // With no connection the user gets a toast and no upload is attempted.
            if (Util().internet_check(ctx)) {
                uploadData()
            } else {
                Util().showToast(ctx, resources.getString(R.string.check_internet))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    //api call
    private fun uploadData() {
        try {
            // Text fields are trimmed before sending, and the two paths are passed as they stand,
            // possibly empty.
            UtilMethods.uploadFastag(
                ctx, Util().getToken(ctx),
                binding!!.name.text.toString().trim(),
                binding!!.mobile.text.toString().trim(),
                binding!!.chesis.text.toString().trim(),
                binding!!.vehical.text.toString().trim(),
                path1,
                path2,
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        // HTTP 200 means the body is parsed as a RegisterResponse and its message
                        // is toasted. Only when success is true does the app go to Home. The
                        // cleared task means Back cannot return to this form.
                        if (code == 200) {
                            val registerResponse =
                                Gson().fromJson(message, RegisterResponse::class.java)
                            Util().showToast(ctx, registerResponse!!.message)
                            if (registerResponse.success) {
                                startActivity(
                                    Intent(ctx, Home::class.java)
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                )
                                finish()
                            }
                        } else if (code == 401) {
                            Util().removePref(ctx)
                            val intent3 = Intent(applicationContext, Login::class.java)
                            intent3.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent3)
                            finish()
                        } else {
                            Util().removePref(ctx)
                            val intent3 = Intent(applicationContext, Login::class.java)
                            intent3.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent3)
                            finish()
                        }
                    }

                    override fun fail(from: String) {
                        Util().showToast(ctx, from)
                        // A case-insensitive substring test: a message such as "Authentication
                        // Failed: token" logs the user out, while any other message is only
                        // toasted.
                        if (from.contains("authentication failed", true)) {
                            Util().removePref(ctx)
                            val intent3 = Intent(applicationContext, Login::class.java)
                            intent3.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent3)
                            finish()
                        }
                    }

                    override fun error(code: Int) {
                        when (code) {
                            // Only 400, 401 and 500 force a logout. Other codes show a
                            // failure message.
                            400, 401, 500 -> {
                                Util().removePref(ctx)
                                val intent3 = Intent(applicationContext, Login::class.java)
                                intent3.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent3)
                                finish()
                            }
                            else -> {
                                Util().showToast(ctx, "Registration failed ($code)")
                            }
                        }
                    }

                })

        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    fun hideSoftKeyboard() {
        // Does nothing when no view has focus; otherwise it hides the keyboard using the focused
        // view's window token.
        currentFocus?.let {
            val imm = ContextCompat.getSystemService(
                this, InputMethodManager::class.java
            )!!
            imm.hideSoftInputFromWindow(
                it.windowToken, 0
            )
        }
    }

    // method for hiding SoftKeyboard
    // when touched anywhere out side
    // of EditText
    fun setupUI(view: View) {
        // Walks the tree recursively. Every view except an EditText, ViewGroups included, gets a
        // listener that hides the keyboard. Returning false leaves the touch unconsumed, so clicks
        // still reach the view. For example, form → LinearLayout → {EditText, Button} gives
        // listeners to form, LinearLayout and Button, so tapping the EditText keeps the keyboard
        // open.
        if (view !is EditText) {
            view.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    hideSoftKeyboard()
                    return false
                }
            })
        }

        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupUI(innerView)
            }
        }
    }
}

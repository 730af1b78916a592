/*
 * Runs a two-step identity check and then updates the user's profile. Tapping verify checks the
 * number field and calls UtilMethods.verifyAadhar, which returns a request_id and opens the OTP
 * dialog. Submitting that dialog calls verifyAadharOTP, which fills name, address and image from
 * the reply and then runs doEdit to save the profile and open Home. request_id, binding1 and the
 * profile fields are shared state, so these steps must run in this order. In every callback, a
 * non-200 code passed to success, certain error codes, or an "authentication failed" message calls
 * removePref and sends the user to Login.
 */
package com.dordania.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.dordania.R
import com.dordania.config.Constant
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityKycBinding
import com.dordania.databinding.OtpDialogBinding
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.Aadhar.AdharOTPGenerateResponse
import com.dordania.models.Aadhar.AdharOTPValidateResponse
import com.dordania.models.Register.RegisterResponse
import com.dordania.utility.Util
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Handles its own verify and back clicks through onClick, so both buttons share one listener
 * instance registered in onCreate.
 */
class KYC : AppCompatActivity(), View.OnClickListener {

    private lateinit var binding: ActivityKycBinding
    /**
     * Binding for the OTP dialog; it is lateinit and is assigned only in otpDialog, so
     * verifyAadharOTP must not run before the dialog has been built.
     */
    private lateinit var binding1: OtpDialogBinding
    private lateinit var ctx: Context
    /**
     * The OTP dialog; it is assigned in otpDialog and is dismissed by its own submit handler.
     */
    private lateinit var dialogBuilder: AlertDialog
    /**
     * Set from the OTP-generate reply and sent back with the OTP; it stays null until verifyAadhar
     * succeeds.
     */
    private var request_id: String? = null
    /**
     * The full name from the OTP-validate reply; doEdit sends it as the profile name.
     */
    private var name: String = ""
    /**
     * Built from the address parts in the OTP-validate reply and sent by doEdit.
     */
    private var address: String = ""
    private var mail: String = ""
    /**
     * Base64 image text from the OTP-validate reply; it stays "" unless the reply marks has_image
     * as true. createImage and updateProfileImage read it.
     */
    private var image: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKycBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Kept as the activity itself so the callbacks and dialogs below can use it without
        // qualifying this.
        ctx = this@KYC

        binding.verify.setOnClickListener(this)
        binding.back.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so touch listeners are set again each time; setOnTouchListener
        // replaces any earlier listener rather than adding a second one.
        val view = findViewById<View>(R.id.form)
        setupUI(view = view)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Closes the activity explicitly after the default back handling.
        finish()
    }

    override fun onClick(v: View?) {
        // Matches the clicked view by reference against the bound buttons; any other view is
        // ignored.
        if (v == binding.verify) {
            validateForm()
        } else if (v == binding.back) {
            onBackPressed()
        }
    }

    /**
     * Asks the server to send an OTP for the entered number. On success it stores request_id and
     * opens the OTP dialog; otherwise it shows the server message or goes to Login.
     */
    private fun verifyAadhar() {
        try {
            val util = Util()
            val ctoken = util.getToken(ctx)
            // The number is trimmed before it is sent, although validateForm checks the length of
            // the untrimmed text.
            UtilMethods.verifyAadhar(ctx, ctoken, binding.aadharno.text.toString().trim(), object : MCallBackResponse {
                override fun success(from: String, message: String, response: Int) {
                    when (response) {
                        200 -> {
                            val response = Gson().fromJson(message, AdharOTPGenerateResponse::class.java)
                            // A 200 status alone does not open the dialog; the parsed success flag
                            // must also be true, otherwise the server message is shown as a toast.
                            if (response.success == true) {
                                // Stored before otpDialog opens, so it is ready when the OTP is
                                // submitted.
                                request_id = response.data.request_id
                                otpDialog()
                            } else {
                                Util().showToast(
                                    ctx,
                                    response.message
                                )
                            }
                        }
                        // A 401 reported as a success code calls removePref, then starts Login on
                        // a cleared task and closes this screen.
                        401 -> {
                            val util = Util()
                            util.removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                        else -> {
                            // Any other status code reaching success is handled the same way as
                            // 401.
                            val util = Util()
                            util.removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                // The failure text is always shown; it only leads to Login when it contains
                // "authentication failed", compared without case.
                override fun fail(from: String) {
                    Util().showToast(ctx, from)
                    if (from.contains("authentication failed", ignoreCase = true)) {
                        val util = Util()
                        util.removePref(ctx)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finish()
                    }
                }

                // Only 400, 401 and 500 redirect to Login; any other code returns without any
                // visible change.
                override fun error(response: Int) {
                     if (response == 400 || response == 401 || response == 500) {
                        val util = Util()
                        util.removePref(ctx)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finish()
                    }
                }
            })
        } catch (ex: Exception) {
            // Any exception thrown while starting the request is only logged, so the screen stays
            // as it was.
            ex.printStackTrace()
        }
    }

    /**
     * Gatekeeper for verifyAadhar: it needs at least 12 characters and a network check that
     * passes. For example, 11 digits puts the error on the field and sends nothing.
     */
    private fun validateForm() {
        try {
            // The isEmpty test is already covered by the length test, since an empty string has
            // length 0, which is less than 12.
            if (binding.aadharno.text.toString().isEmpty() ||
                binding.aadharno.text.toString().length < 12
            ) {
                binding.aadharno.requestFocus()
                binding.aadharno.error = resources.getString(R.string.aadharno_error)
            } else {
                val util = Util()
                // Without a connection only a toast is shown and no request is made.
                if (util.internet_check(ctx)) {
                    verifyAadhar()
                } else {
                    Util().showToast(ctx, resources.getString(R.string.check_internet))
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Hides the keyboard for whichever view has focus; when nothing has focus it does nothing.
     */
    fun hideSoftKeyboard() {
        val currentFocus = currentFocus
        if (currentFocus != null) {
            val inputMethodManager = ContextCompat.getSystemService(
                this,
                InputMethodManager::class.java
            )
            // Uses the focused view's window token, which hideSoftInputFromWindow needs to find
            // the keyboard to close.
            inputMethodManager!!.hideSoftInputFromWindow(
                currentFocus.windowToken, 0
            )
        }
    }

    /**
     * Walks the view tree depth first from the given view, so every non-EditText descendant hides
     * the keyboard when touched.
     */
    fun setupUI(view: View) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (view !is EditText) {
            // EditText views are skipped so that touching a text field still lets the keyboard
            // open.
            view.setOnTouchListener {v, event ->
                hideSoftKeyboard()
                // Returning false does not consume the touch, so clicks and scrolls on the view
                // still work.
                false
            }
        }

        //If a layout container, iterate over children and seed recursion.
        if (view is ViewGroup) {
            // Each child is visited recursively, so nested containers inside the form are covered
            // to any depth.
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupUI(view = innerView!!)
            }
        }
    }

    /**
     * Builds and shows the OTP entry dialog, then wires its submit button to verifyAadharOTP. It
     * must run after request_id has been set.
     */
    private fun otpDialog() {
        try {
            // Replaces any earlier dialog instance each time an OTP is requested.
            dialogBuilder = AlertDialog.Builder(ctx).create()
            val height = (resources.displayMetrics.heightPixels * 0.8).toInt()
            val window = dialogBuilder.window!!
            window.setGravity(Gravity.CENTER)
            dialogBuilder.window?.setLayout(
                resources.displayMetrics.widthPixels,
                height
            )
            // This later call replaces the size set just above, so the dialog window fills the
            // screen.
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            binding1 = OtpDialogBinding.inflate(LayoutInflater.from(ctx))
            val dialogView: View = binding1.root
            dialogBuilder.window?.setBackgroundDrawableResource(R.drawable.product_alert_corner_trans)
            dialogBuilder.setView(dialogView)
            // The dialog cannot be dismissed with back or an outside tap; only the submit button
            // closes it.
            dialogBuilder.setCancelable(false)
            dialogBuilder.show()
            // Shows a fixed masked label rather than the number that was entered.
            binding1.mobilenumber.text = resources.getString(R.string.aadharno) + " : xxxxxxxxxxxx"
            binding1.login.setOnClickListener {
                // A short OTP keeps the dialog open with the error on the field; every other branch
                // dismisses it.
                if (binding1.otp.text.toString().isEmpty() || binding1.otp.text.toString().length < 6) {
                    binding1.otp.requestFocus()
                    binding1.otp.error = resources.getString(R.string.otp_error)
                } else {
                    val util = Util()
                    if (util.internet_check(ctx)) {
                        // verifyAadharOTP reads the OTP text while it builds the request, which
                        // happens before the dialog is dismissed on the next line.
                        verifyAadharOTP()
                        dialogBuilder.dismiss()
                    } else {
                        Util().showToast(ctx, resources.getString(R.string.check_internet))
                        // Without a connection the dialog still closes, so the user must tap
                        // verify again to get a new OTP.
                        dialogBuilder.dismiss()
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Sends request_id and the entered OTP. A successful reply fills name, image and address, then
     * doEdit runs.
     */
    private fun verifyAadharOTP() {
        try {
            val util = Util()
            val ctoken = util.getToken(ctx)
            // request_id is converted with toString, so it must already be set by verifyAadhar;
            // binding1 must have been assigned by otpDialog.
            UtilMethods.verifyAadharOTP(ctx, ctoken,request_id.toString(),binding1.otp.text.toString().trim(), object : MCallBackResponse {
                override fun success(from: String, message: String, response: Int) {
                    when (response) {
                        200 -> {
                            val response = Gson().fromJson(message, AdharOTPValidateResponse::class.java)
                            if (response.success == true) {
                                // The name is taken from the nested data.data object of the reply.
                                name = response.data.data.full_name
                                // When has_image is not true, image keeps its previous value,
                                // which is "" until a reply includes an image.
                                if(response.data.data.has_image == true){
                                  image = response.data.data.profile_image
                                }
                                // The address is cleared first, so a second successful reply does
                                // not add to the text of the first.
                                address = ""
                                // Each non-empty part is added with a separator. For example,
                                // house "12", street "", vtc "Town" and zip "123456" give "12 ,
                                // Town - 123456"; if house is empty, the text starts with " , ".
                                if(response.data.data.address.house!=""){
                                    address += response.data.data.address.house
                                }
                                if(response.data.data.address.street!=""){
                                    address += " , "+ response.data.data.address.street
                                }
                                if(response.data.data.address.vtc!=""){
                                    address += " , "+ response.data.data.address.vtc
                                }
                                if(response.data.data.address.po!=""){
                                    address += " , " + "PO. - " + response.data.data.address.po
                                }
                                if(response.data.data.address.dist!=""){
                                    address += " , " + "Dist. - " + response.data.data.address.dist
                                }
                                if(response.data.data.address.state!=""){
                                    address += " , "+ response.data.data.address.state
                                }
                                if(response.data.data.address.country!=""){
                                    address += " , "+ response.data.data.address.country
                                }
                                // The zip code comes from data.data.zip, not from the address
                                // object, and is added after " - ".
                                if(response.data.data.zip!=""){
                                    address += " - "+ response.data.data.zip
                                }
                                // The profile update starts only after name and address have been
                                // built.
                                doEdit()
                            } else {
                                Util().showToast(ctx, response.message)
                            }
                        }
                        // Status handling matches verifyAadhar: 401 and any other non-200 code
                        // call removePref and open Login.
                        401 -> {
                            val util = Util()
                            util.removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                        else -> {
                            val util = Util()
                            util.removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                // Shows the failure text and, only for an "authentication failed" message, goes to
                // Login.
                override fun fail(from: String) {
                    Util().showToast(ctx, from)
                    if (from.contains("authentication failed", ignoreCase = true)) {
                        val util = Util()
                        util.removePref(ctx)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finish()
                    }
                }

                // Only 400, 401 and 500 redirect to Login; other codes are ignored.
                override fun error(response: Int) {
                    if (response == 400 || response == 401 || response == 500) {
                        val util = Util()
                        util.removePref(ctx)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finish()
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Decodes the Base64 image, re-encodes it as WEBP at quality 0 and writes it to a file named
     * "profileimage" in the cache directory.
     */
    private fun createImage() {
        try {
            val file = File(cacheDir, "profileimage")
            // createNewFile has no effect if the file already exists, and FileOutputStream then
            // truncates it, so each call overwrites the earlier image.
            file.createNewFile()
            // Invalid Base64 makes decode throw; the catch below logs the error and no image is
            // written.
            val buffer: ByteArray = Base64.decode(image, Base64.DEFAULT)
            // decodeByteArray returns null for bytes that are not an image, and the compress call
            // below then throws into the catch.
            val decodedByte = BitmapFactory.decodeByteArray(buffer, 0, buffer.size)

            val byteArrayOutputStream = ByteArrayOutputStream()
            // Quality 0 asks for the smallest WEBP output.
            decodedByte.compress(Bitmap.CompressFormat.WEBP, 0, byteArrayOutputStream)
            val byteArrayOutputStream1 = byteArrayOutputStream.toByteArray()

            // The whole encoded byte array is written in a single call, then flushed and closed.
            val fileOutputStream = FileOutputStream(file)
            fileOutputStream.write(byteArrayOutputStream1)
            fileOutputStream.flush()
            fileOutputStream.close()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the current image text to UtilMethods.ProfileImageUpdate2 using the stored token.
     */
    private fun updateProfileImage(){
        try {
            val util = Util()
            val ctoken = util.getToken(ctx)
            // Whatever image holds is sent as is, including "" when no reply has supplied an
            // image.
            UtilMethods.ProfileImageUpdate2(ctx,ctoken,image, object : MCallBackResponse {
                override fun success(from: String, message: String, response: Int) {
                    when (response) {
                        200 -> {
                            // A 200 reply is parsed into a RegisterResponse, but the result is not
                            // used, so the screen does not change.
                            val response = Gson().fromJson(message, RegisterResponse::class.java)
                        }
                        401 -> {
                            // As in the other callbacks, a 401 calls removePref and opens Login on
                            // a cleared task.
                            val util = Util()
                            util.removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                        else -> {
                            val util = Util()
                            util.removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                override fun fail(from: String) {
                    Util().showToast(ctx, from)
                    if (from.contains("authentication failed", ignoreCase = true)) {
                        val util = Util()
                        util.removePref(ctx)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finish()
                    }
                }

                override fun error(response: Int) {
                    // The same three codes redirect to Login here; other codes leave the activity
                    // open.
                    if (response == 400 || response == 401 || response == 500) {
                        val util = Util()
                        util.removePref(ctx)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finish()
                    }
                }
            })
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    /**
     * Saves the profile with the name and address built in verifyAadharOTP. On success it shows
     * the server message and opens Home on a cleared task.
     */
    private fun doEdit() {
        try {
            val util = Util()
            val ctoken = util.getToken(ctx)
            // The email is read from the stored user data under Constant.email and sent unchanged;
            // the mail field is not used here.
            UtilMethods.updateProfile(ctx,ctoken,name,Util().getUserData(ctx).get(Constant.email).toString(),address, object : MCallBackResponse {
                override fun success(from: String, message: String, response: Int) {
                    when (response) {
                        200 -> {
                            val response = Gson().fromJson(message, RegisterResponse::class.java)
                            Util().showToast(ctx, response.message)
                            // CLEAR_TOP together with NEW_TASK starts Home with the earlier
                            // screens removed, and finish closes this activity as well.
                            val intent = Intent(applicationContext, Home::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                        // A 401 here clears the stored data through removePref and returns to
                        // Login, even though the identity check has already passed.
                        401 -> {
                            val util = Util()
                            util.removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                        else -> {
                            val util = Util()
                            util.removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                override fun fail(from: String) {
                    Util().showToast(ctx, from)
                    if (from.contains("authentication failed", ignoreCase = true)) {
                        val util = Util()
                        util.removePref(ctx)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finish()
                    }
                }

                // Only 400, 401 and 500 redirect to Login; any other code leaves the user on this
                // screen.
                override fun error(response: Int) {
                    if (response == 400 || response == 401 || response == 500) {
                        val util = Util()
                        util.removePref(ctx)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finish()
                    }
                }
            })
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

}

/*
 * Lets a signed-in user edit their name, email, address and profile picture. onCreate wires the
 * click handler, and populateData fills the fields and the image from the stored user data.
 * Picking an image previews it and uploads it at once through UtilMethods.imageUpdate. Tapping
 * update checks connectivity, then sends the trimmed text fields through
 * UtilMethods.updateProfile. Both network callbacks share one pattern: a 200 success shows the
 * server message, while other success codes, "authentication failed" failures and error codes 400,
 * 401 or 500 call removePref and restart Login in a cleared task.
 */
package com.dordania.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.dordania.R
import com.dordania.config.Constant
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityEditAccountBinding
import com.dordania.helperclass.PathUtil
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.Register.RegisterResponse
import com.dordania.utility.Util

/**
 * Implements View.OnClickListener so that one onClick can serve every button, telling them apart
 * by reference identity.
 */
class Edit_Account : AppCompatActivity(), View.OnClickListener {

    private lateinit var binding: ActivityEditAccountBinding
    private lateinit var ctx: Context
    /**
     * bmp1 and path1 are set only by the gallery callback, and path1 is the file path that
     * updateProfileImage uploads.
     */
    private var bmp1: Bitmap? = null
    private var path1 = ""
    private var PERMISSION_ALL = 0
    private var intent: Intent? = null
    private var stateid = "0"
    private var state_arry: ArrayList<HashMap<String, String>>? = null
    private var bm: HashMap<String, String>? = null
    private var stateindex = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this
        binding.update.setOnClickListener(this)
        binding.back.setOnClickListener(this)
        binding.imageclick1.setOnClickListener(this)
        populateData()
    }


    private fun populateData() {
        try {
            // When the stored kyc_verified value equals "A", the name and address fields are
            // locked, so only the email stays editable.
            if (Util().getUserData(ctx).get(Constant.kyc_verified) == "A") {
                binding.name.isEnabled = false
                binding.address.isEnabled = false
            }
            // The Elvis fallback puts an empty string in the field when the key is absent from the
            // stored user data.
            binding.name.text =
                Editable.Factory.getInstance().newEditable(Util().getUserData(ctx).get(Constant.name) ?: "")
            binding.mail.text =
                Editable.Factory.getInstance().newEditable(Util().getUserData(ctx).get(Constant.email) ?: "")
            binding.address.text =
                Editable.Factory.getInstance().newEditable(Util().getUserData(ctx).get(Constant.address) ?: "")
            // Stored values can be the literal text "null". These checks run after the initial
            // fill and overwrite such fields with an empty string, so they must stay below the
            // fill lines.
            if (Util().getUserData(ctx).get(Constant.name) == null || Util().getUserData(ctx)
                    .get(Constant.name) == "null"
            ) binding.name.text =
                Editable.Factory.getInstance().newEditable("")
            if (Util().getUserData(ctx).get(Constant.email) == null || Util().getUserData(ctx)
                    .get(Constant.email) == "null"
            ) binding.mail.text =
                Editable.Factory.getInstance().newEditable("")
            if (Util().getUserData(ctx).get(Constant.address) == null || Util().getUserData(ctx)
                    .get(Constant.address) == "null"
            ) binding.address.text =
                Editable.Factory.getInstance().newEditable("")
            // The image URL is Constant.mainBase_URL with the stored image value appended. The
            // image view is shown and the placeholder text hidden whatever the load outcome.
            Glide.with(ctx)
                .load(Uri.parse(Constant.mainBase_URL + Util().getUserData(ctx)[Constant.image]))
                .into(binding.profileimage1)
            binding.profileimage1.visibility = View.VISIBLE
            binding.deftxt1.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }



    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the keyboard-hiding touch listeners are attached to the whole
        // form view tree again.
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
        if (v === binding.update) {
            validateForm()
        } else if (v === binding.back) {
            onBackPressed()
        } else if (v === binding.imageclick1) {

            // Opens the system content picker filtered to image MIME types; the chosen Uri arrives
            // in galleryLauncher.
            galleryLauncher.launch("image/*")

        }
    }

    /**
     * Registered as a property initializer so that registration happens while the activity is
     * being constructed, before it is started, which the Activity Result API requires.
     */
    val galleryLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            try {
                // When the picker is cancelled, uri is null and uri!! throws; the catch below
                // absorbs it, so cancelling changes nothing.
                Util().showLog("$uri::::${uri!!.path}")
                path1 = PathUtil.getPath(applicationContext, uri).toString()
                bmp1 = MediaStore.Images.Media.getBitmap(contentResolver, uri)
                binding.profileimage1.setImageURI(uri)
                binding.profileimage1.visibility = View.VISIBLE
                binding.deftxt1.visibility = View.GONE
                // The upload starts right after the preview; the update button is not involved in
                // changing the picture.
                updateProfileImage()
            } catch (e: Exception) {
                e.printStackTrace()
            }


        }

    /**
     * Builds an ACTION_GET_CONTENT image request with request code 1000 and starts it only when
     * some activity can handle it; onActivityResult matches that code.
     */
    private fun opencamera() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, 1000)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 1000) {
            try {
                data!!.data
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Uploads the file at path1 with the stored token; the callbacks below decide between a toast
     * and a forced return to Login.
     */
    private fun updateProfileImage() {
        try {
            UtilMethods.imageUpdate(
                ctx,
                Util().getToken(ctx),
                path1,
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        // Only code 200 counts as success. Any other code that reaches success
                        // ends the session, just as an auth error would.
                        when (code) {
                            200 -> {
                                val respData = Gson().fromJson(message, RegisterResponse::class.java)
                                Util().showToast(ctx, respData.message)

                            }

                            else -> {
                                // After removePref, Login starts with NEW_TASK | CLEAR_TASK, which
                                // empties the back stack. finish() then closes this screen, so
                                // back cannot return to it.
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }


                    override fun fail(from: String) {
                        Util().showToast(ctx, from)
                        // The match ignores case. Any other failure message is only shown as a
                        // toast.
                        if (from.contains("authentication failed", true)) {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    }

                    override fun error(code: Int) {
                        when (code) {
                            // Only 400, 401 and 500 force a logout; every other error code is
                            // dropped without feedback.
                            400, 401, 500 -> {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }


                })
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }


    private fun validateForm() {
        try {
            // Network availability is the only gate before submitting; the field contents are not
            // checked locally.
            if (Util().internet_check(ctx)) {
                doEdit()
            } else {
                Util().showToast(ctx, resources.getString(R.string.check_internet))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun doEdit() {
        try {
            UtilMethods.updateProfile(
                ctx,
                Util().getToken(ctx),
                binding.name.text.toString().trim(),
                binding.mail.text.toString().trim(),
                binding.address.text.toString().trim(),
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        when (code) {
                            200 -> {
                                val respData = Gson().fromJson(message, RegisterResponse::class.java)
                                Util().showToast(ctx, respData.message)
                                // When the response's success flag is false, only the toast is
                                // shown and the user stays on the form. When it is true, Home
                                // restarts in a fresh task.
                                if (respData.success) {
                                    startActivity(
                                        Intent(
                                            ctx,
                                            Home::class.java
                                        ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                                    )
                                    finish()
                                }
                            }

                            else -> {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }


                    // Mirrors the image upload's failure handling: the message is always toasted,
                    // and a logout happens only on an "authentication failed" match.
                    override fun fail(from: String) {
                        Util().showToast(ctx, from)
                        if (from.contains("authentication failed", true)) {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    }

                    // Same code set as the upload's error handler: 400, 401 or 500 end the
                    // session, and anything else is ignored.
                    override fun error(code: Int) {
                        when (code) {
                            400, 401, 500 -> {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }


                })
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }


    /**
     * Does nothing when no view has focus. The !! assumes the input method service is always
     * available.
     */
    fun hideSoftKeyboard() {
        currentFocus?.let {
            val inputMethodManager = ContextCompat.getSystemService(
                this, InputMethodManager::class.java
            )!!
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
        }

    }

    /**
     * Walks the view tree depth-first. Every view that is not an EditText gets a touch listener
     * that hides the keyboard and returns false, so the touch is not consumed. For example, for a
     * form layout holding an EditText and a Button, the layout and the Button get the listener and
     * the EditText does not.
     */
    fun setupUI(view: View) {
        if (view !is EditText) {
            view.setOnTouchListener { v, event ->
                hideSoftKeyboard()
                false
            }
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupUI(innerView)
            }
        }
    }


}

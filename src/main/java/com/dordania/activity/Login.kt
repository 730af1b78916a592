/*
 * Lets the user sign in by phone number and a chosen user type, then hands off to the OTP screen.
 * onCreate fills the type spinner and wires the buttons, the phone-field watcher and a pulsing
 * animation. The type_id field is updated by the spinner and read by checkNumber. A valid number
 * goes to UtilMethods.getOTP. Its callback either opens OTP or calls removePref and restarts this
 * screen in a cleared task.
 */
package com.dordania.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.dordania.R
import com.dordania.adapter.SpinTypeAdapter
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityLoginBinding
import com.dordania.helperclass.ActivityExtensions
import com.dordania.interface_.MCallBackResponse
import com.dordania.model.Login.LoginResponse
import com.dordania.utility.Util

class Login : AppCompatActivity(), View.OnClickListener {
    private var ctx: Context? = null
    private var intent: Intent? = null
    private var binding: ActivityLoginBinding? = null
    /**
     * Defaults to "R", which is the first spinner entry, so a login before any selection still
     * sends a type matching the visible item.
     */
    private var type_id: String = "R"
    private var alist: ArrayList<HashMap<String, String>> = ArrayList()
    /**
     * Each entry is built in this field, so after populateUserType it still points at the last map
     * added.
     */
    var bm: HashMap<String, String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this
        populateUserType()
        binding!!.login.setOnClickListener(this)
        binding!!.register.setOnClickListener(this)

        binding!!.type.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, arg1: View?, position: Int, id: Long) {
                // Each adapter item is one of the maps built in populateUserType. Picking position
                // 2 reads its "id" key, so type_id becomes "M".
                val jsonObj = parent.adapter.getItem(position) as HashMap<String, String>
                type_id = jsonObj["id"].toString()

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Fades register1 from transparent to opaque over 1500 ms. REVERSE with INFINITE repeats
        // makes it pulse in and out for as long as the view shows.
        val offsetAnimation: Animation = AlphaAnimation(0.0f, 1.0f)
        offsetAnimation.duration = 1500
        offsetAnimation.startOffset = 20
        offsetAnimation.repeatMode = Animation.REVERSE
        offsetAnimation.repeatCount = Animation.INFINITE

        binding!!.register1.startAnimation(offsetAnimation)

        binding!!.mobilenumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Fires only when the length is exactly 10, so the keyboard hides as the tenth
                // digit is typed, not on later edits.
                if (s!!.length == 10) {
                    hideSoftKeyboard()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int,
                                       count: Int) {
            }
        })
    }

    /**
     * Builds four id/name maps in a fixed order: R Retailer, D Distributor, M Master, S Super
     * Master. Spinner positions 0 to 3 follow that order. A new HashMap is made before each entry
     * so the list holds four separate maps.
     */
    private fun populateUserType() {
        try {
            alist = java.util.ArrayList()
            bm =HashMap()
            bm!!["id"] = "R"
            bm!!["name"] = "Retailer"
            alist.add(bm!!)
            bm =HashMap()
            bm!!["id"] = "D"
            bm!!["name"] = "Distributor"
            alist.add(bm!!)
            bm =HashMap()
            bm!!["id"] = "M"
            bm!!["name"] = "Master"
            alist.add(bm!!)
            bm =HashMap()
            bm!!["id"] = "S"
            bm!!["name"] = "Super Master"
            alist.add(bm!!)
            val spin_adapter = SpinTypeAdapter(applicationContext, alist)
                binding!!.type.adapter = spin_adapter


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. It walks the whole form and sets touch listeners again.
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
        // finishAffinity also closes the activities beneath this one in the same task.
        finishAffinity()
    }

    override fun onClick(view: View) {
        // Matches by view identity against the bound buttons, so clicks on other views do nothing.
        if (view == binding!!.login) {
            validateForm()
        } else if (view == binding!!.register) {
            startActivity(Intent(ctx, Register::class.java))
        }

    }

    private fun validateForm() {
        try {
            // Only a number that passes isValidMobile reaches the network call. Otherwise the
            // phone_error string is shown as a toast.
            if (ActivityExtensions.isValidMobile(binding!!.mobilenumber.text.toString())) {
                checkNumber()
            } else {
                Util().showToast(ctx, resources.getString(R.string.phone_error))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Recursive. A non-EditText view gets a listener that hides the keyboard. A ViewGroup then has
     * each child passed back in, so nested layouts are covered. The listener returns false, so the
     * touch is not consumed and normal clicks still work.
     */
    fun setupUI(view: View) {

        //Set up touch listener for non-text box views to hide keyboard.
        if (view !is EditText) {
            view.setOnTouchListener(View.OnTouchListener { v, event ->
                hideSoftKeyboard()
                false
            })
        }

        //If a layout container, iterate over children and seed recursion.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView: View = view.getChildAt(i)
                setupUI(innerView)
            }
        }
    }

    fun hideSoftKeyboard() {
        // With no focused view there is no window token to pass, so it returns early.
        if (currentFocus == null) return
        val inputMethodManager: InputMethodManager = ContextCompat.getSystemService(this, InputMethodManager::class.java)!!
        inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
    }

    private fun checkNumber() {
        try {
            // The number is trimmed before sending, and the same trimmed value goes to OTP. The
            // callback runs against this activity's ctx and binding.
            UtilMethods.getOTP(ctx!!,binding!!.mobilenumber.text.toString().trim(),type_id, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    run {

                        when (code) {
                            200 -> {
                                val responsePojo: LoginResponse = Gson().fromJson(message, LoginResponse::class.java)
                                // A 200 reply whose parsed success is false does nothing: no
                                // message and no navigation.
                                if (responsePojo.success) {
                                    val intent = Intent(ctx, OTP::class.java)
                                    // Passes three extras under keys from string resources: the
                                    // phone number, the fixed type "L" and the selected type_id.
                                    startActivity(intent.putExtra(resources.getString(R.string.phone), binding!!.mobilenumber.text.toString().trim())
                                        .putExtra(resources.getString(R.string.type), "L").putExtra(resources.getString(R.string.user_type),type_id))

                                }
                            }
                            401 -> {
                                Util().removePref(ctx!!)
                                // CLEAR_TASK with NEW_TASK starts a fresh Login as the only
                                // activity in its task. finish then closes this instance.
                                val mainIntent = Intent(applicationContext, Login::class.java)
                                mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(mainIntent)
                                finish()
                            }
                            else -> {
                                // Every status other than 200, including 401, takes the same path:
                                // removePref, then a fresh Login.
                                Util().removePref(ctx!!)
                                val mainIntent = Intent(applicationContext, Login::class.java)
                                mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(mainIntent)
                                finish()
                            }
                        }
                    }
                }

                override fun fail(from: String) {
                    // The failure text is always shown as a toast. A reset happens only if it
                    // contains "authentication failed", matched ignoring case.
                    Util().showToast(ctx, from)
                    if (from.contains("authentication failed", true)){
                        Util().removePref(ctx!!)
                        val mainIntent = Intent(applicationContext, Login::class.java)
                        mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(mainIntent)
                        finish()
                    }
                }

                override fun error(code: Int) {
                    when (code) {
                        // Only 401, 400 and 500 cause a reset. Any other error code falls through
                        // with no message and no navigation.
                        401, 400, 500 -> {
                            Util().removePref(ctx!!)
                            val mainIntent = Intent(applicationContext, Login::class.java)
                            mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(mainIntent)
                            finish()
                        }
                    }
                }

            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Runs the screen where a user enters a 4-digit one-time code sent to a phone number, with a
 * 60-second lock on resending. onCreate reads the "type" extra to decide whether to request a code
 * at once or only start the countdown. Typing the fourth digit, or pressing login, sends the code
 * to UtilMethods.validateOTP. A successful check stores the returned token and opens Home on a
 * cleared task stack. Most server and auth failures from either request clear preferences and send
 * the user to Login. The countdown state (countDownTimer, timeLeftInMillis, isTimerRunning) is
 * shared by setTimer, updateTimer, cancelTimer and onDestroy.
 */
package com.dordania.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.dordania.R
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityOtpBinding
import com.dordania.interface_.MCallBackResponse
import com.dordania.model.Login.LoginResponse
import com.dordania.model.MobileVerify.OTPResponse
import com.dordania.utility.Util

class OTP : AppCompatActivity(),View.OnClickListener {
    /**
     * Set in onCreate and read with !! everywhere after, so any view access must happen after
     * setContentView.
     */
    private var binding: ActivityOtpBinding? = null
    private var ctx: Context? = null
    private var intent: Intent? = null
    /**
     * Set to true when a countdown starts and to false in onFinish.
     */
    private var isTimerRunning = false
    /**
     * lateinit because the "R" path never starts a countdown until resend is pressed, so every
     * other reader must check isInitialized first or it throws.
     */
    private lateinit var countDownTimer: CountDownTimer
    /**
     * Start value of the countdown in ms (60000 = 60 s). onTick overwrites it and setTimer
     * resets it, so each countdown starts from 60 s.
     */
    private var timeLeftInMillis = 60000L
    private var cancel = false
    private var ver_id : String= ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOtpBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // The network callbacks below read ctx with !!, so this must run before getOTP or
        // validateOTP.
        ctx = this

        // "R": send the OTP now, "L": the OTP was already sent, only start the resend timer
        if (getIntent().getStringExtra(resources.getString(R.string.type)).equals("R", true))
        {
            // The "R" path hides reotp and requests a code right away; no countdown is started
            // here, so resend is not locked by this branch.
            binding!!.reotp.visibility = View.INVISIBLE
            getOTP()
        }
        else if (getIntent().getStringExtra(resources.getString(R.string.type)).equals("L", true))
        {
            // If the extra is missing or is neither "R" nor "L", neither branch runs: no code is
            // requested and no countdown starts.
            binding!!.reotp.visibility = View.VISIBLE
            setTimer()
        }

        // Both buttons are handled in onClick, which tells them apart by comparing view
        // references.
        binding!!.login.setOnClickListener(this)
        binding!!.resend.setOnClickListener(this)

        binding!!.otp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Auto-submits only when the length is exactly 4, so pasting 5 characters does not
                // submit. Deleting a digit and retyping it submits again.
                if (editable!!.length == 4) {
                    hideSoftKeyboard()
                    validateForm()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the touch listeners are set again each time; the later listener
        // replaces the earlier one on each view.
        setupUI(findViewById(R.id.form))
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Stops further onTick calls from writing to tvTimer after the screen is gone. The check
        // is needed because the "R" path may never have created a timer.
        if (::countDownTimer.isInitialized) countDownTimer.cancel()
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // finish() after super ensures the activity closes even if the default back handling does
        // not.
        finish()
    }

    //ONCLICK METHOD TO HANDLE ALL THE ONCLICK METHODS OF THE BUTTONS
    override fun onClick(view: View?) {
        when (view) {
            // Runs the same check as the auto-submit in the TextWatcher, so a short code shows the
            // error toast.
            binding!!.login -> {
                validateForm()
            }

            binding!!.resend -> {
                // The countdown restarts first, so resend is disabled before the new request goes
                // out and cannot be tapped twice during the same 60 s.
                setTimer()
                getOTP()
            }

        }
    }

    //VALIDATE FORM
    private fun validateForm() {
        try {
            // Checks the raw length, but validateOTP sends the trimmed text, so "123 " passes this
            // check and is sent as "123".
            if (binding!!.otp.text.toString().length==4){
                validateOTP()
            }
            else{
                // Only shown from the login button, because the auto-submit path only calls here
                // at length 4.
                Util().showToast(ctx,resources.getString(R.string.otp_error))
            }
        }
        catch (e:Exception){
            e.printStackTrace()
        }
    }

    //SET TIMER
    private fun setTimer()
    {
        binding!!.tvTimer.visibility=View.VISIBLE
        // Cancelling any earlier countdown keeps two timers from writing to tvTimer at once after
        // repeated resends.
        if (::countDownTimer.isInitialized) countDownTimer.cancel()
        // Resend stays disabled until onFinish turns it back on.
        binding!!.resend.isEnabled=false
        timeLeftInMillis = 60000L
        // Ticks every 1000 ms, so tvTimer shows about 60 updates from 00:59 down to 00:00.
        countDownTimer = object : CountDownTimer(timeLeftInMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                timeLeftInMillis = millisUntilFinished
                updateTimer()
            }
            override fun onFinish() {
                // Restores the resend button and hides the countdown text once the full minute has
                // passed.
                binding!!.resend.isEnabled=true
                binding!!.tvTimer.visibility=View.GONE
                isTimerRunning=false
            }
        }
        countDownTimer.start()
        isTimerRunning=true

    }

    //CANCEL TIMER
    fun cancelTimer() {
        // Calls onFinish directly because a cancelled CountDownTimer does not call it. This
        // requires countDownTimer to be initialized, or it throws.
        cancel=true
        countDownTimer.cancel()
        countDownTimer.onFinish()
    }

    //UPDATE TIMER
    private fun updateTimer() {
        try{
            // Example: timeLeftInMillis 59400 gives 59 whole seconds, so minutes 0, seconds 59,
            // shown as "00:59".
            val minutes = (timeLeftInMillis / 1000) / 60
            val seconds = (timeLeftInMillis / 1000) % 60
            val timeLeftFormatted = String.format("%02d:%02d", minutes, seconds)
            binding!!.tvTimer.text = timeLeftFormatted
        }
        catch (e:Exception){
            e.printStackTrace()
        }

    }

    //VALIDATE OTP
    private fun validateOTP() {
        try {
            // A missing phone extra fails the !! and throws, which the catch below absorbs, so no
            // request is sent. A missing user_type becomes the text "null" through toString().
            UtilMethods.validateOTP(ctx!!, getIntent().getStringExtra(resources.getString(R.string.phone))!!, binding!!.otp.text.toString().trim(),getIntent().getStringExtra(resources.getString(R.string.user_type)).toString(),
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        // Only HTTP 200 is parsed as an OTPResponse.
                        if (code == 200) {
                            val data = Gson().fromJson(message, OTPResponse::class.java)
                            // If success is false, nothing happens: no navigation and no message.
                            if (data.success) {
                                // The token is stored before Home starts, so Home can read it.
                                Util().setToken(ctx!!, data.data.token_type.toString(), data.data.access_token.toString())
                                // NEW_TASK with CLEAR_TASK empties the back stack, so back from
                                // Home does not return to this screen.
                                startActivity(
                                    Intent(ctx, Home::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                                finish()
                            }
                        } else if (code == 401) {
                            // Both 401 and every other non-200 code clear preferences and return
                            // to a fresh Login task.
                            Util().removePref(ctx!!)
                            val intent: Intent = Intent(applicationContext, Login::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            finish()
                        } else {
                            Util().removePref(ctx!!)
                            val intent: Intent = Intent(applicationContext, Login::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            finish()
                        }
                    }

                    override fun fail(from: String) {
                        // Every failure message is shown. Only one containing "authentication
                        // failed", in any letter case, also logs the user out.
                        Util().showToast(ctx, from)
                        if (from.contains("authentication failed", true)) {
                            Util().removePref(ctx!!)
                            val intent: Intent = Intent(applicationContext, Login::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            finish()
                        }
                    }

                    override fun error(code: Int) {
                        // Only 400, 401 and 500 log out. Any other error code is ignored with no
                        // message to the user.
                        if (code == 400) {
                            Util().removePref(ctx!!)
                            val intent: Intent = Intent(applicationContext, Login::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            finish()
                        } else if (code == 401) {
                            Util().removePref(ctx!!)
                            val intent: Intent = Intent(applicationContext, Login::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            finish()
                        } else if (code == 500) {
                            Util().removePref(ctx!!)
                            val intent: Intent = Intent(applicationContext, Login::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            finish()
                        }
                    }
                })
        }
        catch (e:Exception){
            e.printStackTrace()
        }
    }

    fun setupUI(view: View) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (view !is EditText) {
            // Returning false leaves the touch unconsumed, so views still get their normal click
            // handling after the keyboard is hidden.
            view.setOnTouchListener { v, event ->
                hideSoftKeyboard()
                false
            }
        }
        //If a layout container, iterate over children and seed recursion.
        if (view is ViewGroup) {
            // Recurses through the whole tree under the view passed in, so nested layouts get the
            // listener too.
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupUI(innerView)
            }
        }
    }

    //HIDE SOFT KEYBOARD
    fun hideSoftKeyboard() {
        // If no view has focus, nothing is hidden.
        val view = currentFocus
        view?.let {
            val imm = ContextCompat.getSystemService(this, InputMethodManager::class.java)!!
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    private fun getOTP() {
        try {
            // Unlike validateOTP, a missing phone extra here is sent as the text "null" instead of
            // throwing.
            UtilMethods.getOTP(ctx!!, getIntent().getStringExtra(resources.getString(R.string.phone)).toString() ,getIntent().getStringExtra(resources.getString(R.string.user_type)).toString(),
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        if (code == 200) {
                            // The reply is parsed as a LoginResponse, and only its message is
                            // used, shown as a toast.
                            val opTPResponse = Gson().fromJson(message, LoginResponse::class.java)
                            Util().showToast(ctx, opTPResponse.message)
                        } else if (code == 401) {
                            Util().removePref(ctx!!)
                            val intent: Intent = Intent(applicationContext, Login::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            finish()
                        } else {
                            Util().removePref(ctx!!)
                            val intent: Intent = Intent(applicationContext, Login::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            finish()
                        }
                    }

                    override fun fail(from: String) {
                        Util().showToast(ctx, from)
                        if (from.contains("authentication failed", true)) {
                            Util().removePref(ctx!!)
                            val intent: Intent = Intent(applicationContext, Login::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            finish()
                        }
                    }

                    override fun error(code: Int) {
                        if (code == 400) {
                            Util().removePref(ctx!!)
                            val intent: Intent = Intent(applicationContext, Login::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            finish()
                        } else if (code == 401) {
                            Util().removePref(ctx!!)
                            val intent: Intent = Intent(applicationContext, Login::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            finish()
                        } else if (code == 500) {
                            Util().removePref(ctx!!)
                            val intent: Intent = Intent(applicationContext, Login::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            finish()
                        }
                    }
                })
        }
        catch (e:Exception){
            e.printStackTrace()
        }
    }
}

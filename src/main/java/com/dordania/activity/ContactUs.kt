package com.dordania.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.net.toUri
import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.Gson
import com.dordania.R
import com.dordania.adapter.NumberAdapter
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityContactUsBinding
import com.dordania.helperclass.MyGlide
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.Settings.ConfigResponse
import com.dordania.models.Settings.ContactResponse
import com.dordania.utility.Util

class ContactUs : AppCompatActivity() {

    /**
     * Assigned in onCreate before either request starts, because every callback reads it.
     */
    private lateinit var ctx: Context
    private lateinit var binding: ActivityContactUsBinding

    /**
     * list1 holds call numbers, list2 WhatsApp numbers and list3 emails; getContactDetails appends
     * to them and never clears them, and it runs once from onCreate.
     */
    private var list1: ArrayList<String> = ArrayList()
    private var list2: ArrayList<String> = ArrayList()
    private var list3: ArrayList<String> = ArrayList()

    /**
     * The number last tapped in the call list; callPhone reads it both on a direct call and after
     * the permission result arrives.
     */
    private var num = ""
    private var email = ""
    private var mobile = ""
    private var wapp = ""

    /**
     * Request code passed with the CALL_PHONE request; it stays 0, and onRequestPermissionsResult
     * tests this field rather than requestCode.
     */
    private var PERMISSION_ALL = 0
    /**
     * Dials at once when Util reports the permission as held; otherwise it asks, and the dial
     * happens in onRequestPermissionsResult only if the user grants it.
     */
    private fun permission() {
        val permit: Array<String> = arrayOf(Manifest.permission.CALL_PHONE)
        if (!Util().hasPermissions(this, *permit)) {
            ActivityCompat.requestPermissions(this, permit, PERMISSION_ALL)
        } else {
            callPhone()
        }
    }

    private fun callPhone() {
        // ACTION_CALL places the call without a dialer step and needs CALL_PHONE; num "111"
        // becomes "tel:111", and an untrimmed " 222" becomes "tel: 222".
        with(Intent(Intent.ACTION_CALL)) {
            data = Uri.parse("tel:$num")
            startActivity(this)
        }
    }

    /**
     * permissions and grantResults are parallel arrays paired by index i. The first denied entry
     * returns without dialing; each granted entry calls callPhone because PERMISSION_ALL is 0, so
     * the single CALL_PHONE request gives exactly one call.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        val perms: MutableMap<String, Int> = HashMap()
        var i = 0
        for (permission in permissions) {
            perms[permission] = grantResults[i]
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                return
            } else if (PERMISSION_ALL == 0) {
                callPhone()
            }
            i += 1
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this@ContactUs

        binding.back.setOnClickListener { onBackPressed() }
        // Both requests start here and each handles its own reply, so either one can redirect to
        // Login independently of the other.
        getConfig()
        getContactDetails()
    }

    /**
     * Both the header back button and the system back key end up here and close the screen.
     */
    override fun onBackPressed() {
        @Suppress("DEPRECATION")
        super.onBackPressed()
        finish()
    }


    /**
     * Fills the header area from the config reply; the screen fields change only on a 200 code
     * with success true.
     */
    private fun getConfig() {
        try {
            UtilMethods.getConfig(ctx, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when (code) {
                        200 -> {
                            // When success is false the reply is ignored and the screen keeps its
                            // layout defaults.
                            val resp = Gson().fromJson(message, ConfigResponse::class.java)
                            if (resp.success) {
                                MyGlide.with(ctx, resp.info.logo.toUri(), binding.image)
                                binding.website.text = resp.info.websitelink
                                // An address of "Main St" is shown as the localized address label,
                                // then " : Main St".
                                binding.details.text =
                                    "${resources.getString(R.string.address)} : ${resp.info.address}"
                                binding.copyright.text = resp.info.copyright
                            }
                        }
                        // A 401 and, through the else branch, any other non-200 success code clear
                        // the stored preferences and restart at Login.
                        401 -> {
                            Util().removePref(ctx)
                            with(Intent(applicationContext, Login::class.java)) {
                                // NEW_TASK is required because the intent is started from the
                                // application context; CLEAR_TOP removes any activities above an
                                // existing Login.
                                this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(this)
                                // finish() here is the activity's method, since Intent has none,
                                // so this screen closes after Login starts.
                                finish()
                            }
                        }
                        else -> {
                            Util().removePref(ctx)
                            with(Intent(applicationContext, Login::class.java)) {
                                this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(this)
                                finish()
                            }
                        }
                    }
                }

                // Failures show the message and go to Login without calling removePref, unlike the
                // code-based branches.
                override fun fail(from: String) {

                    Util().showToast(ctx,from)
                    with(Intent(applicationContext, Login::class.java)) {
                        this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(this)
                        finish()
                    }
                }

                // Only 400, 401 and 500 redirect; any other error code leaves the screen as it is.
                override fun error(code: Int) {
                    when (code) {
                        400 -> {
                            Util().removePref(ctx)
                            with(Intent(applicationContext, Login::class.java)) {
                                this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(this)
                                finish()
                            }
                        }
                        401 -> {
                            Util().removePref(ctx)
                            with(Intent(applicationContext, Login::class.java)) {
                                this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(this)
                                finish()
                            }
                        }
                        500 -> {
                            Util().removePref(ctx)
                            with(Intent(applicationContext, Login::class.java)) {
                                this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(this)
                                finish()
                            }
                        }
                    }
                }

            })
        } catch (e: Exception) {
            // An exception thrown while starting the request is only printed, and the screen stays
            // as it is.
            e.printStackTrace()
        }
    }

    /**
     * Turns the first contact record into the three lists and then binds them; like getConfig,
     * unexpected codes send the user to Login.
     */
    private fun getContactDetails() {
        try {
            UtilMethods.getContact(ctx, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when (code) {
                        200 -> {
                            val resp = Gson().fromJson(message, ContactResponse::class.java)
                            // Both success and a non-empty data array are required; otherwise the
                            // lists stay empty and populateLists is never called.
                            if (resp.success && !resp.data.isNullOrEmpty()) {
                                // Only data[0] is read, and a missing mobileno, whatsapp or email
                                // leaves its list empty. Entries are not trimmed: "111, 222"
                                // gives "111" and " 222".
                                for (i in 0 until (resp.data[0].mobileno?.split(",")?.size ?: 0)) {
                                    // The string is split again on every pass, and i runs over the
                                    // piece count; "111,222" gives a count of 2 and adds both. The
                                    // !! cannot fail, because a null string gives a count of 0 and
                                    // the loop never runs.
                                    list1.add(resp.data[0].mobileno!!.split(",")[i])
                                }
                                for (i in 0 until (resp.data[0].whatsapp?.split(",")?.size ?: 0)) {
                                    list2.add(resp.data[0].whatsapp!!.split(",")[i])
                                }
                                for (i in 0 until (resp.data[0].email?.split(",")?.size ?: 0)) {
                                    list3.add(resp.data[0].email!!.split(",")[i])
                                }
                                // Runs once all three lists are filled, so each adapter sees the
                                // complete list.
                                populateLists()
                            }
                        }
                        401 -> {
                            Util().removePref(ctx)
                            with(Intent(applicationContext, Login::class.java)) {
                                this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(this)
                                finish()
                            }
                        }
                        else -> {
                            Util().removePref(ctx)
                            with(Intent(applicationContext, Login::class.java)) {
                                this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(this)
                                finish()
                            }
                        }
                    }
                }

                // Same as in getConfig: toast the message, then go to Login without clearing
                // preferences.
                override fun fail(from: String) {

                    Util().showToast(ctx,from)
                    with(Intent(applicationContext, Login::class.java)) {
                        this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(this)
                        finish()
                    }
                }

                // As in getConfig, only 400, 401 and 500 clear preferences and redirect.
                override fun error(code: Int) {
                    when (code) {
                        400 -> {
                            Util().removePref(ctx)
                            with(Intent(applicationContext, Login::class.java)) {
                                this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(this)
                                finish()
                            }
                        }
                        401 -> {
                            Util().removePref(ctx)
                            with(Intent(applicationContext, Login::class.java)) {
                                this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(this)
                                finish()
                            }
                        }
                        500 -> {
                            Util().removePref(ctx)
                            with(Intent(applicationContext, Login::class.java)) {
                                this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(this)
                                finish()
                            }
                        }
                    }
                }

            })
        } catch (e: Exception) {
            // An exception is only printed; the lists keep whatever they already held.
            e.printStackTrace()
        }
    }

    /**
     * Each list is made visible and laid out as a one-column grid. Each gets a NumberAdapter with
     * its own one-letter tag and its own tap handler.
     */
    private fun populateLists() {
        try {
            binding.callList.visibility = View.VISIBLE
            binding.callList.layoutManager = GridLayoutManager(ctx, 1)
            binding.callList.adapter =
                NumberAdapter(ctx, list1, "N", NumberAdapter.OnClickListener { number ->
                    num = number
                    permission()
                })

            binding.wappList.visibility = View.VISIBLE
            binding.wappList.layoutManager = GridLayoutManager(ctx, 1)
            binding.wappList.adapter =
                list2?.let { NumberAdapter(ctx, it, "W", NumberAdapter.OnClickListener { number ->
                    startActivity(
                            Intent(Intent.ACTION_VIEW).setData(
                                Uri.parse(
                                    "https://api.whatsapp.com/send?phone=$number"
                                )
                            )
                        )
                }) }

            binding.mailList.visibility = View.VISIBLE
            binding.mailList.layoutManager = GridLayoutManager(ctx, 1)
            // Email entries are shown only; tapping them does nothing
            binding.mailList.adapter =
                list3?.let { NumberAdapter(ctx, it, "E",
                    NumberAdapter.OnClickListener { number ->
                    }) }
        } catch (e: Exception) {
            // An exception while binding is printed; lists bound before the failure stay on
            // screen.
            e.printStackTrace()
        }
    }

}

/*
 * Shows the stored profile of the signed-in user and links to the account-edit and KYC screens.
 * onCreate fills the views once through populatedata and registers this activity as the click
 * listener for the back, edit and KYC buttons. It also picks which edit sections to show from the
 * stored KYC status. onClick routes each tap by comparing the tapped view with the binding's
 * views.
 */
package com.dordania.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dordania.config.Constant
import com.dordania.databinding.ActivityAccountBinding
import com.dordania.helperclass.MyGlide
import com.dordania.utility.Util

class MyAccountActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var ctx: Context
    private lateinit var binding: ActivityAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this

        populatedata()

        binding.back.setOnClickListener(this)
        binding.editacc.setOnClickListener(this)
        binding.kycupdate.setOnClickListener(this)

        // "A" hides the KYC section and keeps account editing visible; "P" shows both; any other
        // status leaves the layout's default visibility.
        if (Util().getUserData(ctx)[Constant.kyc_verified] == "A") {
            binding.editKycLay.visibility = View.GONE
            binding.editAccLay.visibility = View.VISIBLE
        } else if (Util().getUserData(ctx)[Constant.kyc_verified] == "P") {
            binding.editKycLay.visibility = View.VISIBLE
            binding.editAccLay.visibility = View.VISIBLE
        }
    }

    /* this method used to set texts and images */
    private fun populatedata() {
        try {
            // The image address is the base URL with the stored path appended; a missing path
            // becomes the text "null" inside the URI.
            val enImage = Uri.parse(Constant.mainBase_URL + Util().getUserData(ctx)[Constant.image].toString())
            MyGlide.with(ctx, enImage, binding.userImg)

            binding.vid.text = "1.0.1"
            binding.sponsorCode.text = Util().getUserData(ctx)[Constant.sponsor_code]
            binding.selfCode.text = Util().getUserData(ctx)[Constant.cus_code]
            binding.name.text = Util().getUserData(ctx)[Constant.name]
            // Shows "-" when the stored number is null, the text "null" or empty; for example, a
            // stored "" gives "-".
            binding.aadharno.text =
                if (Util().getUserData(ctx)[Constant.aadharno] != null) if (Util().getUserData(ctx)[Constant.aadharno] != "null") if (Util().getUserData(
                        ctx
                    )[Constant.aadharno] != "") Util().getUserData(ctx)[Constant.aadharno] else "-" else "-" else "-"
            binding.mobile.text = Util().getUserData(ctx)[Constant.mobile]
            binding.address.text = Util().getUserData(ctx)[Constant.address]
            binding.email.text = Util().getUserData(ctx)[Constant.email]
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Profile values are read only in onCreate, so returning here from the edit or KYC screen does
     * not refresh them.
     */
    override fun onResume() {
        super.onResume()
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

    /**
     * Each check is separate, so a view matching none of the three does nothing.
     */
    override fun onClick(v: View) {
        if (v == binding.back) {
            onBackPressed()
        }

        if (v == binding.editacc) {
            // The edit and KYC screens open on top without finishing this one, so Back from them
            // returns here.
            startActivity(Intent(ctx, Edit_Account::class.java))
        }

        if (v == binding.kycupdate) {
            startActivity(Intent(ctx, KYC::class.java))
        }
    }

}

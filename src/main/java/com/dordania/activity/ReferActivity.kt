/*
 * Shows the member code from the stored user data and offers two ways to pass it on. The copy
 * button puts the code on the clipboard. The share button sends a plain-text message with the app
 * name, a store link and the code through the system chooser. Each action reads the code again
 * from Util's user data, not from the text shown on screen.
 */
package com.dordania.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dordania.R
import com.dordania.config.Constant
import com.dordania.databinding.ActivityReferBinding
import com.dordania.helperclass.ActivityExtensions
import com.dordania.utility.Util

class ReferActivity : AppCompatActivity() {
    private var binding: ActivityReferBinding? = null
    private var ctx: Context? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReferBinding.inflate(layoutInflater)
        setContentView(binding!!.getRoot())
        ctx = this
        // The "Member Code : " label is hard-coded here instead of coming from a string resource.
        binding!!.code.setText("Member Code : " + Util().getUserData(ctx!!).get(Constant.cus_code))
        binding!!.back.setOnClickListener({ v -> onBackPressed() })
        binding!!.copy.setOnClickListener(View.OnClickListener { v ->
            try {
                // Any failure while getting the clipboard or setting the clip is only printed; the
                // user then sees no toast.
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // The first argument is only the clip's label; the clip text is the bare code
                // without the prefix.
                val clip = ClipData.newPlainText("Member Code : ", Util().getUserData(ctx!!).get(Constant.cus_code))
                clipboard.setPrimaryClip(clip)
                Util().showToast(ctx!!, resources.getString(R.string.code_copy))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        binding!!.shareRefer.setOnClickListener({ v ->
            val appname = resources.getString(R.string.app_name)
            // The link is the base URL in Constant with the app id appended, and nothing is placed
            // between them.
            val appLink = Constant.googlePlay_URL + "" + ActivityExtensions.getAppId(ctx!!)
            val code = "" + Util().getUserData(ctx!!).get(Constant.cus_code)

            val sendIntent = Intent()
            sendIntent.setAction(Intent.ACTION_SEND)
            sendIntent.setType("text/plain")
            sendIntent.putExtra(Intent.EXTRA_TEXT, appname + " " + "\n\nClick here to download :" + appLink + " " + "\n\nUse Sponsor Code : " + "" + code)
            // createChooser makes the system show the share picker, titled with the app name, on
            // every tap.
            startActivity(Intent.createChooser(sendIntent, appname))
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}

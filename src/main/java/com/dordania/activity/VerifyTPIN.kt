/*
 * Asks the user for a four-character TPIN and returns it to the calling activity. Verify puts the
 * trimmed text in the "result" extra with RESULT_OK and finishes; the back button and system back
 * both go through onBackPressed, which reports RESULT_CANCELED.
 */
package com.dordania.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dordania.R
import com.dordania.databinding.ActivityVerifyTpinBinding
import com.dordania.utility.Util

class VerifyTPIN : AppCompatActivity() ,View.OnClickListener{

    private var binding:ActivityVerifyTpinBinding?=null
    private var ctx:Context?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityVerifyTpinBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        ctx=this

        binding!!.back.setOnClickListener(this)
        binding!!.verify.setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()

        if (binding!=null){
            binding=null
        }
    }

    override fun onClick(args: View?) {
        if(args==binding!!.back){
            onBackPressed()
        }
        else if(args==binding!!.verify){

            // Checks only the trimmed length, not the characters: " 1234 " passes and returns
            // "1234", while "123" or "12345" shows tpin_error and keeps the screen open.
            if(binding!!.tpin.text.toString().trim().length==4){
                val intent = Intent()
                intent.putExtra("result", binding!!.tpin.text.toString().trim())
                setResult(RESULT_OK, intent)
                finish()
            }
            else
                Util().showToast(ctx,resources.getString(R.string.tpin_error))

        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(RESULT_CANCELED, Intent())
        finish()
    }
}

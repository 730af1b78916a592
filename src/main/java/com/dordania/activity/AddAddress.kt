/*
 * Collects a name, mobile number, address and pincode and hands them back to the calling screen as
 * result extras. The map button opens MapsActivity under REQCODE with flag "A". onActivityResult
 * accepts only replies with that request code whose "flag" extra is also "A", and copies their
 * "addr" and "pincode" into the form. Proceed checks the four fields and returns RESULT_OK with
 * "name", "mobile", "address" and "pincode"; back returns RESULT_CANCELED.
 */
package com.dordania.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.dordania.R
import com.dordania.databinding.ActivityAddAddressBinding

class AddAddress : AppCompatActivity() {

    private var flag:String ="";
    /**
     * Request code matched in onActivityResult to pick out the map screen's reply.
     */
    private var REQCODE = 1
    private var ctx:Context? = null;
    private var pincode:String? = ""          //set when the user picks a location on the map
    private lateinit var binding: ActivityAddAddressBinding

    override fun onActivityResult(requestCode:Int, resultCode:Int, data:Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A failure while reading the reply or filling the fields is only printed, leaving the
        // form as it was.
        try {
            if (requestCode==REQCODE) {
                // A null reply or a missing flag compares as false, so nothing is copied.
                if (data?.getStringExtra("flag").equals("A")) {
                    pincode = data?.getStringExtra("pincode")
                    binding.address.setText(data?.getStringExtra("addr"))
                    binding.pincode.setText(data?.getStringExtra("pincode"))
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this;

        binding.back.setOnClickListener{
            onBackPressed()
        }

        binding.mapAddress.setOnClickListener{
            flag = "A";
            val intent = Intent(applicationContext, MapsActivity::class.java)
            intent.putExtra("flag",flag)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivityForResult(intent,REQCODE)
        }

         binding.proceed.setOnClickListener{
              // Fields are checked in the order name, number, address, pincode, and only the first
              // empty one gets focus and an error; e.g. with number and address both empty, only
              // number is flagged.
              if (TextUtils.isEmpty(binding.name.text.toString())){
                  binding.name.requestFocus()
                  binding.name.setError(resources.getString(R.string.name_error))
              }else  if (TextUtils.isEmpty(binding.number.text.toString())){
                  binding.number.requestFocus()
                  binding.number.setError(resources.getString(R.string.mobilenumber_error))
              } else  if (TextUtils.isEmpty(binding.address.text.toString())){
                  binding.address.requestFocus()
                  binding.address.setError(resources.getString(R.string.address_error))
              } else  if (TextUtils.isEmpty(binding.pincode.text.toString())){
                  binding.pincode.requestFocus()
                  binding.pincode.setError(resources.getString(R.string.pincode_error))
              } else {
                   val intent = Intent()
                  intent.putExtra("name",binding.name.text.toString())
                  intent.putExtra("mobile",binding.number.text.toString())
                  intent.putExtra("address",binding.address.text.toString())
                  // The pincode is read from the field, so a manual edit after a map pick is what
                  // gets returned.
                  intent.putExtra("pincode",binding.pincode.text.toString())

                   setResult(Activity.RESULT_OK,intent)
                  finish();
              }
         }

    }

      override fun onBackPressed() {
        super.onBackPressed()

        setResult(Activity.RESULT_CANCELED, Intent());

        finish();
    }
}

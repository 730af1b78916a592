/*
 * Shows a read-only receipt for one transaction, filling every field from the launching Intent's
 * extras and choosing a status icon. The view binding is created in onCreate and cleared in
 * onDestroy, and the click and back handlers dereference it with !!, so they rely on running
 * between those two calls. The back button and the system back action both open Home as a fresh
 * task. Tapping the invoice link only starts a runtime permission request, whose answer comes back
 * through onRequestPermissionsResult.
 */
package com.dordania.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.dordania.R
import com.dordania.databinding.ActivityTransactionReciptBinding
import com.dordania.helperclass.ActivityExtensions
import com.dordania.utility.Util
import kotlin.properties.Delegates

class TransactionRecipt : AppCompatActivity(),View.OnClickListener{

    private var binding : ActivityTransactionReciptBinding?=null
    private lateinit var ctx: Context
    private var number="";
    private var opcode="";
    private var operator="";
    private var operatorimage="";
    private var validity="";
    private var desc="";
    private var amount="";
    /**
     * notNull throws IllegalStateException if read before it is set; onCreate assigns it in every
     * branch before the read at setImageResource.
     */
    private var res by Delegates.notNull<Int>();
    private var PERMISSION_ALL=0;
    private var tag="";

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransactionReciptBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx=this;
        binding!!.back.setOnClickListener(this)
        binding!!.downloadInvoice.setOnClickListener(this)
        binding!!.downloadInvoice.movementMethod = LinkMovementMethod.getInstance()
        Linkify.addLinks(binding!!.downloadInvoice,Linkify.ALL)
        binding!!.tid.text=intent.getStringExtra("tid")
        binding!!.tdate.text=ActivityExtensions.dateFormat3(intent.getStringExtra("date"))
        binding!!.category.text=intent.getStringExtra("msg")
        binding!!.operator.text=intent.getStringExtra("operator")
        binding!!.number.text=intent.getStringExtra("number")
        // The currency string and the amount are joined by a space, so currency "X" and extra "10"
        // display as "X 10".
        binding!!.amount.text=resources.getString(R.string.currency)+" "+intent.getStringExtra("amount")
        binding!!.status.text=intent.getStringExtra("status")


        // Pick the status icon; unknown statuses fall back to the pending one
        if (intent.getStringExtra("status").equals("pending", ignoreCase = true)) {
            // getIdentifier looks up a drawable by name in the package that getAppId returns, and
            // yields 0 when no such drawable exists.
            res = resources.getIdentifier("pending", "drawable", ActivityExtensions.getAppId(ctx))

        } else if (intent.getStringExtra("status").equals("failed", ignoreCase = true)) {
            res = resources.getIdentifier("failed", "drawable", ActivityExtensions.getAppId(ctx))
        } else if (intent.getStringExtra("status").equals("success", ignoreCase = true)) {
            res = resources.getIdentifier("done", "drawable", ActivityExtensions.getAppId(ctx))
        }else{
            res = resources.getIdentifier("pending", "drawable", ActivityExtensions.getAppId(ctx))
        }
        binding!!.userImg.setImageResource(res)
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
        if (binding!=null)
            // After this, any binding!! dereference in this instance throws.
            binding=null
    }

    override fun onClick(v: View?) {
        // The clicked view is compared against the bound views, so clicks from any other view do
        // nothing.
        when(v){
            binding!!.back->{
                onBackPressed()
            }

            binding!!.downloadInvoice->{
                permission()
            }

        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // NEW_TASK together with CLEAR_TASK removes the existing task's activities, leaving Home
        // as the only one.
        startActivity(Intent(ctx,Home::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    private fun permission() {
        // From API 33 only INTERNET is requested; older versions also ask for both external
        // storage permissions.
        val PERMISSIONS_ALL: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.INTERNET
            )
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET
            )
        }

        // The request goes out only when hasPermissions reports false, and it uses request code
        // PERMISSION_ALL, which is 0.
        if (!Util().hasPermissions(this, *PERMISSIONS_ALL)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_ALL, PERMISSION_ALL)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val perms: MutableMap<String, Int> = HashMap()
        var i = 0
        // Each permission is paired with the result at the same index, and the loop stops at the
        // first denial; for [granted, denied, granted] the map ends up holding only the first two
        // entries.
        for (str in permissions) {
            perms[str] = grantResults[i]
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                return
            }
            i++
        }
    }

}

/*
 * Shows a single pathology booking's id, date, category, name, mobile number and status, all read
 * as strings from intent extras, and chooses a status icon. The icon is resolved in onCreate
 * before it is set, and the binding is released in onDestroy. Both the back view and system back
 * finish the activity.
 */
package com.dordania.activity

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.dordania.databinding.ActivityPathTestDetailBinding
import com.dordania.helperclass.ActivityExtensions

import kotlin.properties.Delegates

class PathTestDetail : AppCompatActivity(),View.OnClickListener {
    private var binding: ActivityPathTestDetailBinding? = null
    private lateinit var ctx:Context
    /**
     * Delegates.notNull throws if read before assignment. Every branch of the status chain assigns
     * it, so it is always set before setImageResource reads it.
     */
    private var res by Delegates.notNull<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPathTestDetailBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx=this
        binding!!.back.setOnClickListener(this)
        binding!!.tid.setText(intent.getStringExtra("id"))
        binding!!.tdate.setText(intent.getStringExtra("date"))
        binding!!.category.setText(intent.getStringExtra("category_id"))
        binding!!.name.setText(intent.getStringExtra("name"))
        binding!!.number.setText(intent.getStringExtra("mobileno"))
        binding!!.status.setText(intent.getStringExtra("status"))
        // Status matching ignores case. "failed" and "success" get their own drawables, with
        // "success" mapping to the one named done. "pending", a missing status, or any other text
        // falls back to pending.
        if(intent.getStringExtra("status").equals("pending",true)){
            res = resources.getIdentifier("pending", "drawable", ActivityExtensions.getAppId(ctx))
        }else if(intent.getStringExtra("status").equals("failed",true)){
            res = resources.getIdentifier("failed", "drawable", ActivityExtensions.getAppId(ctx))
        } else if(intent.getStringExtra("status").equals("success",true)){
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
        // Setting binding to null drops this activity's reference to the inflated views. Any later
        // binding!! access would throw.
        if (binding!= null) {
            binding = null
        }
    }

    override fun onClick(p0: View?) {
        when (p0) {
            // Views are matched by identity against binding.back, so only that view triggers back
            // navigation. Clicks from any other view do nothing.
            binding!!.back -> {
                onBackPressed()
            }

        }
    }
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}

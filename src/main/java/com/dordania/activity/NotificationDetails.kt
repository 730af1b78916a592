/*
 * Shows one notification from the string extras that Notification puts in the Intent: title,
 * message, a date reformatted by ActivityExtensions.dateFormat3, and an optional image. The image
 * view is shown only when the "image" extra is present and non-empty. In that case the image loads
 * from a URL built from that value; otherwise the view is hidden. The back button just calls
 * onBackPressed.
 */
package com.dordania.activity

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dordania.config.Constant
import com.dordania.databinding.ActivityNotificationDetailsBinding
import com.dordania.helperclass.ActivityExtensions
import com.dordania.helperclass.MyGlide

class NotificationDetails : AppCompatActivity(), View.OnClickListener {
    private var binding: ActivityNotificationDetailsBinding? = null
    private var ctx: Context? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationDetailsBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this




        binding!!.back.setOnClickListener(this)
        // A missing extra gives null, which leaves the TextView empty.
        binding!!.title.text = intent.getStringExtra("title")
        binding!!.msg.text = intent.getStringExtra("message")


        binding!!.date.text = ActivityExtensions.dateFormat3(intent.getStringExtra("date"))


        // Null and empty image paths both hide the view, so a notification without an image leaves
        // no blank space.
        if (intent.getStringExtra("image") !=null && intent.getStringExtra("image") !="") {
            binding!!.image.visibility = View.VISIBLE
            // The URL is plain string concatenation of Constant.mainBase_URL and the extra; no
            // separator is inserted between them.
            MyGlide.with(
                ctx,
                Uri.parse(Constant.mainBase_URL + intent.getStringExtra("image")),
                binding!!.image
            )
        }else{

            binding!!.image.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onClick(view: View?) {
        // Identity check against the bound back button; other views are ignored.
        if (view === binding!!.back) {
            onBackPressed()
        }
    }
    override fun onBackPressed() {
        super.onBackPressed()
    }

}

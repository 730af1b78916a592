/*
 * Loads an image Uri into an ImageView with Glide, showing the logo drawable while loading and on
 * failure. A null view makes the call do nothing.
 */
package com.dordania.helperclass

import android.content.Context
import android.net.Uri
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.dordania.R

class MyGlide {
    companion object {
        fun with(context: Context?, url: Uri, imageView: ImageView?) {
            if (imageView == null) return
            Glide.with(context!!).load(url)
                    .placeholder(R.drawable.logo)
                    .error(R.drawable.logo)
                    .into(imageView)
        }
    }
}

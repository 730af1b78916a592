/*
 * Binds a list of image paths to slider rows and loads each image through MyGlide. The image
 * address is built from Constant.mainBase_URL plus the path. Rows are inflated with their parent
 * and attachToRoot false, so layout params come from the RecyclerView.
 */
package com.dordania.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.dordania.R
import com.dordania.config.Constant
import com.dordania.helperclass.MyGlide

class ImageSliderAdapter(
    private val ctx: Context,
    private val images: List<String>,
) :
    RecyclerView.Adapter<ImageSliderAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.slider_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The path is added directly to the base with nothing between them; for "a.jpg" the
        // address is the base URL followed immediately by "a.jpg".
        val uri = Uri.parse(Constant.mainBase_URL + images[position])
        MyGlide.with(ctx, uri, holder.imageView)
    }

    override fun getItemCount(): Int {
        return images.size
    }
}

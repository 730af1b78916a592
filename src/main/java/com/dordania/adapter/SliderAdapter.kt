package com.dordania.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.dordania.R
import com.smarteist.autoimageslider.SliderViewAdapter

/**
 * Adapter of the top image sliders. Each entry of images is a full image URL: the callers
 * already prefix the relative path with Constant.mainBase_URL.
 */
class SliderAdapter(private val context: Context, private val images: List<String?>) :
    SliderViewAdapter<SliderAdapter.SliderAdapterVH>() {

    class SliderAdapterVH(itemView: View) : SliderViewAdapter.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup): SliderAdapterVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.slider_item, parent, false)
        return SliderAdapterVH(view)
    }

    override fun onBindViewHolder(viewHolder: SliderAdapterVH, position: Int) {
        Glide.with(context).load(images[position]).into(viewHolder.imageView)
    }

    override fun getCount(): Int {
        return images.size
    }
}

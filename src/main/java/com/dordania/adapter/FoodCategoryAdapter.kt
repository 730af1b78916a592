/*
 * Lists food categories as tappable tiles, each with a name and a preview image that Glide loads
 * from Constant.mainBase_URL plus img_preview, falling back to the logo drawable.
 * onCreateViewHolder inflates food_category_list and onBindViewHolder fills the tile, attaches a
 * click handler to the layoutMenu view, then calls ViewHolder.bind, which sets the same name and
 * image again. Taps reach the caller through the OnClickListener passed to the constructor.
 */
package com.dordania.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dordania.R
import com.dordania.config.Constant
import com.dordania.models.FoodService.FoodCategoryData

class FoodCategoryAdapter(
    ctx: Context,
    triptypelist: List<FoodCategoryData>,
    private val onClickListener: OnClickListener
) : RecyclerView.Adapter<FoodCategoryAdapter.ViewHolder>() {
    var context: Context? = ctx
    var list: List<FoodCategoryData>? = triptypelist

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.food_category_list,
            null
        )
        return ViewHolder(view)
    }


    class OnClickListener(val clickListener: (data: FoodCategoryData) -> Unit) {
        fun onClick(hm : FoodCategoryData) = clickListener(hm)
    }


    override fun getItemCount(): Int {
        // Throws if list has been reassigned to null; an empty list gives zero tiles.
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.service_name.text = list?.get(position)?.name



        // Load the image using Glide
        Glide.with(context!!)
            .load(Uri.parse(Constant.mainBase_URL + list?.get(position)?.img_preview))
            .placeholder(R.drawable.logo)   // Placeholder (optional)
            .error(R.drawable.logo)         // Error image (optional)
            .into(holder.service_icon)

        // The handler captures this call's position, so a tap reads whatever item sits at that
        // index of list at tap time.
        holder.rootView.setOnClickListener {
            // A null item making data!! throw, or an index no longer in list, is caught and
            // printed, so the tap does nothing instead of crashing.
            try {
                var data = list?.get(position)

                onClickListener.onClick(data!!)

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }


        // The click handler is attached only here, not in bind.
        holder.bind(list?.get(position),context!!)
    }






    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val service_name = itemView.findViewById(R.id.service_name) as TextView
        val service_icon = itemView.findViewById(R.id.service_icon) as ImageView
        val rootView = itemView.findViewById(R.id.layoutMenu) as LinearLayout


        fun bind(hm: FoodCategoryData?,ctx: Context) {
            service_name.text = hm?.name

            // Load the image using Glide
            Glide.with(ctx)
                .load(Uri.parse(Constant.mainBase_URL + hm?.img_preview))
                .placeholder(R.drawable.logo)   // Placeholder (optional)
                .error(R.drawable.logo)         // Error image (optional)
                .into(service_icon)

        }
    }
}

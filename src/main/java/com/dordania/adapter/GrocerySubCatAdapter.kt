/*
 * Shows food categories as a list of tiles, each with a name and an image that Glide loads from
 * the base URL joined with the category's img_preview path, and passes a tapped category to a
 * callback. onBindViewHolder sets the name and starts the image load, then calls ViewHolder.bind,
 * which sets the same name and starts a second load into the same ImageView.
 */
package com.dordania.adapter

import android.annotation.SuppressLint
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

class GrocerySubCatAdapter(
    ctx: Context,
    triptypelist: List<FoodCategoryData>,
    private val onClickListener: OnClickListener
) : RecyclerView.Adapter<GrocerySubCatAdapter.ViewHolder>() {

    var list: List<FoodCategoryData>? = triptypelist
    var context: Context? = ctx

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val rowall_product = LayoutInflater.from(parent.context).inflate(R.layout.grocery_sub_category_list, null)

        return ViewHolder(rowall_product)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val service_name: TextView = itemView.findViewById(R.id.service_name)
        val service_icon: ImageView = itemView.findViewById(R.id.service_icon)
        val rootView: LinearLayout = itemView.findViewById(R.id.layoutMenu)

        @SuppressLint("SetTextI18n")
        fun bind(
            hm: FoodCategoryData?,
            ctx: Context
        ) {
            service_name.text = hm?.name

            // A null img_preview is appended as "null"; the logo shows while the image loads and
            // if the load fails.
            Glide.with(ctx).load(Uri.parse(Constant.mainBase_URL + hm?.img_preview))
                .placeholder(R.drawable.logo).error(R.drawable.logo).into(service_icon)
        }
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.service_name.text = list?.get(position)?.name

        // Glide replaces this request when bind starts its own load on the same view just after.
        Glide.with(context!!).load(Uri.parse(Constant.mainBase_URL + list?.get(position)?.img_preview))
            .placeholder(R.drawable.logo).error(R.drawable.logo).into(holder.service_icon)

        // Exceptions from the callback, including one from a null item at the captured position,
        // are printed and not thrown.
        holder.rootView.setOnClickListener { view ->
            try {
                onClickListener.onClick(list?.get(position)!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        holder.bind(
            list?.get(position),
            context!!
        )
    }

    /**
     * Forwards the tapped category to the given lambda.
     */
    class OnClickListener(val clickListener: (item: FoodCategoryData) -> Unit) {
        fun onClick(hm: FoodCategoryData) = clickListener(hm)
    }
}

/*
 * Fills a RecyclerView list of related grocery products from GroceryProductRelatedData, with each
 * row showing the name, details, selling price, a struck-through mrp and a Glide-loaded preview
 * image. onCreateViewHolder inflates the productlist2 layout, and ViewHolder finds its views once
 * per created row. onBindViewHolder fills those views and then calls ViewHolder.bind, which fills
 * them again. A tap anywhere on the row reaches the supplied OnClickListener with flag "D"; this
 * list has no add-cart handler.
 */
package com.dordania.adapter

import android.content.Context
import android.graphics.Paint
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
import com.dordania.models.FoodService.GroceryProductRelatedData

class RelatedProductAdapter(
    ctx: Context,
    triptypelist: List<GroceryProductRelatedData>,
    private val onClickListener: OnClickListener
) : RecyclerView.Adapter<RelatedProductAdapter.ViewHolder>() {

    /**
     * Public and nullable; the !! uses below throw if context or list is null when the
     * RecyclerView binds or counts rows.
     */
    var context: Context? = ctx
    var list: List<GroceryProductRelatedData>? = triptypelist

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = list?.get(position)?.name
        holder.desc.text = list?.get(position)?.short_details
        // A null price field becomes the text null; for mrp 60 the discount text is the currency
        // string, a space, then 60.
        holder.price.text =
            context!!.resources.getString(R.string.currency) + " " + list?.get(position)?.retail_price

        holder.discount.text =
            context!!.resources.getString(R.string.currency) + " " + list?.get(position)?.mrp
        // OR keeps the existing paint flags, so repeating this on a recycled row has no further
        // effect.
        holder.discount.paintFlags = holder.discount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        Glide.with(context!!)
            .load(
                Uri.parse(
                    Constant.mainBase_URL +  list?.get(position)?.img_preview)
            )
            .placeholder(R.drawable.logo)
            .error(R.drawable.logo)
            .into(holder.imgItem)


        // The position is fixed when the row is bound, and any exception from the lookup or the
        // callback is printed rather than thrown.
        holder.rootView.setOnClickListener {
            try {
                onClickListener.onClick(list?.get(position)!!,"D")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Called after the direct assignments, so its values and its image URL, which also inserts
        // Constant.PRODUCT_IMAGE_URL, are what the row keeps.
        holder.bind(list?.get(position), context!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var row = LayoutInflater.from(parent.context).inflate(R.layout.productlist2, null)
        return ViewHolder(row)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }



    /**
     * Forwards each tapped item and its flag to the wrapped lambda.
     */
    class OnClickListener(val clickListener: (element: GroceryProductRelatedData,flag:String) -> Unit) {
        fun onClick(
            hm: GroceryProductRelatedData,
            flag: String
        ) = clickListener(hm,flag)
    }

    /**
     * Has no add-cart view, so it only fits a layout without R.id.addcart.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.name)
        val price: TextView = itemView.findViewById(R.id.price)
        val desc: TextView = itemView.findViewById(R.id.detail)
        val discount: TextView = itemView.findViewById(R.id.discount)
        val imgItem: ImageView = itemView.findViewById(R.id.imgItem)
        val rootView: LinearLayout = itemView.findViewById(R.id.rootView)


        fun bind(hm: GroceryProductRelatedData?, ctx: Context) {
            name.text = hm?.name
            desc.text = hm?.short_details
            price.text =
                ctx.resources.getString(R.string.currency) + " " + hm?.retail_price

            discount.text =
                ctx.resources.getString(R.string.currency) + " " + hm?.mrp

            discount.paintFlags = discount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            Glide.with(ctx)
                .load(
                    Uri.parse(
                        Constant.mainBase_URL + Constant.PRODUCT_IMAGE_URL + hm?.img_preview)
                )
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo)
                .into(imgItem)

        }
    }
}

/*
 * Shows grocery product variants in a RecyclerView, with one row per GroceryProductVarientData
 * inflated from the varientlist layout. onBindViewHolder fills each row's name, prices and image.
 * It then wires the add-to-cart area so that a tap hands the item to OnClickListener, which calls
 * the caller's lambda. ViewHolder.bind then sets the same text and image fields again from the
 * item.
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
import com.dordania.models.FoodService.GroceryProductVarientData

class VarientAdapter(
    ctx: Context,
    triptypelist: List<GroceryProductVarientData>, private val onClickListener: OnClickListener
) : RecyclerView.Adapter<VarientAdapter.ViewHolder>() {

    var context: Context? = ctx
    var list: List<GroceryProductVarientData>? = triptypelist
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val mInflater = LayoutInflater.from(parent.context)

        val listItem = mInflater.inflate(R.layout.varientlist, null)
        return ViewHolder(listItem)
    }

    override fun getItemCount(): Int {
        // Throws if list has been set to null; an empty list shows no rows.
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With unit "1 kg" and name "Rice" this reads "1 kg Rice"; a null field is written as the
        // text null.
        holder.name.text = list?.get(position)?.unit + " "+list?.get(position)?.name
        holder.price.text =
            context!!.resources.getString(R.string.currency) + " "+list?.get(position)?.retail_price
        holder.discount.text =
            context!!.resources.getString(R.string.currency) + " "+list?.get(position)?.mrp
        // OR-ing keeps the other paint flags, so applying it again on a recycled row changes
        // nothing.
        holder.discount.setPaintFlags(
            holder.discount.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG
        )
        // The URL is the base URL, then the variant image path, then img_preview; the logo shows
        // while the image loads and if the load fails.
        Glide.with(context!!).load(Uri.parse(Constant.mainBase_URL + Constant.PRODUCT_VARIENT_IMAGE_URL + list?.get(position)?.img_preview))
            .placeholder(R.drawable.logo).error(R.drawable.logo)
            .into(holder.imgItem)

        // position is captured at bind time, so the tap reports the item at that index; exceptions
        // from the callback are printed, not thrown.
        holder.addcart.setOnClickListener {
            try {
                onClickListener.onClick(
                    list?.get(position)!!
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        holder.bind(list?.get(position), context!!)

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.name)
        val price: TextView = itemView.findViewById(R.id.price)
        val discount: TextView = itemView.findViewById(R.id.discount)
        val addcart: LinearLayout = itemView.findViewById(R.id.addcart)
        val imgItem: ImageView = itemView.findViewById(R.id.imgItem)
        val rootView: LinearLayout = itemView.findViewById(R.id.rootView)

        fun bind(hm: GroceryProductVarientData?, ctx: Context) = with(itemView) {

            name.text = hm?.unit + " "+hm?.name
            price.text =
                ctx.resources.getString(R.string.currency) + " "+hm?.retail_price
            discount.text =
                ctx.resources.getString(R.string.currency) + " "+hm?.mrp
            discount.paintFlags = discount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            Glide.with(ctx).load(Uri.parse(Constant.mainBase_URL + Constant.PRODUCT_VARIENT_IMAGE_URL + hm?.img_preview))
                .placeholder(R.drawable.logo).error(R.drawable.logo)
                .into(imgItem)
        }

    }

    class OnClickListener(val clickListener: (hm: GroceryProductVarientData) -> Unit) {
        fun onClick(hm: GroceryProductVarientData) = clickListener(hm)
    }

}

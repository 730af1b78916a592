/*
 * Fills a RecyclerView list of grocery products, one row per GroceryProductData, showing the name,
 * details, selling price, a struck-through mrp and a preview image loaded with Glide.
 * onCreateViewHolder inflates the productlist layout, and ViewHolder looks up its views once for
 * each row it creates. onBindViewHolder writes into those views and then calls ViewHolder.bind,
 * which writes the same fields again. Taps go to the OnClickListener passed in, with flag "A" from
 * the add-cart area and "D" from the row itself.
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
import com.dordania.models.FoodService.GroceryProductData

class ProductAdapter(
    ctx: Context,
    triptypelist: List<GroceryProductData>,
    private val onClickListener: OnClickListener
) : RecyclerView.Adapter<ProductAdapter.ViewHolder>() {

    /**
     * Both properties are public, mutable and nullable, so callers can swap them, but the !! uses
     * below throw if either is null when a row is bound or counted.
     */
    var context: Context? = ctx
    var list: List<GroceryProductData>? = triptypelist

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = list?.get(position)?.name
        holder.desc.text = list?.get(position)?.short_details
        // A null retail_price is concatenated as the text null; for retail_price 45 the text is
        // the currency string, a space, then 45.
        holder.price.text =
            context!!.resources.getString(R.string.currency) + " " + list?.get(position)?.retail_price

        holder.discount.text =
            context!!.resources.getString(R.string.currency) + " " + list?.get(position)?.mrp
        // OR adds strike-through without clearing the other paint flags, so setting it again on a
        // recycled row changes nothing.
        holder.discount.paintFlags = holder.discount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // Glide shows the logo while the image loads and also when the load fails.
        Glide.with(context!!)
            .load(
                Uri.parse(
                    Constant.mainBase_URL +  list?.get(position)?.img_preview)
            )
            .placeholder(R.drawable.logo)
            .error(R.drawable.logo)
            .into(holder.imgItem)

        // position is captured when the row is bound; a failing lookup, such as a null list,
        // throws inside the try and is only printed.
        holder.addcart.setOnClickListener {
            try {
                onClickListener.onClick(list?.get(position)!!,"A")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        holder.rootView.setOnClickListener {
            try {
                onClickListener.onClick(list?.get(position)!!,"D")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Runs last, so its texts and its image request, whose URL also inserts
        // Constant.PRODUCT_IMAGE_URL, replace the ones set above.
        holder.bind(list?.get(position), context!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var row = LayoutInflater.from(parent.context).inflate(R.layout.productlist, null)
        return ViewHolder(row)
    }

    override fun getItemCount(): Int {
        // Throws if list has been set to null.
        return list!!.size
    }



    /**
     * Wraps a lambda so callers pass a plain function; onClick forwards the product and its flag
     * unchanged.
     */
    class OnClickListener(val clickListener: (element: GroceryProductData,flag:String) -> Unit) {
        fun onClick(
            hm: GroceryProductData,
            flag: String
        ) = clickListener(hm,flag)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.name)
        val price: TextView = itemView.findViewById(R.id.price)
        val desc: TextView = itemView.findViewById(R.id.detail)
        val discount: TextView = itemView.findViewById(R.id.discount)
        val addcart: LinearLayout = itemView.findViewById(R.id.addcart)
        val imgItem: ImageView = itemView.findViewById(R.id.imgItem)
        val rootView: LinearLayout = itemView.findViewById(R.id.rootView)


        fun bind(hm: GroceryProductData?, ctx: Context) {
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

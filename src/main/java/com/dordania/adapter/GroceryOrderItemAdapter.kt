/*
 * Shows the lines of a placed grocery order in a RecyclerView, using the same row layout as the
 * cart review list. Each SaleItemData supplies the name and an optional variant label. It also
 * supplies the subtotal shown as price, mrp in the discount slot, the quantity, and a preview
 * image that Glide loads from the base URL joined with the product image path. Quantity comes from
 * the model itself, with no database read. onBindViewHolder fills the views and then calls
 * ViewHolder.bind with the same item, which applies the same rules again, so both copies must
 * change together.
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
import com.dordania.models.FoodService.SaleItemData

class GroceryOrderItemAdapter(
    ctx: Context,
    triptypelist: List<SaleItemData?>,
    private val onClickListener: OnClickListener
) : RecyclerView.Adapter<GroceryOrderItemAdapter.ViewHolder>() {
    /**
     * Assigned in init; getItemCount reads it with !!, so setting it to null later makes the count
     * throw.
     */
    var list: List<SaleItemData?>? = null
    var context: Context? = null

    init {
        this.list = triptypelist
        context = ctx
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.grocery_item_review_list, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.setText(list?.get(position)?.name)
         // The variant line is hidden when variant_name is null, the literal text null, or empty.
         // The nullable String equals returns true for a null receiver compared with null, so the
         // first test catches a missing name. Otherwise the line shows unit, a space, then name:
         // unit 500 and name g give 500 g.
         if (!list?.get(position)?.variant_name.equals(null) && !list?.get(position)?.variant_name.equals("null") && !list?.get(position)?.variant_name.equals(
                        ""
                )
        ) {
            holder.varient.visibility = View.VISIBLE
            holder.varient.setText(list?.get(position)?.variant_unit + " " + list?.get(position)?.variant_name)
        } else {
            holder.varient.visibility = View.GONE
        }
        // Shows sub_total rather than a unit price, after the currency resource and a space.
        holder.price.setText(context!!.resources.getString(R.string.currency) + " "+ list?.get(position)?.sub_total)
        holder.discount.setText(list?.get(position)?.mrp)
        // The three parts are joined with no separator, so the constants must carry any slashes;
        // the logo drawable shows while the image loads and when loading fails.
        Glide.with(context!!).load(Uri.parse(Constant.mainBase_URL + Constant.PRODUCT_IMAGE_URL + list?.get(position)?.img_preview))
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo)
                .into(holder.imgItem)
        // Quantity text comes straight from the item; a null qty prints as null.
        holder.qutity.setText( context!!.resources.getString(R.string.quentity) +" : "+ list?.get(position)?.qty )


        holder.bind(list?.get(position), context!!)
    }

    /**
     * Wraps a lambda so callers pass one object; onClick forwards the sale item to it unchanged.
     */
    class OnClickListener(val clickListener: (hm: SaleItemData) -> Unit) {
        fun onClick(hm:  SaleItemData) = clickListener(hm)
    }


    class ViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {

        val name: TextView = itemView.findViewById(R.id.name)
        val varient: TextView = itemView.findViewById(R.id.varient)
        val price: TextView = itemView.findViewById(R.id.price)
        val discount: TextView = itemView.findViewById(R.id.discount)
        val qutity: TextView = itemView.findViewById(R.id.qty)
        val imgItem: ImageView = itemView.findViewById(R.id.imgItem)
        val rootView: LinearLayout = itemView.findViewById(R.id.rootView)

        fun bind(hm: SaleItemData?, ctx: Context) {

            name.setText(hm?.name)

            // Uses the same three-way test as onBindViewHolder, so changes to the hiding rule must
            // be made in both.
            if (!hm?.variant_name.equals(null) && !hm?.variant_name.equals("null") && !hm?.variant_name.equals("")) {
                varient.visibility = View.VISIBLE
                varient.setText(hm?.variant_unit + " " + hm?.variant_name)
            } else {
                varient.visibility = View.GONE
            }

            price.setText(ctx.resources.getString(R.string.currency) + " "+ hm?.sub_total)
            discount.setText(hm?.mrp)
            Glide.with(ctx).load(Uri.parse(Constant.mainBase_URL + Constant.PRODUCT_IMAGE_URL + hm?.img_preview))
                    .placeholder(R.drawable.logo)
                    .error(R.drawable.logo)
                    .into(imgItem)
            qutity.setText( ctx.resources.getString(R.string.quentity) +" : "+ hm?.qty )


        }


    }
}

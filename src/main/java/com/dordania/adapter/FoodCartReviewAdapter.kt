/*
 * Shows each cart item as a review row with name, restaurant and price labels built from string
 * resources, an image Glide loads from Constant.mainBase_URL plus the item's image path, and a
 * quantity read from CartDBHelper. onCreateViewHolder inflates food_item_review_list and the
 * ViewHolder looks its views up once. onBindViewHolder fills those views, then hands the same item
 * to ViewHolder.bind, which writes the same fields again, so each bind opens and closes the cart
 * database twice.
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
import com.dordania.helperclass.CartDBHelper
import com.dordania.models.FoodCartModel

/**
 * context and list are public vars that can be swapped after construction; later reads use !! and
 * throw if either has been set to null.
 */
class FoodCartReviewAdapter(ctx: Context,triptypelist: List<FoodCartModel>,private val onClickListener: OnClickListener) : RecyclerView.Adapter<FoodCartReviewAdapter.ViewHolder>()
{
    var context: Context? = ctx
    var list: List<FoodCartModel>? = triptypelist

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoodCartReviewAdapter.ViewHolder {
        // With a null parent, the row layout's own layout_ width and height attributes are not
        // applied against the RecyclerView.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.food_item_review_list, null)
        return FoodCartReviewAdapter.ViewHolder(view)
    }


    /**
     * Wraps a Kotlin lambda so callers can pass a plain function; onClick forwards the tapped item
     * to it.
     */
    class OnClickListener(val clickListener: (data: FoodCartModel) -> Unit) {
        fun onClick(hm : FoodCartModel) = clickListener(hm)
    }


    override fun getItemCount(): Int
    {
        // Throws if list has been reassigned to null; an empty list gives zero rows.
        return list!!.size
    }

    override fun onBindViewHolder(holder: FoodCartReviewAdapter.ViewHolder, position: Int)
    {

        holder.name.text = list?.get(position)?.name
        holder.restaurent.text = context!!.resources.getString(R.string.resturent) + " : " +list?.get(position)?.rest
        holder.price.text = context!!.resources.getString(R.string.currency) + " " +list?.get(position)?.price
        holder.discount.setText(list?.get(position)?.name)

        Glide.with(context!!)
            .load(Uri.parse(Constant.mainBase_URL + list?.get(position)?.image))
            .placeholder(R.drawable.logo)   // Placeholder (optional)
            .error(R.drawable.logo)// Error image (optional)
            .into(holder.imgItem)

        // Quantity is looked up by the item's id, area id and category id as strings; a null id
        // becomes the text "null" through Kotlin's toString on a nullable value.
        var qty: String = ""
        var c = CartDBHelper(context!!)
        qty= c.getQty(list?.get(position)?.id.toString(),list?.get(position)?.areaid.toString(),list?.get(position)?.catid.toString())
        holder.qutity.text = context!!.resources.getString(R.string.quentity) + " : " + qty
        // The helper is created and closed within this call, so no database handle outlives the
        // bind.
        c.close()

        // bind repeats every assignment above for the same item, including a second quantity
        // lookup, so its values are what the row ends up showing.
        holder.bind(list?.get(position), context!!)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        val name = itemView.findViewById(R.id.name) as TextView
        val restaurent = itemView.findViewById(R.id.restaurent) as TextView
        val price = itemView.findViewById(R.id.price) as TextView
        val discount = itemView.findViewById(R.id.discount) as TextView
        val qutity = itemView.findViewById(R.id.qty) as TextView
        val imgItem = itemView.findViewById(R.id.imgItem) as ImageView
        val rootView = itemView.findViewById(R.id.rootView) as LinearLayout


        /**
         * Fills the row from hm alone; with a null hm each label gets its resource prefix followed
         * by "null", and the image URL ends in "null", so the logo error image shows.
         */
        fun bind(hm: FoodCartModel?, ctx: Context) {


            name.text = hm?.name
            restaurent.text = ctx.resources.getString(R.string.resturent) + " : " +hm?.rest
            price.text = ctx.resources.getString(R.string.currency) + " " +hm?.price
            discount.setText(hm?.name)

            Glide.with(ctx)
                .load(Uri.parse(Constant.mainBase_URL + hm?.image))
                .placeholder(R.drawable.logo)   // Placeholder (optional)
                .error(R.drawable.logo)// Error image (optional)
                .into(imgItem)

            var qty: String = ""
            var c = CartDBHelper(ctx)
            qty= c.getQty(hm?.id.toString(),hm?.areaid.toString(),hm?.catid.toString())
            qutity.text = ctx.resources.getString(R.string.quentity) + " : " + qty
            c.close()

        }
    }
}

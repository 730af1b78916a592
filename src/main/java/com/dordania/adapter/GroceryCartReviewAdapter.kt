/*
 * Binds locally stored grocery cart entries to rows of a RecyclerView for a review screen. Each
 * row shows name, variant, price, discount and an image loaded by Glide from the base URL plus the
 * item's image path. It also shows a quantity that is read for each row from GroceryCartDBHelper.
 * onBindViewHolder fills the holder's views and then passes the same model to ViewHolder.bind,
 * which writes those views again and repeats the quantity read, so a change to any display rule
 * has to be made in both places.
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
import com.dordania.helperclass.GroceryCartDBHelper
import com.dordania.models.GroceryCartModel

class GroceryCartReviewAdapter(
    ctx: Context,
    triptypelist: List<GroceryCartModel?>,
    private val onClickListener: GroceryCartReviewAdapter.OnClickListener
) : RecyclerView.Adapter<GroceryCartReviewAdapter.ViewHolder>() {
    /**
     * Assigned once in init and read with !! in getItemCount, so setting it to null later makes
     * the count throw.
     */
    var list: List<GroceryCartModel?>? = null
    /**
     * Set in init; the string resources, Glide and the database helper all read it with !!.
     */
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
        holder.varient.setText(list?.get(position)?.vname)
        // The price text is the currency resource, a space, then the price; a null model or price
        // appends the text null.
        holder.price.setText(context!!.resources.getString(R.string.currency) +" "+list?.get(position)?.price )
        holder.discount.setText(list?.get(position)?.discount)
        Glide.with(context!!).load(Uri.parse(Constant.mainBase_URL + list?.get(position)?.image))
            .placeholder(R.drawable.logo)
            .error(R.drawable.logo)
            .into(holder.imgItem)

        // A new helper is opened for every bound row and closed once the quantity has been read.
        val db = GroceryCartDBHelper(context!!)

        // The quantity is keyed by five ids that string templates turn into text, so a missing id
        // is passed as the word null, not as a null value.
        val qty = db.getQty("${list?.get(position)?.areaid}","${list?.get(position)?.catid}","${list?.get(position)?.subcatid}","${list?.get(position)?.pid}","${list?.get(position)?.vid}"
        )

        holder.qutity.setText(context!!.resources.getString(R.string.quentity) + " : " + "${qty}")
        db.close()
        holder.bind(list?.get(position), context!!)
    }

    /**
     * Wraps a lambda so callers pass one object; onClick forwards the model to it unchanged.
     */
    class OnClickListener(val clickListener: (hm: GroceryCartModel) -> Unit) {
        fun onClick(hm: GroceryCartModel) = clickListener(hm)
    }


    class ViewHolder( itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val name: TextView = itemView.findViewById(R.id.name)
        val varient: TextView = itemView.findViewById(R.id.varient)
        val price: TextView = itemView.findViewById(R.id.price)
        val discount: TextView = itemView.findViewById(R.id.discount)
        val qutity: TextView = itemView.findViewById(R.id.qty)
        val imgItem: ImageView = itemView.findViewById(R.id.imgItem)
        val rootView: LinearLayout = itemView.findViewById(R.id.rootView)

        /**
         * Writes the same views from the given model as onBindViewHolder does and does its own
         * database read, so both must stay in step.
         */
        fun bind(hm: GroceryCartModel? , ctx: Context) {


            name.setText(hm?.name)
            varient.setText(hm?.vname)
            price.setText(ctx.resources.getString(R.string.currency) +" "+hm?.price )
            discount.setText(hm?.discount)
            Glide.with(ctx).load(Uri.parse(Constant.mainBase_URL + hm?.image))
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo)
                .into(imgItem)

            val db = GroceryCartDBHelper(ctx)

            val qty = db.getQty("${hm?.areaid}","${hm?.catid}","${hm?.subcatid}","${hm?.pid}","${hm?.vid}"
            )

            qutity.setText(ctx.resources.getString(R.string.quentity) + " : " + "${qty}")
            db.close()

        }



    }
}

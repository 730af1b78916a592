/*
 * Shows cart rows in a RecyclerView. Each row gets its name, variant, price, discount and image
 * from a GroceryCartModel, and its quantity from GroceryCartDBHelper, looked up by the five keys
 * areaid, catid, subcatid, pid and vid. The plus and minus buttons change the stored quantity and
 * then show the new count. Every database access opens its own GroceryCartDBHelper and closes it
 * when done. After a button press the caller is told through the OnClickListener wrapper, so it
 * can react, for example by updating totals.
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
import com.dordania.utility.Util

class GroceryCartAdapter(
    ctx: Context, triptypelist: List<GroceryCartModel>,
    private val onClickListener: OnClickListener
) :
    RecyclerView.Adapter<GroceryCartAdapter.ViewHolder>() {
    var context: Context? = ctx
    var list: List<GroceryCartModel>? = triptypelist

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.food_item_list, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The `!!` requires list to be non-null; a null list throws here when the RecyclerView
        // asks for the count.
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // These text, image and quantity assignments are repeated by holder.bind at the end of
        // this method with the same model, so a change to how a row is shown must be made in both
        // places.
        holder.name.text=list?.get(position)?.name
        holder.varient.text=list?.get(position)?.vname
        holder.price.text=context!!.resources.getString(R.string.currency) +" "+list?.get(position)?.price
        holder.discount.text=list?.get(position)?.discount

        // The image path from the model is appended to Constant.mainBase_URL. The logo drawable is
        // shown while the image loads and if it fails.
        Glide.with(context!!).load(Uri.parse(Constant.mainBase_URL + list?.get(position)?.image)).placeholder(R.drawable.logo)
            .error(R.drawable.logo)
            .into(holder.imgItem)

        //get database quantity
        val groceryDBHelper=GroceryCartDBHelper(context!!)
        // Kotlin's toString on a null value returns the string "null", so a missing id is passed
        // to the helper as that text rather than failing.
        val areaid =list?.get(position)?.areaid.toString()
        val catid =list?.get(position)?.catid.toString()
        val subcatid =list?.get(position)?.subcatid.toString()
        val pid =list?.get(position)?.pid.toString()
        val vid =list?.get(position)?.vid.toString()
        val qty =groceryDBHelper.getQty(areaid,catid,subcatid,pid,vid)
        holder.qtyview.visibility=View.VISIBLE
        holder.qutity.text=qty
        groceryDBHelper.close()


        // The click lambdas capture the `position` given to this bind call, and every list lookup
        // inside them uses that value.
        holder.plus.setOnClickListener {
            try {
                val groceryDBHelper = GroceryCartDBHelper(context!!)
                val areaid = list?.get(position)?.areaid.toString()
                val catid = list?.get(position)?.catid.toString()
                val subcatid = list?.get(position)?.subcatid.toString()
                val pid = list?.get(position)?.pid.toString()
                val vid = list?.get(position)?.vid.toString()
                // "P" is passed for the plus button and "M" for the minus button. A return above
                // zero is treated as success.
                val values = groceryDBHelper.updateQty(areaid, catid, subcatid, pid, vid,"P")

                if (values>0){
                    Util().showToast(context!!,"Item added to cart")
                }else{
                    Util().showToast(context!!,"Failed to add item")
                }
                // These keys repeat the ones read above, so the quantity shown is read back from
                // the database instead of being computed locally.
                val areaid2 = list?.get(position)?.areaid.toString()
                val catid2 = list?.get(position)?.catid.toString()
                val subcatid2 = list?.get(position)?.subcatid.toString()
                val pid2 = list?.get(position)?.pid.toString()
                val vid2 = list?.get(position)?.vid.toString()
                holder.qutity.text = groceryDBHelper.getQty(areaid2, catid2, subcatid2, pid2, vid2)
                groceryDBHelper.close()

                // The listener runs after the helper is closed, whether or not the update
                // succeeded. An exception thrown earlier skips it.
                onClickListener.onClick(list!![position])

            }catch (ee:Exception){

                ee.printStackTrace()
            }
        }

        holder.minus.setOnClickListener {

            try {

                // The current count comes from the displayed text, not from the database. Text
                // that is not a number throws NumberFormatException, which the catch below
                // swallows, so nothing is changed and the listener is not called.
                val qty = holder.qutity.text.toString().toInt()

                // Worked cases: "3" calls updateQty with "M" and then shows the re-read count. "1"
                // calls deleteCart. "0" makes no database call, but the listener still runs.
                if (qty>1){
                    val groceryDBHelper = GroceryCartDBHelper(context!!)
                    val areaid = list?.get(position)?.areaid.toString()
                    val catid = list?.get(position)?.catid.toString()
                    val subcatid = list?.get(position)?.subcatid.toString()
                    val pid = list?.get(position)?.pid.toString()
                    val vid = list?.get(position)?.vid.toString()
                    val values = groceryDBHelper.updateQty(areaid, catid, subcatid, pid, vid,"M")

                    if (values > 0) {
                        Util().showToast(context!!, "Cart Updated")
                    }else{
                        Util().showToast(context!!,"Failed to update item")
                    }
                    val areaid2 = list?.get(position)?.areaid.toString()
                    val catid2 = list?.get(position)?.catid.toString()
                    val subcatid2 = list?.get(position)?.subcatid.toString()
                    val pid2 = list?.get(position)?.pid.toString()
                    val vid2 = list?.get(position)?.vid.toString()

                    holder.qutity.text = groceryDBHelper.getQty(areaid2, catid2, subcatid2, pid2, vid2)
                    groceryDBHelper.close()

                }else{
                    val qty = holder.qutity.text.toString().toInt()
                    if (qty==1){

                        val groceryDBHelper = GroceryCartDBHelper(context!!)
                        val areaid = list?.get(position)?.areaid.toString()
                        val catid = list?.get(position)?.catid.toString()
                        val subcatid = list?.get(position)?.subcatid.toString()
                        val pid = list?.get(position)?.pid.toString()
                        val vid = list?.get(position)?.vid.toString()
                        // After a delete the row's quantity text is not refreshed here. The
                        // listener call below is the only signal that the row was removed.
                        val values = groceryDBHelper.deleteCart(areaid, catid, subcatid, pid, vid)

                        if (values > 0) {
                            Util().showToast(context!!, "Cart Updated")
                        }else{
                            Util().showToast(context!!,"Failed to update item")
                        }
                        groceryDBHelper.close()


                    }
                }

                // This is reached for every parsed quantity, including zero or negative values
                // that made no database change.
                onClickListener.onClick(list!![position])
            }catch (ee:Exception){

                ee.printStackTrace()
            }
        }


        holder.bind(list?.get(position),context!!)
    }

    /**
     * Holds the views of one row from the food_item_list layout. The layout must contain every id
     * looked up here, or findViewById returns null and these non-null properties throw.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val name: TextView = itemView.findViewById(R.id.name)
        val varient: TextView = itemView.findViewById(R.id.varient)
        val price: TextView = itemView.findViewById(R.id.price)
        val discount: TextView = itemView.findViewById(R.id.discount)
        val qutity: TextView = itemView.findViewById(R.id.qty)
        val qtyview: LinearLayout = itemView.findViewById(R.id.qtyview)
        val minus: ImageView = itemView.findViewById(R.id.minus)
        val plus: ImageView = itemView.findViewById(R.id.plus)
        val imgItem: ImageView = itemView.findViewById(R.id.imgItem)
        val rootView: LinearLayout = itemView.findViewById(R.id.rootView)


        /**
         * A null model gives null text fields, a price of the currency string followed by "null",
         * and the string "null" for all five database keys.
         */
        fun bind(
            hm: GroceryCartModel?,
            ctx: Context
        ){
            name.text=hm?.name
            varient.text=hm?.vname
            price.text=ctx.resources.getString(R.string.currency) +" "+hm?.price

            discount.text=hm?.discount

            Glide.with(ctx).load(Uri.parse(Constant.mainBase_URL + hm?.image)).placeholder(R.drawable.logo)
                .error(R.drawable.logo)
                .into(imgItem)


            val groceryDBHelper=GroceryCartDBHelper(ctx)
            val areaid =hm?.areaid.toString()
            val catid =hm?.catid.toString()
            val subcatid =hm?.subcatid.toString()
            val pid =hm?.pid.toString()
            val vid =hm?.vid.toString()
            // Opening a helper for each bind means a database query every time a row scrolls into
            // view.
            val qty =groceryDBHelper.getQty(areaid,catid,subcatid,pid,vid)
            groceryDBHelper.close()

            qtyview.visibility=View.VISIBLE

            qutity.text=qty
        }
    }
    /**
     * Wraps a Kotlin lambda in a class so the adapter can take a plain function as its click
     * callback. onClick only forwards the model to that lambda.
     */
    class OnClickListener(val clickListener: (hm: GroceryCartModel) -> Unit) {
        fun onClick(hm: GroceryCartModel) = clickListener(hm)
    }
}

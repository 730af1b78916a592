/*
 * Shows PriceModel entries as read-only rows in a RecyclerView, each with the name and, after the
 * currency string and a space, the amount. Rows have no click handling. bind writes the same two
 * texts as onBindViewHolder.
 */
package com.dordania.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dordania.R
import com.dordania.models.PriceModel

class PriceAdapter(
    ctx: Context,
    triptypelist: ArrayList<PriceModel>)
    : RecyclerView.Adapter<PriceAdapter.ViewHolder>() {

    var context: Context? = ctx

    var list: ArrayList<PriceModel>? = triptypelist


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view: View = LayoutInflater.from(parent.context).inflate(R.layout.pricelist, null)
        return ViewHolder(view)
    }

    /**
     * list is read with !! here, so it must never be set to null.
     */
    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: PriceAdapter.ViewHolder, position: Int) {

        holder.pricetitle.text=list?.get(position)?.name
        // With amount 50 the text is the currency string, a space, then 50; a null amount prints
        // "null" in its place.
        holder.amount.text=context!!.resources.getString(R.string.currency)+" "+list?.get(position)?.amount

        holder.bind(list?.get(position),context!!)
    }




    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        val pricetitle: TextView = itemView.findViewById<TextView>(R.id.pricetitle)
        val amount: TextView = itemView.findViewById<TextView>(R.id.amount)
        val rootView: LinearLayout = itemView.findViewById<LinearLayout>(R.id.rootView)
        /**
         * ctx must be able to resolve R.string.currency; a null hm yields an empty title and
         * "null" in the amount.
         */
        fun bind( hm: PriceModel?, ctx: Context) {
            pricetitle.text=hm?.name
            amount.text=ctx.resources.getString(R.string.currency)+" "+hm?.amount
        }
    }
}

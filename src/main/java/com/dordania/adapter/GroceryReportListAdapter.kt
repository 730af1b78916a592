/*
 * Shows a list of grocery order records as rows with name, mobile and shipping address, amount
 * with currency, order id, formatted date and a status label, and hands a tapped row's record to a
 * callback. The adapter keeps the list and context given at construction. onBindViewHolder fills a
 * holder's views and then calls ViewHolder.bind, which writes the same views again, so bind's text
 * is what each row ends with. Clicks go through the OnClickListener wrapper around a lambda.
 */
package com.dordania.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dordania.R
import com.dordania.helperclass.ActivityExtensions
import com.dordania.models.FoodService.GroceryReportData
import com.dordania.models.FoodService.MenuData

class GroceryReportListAdapter(
    ctx: Context,
    triptypelist: List<GroceryReportData>,
    private val onClickListener: OnClickListener
) : RecyclerView.Adapter<GroceryReportListAdapter.ViewHolder>() {

    /**
     * Nullable and public, but getItemCount and the click handler dereference it with !!, so it
     * must hold a list whenever the view asks for counts or rows.
     */
    var list: List<GroceryReportData>? = triptypelist
    var context: Context? = ctx

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val rowall_product = LayoutInflater.from(parent.context).inflate(R.layout.grocery_report_view, null)

        return ViewHolder(rowall_product)
    }
    private var alist: ArrayList<MenuData> = ArrayList()
    private lateinit var pm: MenuData

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val orderid: TextView = itemView.findViewById(R.id.orderid)
        val price: TextView = itemView.findViewById(R.id.price)
        val status: TextView = itemView.findViewById(R.id.status)
        val date: TextView = itemView.findViewById(R.id.date)
        val address: TextView = itemView.findViewById(R.id.address)
        val rootView: LinearLayout = itemView.findViewById(R.id.rootView)

        @SuppressLint("SetTextI18n")
        fun bind(
            hm: GroceryReportData?,
            ctx: Context
        ) {
            // A null record or field is joined in as the text "null", e.g. a missing mobile gives
            // "Name , null".
            address.text = hm?.name + " , " + hm?.mobile + "\n" + hm?.shipping_address
            // final_amount must be non-null or this throws; a value of 250 shows as the currency
            // string, a space and 250.0.
            price.text = ctx.resources.getString(R.string.currency) + " " + hm?.final_amount!!.toDouble()
            orderid.text = "Order Id : # " + hm?.id
            status.text = hm?.order_status
            date.text = "Date : " + ActivityExtensions.dateFormat(hm?.created_at)

            // Here the code is read from delivery_status, not order_status: O, P, D and C map to
            // string resources, e.g. "D" shows the delivered text; any other value keeps
            // order_status as set above. String?.equals returns false for null, so a missing code
            // throws nothing.
            if (hm?.delivery_status.equals("O")) {
                status.text = ctx.resources.getString(R.string.out_delivery)
            } else if (hm?.delivery_status.equals("P")) {
                status.text = ctx.resources.getString(R.string.pending)
            } else if (hm?.delivery_status.equals("D")) {
                status.text = ctx.resources.getString(R.string.delivered)
            } else if (hm?.delivery_status.equals("C")) {
                status.text = ctx.resources.getString(R.string.cancelled)
            }
        }
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.address.text = list?.get(position)?.name + " , " + list?.get(position)?.mobile + "\n" + list?.get(position)?.shipping_address
        holder.date.text = "Date : " + ActivityExtensions.dateFormat(list?.get(position)?.created_at)
        holder.orderid.text = "Order Id : " + list?.get(position)?.id
        holder.price.text = context!!.resources.getString(R.string.currency) + " " + list?.get(position)?.final_amount!!.toDouble()
        holder.status.text = list?.get(position)?.order_status

        // These labels are replaced when bind runs below, which keys on delivery_status instead.
        if (list?.get(position)?.order_status.equals("O")) {
            holder.status.text = context!!.resources.getString(R.string.out_delivery)
        } else if (list?.get(position)?.order_status.equals("P")) {
            holder.status.text = context!!.resources.getString(R.string.pending)
        } else if (list?.get(position)?.order_status.equals("D")) {
            holder.status.text = context!!.resources.getString(R.string.delivered)
        } else if (list?.get(position)?.order_status.equals("C")) {
            holder.status.text = context!!.resources.getString(R.string.cancelled)
        }

        // The handler captures the position of this bind; any exception from the callback,
        // including one from a null record at that index, is printed and not rethrown.
        holder.rootView.setOnClickListener { view ->
            try {
                onClickListener.onClick(list?.get(position)!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // Runs last, so its "Order Id : # " form and its status label overwrite the ones set
        // above.
        holder.bind(
            list?.get(position),
            context!!
        )
    }

    /**
     * Wraps a lambda so callers pass a plain function; onClick only forwards the record.
     */
    class OnClickListener(val clickListener: (item: GroceryReportData) -> Unit) {
        fun onClick(hm: GroceryReportData) = clickListener(hm)
    }
}

/*
 * Shows food orders as cards with customer details, date, order id, price, delivery status and a
 * nested list of the ordered menu items. For each bound row, the order's menus JSON text is parsed
 * into MenuData objects in the shared alist. That list is copied into a new
 * FoodReportItemListAdapter for the card's inner RecyclerView. Taps on a card go to the caller's
 * OnClickListener, and taps inside the nested list do nothing. ViewHolder.bind runs last in each
 * bind and rewrites the header texts, so its formats are the ones displayed.
 */
package com.dordania.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dordania.R
import com.dordania.helperclass.ActivityExtensions
import com.dordania.models.FoodService.FoodReportData
import com.dordania.models.FoodService.MenuData
import com.dordania.utility.Util

import org.json.JSONArray

class FoodReportListAdapter(ctx: Context,
                                 triptypelist: List<FoodReportData>,
                                 private val onClickListener: OnClickListener
) :  RecyclerView.Adapter<FoodReportListAdapter.ViewHolder>(){
    var list :  List<FoodReportData> ?= null
    var context: Context? = ctx
    /**
     * pm and alist are scratch state reused across all rows, so their contents are only meaningful
     * for the row currently being bound.
     */
    private var pm: MenuData? = null
    private var alist: java.util.ArrayList<MenuData> = java.util.ArrayList()
    init {
        this.list = triptypelist
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.food_report_view, null)
        return ViewHolder(view)
    }

    override fun getItemCount() = list!!.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list?.get(position)
        // Builds the customer block as name, a comma and mobile, then address on a new line; for
        // example, name "X", mobile "123" and address "Y" give "X , 123" followed by "Y". A null
        // field appears as the text null.
        holder.address.text = item?.name +" , "+item?.mobile +"\n"+item?.address
        holder.date.text = "Date : "+ ActivityExtensions.dateFormat(item?.created_at)
        holder.orderid.text = "Order Id : "+item?.id
        holder.price.text = context!!.resources.getString(R.string.currency) +" "+item?.price
        // Maps the one-letter delivery_status code to a localized label: O is out for delivery, P
        // pending, D delivered and C cancelled. Any other value, including null, leaves the status
        // text as it was.
        if (item?.delivery_status == "O") {
            holder.status.text = context!!.resources.getString(R.string.out_delivery)
        }else if (item?.delivery_status == "P") {
            holder.status.text = context!!.resources.getString(R.string.pending)
        }else if (item?.delivery_status == "D") {
            holder.status.text = context!!.resources.getString(R.string.delivered)
        }else if (item?.delivery_status == "C") {
            holder.status.text = context!!.resources.getString(R.string.cancelled)
        }
        // Empties the shared list so the previous row's items are not carried into this row.
        if (alist.isNotEmpty()) {
            alist.clear()
        }
        // menus is parsed as JSON array text. Every element must have menu, restaurant_name, qty
        // and price keys, because getString throws JSONException for a missing key and nothing
        // here catches it.
        val array = JSONArray(item?.menus)
        Util().showLog("" + array!!.length())
        for (j in 0 until array.length()) {
            Util().showLog("" + array.getJSONObject(j).getString("menu"))
            pm = MenuData()
            pm!!.menu = array.getJSONObject(j).getString("menu")
            pm!!.restaurant_name = array.getJSONObject(j).getString("restaurant_name")
            pm!!.qty = array.getJSONObject(j).getString("qty")
            pm!!.price = array.getJSONObject(j).getString("price")
            alist.add(pm!!)
        }
        // A two-element array gives two MenuData objects and a visible one-column grid of two
        // rows, while an empty array [] hides the inner list.
        if (alist.size > 0) {
            val layoutManager1 = GridLayoutManager(context, 1)
            holder.list.visibility = View.VISIBLE
            holder.list.layoutManager = layoutManager1
            // each row keeps its own copy, since alist is refilled for every bound row
            val adapter = FoodReportItemListAdapter(
                context!!, java.util.ArrayList(alist), FoodReportItemListAdapter.OnClickListener { data -> }
            )
            holder.list.adapter = adapter
        } else {
            holder.list.visibility = View.GONE
        }
        // The card tap reports the order at the position captured during this bind; exceptions
        // from the lookup or the callback are printed and swallowed.
        holder.rootView.setOnClickListener {
            try {
                onClickListener.onClick(list?.get(position)!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Runs after the direct writes above and sets the same fields again, so orderid ends up as
        // "Order Id : # " followed by the id.
        holder.bind(item,context!!)
    }
    class OnClickListener(val clickListener: (data: FoodReportData) -> Unit) {
        fun onClick(hm: FoodReportData) = clickListener(hm)
    }
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val orderid: TextView = itemView.findViewById(R.id.orderid)
        val price: TextView = itemView.findViewById(R.id.price)
        val status: TextView = itemView.findViewById(R.id.status)
        val date: TextView = itemView.findViewById(R.id.date)
        val address: TextView = itemView.findViewById(R.id.address)
        val list: RecyclerView = itemView.findViewById(R.id.list)
        val rootView: LinearLayout = itemView.findViewById(R.id.rootView)

        fun bind(hm:FoodReportData?,ctx: Context) {
            address.text = hm?.name +" , "+hm?.mobile +"\n"+hm?.address
            price.text = ctx.resources.getString(R.string.currency) +" "+hm?.price
            orderid.text = "Order Id : # "+hm?.id
            date.text = "Date : "+ ActivityExtensions.dateFormat(hm?.created_at)
            if (hm?.delivery_status == "O") {
                status.text = ctx.resources.getString(R.string.out_delivery)
            }else if (hm?.delivery_status == "P") {
                status.text = ctx.resources.getString(R.string.pending)
            }else if (hm?.delivery_status == "D") {
                status.text = ctx.resources.getString(R.string.delivered)
            }else if (hm?.delivery_status == "C") {
                status.text = ctx.resources.getString(R.string.cancelled)
            }
        }
    }
}

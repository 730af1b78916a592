/*
 * Shows MenuData rows, each with its menu name and quantity, in a RecyclerView and reports a tap
 * on a row to a callback the caller supplies. The adapter keeps the list and the Context it was
 * built with. onCreateViewHolder inflates a row. onBindViewHolder fills the row's two texts and
 * wires the tap, and ViewHolder.bind then writes the same two texts again from the same item.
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
import com.dordania.models.FoodService.MenuData

class FoodReportItemListAdapter(ctx: Context,
                                 triptypelist: List<MenuData>,
    private val onClickListener: OnClickListener
) :  RecyclerView.Adapter<FoodReportItemListAdapter.ViewHolder>(){
    var list : List<MenuData> ?= null
    var context: Context? = ctx
    init {
        this.list = triptypelist
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.food_item_report_list, null)
        return ViewHolder(view)
    }

    /**
     * The row count comes straight from list, which init fills from the constructor argument.
     */
    override fun getItemCount() = list!!.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list?.get(position)
        holder.detail.text = list?.get(position)?.qty
        holder.name.text = list?.get(position)?.menu
        // The listener captures position at bind time; any exception raised while looking up the
        // item or running the callback is printed and dropped instead of propagated.
        holder.rootView.setOnClickListener {
            try {
                onClickListener.onClick(list?.get(position)!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        holder.bind(item,context!!)
    }
    /**
     * Wraps a plain lambda so callers can pass the tap handler as a constructor argument.
     */
    class OnClickListener(val clickListener: (data: MenuData) -> Unit) {
        fun onClick(hm: MenuData) = clickListener(hm)
    }
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.name)
        val detail: TextView = itemView.findViewById(R.id.detail)
        val rootView: LinearLayout = itemView.findViewById(R.id.rootView)

        fun bind(hm:MenuData?,ctx: Context) {
            detail.text = hm?.qty
            name.text = hm?.menu

        }
    }
}

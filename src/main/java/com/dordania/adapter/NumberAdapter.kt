/*
 * Displays a list of strings in a RecyclerView, one row per string, showing the text and either a
 * phone icon or a wapp icon. call_type is set once per adapter and decides which icon is visible
 * in every row. Tapping that icon hands the row's string to the OnClickListener, which forwards it
 * to the lambda passed in at construction.
 */
package com.dordania.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dordania.R

class NumberAdapter(ctx: Context,
                    triptypelist: java.util.ArrayList<String>,
                    type: String,
                    private val onClickListener: OnClickListener) :
    RecyclerView.Adapter<NumberAdapter.ViewHolder>() {

    var context:Context? = ctx
    var list:List<String>? = triptypelist
    var call_type:String  = type
    /**
     * Wraps the caller's lambda so that rows report taps through one object; the lambda receives
     * the tapped row's string.
     */
    class OnClickListener(val clickListener:  (hm: String) -> Unit){
        fun onClick(hm: String) = clickListener(hm)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumberAdapter.ViewHolder {
        // Inflating with a null parent drops the layout parameters declared on the row's root
        // element.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.support_view, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Throws if list has been set to null.
        return list!!.size
    }

    override fun onBindViewHolder(holder: NumberAdapter.ViewHolder, position: Int) {
        holder.title.text = list?.get(position)

        // "N" shows only the phone icon and "W" only the wapp icon. Visibility is set on every
        // bind because recycled rows keep the previous row's state.
        if(call_type == "N"){
            holder.phone_call.visibility = View.VISIBLE
            holder.wapp.visibility = View.GONE
        }
        else if(call_type == "W"){
            holder.phone_call.visibility = View.GONE
            holder.wapp.visibility = View.VISIBLE
        }
        else if(call_type == "W"){
            holder.phone_call.visibility = View.GONE
            holder.wapp.visibility = View.GONE
        }

        // Both icons send the same row string, so the receiver cannot tell which icon was tapped.
        // The position is captured at bind time, and any exception from the callback is only
        // printed.
        holder.phone_call.setOnClickListener{
            try {
                onClickListener.onClick(list?.get(position)!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        holder.wapp.setOnClickListener{
            try {
                onClickListener.onClick(list?.get(position)!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        holder.bind(list?.get(position))
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val title: TextView = itemView.findViewById(R.id.title)
        val phone_call: ImageView = itemView.findViewById(R.id.phone_call)
        val wapp: ImageView = itemView.findViewById(R.id.wapp)
        fun bind( hm: String?) {
            title.text = hm.toString()

        }
    }
}

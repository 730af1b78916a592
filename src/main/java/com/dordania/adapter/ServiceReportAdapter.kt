/*
 * Shows service report entries, each row giving the requester's name and mobile number on two
 * lines, a status, a message and a creation date formatted by ActivityExtensions.dateFormat3.
 * onBindViewHolder fills the four text views and wires the row click to the OnClickListener
 * wrapper with that row's ServiceReportData. It then calls ViewHolder.bind, which sets the same
 * four texts again from the same item. Callers supply the click behaviour as a lambda.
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
import com.dordania.models.Services.ServiceReportData

class ServiceReportAdapter(ctx: Context, triptypelist: List<ServiceReportData>, private val onClickListener: OnClickListener
) : RecyclerView.Adapter<ServiceReportAdapter.ViewHolder>() {


    var context: Context? = ctx

    var list: List<ServiceReportData>? = triptypelist

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.service_report_view, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Throws if list has been set to null; binding also requires a non-null context.
        return list!!.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Name and number are joined with a newline, so name "X" and mobileno "123" show as two
        // lines, "X" above "123".
        holder.user.text=list?.get(position)?.name+"\n"+list?.get(position)?.mobileno
        holder.status.text=list?.get(position)?.status
        holder.message.text=list?.get(position)?.message
        holder.tdate.text= ActivityExtensions.dateFormat3(list?.get(position)?.created_at)


        holder.rootView.setOnClickListener {
            try {
                // A null list or item here throws inside the try and is only printed.
                onClickListener.onClick(list?.get(position)!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Repeats the text assignments above from the same item; the context argument is not read
        // inside bind.
        holder.bind(list?.get(position),context!!)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val user:TextView = itemView.findViewById(R.id.user)
        val tdate:TextView = itemView.findViewById(R.id.tdate)
        val status:TextView = itemView.findViewById(R.id.status)
        val message:TextView = itemView.findViewById(R.id.message)
        val rootView:LinearLayout = itemView.findViewById(R.id.rootView)

        fun bind(hm: ServiceReportData?, ctx: Context) {

            user.text=hm?.name+"\n"+hm?.mobileno
            status.text=hm?.status
            message.text=hm?.message
            tdate.text= ActivityExtensions.dateFormat3(hm?.created_at)
        }
    }

    class OnClickListener(val clickListener: (hm: ServiceReportData)-> Unit) {
        fun onClick(hm: ServiceReportData)  = clickListener(hm)
    }

}

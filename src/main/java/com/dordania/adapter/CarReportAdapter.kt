/*
 * Shows car service report entries as rows. Each row holds the formatted creation date, the
 * customer's name and mobile, the first car's name and seat count, the from and to addresses,
 * optional notes, the distance in KM, the advance amount with currency, and the status.
 * onBindViewHolder fills the views and attaches a row click that forwards the entry to the
 * OnClickListener wrapper. It then calls bind, which sets the same texts again and also chooses
 * the visibility of the notes. Because bind runs last, its values are the ones the row shows.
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
import com.dordania.helperclass.ActivityExtensions
import com.dordania.models.CarService.CarsReportData

class CarReportAdapter(
    ctx: Context,
    triptypelist: List<CarsReportData>,
    private val onClickListener: OnClickListener
) : RecyclerView.Adapter<CarReportAdapter.ViewHolder>() {
    var list: List<CarsReportData>? = triptypelist
    var context: Context? = ctx


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            ViewHolder {
        // The row is inflated without a parent view.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.car_report_list, null)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int = list!!.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        holder.date.text = ActivityExtensions.dateFormat3(list?.get(position)?.created_at)
        // The title has two lines: "name , mobile", then "car name - N seater". Only element 0 of
        // the car list is read.
        holder.title.text = list?.get(position)?.name +" , "+ list?.get(position)?.mobile+"\n"+list?.get(position)?.car?.get(0)?.name+" - "+list?.get(position)?.car?.get(0)?.car_seater+" seater"
        holder.from.text = list?.get(position)?.from_address
        holder.to.text = list?.get(position)?.to_address
        // This step only hides the notes; bind below sets them visible again for entries that have
        // a message.
        if (list?.get(position)?.message == null || list?.get(position)?.message =="")
            holder.msg.visibility = View.GONE
        holder.msg.text = context!!.resources.getString(R.string.notes)+ " : " +list?.get(position)?.message
        // A km of 12 gives the distance label followed by " : 12 KM".
        holder.distance.text = context!!.resources.getString(R.string.distance)+ " : " +list?.get(position)?.km + " KM"
        holder.amount.text = context!!.resources.getString(R.string.currency) +"  "+list?.get(position)?.advance
        holder.status.text = list?.get(position)?.status

        holder.rootView.setOnClickListener(View.OnClickListener {
            // Any exception from the callback, including a NullPointerException from a null entry,
            // is caught and printed, so a failing click does not end the app.
            try {
                onClickListener.onClick(list?.get(position)!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        val data = list?.get(position)
        // Holders are recycled, so bind must reset the notes visibility both ways; otherwise a row
        // hidden earlier would stay hidden.
        holder.bind(data, context!!)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val date: TextView = itemView.findViewById(R.id.date)
        val title: TextView = itemView.findViewById(R.id.title)
        val from: TextView = itemView.findViewById(R.id.from)
        val to: TextView = itemView.findViewById(R.id.to)
        val msg: TextView = itemView.findViewById(R.id.msg)
        val distance: TextView = itemView.findViewById(R.id.distance)
        val amount: TextView = itemView.findViewById(R.id.amount)
        val status: TextView = itemView.findViewById(R.id.status)
        val rootView: LinearLayout = itemView.findViewById(R.id.rootView)


        fun bind(
            hm: CarsReportData?,
            ctx: Context
        ) {
            date.text = ActivityExtensions.dateFormat3(hm?.created_at)
            title.text = hm?.name+" , "+hm?.mobile+"\n"+hm?.car?.get(0)?.name+" - "+hm?.car?.get(0)?.car_seater+" seater"
            from.text = hm?.from_address
            to.text = hm?.to_address
            // A null message and an empty message both hide the notes; hm.message is smart-cast
            // after the null check.
            if (hm?.message == null || hm.message =="")
                msg.visibility = View.GONE
            else
                msg.visibility = View.VISIBLE
            msg.text = ctx.resources.getString(R.string.notes)+ " : " +hm?.message
            distance.text = ctx.resources.getString(R.string.distance)+ " : " +hm?.km + " KM"
            amount.text = ctx.resources.getString(R.string.currency) +"  "+hm?.advance
            status.text = hm?.status

        }
    }

    /**
     * Wraps a lambda so callers can pass a Kotlin function that receives the tapped entry.
     */
    class OnClickListener(val clickListener: (hm: CarsReportData) -> Unit) {
        fun onClick(hm: CarsReportData) = clickListener(hm)
    }
}

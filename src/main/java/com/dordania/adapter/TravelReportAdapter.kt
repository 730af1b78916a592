/*
 * Lists travel reports with the traveller's name and mobile number on two lines, plus status,
 * boarding point, destination and date, and hands the tapped report to a caller-supplied lambda
 * through OnClickListener. onBindViewHolder sets the texts and the row listener, then bind writes
 * the same texts again from the item.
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
import com.dordania.models.Travel.TravelReportData

class TravelReportAdapter(
    ctx: Context,
    triptypelist: List<TravelReportData>,
    private val onClickListener: OnClickListener
) :
    RecyclerView.Adapter<TravelReportAdapter.ViewHolder>() {

    var context: Context? = ctx
    var list: List<TravelReportData>? = triptypelist

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.travel_report_view, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Concatenation turns a null name or number into the text "null", so a report with no
        // mobile number shows the name with a second line reading null.
        holder.user.text =
            list?.get(position)?.name + "\n" + list?.get(position)?.mobileno
        holder.status.text = list?.get(position)?.status
        holder.fromloc.text = list?.get(position)?.boarding
        holder.endloc.text = list?.get(position)?.destination
        holder.tdate.text = list?.get(position)?.date

        holder.rootView.setOnClickListener {
            try {
                // If the list is null, the !! throws inside the try, so the tap is only logged as
                // a stack trace.
                onClickListener?.onClick(list?.get(position)!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        holder.bind(list?.get(position), context!!)
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val user: TextView = itemView.findViewById(R.id.user)
        val tdate: TextView = itemView.findViewById(R.id.tdate)
        val status: TextView = itemView.findViewById(R.id.status)
        val fromloc: TextView = itemView.findViewById(R.id.fromloc)
        val endloc: TextView = itemView.findViewById(R.id.endloc)
        val rootView: LinearLayout = itemView.findViewById(R.id.rootView)

        fun bind(hm: TravelReportData?, ctx: Context) {
            user.text = hm?.name + "\n" + hm?.mobileno
            status.text = hm?.status
            fromloc.text = hm?.boarding
            endloc.text = hm?.destination
            tdate.text = hm?.date
        }
    }

    /**
     * Wraps the lambda so the adapter takes one typed listener object; onClick only forwards the
     * report.
     */
    class OnClickListener(val clickListener: (hm: TravelReportData) -> Unit) {
        fun onClick(hm: TravelReportData) = clickListener(hm)
    }

}

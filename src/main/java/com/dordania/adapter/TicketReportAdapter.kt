/*
 * Shows ticket rows with creation date, subject and status, and reports taps to a caller-supplied
 * lambda with a flag: "R" from the reply area and "V" from the whole row. onBindViewHolder fills
 * the row, wires both listeners for that position, then calls the holder's bind, which sets the
 * same fields again and settles the reply area's visibility.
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
import com.dordania.models.Ticket.Data

class TicketReportAdapter(
    ctx: Context,
    triptypelist: List<Data>,
    private val onClickListener: OnClickListener
) :
    RecyclerView.Adapter<TicketReportAdapter.ViewHolder>() {

    var context: Context? = ctx
    var list: List<Data>? = triptypelist

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.ticket_report_view, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The list must be non-null while the adapter is attached, or this throws.
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.date.text = ActivityExtensions.dateFormat(list?.get(position)?.created_at)
        holder.title.text = list?.get(position)?.subject
        holder.status.text = list?.get(position)?.status

        // Status "C" is compared ignoring case, so "c" also hides the reply area.
        if(list?.get(position)?.status.equals("C", true))
            holder.reply.visibility = View.GONE

        // The position is captured when the row is bound; an exception from the lambda or from a
        // missing item is caught and only printed, so the tap then does nothing.
        holder.reply.setOnClickListener {
            try {
                onClickListener?.onClick(list?.get(position)!!, "R")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        holder.rootView.setOnClickListener {
            try {
                onClickListener?.onClick(list?.get(position)!!, "V")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        holder.bind(list?.get(position), context!!)
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val date: TextView = itemView.findViewById(R.id.date)
        val title: TextView = itemView.findViewById(R.id.title)
        val status: TextView = itemView.findViewById(R.id.status)
        val rootView: LinearLayout = itemView.findViewById(R.id.rootView)
        val reply: LinearLayout = itemView.findViewById(R.id.reply)

        fun bind(hm: Data?, ctx: Context) {
            title.text = hm?.subject
            status.text = hm?.status
            date.text = ActivityExtensions.dateFormat(hm?.created_at)

            // Visibility is set in both branches because holders are recycled: a reply area hidden
            // for a "C" ticket would otherwise stay hidden when the holder is reused for a ticket
            // with another status.
            if(hm?.status.equals("C", true))
                reply.visibility = View.GONE
            else
                reply.visibility = View.VISIBLE
        }
    }

    class OnClickListener(val clickListener: (hm: Data, flag: String) -> Unit) {
        fun onClick(hm: Data, flag: String) = clickListener(hm, flag)
    }

}

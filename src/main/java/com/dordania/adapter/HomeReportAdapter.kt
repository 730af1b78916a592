/*
 * Shows home-service report entries as rows in a RecyclerView and passes a tapped row's entry back
 * to the caller. onCreateViewHolder inflates the row layout, and ViewHolder looks up its views
 * once. onBindViewHolder fills those views from the entry at the given position, wires the row
 * click to the listener wrapper, and then calls bind, which writes the same fields again from the
 * same entry. context and list are nullable vars that are dereferenced with !!, so both must stay
 * non-null while the adapter is in use.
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
import com.dordania.models.HomeService.HomeServiceReportData

class HomeReportAdapter(
    ctx: Context,
    triptypelist: List<HomeServiceReportData>,
    private val onClickListener: OnClickListener
) : RecyclerView.Adapter<HomeReportAdapter.ViewHolder>() {

    var context: Context? = ctx
    var list: List<HomeServiceReportData>? = triptypelist

    /**
     * Wraps a plain Kotlin function so callers can pass a lambda; onClick only forwards the tapped
     * entry to it.
     */
    class OnClickListener(val clickListener: (HomeServiceReportData) -> Unit) {
        fun onClick(hm: HomeServiceReportData) = clickListener(hm)
    }

    /**
     * Finds every row view once, when the holder is created, so binding does no lookups.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val date: TextView = itemView.findViewById(R.id.date)
        val title: TextView = itemView.findViewById(R.id.title)
        val from: TextView = itemView.findViewById(R.id.from)
        val msg: TextView = itemView.findViewById(R.id.msg)
        val amount: TextView = itemView.findViewById(R.id.amount)
        val status: TextView = itemView.findViewById(R.id.status)
        val rootView: LinearLayout = itemView.findViewById(R.id.rootView)

        /**
         * Because hm and its fields are nullable, a missing value is printed as the text "null";
         * for example, a missing mobile gives "Name , null".
         */
        fun bind(hm: HomeServiceReportData?, ctx: Context) {

            date.text = ctx.resources.getString(R.string.servicedate) + " : " + hm?.servicedate

            // Only the first service type is shown; if servicetype is present but empty, get(0)
            // throws.
            title.text =
                hm?.name + " , " + hm?.mobile + "\n" + hm?.servicetype?.get(0)?.name

            from.text = hm?.address
            // The notes line is hidden for a null or empty message, but its text is set below
            // either way.
            if (hm?.message == null || hm?.message.equals("")) {
                msg.visibility = View.GONE
            } else {
                msg.visibility = View.VISIBLE
            }
            msg.text = ctx.resources.getString(R.string.notes) + " : " + hm?.message
            amount.text =
                ctx.resources.getString(R.string.currency) + "  " + hm?.advance

            status.text = hm?.status

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.home_report_list, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Throws if list has been set to null.
        return list!!.size
    }

    /**
     * Sets each field directly; the bind call at the end then overwrites them with the same values
     * from the same entry.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        holder.date.text =
            context!!.resources.getString(R.string.servicedate) + " : " + list?.get(position)?.servicedate

        holder.title.text =
            list?.get(position)?.name + " , " + list?.get(position)?.mobile + "\n" + list?.get(
                position
            )?.servicetype?.get(0)?.name

        holder.from.text = list?.get(position)?.address
        if (list?.get(position)?.message == null || list?.get(position)?.message.equals("")) {
            holder.msg.visibility = View.GONE
        } else {
            holder.msg.visibility = View.VISIBLE
        }
        holder.msg.text =
            context!!.resources.getString(R.string.notes) + " : " + list?.get(position)?.message
        holder.amount.text =
            context!!.resources.getString(R.string.currency) + "  " + list?.get(position)?.advance


        holder.status.text = list?.get(position)?.status


        // Each bind replaces the listener on a recycled row, and the lambda keeps this call's
        // position. Any exception from the callback, including one from a null entry, is printed
        // and not rethrown.
        holder.rootView.setOnClickListener {
            try {
                onClickListener.onClick(list?.get(position)!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        holder.bind(list?.get(position), context!!)

    }

}

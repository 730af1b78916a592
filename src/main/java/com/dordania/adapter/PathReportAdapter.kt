/*
 * Shows each ReportData as a row with its date, its category_id as the title, and its status, with
 * the reply block hidden and the menu icon shown. Tapping the icon opens a popup built from
 * header_menu. Picking one of its three entries sends that row's item and a one-letter flag to the
 * OnClickListener the caller passed in. onBindViewHolder fills the views and then calls bind,
 * which writes the same texts again.
 */
package com.dordania.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.dordania.R
import com.dordania.models.Pathology.ReportData

class PathReportAdapter(
    ctx: Context,
    triptypelist: List<ReportData>,
    private val onClickListener: PathReportAdapter.OnClickListener)
    : RecyclerView.Adapter<PathReportAdapter.ViewHolder>() {


    var context: Context? = ctx

    /**
     * getItemCount reads this with !!, so it must stay non-null while the adapter is attached.
     */
    var list: List<ReportData>? = triptypelist


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view: View = LayoutInflater.from(parent.context).inflate(R.layout.ticket_report_view, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: PathReportAdapter.ViewHolder, position: Int) {

        holder.date.text=list?.get(position)?.date
        holder.title.text=list?.get(position)?.category_id
        holder.status.text=list?.get(position)?.status

        // Rows are reused, so the visibility of both blocks is set on every bind rather than left
        // at whatever the previous item had.
        holder.reply.visibility=View.GONE
        holder.menu.visibility=View.VISIBLE

        holder.menu.setOnClickListener {
            showPopup(holder.menu, list?.get(position))
        }

        holder.bind(list?.get(position),context!!)
    }
    /**
     * The popup is anchored to the tapped icon and needs a non-null context. Entries map to flags
     * as header1 to "V", header2 to "U" and header3 to "D". A null data throws at the !! only when
     * one of those three entries is chosen.
     */
    private fun showPopup(view: View, data: ReportData?) {
        val popup = PopupMenu(context!!, view)
        popup.inflate(R.menu.header_menu)

        popup.setOnMenuItemClickListener { item: MenuItem? ->
            when (item!!.itemId) {
                R.id.header1 -> {
                    onClickListener.onClick(data!!,"V")

                }
                R.id.header2 -> {
                    onClickListener.onClick(data!!,"U")

                }
                R.id.header3 -> {
                    onClickListener.onClick(data!!,"D")

                }
            }
            // Returning true marks every click as handled, including an id that matches none of
            // the three branches.
            true
        }

        popup.show()
    }


    /**
     * Wraps a Kotlin lambda so callers can pass a plain function; onClick forwards both arguments
     * unchanged.
     */
    class OnClickListener(val clickListener: (hm:ReportData,flag:String) -> Unit) {
        fun onClick(hm:ReportData,flag:String) = clickListener(hm,flag)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        val date: TextView = itemView.findViewById<TextView>(R.id.date)
        val title: TextView = itemView.findViewById<TextView>(R.id.title)
        val status: TextView = itemView.findViewById<TextView>(R.id.status)
        val rootView: LinearLayout = itemView.findViewById<LinearLayout>(R.id.rootView)
        val menu: ImageView = itemView.findViewById<ImageView>(R.id.menu)
        val reply: LinearLayout = itemView.findViewById<LinearLayout>(R.id.reply)



        /**
         * Fills the same three texts as onBindViewHolder. A null hm passes null to each TextView,
         * which then shows empty text.
         */
        fun bind( hm: ReportData?, ctx: Context) {

            title.text=hm?.category_id
            status.text=hm?.status
            date.text=hm?.date

            reply.visibility=View.GONE
            menu.visibility=View.VISIBLE


        }
    }
}

/*
 * Shows fund-report rows in a RecyclerView, one inflated fund_report_view per item. For each row
 * it fills reference number, amount and request date with labels from string resources, and loads
 * the receipt image through MyGlide from a URL built on Constant.mainBase_URL. It colors the row
 * text and sets a status line from a status code. Taps on a row's rootView pass that row's data to
 * the caller's OnClickListener lambda.
 */
package com.dordania.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dordania.R
import com.dordania.config.Constant
import com.dordania.helperclass.MyGlide
import com.dordania.models.FundReportResponse

class FundReportAdapter(
    ctx: Context,
    triptypelist: List<FundReportResponse.FundReportData>,
    private val onClickListener: FundReportAdapter.OnClickListener
) :
    RecyclerView.Adapter<FundReportAdapter.ViewHolder>(){

    var context: Context? = null
    var list: List<FundReportResponse.FundReportData>? = null

    /**
     * Wraps a plain lambda so callers can pass a function; onClick just forwards the tapped row's
     * data to it.
     */
    class OnClickListener(val clickListener: (data: FundReportResponse.FundReportData) -> Unit) {
        fun onClick(hm: FundReportResponse.FundReportData) = clickListener(hm)
    }

    /**
     * The constructor arguments are kept in the nullable fields; later code reads them with !! on
     * the basis that they were set here.
     */
    init {
        context = ctx
        list = triptypelist
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.fund_report_view, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The count is taken from the list given at construction; with an empty list no rows are
        // bound.
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each line joins a resource label with the raw field value, so a null field shows as the
        // text "null", e.g. a ref_no of null gives "<refno label> : null".
        holder.title.text = context!!.resources.getString(R.string.refno) + " : " + list?.get(position)?.ref_no
        holder.amount.text = context!!.resources.getString(R.string.currency) + " " + list?.get(position)?.amount
        holder.date.text = context!!.resources.getString(R.string.date) + " : " + list?.get(position)?.request_date

        context?.run {
            MyGlide.with(context, Uri.parse(Constant.mainBase_URL + list?.get(position)?.receipt), holder.opimg)
        }

        // Status codes are matched ignoring case: "1" is pending and yellow, "2" is approved and
        // green, "3" is rejected and red. A null or any other value matches no branch, so the
        // colors and status text stay as they were when this recycled view was last bound.
        if (list?.get(position)?.status.equals("1", true)) {
            holder.title.setTextColor(context!!.resources.getColor(R.color.yellow))
            holder.amount.setTextColor(context!!.resources.getColor(R.color.yellow))
            holder.date.setTextColor(context!!.resources.getColor(R.color.yellow))
            holder.status.setTextColor(context!!.resources.getColor(R.color.yellow))
            holder.status.setText("Status : Pending")
        } else if (list?.get(position)?.status.equals("2", true)) {
            holder.title.setTextColor(context!!.resources.getColor(R.color.green))
            holder.amount.setTextColor(context!!.resources.getColor(R.color.green))
            holder.date.setTextColor(context!!.resources.getColor(R.color.green))
            holder.status.setTextColor(context!!.resources.getColor(R.color.green))
            holder.status.setText("Status : Approved")
        } else if (list?.get(position)?.status.equals("3", true)){
            holder.title.setTextColor(context!!.resources.getColor(R.color.red))
            holder.amount.setTextColor(context!!.resources.getColor(R.color.red))
            holder.date.setTextColor(context!!.resources.getColor(R.color.red))
            holder.status.setTextColor(context!!.resources.getColor(R.color.red))
            holder.status.setText("Status : Rejected")
        }

        // The listener captures the position this holder was bound at. Any exception thrown by the
        // callback is caught and only printed.
        holder.rootView.setOnClickListener {
            try {
                onClickListener.onClick(
                    list?.get(position)!!
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // bind sets the same text, image, colors and status again from the row at this position.
        holder.bind(list?.get(position), context!!)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title = itemView.findViewById<TextView>(R.id.title)
        val tid = itemView.findViewById<TextView>(R.id.tid)
        val amount = itemView.findViewById<TextView>(R.id.amount)
        val date = itemView.findViewById<TextView>(R.id.date)
        val status = itemView.findViewById<TextView>(R.id.status)
        val opimg = itemView.findViewById<ImageView>(R.id.opimg)
        val rootView = itemView.findViewById<LinearLayout>(R.id.rootView)

        /**
         * Takes a nullable row; with a null row every field prints as "null", and the status check
         * matches none of the branches.
         */
        fun bind(hm: FundReportResponse.FundReportData?, ctx: Context) {

            title.text = ctx.resources.getString(R.string.refno) + " : " + hm?.ref_no
            amount.text = ctx.resources.getString(R.string.currency) + " " + hm?.amount
            date.text = ctx.resources.getString(R.string.date) + " : " + hm?.request_date

            MyGlide.with(ctx, Uri.parse(Constant.mainBase_URL + hm?.receipt), opimg)

            // Uses the same status mapping as onBindViewHolder, so the two places stay consistent
            // only if both are changed together.
            if (hm?.status.equals("1", true)) {
                title.setTextColor(ctx.resources.getColor(R.color.yellow))
                amount.setTextColor(ctx.resources.getColor(R.color.yellow))
                date.setTextColor(ctx.resources.getColor(R.color.yellow))
                status.setTextColor(ctx.resources.getColor(R.color.yellow))
                status.setText("Status : Pending")
            } else if (hm?.status.equals("2", true)) {
                title.setTextColor(ctx.resources.getColor(R.color.green))
                amount.setTextColor(ctx.resources.getColor(R.color.green))
                date.setTextColor(ctx.resources.getColor(R.color.green))
                status.setTextColor(ctx.resources.getColor(R.color.green))
                status.setText("Status : Approved")
            } else if (hm?.status.equals("3", true)){
                title.setTextColor(ctx.resources.getColor(R.color.red))
                amount.setTextColor(ctx.resources.getColor(R.color.red))
                date.setTextColor(ctx.resources.getColor(R.color.red))
                status.setTextColor(ctx.resources.getColor(R.color.red))
                status.setText("Status : Rejected")
            }
        }
    }
}

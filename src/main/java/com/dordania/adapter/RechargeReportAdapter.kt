/*
 * Shows a list of recharge records in a RecyclerView, one row per RRData, with the operator and
 * mobile number, the transaction id, the date and time, a coloured status and the complaint
 * (dispute) state. onBindViewHolder fills each row from the record at its position, adds the copy
 * and raise-complaint click handlers, and then calls ViewHolder.bind, which writes the same views
 * again from the same record, so bind has the last word on what they show. Copy puts the record's
 * response code on the clipboard. Raise-complaint passes the whole RRData to the caller's
 * OnClickListener. The context and the list are nullable vars that are read through !!, so both
 * must be non-null before any row is counted or bound.
 */
package com.dordania.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dordania.R
import com.dordania.helperclass.ActivityExtensions
import com.dordania.models.Recharge.RRData
import com.dordania.utility.Util

/**
 * The caller supplies the records and a callback that receives the record whose raise-complaint
 * area was tapped.
 */
class RechargeReportAdapter(
        ctx: Context,
        triptypelist: List<RRData>,
        private val onClickListener: OnClickListener

) : RecyclerView.Adapter<RechargeReportAdapter.ViewHolder>() {

    /**
     * Used for string and colour lookups, the clipboard service and toasts. It is read through !!,
     * so setting it to null makes every bind throw.
     */
    var context: Context? = ctx
    /**
     * The rows come from this list, in its order. Replacing it only changes the rows once the
     * adapter is told the data changed.
     */
    var list: List<RRData>? = triptypelist

    /**
     * Each row is inflated from recharge_report_view and its subviews are looked up once in
     * ViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recharge_report_view, null)
        return ViewHolder(view)
    }

    /**
     * A null list throws here through !!. An empty list gives zero rows, so no bind ever runs.
     */
    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The title text is rebuilt at the end of this method by bind, which builds it from
        // operator_name, mobileno and amount.
        holder.title.text = list?.get(position)?.operator_name + " ," +
                context!!.resources.getString(R.string.number) + " " + list?.get(position)?.mobileno + " " +
                "of" + " " + context!!.resources.getString(R.string.currency) + " " + list?.get(position)?.mobileno

        // A missing code, the literal text "null" and an empty string all count as no transaction
        // id, so the row shows "-" and hides the copy icon.
        if (list?.get(position)?.responsecode == null || list?.get(position)?.responsecode == "null"
                || list?.get(position)?.responsecode == "") {
            holder.details.text = context!!.resources.getString(R.string.tid) + " : -"
            holder.copy.visibility = View.GONE
        } else {
            holder.copy.visibility = View.VISIBLE
            holder.details.text = context!!.resources.getString(R.string.tid) + " : " +
                    list?.get(position)?.responsecode
        }
        // Both date and time are taken from the same created_at value, formatted by
        // ActivityExtensions.
        holder.date.text = ActivityExtensions.dateFormat(list?.get(position)?.created_at)
        holder.time.text = ActivityExtensions.timeFormat(list?.get(position)?.created_at)
        holder.stats.text = context!!.resources.getString(R.string.status) + " : " + list?.get(position)?.status
        // The match ignores case, so "SUCCESS" and "Success" both turn green. Any other status
        // leaves the colour the view already had.
        if (list?.get(position)?.status.equals("pending", true)) {
            holder.stats.setTextColor(context!!.resources.getColor(R.color.yellow))
        } else if (list?.get(position)?.status.equals("success", true)) {
            holder.stats.setTextColor(context!!.resources.getColor(R.color.green))
        } else if (list?.get(position)?.status.equals("failed", true)) {
            holder.stats.setTextColor(context!!.resources.getColor(R.color.red))
        }

        // is_dispute() must return a numeric string, because !! throws on null and toInt throws
        // NumberFormatException on text such as "" or "yes". Any value above zero takes this
        // branch, which hides the raise-complaint area and shows the status strip.
        if (list?.get(position)?.is_dispute()!!.toInt() > 0) {
            holder.raisecomp.visibility = View.GONE
            holder.sts_layout.visibility = View.VISIBLE

            // The request and response messages each appear only when they hold real text, judged
            // by the same null, "null" and empty test used for the response code.
            if (list?.get(position)?.disputerequest == null ||
                    list?.get(position)?.disputerequest == "null" || list?.get(position)?.disputerequest == "") {
                holder.reqmsg.visibility = View.GONE
            } else {
                holder.reqmsg.visibility = View.VISIBLE
                holder.reqmsg.text = context!!.resources.getString(R.string.req_msg) +
                        " : " + list?.get(position)?.disputerequest
            }
            if (list?.get(position)?.disputeresponse == null ||
                    list?.get(position)?.disputeresponse == "null" || list?.get(position)?.disputeresponse == "") {
                holder.respmsg.visibility = View.GONE
            } else {
                holder.respmsg.visibility = View.VISIBLE
                holder.respmsg.text = context!!.resources.getString(R.string.resp_msg) +
                        " : " + list?.get(position)?.disputeresponse

            }
            // With a success status, code "1" shows the already-raised text in sts_color on
            // raise_done_sts, and code "2" shows the resolved text in white on raise_comp_sts. For
            // example, status "Success" with code "2" shows a resolved strip and no raise button.
            if (list?.get(position)?.status.equals("success", true) &&
                    list?.get(position)?.is_dispute() == "0") {
                holder.raisecomp.visibility = View.VISIBLE
                holder.sts_layout.visibility = View.GONE
            } else if (list?.get(position)?.status.equals("success", true) &&
                    list?.get(position)?.is_dispute() == "1") {
                holder.raisecomp.visibility = View.GONE
                holder.sts_layout.visibility = View.VISIBLE
                holder.sts.text = context!!.resources.getString(R.string.comp_already_raised)
                holder.sts.setTextColor(context!!.resources.getColor(R.color.sts_color))
                holder.sts_layout.setBackgroundResource(R.drawable.raise_done_sts)
            } else if (list?.get(position)?.status.equals("success", true) &&
                    list?.get(position)?.is_dispute() == "2") {
                holder.raisecomp.visibility = View.GONE
                holder.sts_layout.visibility = View.VISIBLE
                holder.sts.text = context!!.resources.getString(R.string.comp_resolved)
                holder.sts_layout.setBackgroundResource(R.drawable.raise_comp_sts)
                holder.sts.setTextColor(context!!.resources.getColor(R.color.white))
            }
        } else {
            // With no dispute, the raise-complaint area appears only for a successful recharge
            // whose code is exactly "0". A pending or failed row hides it.
            if (list?.get(position)?.status.equals("success", true) && list?.get(position)?.is_dispute() == "0")
                holder.raisecomp.visibility = View.VISIBLE
            else
                holder.raisecomp.visibility = View.GONE
            // Hiding these views here clears text left over when a recycled view last showed a
            // disputed row.
            holder.reqmsg.visibility = View.GONE
            holder.respmsg.visibility = View.GONE
            holder.sts_layout.visibility = View.GONE
        }

        // Copies response code into clipboard under label "Txn id", then shows a confirmation
        // toast. Any exception is printed and the tap is ignored.
        holder.copy.setOnClickListener {
            try {
                val clipboard = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Txn id", list?.get(position)?.responsecode)
                clipboard.setPrimaryClip(clip)
                val util = Util()
                util.showToast(context!!, context!!.resources.getString(R.string.txn_copied))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The listener is given the record at the position captured when this row was bound. Any
        // exception thrown by the caller's lambda is caught and printed.
        holder.raisecomp.setOnClickListener {
            try {
                onClickListener.onClick(list?.get(position)!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Runs last, so the text, visibility and colours it sets replace those set above. The
        // context is passed with !!, so a null context throws here.
        holder.bind(list?.get(position),context!!)
    }

    /**
     * Wraps a Kotlin lambda so the caller can pass a function that takes the tapped record.
     */
    class OnClickListener(val clickListener: (hm: RRData) -> Unit) {
        fun onClick(hm: RRData) = clickListener(hm)
    }

    /**
     * Looks up every subview once when the row is created, so binding does not search the view
     * tree again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById<TextView>(R.id.title)
        val details: TextView = itemView.findViewById<TextView>(R.id.details)
        val date: TextView = itemView.findViewById<TextView>(R.id.date)
        val time: TextView = itemView.findViewById<TextView>(R.id.time)
        val stats: TextView = itemView.findViewById<TextView>(R.id.stats)
        val reqmsg: TextView = itemView.findViewById<TextView>(R.id.reqmsg)
        val sts: TextView = itemView.findViewById<TextView>(R.id.sts)
        val respmsg: TextView = itemView.findViewById<TextView>(R.id.respmsg)
        val copy: ImageView = itemView.findViewById<ImageView>(R.id.copy)
        val raisecomp: LinearLayout = itemView.findViewById<LinearLayout>(R.id.raisecomp)
        val sts_layout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.sts_layout)
        val rootView: LinearLayout = itemView.findViewById<LinearLayout>(R.id.rootView)
        /**
         * Repeats the row filling from a single record. When a record has no response code, the
         * details label uses the refid string instead of tid. A null hm reaches the !! on
         * is_dispute() and throws.
         */
        fun bind(hm: RRData?, ctx: Context) {
            title.text = hm?.operator_name + " ," + ctx.resources.getString(R.string.number) + " " + hm?.mobileno + " " +
                    "of" + " " + ctx.resources.getString(R.string.currency) + " " + hm?.amount
            if (hm?.responsecode == null || hm?.responsecode == "null" || hm?.responsecode == "") {
                details.text = ctx.resources.getString(R.string.refid) + " : -"
                copy.visibility = View.GONE
            } else {
                copy.visibility = View.VISIBLE
                details.text = ctx.resources.getString(R.string.tid) + " : " + hm!!.responsecode
            }
            stats.text = ctx.resources.getString(R.string.status) + " : " + hm?.status
            if (hm?.status.equals("pending", true)) {
                stats.setTextColor(ctx.resources.getColor(R.color.yellow))
            } else if (hm?.status.equals("sucess", true)) {
                stats.setTextColor(ctx.resources.getColor(R.color.green))
            } else if (hm?.status.equals("failed", true)) {
                stats.setTextColor(ctx.resources.getColor(R.color.red))
            }
            time.text = ActivityExtensions.timeFormat(hm?.created_at)
            date.text = ActivityExtensions.dateFormat(hm?.created_at)

            // A positive dispute code means a complaint exists for this recharge
            if (hm?.is_dispute()!!.toInt() > 0) {
                raisecomp.visibility = View.GONE
                sts_layout.visibility = View.VISIBLE
                // Local copies keep the empty-value tests below short. The displayed text is still
                // read from hm.
                var disputerequest = hm?.disputerequest
                var disputeresponse = hm?.disputeresponse
                if (disputerequest == null || disputerequest == "null" || disputerequest == "") {
                    reqmsg.visibility = View.GONE
                } else {
                    reqmsg.visibility = View.VISIBLE
                    reqmsg.text = ctx.resources.getString(R.string.req_msg) + " : " + hm?.disputerequest
                }
                if (disputeresponse == null || disputeresponse == "null" || disputeresponse == "") {
                    respmsg.visibility = View.GONE
                } else {
                    respmsg.visibility = View.VISIBLE
                    respmsg.text = ctx.resources.getString(R.string.resp_msg) + " : " + hm?.disputeresponse
                }

                // These branches apply only to successful recharges. For example, status "success"
                // with code "1" shows comp_already_raised in sts_color on the raise_done_sts
                // background.
                if (hm?.status.equals("success", true) && hm?.is_dispute() == "0") {
                    raisecomp.visibility = View.VISIBLE
                } else if (hm?.status.equals("success", true) && hm?.is_dispute() == "1") {
                    raisecomp.visibility = View.GONE
                    sts_layout.visibility = View.VISIBLE
                    sts.text = ctx.resources.getString(R.string.comp_already_raised)
                    sts.setTextColor(ctx.resources.getColor(R.color.sts_color))
                    sts_layout.setBackgroundResource(R.drawable.raise_done_sts)
                } else if (hm?.status.equals("success", true) && hm?.is_dispute() == "2") {
                    raisecomp.visibility = View.GONE
                    sts_layout.visibility = View.VISIBLE
                    sts.text = ctx.resources.getString(R.string.comp_resolved)
                    sts_layout.setBackgroundResource(R.drawable.raise_comp_sts)
                    sts.setTextColor(ctx.resources.getColor(R.color.white))
                }
            } else {
                // Code "0" on a successful record is the only case where the user is offered the
                // raise-complaint action. The three views below are hidden so a recycled row shows
                // no old dispute details.
                if (hm?.status.equals("success", true) && hm?.is_dispute() == "0")
                    raisecomp.visibility = View.VISIBLE
                else
                    raisecomp.visibility = View.GONE
                reqmsg.visibility = View.GONE
                respmsg.visibility = View.GONE
                sts_layout.visibility = View.GONE
            }
        }
    }
}

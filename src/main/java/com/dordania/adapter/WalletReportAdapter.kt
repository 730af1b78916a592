/*
 * Lists wallet transactions in a RecyclerView, with one row per WalletReport Data inflated from
 * wallet_report_view. Each row shows the message with underscores turned into spaces, the date and
 * time of created_at as formatted by ActivityExtensions, a signed amount, the transaction number
 * and the closing balance. A tap anywhere on the row hands its item to the OnClickListener, which
 * calls the caller's lambda. ViewHolder.bind then sets the same fields again from the item.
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
import com.dordania.models.WalletReport.Data

class WalletReportAdapter(
    ctx: Context,
    triptypelist: List<Data>, private val onClickListener: OnClickListener
) : RecyclerView.Adapter<WalletReportAdapter.ViewHolder>() {

    var context: Context? = ctx
    var list: List<Data>? = triptypelist
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val mInflater = LayoutInflater.from(parent.context)

        val listItem = mInflater.inflate(R.layout.wallet_report_view, null)
        return ViewHolder(listItem)
    }

    override fun getItemCount(): Int {
        // Throws if list has been set to null; an empty list shows no rows.
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // message must not be null, or the !! throws; a message of "wallet_topup" is shown as
        // "wallet topup".
        holder.title.text = list?.get(position)?.message!!.replace("_"," ")
        holder.date.text =ActivityExtensions.dateFormat(list?.get(position)?.created_at)
        holder.time.text =ActivityExtensions.timeFormat(list?.get(position)?.created_at)
        // The sign comes only from credit: a credit of 50 shows "+ " plus the currency and 50 in
        // cur_color1, while a credit of 0 or less shows the debit field after "- " in red; a null
        // credit makes the !! throw.
        if (list?.get(position)?.credit?.toDouble()!!>0.0){
            holder.amount.text ="+ "+ context!!.resources.getString(R.string.currency)+list?.get(position)?.credit
            holder.amount.setTextColor(context!!.resources.getColor(R.color.cur_color1))
        }
        else{
            holder.amount.text ="- "+ context!!.resources.getString(R.string.currency)+list?.get(position)?.debit
            holder.amount.setTextColor(context!!.resources.getColor(R.color.red))
        }
        holder.tid.text =context!!.resources.getString(R.string.tno)+" #"+list?.get(position)?.id
        holder.bal.text =context!!.resources.getString(R.string.balance)+" "+context!!.resources.getString(R.string.currency)+" "+
        list?.get(position)?.closing

        // The item is picked by the position captured at bind time; exceptions from the callback
        // are printed, not thrown.
        holder.rootView.setOnClickListener {
            try {
                onClickListener.onClick(
                    list?.get(position)!!
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        holder.bind(list?.get(position), context!!)

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val tid: TextView = itemView.findViewById(R.id.tid)
        val date: TextView = itemView.findViewById(R.id.date)
        val time: TextView = itemView.findViewById(R.id.time)
        val amount: TextView = itemView.findViewById(R.id.amount)
        val bal: TextView = itemView.findViewById(R.id.bal)
        val rootView: LinearLayout = itemView.findViewById(R.id.rootView)

        fun bind(hm: Data?, ctx: Context) = with(itemView) {

            title.text = hm?.message!!.replace("_"," ")
            tid.text = ctx.resources.getString(R.string.tno)+" #"+hm?.id
            bal.text = ctx.resources.getString(R.string.balance )+" "+ctx.resources.getString(R.string.currency )+" "+hm?.closing

            // Uses the same credit rule as onBindViewHolder, so both paths give the same sign and
            // color.
            if (hm?.credit?.toDouble()!!>0.0){
                amount.text ="+ "+ ctx.resources.getString(R.string.currency)+hm?.credit
                amount.setTextColor(ctx.resources.getColor(R.color.cur_color1))
            }
            else{
                amount.text ="- "+ ctx.resources.getString(R.string.currency)+hm?.debit
                amount.setTextColor(ctx.resources.getColor(R.color.red))
            }
            time.text =ActivityExtensions.timeFormat(hm?.created_at)
            date.text =ActivityExtensions.dateFormat(hm?.created_at)
        }

    }

    class OnClickListener(val clickListener: (hm: Data) -> Unit) {
        fun onClick(hm: Data) = clickListener(hm)
    }

}

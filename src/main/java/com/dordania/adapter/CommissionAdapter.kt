/*
 * Lists CommissionData rows: the operator name, a one-letter level tag, the min–max amount range,
 * and the commission value shown either as a percentage or as a currency amount. Each row is
 * filled twice, first inline in onBindViewHolder and then through ViewHolder.bind, which applies
 * the same rules. A row click hands the item to the lambda wrapped by OnClickListener.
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
import com.dordania.models.Commission.CommissionData
import java.util.ArrayList

class CommissionAdapter(ctx: Context, triptypelist: ArrayList<CommissionData>, private val onClickListener: OnClickListener) :
    RecyclerView.Adapter<CommissionAdapter.ViewHolder>() {

    var context: Context? = ctx

    var list: ArrayList<CommissionData>? = triptypelist

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.commission_list,null)
        return ViewHolder(view)
    }

    override fun getItemCount() =
        list!!.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.operator.text = list?.get(position)?.operatorname
        // The match ignores case; a level of "1" shows "S", and any other value, including null,
        // shows "M", because the nullable equals extension returns false for a null receiver
        // compared with a non-null string.
        if(list?.get(position)?.level.equals("1",true))
            holder.type.text = "S"
        else
            holder.type.text = "M"

        // Example: min_amount 100 and max_amount 500 give "<currency> 100 - <currency> 500"; a
        // null bound prints as "null".
        holder.range.text = "${context!!.resources.getString(R.string.currency)} ${list?.get(position)?.min_amount} - ${context!!.resources.getString(R.string.currency)} ${list?.get(position)?.max_amount}"

        // An acct_value of "percentage" in any letter case gives text such as "5 %"; any other
        // value, null included, is treated as a fixed amount with the currency prefix.
        if(list?.get(position)?.acct_value.equals("PERCENTAGE",true))
        {
            holder.amount.text = "${list?.get(position)?.value} %"
        }
        else
        {
            holder.amount.text = "${context!!.resources.getString(R.string.currency)} ${list?.get(position)?.value}"
        }


        holder.rootView.setOnClickListener {
            try {
                // The item is looked up at the position captured when the row was bound;
                // exceptions from that lookup or from the callback are printed and not rethrown.
                onClickListener.onClick(list?.get(position)!!)
            }catch (e:Exception){
                e.printStackTrace()
            }

        }
        // bind runs only when context is non-null.
        context?.let {
            holder.bind(
                list?.get(position), it
            )
        }

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val operator: TextView = itemView.findViewById(R.id.operator)
        val type: TextView = itemView.findViewById(R.id.type)
        val range: TextView = itemView.findViewById(R.id.range)
        val amount: TextView = itemView.findViewById(R.id.amount)
        val rootView: LinearLayout = itemView.findViewById(R.id.rootView)

        fun bind(hm: CommissionData?, ctx: Context) {
            operator.text = hm?.operatorname
            if(hm?.level.equals("1",true))
                type.text = "S"
            else
                type.text = "M"

            range.text = "${ctx.resources.getString(R.string.currency)} ${hm?.min_amount} - ${ctx.resources.getString(R.string.currency)} ${hm?.max_amount}"

            if(hm?.acct_value.equals("PERCENTAGE",true))
            {
                amount.text = "${hm?.value} %"
            }
            else
            {
                amount.text = "${ctx.resources.getString(R.string.currency)} ${hm?.value}"
            }

        }

    }

    class OnClickListener(val clickListener: (hm: CommissionData) -> Unit) {
        fun onClick(hm: CommissionData) = clickListener(hm)
    }

}

/*
 * Lists recharge PlanModel entries in a RecyclerView. Each row shows the currency string followed
 * by rs, then validity and desc. Tapping a row's rootView hands its PlanModel to the caller's
 * OnClickListener. bind then writes the same three texts again, using the context passed to it.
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
import com.dordania.models.Recharge.PlanModel

class PlanDetailsAdapter(
    ctx: Context,
    triptypelist: ArrayList<PlanModel>,
    private val onClickListener: PlanDetailsAdapter.OnClickListener)
    : RecyclerView.Adapter<PlanDetailsAdapter.ViewHolder>() {

    /**
     * onBindViewHolder reads this with !!, so the adapter needs a live context for every bind.
     */
    var context: Context? = ctx

    var list: ArrayList<PlanModel>? = triptypelist


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view: View = LayoutInflater.from(parent.context).inflate(R.layout.plan_detail_list, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: PlanDetailsAdapter.ViewHolder, position: Int) {

        val currency = context!!.resources.getString(R.string.currency)
        // String concatenation turns a null rs into the text "null" after the currency string.
        holder.amount.text=currency+list?.get(position)?.rs
        holder.validity.text=list?.get(position)?.validity
        holder.details.text=list?.get(position)?.desc


        holder.rootView.setOnClickListener {
            // The !! throws when the list or the item is null. The catch also covers exceptions
            // thrown by the callback, so both print a stack trace instead of ending the app.
            try {
                val model: PlanModel = list?.get(position)!!
                onClickListener.onClick(model)

            }catch (ex:Exception){
                ex.printStackTrace()
            }
        }

        holder.bind(list?.get(position),context!!)
    }



    /**
     * Wraps a single-argument lambda; onClick passes the plan straight through.
     */
    class OnClickListener(val clickListener: (plandata:PlanModel) -> Unit) {
        fun onClick(hm:PlanModel) = clickListener(hm)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val amount: TextView = itemView.findViewById<TextView>(R.id.amount)
        val validity: TextView = itemView.findViewById<TextView>(R.id.validity)
        val details: TextView = itemView.findViewById<TextView>(R.id.details)

        val rootView: LinearLayout = itemView.findViewById<LinearLayout>(R.id.rootView)
        /**
         * Repeats the texts set in onBindViewHolder, reading the currency string from the given
         * context.
         */
        fun bind( hm: PlanModel?, context: Context) {

            amount.text=context.resources.getString(R.string.currency)+hm?.rs
            validity.text=hm?.validity
            details.text=hm?.desc
        }
    }
}

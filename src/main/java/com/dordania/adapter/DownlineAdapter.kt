/*
 * Shows each DownlineData entry as one row inflated from downline_list, with its name, mobile,
 * member code, balance and an edit icon. onBindViewHolder writes labelled texts, wires the edit
 * icon to the OnClickListener wrapper and then calls ViewHolder.bind, whose name and mobile texts
 * are the ones that remain. The context and list come from the constructor, and the list must stay
 * non-null for getItemCount.
 */
package com.dordania.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dordania.R
import com.dordania.models.Downline.DownlineData

class DownlineAdapter(ctx: Context, triptypelist: List<DownlineData>, private val onClickListener: OnClickListener) : RecyclerView.Adapter<DownlineAdapter.ViewHolder>() {
    var context: Context?
    var list: List<DownlineData>?

    init {
        context = ctx
        list = triptypelist
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.name)
        val mobile: TextView = itemView.findViewById(R.id.mobile)
        val code: TextView = itemView.findViewById(R.id.code)
        val balance: TextView = itemView.findViewById(R.id.balance)
        val edit: ImageView = itemView.findViewById(R.id.edit)
        fun bind(hm: DownlineData?, ctx: Context) {
            // A shop name counts as missing when it is null, the literal text "null" or empty, and
            // the row then shows dashes as its title; the mobile line is built the same way in
            // both branches.
            if (hm?.shopname != null && hm?.shopname != "null" && hm?.shopname != "") {
                name.setText(hm?.shopname)
                mobile.setText(ctx.resources.getString(R.string.user_detail) + " : " + hm?.name + " , " + hm?.mobile)
            } else {
                name.setText("---------")
                mobile.setText(ctx.resources.getString(R.string.user_detail) + " : " + hm?.name + " , " + hm?.mobile)
            }
            code.setText(ctx.resources.getString(R.string.member_code) + " : " + hm?.user_code)
            balance.setText(ctx.resources.getString(R.string.currency) + " " + hm?.balance)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.downline_list, null)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Throws if list has been set to null after construction.
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // The name and mobile texts set here are overwritten by the bind call at the end of this
        // method.
        holder.name.setText(context!!.resources.getString(R.string.name) + " : " + list?.get(position)?.name)
        holder.mobile.setText(context!!.resources.getString(R.string.mobile) + " : " + list?.get(position)?.mobile)
        holder.code.setText(context!!.resources.getString(R.string.member_code) + " : " + list?.get(position)?.user_code)
        holder.balance.setText(context!!.resources.getString(R.string.currency) + " " + list?.get(position)?.balance)
        holder.edit.setOnClickListener {

            try {
                // Uses the position captured when the row was bound; a null entry or any exception
                // from the callback is caught and printed instead of propagating.
                onClickListener.onClick(list?.get(position)!!)
            }
            catch (e: Exception){
                e.printStackTrace()
            }
        }
        holder.bind(list?.get(position), context!!)
    }

    /**
     * Wraps a lambda so callers pass a plain function, and onClick forwards the tapped row's entry
     * to it.
     */
    class OnClickListener(val clickListener: (hm:DownlineData) -> Unit) {
        fun onClick(hm: DownlineData) = clickListener(hm)
    }

}

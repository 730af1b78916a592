/*
 * Lists bill options as rows, each showing a name, a currency-prefixed amount and a radio button,
 * and allows a single selection across the list. The selected position lives in the file-level
 * mSelectedItem, which bind compares with each holder's adapterPosition. Checking a row stores its
 * position, rebinds the whole list so the previous row unchecks, and then passes the option to the
 * OnClickListener wrapper. Because mSelectedItem is top-level, every BillAdapter instance shares
 * it.
 */
package com.dordania.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dordania.R
import com.dordania.models.BBPS.billOptions

class BillAdapter(
    ctx: Context,
    triptypelist: List<billOptions>,
    private val onClickListener: OnClickListener
) : RecyclerView.Adapter<BillAdapter.ViewHolder>() {
    var list: List<billOptions>? = triptypelist
    var context: Context? = ctx


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.bill_list, null)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int = list!!.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.name.text = list?.get(position)?.name
        // bind sets the same name and amount again.
        holder.amount.text = context!!.resources.getString(R.string.currency) + " " +list?.get(position)?.amount

        val data = list?.get(position)
        holder.bind(data, context!!,mSelectedItem, onClickListener)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.name)
        val amount: TextView = itemView.findViewById(R.id.amount)
        val checkBox: RadioButton = itemView.findViewById(R.id.checkBox)


        fun bind(
            hm: billOptions?,
            ctx: Context,
            selectedPosition: Int,
            onClickListener: OnClickListener
        ) {

            name.text = hm?.name
            amount.text = ctx.resources.getString(R.string.currency) + " " + hm?.amount

            // Clearing the listener before setting isChecked stops a recycled holder from firing
            // the callback for the state of the row it showed before.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = selectedPosition == adapterPosition

            checkBox.setOnCheckedChangeListener(object :
                CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

                    // Unchecks are ignored; rows lose their check only through rebinding, while
                    // the listener is cleared.
                    if (isChecked) {
                        // With rows 0 to 2 and row 2 checked, mSelectedItem becomes 2, and the
                        // rebind leaves only row 2 checked.
                        mSelectedItem = adapterPosition
                        (itemView.parent as? RecyclerView)?.adapter?.notifyDataSetChanged()
                        onClickListener.onClick(hm!!, true)
                    }
                }

            })
        }
    }

    /**
     * Wraps a lambda so callers can pass a Kotlin function as the selection callback.
     */
    class OnClickListener(val clickListener: (hm: billOptions, isChecked: Boolean) -> Unit) {
        fun onClick(hm: billOptions, isChecked: Boolean) = clickListener(hm, isChecked)
    }
}

/**
 * Starts at NO_POSITION (-1), so no row is checked until the user picks one.
 */
var mSelectedItem = RecyclerView.NO_POSITION

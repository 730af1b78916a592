/*
 * Lists Contact entries with their name, phone number and id, and trims numbers longer than ten
 * characters to their last ten. onBindViewHolder fills the views and sets up the click handler,
 * then ViewHolder.bind applies the same values again. OnClickListener wraps the lambda that
 * receives the tapped Contact.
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
import com.dordania.models.Contact

class ContactAdapter(ctx: Context, triptypelist: List<Contact>, private val onClickListener: OnClickListener) :
    RecyclerView.Adapter<ContactAdapter.ViewHolder>(){
    var context: Context? = ctx

    var list: List<Contact>? = triptypelist

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.contact_view,null)
        return ViewHolder(view)
    }

    override fun getItemCount() =
        list!!.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = list?.get(position)?.name
        holder.date.text = list?.get(position)?.phoneNumber
        // Requires a non-null phoneNumber, since the !! throws otherwise. Example: "+919876543210"
        // has 13 characters, so drop(3) leaves "9876543210".
        if (list?.get(position)?.phoneNumber!!.length>10){

            // keep only the last 10 digits
            holder.date.text = list?.get(position)?.phoneNumber!!.drop(
                list?.get(position)?.phoneNumber!!
                    .length - 10)
        }

        holder.init.text = list?.get(position)?.id


        holder.rootView.setOnClickListener {
            try {
                // Uses the position captured when the row was bound; any exception is printed and
                // not rethrown.
                onClickListener.onClick(list?.get(position)!!)
            }catch (e:Exception){
                e.printStackTrace()
            }

        }
        holder.bind(list?.get(position))

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val date: TextView = itemView.findViewById(R.id.number)
        val init: TextView = itemView.findViewById(R.id.init)
        val rootView: LinearLayout = itemView.findViewById(R.id.rootView)

        fun bind(hm: Contact?) {
            title.text = hm?.name
            date.text = hm?.phoneNumber
            // Here a null phoneNumber becomes the string "null", which has length 4, so no
            // trimming happens and the view stays empty from the null text set just above.
            if (hm?.phoneNumber.toString().length>10){

                // keep only the last 10 digits
                date.text = hm?.phoneNumber!!.drop(
                    hm?.phoneNumber
                        .toString().length - 10)
            }

            init.text = hm?.id

        }

    }

    class OnClickListener(val clickListener: (hm: Contact) -> Unit) {
        fun onClick(hm: Contact) = clickListener(hm)
    }

}

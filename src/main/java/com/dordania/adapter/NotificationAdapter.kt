/*
 * Lists notifications with a title, message, formatted creation date and an optional image, and
 * passes a tapped row's entry to a caller-supplied function. onBindViewHolder fills the row, wires
 * the click, and then calls bind. bind writes the same fields again and loads the image a second
 * time. context and list are nullable vars that are dereferenced with !!, so both must stay
 * non-null while the adapter is shown.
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
import com.dordania.helperclass.ActivityExtensions
import com.dordania.helperclass.MyGlide
import com.dordania.models.Notification.Data

class NotificationAdapter(
    ctx: Context,
    triptypelist: List<Data>,
    private val onClickListener: OnClickListener
) :
    RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    var context: Context? = ctx
    var list: List<Data>? = triptypelist

    /**
     * Wraps a lambda so the caller's function receives the tapped notification.
     */
    class OnClickListener(val clickListener: (Data) -> Unit) {
        fun onClick(hm: Data) = clickListener(hm)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val date: TextView = itemView.findViewById(R.id.date)
        val msg: TextView = itemView.findViewById(R.id.msg)
        val image: ImageView = itemView.findViewById(R.id.image)
        val rootView: LinearLayout = itemView.findViewById(R.id.rootView)

        fun bind(hm: Data?, ctx: Context) {
            title.text = hm?.title
            msg.text = hm?.message
            date.text = ActivityExtensions.dateFormat3(hm?.created_at)

            // isNullOrEmpty is true for a null entry or a null image, so the negation shows the
            // image only for a non-empty path.
            if (!hm?.image.isNullOrEmpty()) {
                image.visibility = View.VISIBLE
                val imgpath = Uri.parse(Constant.mainBase_URL + hm?.image)
                MyGlide.with(ctx, imgpath, image)
            } else {
                image.visibility = View.GONE
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.notification_list, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Throws if list has been set to null.
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.title.text = list?.get(position)?.title

        holder.msg.text = list?.get(position)?.message
        holder.date.text = ActivityExtensions.dateFormat3(list?.get(position)?.created_at)


        // This is the same check as in bind, inverted; here context is passed without !!, while
        // bind receives context!!.
        if (list?.get(position)?.image.isNullOrEmpty()) {
            holder.image.visibility = View.GONE
        } else {
            holder.image.visibility = View.VISIBLE
            val getpath = Uri.parse(Constant.mainBase_URL + list?.get(position)?.image)
            MyGlide.with(context, getpath, holder.image)
        }


        // The listener keeps this call's position; exceptions from the callback, including a null
        // entry, are printed and not rethrown.
        holder.rootView.setOnClickListener {
            try {
                onClickListener.onClick(list?.get(position)!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Runs after the direct binding above, so its values and its second image load are the
        // ones that stay.
        holder.bind(list?.get(position), context!!)

    }
}

/*
 * RecyclerView adapter that shows a list of service types, each row with a name and an icon. The
 * icon URL is Constant.mainBase_URL with the item's img_preview appended, and Glide shows the logo
 * drawable while loading or on error. onBindViewHolder fills the row, attaches a click handler
 * that forwards the item to the caller's lambda through the OnClickListener wrapper, and then
 * calls ViewHolder.bind, which sets the same name and icon again.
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
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dordania.R
import com.dordania.config.Constant
import com.dordania.models.HomeService.ServiceTypeData

class ServiceTypeAdapter(ctx: Context, triptypelist: List<ServiceTypeData>, private val onClickListener: OnClickListener):
    RecyclerView.Adapter<ServiceTypeAdapter.ViewHolder>() {
    var context: Context? = ctx
    var list: List<ServiceTypeData>? = triptypelist

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): ServiceTypeAdapter.ViewHolder {
        // Because no root is passed, layout_ attributes on the root of service_type_list are not
        // resolved against the RecyclerView.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.service_type_list, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The !! throws if list has been reassigned to null after construction.
        return list!!.size
    }

    override fun onBindViewHolder(@NonNull holder : ServiceTypeAdapter.ViewHolder, position: Int) {
        holder.service_name.text = list?.get(position)?.name
        Glide.with(context!!).load(Uri.parse(Constant.mainBase_URL + list?.get(position)?.img_preview)).placeholder(R.drawable.logo).error(R.drawable.logo).into(holder.service_icon)
        // The listener captures the position from this bind call, and the item is looked up only
        // when the row is clicked.
        holder.rootView.setOnClickListener {
            try {
                onClickListener.onClick(list?.get(position)!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        holder.bind(list?.get(position), context!!)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val service_name: TextView = itemView.findViewById(R.id.service_name)
        val service_icon: ImageView = itemView.findViewById(R.id.service_icon)
        val rootView: LinearLayout = itemView.findViewById(R.id.layoutMenu)

        fun bind(hm: ServiceTypeData?, ctx: Context) {
            this.service_name.text = hm?.name
            Glide.with(ctx).load(Uri.parse(Constant.mainBase_URL + hm?.img_preview)).placeholder(R.drawable.logo).error(R.drawable.logo).into(this.service_icon)
        }
    }
    /**
     * Wraps a lambda so callers can pass click behaviour as a plain function.
     */
    class OnClickListener(val clickListener: (hm: ServiceTypeData) -> Unit) {
        fun onClick(hm: ServiceTypeData) = clickListener(hm)
    }

}

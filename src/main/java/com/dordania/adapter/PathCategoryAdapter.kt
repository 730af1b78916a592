/*
 * Shows pathology categories as rows with a name, a preview image and a check box. Each box's
 * state is recorded on the matching Data item as checked "1" or "0", so the list itself holds the
 * selection. onBindViewHolder sets the text, tag, image and a check listener, then ViewHolder.bind
 * repeats that work and replaces the listener after restoring the box from the item.
 */
package com.dordania.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dordania.R
import com.dordania.config.Constant
import com.dordania.models.Pathology.Data

class PathCategoryAdapter(ctx: Context, triptypelist: List<Data>, private val onClickListener: OnClickListener) :
    RecyclerView.Adapter<PathCategoryAdapter.ViewHolder>() {

    var context:Context? = ctx
    class OnClickListener(val clickListener:  (hm: Data) -> Unit){
        fun onClick(hm: Data) = clickListener(hm)
    }

    var list:List<Data>? = triptypelist

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.path_category_list, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.service_name.text = list?.get(position)?.name
        // The box's tag carries the item id, tying the view to its Data entry.
        holder.cb.tag = list?.get(position)?.id
        val manager = Glide.with(this.context!!)
        val imageUrl = Constant.mainBase_URL+list?.get(position)?.img_preview
        val uri_preview = Uri.parse(imageUrl)
        // Both placeholder and error use the app logo, so a slow or failed load still shows an
        // image.
        manager.load(uri_preview)
            .placeholder(R.drawable.logo)
            .error(R.drawable.logo)
            .into(holder.service_icon)

        // This listener writes into the item at the bound position; bind clears it and installs
        // its own right after.
        holder.cb.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                list?.get(position)?.checked = "1"
            } else {
                list?.get(position)?.checked = "0"

            }
        }

        holder.bind(list?.get(position), context!!)
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val service_name: TextView = itemView.findViewById(R.id.service_name)
        val service_icon: ImageView = itemView.findViewById(R.id.service_icon)
        /**
         * A hard cast that throws ClassCastException if R.id.cb is not a CheckBox.
         */
        val cb = itemView.findViewById(R.id.cb) as CheckBox
        val rootView: LinearLayout = itemView.findViewById(R.id.layoutMenu)
        fun bind( hm: Data?, ctx: Context) {
            service_name.text = hm?.name
            cb.tag = hm?.id

            Glide.with(ctx).load(
                Uri.parse(Constant.mainBase_URL+hm?.img_preview))
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo)
                .into(service_icon);

            // Removing the listener first matters: otherwise, setting isChecked on a recycled box
            // would fire the old row's listener and overwrite that item's checked value.
            cb.setOnCheckedChangeListener(null)
            // Only "1" checks the box; "0", any other value, or a null item leaves it unchecked.
            cb.isChecked = hm?.checked == "1"
            // The new listener writes to hm, the item now shown, so toggling updates the model
            // directly.
            cb.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    hm?.checked = "1"
                } else {
                    hm?.checked = "0"

                }
            }

        }
    }
}

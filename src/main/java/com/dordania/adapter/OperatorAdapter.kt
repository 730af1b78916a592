/*
 * Lists recharge operators as tappable rows, each with the operator name and a logo fetched
 * through MyGlide from Constant.mainBase_URL joined with the item's operator_image path.
 * onBindViewHolder fills the row and installs the tap handler, then calls ViewHolder.bind, which
 * sets the same title and starts the same logo load again. A tap anywhere on the row's root layout
 * passes that row's OpData to the lambda wrapped by OnClickListener.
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
import com.dordania.helperclass.MyGlide
import com.dordania.models.Recharge.OpData

class OperatorAdapter(ctx: Context, triptypelist: List<OpData>, private val onClickListener: OnClickListener) :
    RecyclerView.Adapter<OperatorAdapter.ViewHolder>() {

    var context:Context? = ctx
    class OnClickListener(val clickListener:  (hm: OpData) -> Unit) {
        fun onClick(hm: OpData) = clickListener(hm)
    }

    var list:List<OpData>? = triptypelist

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.operator_view, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = list?.get(position)?.operatorname

        var imageurl = list?.get(position)?.operator_image
        // Null, empty, or the literal text "null" all count as no image. For example, an
        // operator_image of "op/x.png" becomes Constant.mainBase_URL + "op/x.png".
        if(imageurl!= null && imageurl !="null" && imageurl !="") {

            var imageUrl = Constant.mainBase_URL + imageurl
            var uri = Uri.parse(imageUrl)
            MyGlide.with(context, uri, holder.logo)
        } else {
            // Clearing the logo stops a recycled row from showing the previous operator's image.
            // bind has no else branch, so this line is what leaves the view empty.
            holder.logo.setImageDrawable(null)
        }

        holder.rootView.setOnClickListener {
            try {
                // Uses the position captured when the row was bound; a null item or an exception
                // from the listener is caught and printed.
                onClickListener.onClick(list?.get(position)!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Throws if context has been set to null.
        holder.bind(list?.get(position), context!!)
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val logo: ImageView = itemView.findViewById(R.id.logo)
        val title: TextView = itemView.findViewById(R.id.title)
        val rootView: LinearLayout = itemView.findViewById(R.id.root_view)

        fun bind( hm: OpData?, ctx: Context) {
            title.text = hm?.operatorname

            var imageurl = hm?.operator_image
            if(imageurl!= null && imageurl !="null" && imageurl !="") {

                var imageUrl = Constant.mainBase_URL + imageurl
                var uri = Uri.parse(imageUrl)
                MyGlide.with(ctx, uri, logo)
            }
        }
    }
}

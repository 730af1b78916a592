/*
 * Shows a list of CarsData rows in a RecyclerView, each with name, seat count, per-km price and a
 * preview image that Glide fetches from Constant.mainBase_URL plus the item's img_preview path.
 * onCreateViewHolder inflates cars_list, and ViewHolder looks up its views once. onBindViewHolder
 * fills those views and wires the row click to the lambda held by OnClickListener. It then calls
 * ViewHolder.bind, which sets the same views again, so the values from bind are the ones left on
 * screen.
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
import com.bumptech.glide.Glide
import com.dordania.R
import com.dordania.config.Constant
import com.dordania.models.CarService.CarsData

class CarsAdapter(ctx: Context, triptypelist: List<CarsData>, private val onClickListener: OnClickListener) :
    RecyclerView.Adapter<CarsAdapter.ViewHolder>() {

    var context: Context? = ctx

    var list: List<CarsData>? = triptypelist

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.cars_list,null)
        return ViewHolder(view)
    }

    /**
     * Throws if list has been set to null; an empty list simply shows no rows.
     */
    override fun getItemCount() =
        list!!.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = "${list?.get(position)?.car_name} (${list?.get(position)?.car_seater} Seater)"
        holder.desc.text = list?.get(position)?.car_name
        // Example: per_km 12 gives "<currency> 12" with "/ KM" on a second line.
        holder.amount.text = "${context!!.resources.getString(R.string.currency)} ${list?.get(position)?.per_km}\n/ KM"

        Glide.with(context!!)
            .load(Uri.parse(Constant.mainBase_URL + list?.get(position)?.img_preview))
            .placeholder(R.drawable.logo).error(R.drawable.logo)
            .into(holder.image)


        // The click passes the item at the position captured when the row was bound; any exception
        // from the !! or from the callback is printed and not rethrown.
        holder.rootView.setOnClickListener {
            try {
                onClickListener.onClick(list?.get(position)!!)
            }catch (e:Exception){
                e.printStackTrace()
            }

        }
        holder.bind(
            list?.get(position), context!!
        )

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val desc: TextView = itemView.findViewById(R.id.desc)
        val amount: TextView = itemView.findViewById(R.id.amount)
        val image: ImageView = itemView.findViewById(R.id.logo)
        val rootView: LinearLayout = itemView.findViewById(R.id.rootView)

        /**
         * Sets desc to short_desc rather than car_name, and uses cargrey as the image placeholder
         * and fallback; null fields appear as the text "null".
         */
        fun bind(hm: CarsData?, ctx: Context) {
            title.text = "${hm?.car_name} (${hm?.car_seater} Seater)"
            desc.text = hm?.short_desc
            amount.text = "${ctx.resources.getString(R.string.currency)} ${hm?.per_km}\n/ KM"

            Glide.with(ctx)
                .load(Uri.parse(Constant.mainBase_URL + hm?.img_preview))
                .placeholder(R.drawable.cargrey).error(R.drawable.cargrey)
                .into(image)


        }

    }

    class OnClickListener(val clickListener: (hm: CarsData) -> Unit) {
        fun onClick(hm: CarsData) = clickListener(hm)
    }

}

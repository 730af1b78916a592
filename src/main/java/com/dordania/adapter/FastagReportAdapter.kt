/*
 * Binds a list of FASTag report entries into rows in a RecyclerView. Each row shows the name and
 * mobile number, the vehicle and chassis numbers, the creation time and date, the status, and up
 * to two images loaded from the server. onBindViewHolder fills the ViewHolder's views and
 * registers the row click, then calls ViewHolder.bind, which fills the same views again from the
 * same item. Clicks go through the OnClickListener wrapper to a lambda that receives the tapped
 * item.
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
import com.dordania.models.Fastag.FastagReportData

class FastagReportAdapter(ctx: Context, triptypelist: List<FastagReportData>, private val onClickListener: OnClickListener) : RecyclerView.Adapter<FastagReportAdapter.ViewHolder>() {
    /**
     * getItemCount dereferences this with !!, so assigning null after construction makes the
     * adapter throw.
     */
    var list: List<FastagReportData>? = triptypelist
    var context: Context? = ctx


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.new_fastag_report_view, null)

        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // String concatenation turns null fields into the text "null"; for example, a name "A" and
        // a number "123" show as "A ,123".
        holder.title.text = list?.get(position)?.name  +" ,"+ list?.get(position)?.mobileno
        holder.vehical.text = context!!.resources.getString(R.string.vehical_hint) + " : " + list?.get(position)?.vehicle_no
        holder.chesis.text = context!!.resources.getString(R.string.chesis_hint) + " : " + list?.get(position)?.chassis_no
        holder.time.text = ActivityExtensions.timeFormat(list?.get(position)?.created_at)
        holder.date.text = ActivityExtensions.dateFormat(list?.get(position)?.created_at)
        // A message counts as absent when it is null, the literal text "null", or empty. Otherwise
        // it is appended in brackets, so status "Pending" with message "Blurry" gives "<status
        // label> : Pending  (Blurry)".
        if(list?.get(position)?.message==null || list?.get(position)?.message=="null" || list?.get(position)?.message==""){
            holder.stats.text = context!!.resources.getString(R.string.status) + " : " + list?.get(position)?.status
        }else{
            holder.stats.text = context!!.resources.getString(R.string.status) + " : " + list?.get(position)?.status+"  ("+ list?.get(position)?.message+")"
        }
        // The image path is stored relative to the server, so it is prefixed with
        // Constant.mainBase_URL. Visibility is set in both branches because a recycled holder may
        // still hold the state of an earlier row.
        if(list?.get(position)?.front_file==null || list?.get(position)?.front_file=="null" || list?.get(position)?.front_file==""){
            holder.image1.visibility=View.GONE
        }else{
            holder.image1.visibility=View.VISIBLE
            var imageuri = Uri.parse(Constant.mainBase_URL + list?.get(position)?.front_file)
            MyGlide.with(context, imageuri, holder.image1)
        }
        if(list?.get(position)?.back_file==null || list?.get(position)?.back_file=="null" || list?.get(position)?.back_file==""){
            holder.image2.visibility=View.GONE
        }else{
            holder.image2.visibility=View.VISIBLE
            var imageuri = Uri.parse(Constant.mainBase_URL + list?.get(position)?.back_file)
            MyGlide.with(context, imageuri, holder.image2)
        }



        // The lambda captures the position passed to this bind. Any exception from the callback,
        // including the NullPointerException from !! on a null item, is caught and only printed.
        holder.rootView.setOnClickListener {
            try {
                onClickListener.onClick(list?.get(position)!!)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // bind writes every view again from the same item and starts the image loads a second
        // time.
        holder.bind(list?.get(position), context!!)
    }

    /**
     * Wraps a Kotlin lambda so the activity or fragment can pass a click handler into the adapter.
     */
    class OnClickListener( val clickListener: (item: FastagReportData) -> Unit) {
       fun onClick(hm: FastagReportData) = clickListener(hm)
    }

    /**
     * Each view is looked up once per holder and then reused across rebinds.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title = itemView.findViewById<TextView>(R.id.title)
        val vehical = itemView.findViewById<TextView>(R.id.vehical)
        val date = itemView.findViewById<TextView>(R.id.date)
        val time = itemView.findViewById<TextView>(R.id.time)
        val chesis = itemView.findViewById<TextView>(R.id.chesis)
        val stats = itemView.findViewById<TextView>(R.id.stats)
        val image1 = itemView.findViewById<ImageView>(R.id.image1)
        val image2 = itemView.findViewById<ImageView>(R.id.image2)

        val rootView = itemView.findViewById<LinearLayout>(R.id.rootView)

        /**
         * Uses the same null, "null" and empty checks as onBindViewHolder. hm may be null, in
         * which case every text field shows "null" and both images are hidden.
         */
        fun bind(hm: FastagReportData?, ctx : Context) {

            title.text = hm?.name  +" ,"+ hm?.mobileno
            vehical.text = ctx.resources.getString(R.string.vehical_hint) + " : " + hm?.vehicle_no
            chesis.text = ctx.resources.getString(R.string.chesis_hint) + " : " + hm?.chassis_no
            time.text = ActivityExtensions.timeFormat(hm?.created_at)
            date.text = ActivityExtensions.dateFormat(hm?.created_at)
            if(hm?.message==null || hm?.message=="null" || hm?.message==""){
                stats.text = ctx.resources.getString(R.string.status) + " : " + hm?.status
            }else{
                stats.text = ctx.resources.getString(R.string.status) + " : " + hm?.status+"  ("+ hm?.message+")"
            }
            if(hm?.front_file==null || hm?.front_file=="null" || hm?.front_file==""){
                image1.visibility=View.GONE
            }else{
                image1.visibility=View.VISIBLE
                var imageuri = Uri.parse(Constant.mainBase_URL + hm?.front_file)
                MyGlide.with(ctx, imageuri, image1)
            }
            if(hm?.back_file==null || hm?.back_file=="null" || hm?.back_file==""){
                image2.visibility=View.GONE
            }else{
                image2.visibility=View.VISIBLE
                var imageuri = Uri.parse(Constant.mainBase_URL + hm?.back_file)
                MyGlide.with(ctx, imageuri, image2)
            }
        }
    }
}

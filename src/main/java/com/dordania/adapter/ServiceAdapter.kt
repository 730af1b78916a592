/*
 * Fills a RecyclerView with dashboard service tiles from a list of DashboardServiceModel, showing
 * each tile's name, an icon and a blinking marker for certain tags. The type flag given at
 * construction picks where icons come from. With "D", a tag of "more" uses a bundled drawable and
 * other rows load over the network with Glide. With "S", every icon is a bundled drawable.
 * onBindViewHolder does this work and then calls ViewHolder.bind, which repeats it and also resets
 * visibility and animation, so bind's result is what a recycled row shows. Taps reach the
 * OnClickListener wrapper, which passes the row's model to a lambda.
 */
package com.dordania.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.dordania.R
import com.dordania.config.Constant
import com.dordania.helperclass.ActivityExtensions
import com.dordania.models.DashboardServiceModel

class ServiceAdapter(ctx: Context, triptypelist: ArrayList<DashboardServiceModel>, flag: String ,private val onClickListener: OnClickListener
) : RecyclerView.Adapter<ServiceAdapter.ViewHolder>() {

    var context: Context? = ctx
    var type: String? = flag

    /**
     * Both this list and context are dereferenced with !! during counting and binding, so neither
     * may be set to null while the adapter is attached.
     */
    var list: ArrayList<DashboardServiceModel>? = triptypelist

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.service_layout, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // A type other than "D" or "S" sets no icon in either method, so the ImageView keeps
        // whatever it already showed.
        if (type == "D") {
            if (list?.get(position)?.tag.equals("more",true)) {
                // Resolves a drawable whose resource name is the model's image string, in the
                // package given by ActivityExtensions.getAppId.
                val resourceId:Int=context!!.resources.getIdentifier(list?.get(position)?.image,"drawable",ActivityExtensions.getAppId(context!!))
                holder.service_icon.setImageResource(resourceId)
            }else{
                context!!.let {
                    Glide.with(it).load((Constant.mainBase_URL+list?.get(position)?.image).toUri().buildUpon().scheme("https").build()).override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL).error(R.drawable.logo).into(holder.service_icon)
                }
            }
        }else if (type == "S") {
            val resourceId:Int=context!!.resources.getIdentifier(list?.get(position)?.image,"drawable",ActivityExtensions.getAppId(context!!))
            holder.service_icon.setImageResource(resourceId)
        }

        holder.service_name.text=list?.get(position)?.name

        // Only an exactly empty detail string hides the view here; bind below also sets it back to
        // VISIBLE otherwise.
        if (list?.get(position)?.detail==""){
            holder.details.visibility=View.GONE
        }

        // Three tag string resources are checked here; bind checks grocery_tag as a fourth, and
        // because bind runs afterwards its decision is the one that stays.
        if (list?.get(position)?.tag==context!!.resources.getString(R.string.new_food_delivery_tag)
            || list?.get(position)?.tag==context!!.resources.getString(R.string.home_app_service_tag)
            || list?.get(position)?.tag==context!!.resources.getString(R.string.new_car_booking_tag)) {


        val anim: Animation = AlphaAnimation(0.0f, 1.0f)
        // Alpha goes 0 to 1 over 1200 ms and REVERSE plays it back, so one fade in and out takes
        // 2400 ms and repeats until cleared.
        anim.duration = 1200 //You can manage the blinking time with this parameter
        anim.startOffset = 20
        anim.repeatMode = Animation.REVERSE
        anim.repeatCount = Animation.INFINITE
        holder.tranding.startAnimation(anim)
        holder.tranding.visibility=View.VISIBLE
        }


        // The lambda uses the position captured at bind time; a null list or item throws inside
        // the try and is only printed.
        holder.rootView.setOnClickListener {
            try {
                onClickListener.onClick(list?.get(position)!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Runs last, so its icon, visibility and animation settings override those made above.
        holder.bind(list?.get(position), context!!,type.toString())
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val service_icon:ImageView = itemView.findViewById(R.id.service_icon)
        val service_name:TextView = itemView.findViewById(R.id.service_name)
        val details:TextView = itemView.findViewById(R.id.details)
        val rootView:LinearLayout = itemView.findViewById(R.id.layoutMenu)
        val tranding: ImageView = itemView.findViewById(R.id.tranding)

        fun bind(hm: DashboardServiceModel?, ctx: Context,type:String) {

            if (type == "D") {
            if (hm?.tag.equals("more",true)) {
                val resourceId:Int=ctx.resources.getIdentifier(hm?.image,"drawable",ActivityExtensions.getAppId(ctx))
                service_icon.setImageResource(resourceId)
            }else{
                ctx.let {
                    Glide.with(it).load((Constant.mainBase_URL+"${hm?.image}").toUri().buildUpon().scheme("https").build()).override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL).error(R.drawable.logo).into(service_icon)
                }
            }
        }
            else if (type == "S") {
                val resourceId:Int=ctx.resources.getIdentifier(hm?.image,"drawable",ActivityExtensions.getAppId(ctx))
                service_icon.setImageResource(resourceId)
            }

            service_name.text=hm?.name

            if (hm?.detail==""){
                details.visibility=View.GONE
            } else {
                details.visibility=View.VISIBLE
            }

            if (hm?.tag==ctx.resources.getString(R.string.new_food_delivery_tag)
                || hm?.tag==ctx.resources.getString(R.string.home_app_service_tag)
                || hm?.tag==ctx.resources.getString(R.string.grocery_tag)
                || hm?.tag==ctx.resources.getString(R.string.new_car_booking_tag)) {


                val anim: Animation = AlphaAnimation(0.0f, 1.0f)
                anim.duration = 1200 //You can manage the blinking time with this parameter
                anim.startOffset = 20
                anim.repeatMode = Animation.REVERSE
                anim.repeatCount = Animation.INFINITE
                tranding.startAnimation(anim)
                tranding.visibility= View.VISIBLE
            } else {
                // Clearing the animation stops a recycled row from still blinking after it is
                // bound to an untagged item.
                tranding.clearAnimation()
                tranding.visibility= View.GONE
            }

        }
    }

    /**
     * Wraps a lambda so callers can pass a plain function; onClick simply forwards the model.
     */
    class OnClickListener(val clickListener: (hm:DashboardServiceModel)-> Unit) {
        fun onClick(hm:DashboardServiceModel)  = clickListener(hm)
    }
}

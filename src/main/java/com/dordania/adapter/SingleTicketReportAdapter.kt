/*
 * RecyclerView adapter that shows ticket detail messages as chat bubbles, using one row layout
 * that holds both a left and a right bubble. The item's initiate value, compared
 * case-insensitively, picks the bubble. "C" shows the right bubble and "A" shows the left one, and
 * with any other value, including null, neither branch runs and no view is touched.
 * onBindViewHolder sets the bubbles first and then calls ViewHolder.bind. bind sets the visibility
 * of both image views in each of its branches, so the images left on screen are the ones bind
 * chooses. An attachment counts as absent when img_preview is null, the literal text "null", or
 * empty.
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
import com.dordania.R
import com.dordania.config.Constant
import com.dordania.helperclass.ActivityExtensions
import com.dordania.helperclass.MyGlide
import com.dordania.models.Ticket.Details

class SingleTicketReportAdapter(ctx: Context, triptypelist: List<Details>, private val onClickListener: OnClickListener):
    RecyclerView.Adapter<SingleTicketReportAdapter.ViewHolder>() {
    var context: Context? = ctx
    var list: List<Details>? = triptypelist

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): SingleTicketReportAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_chat, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(@NonNull holder : ViewHolder, position: Int) {
        // Kotlin's nullable equals returns false for a null initiate, so a message with no
        // initiator matches neither "C" nor "A".
        if (list?.get(position)?.initiate.equals("C", true)){
            holder.chatright.visibility = View.VISIBLE
            holder.chatleft.visibility = View.GONE
            holder.rightmsg.text = list?.get(position)?.message
            holder.righttime.text = ActivityExtensions.dateFormat3(list?.get(position)?.created_at)
            // The same three-way absence test is repeated in bind, and the two copies must stay in
            // step.
            if(list?.get(position)?.img_preview == null || list?.get(position)?.img_preview=="null" || list?.get(position)?.img_preview==""){
                holder.leftimage.visibility = View.GONE
            }else{
                holder.leftimage.visibility = View.VISIBLE
                val uri = Uri.parse(Constant.mainBase_URL + list?.get(position)?.img_preview)
                MyGlide.with(context, uri, holder.rightimage)
            }
        }else if (list?.get(position)?.initiate.equals("A", true)){
            holder.chatright.visibility = View.GONE
            holder.chatleft.visibility = View.VISIBLE
            holder.leftmsg.text = list?.get(position)?.message
            holder.lefttime.text = ActivityExtensions.dateFormat3(list?.get(position)?.created_at)
            if(list?.get(position)?.img_preview == null || list?.get(position)?.img_preview=="null" || list?.get(position)?.img_preview==""){
                holder.leftimage.visibility = View.GONE
            }else{
                holder.leftimage.visibility = View.VISIBLE
                val uri = Uri.parse(Constant.mainBase_URL + list?.get(position)?.img_preview)
                MyGlide.with(context, uri, holder.rightimage)
            }
        }
        // This runs last and sets the final text, time and image visibility for the row.
        holder.bind(list?.get(position), context!!)
    }

    /**
     * Holds views for both sides, because the row layout contains both bubbles and visibility
     * decides which one appears.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        val lefttime: TextView = itemView.findViewById(R.id.lefttime)
        val leftmsg: TextView = itemView.findViewById(R.id.leftmsg)
        val leftimage: ImageView = itemView.findViewById(R.id.leftimage)

        val righttime: TextView = itemView.findViewById(R.id.righttime)
        val rightmsg: TextView = itemView.findViewById(R.id.rightmsg)
        val rightimage: ImageView = itemView.findViewById(R.id.rightimage)

        val chatleft:LinearLayout = itemView.findViewById(R.id.chatleft)
        val chatright:LinearLayout = itemView.findViewById(R.id.chatright)

        /**
         * For a "C" message this hides the left image and shows the right one only when a preview
         * exists. An "A" message is handled the other way round, so a recycled holder never keeps
         * the opposite side's picture visible.
         */
        fun bind(hm: Details?, ctx: Context) {

            if (hm?.initiate.equals("C", true)){
                this.chatright.visibility = View.VISIBLE
                this.chatleft.visibility = View.GONE
                this.rightmsg.text = hm?.message
                this.righttime.text = ActivityExtensions.dateFormat3(hm?.created_at)
                this.leftimage.visibility = View.GONE

                // For example, an img_preview of "null" hides rightimage and no load is started.
                if(hm?.img_preview == null || hm?.img_preview=="null" || hm?.img_preview==""){
                    this.rightimage.visibility = View.GONE
                }else{
                    this.rightimage.visibility = View.VISIBLE
                    // The preview path is appended directly to the base URL with no separator
                    // added, so any slash has to come from one of the two strings.
                    val uri = Uri.parse(Constant.mainBase_URL + hm?.img_preview)
                    MyGlide.with(ctx, uri, this.rightimage)
                }

            }else if (hm?.initiate.equals("A", true)){
                this.chatright.visibility = View.GONE
                this.chatleft.visibility = View.VISIBLE
                this.leftmsg.text = hm?.message
                this.rightimage.visibility = View.GONE
                this.lefttime.text = ActivityExtensions.dateFormat3(hm?.created_at)
                // The same test applies to the left side. Only leftimage is loaded here, because
                // rightimage was hidden above.
                if(hm?.img_preview == null || hm?.img_preview=="null" || hm?.img_preview==""){
                    this.leftimage.visibility = View.GONE
                }else{
                    this.leftimage.visibility = View.VISIBLE
                    val uri = Uri.parse(Constant.mainBase_URL + hm?.img_preview)
                    MyGlide.with(ctx, uri, this.leftimage)
                }
            }
        }
    }
    /**
     * Wraps a two-argument lambda that receives the message and a flag string chosen by the
     * caller.
     */
    class OnClickListener(val clickListener: (hm: Details, flag: String) -> Unit) {
        fun onClick(hm: Details, flag: String) = clickListener(hm, flag )
    }

}

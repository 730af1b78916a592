/*
 * Binds a list of food items to RecyclerView rows and keeps each row's cart controls in step with
 * a local cart database. Each row shows the item's text fields and an image loaded with Glide. The
 * cart quantity is looked up by item id, area id and food category id through CartDBHelper, and it
 * decides whether the add button or the plus/minus stepper is visible. The click handlers write to
 * the database and then re-read the quantity. The add and minus handlers then pass the item to the
 * caller's OnClickListener.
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
import com.dordania.helperclass.CartDBHelper
import com.dordania.models.FoodService.FoodItemData
import com.dordania.utility.Util

/**
 * The constructor values are copied into the mutable fields in init, so both fields are non-null
 * from construction onward.
 */
class FoodItemAdapter(
    ctx: Context,
    triptypelist: MutableList<FoodItemData>,
    private val onClickListener: FoodItemAdapter.OnClickListener,
) : RecyclerView.Adapter<FoodItemAdapter.ViewHolder>() {
    /**
     * Shares the caller's list instance rather than a copy. getItemCount dereferences it with !!,
     * so it must not be set to null.
     */
    var list: MutableList<FoodItemData>? = null
    var context: Context? = null
    init {
        context = ctx
        list = triptypelist


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)

            .inflate(R.layout.food_item_list, null)
        return ViewHolder(v)

    }


    override fun getItemCount(): Int {
        return list!!.size
    }

    /**
     * Looks up every child view once per inflated row, so binding only assigns values.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val qutity: TextView = itemView!!.findViewById(R.id.qty)

        val addcart: LinearLayout = itemView!!.findViewById(R.id.addcart)
        val qtyview: LinearLayout = itemView!!.findViewById(R.id.qtyview)
        val minus: ImageView = itemView!!.findViewById(R.id.minus)
        val plus: ImageView = itemView!!.findViewById(R.id.plus)

        val name: TextView = itemView!!.findViewById(R.id.name)
        /**
         * Holds the restaurant label, even though its view id is varient.
         */
        val restaurent: TextView = itemView!!.findViewById(R.id.varient)
        val price: TextView = itemView!!.findViewById(R.id.price)
        val desc: TextView = itemView!!.findViewById(R.id.desc)
        /**
         * Both binding paths put the item name into this view.
         */
        val discount: TextView = itemView!!.findViewById(R.id.discount)
        val imgItem: ImageView = itemView!!.findViewById(R.id.imgItem)
        val rootView: LinearLayout = itemView!!.findViewById(R.id.rootView)

        /**
         * A null item still binds: the text fields receive null or the string "null", and the
         * quantity lookup is given the key "null" for each part.
         */
        fun bind(hm: FoodItemData?, ctx: Context) {
            name.text = hm?.name
            desc.text = hm?.short_desc
            restaurent.text = ctx.resources.getString(R.string.resturent)+" : "+hm?.restaurant_name
            price.text = ctx.resources.getString(R.string.currency)+" "+hm?.price
            discount.text = hm?.name
            desc.visibility = View.VISIBLE
            // Builds the image URL by appending img_preview to Constant.mainBase_URL. The logo
            // drawable is shown while the image loads and if loading fails.
            Glide.with(ctx).load(Uri.parse(Constant.mainBase_URL + hm?.img_preview))
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo).into(imgItem)
            var dbHelper = CartDBHelper(ctx)
            var qty=dbHelper.getQty(hm?.id.toString(), hm?.area_id.toString(), hm?.foodcategory_id.toString())
            dbHelper.close()
            // qty arrives as a string and is parsed here. For example, "3" shows the stepper with
            // 3, while "0" hides the stepper and shows the add button.
            if (qty.toInt()>0){
                qtyview.visibility = View.VISIBLE
                addcart.visibility = View.GONE
                qutity.text = qty
            }else{
                qtyview.visibility = View.GONE
                addcart.visibility = View.VISIBLE
            }




        }

    }

    /**
     * Each click lambda captures this bind's position and holder, and reads list and context again
     * when it fires.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.name.text = list?.get(position)?.name
        holder.desc.text = list?.get(position)?.short_desc
        holder.restaurent.text = context!!.resources.getString(R.string.resturent)+" : "+list?.get(position)?.restaurant_name
        holder.price.text = context!!.resources.getString(R.string.currency)+" "+list?.get(position)?.price
        holder.discount.text = list?.get(position)?.name

        Glide.with(context!!).load(Uri.parse(Constant.mainBase_URL + list?.get(position)?.img_preview))
            .placeholder(R.drawable.logo)
            .error(R.drawable.logo).into(holder.imgItem)

        holder.desc.visibility = View.VISIBLE

        // Opens a helper only for this read and closes it after the visibility decision.
        var dbHelper = CartDBHelper(context!!)

        var qty=dbHelper.getQty(list?.get(position)?.id.toString(), list?.get(position)?.area_id.toString(), list?.get(position)?.foodcategory_id.toString())
        if (qty.toInt()>0){
            holder.qtyview.visibility = View.VISIBLE
            holder.addcart.visibility = View.GONE
            holder.qutity.text = qty
        }else{
            holder.qtyview.visibility = View.GONE
            holder.addcart.visibility = View.VISIBLE
        }
        dbHelper.close()
        // Inserts the item's id, area, category, image path, name, price and restaurant. This
        // handler does not swap addcart for qtyview; the row changes only when it is bound again.
        holder.addcart.setOnClickListener {
            try {
                val dbHelper = CartDBHelper(context!!)
                if(dbHelper.insert(list?.get(position)?.id.toString(),list?.get(position)?.area_id.toString(), list?.get(position)?.foodcategory_id.toString(),list?.get(position)?.img_preview.toString(), list?.get(position)?.name.toString(), list?.get(position)?.price.toString(), list?.get(position)?.restaurant_name.toString())){
                    Util().showToast(context!!,  "Item added to cart")
                }else{
                    Util().showToast(context!!,  "Failed to add item")
                }
                dbHelper.close()
                // If there is no item at position, the !! throws, and the catch below only prints
                // the stack trace.
                onClickListener.onClick(list?.get(position)!!)

            }catch (e:Exception){
                e.printStackTrace()
            }

        }

        // Increments with the "P" mode and shows the re-read database value rather than adding 1
        // locally. It does not notify onClickListener.
        holder.plus.setOnClickListener {
            try {
                val dbHelper = CartDBHelper(context!!)
                if( dbHelper.updateQty(list?.get(position)?.id.toString(),list?.get(position)?.area_id.toString(), list?.get(position)?.foodcategory_id.toString(), "P")>0){
                    Util().showToast(context!!,  "Item added to cart")
                }else{
                    Util().showToast(context!!,  "Failed to add item")
                }
                var qty=dbHelper.getQty(list?.get(position)?.id.toString(), list?.get(position)?.area_id.toString(), list?.get(position)?.foodcategory_id.toString())
                dbHelper.close()
                holder.qutity.text = qty

            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        holder.minus.setOnClickListener {
            try {
                // The current count comes from the displayed text, not the database, so a
                // non-numeric label throws into the catch.
                var mycount = holder.qutity.text.toString().toInt()
                // For example, a label of 3 decrements via "M" and then shows the stored value. A
                // label of 1 deletes the row, and the label stays 1 until the row is bound again.
                if (mycount>1){
                    val dbHelper = CartDBHelper(context!!)

                    if(dbHelper.updateQty(list?.get(position)?.id.toString(),list?.get(position)?.area_id.toString(), list?.get(position)?.foodcategory_id.toString(), "M")>0){
                        Util().showToast(context!!,  "Cart Updated")
                    }else{
                        Util().showToast(context!!,  "Failed to update item")
                    }
                    var qty=dbHelper.getQty(list?.get(position)?.id.toString(), list?.get(position)?.area_id.toString(), list?.get(position)?.foodcategory_id.toString())
                    dbHelper.close()

                    holder.qutity.text = qty
                }else if (holder.qutity.text.toString().toInt()==1){
                    val dbHelper = CartDBHelper(context!!)

                    if(dbHelper.deleteCart(list?.get(position)?.id.toString(),list?.get(position)?.area_id.toString(), list?.get(position)?.foodcategory_id.toString())>0){
                        Util().showToast(context!!,  "Cart Updated")
                    }else{
                        Util().showToast(context!!,  "Failed to update item")
                    }
                    dbHelper.close()
                }
                // Runs after either branch, and also when the count is below 1 and neither branch
                // acted.
                onClickListener.onClick(list?.get(position)!!)


            }catch (e:Exception){
                e.printStackTrace()
            }

        }
        // Repeats the text, image and quantity work done above, so the values written by bind are
        // the ones left on screen.
        holder.bind(list?.get(position),context!!)



    }
    /**
     * Wraps a lambda so callers can pass a plain function; onClick simply invokes it with the
     * item.
     */
    class OnClickListener(val clickListener: (hm: FoodItemData) -> Unit) {
        fun onClick(hm: FoodItemData) = clickListener(hm)
    }

}

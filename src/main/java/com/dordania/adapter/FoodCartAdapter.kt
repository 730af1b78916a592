/*
 * Shows cart food items in a RecyclerView and lets the user change each item's quantity from its
 * row. Each row shows the name, a restaurant label, the price, an image loaded with Glide, and a
 * quantity read from CartDBHelper using the item's id, areaid and catid. The plus and minus
 * buttons write the change to the cart database, show a toast, display the stored quantity again
 * and then pass the item to the OnClickListener. Each database access opens its own CartDBHelper
 * and closes it once done.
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
import com.dordania.models.FoodCartModel
import com.dordania.utility.Util

/**
 * Context and list are nullable vars but are set from the constructor arguments in init, so the
 * later `!!` dereferences succeed unless something assigns null to them.
 */
class FoodCartAdapter(
    ctx: Context,
    triptypelist: List<FoodCartModel>,
    private val onClickListener: OnClickListener
) :
    RecyclerView.Adapter<FoodCartAdapter.ViewHolder>() {
    var context: Context?
    var list: List<FoodCartModel>?

    init {


        context = ctx


        list = triptypelist
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.food_item_list, null)

        return ViewHolder(view)
    }

    /**
     * Wraps a lambda that is run with the row's model after each plus or minus press, so the owner
     * can react to the changed cart.
     */
    class OnClickListener(val clickListener: (hm: FoodCartModel) -> Unit) {
        fun onClick(hm: FoodCartModel) = clickListener(hm)
    }

    override fun getItemCount(): Int {
        // Throws if list has been set to null.
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.name.text = list?.get(position)?.name
        // Kotlin turns a null operand into the text "null", so a missing rest shows as, for
        // example, "Restaurant : null".
        holder.restaurent.text = context!!.resources.getString(R.string.resturent) + " : " + list?.get(position)?.rest
        holder.price.text = context!!.resources.getString(R.string.currency) + " " + list?.get(position)?.price
        holder.discount.text = list?.get(position)?.name
        val manager = Glide.with(context!!)
        // The base URL and the image path are joined with no separator added, so the image value
        // must fit directly onto the end of mainBase_URL.
        val uri = Constant.mainBase_URL + list?.get(position)?.image
        manager.load(Uri.parse(uri))
            .placeholder(R.drawable.logo)
            .error(R.drawable.logo)
            .into(holder.imgItem)

        // The three keys are passed as strings, and a null id gives the string "null".
        val cartDbHelper = CartDBHelper(context!!)
        val qty = cartDbHelper.getQty(
            list?.get(position)?.id.toString(),
            list?.get(position)?.areaid.toString(),
            list?.get(position)?.catid.toString()
        )
        // The quantity controls are shown and the add-to-cart layout is hidden whatever value
        // getQty returns.
        holder.qtyview.visibility = View.VISIBLE
        holder.addcart.visibility = View.GONE

        holder.qutity.text = qty

        cartDbHelper.close()




        // The handler uses the position captured when the row was bound. A "P" update counts as
        // successful when updateQty returns more than 0.
        holder.plus.setOnClickListener {

            // Any exception, such as a null context or a database error, is printed and swallowed,
            // so the press has no visible effect.
            try {
                val cartDbHelper1 = CartDBHelper(context!!)
                if (cartDbHelper1.updateQty(
                        list?.get(position)?.id.toString(),
                        list?.get(position)?.areaid.toString(),
                        list?.get(position)?.catid.toString(),
                        "P"
                    ) > 0
                )
                    Util().showToast(context!!,"Item added to cart")
                else Util().showToast(context!!,"Failed to add item")

                // Reads the stored quantity again instead of adding one to the displayed text, so
                // the row matches the database.
                val qty1 = cartDbHelper1.getQty(
                    list?.get(position)?.id.toString(),
                    list?.get(position)?.areaid.toString(),
                    list?.get(position)?.catid.toString()
                )
                cartDbHelper1.close()
                holder.qutity.text = qty1
                onClickListener.onClick(list?.get(position)!!)

            } catch (e: Exception) {
                e.printStackTrace()

            }

        }


        holder.minus.setOnClickListener {

            try {
                // The branch is chosen from the displayed text, not from the database. For
                // example, "3" takes the "M" path and then shows the re-read value, such as "2".
                // Text that is not a number makes toInt throw, and the catch below handles it.
                if (holder.qutity.text.toString().toInt() > 1) {
                    val cartDbHelper1 = CartDBHelper(context!!)
                    if (cartDbHelper1.updateQty(
                            list?.get(position)?.id.toString(),
                            list?.get(position)?.areaid.toString(),
                            list?.get(position)?.catid.toString(),
                            "M"
                        ) > 0
                    )
                        Util().showToast(context!!,"Cart Updated")
                    else Util().showToast(context!!,"Failed to update item")

                    val qty1 = cartDbHelper1.getQty(
                        list?.get(position)?.id.toString(),
                        list?.get(position)?.areaid.toString(),
                        list?.get(position)?.catid.toString()
                    )
                    cartDbHelper1.close()
                    holder.qutity.text = qty1
                } else if (holder.qutity.text.toString().toInt() == 1) {
                    // Decreasing from a quantity of one removes the item from the cart
                    val cartDbHelper1 = CartDBHelper(context!!)

                    if (cartDbHelper1.deleteCart(
                            list?.get(position)?.id.toString(),
                            list?.get(position)?.areaid.toString(),
                            list?.get(position)?.catid.toString()
                        ) > 0
                    )
                        Util().showToast(context!!, "Cart Updated")
                    else Util().showToast(context!!, "Failed to update item")

                    cartDbHelper1.close()
                }


                // The listener runs after both branches, and also when the displayed quantity is
                // below 1 and neither branch runs.
                onClickListener.onClick(list?.get(position)!!)


            } catch (e: Exception) {
                e.printStackTrace()

            }


        }

        // bind sets the same labels, image and quantity again from the same model.
        holder.bind(list?.get(position), context!!)


    }


    /**
     * Looks up each child view once per inflated row and keeps the result, so binding does not
     * search the layout again.
     */
    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val name: TextView = itemView.findViewById(R.id.name)
        val restaurent: TextView = itemView.findViewById(R.id.varient)
        val price: TextView = itemView.findViewById(R.id.price)
        val discount: TextView = itemView.findViewById(R.id.discount)
        val qutity: TextView = itemView.findViewById(R.id.qty)
        val addcart: LinearLayout = itemView.findViewById(R.id.addcart)
        val qtyview: LinearLayout = itemView.findViewById(R.id.qtyview)
        val minus: ImageView = itemView.findViewById(R.id.minus)
        val plus: ImageView = itemView.findViewById(R.id.plus)
        val imgItem: ImageView = itemView.findViewById(R.id.imgItem)
        val rootView: LinearLayout = itemView.findViewById(R.id.rootView)

        /**
         * Opens and closes its own CartDBHelper. A null model makes every label show "null" and
         * queries the cart with "null" keys.
         */
        fun bind(hm: FoodCartModel?, ctx: Context) {

            name.text = hm?.name
            restaurent.text = ctx.resources.getString(R.string.resturent) + " : " + hm?.rest
            price.text = ctx.resources.getString(R.string.currency) + " " + hm?.price
            discount.text = hm?.name
            val manager = Glide.with(ctx)
            val uri = Constant.mainBase_URL + hm?.image
            manager.load(Uri.parse(uri))
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo)
                .into(imgItem)

            val cartDbHelper = CartDBHelper(ctx)
            val qty = cartDbHelper.getQty(
                hm?.id.toString(),
                hm?.areaid.toString(),
                hm?.catid.toString()
            )
            qtyview.visibility = View.VISIBLE
            addcart.visibility = View.GONE

            qutity.text = qty
            cartDbHelper.close()


        }
    }
}

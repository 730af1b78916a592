/*
 * Feeds place suggestions to an autocomplete dropdown. The Filter runs each typed constraint
 * through getAutocomplete on the PlacesClient and turns every prediction into a PlaceDataModel
 * holding the place id and plain full text. publishResults then swaps that list into resultList.
 * getCount, getItem and getView all read resultList instead of ArrayAdapter's own storage.
 * publishResults casts mContext to Activity, so the adapter must be built with an Activity
 * context.
 */
package com.dordania.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.PlacesClient
import com.dordania.R
import com.dordania.utility.PlaceDataModel
import com.dordania.utility.getAutocomplete

class PlaceArrayAdapter(
    context: Context,
    val resource:Int,
    val mPlacesClient: PlacesClient
) : ArrayAdapter<PlaceDataModel>(context,resource), Filterable {

    /**
     * Only the overrides below read this list; ArrayAdapter's own item list is not filled by this
     * class.
     */
    private var resultList: ArrayList<PlaceDataModel> = ArrayList()
    private var mContext:Context?=context

    /**
     * resultList has a non-null type, so the check only tests for emptiness; an empty list gives 0
     * rows.
     */
    override fun getCount(): Int {
        if (!resultList.isNullOrEmpty()) {
            return resultList.size
        } else {
            return 0
        }
    }

    /**
     * Returns null when the list is empty. A position past the end of a non-empty list throws
     * IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): PlaceDataModel? {
        return if (!resultList.isNullOrEmpty()) resultList[position] else null
    }

    /**
     * A new row is inflated with its parent but not attached, and its ViewHolder is kept in the
     * tag. A recycled row reads the holder back from the tag, so every row this adapter hands out
     * must come from this method, or the cast fails.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        var localConvertView: View? = convertView
        if (localConvertView == null) {
            holder = ViewHolder()
            localConvertView = LayoutInflater.from(context).inflate(
                resource,
                parent, false
            )
            holder.description = localConvertView.findViewById<View>(R.id.searchFullText) as TextView
            localConvertView.tag = holder
        } else {
            holder = localConvertView.tag as ViewHolder
        }

        // Binding runs on both paths, so a recycled row gets the text of the current position.
        bindView(holder, resultList, position)

        return localConvertView
    }

    private fun bindView(viewHolder: ViewHolder, place: ArrayList<PlaceDataModel>?, position: Int) {

        // With an empty list nothing is written, so a recycled row keeps its old text.
        if (!place.isNullOrEmpty()) {
            viewHolder.description?.text=place[position].fullText
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Filter calls this off the main thread. A null constraint leaves resultList untouched
             * and returns an empty result. Otherwise a new list is filled with one entry per
             * prediction, holding the place id and the full text, and publishResults swaps it into
             * resultList on the main thread. toString() drops the
             * bold span, so only plain text is stored.
             */
            protected override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results: FilterResults = FilterResults()
                if (constraint != null) {
                    val newList: ArrayList<PlaceDataModel> = ArrayList()
                    val predictions: List<AutocompletePrediction>? =
                        mPlacesClient.getAutocomplete(constraint.toString())
                    if (predictions != null) {
                        for (prediction:AutocompletePrediction in predictions){
                            newList.add(
                                PlaceDataModel(
                                    prediction.placeId,
                                    prediction.getFullText(StyleSpan(Typeface.BOLD)).toString()
                                )
                            )
                        }
                    }

                    // values points at the new list, and count matches its size at this point.
                    results.values = newList
                    results.count = newList.size
                }
                return results
            }

            protected override fun publishResults(
                constraint: CharSequence?,
                results: FilterResults?
            ) {
                // A null constraint leaves values null, so the previous suggestions stay in
                // resultList. A query with no predictions still yields a non-null empty list,
                // which empties resultList.
                if (results?.values != null) {
                    @Suppress("UNCHECKED_CAST")
                    resultList = results.values as ArrayList<PlaceDataModel>
                }
                // For example, three predictions give count 3, and the change notice is posted on
                // the UI thread. Zero predictions, or a null constraint, give count 0, and the
                // adapter is marked invalid instead.
                if (results != null && results.count > 0) {
                    (mContext as Activity).runOnUiThread(java.lang.Runnable {
                        notifyDataSetChanged()

                    })

                } else {
                    notifyDataSetInvalidated()
                }
            }
        }
    }

    /**
     * Caches the row's text view so getView avoids repeated findViewById lookups.
     */
    class ViewHolder {
        var description: TextView? = null

    }

}

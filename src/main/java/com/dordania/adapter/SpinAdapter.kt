/*
 * BaseAdapter for a spinner whose entries are string maps. getView shows the value under
 * "operatorname" as text and loads the value under "operator_image", parsed as a Uri, through
 * MyGlide into the logo view.
 */
package com.dordania.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.dordania.R
import com.dordania.helperclass.MyGlide

class SpinAdapter (private val context: Context, private val items:List<HashMap<String,String>>): BaseAdapter() {

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        // The item id is simply the position, so ids are not stable if the list changes.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A new view is inflated on every call and convertView is not reused.
        val view : View = LayoutInflater.from(context).inflate(R.layout.operator_view_spinner,parent,false)
        // The cast cannot fail, because items only holds HashMap<String, String> values.
        val map : HashMap<String, String> = getItem(position) as HashMap<String, String>
        val operatorImage = view.findViewById<ImageView>(R.id.logo)
        val operatorName = view.findViewById<TextView>(R.id.title)
        MyGlide.with(context,Uri.parse(map["operator_image"]),operatorImage)
        // A map without "operatorname" yields null, which leaves the title blank.
        operatorName.text = map["operatorname"]
        return view
    }
}

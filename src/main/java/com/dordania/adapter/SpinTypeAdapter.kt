/*
 * BaseAdapter for a text-only spinner whose entries are string maps. getView inflates view_spinner
 * and shows the value stored under "name" for the requested position.
 */
package com.dordania.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.dordania.R

class SpinTypeAdapter (private val context: Context, private val items:List<HashMap<String,String>>): BaseAdapter() {

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        // The item id is the position itself.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Each call inflates a fresh view, whether or not convertView is supplied.
        val view : View = LayoutInflater.from(context).inflate(R.layout.view_spinner,parent,false)
        val map : HashMap<String, String> = getItem(position) as HashMap<String, String>
        val operatorName = view.findViewById<TextView>(R.id.title)
        // A map without a "name" key gives null, which shows as an empty title.
        operatorName.text = map["name"]
        return view
    }
}

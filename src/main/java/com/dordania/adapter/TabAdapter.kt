/*
 * Supplies a fixed number of pager tabs whose fragments depend on a one-letter type code passed in
 * at construction. getItem maps each position to a fragment, getCount reports totalTabs, and the
 * constructor's tag and name reach only the service fragments.
 */
package com.dordania.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dordania.activity.FlightResponseFragment
import com.dordania.activity.RailResponseFragment
import com.dordania.activity.RaiseComplaintRequestFragment
import com.dordania.activity.RaiseComplaintResponseFragment
import com.dordania.activity.ServiceRequestFragment
import com.dordania.activity.ServiceResponseFragment

class TabAdapter(
    private val myContext: Context,
    fm: FragmentManager,
    internal var totalTabs: Int,
    tag: String,
    name: String,
    type: String,
) :
    FragmentPagerAdapter(fm) {
    var data: Fragment? = null
    private val tag: String
    private val name: String
    private val type: String
    /**
     * Type "S" gives service request then service response fragments built with tag and name, "T"
     * gives rail then flight fragments, and any other type gives complaint request then complaint
     * response fragments; the match is exact and case-sensitive.
     */
    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> if (type == "S") {
                return ServiceRequestFragment(tag, name)
            } else if (type == "T") {
                return RailResponseFragment()
            } else {
                return RaiseComplaintRequestFragment()
            }
            1 -> if (type == "S") {
                return ServiceResponseFragment(tag, name)
            } else if (type == "T") {
                return FlightResponseFragment()
            } else {
                return RaiseComplaintResponseFragment()
            }
        }

        // Positions past 1 reach this point and get the same fragment as position 0, so a
        // totalTabs of 3 shows the first tab's fragment twice.
        if (type == "S") {
            return ServiceRequestFragment(tag, name)
        } else if (type == "T") {
            return RailResponseFragment()
        } else {
            return RaiseComplaintRequestFragment()
        }
    }

    override fun getCount(): Int {
        return totalTabs
    }

    init {
        this.tag = tag
        this.name = name
        this.type = type
    }
}

/*
 * Lists rail travel reports in the shared report-list layout, loading them each time the view is
 * created. onCreateView computes a 60-day range, writes it into the fromDt and toDt fields, then
 * calls getList. The request itself carries only the token and the "Rail" category. The success
 * callback fills alist with the non-null rows and either binds them to TravelReportAdapter or
 * shows the no-record layout. Each callback checks isAdded first, so a reply that arrives after
 * the fragment is detached changes nothing.
 */
package com.dordania.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.dordania.R
import com.dordania.adapter.TravelReportAdapter
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityReportListBinding
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.Travel.TravelReportData
import com.dordania.models.Travel.TravelReportResponse
import com.dordania.utility.Util
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RailResponseFragment : Fragment() {

    /**
     * Holds the view binding while the view exists; binding returns this same nullable value.
     */
    private var _binding: ActivityReportListBinding? = null
    private var fromdt = ""
    private var todt = ""
    private var alist = java.util.ArrayList<TravelReportData>()
    private val binding get() = _binding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ActivityReportListBinding.inflate(inflater, container, false)
        val root: View = binding!!.root
        val c = Calendar.getInstance()
        // Dates use yyyy-MM-dd with the device's default locale. fromdt is 60 days before now and
        // todt is now.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val sdf1 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        fromdt = sdf1.format(getDaysAgo(60))
        todt = sdf.format(Date(c.timeInMillis))
        // Editable.Factory wraps the strings so they can be set as the fields' text.
        binding!!.fromDt.text = Editable.Factory.getInstance().newEditable(fromdt)
        binding!!.toDt.text = Editable.Factory.getInstance().newEditable(todt)
        // Called on each onCreateView, so recreating the view reloads the list.
        getList()
        return root
    }

    /**
     * Same calculation as in PathTestReport: the current time moved back daysAgo days, returned
     * from inside apply.
     */
    fun getDaysAgo(daysAgo: Int): Date {
        Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, -daysAgo)
            return time
        }
    }

    private fun getList() {
        try {
            UtilMethods.getTicketReport(
                requireActivity(),
                Util().getToken(requireActivity()),
                "Rail",
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        // The reply can arrive after the fragment is detached or its view is
                        // destroyed. Returning here keeps requireActivity from throwing and keeps
                        // the code off a missing binding.
                        if (!isAdded || view == null) return
                        when (code) {
                            200 -> {
                                val classesResponse = Gson().fromJson(message, TravelReportResponse::class.java)
                                if (classesResponse.success) {
                                    // alist is cleared before refilling, so a second load replaces
                                    // earlier rows; null entries are skipped.
                                    if (alist.isNotEmpty())
                                        alist.clear()

                                    for (i in 0 until classesResponse.data.size) {
                                        val list = classesResponse.data.get(i)
                                        if (list != null) {
                                            alist.add(list)
                                        }
                                    }
                                    if (alist.size > 0) {

                                        binding!!.noRecordLayout.visibility = View.GONE
                                        binding!!.container.visibility = View.VISIBLE
                                        val layoutManager =
                                            GridLayoutManager(requireActivity(), 1)
                                        binding!!.list.layoutManager = layoutManager
                                        // Item clicks have no action here
                                        binding!!.list.adapter = TravelReportAdapter(requireActivity(),alist, TravelReportAdapter.OnClickListener {
                                                map ->
                                        })
                                    } else {
                                        binding!!.noRecordLayout.visibility = View.VISIBLE
                                        binding!!.container.visibility = View.GONE
                                    }
                                }else{
                                    // A reply with success false shows the no-record layout and
                                    // the server's message.
                                    binding!!.noRecordLayout.visibility = View.VISIBLE
                                    binding!!.container.visibility = View.GONE
                                    Util().showToast(
                                        requireActivity(),
                                        classesResponse.message
                                    )
                                }
                            }
                            // 401 and every other non-200 code clear stored preferences, start
                            // Login as a new cleared task and finish the host activity.
                            401 -> {
                                Util().removePref(requireActivity())
                                val intent = Intent(requireActivity(), Login::class.java)
                                intent.flags =Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                requireActivity().finish()
                            }
                            else -> {
                                Util().removePref(requireActivity())
                                val intent = Intent(requireActivity(), Login::class.java)
                                intent.flags =Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                requireActivity().finish()
                            }
                        }
                    }

                    override fun fail(from: String) {
                        // Failures only show the message; the views keep whatever they showed
                        // before.
                        if (!isAdded) return
                        Util().showToast(
                            requireActivity(),
                            from
                        )
                    }

                    override fun error(code: Int) {
                        // Every error code gets the same request_failed message; none of them
                        // leads to Login here.
                        if (isAdded) Util().showToast(requireActivity(), resources.getString(R.string.request_failed))
                    }

                })
        } catch (ex: Exception) {
            // Exceptions raised while starting the request are printed, and the layout stays as
            // inflated.
            ex.printStackTrace()
        }
    }
}

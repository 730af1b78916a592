/*
 * Builds a report screen for the "Flight" type. When its view is created, it fills the from and to
 * fields with dates and asks UtilMethods.getTicketReport for the list, passing the token from
 * Util().getToken. The callback parses the JSON reply with Gson, copies the non-null entries into
 * alist and binds them to a one-column grid through TravelReportAdapter, or shows the no-record
 * layout. Any non-200 code calls Util().removePref and restarts at Login, while fail and error
 * only show a toast.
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

class FlightResponseFragment : Fragment() {

    private var _binding: ActivityReportListBinding? = null

    private val binding get() = _binding!!

    private var fromdt = ""
    private var todt = ""
    /**
     * Reused across requests: each successful reply clears it before refilling, so the adapter
     * only sees the latest entries.
     */
    private val alist = ArrayList<TravelReportData>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ActivityReportListBinding.inflate(inflater, container, false)
        val root: View = binding.root

        val calendar = Calendar.getInstance()
        val datecon = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Both dates use the yyyy-MM-dd pattern in the default locale; the from date is 60 days
        // before now and the to date is now.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(getDaysAgo(60))
        fromdt = date
        todt = datecon.format(Date(calendar.timeInMillis))
        // The strings are only shown in the two fields; the request below is given the token and
        // the "Flight" type but not these dates.
        binding.fromDt.text = Editable.Factory.getInstance().newEditable(fromdt)
        binding.toDt.text = Editable.Factory.getInstance().newEditable(todt)
        getList()

        return root
    }

    /**
     * Moves a fresh Calendar back by daysAgo days, and Calendar.add carries into month and year:
     * on day 20 of a year, 60 days back lands on day 325 of a 365-day previous year, or day 326 of
     * a leap year.
     */
    fun getDaysAgo(daysAgo: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo)
        return calendar.time
    }

    private fun getList() {

        try {
            UtilMethods.getTicketReport(
                requireActivity(),
                Util().getToken(requireActivity()),
                "Flight",
                object : MCallBackResponse {

                    override fun success(from: String, message: String, code: Int) {
                        // The reply may arrive after the fragment is detached or its view is gone,
                        // when requireActivity and the binding getter would throw, so the callback
                        // returns early.
                        if (!isAdded || _binding == null) return

                        when (code) {

                            200 -> {
                                val response = Gson().fromJson(message, TravelReportResponse::class.java)
                                if (response.success) {

                                    // Clearing first keeps a repeated request from appending onto
                                    // the previous list; null entries in response.data are
                                    // skipped.
                                    if (alist != null && alist.isNotEmpty()) alist.clear()
                                    for (i in 0 until response.data.size) {
                                        val user = response.data[i]
                                        if (user != null) alist.add(user)
                                    }

                                    binding.noRecordLayout.visibility = View.GONE
                                    binding.container.visibility = View.VISIBLE
                                    // With three non-null entries the grid shows three rows; if
                                    // data was empty or every entry was null, the no-record layout
                                    // replaces the container.
                                    if (alist.size > 0) {
                                        binding.noRecordLayout.visibility = View.GONE
                                        binding.container.visibility = View.VISIBLE

                                        val layoutManager =
                                            GridLayoutManager(requireActivity(), 1)
                                        binding.list.layoutManager = layoutManager
                                        binding.list.adapter = TravelReportAdapter(
                                            requireActivity(),
                                            alist,
                                            TravelReportAdapter.OnClickListener {

                                            }
                                        )

                                    } else {
                                        binding.noRecordLayout.visibility = View.VISIBLE
                                        binding.container.visibility = View.GONE
                                    }

                                } else {
                                    // A reply whose success flag is false is shown as no data, and
                                    // its message appears as a toast.
                                    binding.noRecordLayout.visibility = View.VISIBLE
                                    binding.container.visibility = View.GONE
                                    Util().showToast(requireActivity(), response.message)
                                }
                            }

                            // NEW_TASK with CLEAR_TASK drops the whole task before Login starts,
                            // and finish closes the host activity too; the else branch does the
                            // same for every other code.
                            401 -> {
                                Util().removePref(requireActivity())
                                val intent = Intent(requireActivity(), Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                requireActivity().finish()
                            }

                            else -> {
                                Util().removePref(requireActivity())
                                val intent = Intent(requireActivity(), Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                requireActivity().finish()
                            }

                        }

                    }

                    // fail touches no views, so it checks only isAdded before showing the string
                    // it receives.
                    override fun fail(from: String) {
                        if (!isAdded) return

                        Util().showToast(requireActivity(), from)

                    }

                    override fun error(code: Int) {
                        if (isAdded) Util().showToast(requireActivity(), resources.getString(R.string.request_failed))
                    }

                }
            )
        } catch (e: Exception) {
            // Exceptions thrown while the request is being started are printed and otherwise
            // dropped, leaving the screen as it was.
            e.printStackTrace()
        }

    }

}

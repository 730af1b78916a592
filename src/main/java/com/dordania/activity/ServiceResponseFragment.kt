/*
 * Fetches the service report list for this fragment's tag through UtilMethods.getServicesReport
 * and shows it in a one-column RecyclerView inside a swipe-to-refresh container. A fetch runs each
 * time the view is created and on each pull to refresh, and both go through getList, which refills
 * the shared alist from the parsed ServiceReportResponse. _binding is nulled in onDestroyView, so
 * the 200 path checks it before touching views, because the reply can arrive after the view is
 * gone. A 401 or any other non-200 code clears preferences and restarts at Login.
 */
package com.dordania.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.dordania.R
import com.dordania.adapter.ServiceReportAdapter
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityServicesReportBinding
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.Services.ServiceReportData
import com.dordania.models.Services.ServiceReportResponse
import com.dordania.utility.Util

class ServiceResponseFragment() : Fragment() {
    // tag and name live in the arguments, which the framework hands to the fragment it makes again.
    constructor(tag: String, name: String) : this() { arguments = bundleOf("tag" to tag, "name" to name) }
    @get:JvmName("serviceTag") // getTag() is Fragment's own
    private val tag get() = requireArguments().getString("tag")!!
    private val name get() = requireArguments().getString("name")!!
    /**
     * Reused across fetches: each successful reply clears it and refills it, and this same list is
     * handed to the adapter.
     */
    private var alist: ArrayList<ServiceReportData> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = ActivityServicesReportBinding.inflate(inflater, container, false)
        val view = binding.root
        binding.container.setOnRefreshListener {
            // The spinner is stopped at once, not when the reply arrives.
            binding.container.setRefreshing(false)
            getList()
        }
        getList()

        return view
    }

    private fun getList() {
        try {
            UtilMethods.getServicesReport(requireActivity(), Util().getToken(requireActivity()),
                tag, object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        when (code) {
                            200 -> {
                                if (_binding == null) return
                                val loginResponse = Gson().fromJson<ServiceReportResponse>(message, ServiceReportResponse::class.java)
                                if (loginResponse.success) {
                                    if (alist.isNotEmpty()) {
                                        alist.clear()
                                    }
                                    // Null entries in data are skipped, so a reply of [a, null, b]
                                    // leaves alist as [a, b].
                                    for (j in 0 until loginResponse.data.size) {
                                        loginResponse.data.get(j)?.let { alist.add(it) }

                                    }
                                    // Any reply with success true hides the no-record layout, even
                                    // one whose data list is empty.
                                    binding.noRecordLayout.visibility = View.GONE
                                    binding.container.visibility = View.VISIBLE

                                    // A non-empty list gets a new adapter and a single-column
                                    // GridLayoutManager each time, with an item click listener
                                    // that does nothing. An empty list keeps whatever adapter is
                                    // already set and only notifies it, if there is one.
                                    if (alist.size > 0) {
                                        val reportAdapter = requireActivity().let { ServiceReportAdapter(it, alist, ServiceReportAdapter.OnClickListener {
                                        })}
                                        val gridLayoutManager: RecyclerView.LayoutManager = GridLayoutManager(requireActivity(), 1)
                                        binding.list.setVisibility(View.VISIBLE)
                                        binding.list.layoutManager = gridLayoutManager
                                        binding.list.adapter = reportAdapter
                                    } else {
                                        binding.list.adapter?.notifyDataSetChanged()
                                    }
                                } else {
                                    // A reply with success false swaps the swipe container for the
                                    // no-record layout and toasts the server's message.
                                    binding.noRecordLayout.visibility = View.VISIBLE
                                    binding.container.visibility = View.GONE
                                    Util().showToast(requireActivity(), loginResponse.message)
                                }
                            }
                            401 -> {
                                Util().removePref(requireActivity())
                                val intent = Intent(requireActivity(), Login::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                requireActivity().finish()
                            }
                            else -> {
                                Util().removePref(requireActivity())
                                val intent = Intent(requireActivity(), Login::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                requireActivity().finish()
                            }
                        }
                    }

                    override fun fail(from: String) {
                        Util().showToast(requireActivity(), from)
                    }

                    // Error codes only produce a generic toast here, with no logout, and only
                    // while the fragment is attached.
                    override fun error(code: Int) {
                        if (isAdded) Util().showToast(requireActivity(), resources.getString(R.string.request_failed))
                    }

                })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Valid only between onCreateView and onDestroyView; binding throws NullPointerException
     * outside that span.
     */
    private var _binding: ActivityServicesReportBinding? = null
    private val binding get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

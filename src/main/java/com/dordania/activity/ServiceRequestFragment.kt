/*
 * Shows a service request form and, when the update button is tapped, checks it field by field and
 * sends it through UtilMethods.postServiceForm with the stored token and this fragment's tag. The
 * reply comes back through one of three MCallBackResponse methods. A successful 200 reply restarts
 * the app at Home, and auth or server failures clear preferences and restart at Login. Each
 * callback first checks isAdded, because the reply can arrive after the fragment has left its
 * activity, when requireActivity would throw.
 */
package com.dordania.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.dordania.R
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityOtherServiceFormBinding
import com.dordania.helperclass.ActivityExtensions.Companion.isValidMobile
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.Register.RegisterResponse
import com.dordania.utility.Util

/**
 * The framework uses the no-argument constructor when it recreates the fragment, so code that
 * creates it directly should use the two-string one, or reading tag or name throws.
 */
class ServiceRequestFragment() : Fragment(), View.OnClickListener {
    // tag and name live in the arguments, which the framework hands to the fragment it makes again.
    constructor(tag: String, name: String) : this() { arguments = bundleOf("tag" to tag, "name" to name) }
    @get:JvmName("serviceTag") // getTag() is Fragment's own
    private val tag get() = requireArguments().getString("tag")!!
    private val name get() = requireArguments().getString("name")!!
    /**
     * Set in onCreateView, and binding throws NullPointerException if it is read before then.
     */
    private var _binding: ActivityOtherServiceFormBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ActivityOtherServiceFormBinding.inflate(inflater, container, false)
        val view = binding.root

        binding.update.setOnClickListener(this)

        return view
    }

    override fun onClick(p0: View?) {
        validateForm()
    }

    /**
     * Checks name, mobile, mail and message in that order and stops at the first that fails,
     * focusing it and setting its error text, so one tap marks at most one field; for example, an
     * empty name with a bad mobile marks only name. Any exception is printed and swallowed, so the
     * tap then shows nothing.
     */
    private fun validateForm() {
        try {
            if (binding.name.text.toString().isEmpty()) {
                binding.name.requestFocus()
                binding.name.error = resources.getString(R.string.name_error)
                return
            }

            if (!binding.mobile.text.toString().isValidMobile()) {
                binding.mobile.requestFocus()
                binding.mobile.error = resources.getString(R.string.mobilenumber_error)
                return
            }

            if (binding.mail.text.toString().isEmpty()) {
                binding.mail.requestFocus()
                binding.mail.error = resources.getString(R.string.email_error)
                return
            }

            if (binding.message.text.toString().isEmpty()) {
                binding.message.requestFocus()
                binding.message.error = resources.getString(R.string.message_error)
                return
            }
            // The request is posted only when Util().internet_check returns true; otherwise a
            // toast asks the user to check the connection.
            if (Util().internet_check(requireActivity()))
                postData()
            else
                Util().showToast(requireActivity(), resources.getString(R.string.check_internet))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun postData() {
        try {

            // Sends the trimmed field values with the stored token and the tag from the arguments.
            UtilMethods.postServiceForm(requireActivity(),Util().getToken(requireActivity()),
                binding.name.text.toString().trim(),binding.mobile.text.toString().trim(),binding.mail.text.toString().trim(),
                binding.message.text.toString().trim(),tag,object :MCallBackResponse{
                    override fun success(from: String, message: String, code: Int) {
                        if (!isAdded) return
                        // Only code 200 parses the body, while 401 and every other code take the
                        // same path of clearing preferences and restarting at Login.
                        when(code){
                            200->{
                                val loginResponse = Gson().fromJson<RegisterResponse>(message, RegisterResponse::class.java)
                                Util().showToast(requireActivity(), loginResponse.message)
                                // NEW_TASK with CLEAR_TASK makes Home the root of a fresh task, so
                                // Back cannot return to this form. When success is false, only the
                                // message toast appears and the user stays on the form.
                                if (loginResponse.success) {
                                    startActivity(Intent(requireActivity(), Home::class.java).setFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                                    requireActivity().finish()
                                }
                            }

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

                    override fun fail(from: String) {
                        if (!isAdded) return
                        Util().showToast(requireActivity(), from)
                        // Every failure message is toasted, and only one containing
                        // "authentication failed", in any letter case, also logs the user out.
                        if (from.toString().contains("authentication failed", ignoreCase = true)) {
                            Util().removePref(requireActivity())
                            val intent = Intent(requireActivity(), Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            requireActivity().finish()
                        }
                    }

                    override fun error(code: Int) {
                        if (!isAdded) return
                        // Only 400, 401 and 500 log the user out; any other code is ignored
                        // without a message.
                        if (code == 400 || code == 401 || code == 500) {
                            Util().removePref(requireActivity())
                            val intent = Intent(requireActivity(), Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            requireActivity().finish()
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

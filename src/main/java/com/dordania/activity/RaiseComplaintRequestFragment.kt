/*
 * A ticket-raising form: the user enters a subject and message, can attach one image picked from
 * the device, and submits both through UtilMethods.raiseTicket. Tapping the image area runs
 * permission(), which either opens the picker at once or requests permissions and lets
 * onRequestPermissionsResult open it. onActivityResult stores the picked image's path in path1 and
 * shows a preview, so path1 is the state shared between picking and upload. The submit button runs
 * validateForm and then callApi, whose callback goes to Home on success or clears preferences and
 * restarts at Login on authentication-related responses.
 */
package com.dordania.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.dordania.R
import com.dordania.config.UtilMethods
import com.dordania.crm.model.Ticket.RaiseTicketResponse
import com.dordania.databinding.ActivityRaiseTicketBinding
import com.dordania.helperclass.PathUtil
import com.dordania.interface_.MCallBackResponse
import com.dordania.utility.Util

class RaiseComplaintRequestFragment : Fragment() {

    /**
     * Set in onCreateView; every access goes through binding with !!, so calls made before the
     * view exists throw.
     */
    private var _binding: ActivityRaiseTicketBinding? = null
    /**
     * Serves as the permission request code and is also tested in onRequestPermissionsResult.
     */
    private var PERMISSION_ALL: Int=0
    private val binding get() = _binding

    /**
     * Path of the picked image sent with the ticket; stays "" when nothing was picked or PathUtil
     * returns null.
     */
    private var path1: String = ""
    /**
     * Held only for the on-screen preview; the upload uses path1.
     */
    private var bmp1: Bitmap? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view itself.
        _binding = ActivityRaiseTicketBinding.inflate(inflater, container, false)
        val root: View = binding!!.root

        binding!!.submit.setOnClickListener { validateForm() }
        binding!!.imageclick1.setOnClickListener {
            Util().showLog("dfghdfg odiguh ")
            permission()
        }
        return root
    }
    /**
     * Checks the fields in order and stops at the first empty one, focusing it and setting its
     * error text. A whitespace-only subject passes this check, but callApi trims it before
     * sending.
     */
    private fun validateForm(){
        try {
            if (binding!!.subject.text.toString().isEmpty()){
                binding!!.subject.requestFocus()
                binding!!.subject.error=resources.getString(R.string.subject_error)
                return
            }
            if (binding!!.msg.text.toString().isEmpty()){
                binding!!.msg.requestFocus()
                binding!!.msg.error=resources.getString(R.string.msg_error)
                return
            }
            // callApi runs only when both fields are filled and the internet check passes.
            if (Util().internet_check(requireActivity())){
                callApi()
            }else{
                Util().showToast(requireActivity(), resources.getString(R.string.check_internet))
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    private fun callApi() {
    try {
        // Sends the stored token, path1 (possibly empty) and the trimmed subject and message.
        UtilMethods.raiseTicket(
            requireActivity(),
            Util().getToken(requireActivity()),
            path1,
            binding!!.subject.text.toString().trim(),
            binding!!.msg.text.toString().trim(),
            object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    // The message is toasted for any 200 reply, but navigation to Home happens
                    // only when success is true. Any code other than 200 or 401 takes the same
                    // Login path as 401.
                    when (code) {
                        200 -> {
                            val model = Gson().fromJson(
                                message,
                                RaiseTicketResponse::class.java
                            )
                            Util().showToast(requireActivity(), model.message)
                            if (model.success) {
                                // The NEW_TASK and CLEAR_TASK flags make Home the root of a fresh
                                // task, and finish() then removes the current activity.
                                startActivity(
                                    Intent(requireActivity(), Home::class.java)
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                )
                                requireActivity().finish()
                            }
                        }
                        401 -> {
                            Util().removePref(requireActivity())
                            val intents =
                                Intent(requireActivity(), Login::class.java)
                            intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intents)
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

                // The message is always shown. Only a case-insensitive "authentication failed"
                // substring also triggers the logout path.
                override fun fail(from: String) {
                    Util().showToast(requireActivity(), from)
                    if (from.contains("authentication failed",ignoreCase = true)){
                        Util().removePref(requireActivity())
                        val intents =
                            Intent(requireActivity(), Login::class.java)
                        intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intents)
                        requireActivity().finish()
                    }

                }

                override fun error(code: Int) {
                    // 400 and 401 both clear preferences and go to Login, 404 shows the
                    // maintenance text, and any other code is ignored.
                    when (code) {
                        400, 401 -> {
                            Util().removePref(requireActivity())
                            val intent = Intent(requireActivity(), Login::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            requireActivity().finish()
                        }
                        404 -> Util().showToast(requireActivity(), resources.getString(R.string.maintainance_mode))
                    }
                }
            })
    }catch (e:Exception){
        e.printStackTrace()
    }
    }

    private fun permission() {
        // From API 33 (TIRAMISU) only INTERNET is listed. It is a normal permission granted at
        // install, so the picker usually opens directly there.
        val PERMISSIONS = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            arrayOf(
                Manifest.permission.INTERNET
            )
        }else{
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET
            )
        }

        // The spread operator passes the array as varargs.
        if (!Util().hasPermissions(requireActivity(), *PERMISSIONS)) {
            requestPermissions(
                PERMISSIONS,
                PERMISSION_ALL
            )
        }else{
            opencamera()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val PERMISSIONS: MutableMap<String, Int> = HashMap()

        var i=0
        // grantResults is read in parallel with permissions by index i.
        for (p in permissions) {
            PERMISSIONS[p] = grantResults[i]

            // The first denied entry ends the loop; for example, if READ_EXTERNAL_STORAGE is
            // denied, no picker opens.
            if (grantResults[i]!=PackageManager.PERMISSION_GRANTED){
                break
            }
            // PERMISSION_ALL is also the request code passed to requestPermissions, and the picker
            // opens once, at the first granted entry, when it is 0.
            if (PERMISSION_ALL==0){
                opencamera()
                break
            }
            i++
        }
    }
    /**
     * Opens a content chooser for any image type rather than a camera. If no app can handle the
     * intent, nothing happens.
     */
    private fun opencamera() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            // Request code 1000 must match the check in onActivityResult.
            startActivityForResult(intent, 1000)
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick leaves any earlier path1, bmp1 and preview unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode==1000){
                try {
                    // A null data intent throws here, and the catch below swallows it.
                    val uri = data!!.data
                    // A null path becomes "", which sends the ticket without an attachment.
                    path1= PathUtil.getPath(requireActivity(),uri) ?: ""
                    // Decodes the full image on the main thread for the preview.
                    bmp1=MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, uri)
                    binding!!.profileimage1.setImageBitmap(bmp1)
                    // Shows the preview and hides the placeholder text.
                    binding!!.profileimage1.visibility=View.VISIBLE
                    binding!!.deftxt1.visibility=View.GONE
                }catch (e:Exception){
                    e.printStackTrace()
                }

            }
        }
    }
}

/*
 * Collects a subject, a message and an optional picked image, then submits them as a support
 * ticket through UtilMethods.raiseTicket. A tap on submit runs validateForm, which checks the
 * fields and connectivity before callApi. A tap on the image area runs permission, then the
 * permission callback, then opencamera, and the picker's result arrives in onActivityResult. The
 * picked file's path is kept in path1 and read later by callApi, so a ticket sent before any pick
 * carries an empty path. Server replies lead to Home on success, or clear stored preferences and
 * return to Login.
 */
package com.dordania.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.google.gson.Gson
import com.dordania.R
import com.dordania.config.UtilMethods
import com.dordania.crm.model.Ticket.RaiseTicketResponse
import com.dordania.databinding.ActivityRaiseTicketBinding
import com.dordania.helperclass.PathUtil
import com.dordania.interface_.MCallBackResponse
import com.dordania.utility.Util
import java.util.HashMap

/**
 * The activity is its own click listener, so all buttons share onClick, which tells them apart by
 * comparing the clicked view with the binding's views.
 */
class RaiseTicket : AppCompatActivity(), View.OnClickListener
{
    // Nullable so onDestroy can release it; every access uses !!, so no view may be touched after
    // onDestroy.
    private var binding: ActivityRaiseTicketBinding? = null
    private lateinit var ctx: Context
    // Request code passed to requestPermissions and checked again in onRequestPermissionsResult;
    // the shown code never changes it from 0.
    private var PERMISSION_ALL = 0
    // File path of the picked image; it stays empty until onActivityResult sets it, and callApi
    // sends whatever it holds.
    private var path1 = ""
    // Decoded picked image, used only to fill the preview ImageView.
    private var bmp1: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding = ActivityRaiseTicketBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        ctx = this@RaiseTicket

        binding!!.submit.setOnClickListener(this)
        binding!!.back.setOnClickListener(this)
        binding!!.back.setOnClickListener(this)
        binding!!.imageclick1.setOnClickListener(this)
    }

    override fun onStart()
    {
        super.onStart()
    }

    override fun onResume()
    {
        super.onResume()
    }

    override fun onPause()
    {
        super.onPause()
    }

    override fun onDestroy()
    {
        super.onDestroy()
        if (binding != null)
        {
            binding = null
        }
    }

    // when compares the clicked view with each bound view by equality; a view that matches none
    // does nothing.
    override fun onClick(view: View?)
    {
        when (view)
        {
            binding!!.submit ->
            {
                validateForm()
            }

            binding!!.back ->
            {
                onBackPressed()
            }

            binding!!.imageclick1 ->
            {
                permission()
            }
        }
    }

    private fun validateForm()
    {
        try
        {
            // Fields are checked in order, so only the first empty one gets focus and an error.
            // The check is on trimmed text, the same text callApi sends.
            when
            {
                binding!!.subject.text.toString().trim().isEmpty() ->
                {
                    binding!!.subject.requestFocus()
                    binding!!.subject.error = resources.getString(R.string.subject_error)
                }

                binding!!.msg.text.toString().trim().isEmpty() ->
                {
                    binding!!.msg.requestFocus()
                    binding!!.msg.error = resources.getString(R.string.msg_error)
                }

                else ->
                {
                    // Connectivity is checked only after both fields pass, so an offline user
                    // still sees field errors first.
                    if (Util().internet_check(ctx))
                    {
                        callApi()
                    }
                    else
                    {
                        Util().showToast(ctx, resources.getString(R.string.check_internet))
                    }
                }
            }
        }
        catch (e: Exception)
        {
            // Any exception, including one from the !! on binding, is only printed and the user
            // gets no feedback.
            e.printStackTrace()
        }
    }

    private fun callApi()
    {
        try
        {
            // Sends the stored token, path1 and the trimmed texts; the anonymous MCallBackResponse
            // then decides where the user goes.
            UtilMethods.raiseTicket(ctx, Util().getToken(ctx), path1, binding!!.subject.text.toString().trim(), binding!!.msg.text.toString().trim(), object : MCallBackResponse
            {
                override fun success(from: String, message: String, code: Int)
                {
                    when (code)
                    {
                        200 ->
                        {
                            val response = Gson().fromJson(message, RaiseTicketResponse::class.java)
                            Util().showToast(ctx, response.message)
                            // Only a 200 whose parsed body has success true leaves for Home; with
                            // false the toast shows and the form stays filled so the user can try
                            // again.
                            if (response.success)
                            {
                                // NEW_TASK with CLEAR_TASK empties the back stack, so Back from
                                // Home cannot return to this form.
                                startActivity(Intent(ctx, Home::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                                finish()
                            }
                        }

                        401 ->
                        {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }

                        else ->
                        {
                            // Any success code other than 200 or 401 also clears stored
                            // preferences and restarts at Login.
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                override fun fail(from: String)
                {
                    Util().showToast(ctx, from)
                    // The match ignores case, so a message such as "Authentication Failed: token"
                    // also logs out; any other failure text is only shown.
                    if (from.contains("authentication failed", true))
                    {
                        Util().removePref(ctx)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }
                }

                override fun error(code: Int)
                {
                    when (code)
                    {
                        // 400 and 401 log the user out, 404 only shows the maintenance message,
                        // and any other code passes with no feedback.
                        400, 401 ->
                        {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }

                        404 ->
                        {
                            Util().showToast(ctx, resources.getString(R.string.maintainance_mode))
                        }
                    }
                }
            })
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    override fun onBackPressed()
    {
        super.onBackPressed()
        finish()
    }

    private fun permission()
    {
        var permission: Array<String>
        // From TIRAMISU (API 33) on, only INTERNET is listed, so storage permissions are requested
        // only on older versions.
        permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            arrayOf(
                Manifest.permission.INTERNET,
            )
        }
        else
        {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET
            )
        }
        // If every listed permission is already held, the picker opens at once; otherwise opening
        // waits for onRequestPermissionsResult.
        if (!Util().hasPermissions(this, *permission))
        {
            ActivityCompat.requestPermissions(this, permission, PERMISSION_ALL)
        }
        else
        {
            opencamera()
        }
    }

    // Trace: for three permissions all granted, index 2 is the last index, so opencamera runs
    // once; for granted, denied, granted the loop returns at index 1 and nothing opens.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val perms: MutableMap<String, Int> = HashMap()
        // The loop stops at the first denied permission. opencamera runs once, after the last one is granted.
        for ((index, permission) in permissions.withIndex())
        {
            perms[permission] = grantResults[index]
            if (grantResults[index] == PackageManager.PERMISSION_GRANTED)
            {
                if (PERMISSION_ALL == 0 && index == permissions.lastIndex)
                {
                    opencamera()
                }
            }
            else
            {
                return
            }
        }
    }

    private fun opencamera()
    {
        // Opens an ACTION_GET_CONTENT picker limited to image MIME types; if no installed app can
        // handle it, resolveActivity returns null and nothing happens.
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.type = "image/*"
        if (i.resolveActivity(packageManager) != null)
        {
            // 1000 is the request code that onActivityResult matches before it reads the picked
            // image.
            startActivityForResult(i, 1000)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        when
        {
            // A cancelled pick or any other request code is ignored, which keeps any earlier path1
            // and preview.
            resultCode == RESULT_OK && requestCode == 1000 ->
            {
                try
                {
                    // data!! throws if the picker returns no intent, and the catch below absorbs
                    // that.
                    val uri = data!!.data
                    // A null path leaves path1 as an empty string. path1 is set
                    // before the bitmap is decoded, so a decode failure leaves path1 set while the
                    // preview stays hidden.
                    path1 = PathUtil.getPath(applicationContext, uri) ?: ""
                    bmp1 = MediaStore.Images.Media.getBitmap(contentResolver, uri)
                    binding!!.profileimage1.setImageBitmap(bmp1)
                    // The preview is shown and the placeholder text hidden only after decoding
                    // succeeds.
                    binding!!.profileimage1.visibility = View.VISIBLE
                    binding!!.deftxt1.visibility = View.GONE
                }
                catch (e: Exception)
                {
                    e.printStackTrace()
                }
            }
        }
    }
}

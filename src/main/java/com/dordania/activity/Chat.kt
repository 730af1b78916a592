/*
 * Shows the message thread of one support ticket and lets the user post a reply with an optional
 * image. The ticket id comes from the "tktid" extra. raiseTicketReport loads the first data
 * entry's details into tlist and binds them to the list. The send button posts the trimmed text
 * and path1 through addTicketReply, and a successful post clears path1 and reloads the thread. The
 * attach button checks permissions, then opens an image picker whose result sets path1 for the
 * next send. Server auth failures clear preferences and restart Login in a fresh task.
 */
package com.dordania.activity

import android.Manifest
import android.app.Activity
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
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.dordania.R
import com.dordania.adapter.SingleTicketReportAdapter
import com.dordania.config.UtilMethods
import com.dordania.crm.model.Ticket.RaiseTicketReportResponse
import com.dordania.crm.model.Ticket.RaiseTicketResponse
import com.dordania.databinding.ActivityChatBinding
import com.dordania.helperclass.PathUtil
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.Ticket.Details
import com.dordania.utility.Util

class Chat : AppCompatActivity(), View.OnClickListener {

    private lateinit var binding: ActivityChatBinding
    private lateinit var ctx: Context
    /**
     * Request code for the permission request. onRequestPermissionsResult opens the picker only
     * when it equals 0.
     */
    private var PERMISSION_ALL = 0
    private val tlist = ArrayList<Details>()
    /**
     * Holds the bitmap decoded from the most recently picked image.
     */
    private var bmp1: Bitmap? = null
    /**
     * The "null" text when the extra is missing, because toString is called on a possible null.
     */
    private var tktid =""
    /**
     * File path of the image to attach. An empty string means no attachment. It is reset after a
     * reply succeeds.
     */
    private var path1 =""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ctx = this@Chat

        // The safe call on intent plus toString means tktid is never null.
        tktid = intent?.getStringExtra("tktid").toString()

        // Starts loading the thread before the click listeners are attached.
        raiseTicketReport()

        binding.back.setOnClickListener(this)
        binding.send.setOnClickListener(this)
        binding.attachFile.setOnClickListener(this)

    }

    override fun onResume() {
        super.onResume()

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    /**
     * Matches on the clicked view itself, so each of the three buttons has its own branch.
     */
    override fun onClick(p0: View?) {
        when (p0) {
            binding.back -> {
                onBackPressed()
            }
            binding.send -> {
                // Sends whatever text is in msg right now, trimmed, plus the current path1.
                addTicketReply()
            }
            binding.attachFile->{
                permission()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Fetches the ticket using the stored token and tktid. Only data[0].details of the parsed
     * response is shown.
     */
    private fun raiseTicketReport() {
        try {
            UtilMethods.singleTicketReport(
                ctx,
                Util().getToken(ctx),
                tktid,
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        when (code) {
                            200 -> {
                                val responseBean = Gson().fromJson(message, RaiseTicketReportResponse::class.java)
                                if (responseBean.success) {
                                    // Clearing first keeps a reload after a reply from appending
                                    // the same messages twice.
                                    if (tlist.isNotEmpty()) {
                                        tlist.clear()
                                    }
                                    for (i in responseBean.data[0].details.indices) {
                                        // Null detail entries are skipped. For example, three
                                        // details with one null give two rows.
                                        if (responseBean.data[0].details[i] != null) {
                                            tlist.add(responseBean.data[0].details[i])
                                        }
                                    }
                                    // With no details, the list keeps whatever visibility and
                                    // adapter it already had.
                                    if (tlist.size > 0) {
                                        val gridLayoutManager =
                                            GridLayoutManager(ctx, 1)
                                        binding.list.visibility =View.VISIBLE
                                        binding.list.layoutManager = gridLayoutManager
                                        binding.list.adapter =
                                            SingleTicketReportAdapter(ctx,tlist,
                                               SingleTicketReportAdapter.OnClickListener { map, flag ->
                                               }
                                            )
                                    }
                                }
                            }
                            401 -> {
                                Util().removePref(ctx)
                                val intent = Intent(
                                    this@Chat.applicationContext,
                                    Login::class.java
                                )
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                            else -> {
                                Util().removePref(ctx)
                                val intent = Intent(
                                    this@Chat.applicationContext,
                                    Login::class.java
                                )
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }

                    // Always shows the message. It logs out only when the message contains
                    // "authentication failed", with case ignored, so "Authentication Failed" also
                    // matches.
                    override fun fail(from: String) {
                        Util().showToast(ctx, from)
                        if (from.contains("authentication failed", true)) {
                            Util().removePref(ctx)
                            val intent = Intent(
                                this@Chat.applicationContext,
                                Login::class.java
                            )
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }

                    // 404 shows the maintenance text and keeps the screen. 400, 401 and 500 log
                    // out. Any other code is ignored.
                    override fun error(code: Int) {
                        when (code) {
                            404 -> {
                                Util().showToast(
                                    ctx,
                                    resources.getString(R.string.maintainance_mode)
                                )
                            }
                            400, 401, 500 -> {
                                Util().removePref(ctx)
                                val intent = Intent(
                                    this@Chat.applicationContext,
                                    Login::class.java
                                )
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                            else -> {

                            }
                        }
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posts the reply text and attachment path for tktid with the stored token. A successful post
     * reloads the thread so the new message appears.
     */
    private fun addTicketReply() {
        try {
            UtilMethods.addTicketReply(
                ctx,
                Util().getToken(ctx),
                tktid,
                binding.msg.text.toString().trim(),
                path1,
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        when (code) {

                            200 -> {
                                val responseBean =
                                    Gson().fromJson(message, RaiseTicketResponse::class.java)

                                // The server's message is shown whether or not success is true.
                                Util().showToast(ctx, responseBean.message)

                                if (responseBean.success) {
                                  // Clearing path1 keeps the next reply from sending the same
                                  // image again. The message text in msg is left as it is.
                                  path1 = ""

                                  raiseTicketReport()
                                }
                            }
                            // Only 200 and 401 are handled here. Any other code passed to success
                            // does nothing.
                            401 -> {
                                Util().removePref(ctx)
                                val intent = Intent(
                                    this@Chat.applicationContext,
                                    Login::class.java
                                )
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }

                    // Same handling as the thread load: toast, then logout only on an
                    // "authentication failed" message.
                    override fun fail(from: String) {
                        Util().showToast(ctx, from)
                        if (from.contains("authentication failed", true)) {
                            Util().removePref(ctx)
                            val intent = Intent(
                                this@Chat.applicationContext,
                                Login::class.java
                            )
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }

                    // Same codes as the thread load. 404 shows maintenance text, 400, 401 and 500
                    // log out, and others are ignored.
                    override fun error(code: Int) {
                        when (code) {
                            404 -> {
                                Util().showToast(
                                    ctx,
                                    resources.getString(R.string.maintainance_mode)
                                )
                            }
                            400, 401, 500 -> {
                                Util().removePref(ctx)
                                val intent = Intent(
                                    this@Chat.applicationContext,
                                    Login::class.java
                                )
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                            else -> {

                            }
                        }
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * From Android 13 (TIRAMISU) on, only INTERNET is checked. Below that, the storage read and
     * write permissions are checked as well.
     */
    private fun permission() {
        val PERMISSIONS: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.INTERNET)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET)
        }

        // If Util reports that not all are held, the picker waits for onRequestPermissionsResult.
        // Otherwise it opens at once.
        if (!Util().hasPermissions(this@Chat, *PERMISSIONS)) {
            ActivityCompat.requestPermissions(this@Chat, PERMISSIONS, PERMISSION_ALL)
        } else {
            opencamera()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are walked in order, and the walk stops at the first denied one. opencamera runs
        // once, at the first granted entry, and the walk ends.
        val perms = HashMap<String, Int>()
        var i = 0
        for (str in permissions) {
            // For example, with results [GRANTED, DENIED, GRANTED] the first entry is granted and
            // the request code is 0, so the picker opens and the loop stops. A first result of
            // DENIED stops the loop without opening anything.
            perms[str] = grantResults[i]
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                break
            } else {
                if (PERMISSION_ALL == 0) {
                    opencamera()
                    break
                }
                // i moves forward only when the request code is not 0. With code 0, only the first
                // result is examined.
                i++
            }
        }
    }

    /**
     * Opens a content picker limited to image MIME types rather than a camera. Request code 1000
     * links it to onActivityResult.
     */
    private fun opencamera() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)

        intent.type = "image/*"

        // If no app can handle the picker intent, nothing happens and no message is shown.
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, 1000)
        }
    }

  /**
   * Only a RESULT_OK result for request code 1000 is processed. Cancelled picks and other request
   * codes are ignored.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                try {
                    // A null data intent throws here. The catch below prints it, and path1 keeps
                    // its earlier value.
                    val uri1 = data!!.data
                    // A null path from PathUtil is stored as an empty string, which the reply
                    // treats as no attachment.
                    path1 = PathUtil.getPath(applicationContext, uri1) ?: ""
                    bmp1 = MediaStore.Images.Media.getBitmap(this.contentResolver, uri1)

                } catch (e: Exception) {
                    // If decoding the bitmap fails after path1 was set, path1 still holds the new
                    // path and will be sent with the next reply.
                    e.printStackTrace()
                }
            }
        }
    }

}

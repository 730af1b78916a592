/*
 * Shows the signed-in user's QR image and lets the user share or download it. The image URL is the
 * base URL joined with the user's stored qr value, and Glide loads it into imageView1. Sharing
 * runs permission() → imageshare() → getLocalBitmapUri(), which writes the bitmap the view is
 * showing to a PNG and sends it through a chooser. Downloading hands the same URL to
 * DownloadManager and shows a progress bar until a one-shot receiver gets the completion
 * broadcast. binding and ctx are set in onCreate, and every other method depends on them.
 */
package com.dordania.activity

import android.Manifest
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.dordania.R
import com.dordania.config.Constant
import com.dordania.databinding.ActivityQrcodeBinding
import com.dordania.helperclass.CustomProgressBar
import com.dordania.utility.Util

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.HashMap

class MyQR : AppCompatActivity(), View.OnClickListener {

    //view
    private var binding: ActivityQrcodeBinding? = null
    /**
     * Holds the full QR URL; only imageshare reads it, to log it.
     */
    var image: String = ""

    /**
     * Assigned in onCreate; the FileProvider call and the user-data lookups read it, so they can
     * only run after onCreate.
     */
    private lateinit var ctx: Context

    /**
     * Request code passed to requestPermissions; nothing in this class changes it from 0.
     */
    private var PERMISSION_ALL = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQrcodeBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        ctx = this

        //listener
        binding!!.back.setOnClickListener(this)
        binding!!.share.setOnClickListener(this)
        binding!!.download.setOnClickListener(this)

        Util().showLog("QR->" + Constant.mainBase_URL + Util().getUserData(ctx).get(Constant.qr).toString())
        image = Constant.mainBase_URL + Util().getUserData(ctx).get(Constant.qr).toString()

        // The load is asynchronous, and the logo shows until it finishes or if it fails. Sharing
        // reads whatever drawable the view holds at click time, so an early tap shares the logo,
        // not the QR.
        Glide.with(ctx)
            .load((Uri.parse(Constant.mainBase_URL + Util().getUserData(ctx).get(Constant.qr).toString())))
            .placeholder(R.drawable.logo)
            .error(R.drawable.logo)
            .into(binding!!.imageView1)
    }

    override fun onStart() {
        super.onStart()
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

    private fun permission() {
        val PERMISSIONS: Array<String>
        // From API 33 the storage permissions are left out and only INTERNET is checked. INTERNET
        // is an install-time permission, so on those versions the check normally goes straight to
        // imageshare.
        PERMISSIONS = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.INTERNET
            )
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET
            )
        }
        // If any permission is missing, the request is sent and onRequestPermissionsResult decides
        // whether to share; otherwise sharing starts at once.
        if (!Util().hasPermissions(this, *PERMISSIONS)) {
            ActivityCompat.requestPermissions(
                this,
                PERMISSIONS,
                PERMISSION_ALL
            )
        } else {
            imageshare()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val perms: MutableMap<String, Int> = HashMap()
        // Returns at the first denied permission, so sharing continues only when every requested
        // permission was granted. An empty result (an interrupted request) skips the loop and
        // falls through to the share check.
        for (i in permissions.indices) {
            perms[permissions[i]] = grantResults[i]
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) return
        }
        if (PERMISSION_ALL == 0) imageshare()
    }


    private fun imageshare() {
        try {
            Util().showLog(image)
            // Null when the view holds no BitmapDrawable or the file write fails; in that case no
            // chooser opens and the user gets no message.
            val localBitmapUri =
                getLocalBitmapUri(binding!!.imageView1)
            if (localBitmapUri != null) {
                // Construct a ShareIntent with link to image
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                // The content Uri from FileProvider lets the receiving app read the PNG without
                // raw file access.
                shareIntent.putExtra(Intent.EXTRA_STREAM, localBitmapUri)
                shareIntent.type = "image/*"
                // Launch sharing dialog for image
                startActivity(Intent.createChooser(shareIntent, "Share Image"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View?) {
        // The clicked view is compared by equality against each bound view; any other view is
        // ignored.
        when (v) {
            binding!!.back -> {
                onBackPressed()
            }
            binding!!.share -> {
                permission()
            }
            binding!!.download -> {
                DownloadQr()
            }
        }
    }

    private fun DownloadQr() {

        // Shown before the request is built; it is hidden either by the completion receiver or by
        // the catch below.
        val progressBar = CustomProgressBar()

        try {
            progressBar.showProgress(this)
            val url = Constant.mainBase_URL + Util().getUserData(ctx).get(Constant.qr).toString()

            val request = DownloadManager.Request(Uri.parse(url))
            request.setTitle("My QR Code")

            request.allowScanningByMediaScanner()
            request.setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
            )

            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                "my_qr_code.jpg"
            )
            val manager =
                getSystemService(DOWNLOAD_SERVICE) as DownloadManager
            // The returned ID is the only link between this request and the completion broadcast.
            val enqueuedId = manager.enqueue(request)

            // Handles this download's completion once, then unregisters. The query is filtered by
            // this download's ID, and that row's status picks the toast.
            registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val action = intent.action
                    // The broadcast fires for every finished download on the device, so only the
                    // matching ID is handled. intent.extras!! throws if the broadcast carries no
                    // extras.
                    if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == action && intent.extras!!.getLong(DownloadManager.EXTRA_DOWNLOAD_ID) == enqueuedId) {
                        unregisterReceiver(this)
                        val query = DownloadManager.Query()
                        query.setFilterById(enqueuedId)
                        val c = manager.query(query)
                        // Hidden before the cursor is read; if the query finds no row, neither
                        // toast is shown.
                        progressBar.hideProgress()
                        if (c.moveToFirst()) {
                            val status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))
                            if (DownloadManager.STATUS_SUCCESSFUL == status) {
                                Toast.makeText(context, "file successfully downloaded", Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(context, "Download error", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        } catch (e: Exception) {
            progressBar.hideProgress()
            e.printStackTrace()
        }
    }

    /**
     * Takes the bitmap behind the view's drawable and writes it as a PNG named share_image_ plus
     * the current millisecond count, e.g. share_image_12345.png. It then wraps the file in a
     * content Uri under the "com.dordania.b2b.provider" authority. getUriForFile throws
     * IllegalArgumentException, not IOException, when no provider covers that file. That exception
     * passes this catch and reaches the one in imageshare.
     */
    fun getLocalBitmapUri(imageView: ImageView): Uri? {
        // Extract Bitmap from ImageView drawable
        val drawable = imageView.drawable
        var bmp: Bitmap? = null
        return if (drawable is BitmapDrawable) {
            bmp = (imageView.drawable as BitmapDrawable).bitmap
            try {
                // Store image in the public Downloads directory
                val bmpUri: Uri
                val file = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "share_image_" + System.currentTimeMillis() + ".png"
                )
                // Creates the Downloads directory if it is not there yet, before the stream opens.
                file.parentFile?.mkdirs()
                val out = FileOutputStream(file)
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.close()
                // wrap File object into a content provider
                bmpUri = FileProvider.getUriForFile(
                    ctx,
                    "com.dordania.b2b.provider",
                    file
                )
                bmpUri
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

}

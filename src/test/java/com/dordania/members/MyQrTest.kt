/*
 * Checks the My QR screen end to end: the image loaded by Glide from the server, sharing it as a
 * file through a FileProvider, and downloading it through DownloadManager. The downloaded PNG is
 * then decoded with ZXing, so its JSON payload can be compared with the user stored on the stub
 * server. Robolectric shadows stand in for storage, permissions, the download service and its
 * completion broadcast, so the steps run in this order: load, share, permission result, download,
 * broadcast.
 */
package com.dordania.members

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.ImageView
import com.dordania.R
import com.dordania.activity.MyQR
import com.dordania.config.Constant
import com.bumptech.glide.request.Request
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.net.URL
import javax.imageio.ImageIO

/** My QR code from the server (the JSON the scanner reads), shared and downloaded. */
@RunWith(RobolectricTestRunner::class)
class MyQrTest : MembersBase() {

    /** Reads the QR in a PNG as the app's Scanner does. */
    private fun qrText(png: ByteArray): String {
        // ImageIO decodes the PNG on the JVM, with no Android Bitmap involved.
        val img = ImageIO.read(ByteArrayInputStream(png))
        // Reads every pixel as a packed ARGB int, row by row, with the scan width equal to the
        // image width.
        val pixels = img.getRGB(0, 0, img.width, img.height, null, 0, img.width)
        // RGBLuminanceSource turns the pixels into grey levels and HybridBinarizer thresholds
        // them; the reader throws if no QR code is found.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(img.width, img.height, pixels)))).text
    }

    @Test
    fun myQrIsTheUsersCodeAndIsSharedAndDownloaded() {
        // As on a device, the public Download folder lies under the external storage root (the FileProvider's root).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        // A retailer session; the QR file name and payload come from this user.
        session("9000000004", "R")
        val a = Robolectric.buildActivity(MyQR::class.java).setup().get()
        val image = a.findViewById<ImageView>(R.id.imageView1)
        // Glide keeps its Request in the view's tag under its own id, so waiting for isComplete
        // means the load has ended before the drawable is checked.
        waitUntil { (image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as Request).isComplete }
        assertTrue(image.drawable is BitmapDrawable)

        shadowOf(app).grantPermissions(Manifest.permission.INTERNET) // granted at install on a device
        // Sharing first writes the image into the Download folder as a share_image_ file, then
        // hands it out as a content Uri under the app's provider authority.
        a.findViewById<View>(R.id.share).performClick()
        val chooser = shadowOf(a).nextStartedActivity
        @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        @Suppress("DEPRECATION") val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.dordania.b2b.provider", stream.authority)
        val shared = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles()!!
        assertTrue(shared.any { it.name.startsWith("share_image_") && it.length() > 0 })
        // before Android 13 storage is asked for too: all granted, the chooser opens once
        a.onRequestPermissionsResult(0, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET), IntArray(3))
        // All three permissions granted: exactly one chooser is started.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).nextStartedActivity.action)
        // Nothing else is queued, so the permission result did not open a second chooser.
        assertNull(shadowOf(a).nextStartedActivity)

        // Each click enqueues one DownloadManager request.
        a.findViewById<View>(R.id.download).performClick()
        val dm = a.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        assertEquals(1, shadowOf(dm).requestCount)
        val request = shadowOf(shadowOf(dm).getRequest(0))
        // The source URL is built from the base URL and the user's code.
        assertEquals(Constant.MainBase_URL + "public/uploads/qrcode/R100004.png", request.uri.toString())
        assertTrue(request.destination.toString().endsWith("/Download/my_qr_code.jpg"))
        // each download is told of once, however many came before
        a.findViewById<View>(R.id.download).performClick()
        // Reads the id column of every queued download, in cursor order; List(count) calls
        // moveToNext once per row before reading it.
        val ids = dm.query(DownloadManager.Query()).run { List(count) { moveToNext(); getLong(getColumnIndex(DownloadManager.COLUMN_ID)) } }
        for (id in ids) {
            // The status is set to successful before the completion broadcast is sent.
            shadowOf(shadowOf(dm).getRequest(id)).status = DownloadManager.STATUS_SUCCESSFUL
            app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
            // Lets the broadcast receiver run and show its toast before the next id is sent.
            settle()
        }
        // Two downloads and two broadcasts give exactly two toasts in the whole test, so each
        // completion is told of once, and sharing showed none.
        assertEquals(2, ShadowToast.shownToastCount())
        assertEquals("file successfully downloaded", toast())
        // Fetches the same image from the stub server and decodes the QR inside it.
        val qr = JSONObject(qrText(URL(request.uri.toString()).readBytes()))
        val u = server.user("9000000004", "R")!!
        // The payload holds the user's name, mobile and id as strings.
        assertEquals(listOf("Ravi Retailer", "9000000004", u.id.toString()), listOf(qr.getString("name"), qr.getString("mobile"), qr.getString("id")))
    }
}

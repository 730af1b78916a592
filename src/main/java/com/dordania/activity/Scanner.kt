package com.dordania.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dordania.camera.CameraSource
import com.dordania.databinding.ActivityScannerBinding
import com.google.zxing.BinaryBitmap
import com.google.zxing.ReaderException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

/**
 * Shows the camera preview and decodes each frame until a QR code is read; its text goes back to
 * the caller in the "result" extra with RESULT_OK.
 */
class Scanner : AppCompatActivity(), View.OnClickListener {
    private var binding: ActivityScannerBinding? = null
    private var camera: CameraSource? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScannerBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        binding!!.back.setOnClickListener(this)
        camera = CameraSource { frame -> onFrame(frame) }
    }

    override fun onResume() {
        super.onResume()
        camera!!.start()
    }

    override fun onPause() {
        super.onPause()
        camera!!.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (binding != null) {
            binding = null
        }
    }

    private fun onFrame(frame: Bitmap) {
        binding!!.scannerView.setImageBitmap(frame)
        // A frame without a readable code is skipped; the next one is tried.
        val text = decode(frame) ?: return
        setResult(Activity.RESULT_OK, Intent().putExtra("result", text))
        finish()
    }

    private fun decode(frame: Bitmap): String? {
        val pixels = IntArray(frame.width * frame.height)
        frame.getPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
        val source = RGBLuminanceSource(frame.width, frame.height, pixels)
        return try {
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            null
        }
    }

    override fun onClick(view: View) {
        if (view == binding!!.back) {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // Leaves with RESULT_CANCELED, so the caller's scan handler does nothing.
        super.onBackPressed()
        finish()
    }
}

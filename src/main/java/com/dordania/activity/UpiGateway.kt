/*
 * Opens a UPI payment from a create-order response passed as JSON in the "data" extra, and handles
 * the gateway's callback. onCreate parses the response and prepares the WebView with a JavaScript
 * bridge. It then either fires an ACTION_VIEW intent for a upi: link or loads the URL in the
 * WebView. Page script calls WebviewInterface.paymentResponse, which stores the two ids and
 * today's date before calling checkStatus. The status callback sends the user Home on success, or
 * clears preferences and sends them to Login on error codes.
 */
package com.dordania.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.dordania.R
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityUpiGatewayBinding
import com.dordania.databinding.UpiDialogBinding
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.Recharge.OperatorResponse
import com.dordania.models.WalletReport.UPIGatewayCreateOrderResponse
import com.dordania.utility.Util
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Takes the "data" extra as a UPIGatewayCreateOrderResponse JSON string and opens its payment_url:
 * a upi: link in a UPI app through ACTION_VIEW, a payment page in the WebView.
 */
class UpiGateway : AppCompatActivity() {

    /**
     * Nullable so onDestroy can drop the view tree; every use in between dereferences it with !!,
     * so it is valid only from onCreate to onDestroy.
     */
    var binding: ActivityUpiGatewayBinding? = null
    var ctx: Context? = null

    var binding2: UpiDialogBinding? = null
    private var dialogBuilder: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpiGatewayBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        ctx = this

        val data = intent.getStringExtra("data")

        // Gson expects a JSON object holding data.response.payment_url; a null or absent extra
        // makes fromJson return null, and the next line then throws.
        val response = Gson().fromJson(data, UPIGatewayCreateOrderResponse::class.java)

        // The !! makes a missing payment_url throw here, before initWebView runs.
        val url=response.data.response.payment_url!!


        // Runs before the branch, so the bridge is registered on both paths, although only the
        // WebView path loads a page that can call it.
        initWebView()
        // A upi: link goes to a UPI app; the gateway's payment page opens in paymentWebview, which
        // hands the result back through the "Interface" bridge.
        if (url.startsWith("upi:")) {
            val browserIntent = Intent(Intent.ACTION_VIEW)
            browserIntent.data = Uri.parse(url)
            try {
                // If no app handles the upi: scheme, the ActivityNotFoundException is caught and
                // only a toast is shown, leaving this screen on its empty WebView.
                startActivity(browserIntent)
            } catch (e: ActivityNotFoundException) {
                Util().showToast(this, resources.getString(R.string.transaction_error))
            }
        } else {
            binding!!.paymentWebview.loadUrl(url)
        }
    }

    fun initWebView() {

        // JavaScript must be on, or the page cannot call the "Interface" bridge registered below.
        binding!!.paymentWebview.settings.javaScriptEnabled = true
        binding!!.paymentWebview.settings.loadWithOverviewMode = true
        binding!!.paymentWebview.settings.setSupportMultipleWindows(true)
        binding!!.paymentWebview.webChromeClient = WebChromeClient()

        // Only methods marked @JavascriptInterface (paymentResponse and errorResponse) are
        // reachable from page script as Interface.<name>. The bridge holds the application context
        // rather than this activity, so the activities it starts need FLAG_ACTIVITY_NEW_TASK.
        binding!!.paymentWebview.addJavascriptInterface(WebviewInterface(applicationContext), "Interface");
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

        // Dropping the binding after super.onDestroy releases the view tree; any later binding!!
        // access would throw.
        if (binding != null) {
            binding = null
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * A nested, not inner, class, so it keeps no reference to the activity. Its three fields are
     * written by paymentResponse and read by checkStatus, so checkStatus must run only after they
     * are set.
     */
    class WebviewInterface(applicationContext: Context) {

        var context: Context = applicationContext

        var order_id=""
        var txn=""
        var date=""

        /**
         * WebView calls bridge methods on its own background thread, not the main thread. The
         * page's second argument, txn_id, goes into order_id and its first, client_txn_id, into
         * txn; checkStatus passes them on in that order.
         */
        @JavascriptInterface
        fun paymentResponse(client_txn_id: String, txn_id: String) {

            order_id=txn_id
            txn=client_txn_id

            val c = Calendar.getInstance().time
            // Locale.US keeps the digits ASCII whatever the device locale, giving day-month-year
            // joined by hyphens with a four-digit year, taken from the device clock at callback
            // time.
            val df = SimpleDateFormat("dd-MM-yyyy", Locale.US)
             date = df.format(c)

            Util().showLog("$order_id::$txn::$date")

            checkStatus()

        }

        private fun checkStatus(){

            try {
                // Passes the token, the literal "live", then txn, order_id and the date. Only an
                // exception thrown while starting the call is caught here; outcomes arrive through
                // the three callback methods.
                UtilMethods.upiGatewayStstusCheck(context, Util().getToken(context), "live", txn, order_id, date, object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {

                        // Only 200 is read as a status result; 400, 401, 500 and every other code
                        // clear stored preferences and restart at Login.
                        when (code) {

                            200 -> {

                                val response = Gson().fromJson(message, OperatorResponse::class.java)

                                Util().showToast(context,response.message)

                                // A 200 whose success is false only shows the toast and leaves the
                                // user on the payment page.
                                if(response.success){
                                    val intent = Intent(context, Home::class.java)
                                    // CLEAR_TASK together with NEW_TASK empties the task, so Back
                                    // from Home cannot return to this payment screen.
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    context.startActivity(intent)
                                }
                            }
                            400,500 -> {
                                Util().removePref(context)
                                val intentN = Intent(context, Login::class.java)
                                intentN.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                context.startActivity(intentN)
                            }
                            401 -> {
                                Util().removePref(context)
                                val intentN = Intent(context, Login::class.java)
                                intentN.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                context.startActivity(intentN)
                            }
                            else ->
                            {
                                Util().removePref(context)
                                val intentN = Intent(context, Login::class.java)
                                intentN.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                context.startActivity(intentN)
                            }
                        }

                    }

                    // Always shows the message, but logs out only when it contains "authentication
                    // failed", ignoring case.
                    override fun fail(from: String) {
                        Util().showToast(context,from)
                        if (from.toString().contains("authentication failed", ignoreCase = true)) {
                            Util().removePref(context)
                            val intentN = Intent(context, Login::class.java)
                            intentN.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            context.startActivity(intentN)
                        }
                    }

                    override fun error(code: Int) {
                        // Unlike success, only these three codes log out; any other code is
                        // ignored.
                        when (code) {
                            400,401,500 -> {
                                Util().removePref(context)
                                val intent = Intent(context, Login::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                context.startActivity(intent)

                            }
                        }
                    }

                })
            }catch (e:Exception){e.printStackTrace()}

        }

        /**
         * Only shows a toast; it neither checks status nor leaves the page.
         */
        @JavascriptInterface
        fun errorResponse() {
            Util().showToast(context,context.resources.getString(R.string.transaction_error))

        }
    }

    private fun upiDialog() {

        try {
            dialogBuilder = AlertDialog.Builder(ctx!!).create()
            val screenheight = resources.displayMetrics.heightPixels
            val dialogHeight = (screenheight * 0.40).toInt()
            val window: Window = dialogBuilder!!.window!!
            window.setGravity(Gravity.CENTER)
            dialogBuilder!!.window?.setLayout(
                resources.displayMetrics.widthPixels,
                dialogHeight
            )
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            binding2 = UpiDialogBinding.inflate(LayoutInflater.from(ctx))
            val dialogView: View = binding2!!.root

            dialogBuilder!!.window?.setBackgroundDrawableResource(R.drawable.product_alert_corner_trans)
            dialogBuilder!!.setView(dialogView)
            dialogBuilder!!.setCancelable(false)

            dialogBuilder!!.show()

            val data = intent.getStringExtra("data")

           val response = Gson().fromJson(data, UPIGatewayCreateOrderResponse::class.java)

            binding2!!.bhim.setOnClickListener {

                dialogBuilder!!.dismiss()

                var requestCode = 1001
                startActivityForResult(Intent(Intent.ACTION_VIEW,
                    Uri.parse(response.data.response.upi_intent.bhim_link)), requestCode)
            }

            binding2!!.paytm.setOnClickListener {

                dialogBuilder!!.dismiss()

                var requestCode = 1002
                startActivityForResult(Intent(Intent.ACTION_VIEW,
                    Uri.parse(response.data.response.upi_intent.paytm_link)), requestCode)
            }

            binding2!!.gpay.setOnClickListener {

                dialogBuilder!!.dismiss()

                var requestCode = 1003
                startActivityForResult(Intent(Intent.ACTION_VIEW,
                    Uri.parse(response.data.response.upi_intent.gpay_link)), requestCode)
            }

            binding2!!.phonepe.setOnClickListener {

                dialogBuilder!!.dismiss()

                var requestCode = 1004
                startActivityForResult(Intent(Intent.ACTION_VIEW,
                    Uri.parse(response.data.response.upi_intent.phonepe_link)), requestCode)
            }



        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}

package com.dordania.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.nornerix.crm.model.Version.VersionResponse
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityWebBinding
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import com.dordania.utility.Util

import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements View.OnClickListener only so the back view can route its clicks to onClick.
 */
class CCAvenueWebActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var binding: ActivityWebBinding
    private var ctx: Context? = null
    /**
     * Order id from the "oid" extra; checkStatus sends it to the server as the order to check.
     */
    private var oid: String? = ""
    private var urlnew = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this@CCAvenueWebActivity
        binding.back.setOnClickListener(this@CCAvenueWebActivity)
        oid = intent.getStringExtra("oid")
        binding.title.setText(intent.getStringExtra("title"))
        // The spinner stays up until the first onPageFinished; every later page finish calls
        // hideProgress again.
        var progress = CustomProgressBar()
        progress.showProgress(ctx)
        // Scale 1 together with overview mode and a wide viewport makes the page zoom out to fit
        // its full width on screen.
        binding.webview.setInitialScale(1)
        binding.webview.getSettings().setLoadWithOverviewMode(true);
        binding.webview.getSettings().setUseWideViewPort(true);
        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.getSettings().setAllowFileAccess(true);
        binding.webview.getSettings().setAllowContentAccess(true);
        binding.webview.setScrollbarFadingEnabled(false);
        // Registers the bridge under the JavaScript name HtmlViewer, which the injected showHTML
        // calls below must match; the application context is passed, which is why the bridge
        // starts Home with NEW_TASK.
        binding.webview.addJavascriptInterface(MyJavaScriptInterface(applicationContext), "HtmlViewer");



        binding.webview.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {
            }
        })

        binding.webview.webViewClient =object : WebViewClient(){
            // Reloads every navigation in this same WebView and returns true, so links never open
            // in an outside browser.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // Certificate errors are handled by the platform default, which cancels the load
                super.onReceivedSslError(view, handler, error)
            }
            override fun onLoadResource(view: WebView?, url: String?) {

            }
            override fun onPageFinished(view: WebView?, url: String) {
                try {
                    progress.hideProgress()
                    // Uses a substring match, so the callback URL is still caught when it carries
                    // a query string.
                    if (url.contains("https://merchant.example/callback/ccavenue")) {
                        Util().showLog("completed")
                        // Reading info from page and converting to object
                        view!!.loadUrl("javascript:HtmlViewer.showHTML(document.getElementsByTagName('pre')[0].innerHTML);")

                    }
                    else if (url.contains("upi://pay?")) {
                        if (view != null) {
                            // Hides the page while an outside app handles the UPI payment.
                            view.setVisibility(View.GONE)
                        }
                        urlnew = url
                        view!!.loadUrl("javascript:HtmlViewer.showHTML(document.getElementsByTagName('pre')[0].innerHTML); ")



                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(urlnew)
                        // The chooser lets the user pick which installed app opens the upi URI;
                        // onActivityResult receives the result under request code 1001.
                        val chooser = Intent.createChooser(intent, "Pay with...")
                        startActivityForResult(chooser, 1001, null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        binding.webview.loadUrl(intent.getStringExtra("url")!!)
    }

    /**
     * Reads only data[0]. Example: "txnId=1&Status=SUCCESS&ApprovalRefNo=AB12&txnRef=T9" splits
     * into four pairs, Status becomes "success", and checkStatus gets "T9" and "AB12". Keys match
     * without regard to case, and only the status value is lowercased. A pair with no '=' or an
     * empty value, such as "Status=", splits to one part and marks the payment cancelled.
     */
    private fun upiPaymentDataOperation(data: ArrayList<String>) {


        var str = data[0]

        Log.d("UPIPAY", "upiPaymentDataOperation: " + str)
        var paymentCancel = ""
        var status = ""
        var approvalRefNo = ""
        var txnRef = ""
        val equalStr = "="
        val ampStr = "&"
        // The UPI response is a list of key=value pairs separated by '&'
        val response = str.split(ampStr.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (i in response.indices) {
            val equalResponseArray =
                response[i].split(equalStr.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (equalResponseArray.size >= 2) {
                if (equalResponseArray[0].lowercase(Locale.getDefault()) == "Status".lowercase(Locale.getDefault())) {
                    status = equalResponseArray[1].lowercase(Locale.getDefault())
                }
                if (equalResponseArray[0].lowercase(Locale.getDefault()) == "ApprovalRefNo".lowercase(Locale.getDefault())) {
                    approvalRefNo = equalResponseArray[1]
                }
                if (equalResponseArray[0].lowercase(Locale.getDefault()) == "txnRef".lowercase(Locale.getDefault())) {
                    txnRef = equalResponseArray[1]
                }
            } else {
                paymentCancel = "Payment cancelled by user."
            }
        }


        // Success wins even if some pair was malformed. Otherwise any malformed pair means
        // cancelled, and anything else means failed. All three branches call checkStatus so the
        // server decides the final state, but only success passes the reference numbers.
        if (status == "success") {

            Util().showToast(applicationContext, "Transaction successful")
            checkStatus(txnRef, approvalRefNo, "CCAVENUE")

        } else if ("Payment cancelled by user." == paymentCancel) {
            checkStatus("", "", "CCAVENUE")
            Util().showToast(applicationContext, "Payment cancelled by user.")
        } else {

            Util().showToast(applicationContext, "Transaction failed.Please try again")
            checkStatus("", "", "CCAVENUE")
        }
    }

    /**
     * Both branches do the same work, so the request and result codes do not change the outcome;
     * only a null data intent does. In that case the user is sent to Home with a cleared task and
     * no status check is made.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            Util().showLog("$requestCode:::$resultCode")

            if (requestCode == 1001 && resultCode == RESULT_OK) {

                if (data != null) {
                    // A missing extra turns into the text "null", which has no '=' and is
                    // therefore parsed as a user cancellation.
                    val response = data.getStringExtra("response").toString()
                    val dataList = ArrayList<String>()
                    dataList.add(response)

                    upiPaymentDataOperation(dataList)
                } else {

                    Util().showToast(applicationContext, "Transaction Cancelled")
                    val i = Intent(ctx, Home::class.java)
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ctx!!.startActivity(i)
                }
            } else {
                if (data != null) {
                    val response = data.getStringExtra("response").toString()
                    val dataList = ArrayList<String>()
                    dataList.add(response)

                    upiPaymentDataOperation(dataList)
                } else {

                    Util().showToast(applicationContext, "Transaction Cancelled")
                    val i = Intent(ctx, Home::class.java)
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ctx!!.startActivity(i)
                }
            }

        } catch (e: Exception) {
            // Any exception here is logged and swallowed, which leaves the user on this screen.
            Log.e("Error in UPI onActivityResult->", "" + e.message)
        }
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

    override fun onClick(v: View?) {
        // Reacts only to the back view and ignores other clicks.
        if (v === binding.back) {
            onBackPressed()
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        super.onBackPressed()
        // Finishes the activity after the default back handling.
        finish()
    }

    /**
     * Sends the stored token, oid and gateway type to the server. A 200 reply is parsed as
     * VersionResponse, its message is shown, and Home opens with the task cleared. Every other
     * reply code clears prefs and goes to Login.
     */
    private fun checkStatus(txnNo:String, approvalRefNo:String, gatewaytype:String) {
        try {
            UtilMethods.ccavenueStstusCheck(ctx!!,Util().getToken(ctx!!),oid.toString(),gatewaytype,object :MCallBackResponse{
                override fun success(from: String, message: String, code: Int) {
                    when (code) {
                        200 -> {
                            var data = Gson().fromJson(
                                message,
                                VersionResponse::class.java
                            )
                            Util().showToast(ctx,data.message)
                            val i = Intent(ctx, Home::class.java)
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(i)

                        }
                        401 -> {
                            Util().removePref(ctx!!)
                            val i = Intent(ctx!!, Login::class.java)
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(i)
                        }
                        else -> {
                            Util().removePref(ctx!!)
                            val i = Intent(ctx!!, Login::class.java)
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(i)
                        }
                    }
                }

                // Always shows the failure text, but logs out only when it contains
                // "authentication failed", ignoring case.
                override fun fail(from: String) {
                    Util().showToast(ctx,from)
                    if (from.contains("authentication failed",true)){
                        Util().removePref(ctx!!)
                        val i = Intent(ctx!!, Login::class.java)
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(i)
                    }
                }

                override fun error(code: Int) {
                    // Only 400, 401 and 500 log the user out; any other code leaves them on this
                    // page with no message.
                    if (code == 400 ||code == 401 || code == 500) {
                        Util().removePref(ctx!!)
                        val i = Intent(ctx!!, Login::class.java)
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(i)
                    }
                }

            }

            );
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    class MyJavaScriptInterface(applicationContext: Context) {
        private val ctx : Context
        init {
            ctx = applicationContext
        }
        @JavascriptInterface
        @Throws(JSONException::class)
        fun showHTML(html: String?) { // Returning value from the webpage
            // Text that is not JSON throws JSONException, and a JSON object without a "message"
            // key throws too. In either case no toast is shown and Home is not opened.
            var status = JSONObject(html)
            Util().showToast(ctx,status.getString("message"))
            val i = Intent(ctx, Home::class.java)
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // NEW_TASK is needed because ctx is an application context, not an activity.
            ctx.startActivity(i)


        }
    }

    /**
     * Client that hides the spinner and shows wview when each page finishes;
     * shouldOverrideUrlLoading returns true without loading the URL, so clicked links go nowhere.
     */
    class MyWebViewClient(
        val wview: WebView,
        val progress: CustomProgressBar,
        val context: Context
    ) :
        WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            progress.hideProgress()
            wview.setVisibility(View.VISIBLE)
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return true
        }
    }
}

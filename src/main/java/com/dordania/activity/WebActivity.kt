/*
 * Shows the "url" extra in a WebView under the "title" extra, with a progress dialog until the
 * page finishes loading. MyWebViewClient keeps ordinary links in the WebView but hands map, mail
 * and phone links to other apps. After each page load it injects script that hides the site's page
 * banner, footer and header nav box.
 */
package com.dordania.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.dordania.databinding.ActivityWebBinding
import com.dordania.helperclass.CustomProgressBar
import java.util.Locale

class WebActivity : AppCompatActivity(),View.OnClickListener {

    private var binding: ActivityWebBinding?=null
    private var ctx: Context?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        ctx=this

        binding!!.back.setOnClickListener(this)

        binding!!.title.text=intent.getStringExtra("title")

        val customProgressBar= CustomProgressBar()
        customProgressBar.showProgress(ctx)
        // Stays hidden until MyWebViewClient.onPageFinished hides the progress bar and shows it,
        // so the page appears only once it has finished loading.
        binding!!.webview.visibility=View.GONE
        binding!!.webview.settings.javaScriptEnabled = true
        binding!!.webview.settings.domStorageEnabled = true
        binding!!.webview.webViewClient = MyWebViewClient(binding!!.webview,customProgressBar,ctx!!)
        // The !! means a missing "url" extra throws here.
        binding!!.webview.loadUrl(intent.getStringExtra("url")!!)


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

    override fun onClick(p0: View?) {
        if(p0==binding!!.back){
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }



    class MyWebViewClient(webview: WebView, progressBar: CustomProgressBar, ctx: Context) : WebViewClient() {

        val wview: WebView = webview
        val progress: CustomProgressBar = progressBar
        val context: Context = ctx

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

            // The test matches "map" in the scheme or host only, not in the path.
            val parsed = Uri.parse(url)
            if((parsed.scheme + " " + parsed.host).lowercase(Locale.getDefault()).contains("map")){
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, parsed))
                } catch (e: ActivityNotFoundException) {
                    // If no app handles the map link, it falls back to loading it in the WebView.
                    view.loadUrl(url)
                }
            }
            else
            if(url.lowercase(Locale.getDefault()).contains("mailto:")){
                // If no mail app is found, the exception is swallowed and the current page stays.
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                }
            }
            else
            if(url.lowercase(Locale.getDefault()).contains("tell:")||url.lowercase(Locale.getDefault()).contains("tel:")){
                try {
                    // "tell:" is rewritten to "tel:" before dialing. ACTION_DIAL only opens the
                    // dialer with the number filled in; if no dialer exists, the tap is ignored.
                    context.startActivity(Intent(Intent.ACTION_DIAL)
                        .setData(Uri.parse(url.replace("tell:","tel:"))))
                } catch (e: ActivityNotFoundException) {
                }
            }
            else
                view.loadUrl(url)
            return true
        }


        /**
         * Runs after every finished page load, so the script is applied again on each navigation.
         * Each lookup takes the first element of its class; if a page lacks one, that statement
         * throws and the statements after it do not run.
         */
        override fun onPageFinished(view: WebView, url: String) {


            val js = "javascript:" +
                    "var footer = document.getElementsByClassName(\"appie-page-title-area pageBanner\")[0].style.display='none'; " +
                    "javascript:" +
                    "var footer = document.getElementsByClassName(\"appie-footer-area\")[0].style.display='none'; " +
                    "var header2 = document.getElementsByClassName(\"header-nav-box\")[0].style.display='none'; "

            view.loadUrl(js)
            progress.hideProgress()
            wview.visibility=View.VISIBLE
        }
    }
}

/*
 * Serves as the launch screen. It asks the server whether this build's version code is still
 * accepted, and it also fetches the messaging token, which is posted when the stored login flag is
 * "1". An accepted version reaches callthread, which waits two seconds and then opens Home or
 * Login on a cleared task. Otherwise the server's message is shown, and either openPlayStore runs
 * or an in-app update starts. That update path runs downloadFile, then its completion receiver,
 * then checkAndRequestInstallPermission, possibly onActivityResult, and finally installApk, which
 * launches the installer only when isSignedAsThisApp accepts the archive.
 */
package com.dordania.activity

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.nornerix.crm.model.Version.VersionResponse
import com.dordania.R
import com.dordania.config.Constant
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityMainBinding
import com.dordania.helperclass.ActivityExtensions
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import com.dordania.utility.Util
import java.io.File

class MainActivity : AppCompatActivity() {
    /**
     * Set in onCreate and nulled in onDestroy, so binding!! only holds between those two calls.
     */
    private var binding: ActivityMainBinding? = null

    /**
     * Used only by callthread as the postDelayed delay: 2000 ms is two seconds before navigation.
     */
    private var SPLASH_DURATION = 2000 // Delay in milliseconds

    /**
     * Assigned in onCreate; every callback dereferences it with ctx!!, so none of these methods
     * may run before onCreate.
     */
    var ctx: Context? = null
    /**
     * Assigned on each downloadFile call; the completion receiver hides it once the matching
     * download ends.
     */
    lateinit var progressBar: CustomProgressBar
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this
        // Both calls start asynchronous work and return at once, so the token post and the version
        // check do not wait on each other.
        firebaseToken()
        versionContrl()
    }

    private fun firebaseToken() {
        try {
            // The token arrives asynchronously. On failure nothing happens; on success it is
            // logged, and sent only when the login flag equals "1".
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val deviceToken = task.result
                    Util().showLog("token $deviceToken")
                    if (Util().getLogin(ctx!!).equals("1")) {
                        postToken(deviceToken)
                    }
                }
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun postToken(token: String?) {
        try {
            // Sends the stored session token from getToken together with the new messaging token;
            // a success result is ignored, and a failure shows its text.
            UtilMethods.postToken(
                ctx!!,
                Util().getToken(ctx!!),
                token.toString(),
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {

                    }

                    override fun fail(from: String) {
                        Util().showToast(ctx, from)
                    }

                    override fun error(code: Int) {
                        Util().showToast(ctx, "")
                    }

                })

        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (binding != null) {
            binding = null
        }
    }

    private fun callthread() {
        // Schedules a single navigation after SPLASH_DURATION; it runs only when the version check
        // accepts this build.
        Handler().postDelayed({
            if (Util().getLogin(ctx!!).equals("1")) {
                // NEW_TASK with CLEAR_TASK empties the back stack, so Back from Home or Login
                // cannot return here.
                startActivity(
                    Intent(ctx, Home::class.java)
                        .setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                )
                finish()
            } else {
                startActivity(
                    Intent(ctx, Login::class.java)
                        .setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                )
                finish()
            }
        }, SPLASH_DURATION.toLong())
    }


    private fun versionContrl() {
        try {
            // The current version code goes to the server as a string, and the server decides
            // whether this build may continue.
            UtilMethods.checkVersion(
                ctx!!,
                ActivityExtensions.getAppVersionCode(ctx!!).toString(),
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {

                        val gson = Gson()
                        // The body is parsed before the status code is checked, and only code 200
                        // with success true leads anywhere.
                        val response: VersionResponse =
                            gson.fromJson(message, VersionResponse::class.java)
                        if (code == 200) {
                            if (response.success) {
                                // Trace: 200, success true, errorcode "00" calls callthread. Any
                                // other errorcode with app_running "manual" calls downloadFile.
                                // Any other app_running value only shows the message and leaves
                                // the user on this screen. A non-200 code shows nothing.
                                if (response.errorcode == "00") {
                                    callthread()
                                } else {
                                    Util().showToast(ctx, response.message)
                                    // The app_running values are matched exactly and
                                    // case-sensitively; data is dereferenced with !!, so it must
                                    // be present in this branch.
                                    if (response.data!!.app_running.equals("playstore")) {
                                        ActivityExtensions.openPlayStore(ctx!!)
                                    } else if (response.data!!.app_running.equals("manual")) {
                                        downloadFile()
                                    }
                                }
                            } else {
                                Util().showToast(ctx, response.message)
                            }
                        }
                    }

                    override fun fail(from: String) {
                        Util().showToast(ctx, from)
                    }

                    override fun error(code: Int) {
                        Util().showToast(ctx, "")
                    }

                })

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun downloadFile() {
        try {
            progressBar = CustomProgressBar()
            progressBar.showProgress(ctx!!)
            // The archive address is the configured base URL plus a fixed relative path.
            val url = Constant.mainBase_URL + "public/paym-apk.apk" // picup from apk web url

            Util().showLog(url)
            val uri = Uri.parse(url)
            val request = DownloadManager.Request(uri)
            val title = resources.getString(R.string.apk_download_title)
            request.setTitle(title)
            request.allowScanningByMediaScanner()
            request.setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
            )
            // This file name must match the one installApk reads back from the Downloads
            // directory, so an archive left by an earlier download is deleted first.
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "pemb2bapp.apk").delete()
            // Saves to the public Downloads directory under the same fixed name that installApk
            // opens.
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                "pemb2bapp.apk"
            )

            val manager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
            // The returned ID is captured by the receiver so that it reacts only to this request.
            val enqueuedId = manager.enqueue(request)

            // ACTION_DOWNLOAD_COMPLETE is broadcast for every finished download, not just this
            // one, hence the ID comparison below.
            val onComplete = object : BroadcastReceiver() {
                override fun onReceive(ctxt: Context, intent: Intent) {
                    val action = intent.action
                    if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == action) {
                        // Reads the finished download's ID from the extras; the !! assumes the
                        // broadcast carries them.
                        val downloadId = intent.extras!!.getLong(DownloadManager.EXTRA_DOWNLOAD_ID)
                        if (downloadId != enqueuedId) {
                            return
                        }
                        val query = DownloadManager.Query()
                        query.setFilterById(downloadId)
                        val cursor = manager.query(query)
                        // The spinner is hidden as soon as this download finishes, whatever its
                        // final status.
                        progressBar.hideProgress()

                        // If the query row is gone, for example after the download was removed, no
                        // toast appears and installation does not start.
                        if (cursor.moveToFirst()) {
                            val columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                            val status = cursor.getInt(columnIndex)
                            if (status == DownloadManager.STATUS_SUCCESSFUL) {

                                Util().showToast(ctx!!, resources.getString(R.string.success_download))
                                // Only a successful status moves on to the install-permission
                                // step.
                                checkAndRequestInstallPermission(this@MainActivity)

                            } else {
                                Util().showToast(ctx!!, resources.getString(R.string.error_download))
                            }
                        }
                    }
                }
            }

            // From API 33 on, registerReceiver takes an export flag; older versions use the
            // two-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(
                    onComplete,
                    IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED
                )
            } else {
                registerReceiver(
                    onComplete,
                    IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                )
            }

        } catch (ex: Exception) {
            Util().showLog(ex.message)
            progressBar.hideProgress()
            ex.printStackTrace()
        }
    }

    // Request for "Install Unknown Apps" permission
    fun checkAndRequestInstallPermission(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Without install permission, the app opens this app's settings page for that
            // permission; the outcome returns to onActivityResult with request code 1001.
            if (!activity.packageManager.canRequestPackageInstalls()) {
                val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                // The "package:" URI scopes the settings screen to this app's ID.
                intent.data = Uri.parse("package:" + ActivityExtensions.getAppId(ctx!!))
                activity.startActivityForResult(intent, 1001)
            } else {
                // Permission is already granted, proceed with installation
                installApk(activity)
            }
        } else {
            // Permission is not needed for Android versions below 8.0 (Oreo)
            installApk(activity)
        }
    }

    fun installApk(activity: Activity) {
        val file = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "pemb2bapp.apk"
        )
        // An archive that fails the signer check is never offered to the installer; the user sees
        // the download error text instead.
        if (!isSignedAsThisApp(activity, file)) {
            Util().showToast(activity, activity.resources.getString(R.string.error_download))
            return
        }
        // The authority must match a FileProvider declared under packageName plus ".provider", or
        // getUriForFile throws.
        val uri = FileProvider.getUriForFile(
            activity, activity.packageName + ".provider", file
        )
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/vnd.android.package-archive")
            // GRANT_READ_URI_PERMISSION lets the installer read the content URI, which it could
            // not otherwise open.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        activity.startActivity(intent)
    }

    /**
     * GET_SIGNATURES and the signatures field are deprecated, and this method relies on both.
     */
    @Suppress("DEPRECATION")
    private fun isSignedAsThisApp(activity: Activity, file: File): Boolean {
        return try {
            val pm = activity.packageManager
            // Returns null when the file is missing or cannot be parsed as a package, and that
            // counts as a rejection.
            val archive = pm.getPackageArchiveInfo(file.absolutePath, PackageManager.GET_SIGNATURES)
                ?: return false
            // An archive for a different package is rejected before any signatures are compared.
            if (archive.packageName != activity.packageName) return false
            val installed = pm.getPackageInfo(activity.packageName, PackageManager.GET_SIGNATURES)
            // Sets make the order irrelevant. Archive {A} against installed {A} passes. Archive
            // {A,B} against installed {A} fails. An empty archive set fails through isNotEmpty.
            val archiveSigs = archive.signatures?.toSet() ?: return false
            val installedSigs = installed.signatures?.toSet() ?: return false
            archiveSigs.isNotEmpty() && archiveSigs == installedSigs
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Any exception while reading either package counts as a mismatch.
            false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001 matches the code used in checkAndRequestInstallPermission. If the user returns
        // without granting, nothing happens and no new prompt is shown.
        if (requestCode == 1001) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (packageManager.canRequestPackageInstalls()) {
                    // Permission granted, proceed with installation
                    installApk(this)
                }
            }
        }
    }


}

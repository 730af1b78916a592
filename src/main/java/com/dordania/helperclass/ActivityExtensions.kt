/*
 * Groups stateless helpers in a companion object: input checks, lookups of the app's own package
 * info, Play Store and share intents, date and time reformatting, and two-decimal rounding.
 * openPlayStore and referApp build their link from Constant.googlePlay_URL followed by getAppId.
 * Most helpers catch their own failures and return "" or null instead of throwing. isPositive is
 * the exception, since non-numeric text throws. Each call builds its own formatters, so no state
 * is shared between calls.
 */
package com.dordania.helperclass

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.dordania.R
import com.dordania.config.Constant
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class ActivityExtensions {
    companion object {

        fun fullscreen(activity: AppCompatActivity) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        fun isPositive(et: String): Boolean {
            return et.toDouble() > 0


        }

        /**
         * Only the length and the first character are checked. "9876543210" gives true, while
         * "5876543210" and the nine-character "987654321" give false.
         */
        fun isValidMobile(mobile: String): Boolean {
            if (mobile.length != 10) {
                return false
            }
            return mobile.startsWith("6") || mobile.startsWith("7") || mobile.startsWith("8") || mobile.startsWith("9")
        }

        /**
         * JvmName keeps these extensions from compiling to the same JVM signature as the
         * String-taking functions they delegate to.
         */
        @JvmName("isPositiveExt") fun String.isPositive() = isPositive(this)
        @JvmName("isValidMobileExt") fun String.isValidMobile() = isValidMobile(this)

        /**
         * Only the length is checked, so any six characters pass.
         */
        fun isValidPincode(zip: String): Boolean {
            return zip.length == 6
        }


        /**
         * Flags 0 asks for no extra package details. A failed lookup is printed and returns null.
         */
        fun getAppVersionName(
            context: Context
        ): String? {
            val pinfo: PackageInfo
            try {
                pinfo = context.packageManager.getPackageInfo(context.packageName, 0)
                return pinfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                return null
            }

        }


        /**
         * The integer versionCode is returned as text, or null if the lookup fails.
         */
        fun getAppVersionCode(context: Context): String? {
            val pinfo: PackageInfo
            try {
                pinfo = context.packageManager.getPackageInfo(
                context.packageName, 0)
                return pinfo.versionCode.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                return null
            }

        }

        /**
         * Reads the package name back from PackageInfo. openPlayStore and referApp append it to
         * the store link.
         */
        fun getAppId(context: Context): String? {
            val pinfo: PackageInfo
            try {
                pinfo = context.packageManager.getPackageInfo(context.packageName, 0)
                return pinfo.packageName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                return null
            }

        }

        /**
         * If no activity handles the direct VIEW intent, the same link is retried through a
         * chooser titled with app_name. An exception from that second attempt is not caught here.
         */
        fun openPlayStore(context: Context) {

            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(Constant.googlePlay_URL + getAppId(context))
                    )
                )

            } catch (exc: ActivityNotFoundException) {

                context.startActivity(
                    Intent.createChooser(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(Constant.googlePlay_URL + getAppId(context))
                        ),
                        context.resources.getString(R.string.app_name)
                    )
                )
            }

        }

        /**
         * Shares the store link as plain text through a chooser. Any exception is printed and
         * swallowed.
         */
        fun referApp(mcontext: Context) {
            try {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    Constant.googlePlay_URL + getAppId(mcontext)
                )
                mcontext.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        mcontext.resources.getString(R.string.app_name)
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }


   /**
    * Reads the text as UTC and formats it in the device zone, so a late UTC evening can show the
    * next day's date. Null or unparseable input returns "". Text after the seconds is ignored by
    * parse.
    */
   fun dateFormat(value: String?): String {

            try {
                val srcDfm = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                srcDfm.timeZone = TimeZone.getTimeZone("UTC")
                val date: Date = srcDfm.parse(value)
                val dstDfm = SimpleDateFormat("dd/MM/yyyy")
                dstDfm.timeZone = TimeZone.getDefault()
                return dstDfm.format(date)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }


        /**
         * Same conversion as dateFormat, plus 12-hour time with an AM/PM marker.
         */
        fun dateFormat3(value: String?): String {

            try {
                val srcDfm = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                srcDfm.timeZone = TimeZone.getTimeZone("UTC")
                val date: Date = srcDfm.parse(value)
                val dstDfm = SimpleDateFormat("dd/MM/yyyy hh:mm a")
                dstDfm.timeZone = TimeZone.getDefault()
                return dstDfm.format(date)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }


        /**
         * No zone is set, so both parsing and formatting use the device zone and no shift happens.
         * The input must use a space, not 'T', before the time. The month abbreviation follows the
         * default locale.
         */
        fun dateFormat2(value: String?): String {

            var formatter1 = SimpleDateFormat("dd MMM yyyy")
            try {

                val date2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(value)
                return formatter1.format(date2)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""

        }

        /**
         * Keeps only the local time of a UTC timestamp. For example, 14:05 UTC in a zone five and
         * a half hours ahead gives "07:35 PM".
         */
        fun timeFormat(value: String?): String {

            try {
                val srcDfm = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                srcDfm.timeZone = TimeZone.getTimeZone("UTC")
                val date: Date = srcDfm.parse(value)
                val dstDfm = SimpleDateFormat("hh:mm a")
                dstDfm.timeZone = TimeZone.getDefault()
                return dstDfm.format(date)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        /**
         * CEILING rounds toward positive infinity at two decimals, and the result then passes back
         * through Double. "2.341" gives "2.35", "5" gives "5.0", and "-2.349" gives "-2.34". Null
         * input triggers !! and returns "".
         */
        fun amoutnFormet(value: String?): String {

            try {
                val df = DecimalFormat("#.##")
                df.roundingMode = RoundingMode.CEILING
                var finalString = df.format(value!!.toDouble())
                return java.lang.Double.toString(finalString.toDouble())

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        /**
         * Uses the same rounding as amoutnFormet but returns the formatted text directly. Whole
         * numbers get no ".0": "5" gives "5", and "2.341" gives "2.35".
         */
        fun round(value: String?): String {

            try {
                val df = DecimalFormat("#.##")
                df.roundingMode = RoundingMode.CEILING
                return df.format(value!!.toDouble())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }


    }
}

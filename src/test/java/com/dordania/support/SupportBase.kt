package com.dordania.support

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dordania.AppTest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.time.Duration

/** Helpers shared by the support and travel/FASTag/service tests. */
abstract class SupportBase : AppTest() {

    /** A gallery app answers image picks (the screens start their picker only when one resolves). */
    @Before
    fun installGallery() {
        val gallery = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.gallery"; name = "com.example.gallery.Pick" }
        }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery)
    }

    fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** The activity `from` started last, after checking its class. */
    fun started(from: Activity, cls: Class<*>): Intent {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent?.component?.className)
        return intent
    }

    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Waits until the progress dialog of the last call is closed. */
    fun answered() = waitUntil { ShadowDialog.getLatestDialog()?.isShowing != true }

    fun toast(): String = ShadowToast.getTextOfLatestToast()?.toString() ?: ""

    fun str(id: Int): String = app.getString(id)

    fun type(root: View, id: Int, text: String) = root.findViewById<EditText>(id).setText(text)

    fun error(root: View, id: Int): String? = root.findViewById<EditText>(id).error?.toString()

    fun click(root: View, id: Int) = root.findViewById<View>(id).performClick()

    fun root(a: Activity): View = a.window.decorView

    /** The laid-out rows of a list, as text. */
    fun rows(list: RecyclerView): List<View> {
        settle()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    fun rowTexts(list: RecyclerView): List<String> = rows(list).map { texts(it).joinToString(" | ") }

    /** A small PNG in the cache dir, as a gallery pick hands it over (a file Uri PathUtil resolves). */
    fun galleryImage(name: String, color: Int = Color.BLUE): File {
        val f = File(app.cacheDir, name)
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            .compress(Bitmap.CompressFormat.PNG, 100, f.outputStream())
        return f
    }

    /** Answers the gallery picker that `a` started last (startActivityForResult or a GetContent launcher). */
    fun pick(a: Activity, image: File) {
        val req = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, req.intent.action)
        assertEquals("image/*", req.intent.type)
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        settle()
    }

    /** The fragments of a TabLayout screen's pager, by position. */
    fun pages(a: FragmentActivity): List<Fragment> {
        settle()
        return a.supportFragmentManager.fragments.sortedBy { it.tag }
    }

    /** Reads a URL of the server replacement (pages, uploaded images). */
    fun fetch(url: String): ByteArray = URL(url).openStream().use { it.readBytes() }
}

/*
 * Pages a list of slider images in a ViewPager, loading each with Glide from a base URL plus the
 * item's image path and opening the item's slug as a view intent when tapped. autoslide drives a
 * Handler runnable that advances the pager every 4000 ms and wraps to the first page after the
 * last. It ties that cycle to the pager's window attachment, so the cycle pauses on detach and
 * restarts on reattach. Calling autoslide again first cancels the earlier runnable and listener,
 * so only one cycle is left running. Each inflated page view also serves as its own key object,
 * matched by identity.
 */
package com.dordania.adapter

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.dordania.R
import com.dordania.config.Constant
import com.dordania.models.Ssliders.Data

class AutoImageSliderAdapter(private val context: Context, private var imageList:List<Data>) : PagerAdapter(){

    /**
     * handler and runnable are replaced on each autoslide call; the isInitialized check covers the
     * first call, when neither exists yet.
     */
    private lateinit var handler: Handler
    private lateinit var runnable: Runnable
    /**
     * The listener and its pager are kept so the next autoslide call can detach the listener from
     * the pager it was registered on.
     */
    private var attachListener: View.OnAttachStateChangeListener? = null
    private var slidingPager: ViewPager? = null

    override fun getCount()=imageList.size

    /**
     * Only the runnable updates this counter, not manual swipes, so after a user swipe the next
     * tick continues from the counter's value.
     */
    private var currentPage:Int=0

    fun autoslide(viewPager: ViewPager) {
        if (::handler.isInitialized) handler.removeCallbacks(runnable)
        slidingPager?.removeOnAttachStateChangeListener(attachListener)
        handler= Handler()
        runnable= object: Runnable {
            override fun run() {

                // With count 3 the ticks go 0, 1, 2, 0; with no adapter the counter just
                // increments.
                currentPage = if (viewPager.adapter != null) {
                    if (currentPage==viewPager.adapter!!.count-1){
                        0
                    }else
                        currentPage +1

                } else {
                    currentPage+1
                }

                viewPager.setCurrentItem(currentPage,true)
                // Reposting itself keeps the cycle going while the pager is attached to a window.
                handler.postDelayed(this, 4000)
            }

        }
        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Removing before posting keeps a reattach from queueing a second copy next to one
                // already pending.
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 4000)
            }

            override fun onViewDetachedFromWindow(v: View) {
                handler.removeCallbacks(runnable)
            }
        }
        viewPager.addOnAttachStateChangeListener(listener)
        attachListener = listener
        slidingPager = viewPager
        // The first tick comes 4000 ms after setup; later ticks are reposted from run().
        handler.postDelayed(runnable,4000)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val layoutInflater=context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)as LayoutInflater

        // The view is inflated without a parent and is attached below at index 0.
        val view= layoutInflater.inflate(R.layout.slider_item,null)
        val imageView=view.findViewById<ImageView>(R.id.imageView)
        Glide.with(imageView).load(Constant.mainBase_URL + imageList[position].image).into(imageView)

        // The position is captured per page; a null slug makes the tap do nothing.
        imageView.setOnClickListener(View.OnClickListener {
            if (imageList[position].slug!=null)
            {
                val uri = Uri.parse(imageList[position].slug) // missing 'http://' leaves no handler
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // If no app can handle the URI, the exception is swallowed and the tap does
                // nothing.
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
            }

        })



        val vp=container as ViewPager
        // The same view is returned as the page key that isViewFromObject compares by identity.
        vp.addView(view,0)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val vp=container as ViewPager
        val view=obj as View
        vp.removeView(view)
    }

    override fun isViewFromObject(view: View, obj: Any) =view===obj

}

/*
 * Drives the signed-in dashboard: wallet balances, service tile grids, two banner sliders and a
 * news ticker, plus routing for every tap to another screen or to a dialog built here. onCreate
 * wires the listeners and starts the animations, then getScreenSize picks the grid column count
 * and starts the slider and blog requests. onResume refreshes the user record through
 * getUserDetails, whose callback saves every field with Util().setHomeUserData and then builds the
 * grids and wallet panel from that saved data. Nearly every display choice reads back from
 * Util().getUserData, so that store must be filled before populateWallet or populateMenu run. The
 * QR path runs permission check, Scanner result, transfer dialog, then transferFund, and most
 * replies that report a lost session clear preferences and restart at Login.
 */
package com.dordania.activity

import android.Manifest
import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.dordania.R
import com.dordania.adapter.AutoImageSliderAdapter
import com.dordania.adapter.ServiceAdapter
import com.dordania.adapter.SliderAdapter
import com.dordania.config.Constant
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityHomeBinding
import com.dordania.databinding.CallbackRequestDialogBinding
import com.dordania.databinding.FundTransferDialogBinding
import com.dordania.databinding.KycDialogBinding
import com.dordania.databinding.LogoutDialogBinding
import com.dordania.databinding.MenuBinding
import com.dordania.helperclass.ActivityExtensions
import com.dordania.helperclass.AutoSlideManager
import com.dordania.helperclass.MyGlide
import com.dordania.helperclass.PathUtil
import com.dordania.interface_.MCallBackResponse
import com.dordania.model.Login.LogoutResponse
import com.dordania.models.Blog.BlogListResponse
import com.dordania.models.DashboardServiceModel
import com.dordania.models.Register.RegisterResponse
import com.dordania.models.ServiceResponse
import com.dordania.models.Sliders.SliderListResponse
import com.dordania.models.UserData.UserDataResponse
import com.dordania.utility.Util
import com.smarteist.autoimageslider.SliderAnimations

import org.json.JSONObject

/**
 * The activity is its own View.OnClickListener. Every dashboard button and every side-menu row
 * reaches the single onClick below, which tells them apart by comparing the tapped view with the
 * binding fields.
 */
class Home : AppCompatActivity(), View.OnClickListener {
    /**
     * Main layout binding. It is set in onCreate before any other member touches a view.
     */
    private lateinit var binding: ActivityHomeBinding
    /**
     * Side-menu binding, assigned only in populateMenu. Its views exist only after the menu has
     * been opened once, and each opening replaces it with a fresh inflation.
     */
    lateinit var binding1: MenuBinding
    /**
     * Logout confirmation binding, replaced each time Logout builds the dialog.
     */
    lateinit var binding2: LogoutDialogBinding
    /**
     * KYC prompt binding, replaced each time kycDialog runs.
     */
    lateinit var binding3: KycDialogBinding
    /**
     * Fund-transfer binding. The transfer button's listener reads its amount field and shows
     * validation errors on it.
     */
    lateinit var binding4: FundTransferDialogBinding
    /**
     * Callback-request binding. Its msg text is sent by the submit listener in disputeDialog.
     */
    lateinit var binding5: CallbackRequestDialogBinding
    /**
     * One field is shared by the menu, logout, KYC, transfer and callback dialogs. Each builder
     * assigns a new dialog to it, so dismiss() always acts on the dialog created most recently.
     */
    private lateinit var dialogBuilder: AlertDialog
    private var intent: Intent? = null
    /**
     * Set to this activity in onCreate. Every ctx!! below relies on onCreate having run first.
     */
    private var ctx: Context? = null
    /**
     * Set by the QR button. permission() and onRequestPermissionsResult open the scanner only
     * while it is true, so the permission request made at startup does not launch the scanner by
     * itself.
     */
    private var qrclick = false
    /**
     * Scratch holder reassigned for every tile built in populateServices and getServices.
     */
    private lateinit var services: DashboardServiceModel
    private val servicesList = ArrayList<DashboardServiceModel>()
    /**
     * Countdown of how many server services still go into the bill-payment grid. It is reset at
     * the start of each getServices reply.
     */
    private var service_size = 0
    /**
     * Bill-payment tiles built from the getServices reply, plus an optional More tile.
     */
    private val servicesList2 = ArrayList<DashboardServiceModel>()
    /**
     * First fixed grid: five local-service tiles built in populateServices.
     */
    private val servicesList3 = ArrayList<DashboardServiceModel>()
    /**
     * Second fixed grid: four travel tiles built in populateServices.
     */
    private val servicesList4 = ArrayList<DashboardServiceModel>()
    /**
     * Grid column count shared by all three tile grids. It stays 3 until getScreenSize sets it
     * from the screen size class.
     */
    private var size = 3
    private var autoSlideManager: AutoSlideManager? = null
    /**
     * Ticker text rebuilt from scratch on each successful blog reply.
     */
    private var blogs = ""
    /**
     * Amount accepted by the transfer dialog, passed on to transferFund.
     */
    private var amounttransfer = ""
    /**
     * Recipient id taken from the scanned QR JSON, passed on to transferFund.
     */
    private var transferid = ""
    private var moreservice: Boolean = true
    /**
     * Bitmap of the image most recently picked from the gallery.
     */
    private var bmp1: Bitmap? = null
    /**
     * File path of the picked image, which updateProfileImage uploads.
     */
    private var path1 = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this@Home
        // Every listener points to this activity, so all these taps land in onClick.
        binding.qr.setOnClickListener(this@Home)
        binding.more.setOnClickListener(this@Home)
        binding.report.setOnClickListener(this@Home)
        binding.profile.setOnClickListener(this@Home)
        binding.power.setOnClickListener(this@Home)
        binding.wallet.setOnClickListener(this@Home)
        binding.walletEarn.setOnClickListener(this@Home)
        binding.support.setOnClickListener(this@Home)
        binding.notification.setOnClickListener(this@Home)
        binding.raiseTicket.setOnClickListener(this@Home)
        binding.addMoney.setOnClickListener(this@Home)
        binding.refer.setOnClickListener(this@Home)
        binding.addMember.setOnClickListener(this@Home)
        binding.callback.setOnClickListener(this@Home)
        binding.memberList.setOnClickListener(this@Home)
        binding.rechRept.setOnClickListener(this@Home)
        binding.raiseComplaint.setOnClickListener(this@Home)
        // Fades the raise-ticket button from transparent to opaque over 1200 ms, then back in
        // reverse, with no end. One full blink takes about 2.4 s.
        val anim = AlphaAnimation(0.0f, 1.0f)
        anim.duration = 1200
        anim.startOffset = 20
        anim.repeatMode = Animation.REVERSE
        anim.repeatCount = Animation.INFINITE
        binding.raiseTicket.startAnimation(anim)
        binding.raiseTicket.visibility = View.VISIBLE
        // Loads the flipping animator resource and runs it on the coin view. Each pass takes 4000
        // ms and repeats with no end.
        val set = AnimatorInflater.loadAnimator(ctx!!, R.animator.flipping) as ObjectAnimator
        set.target = binding.coin
        set.duration = 4000
        set.repeatCount = ObjectAnimator.INFINITE
        set.start()
        // Order of startup: the permission prompt and token request start first. Then
        // getScreenSize sets the column count and starts the slider and blog requests. The grids
        // that use the column count are built later, from onResume's callbacks.
        permission()
        deviceToken()
        getScreenSize()
    }

    /**
     * Maps the device's screen size class to a grid column count, then starts the requests that
     * fill the sliders and the ticker.
     */
    private fun getScreenSize() {
        try {
            // Masking screenLayout keeps only the size bits. A phone reporting
            // SCREENLAYOUT_SIZE_NORMAL gets 3 columns, SMALL gets 2, LARGE gets 4, XLARGE gets 6,
            // and an undefined class falls back to 3.
            val size1 = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
            when (size1) {
                Configuration.SCREENLAYOUT_SIZE_SMALL -> size = 2
                Configuration.SCREENLAYOUT_SIZE_NORMAL -> size = 3
                Configuration.SCREENLAYOUT_SIZE_XLARGE -> size = 6
                Configuration.SCREENLAYOUT_SIZE_LARGE -> size = 4
                else -> size = 3
            }
            // The three requests run independently, and each callback changes only its own views.
            // A failure in one leaves the others untouched.
            getSlider()
            getSlider2()
            getBlog()
        } catch (ex: Exception) {
            // Any exception while starting the requests is printed and swallowed. Whatever the
            // requests did not fill stays as laid out.
            ex.printStackTrace()
        }

    }

    /**
     * Request code passed to requestPermissions and compared in onRequestPermissionsResult.
     */
    private var PERMISSION_ALL = 0

    /**
     * Asks for the app's runtime permissions, or opens the scanner directly when they are already
     * held and the QR button started the call.
     */
    private fun permission() {
        var permissions: Array<String>? = null
        // Both branches build the same six permissions, so the requested set does not depend on
        // the API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.REQUEST_INSTALL_PACKAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )

        } else {
            permissions = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.REQUEST_INSTALL_PACKAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        // When Util().hasPermissions reports false, the whole array is requested at once. The
        // answer arrives asynchronously in onRequestPermissionsResult.
        if (!Util().hasPermissions(this, *permissions)) {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_ALL)
        } else {
            //permissions granted
            if (qrclick) {
                scanCode()
            }
        }
    }

    /**
     * System callback after the prompt from permission(). permissions and grantResults are
     * parallel arrays, so entry i of one belongs to entry i of the other.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val perms = HashMap<String, Int>()
        var i = 0
        // Results are paired with permissions by index. A denied entry is skipped and the loop
        // goes on to the next result.
        for (permission in permissions) {
            perms.put(permission, grantResults[i])
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                // PERMISSION_ALL is never reassigned here, so this check always passes. The
                // scanner opens only for the camera grant and while qrclick is set.
                if (PERMISSION_ALL == 0 && permission == Manifest.permission.CAMERA) {
                    if (qrclick) {
                        scanCode()
                    }
                }
            } else {
                //not granted
                i++
                continue
            }
            i++
        }
    }

    /**
     * Builds the two fixed tile grids that do not come from the server. Five local services go
     * into servicesList3 and four travel entries into servicesList4, each with id "11" and an
     * empty detail. getUserDetails calls it only when the stored service_enable value is "1".
     */
    private fun populateServices() {
        try {
            // Clearing first keeps each onResume refresh from stacking duplicate tiles onto the
            // lists.
            servicesList3.clear()
            servicesList4.clear()
            // A new model is created for every tile. Reusing one instance would make every list
            // slot point to the same object and show only its last values.
            services = DashboardServiceModel()
            services.id = "11"
            services.name = resources.getString(R.string.grocery_tag)
            services.image = resources.getString(R.string.grocery)
            services.tag = resources.getString(R.string.grocery_tag)
            services.detail = ""
            servicesList3.add(services)
            services = DashboardServiceModel()
            services.id = "11"
            services.name = resources.getString(R.string.new_food_delivery)
            services.image = resources.getString(R.string.food_delivery_icon)
            services.tag = resources.getString(R.string.new_food_delivery_tag)
            services.detail = ""
            servicesList3.add(services)
            services = DashboardServiceModel()
            services.id = "11"
            services.name = resources.getString(R.string.new_car_booking)
            services.image = resources.getString(R.string.car_rent_icon)
            services.tag = resources.getString(R.string.new_car_booking_tag)
            services.detail = ""
            servicesList3.add(services)
            services = DashboardServiceModel()
            services.id = "11"
            services.name = resources.getString(R.string.home_app_service)
            services.image = resources.getString(R.string.home_app_icon)
            services.tag = resources.getString(R.string.home_app_service_tag)
            services.detail = ""
            servicesList3.add(services)
            services = DashboardServiceModel()
            services.id = "11"
            services.name = resources.getString(R.string.pathology)
            services.image = resources.getString(R.string.pathology_icon)
            services.tag = resources.getString(R.string.pathology)
            services.detail = ""
            servicesList3.add(services)
            services = DashboardServiceModel()
            services.id = "11"
            services.name = resources.getString(R.string.rail_enquiry)
            services.image = resources.getString(R.string.rail_icon)
            services.tag = resources.getString(R.string.rail)
            services.detail = ""
            servicesList4.add(services)
            services = DashboardServiceModel()
            services.id = "11"
            services.name = resources.getString(R.string.flight_enquiry)
            services.image = resources.getString(R.string.flight_icon)
            services.tag = resources.getString(R.string.flight)
            services.detail = ""
            servicesList4.add(services)
            services = DashboardServiceModel()
            services.id = "11"
            services.name = resources.getString(R.string.tour_package)
            services.image = resources.getString(R.string.tour_icon)
            services.tag = resources.getString(R.string.tour_package_tag)
            services.detail = ""
            servicesList4.add(services)

            services = DashboardServiceModel()
            services.id = "11"
            services.name = resources.getString(R.string.hotel_booking)
            services.image = resources.getString(R.string.hotel_icon)
            services.tag = resources.getString(R.string.hotel_booking_tag)
            // The next line assigns detail again, so the hotel tile ends with an empty detail like
            // the others.
            services.detail = resources.getString(R.string.register)
            services.detail = ""
            servicesList4.add(services)

            // The column count comes from getScreenSize. For example, with 3 columns on a normal
            // phone the five local tiles fill one row of three and one row of two.
            val layoutManager = GridLayoutManager(ctx, size)
            binding.list3.visibility = View.VISIBLE
            binding.serviceList3.layoutManager = layoutManager
            // Tile taps are routed by tag. Each comparison ignores case and is made against a
            // string resource, so the routing follows the text set in populateServices above.
            binding.serviceList3.adapter = ServiceAdapter(
                ctx!!, servicesList3, "S",
                ServiceAdapter.OnClickListener { map ->
                    if (map.tag.equals(
                            resources.getString(R.string.new_fastag_register),
                            true
                        )
                    ) {
                        startActivity(
                            Intent(ctx, NewFastagRegister::class.java)
                        )
                    } else if (map.tag.equals(
                            resources.getString(R.string.new_car_booking_tag),
                            true
                        ) || map.tag.equals(
                            resources.getString(R.string.home_app_service_tag),
                            true
                        ) || map.tag.equals(
                            resources.getString(R.string.new_food_delivery_tag),
                            true
                        ) || map.tag.equals(
                            resources.getString(R.string.grocery_tag),
                            true
                        )
                    ) {
                        // Car booking, home service, food delivery and grocery all open
                        // AreaSelector, passing the tag so that screen knows which service was
                        // chosen.
                        startActivity(
                            Intent(ctx, AreaSelector::class.java)
                                .putExtra("tag", map.tag)
                        )
                    } else if (map.tag.equals(resources.getString(R.string.pathology), true)) {
                        startActivity(
                            Intent(ctx, PathCategory::class.java)
                                .putExtra("tag", map.tag)
                        )
                    } else {
                        // Any tag matching none of the cases above opens TabLayout with type "S"
                        // and the tile's name.
                        startActivity(
                            Intent(ctx, TabLayout::class.java)
                                .putExtra("tag", map.tag)
                                .putExtra("name", map.name)
                                .putExtra("type", "S")
                        )
                    }
                })

            val layoutManager4 = GridLayoutManager(ctx, size)
            binding.list4.visibility = View.VISIBLE
            binding.serviceList4.layoutManager = layoutManager4
            // Travel tiles share the same column count as the grid above.
            binding.serviceList4.adapter = ServiceAdapter(
                ctx!!, servicesList4, "S",
                ServiceAdapter.OnClickListener { map ->
                    if (map.tag.equals(resources.getString(R.string.rail))) {
                        Util().showToast(
                            ctx!!,
                            resources.getString(R.string.coming_soon)
                        )
                    } else {
                        startActivity(
                            Intent(ctx, TicketBooking::class.java)
                                .putExtra("tag", map.tag)
                        )
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs on every return to this screen, so the balances, notification count and grids refresh
     * after any other activity closes.
     */
    override fun onResume() {
        super.onResume()

        // The user-details request is asynchronous. Its callback later rebuilds the wallet panel
        // and the fixed grids.
        getUserDetails()
        // Reads the user type already stored, because getUserDetails has not answered yet at this
        // point. Only retailers ("R") request the server-driven bill-payment grid. "D", "M" and
        // "S" have that layout hidden, and any other value leaves it as it was.
        if (Util().getUserData(ctx!!).get(Constant.user_type).equals("R", false)) {
            getServices()
        } else if (Util().getUserData(ctx!!).get(Constant.user_type).equals("D", false)) {
            binding.billpayLayout.visibility = View.GONE
        } else if (Util().getUserData(ctx!!).get(Constant.user_type).equals("M", false)) {
            binding.billpayLayout.visibility = View.GONE
        } else if (Util().getUserData(ctx!!).get(Constant.user_type).equals("S", false)) {
            binding.billpayLayout.visibility = View.GONE
        }

    }


    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * One dispatcher serves both the dashboard buttons and the side-menu rows. The when expression
     * compares v with each binding view by equality, from top to bottom, and the first match wins.
     */
    override fun onClick(v: View?) {
        try {
            when (v) {
                binding.more -> {
                    // Each tap builds a new side-menu dialog, so its contents reflect the user
                    // data stored at that moment.
                    populateMenu()
                }
                binding.qr -> {
                    // qrclick is never cleared, so once the QR button has been tapped, any later
                    // camera grant in this activity also opens the scanner.
                    qrclick = true
                    permission()
                }
                binding.refer -> {
                    startActivity(
                        Intent(ctx, ReferActivity::class.java)
                    )
                }
                binding.memberList -> {
                    startActivity(
                        Intent(ctx, DownlineList::class.java)
                    )
                }

                // Opens the callback-request dialog. The trimmed message is sent from its submit
                // button.
                binding.callback -> {
                    disputeDialog()
                }

                // RechargeReport receives its mode through the "type" extra: "RRL" here and in the
                // menu's referRecList row, "RL" for the report button and the menu's
                // rechargeReport row.
                binding.rechRept -> {
                    startActivity(
                        Intent(ctx, RechargeReport::class.java).putExtra(
                            "type",
                            "RRL"
                        )
                    )
                }

                // The complaint button opens TransferWallet with type "M".
                binding.raiseComplaint -> {
                    startActivity(
                        Intent(ctx, TransferWallet::class.java).putExtra(
                            "type",
                            "M"
                        )
                    )
                }
                binding.support -> {
                    startActivity(
                        Intent(ctx, ContactUs::class.java)
                    )
                }
                binding.addMember -> {
                    startActivity(
                        Intent(ctx, NewMemberAdd::class.java)
                    )
                }
                // Shows the logout confirmation instead of signing out at once.
                binding.power -> {
                    Logout()
                }
                binding.profile -> {
                    startActivity(
                        Intent(ctx, MyAccountActivity::class.java)
                    )
                }
                binding.report -> {
                    startActivity(
                        Intent(ctx, RechargeReport::class.java).putExtra(
                            "type",
                            "RL"
                        )
                    )
                }
                binding.addMoney -> {
                    startActivity(
                        Intent(ctx, AddWallet::class.java)
                    )
                }
                binding.wallet -> {
                    startActivity(
                        Intent(ctx, AllWallet::class.java)
                    )
                }
                // The earnings-wallet button opens the same AllWallet screen as the main wallet
                // button.
                binding.walletEarn -> {
                    startActivity(
                        Intent(ctx, AllWallet::class.java)
                    )
                }

                binding.notification -> {
                    startActivity(
                        Intent(ctx, Notification::class.java)
                    )
                }
                // TabLayout receives an empty tag and type "C", with the raise-ticket string as
                // its title.
                binding.raiseTicket -> {
                    startActivity(
                        Intent(ctx, TabLayout::class.java)
                            .putExtra("tag", "")
                            .putExtra("name", resources.getString(R.string.raise_ticket))
                            .putExtra("type", "C")
                    )
                }
                // binding1 is read only after a tap has missed every dashboard view above. That
                // can only happen for a menu row, so the menu has already been inflated by then.
                binding1.home -> {
                    // The home row only closes the menu, since the dashboard is already showing.
                    dialogBuilder.dismiss()
                }
                binding1.profile -> {
                    dialogBuilder.dismiss()
                    startActivity(
                        Intent(ctx, MyAccountActivity::class.java)
                    )
                }
                binding1.myqr -> {
                    dialogBuilder.dismiss()
                    startActivity(
                        Intent(ctx, MyQR::class.java)
                    )
                }
                binding1.tpin -> {
                    dialogBuilder.dismiss()
                    startActivity(
                        Intent(ctx, ChangeTPIN::class.java)
                    )
                }
                // The menu closes before the system picker opens. The chosen image comes back to
                // galleryLauncher, which accepts any image MIME type.
                binding1.camera -> {
                    dialogBuilder.dismiss()
                    galleryLauncher.launch("image/*")
                }
                binding1.downline -> {
                    dialogBuilder.dismiss()
                    startActivity(
                        Intent(ctx, DownlineList::class.java)
                    )
                }
                binding1.rechargeReport -> {
                    dialogBuilder.dismiss()
                    startActivity(
                        Intent(ctx, RechargeReport::class.java).putExtra(
                            "type",
                            "RL"
                        )
                    )
                }
                binding1.referRecList -> {
                    dialogBuilder.dismiss()
                    startActivity(
                        Intent(ctx, RechargeReport::class.java).putExtra(
                            "type",
                            "RRL"
                        )
                    )
                }
                binding1.walletStmt -> {
                    dialogBuilder.dismiss()
                    startActivity(
                        Intent(ctx, AllWallet::class.java)
                    )
                }
                binding1.raiseTicket -> {
                    dialogBuilder.dismiss()
                    startActivity(
                        Intent(ctx, RaiseTicket::class.java)
                    )
                }
                binding1.raiseTicketReport -> {
                    dialogBuilder.dismiss()
                    startActivity(
                        Intent(ctx, TicketReport::class.java)
                    )
                }
                binding1.fastag -> {
                    dialogBuilder.dismiss()
                    startActivity(
                        Intent(ctx, NewFastagRegister::class.java)
                    )
                }
                binding1.fastagReport -> {
                    dialogBuilder.dismiss()
                    startActivity(
                        Intent(ctx, NewFastagReport::class.java)
                    )
                }
                binding1.fundRequestReport -> {
                    dialogBuilder.dismiss()
                    startActivity(
                        Intent(ctx, FundRequestReport::class.java)
                    )
                }
                binding1.serviceReport -> {
                    // Expands or collapses the report sub-list in place, without closing the menu.
                    // A sub-list in the INVISIBLE state is left unchanged.
                    if (binding1.serviceSubReportLayout.visibility == View.VISIBLE) {
                        binding1.serviceSubReportLayout.visibility = View.GONE
                    } else if (binding1.serviceSubReportLayout.visibility == View.GONE) {
                        binding1.serviceSubReportLayout.visibility = View.VISIBLE
                    }
                }
                binding1.rateApp -> {
                    dialogBuilder.dismiss()
                    // Passes this activity to the helper, which receives no further arguments.
                    ActivityExtensions.openPlayStore(ctx!!)
                }
                binding1.referApp -> {
                    dialogBuilder.dismiss()
                    val text = resources.getString(R.string.app_name)
                    // Builds the download link as Constant.googlePlay_URL followed by the app id
                    // that ActivityExtensions.getAppId returns.
                    val url = Constant.googlePlay_URL + ActivityExtensions.getAppId(ctx!!)
                    val sponsorcode = Util().getUserData(ctx!!).get(Constant.cus_code).toString()
                    val i = Intent(Intent.ACTION_SEND)
                    i.type = "text/plain"
                    // The shared text is the app name, a blank line, the download line with the
                    // URL, another blank line, then the user's sponsor code taken from the stored
                    // cus_code.
                    i.putExtra(
                        Intent.EXTRA_TEXT, text + " " +
                                "\n\nClick here to download :" + url + " " +
                                "\n\nUse Sponsor Code : " + sponsorcode
                    )
                    // createChooser always shows a picker of sharing apps, titled with the app
                    // name, rather than a remembered default.
                    startActivity(Intent.createChooser(i, text))
                }
                binding1.contactus -> {
                    dialogBuilder.dismiss()
                    startActivity(
                        Intent(ctx, ContactUs::class.java)
                    )
                }
                binding1.terms -> {
                    dialogBuilder.dismiss()
                    // Each policy row opens WebActivity with Constant.mainBase_URL joined to a
                    // page constant, plus a title string. Terms, privacy and refund differ only in
                    // those two values.
                    startActivity(
                        Intent(ctx, WebActivity::class.java)
                            .putExtra("url", Constant.mainBase_URL + Constant.terms_conditions)
                            .putExtra("title", resources.getString(R.string.terms))
                    )
                }
                binding1.privacy -> {
                    dialogBuilder.dismiss()
                    startActivity(
                        Intent(ctx, WebActivity::class.java)
                            .putExtra("url", Constant.mainBase_URL + Constant.privacy_policy)
                            .putExtra("title", resources.getString(R.string.privacy))
                    )
                }
                binding1.refund -> {
                    dialogBuilder.dismiss()
                    startActivity(
                        Intent(ctx, WebActivity::class.java)
                            .putExtra("url", Constant.mainBase_URL + Constant.refund_policy)
                            .putExtra("title", resources.getString(R.string.refund))
                    )
                }
                binding1.logout -> {
                    // The menu must be dismissed before Logout runs. Logout assigns a new dialog
                    // to dialogBuilder, and after that the menu could no longer be reached through
                    // the field.
                    dialogBuilder.dismiss()
                    Logout()
                }
                binding1.carService -> {
                    dialogBuilder.dismiss()
                    // ServicReport gets "C" for car service and "H" for home service through the
                    // same "type" extra.
                    startActivity(
                        Intent(ctx, ServicReport::class.java)
                            .putExtra("type", "C")
                    )
                }
                binding1.homeService -> {
                    dialogBuilder.dismiss()
                    startActivity(
                        Intent(ctx, ServicReport::class.java)
                            .putExtra("type", "H")
                    )
                }
                binding1.foodReport -> {
                    dialogBuilder.dismiss()
                    // FoodOrderList is shared by the food report ("F") and the grocery report
                    // ("G").
                    startActivity(
                        Intent(ctx, FoodOrderList::class.java)
                            .putExtra("type", "F")
                    )
                }

                binding1.groceryReport -> {
                    dialogBuilder.dismiss()
                    startActivity(
                        Intent(ctx, FoodOrderList::class.java)
                            .putExtra("type", "G")
                    )
                }

                binding1.pathTest -> {
                    dialogBuilder.dismiss()
                    startActivity(
                        Intent(ctx, PathTestReport::class.java)
                    )
                }


                binding1.travelReport -> {
                    dialogBuilder.dismiss()
                    // The travel report reuses TabLayout with type "T" and an empty tag.
                    startActivity(
                        Intent(ctx, TabLayout::class.java)
                            .putExtra("tag", "")
                            .putExtra("name", resources.getString(R.string.travel_report))
                            .putExtra("type", "T")
                    )
                }

                binding1.commissionList -> {
                    dialogBuilder.dismiss()
                    startActivity(
                        Intent(ctx, CommissionList::class.java)
                    )
                }

            }
        } catch (e: Exception) {
            // Any exception from a branch is printed and swallowed, so a failed launch leaves the
            // user on the dashboard.
            e.printStackTrace()
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts,
     * which registerForActivityResult requires. The lambda receives the picked content URI, or
     * null when the user backs out of the picker.
     */
    val galleryLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        try {
            // On cancel the URI is null, so uri!! throws here and the catch below leaves the image
            // and the upload untouched.
            Util().showLog(uri.toString() + "::::" + uri!!.path)
            // Resolves the content URI to a file path through PathUtil. updateProfileImage uploads
            // from this path, not from the URI.
            path1 = PathUtil.getPath(applicationContext, uri).toString()
            bmp1 = MediaStore.Images.Media.getBitmap(this.contentResolver, uri)
            // Previews the pick in the side-menu avatar right away, before the upload answers.
            binding1.userImg.setImageURI(uri)
            binding1.userImg.visibility = View.VISIBLE
            // Uploads right after picking. There is no separate confirm step.
            updateProfileImage()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uploads the file at path1 with the stored session token. The reply comes back through
     * MCallBackResponse in one of three ways: success with a numeric code and body, fail with a
     * message, or error with a code.
     */
    private fun updateProfileImage() {
        try {
            UtilMethods.imageUpdate(ctx!!, Util().getToken(ctx!!), path1, object :
                MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    // A 200 reply is parsed as a RegisterResponse, and its message is shown as a
                    // toast.
                    if (code == 200) {
                        val re: RegisterResponse = Gson().fromJson(
                            message,
                            RegisterResponse::class.java
                        )
                        Util().showToast(ctx, re.message)
                    } else if (code == 401) {
                        Util().removePref(ctx!!)
                        val intent = Intent(applicationContext, Login::class.java)
                        // FLAG_ACTIVITY_NEW_TASK with FLAG_ACTIVITY_CLEAR_TASK removes every
                        // activity in the task before Login starts, so Back cannot return to the
                        // dashboard.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                        finish()

                    } else {
                        Util().removePref(ctx!!)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                        finish()
                    }
                }

                override fun fail(from: String) {
                    Util().showToast(ctx, from)
                    // Only a failure message containing "authentication failed", in any letter
                    // case, signs the user out. Other failures just show their text.
                    if (from.toString().contains("authentication failed", true)) {
                        Util().removePref(ctx!!)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                        finish()
                    }
                }

                override fun error(code: Int) {
                    // Only codes 400, 401 and 500 sign the user out. Other error codes are
                    // ignored, and the screen stays as it is.
                    if (code == 400 || code == 401 || code == 500) {
                        Util().removePref(ctx!!)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                        finish()
                    }
                }
            })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches the current user's record with the session token, saves it to local storage, and
     * then redraws everything that depends on it.
     */
    private fun getUserDetails() {
        try {
            UtilMethods.userDetails(ctx!!, Util().getToken(ctx!!), object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    if (code == 200) {
                        val re: UserDataResponse = Gson().fromJson(
                            message,
                            UserDataResponse::class.java
                        )
                        // When success is false, nothing is saved or redrawn, and the screen keeps
                        // its previous values.
                        if (re.success) {
                            // Every field goes through toString(), so a null field is saved as the
                            // text "null". populateWallet and populateMenu test for that text.
                            Util().setHomeUserData(
                                ctx!!,
                                re.data.id.toString(),
                                re.data.user_code.toString(),
                                re.data.balance.toString(),
                                re.data.sponsor_id.toString(),
                                re.data.sponsor_code.toString(),
                                re.data.profileimg.toString(),
                                re.data.name.toString(),
                                re.data.email.toString(),
                                re.data.mobile.toString(),
                                re.data.address.toString(),
                                re.data.kyc_status.toString(),
                                re.data.adhar_no.toString(),
                                re.data.todaysucrecharge.toString(),
                                re.data.todayselfincome.toString(),
                                re.data.todayfalrecharge.toString(),
                                re.data.totalincome.toString(),
                                re.data.tpin.toString(),
                                re.data.totalnotification.toString(),
                                re.data.qrcode.toString(),
                                re.data.user_type.toString(),
                                re.data.service_enable.toString(),
                                re.data.earnbalance.toString()
                            )

                            // The fixed grids are built only when the freshly saved service_enable
                            // value is exactly "1".
                            if (Util().getUserData(ctx!!).get(Constant.service_enable)
                                    .equals("1", false)
                            ) {
                                populateServices()
                            }
                            // Must run after setHomeUserData above, because it reads every value
                            // back from storage rather than from the reply.
                            populateWallet()
                        }
                    } else if (code == 401) {
                        Util().removePref(ctx!!)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                        finish()
                    } else {
                        Util().removePref(ctx!!)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                        finish()
                    }
                }

                // Unlike the other session-loss paths, a failure here goes to Login without
                // clearing stored preferences.
                override fun fail(from: String) {
                    Util().showToast(ctx, from)
                    val intent = Intent(applicationContext, Login::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    finish()
                }

                override fun error(code: Int) {
                    // Same sign-out rule as the other requests: only 400, 401 and 500 clear
                    // preferences and restart at Login.
                    if (code == 400 || code == 401 || code == 500) {
                        Util().removePref(ctx!!)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                        finish()
                    }
                }
            })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the KYC prompt only when the stored kyc_verified value is exactly "P", compared
     * case-sensitively.
     */
    private fun enableServices() {
        try {
            if (Util().getUserData(ctx!!).get(Constant.kyc_verified).equals("P", false)) {
                kycDialog()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills the dashboard panel entirely from stored user data: notification badge, sections by
     * user type, both wallet balances and the day's figures.
     */
    private fun populateWallet() {
        // The stored notification count is parsed as an integer. For example, "3" shows the badge
        // with 3, and "0" hides it.
        if ((Util().getUserData(ctx!!).get(Constant.notcount) as String).toInt() > 0) {
            binding.notificationcount.visibility = View.VISIBLE
            binding.notificationcount.text =
                Util().getUserData(ctx!!).get(Constant.notcount).toString()
        } else {
            binding.notificationcount.text = "0"
            binding.notificationcount.visibility = View.GONE
        }

        // User type decides which sections appear. "R" keeps the report button and hides refer,
        // add member and the other section. "D", "M" and "S" hide the recharge and summary areas
        // and relabel add member and the member list for their downline level.
        if (Util().getUserData(ctx!!).get(Constant.user_type).equals("R", false)) {
            binding.refer.visibility = View.GONE
            binding.report.visibility = View.VISIBLE
            binding.addMember.visibility = View.GONE
            binding.otherLayout.visibility = View.GONE
        } else if (Util().getUserData(ctx!!).get(Constant.user_type).equals("D", false)) {
            binding.rechargeLayout.visibility = View.GONE
            binding.billpayLayout.visibility = View.GONE
            binding.report.visibility = View.GONE
            binding.summeryLayout.visibility = View.GONE
            binding.addMember.visibility = View.VISIBLE
            binding.addMemberTxt.text = "Add Retailer"
            binding.myRetailer.text = "Retailer List"
            binding.otherLayout.visibility = View.VISIBLE
        } else if (Util().getUserData(ctx!!).get(Constant.user_type).equals("M", false)) {
            binding.billpayLayout.visibility = View.GONE
            binding.rechargeLayout.visibility = View.GONE
            binding.summeryLayout.visibility = View.GONE
            binding.addMember.visibility = View.VISIBLE
            binding.report.visibility = View.GONE
            binding.addMemberTxt.text = "Add Dist."
            binding.myRetailer.text = "Distributor List"
            binding.otherLayout.visibility = View.VISIBLE
        } else if (Util().getUserData(ctx!!).get(Constant.user_type).equals("S", false)) {
            binding.billpayLayout.visibility = View.GONE
            binding.rechargeLayout.visibility = View.GONE
            binding.summeryLayout.visibility = View.GONE
            binding.addMember.visibility = View.VISIBLE
            binding.report.visibility = View.GONE
            binding.addMemberTxt.text = "Add Master"
            binding.myRetailer.text = "Master List"
            binding.otherLayout.visibility = View.VISIBLE
        }
        // Each balance is the currency string, a space, and the stored wallet value passed through
        // ActivityExtensions.round. cus_mwallet feeds balance and cus_ewallet feeds balance2.
        binding.balance.text = resources.getString(R.string.currency) +
                " " + ActivityExtensions.round(
            Util().getUserData(ctx!!).get(Constant.cus_mwallet)
        )

        binding.balance2.text = resources.getString(R.string.currency) +
                " " + ActivityExtensions.round(
            Util().getUserData(ctx!!).get(Constant.cus_ewallet)
        )
        if (moreservice) {
            binding.raiseTicket.visibility = View.VISIBLE
            // The null checks below set these same three fields again, so the text finally shown
            // is the one chosen there.
            binding.selfRecIncome.text =
                resources.getString(R.string.currency) + " " + Util().getUserData(ctx!!)
                    .get(Constant.amt2).toString()

            binding.referRecIncome.text =
                resources.getString(R.string.currency) + " " + Util().getUserData(ctx!!)
                    .get(Constant.amt3).toString()

            binding.recIncome.text =
                resources.getString(R.string.currency) + " " + Util().getUserData(ctx!!)
                    .get(Constant.amt4).toString()
            // Both a real null and the saved text "null" display as the currency followed by 0.00.
            // Any other value goes through ActivityExtensions.round.
            if (Util().getUserData(ctx!!).get(Constant.amt1) == null ||
                Util().getUserData(ctx!!).get(Constant.amt1) == "null"
            ) {
                binding.sucessRecharege.text = resources.getString(R.string.currency) + " 0.00"
            } else {
                binding.sucessRecharege.text =
                    resources.getString(R.string.currency) + " " + ActivityExtensions.round(
                        Util().getUserData(ctx!!).get(Constant.amt1)
                    )
            }
            if (Util().getUserData(ctx!!).get(Constant.amt2) == null ||
                Util().getUserData(ctx!!).get(Constant.amt2) == "null"
            ) {
                binding.selfRecIncome.text = resources.getString(R.string.currency) + " 0.00"
            } else {
                binding.selfRecIncome.text =
                    resources.getString(R.string.currency) + " " + ActivityExtensions.round(
                        Util().getUserData(ctx!!).get(Constant.amt2)
                    )
            }
            if (Util().getUserData(ctx!!).get(Constant.amt3) == null ||
                Util().getUserData(ctx!!).get(Constant.amt3) == "null"
            ) {
                binding.referRecIncome.text = resources.getString(R.string.currency) + " 0.00"
            } else {
                binding.referRecIncome.text =
                    resources.getString(R.string.currency) + " " + ActivityExtensions.round(
                        Util().getUserData(ctx!!).get(Constant.amt3)
                    )
            }
            if (Util().getUserData(ctx!!).get(Constant.amt4) == null ||
                Util().getUserData(ctx!!).get(Constant.amt4) == "null"
            ) {
                binding.recIncome.text = resources.getString(R.string.currency) + " 0.00"
            } else {
                binding.recIncome.text =
                    resources.getString(R.string.currency) + " " + ActivityExtensions.round(
                        Util().getUserData(ctx!!).get(Constant.amt4)
                    )
            }
        } else {
            binding.raiseTicket.visibility = View.GONE
        }
    }

    /**
     * Loads banner images for the top slider. The reply is parsed before its code is checked, and
     * only a 200 with success true fills the slider.
     */
    private fun getSlider() {
        try {
            UtilMethods.sliderList(ctx!!, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    val response = Gson().fromJson(message, SliderListResponse::class.java)
                    if (code == 200) {
                        if (response.success) {
                            val bottomBannerModel: MutableList<Any> = ArrayList()
                            val list: MutableList<String> = ArrayList()
                            // Each item's relative image path is appended to
                            // Constant.mainBase_URL. For example, a path "a.png" becomes
                            // mainBase_URL + "a.png".
                            for (k in 0 until response.data.size) {
                                list.add(Constant.mainBase_URL + response.data[k].image)
                            }
                            val adapter = SliderAdapter(ctx!!, list)
                            binding.imageSlider.setSliderAdapter(adapter)
                            // Auto-cycling with a fade transform starts as soon as the adapter is
                            // set.
                            binding.imageSlider.setAutoCycle(true)
                            binding.imageSlider.startAutoCycle()
                            binding.imageSlider.setSliderTransformAnimation(SliderAnimations.FADETRANSFORMATION)
                            binding.imageSlider.visibility = View.VISIBLE
                            // Once the slider has content, the ivSliderFill and vpSlider views are
                            // hidden.
                            binding.ivSliderFill.visibility = View.GONE
                            binding.vpSlider.visibility = View.GONE
                        } else {
                            binding.imageSlider.visibility = View.GONE
                            binding.ivSliderFill.visibility = View.GONE
                            binding.vpSlider.visibility = View.GONE
                        }
                    }
                }

                override fun fail(from: String) {
                    // On failure only those two views are hidden. imageSlider keeps whatever
                    // visibility the layout gave it.
                    binding.ivSliderFill.visibility = View.GONE
                    binding.vpSlider.visibility = View.GONE
                }

                override fun error(code: Int) {
                    binding.ivSliderFill.visibility = View.GONE
                    binding.vpSlider.visibility = View.GONE
                }
            })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the second banner set into viewPager. Unlike getSlider, it passes the whole model
     * objects to AutoImageSliderAdapter instead of building URLs here.
     */
    private fun getSlider2() {
        try {
            UtilMethods.sliderList2(ctx!!, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    val response = Gson().fromJson(message, SliderListResponse::class.java)
                    if (code == 200) {
                        if (response.success) {
                            val bottomBannerModel: MutableList<com.dordania.models.Ssliders.Data> = ArrayList()
                            for (k in 0 until response.data.size) {
                                val img = response.data[k].image
                                bottomBannerModel.add(response.data[k])
                            }
                            val adapter = AutoImageSliderAdapter(applicationContext, bottomBannerModel)
                            binding.viewPager.adapter = adapter
                            // The adapter's autoslide is given the pager it should advance.
                            adapter.autoslide(binding.viewPager)
                            // setupWithViewPager makes the tab layout show one tab per page and
                            // follow the pager's position.
                            binding.tabLayout.setupWithViewPager(binding.viewPager)
                        } else {
                            binding.viewPager.visibility = View.GONE

                        }
                    }
                }

                override fun fail(from: String) {
                    // On failure the ivSliderFill and vpSlider views are hidden, while viewPager
                    // keeps its state.
                    binding.ivSliderFill.visibility = View.GONE
                    binding.vpSlider.visibility = View.GONE
                }

                override fun error(code: Int) {
                    binding.ivSliderFill.visibility = View.GONE
                    binding.vpSlider.visibility = View.GONE
                }
            })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the news ticker from the blog list. The layout is shown only for a 200 reply with
     * success true.
     */
    private fun getBlog() {
        try {
            UtilMethods.getBlog(ctx!!, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    val response = Gson().fromJson(message, BlogListResponse::class.java)
                    if (code == 200) {
                        if (response.success) {
                            // Resetting first keeps a repeated reply from appending to the old
                            // text.
                            blogs = ""
                            for (k in 0 until response.data.size) {
                                // Each name is preceded by a run of spaces to spread the entries
                                // apart. Two posts named A and B give the spaces, A, the spaces,
                                // then B.
                                blogs += "             " + response.data[k].name
                                binding.blog.text = blogs
                            }
                            // A TextView set to marquee scrolls only while selected, so selecting
                            // it starts the ticker.
                            binding.blog.isSelected = true
                            binding.newsLayout.visibility = View.VISIBLE
                        } else {
                            binding.newsLayout.visibility = View.GONE
                        }
                    }
                }

                override fun fail(from: String) {
                    // The ticker is hidden on any failure. The session check after it applies only
                    // to an authentication message.
                    binding.newsLayout.visibility = View.GONE
                    if (from.toString().contains("authentication failed", true)) {
                        Util().removePref(ctx!!)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                        finish()
                    }
                }

                override fun error(code: Int) {
                    if (code == 400 || code == 401 || code == 500) {
                        Util().removePref(ctx!!)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                        finish()
                    }
                }
            })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the retailer bill-payment grid from the server's service list. At most five services
     * are shown, plus a More tile when the list is long.
     */
    private fun getServices() {
        try {
            UtilMethods.getServices(ctx!!, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    val response = Gson().fromJson(message, ServiceResponse::class.java)
                    if (code == 200) {
                        if (response.success) {
                            // Both lists are cleared so repeated onResume calls rebuild the grid
                            // instead of extending it.
                            servicesList.clear()
                            servicesList2.clear()
                            service_size = 0
                            Util().showLog(response.data.size.toString())
                            // service_size was just set to 0, so this stores the number of
                            // services returned.
                            service_size = response.data.size - service_size
                            var more = false
                            // Lists longer than six are cut to five plus More. For example, 9
                            // services give 5 tiles and More, making 6. Exactly 6 services show
                            // all 6 with no More, and 7 show 5 and More.
                            if (service_size > 6) {
                                more = true
                                service_size = 5
                            }
                            // The loop walks every item but adds one only while the countdown is
                            // above zero, so the first service_size items in reply order are kept.
                            for (k in 0 until response.data.size) {
                                if (service_size > 0) {
                                    services = DashboardServiceModel()
                                    services.id = response.data[k].id.toString()
                                    services.name = response.data[k].name.toString()
                                    services.image = response.data[k].service_image.toString()
                                    services.tag = response.data[k].label.toString()
                                    // Server tiles carry the bill-payment string as their detail,
                                    // while the More tile's detail stays empty.
                                    services.detail = resources.getString(R.string.bill_payment)
                                    servicesList2.add(services)
                                    service_size -= 1
                                }
                            }
                            if (more) {
                                // The More tile's tag is the R.string.more text. It reaches
                                // Service only if that text reads "more" in any letter case.
                                services = DashboardServiceModel()
                                services.id = "11"
                                services.name = resources.getString(R.string.more)
                                services.image = resources.getString(R.string.more_icon)
                                services.tag = resources.getString(R.string.more)
                                services.detail = ""
                                servicesList2.add(services)
                            }
                            val layoutManager2 = GridLayoutManager(ctx, size)
                            val layoutManager = GridLayoutManager(ctx, size)
                            binding.billpayLayout.visibility = View.VISIBLE
                            /*for details service*/
                            binding.serviceList2.layoutManager = layoutManager
                            // Adapter type "D" is used for this grid, while the fixed grids use
                            // "S".
                            binding.serviceList2.adapter = ServiceAdapter(
                                ctx!!,
                                servicesList2,
                                "D",
                                ServiceAdapter.OnClickListener { map ->
                                    if (map.tag.equals(
                                            resources.getString(R.string.prepaid),
                                            true
                                        )
                                    ) {
                                        // Prepaid and DTH tiles both open RechargeScreenOldFormet,
                                        // passing the tag and name.
                                        startActivity(
                                            Intent(ctx, RechargeScreenOldFormet::class.java)
                                                .putExtra("tag", map.tag)
                                                .putExtra("name", map.name)
                                        )
                                    } else if (map.tag.equals(
                                            resources.getString(R.string.dth_tag),
                                            true
                                        )
                                    ) {
                                        startActivity(
                                            Intent(ctx, RechargeScreenOldFormet::class.java)
                                                .putExtra("tag", map.tag)
                                                .putExtra("name", map.name)
                                        )
                                    } else if (map.tag.equals(
                                            resources.getString(R.string.new_fastag_register),
                                            true
                                        )
                                    ) {
                                        startActivity(
                                            Intent(ctx, NewFastagRegister::class.java)
                                        )
                                    } else if (map.tag.equals("more", true)) {
                                        startActivity(
                                            Intent(ctx, Service::class.java)
                                        )

                                    } else {
                                        if (map.tag.equals(
                                                resources.getString(R.string.loan_application),
                                                true
                                            ) ||
                                            map.tag.equals(
                                                resources.getString(R.string.new_insurence_register),
                                                true
                                            )
                                        ) {
                                            // Loan and insurance tiles only show a toast and open
                                            // no screen.
                                            Util().showToast(ctx!!, "NO Operator Found")
                                        } else {
                                            // Every other server service opens OperatorList with
                                            // type "B", passing its tag and name.
                                            startActivity(
                                                Intent(ctx, OperatorList::class.java)
                                                    .putExtra("tag", map.tag)
                                                    .putExtra("name", map.name)
                                                    .putExtra("type", "B")
                                            )
                                        }
                                    }
                                })
                            binding.rechargeLayout.visibility = View.GONE
                            binding.billpayLayout.visibility = View.VISIBLE
                        } else {
                            // A success flag of false hides both the recharge and the bill-payment
                            // layouts.
                            binding.rechargeLayout.visibility = View.GONE
                            binding.billpayLayout.visibility = View.GONE
                        }
                    }
                }

                override fun fail(from: String) {
                    // Any failure hides both layouts before the authentication check runs.
                    binding.rechargeLayout.visibility = View.GONE
                    binding.billpayLayout.visibility = View.GONE
                    if (from.toString().contains("authentication failed", true)) {
                        Util().removePref(ctx!!)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                        finish()
                    }
                }

                override fun error(code: Int) {
                    if (code == 400 || code == 401 || code == 500) {
                        Util().removePref(ctx!!)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                        finish()
                    }
                }
            })

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds and shows the side menu as a dialog sized like a drawer, fills the header from stored
     * user data, and registers every row with onClick.
     */
    private fun populateMenu() {
        try {
            // A new dialog and binding are made on each opening, which also replaces whatever
            // dialogBuilder held before.
            dialogBuilder = AlertDialog.Builder(this).create()
            val inflater = ctx!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            // The inflater is fetched as a system service from the activity context.
            binding1 = MenuBinding.inflate(inflater as LayoutInflater);
            val dialogView = binding1.root
            dialogBuilder.window!!.setBackgroundDrawableResource(R.drawable.menu_background);
            dialogBuilder.setView(dialogView)
            dialogBuilder.setCancelable(true)
            dialogBuilder.show()
            val rect = Rect()
            window.decorView.getWindowVisibleDisplayFrame(rect)
            val width = rect.width();
            val height = rect.height();
            // Width is 75% of the visible window frame at its full height. For example, a 1080 px
            // frame gives 810 px. Gravity START pins the dialog to the leading edge.
            dialogBuilder.window!!.setLayout((width * .75f).toInt(), height);
            dialogBuilder.window!!.setGravity(Gravity.START)
            binding1.version.text =
                resources.getString(R.string.version) + " " + ActivityExtensions.getAppVersionName(
                    ctx!!
                )
            // Name and code are cast straight to CharSequence from the stored map, so they appear
            // exactly as saved.
            binding1.username.text = Util().getUserData(ctx!!).get(Constant.name) as CharSequence?
            binding1.usernumber.text =
                Util().getUserData(ctx!!).get(Constant.cus_code) as CharSequence?
            val uri = Constant.mainBase_URL + Util().getUserData(ctx!!).get(Constant.image).toString()
            MyGlide.with(ctx, Uri.parse(uri), binding1.userImg)
            // A stored TPIN that is null, empty or the saved text "null" labels the row for
            // creating a PIN. Any other value labels it for changing the TPIN.
            if (Util().getUserData(ctx!!).get(Constant.tpin) == null ||
                Util().getUserData(ctx!!).get(
                    Constant.tpin
                ) == ""
                ||
                Util().getUserData(ctx!!).get(Constant.tpin) == null
                || Util().getUserData(ctx!!).get(Constant.tpin) == "null"
            ) {
                binding1.tpinTxt.text = resources.getString(R.string.create_pin)
            } else {
                binding1.tpinTxt.text = resources.getString(R.string.change_tpin)
            }
            // Retailers lose the downline rows. Distributors, masters and super masters lose the
            // recharge report and get downline labels matching their level.
            if (Util().getUserData(ctx!!).get(Constant.user_type).equals("R", false)) {
                binding1.referRecList.visibility = View.GONE
                binding1.downline.visibility = View.GONE
                binding1.usertype.text = resources.getString(R.string.retailer)
            } else if (Util().getUserData(ctx!!).get(Constant.user_type).equals("D", false)) {
                binding1.rechargeReport.visibility = View.GONE
                binding1.referList.text = " Retailer List"
                binding1.referRechList.text = " Retailer Recharge List"
                binding1.usertype.text = resources.getString(R.string.distributor)
            } else if (Util().getUserData(ctx!!).get(Constant.user_type).equals("M", false)) {
                binding1.rechargeReport.visibility = View.GONE
                binding1.referList.text = " Distributor List"
                binding1.referRechList.text = " Retailer Recharge List"
                binding1.usertype.text = resources.getString(R.string.master)
            } else if (Util().getUserData(ctx!!).get(Constant.user_type).equals("S", false)) {
                binding1.rechargeReport.visibility = View.GONE
                binding1.referList.text = " Master List"
                binding1.referRechList.text = " Retailer Recharge List"
                binding1.usertype.text = resources.getString(R.string.suoermaster)
            }
            // Listeners are set on every opening, because each opening inflates fresh views. A tap
            // on arrow reaches onClick but matches no branch there.
            binding1.referRecList.setOnClickListener(this@Home)
            binding1.camera.setOnClickListener(this@Home)
            binding1.travelReport.setOnClickListener(this@Home)
            binding1.raiseTicket.setOnClickListener(this@Home)
            binding1.raiseTicketReport.setOnClickListener(this@Home)
            binding1.home.setOnClickListener(this@Home)
            binding1.profile.setOnClickListener(this@Home)
            binding1.myqr.setOnClickListener(this@Home)
            binding1.downline.setOnClickListener(this@Home)
            binding1.walletStmt.setOnClickListener(this@Home)
            binding1.fastag.setOnClickListener(this@Home)
            binding1.fastagReport.setOnClickListener(this@Home)
            binding1.serviceReport.setOnClickListener(this@Home)
            binding1.rechargeReport.setOnClickListener(this@Home)
            binding1.tpin.setOnClickListener(this@Home)
            binding1.rateApp.setOnClickListener(this@Home)
            binding1.referApp.setOnClickListener(this@Home)
            binding1.contactus.setOnClickListener(this@Home)
            binding1.terms.setOnClickListener(this@Home)
            binding1.privacy.setOnClickListener(this@Home)
            binding1.refund.setOnClickListener(this@Home)
            binding1.logout.setOnClickListener(this@Home)
            binding1.homeService.setOnClickListener(this@Home)
            binding1.foodReport.setOnClickListener(this@Home)
            binding1.groceryReport.setOnClickListener(this@Home)
            binding1.pathTest.setOnClickListener(this@Home)
            binding1.carService.setOnClickListener(this@Home)
            binding1.commissionList.setOnClickListener(this@Home)
            binding1.arrow.setOnClickListener(this@Home)
            binding1.fundRequestReport.setOnClickListener(this@Home)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks for confirmation before signing out. Yes clears preferences and restarts at Login, and
     * No only closes the dialog.
     */
    private fun Logout() {
        try {
            dialogBuilder = AlertDialog.Builder(ctx!!).create()
            // reDeposit is 80% of the screen height, for example 2000 px gives 1600 px. The
            // MATCH_PARENT call right after it sets the size that stays.
            val reDeposit: Int = (resources.displayMetrics.heightPixels * 0.80).toInt()
            dialogBuilder.window!!.setGravity(Gravity.CENTER);
            dialogBuilder.window?.setLayout(resources.displayMetrics.widthPixels, reDeposit);
            dialogBuilder.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
            binding2 = LogoutDialogBinding.inflate(LayoutInflater.from(ctx));
            val dialogView = binding2.root
            dialogBuilder.window?.setBackgroundDrawableResource(R.drawable.product_alert_corner_trans);
            dialogBuilder.setView(dialogView)
            // setCancelable(false) means Back and outside taps do not close the dialog, so one of
            // the two buttons must be chosen.
            dialogBuilder.setCancelable(false)
            dialogBuilder.show()
            binding2.yes.setOnClickListener {
                dialogBuilder.dismiss()
                // Preferences are cleared before Login starts, so the next screen finds no stored
                // session.
                Util().removePref(ctx!!)
                val intent = Intent(applicationContext, Login::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            }
            binding2.no.setOnClickListener {
                dialogBuilder.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Blocking KYC prompt. Yes opens the KYC screen, and No closes the app's task through
     * finishAffinity.
     */
    private fun kycDialog()
    {
        try {
            dialogBuilder = AlertDialog.Builder(ctx!!).create()
            val reDeposit: Int = (resources.displayMetrics.heightPixels * 0.80).toInt()
            dialogBuilder.window!!.setGravity(Gravity.CENTER);
            dialogBuilder.window?.setLayout(resources.displayMetrics.widthPixels, reDeposit);
            dialogBuilder.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
            binding3 = KycDialogBinding.inflate(LayoutInflater.from(ctx));
            val dialogView = binding3.root
            dialogBuilder.window?.setBackgroundDrawableResource(R.drawable.product_alert_corner_trans);
            dialogBuilder.setView(dialogView)
            // Not cancelable, so the user must pick one of the two buttons.
            dialogBuilder.setCancelable(false)
            dialogBuilder.show()
            binding3.yes.setOnClickListener {
                dialogBuilder.dismiss()
                startActivity(Intent(ctx, KYC::class.java))
            }
            binding3.no.setOnClickListener {
                dialogBuilder.dismiss()
                // finishAffinity finishes this activity and every activity below it in the same
                // task.
                finishAffinity()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Asks FirebaseMessaging for the device's registration token. The request completes
     * asynchronously.
     */
    private fun deviceToken() {
        // The fetched token is not used here.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            OnCompleteListener { task ->
                task.isSuccessful
            }
        )
    }

    /**
     * Sends a messaging token to the server with the session token. All three callbacks are empty,
     * so no outcome reaches the user.
     */
    private fun insertTokenInDB(fcm: String) {
        try {
            UtilMethods.insertTokenInDB(
                ctx!!, Util().getToken(ctx!!),
                fcm, object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                    }

                    override fun fail(from: String) {
                    }

                    override fun error(code: Int) {
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Launches the Scanner screen with request code 1001, which onActivityResult matches to route
     * the result.
     */
    private fun scanCode() {
        startActivityForResult(Intent(this, Scanner::class.java), 1001)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 1001 is handled. A cancelled scan is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            try {
                // A missing extra becomes the text "null", which is not a JSON object, so the
                // parse inside fundTransferDialog throws and its catch handles it.
                fundTransferDialog(data?.getStringExtra("result").toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows the transfer dialog for a scanned recipient, validates the amount against the stored
     * main wallet, and then hands off to transferFund.
     */
    private fun fundTransferDialog(result: String) {
        try {
            dialogBuilder = AlertDialog.Builder(ctx!!).create()
            val reDeposit: Int = (resources.displayMetrics.heightPixels * 0.80).toInt()
            dialogBuilder.window!!.setGravity(Gravity.CENTER);
            dialogBuilder.window?.setLayout(resources.displayMetrics.widthPixels, reDeposit);
            dialogBuilder.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
            binding4 = FundTransferDialogBinding.inflate(LayoutInflater.from(ctx));
            val dialogView = binding4.root
            dialogBuilder.window?.setBackgroundDrawableResource(R.drawable.product_alert_corner_trans);
            dialogBuilder.setView(dialogView)
            dialogBuilder.setCancelable(true)
            dialogBuilder.show()
            // The scan result must be a JSON object with string fields name, mobile and id.
            // getString throws for a missing key, and the catch below then ends the setup.
            var obj = JSONObject(result)
            binding4.mobilenumber.text =
                "User Detail : " + obj.getString("name") + " , " + obj.getString("mobile");
            // The recipient id is kept in a field because transferFund reads it later, after the
            // dialog is gone.
            transferid = obj.getString("id")

            binding4.transfer.setOnClickListener {
                // Checks run in order: empty amount, then ActivityExtensions.isPositive, then
                // balance. The first check that fails puts its error on the amount field and
                // stops.
                if (binding4.amount.text.toString().length == 0) {
                    binding4.amount.requestFocus()
                    binding4.amount.error = resources.getString(R.string.amount_error)
                } else if (!ActivityExtensions.isPositive(binding4.amount.text.toString())) {
                    binding4.amount.requestFocus()
                    binding4.amount.error = resources.getString(R.string.amount_error)
                } else if ((Util().getUserData(ctx!!).get(Constant.cus_mwallet) as String).toDouble()
                    < binding4.amount.text.toString().toDouble()
                ) {
                    binding4.amount.requestFocus()
                    binding4.amount.error = resources.getString(R.string.insufficient_error)
                } else {
                    // An offline device only gets a toast, and the dialog stays open with the
                    // entered amount.
                    if (Util().internet_check(ctx!!)) {
                        // The amount is saved before the dialog is dismissed, because transferFund
                        // reads it from the field rather than taking it as a parameter.
                        amounttransfer = binding4.amount.text.toString()
                        dialogBuilder.dismiss()
                        transferFund()
                    } else {
                        Util().showToast(ctx, resources.getString(R.string.check_internet))
                    }
                }
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posts the transfer of amounttransfer to transferid with the session token. The reply is
     * parsed as a LogoutResponse for its message and success flag.
     */
    private fun transferFund() {
        try {
            UtilMethods.transferFund(
                ctx!!,
                Util().getToken(ctx!!),
                amounttransfer,
                transferid,
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        val response = Gson().fromJson(message, LogoutResponse::class.java)
                        if (code == 200) {
                            // The server's message is shown for any 200 reply, whether or not
                            // success is true.
                            Util().showToast(ctx!!, response.message)
                            if (response.success) {
                                // A successful transfer calls onResume directly, which refetches
                                // the user record so the balances shown reflect the transfer.
                                onResume()
                            }
                        }
                    }

                    override fun fail(from: String) {
                        Util().showToast(ctx, from)
                        // A failure also hides the news ticker before the authentication check.
                        binding.newsLayout.visibility = View.GONE
                        if (from.toString().contains("authentication failed", true)) {
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            finish()
                        }
                    }

                    override fun error(code: Int) {
                        // Only codes 400, 401 and 500 clear preferences and restart at Login.
                        if (code == 400 || code == 401 || code == 500) {
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            finish()
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the user's callback message with the session token. Only a 200 reply shows feedback,
     * and fail and error are left silent.
     */
    private fun callbackRequest(msg: String) {
        try {
            UtilMethods.callbackRequest(
                ctx!!, Util().getToken(ctx!!), msg, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    val response = Gson().fromJson(message, LogoutResponse::class.java)
                    if (code == 200) {
                        Util().showToast(ctx!!, response.message)
                    }
                }

                override fun fail(from: String) {

                }

                override fun error(code: Int) {

                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the callback-request dialog. It can be cancelled, and submit closes it and sends the
     * trimmed message.
     */
    private fun disputeDialog() {
        try {
            dialogBuilder = AlertDialog.Builder(ctx!!).create()
            val reDeposit: Int = (resources.displayMetrics.heightPixels * 0.80).toInt()
            dialogBuilder.window!!.setGravity(Gravity.CENTER);
            dialogBuilder.window?.setLayout(resources.displayMetrics.widthPixels, reDeposit);
            dialogBuilder.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
            binding5 = CallbackRequestDialogBinding.inflate(LayoutInflater.from(ctx));
            val dialogView = binding5.root
            dialogBuilder.window?.setBackgroundDrawableResource(R.drawable.product_alert_corner_trans);
            dialogBuilder.setView(dialogView)
            dialogBuilder.setCancelable(true)
            dialogBuilder.show()
            binding5.submit.setOnClickListener {
                dialogBuilder.dismiss()
                // The text is trimmed but not checked, so an empty message is sent as it is.
                callbackRequest(binding5.msg.text.toString().trim())
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Drives the shop screens end to end under Robolectric, against the test server that AppTest
 * provides. The OnePlace shadow replaces Geocoder, so map picks and address searches always land
 * on one fixed place. Each test logs in, then walks the screens: area, category, items, cart,
 * order and address form. Every next screen is built from the intent the previous one started. The
 * checks read the cart databases, the server's stored orders and the user's wallet balance.
 * Private helpers find views by their text, climb to the clickable parent or the list row, and
 * read the total that sits outside any list.
 */
package com.dordania.shop

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dordania.AppTest
import com.dordania.R
import com.dordania.activity.AddAddress
import com.dordania.activity.AreaSelector
import com.dordania.activity.FoodCart
import com.dordania.activity.FoodCategory
import com.dordania.activity.FoodItem
import com.dordania.activity.FoodOrder
import com.dordania.activity.FoodOrderList
import com.dordania.activity.GroceryCart
import com.dordania.activity.GroceryCategory
import com.dordania.activity.GroceryOrder
import com.dordania.activity.GroceryOrderDetails
import com.dordania.activity.GroceryProductDetails
import com.dordania.activity.GrocerySubCat_Products
import com.dordania.activity.Home
import com.dordania.activity.MapsActivity
import com.dordania.helperclass.CartDBHelper
import com.dordania.helperclass.GroceryCartDBHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.math.BigDecimal
import java.util.Locale

/** A Geocoder that finds one Jaipur address for any query (none, as null, while [none]), alike for every instance. */
@Implements(Geocoder::class)
class OnePlace {
    /**
     * Stands in for the real reverse lookup: it ignores max and returns a single Address carrying
     * LINE, the pincode and the coordinates it was given. It returns null instead while none is
     * set.
     */
    @Implementation
    fun getFromLocation(lat: Double, lng: Double, max: Int): List<Address>? = if (none) null else listOf(Address(Locale.US).apply {
        setAddressLine(0, LINE); postalCode = "302020"; latitude = lat; longitude = lng
    })

    /**
     * Ignores the query text and answers as a reverse lookup at 26.9, 75.8, so any search suggests
     * the same place. The map test later checks for those coordinates.
     */
    @Implementation
    fun getFromLocationName(name: String, max: Int) = getFromLocation(26.9, 75.8, max)

    /**
     * none lives in the companion, so it switches every Geocoder instance at once; whoever sets it
     * must clear it again, as giveAddress does right after its tap.
     */
    companion object { const val LINE = "Mansarovar, Jaipur, Rajasthan 302020"; var none = false }
}

/** Food and grocery from the area picker to the order, the carts' rules, and the order history. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [OnePlace::class])
class ShopTest : AppTest() {

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so its
     * views and lists are laid out before the test touches them.
     */
    private fun <T : Activity> open(cls: Class<T>, i: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, i).setup().get()

    /** Builds the activity the screen started last, checking which one it is. */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        // nextStartedActivity removes the intent from the shadow's queue, so each started screen
        // can be taken only once; peekNextStartedActivity is what leaves it queued.
        val i = shadowOf(from).nextStartedActivity
        // The !! requires an explicit intent; an implicit one has no component and fails here.
        assertEquals(cls.name, i.component!!.className)
        return open(cls, i)
    }

    /**
     * A depth-first search for an exact text match that skips any subtree that is not VISIBLE, so
     * hidden rows and views count as absent.
     */
    private fun find(v: View, text: String): TextView? = when {
        v.visibility != View.VISIBLE -> null
        v is TextView && v.text.toString() == text -> v
        v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    /** Waits until a text shows in any visible window (screen or dialog), then returns its view. */
    private fun shown(root: () -> View, text: String): TextView {
        // waitUntil only signals that the text appeared, so the search is repeated to hand back
        // the view itself.
        waitUntil { find(root(), text) != null }
        return find(root(), text)!!
    }

    /**
     * This overload searches only the activity's own window; text inside a dialog needs the lambda
     * form with the dialog's decor view.
     */
    private fun shown(a: Activity, text: String) = shown({ a.window.decorView }, text)

    /** Taps the view showing text the way a finger would: the nearest clickable view around it. */
    private fun tap(a: Activity, text: String) {
        // Starts from the TextView and climbs parents until one has a click listener or is a
        // CompoundButton, then clicks it. A row whose listener sits on the item view gets clicked
        // through its label this way.
        var v: View = shown(a, text)
        while (!v.hasOnClickListeners() && v !is CompoundButton) v = v.parent as View
        v.performClick()
    }

    /** The list row holding text. */
    private fun row(a: Activity, text: String): View {
        // Climbs until the parent is a RecyclerView, so the result is the row's item view and
        // later findViewById calls stay inside that one row.
        var v: View = shown(a, text)
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /** The screen's own view with this id (not one inside a list row). */
    private fun own(v: View, id: Int): TextView? = when {
        // The search does not descend into RecyclerViews, so a row's own R.id.price cannot be
        // matched ahead of the screen's total.
        v.id == id -> v as TextView
        v is android.view.ViewGroup && v !is RecyclerView -> (0 until v.childCount).firstNotNullOfOrNull { own(v.getChildAt(it), id) }
        else -> null
    }

    /**
     * The screen-level price view; FoodCart and GroceryCart prefix it with "Pay" and a newline,
     * FoodOrder does not.
     */
    private fun total(a: Activity) = own(a.window.decorView, R.id.price)!!.text.toString()

    /**
     * Nullable: null when no toast has been shown yet.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * Builds the string resource for the currency, one space, then the amount exactly as given,
     * e.g. money(a, "398.0") for a formatted total.
     */
    private fun money(a: Activity, amount: String) = a.getString(R.string.currency) + " " + amount
    /**
     * Reads the stored user under the server's state lock; first throws if no user has that
     * mobile.
     */
    private fun balance(mobile: String) = server.withState { s -> s.users.first { it.mobile == mobile }.balance }

    /** Checkout: the address comes back from AddAddress as a result; from the map, it fills address and pincode. */
    private fun giveAddress(order: Activity, viaMap: Boolean = false) {
        // The request code stays inside started, so the form's result can later be handed back to
        // the order as the answer to that exact request.
        order.findViewById<View>(R.id.change_addr).performClick()
        val started = shadowOf(order).nextStartedActivityForResult
        val form = open(AddAddress::class.java, started.intent)
        if (viaMap) {
            form.findViewById<View>(R.id.map_address).performClick()
            val mapIntent = shadowOf(form).nextStartedActivityForResult.intent
            val map = open(MapsActivity::class.java, mapIntent)
            // a tap where the geocoder finds nothing keeps the place; a suggestion picked moves it there
            OnePlace.none = true
            // An ACTION_UP at (10, 10) on the map fragment's view stands for a tap on the map.
            // With none set, the lookup for that tap returns null.
            map.supportFragmentManager.findFragmentById(R.id.map)!!.requireView()
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 10f, 0))
            OnePlace.none = false
            val search = map.findViewById<AutoCompleteTextView>(R.id.fromLocationTxt)
            search.setText("Mansarovar")
            // Waits for the name lookup to fill the suggestion adapter; OnePlace answers every
            // query with its one address.
            waitUntil { search.adapter.count > 0 }
            search.showDropDown()
            // Running the main looper lets the dropdown popup lay out its list before an item is
            // clicked.
            shadowOf(Looper.getMainLooper()).idle()
            // mPopup is the private popup field of AutoCompleteTextView, reached by reflection,
            // and item 0 is the only suggestion. Clicking it runs the view's item-click path as a
            // finger would.
            ReflectionHelpers.getField<ListPopupWindow>(search, "mPopup").performItemClick(0)
            map.findViewById<View>(R.id.proceed).performClick()
            // The coordinates equal the fixed 26.9 / 75.8 of the suggestion, not where the
            // null-lookup tap went. The result extras are strings.
            assertEquals(listOf("26.9", "75.8"), listOf("lat", "lng").map { shadowOf(map).resultIntent.getStringExtra(it) })
            shadowOf(form).receiveResult(mapIntent, shadowOf(map).resultCode, shadowOf(map).resultIntent)
            form.findViewById<View>(R.id.proceed).performClick()
            // The map fills only address and pincode, so proceeding at this point is refused with
            // the name error; that is why the name is typed below.
            assertEquals(form.getString(R.string.name_error), form.findViewById<EditText>(R.id.name).error.toString())
        } else {
            form.findViewById<EditText>(R.id.address).setText("12 Main Road, Jaipur")
            form.findViewById<EditText>(R.id.pincode).setText("302020")
        }
        form.findViewById<EditText>(R.id.name).setText("Asha Verma")
        form.findViewById<EditText>(R.id.number).setText("9876543210")
        form.findViewById<View>(R.id.proceed).performClick()
        // Finishing proves the form passed its checks; its result is then delivered to the order
        // screen against the original request.
        assertTrue(form.isFinishing)
        shadowOf(order).receiveResult(started.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
    }

    @Test
    fun foodFromAreaToOrderPaysFromWalletAndEmptiesCart() {
        logIn()
        // The "tag" extra selects the flow: "Food" here leads to FoodCategory, "Grocery" in the
        // next test to GroceryCategory.
        val area = open(AreaSelector::class.java, Intent(app, AreaSelector::class.java).putExtra("tag", "Food"))
        tap(area, "Mansarovar , Rajasthan")
        val cats = next(area, FoodCategory::class.java)
        tap(cats, "Pizza")
        val items = next(cats, FoodItem::class.java)

        // add, then plus on one item; add another, whose minus at 1 takes it out again
        row(items, "Margherita Pizza").findViewById<View>(R.id.addcart).performClick()
        // The add button gives way to the quantity view only once the item is stored, so plus must
        // wait for it.
        waitUntil { row(items, "Margherita Pizza").findViewById<View>(R.id.qtyview).visibility == View.VISIBLE }
        row(items, "Margherita Pizza").findViewById<View>(R.id.plus).performClick()
        row(items, "Farmhouse Pizza").findViewById<View>(R.id.addcart).performClick()
        // The badge counts cart rows, not units. Margherita at quantity 2 plus Farmhouse at 1
        // gives "2", and minus at quantity 1 deletes the Farmhouse row, giving "1".
        assertEquals("2", items.findViewById<TextView>(R.id.cartcount).text.toString())
        waitUntil { row(items, "Farmhouse Pizza").findViewById<View>(R.id.qtyview).visibility == View.VISIBLE }
        row(items, "Farmhouse Pizza").findViewById<View>(R.id.minus).performClick()
        assertEquals("1", items.findViewById<TextView>(R.id.cartcount).text.toString())
        row(items, "Farmhouse Pizza").findViewById<View>(R.id.addcart).performClick()

        items.findViewById<View>(R.id.cartlayout).performClick()
        val cart = next(items, FoodCart::class.java)
        // 697.0 is Margherita 2 × 199 plus Farmhouse 299. After the Farmhouse row is removed, 2 ×
        // 199 = 398.0 is left.
        assertEquals("Pay\n" + money(cart, "697.0"), total(cart))
        assertEquals("2", row(cart, "Margherita Pizza").findViewById<TextView>(R.id.qty).text.toString())
        row(cart, "Farmhouse Pizza").findViewById<View>(R.id.minus).performClick()
        assertEquals("Pay\n" + money(cart, "398.0"), total(cart))

        cart.findViewById<View>(R.id.proceed).performClick()
        val order = next(cart, FoodOrder::class.java)
        // The order screen's total carries no "Pay" prefix.
        assertEquals(money(order, "398.0"), total(order))
        shown(order, "Margherita Pizza")
        order.findViewById<View>(R.id.proceed).performClick()
        // Without an address the order is refused with a toast and nothing is sent.
        assertEquals(order.getString(R.string.delivery_address_error), toast())
        giveAddress(order)
        shown(order, "Asha Verma\n9876543210\n12 Main Road, Jaipur - 302020")
        // Selecting the wallet makes the order pay from the balance, which is checked at the end.
        order.findViewById<View>(R.id.wallet).performClick()
        order.findViewById<View>(R.id.proceed).performClick()
        // peek leaves Home queued. Its arrival marks the end of the order call.
        waitUntil { shadowOf(order).peekNextStartedActivity()?.component?.className == Home::class.java.name }

        assertEquals("Your order is placed successfully", toast())
        assertTrue(CartDBHelper(app).viewcart().isEmpty())
        server.withState { s ->
            val o = s.foodOrders.single()
            assertEquals(BigDecimal("398.00"), o.price)
            // The Mansarovar area picked at the start is stored as area "1"; Vaishali Nagar in the
            // next test is "2".
            assertEquals("1", o.areaId)
            assertEquals("2", o.menus[0].asJsonObject["qty"].asString)
            assertEquals("12 Main Road, Jaipur", o.address)
        }
        // 602.00 is 1000.00 less the 398.00 order; the history test shows 1000.00 as the balance
        // when the wallet is not used.
        assertEquals(BigDecimal("602.00"), balance("9000000004"))
    }

    @Test
    fun groceryFromAreaThroughVariantsAndDetailsToOrder() {
        logIn()
        val area = open(AreaSelector::class.java, Intent(app, AreaSelector::class.java).putExtra("tag", "Grocery"))
        tap(area, "Vaishali Nagar , Rajasthan")
        val cats = next(area, GroceryCategory::class.java)
        tap(cats, "Staples")
        val shop = next(cats, GrocerySubCat_Products::class.java)

        // the category's products; atta has no variants and goes straight in
        row(shop, "Whole Wheat Atta").findViewById<View>(R.id.addcart).performClick()
        // A product without variants is added in one step, with this toast.
        assertEquals(shop.getString(R.string.grocery_add_sucess), toast())
        assertEquals("1", shop.findViewById<TextView>(R.id.cartcount).text.toString())
        // basmati has variants: the picker adds the chosen one
        row(shop, "Basmati Rice").findViewById<View>(R.id.addcart).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The variant picker opens as a dialog, so the search runs on the dialog's window, and the
        // row showing 620 is the one chosen.
        var v: View = shown({ dialog.window!!.decorView }, money(shop, "620"))
        while (v.parent !is RecyclerView) v = v.parent as View
        v.findViewById<View>(R.id.addcart).performClick()
        assertEquals("2", shop.findViewById<TextView>(R.id.cartcount).text.toString())
        dialog.dismiss()

        // a subcategory narrows the products; a product opens its details with related products
        tap(shop, "Flour")
        // Selecting Flour hides the rice, which proves the subcategory filter works before Rice is
        // selected.
        waitUntil { find(shop.window.decorView, "Basmati Rice") == null }
        tap(shop, "Rice")
        tap(shop, "Basmati Rice")
        val details = next(shop, GroceryProductDetails::class.java)
        // Atta appears on the rice details page as a related product.
        shown(details, "Whole Wheat Atta")
        details.findViewById<View>(R.id.addcart).performClick()
        val dialog2 = ShadowDialog.getLatestDialog()
        v = shown({ dialog2.window!!.decorView }, money(details, "130"))
        while (v.parent !is RecyclerView) v = v.parent as View
        v.findViewById<View>(R.id.addcart).performClick()
        // Three distinct cart rows: atta, the 620 rice variant and the 130 rice variant.
        assertEquals("3", details.findViewById<TextView>(R.id.cartcount).text.toString())
        dialog2.dismiss()
        details.findViewById<View>(R.id.cartlayout).performClick()
        val cart = next(details, GroceryCart::class.java)
        // next() has already consumed the cart intent, so the intent read after this tap is the
        // one for the related atta, whose id is "2".
        tap(details, "Whole Wheat Atta")
        assertEquals("2", shadowOf(details).nextStartedActivity.getStringExtra("id"))
        // 1000.0 is 250 (atta) + 620 + 130. Minus on the "5 kg" row, which is at quantity 1,
        // removes the 620 variant and leaves 250 + 130 = 380.0.
        assertEquals("Pay\n" + money(cart, "1000.0"), total(cart))
        var r = row(cart, "5 kg")
        r.findViewById<View>(R.id.minus).performClick()
        assertEquals("Pay\n" + money(cart, "380.0"), total(cart))

        cart.findViewById<View>(R.id.proceed).performClick()
        val order = next(cart, GroceryOrder::class.java)
        // With the permission and a fresh last-known GPS fix in place, the map screen has a
        // location to start from.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 26.85; longitude = 75.76; time = System.currentTimeMillis()
        })
        giveAddress(order, viaMap = true)
        // The address line and pincode come from OnePlace through the map's result.
        shown(order, "Asha Verma\n9876543210\n${OnePlace.LINE} - 302020")
        order.findViewById<View>(R.id.wallet).performClick()
        order.findViewById<View>(R.id.proceed).performClick()
        waitUntil { shadowOf(order).peekNextStartedActivity()?.component?.className == Home::class.java.name }

        assertEquals(0, GroceryCartDBHelper(app).count)
        // 250 + 130, GST 5% on the rice, shipping under 500
        server.withState { s ->
            val o = s.groceryOrders.single()
            assertEquals("2", o.areaId)
            // Pairs are productId:variantId: atta has variant "0", and the rice keeps variant
            // "101". Sorting then reversing puts "2:0" first.
            assertEquals(listOf("2:0", "1:101"), o.items.map { it.productId + ":" + it.variantId }.sorted().reversed())
            assertEquals(BigDecimal("380.00"), o.gross)
            // 380 + 5% GST on the 130 rice (6.50) + shipping 40 = 426.50. The balance drops by
            // that amount to 573.50.
            assertEquals(BigDecimal("426.50"), o.final)
            assertEquals("302020", o.pincode)
        }
        assertEquals(BigDecimal("573.50"), balance("9000000004"))
    }

    @Test
    fun groceryCartMustHoldItems() {
        logIn()
        // Opens the product screen directly with an area "id" and a category "catid", skipping the
        // area and category screens.
        val shop = open(GrocerySubCat_Products::class.java, Intent(app, GrocerySubCat_Products::class.java)
            .putExtra("id", "1").putExtra("catid", "2"))
        shop.findViewById<View>(R.id.cartlayout).performClick()
        assertEquals(shop.getString(R.string.cart_error), toast())
        // An empty cart only gives the toast; no screen is started.
        assertNull(shadowOf(shop).nextStartedActivity)

        row(shop, "Toned Milk").findViewById<View>(R.id.addcart).performClick()
        // the category screen's badge counts the grocery cart and opens it
        val cats = open(GroceryCategory::class.java, Intent(app, GroceryCategory::class.java)
            .putExtra("tag", "Grocery").putExtra("name", "Mansarovar").putExtra("id", "1"))
        // The category screen reads the same grocery cart database, so its badge shows the milk
        // added on the product screen.
        assertEquals("1", cats.findViewById<TextView>(R.id.cartcount).text.toString())
        cats.findViewById<View>(R.id.cartlayout).performClick()
        assertEquals(GroceryCart::class.java.name, shadowOf(cats).nextStartedActivity.component!!.className)
        shop.findViewById<View>(R.id.cartlayout).performClick()
        val cart = next(shop, GroceryCart::class.java)
        row(cart, "Toned Milk").findViewById<View>(R.id.minus).performClick()
        // Minus at quantity 1 deletes the only row, and the empty-cart layout appears.
        assertEquals(View.VISIBLE, cart.findViewById<View>(R.id.no_record_layout).visibility)
        cart.findViewById<View>(R.id.proceed).performClick()
        assertEquals(cart.getString(R.string.cart_error), toast())
        // An empty cart also blocks checkout from the cart screen itself.
        assertNull(shadowOf(cart).nextStartedActivity)
    }

    @Test
    fun orderHistoryListsFoodAndGroceryOrdersWithDetails() {
        logIn()
        // one order of each kind, placed through the checkout screens
        CartDBHelper(app).insert("3", "1", "2", "", "Rajasthani Thali", "250", "Marwar Bhojnalaya")
        // The "areaid" extra stands in for the area the cart flow would pass along.
        val food = open(FoodOrder::class.java, Intent(app, FoodOrder::class.java).putExtra("areaid", "1"))
        giveAddress(food)
        food.findViewById<View>(R.id.proceed).performClick()
        // Any started screen means the order call has finished.
        waitUntil { shadowOf(food).peekNextStartedActivity() != null }
        GroceryCartDBHelper(app).insert("1", "2", "0", "3", "0", "Toned Milk", "", "2", "", "54", "56")
        val grocery = open(GroceryOrder::class.java, Intent(app, GroceryOrder::class.java).putExtra("areaid", "1"))
        // The row's discount view shows the value given as the last insert argument.
        assertEquals("56", row(grocery, "Toned Milk").findViewById<TextView>(R.id.discount).text.toString())
        giveAddress(grocery)
        grocery.findViewById<View>(R.id.proceed).performClick()
        waitUntil { shadowOf(grocery).peekNextStartedActivity() != null }
        // The wallet was not selected for either order, so the balance is unchanged.
        assertEquals(BigDecimal("1000.00"), balance("9000000004"))

        val foods = open(FoodOrderList::class.java, Intent(app, FoodOrderList::class.java).putExtra("type", "F"))
        // A food order row shows name and number joined by " , ", a newline, then the address; the
        // row appears only after the list loads.
        waitUntil { texts(foods).contains("Asha Verma , 9876543210\n12 Main Road, Jaipur") }
        assertTrue(texts(foods).containsAll(listOf("Rajasthani Thali", money(foods, "250.00"))))

        // The same list activity serves grocery orders when "type" is "G".
        val groceries = open(FoodOrderList::class.java, Intent(app, FoodOrderList::class.java).putExtra("type", "G"))
        val id = server.withState { s -> s.groceryOrders.single().id.toString() }
        tap(groceries, "Order Id : # $id")
        val details = next(groceries, GroceryOrderDetails::class.java)
        // 2 x 54, no GST, shipping 40
        shown(details, "Toned Milk")
        // Each label is paired with its amount: 2 × 54 = 108.0 gross, 0.0 GST, 40.0 shipping,
        // 148.0 final. The last text of each label's row has its currency prefix cut off at the
        // first space.
        listOf("Gross Amount", "GST", "Shipping Charge", "Final Total").zip(listOf("108.0", "0.0", "40.0", "148.0"))
            .forEach { (name, amount) -> assertEquals(amount, texts(row(details, name)).last().substringAfter(" ")) }
    }
}

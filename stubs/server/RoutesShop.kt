/*
 * Stand-in for the app's backend server: areas, food delivery and grocery. Areas, categories,
 * menus and products come from data.json; orders are priced from the catalogue, paid from the
 * main wallet when the mode says wallet (otherwise cash on delivery), and kept with their status.
 */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDate

fun StubServer.shopRoutes(r: Router) {
    val s = state

    r.get("v1/areas", false) { _ -> ok("Area list", s.list("areas")) }

    // ---- food ----

    r.get("v1/foodcategories", false) { _ -> ok("Food categories", s.list("food_categories")) }

    r.get("v1/foodmenus/{areaid}/{catid}", false) { c ->
        val list = s.list("food_menus").filter { it.str("area_id") == c.p("areaid") && it.str("foodcategory_id") == c.p("catid") }
        if (list.isEmpty()) fail("Data not found") else ok("Food menus", list)
    }

    r.post("v1/customer/foodbooking", true) { c ->
        val u = c.me
        val area = s.list("areas").firstOrNull { it.str("id") == c.f("area_id") } ?: return@post fail("Select a delivery area")
        if (c.f("name").isEmpty()) return@post fail("Please enter the name")
        if (!Regex("^[6-9][0-9]{9}$").matches(c.f("mobile"))) return@post fail("Enter a valid mobile number")
        if (c.f("address").isEmpty()) return@post fail("Please enter the delivery address")
        val rows = cartRows(c.f("menus")) ?: return@post fail("Your cart is empty")
        val items = JsonArray()
        var total = BigDecimal.ZERO
        for (row in rows) {
            val id = row.any("id", "menu_id", "productid", "product_id")
            val menu = s.list("food_menus").firstOrNull { it.str("id") == id }
                ?: return@post fail("Menu item $id is not available")
            if (menu.str("area_id") != area.str("id")) return@post fail("${menu.str("name")} is not available in ${area.str("name")}")
            val qty = row.any("qty", "quantity").toIntOrNull()?.takeIf { it > 0 } ?: return@post fail("Invalid quantity for ${menu.str("name")}")
            val price = money(menu.str("price"))
            total += price.multiply(BigDecimal(qty))
            items.add(JsonObject().apply {
                addProperty("id", menu.str("id"))
                addProperty("menu", menu.str("name"))
                addProperty("restaurant_name", menu.str("restaurant_name"))
                addProperty("qty", qty.toString())
                addProperty("price", price.m())
            })
        }
        payProblem(c, u, total)?.let { return@post it }
        val order = FoodOrder(s.nextId(), u.id, area.str("id"), items, total, c.f("message"), c.f("address"),
            c.f("name"), c.f("mobile"), c.f("mode"))
        s.foodOrders += order
        if (isWallet(c.f("mode"))) s.post(u, "M", "Food_order_${order.id}", BigDecimal.ZERO, total, "food")
        s.notify(u, "Food order placed", "Your food order #${order.id} of ₹${total.m()} is placed", "food")
        ok("Your order is placed successfully", mapOf("id" to order.id.toString(), "price" to total.m()))
    }

    r.post("v1/customer/report/foodbookings", true) { c ->
        val list = s.foodOrders.filter { it.userId == c.me.id && c.inRange(it.createdAt) }.reversed().map {
            mapOf("id" to it.id.toString(), "name" to it.name, "mobile" to it.mobile, "address" to it.address,
                "created_at" to it.createdAt.stamp(), "price" to it.price.m(), "delivery_status" to it.deliveryStatus,
                "menus" to gson.toJson(it.menus), "message" to it.message, "payment_mode" to it.mode)
        }
        if (list.isEmpty()) fail("Data not found") else ok("Food orders", list)
    }

    // ---- grocery ----

    r.get("v1/grocerycategories", false) { _ -> ok("Grocery categories", s.list("grocery_categories")) }

    r.get("v1/grocerysubcategories/{id}", false) { c ->
        val list = s.list("grocery_subcategories").filter { it.str("category_id") == c.p("id") }
        if (list.isEmpty()) fail("Data not found") else ok("Sub categories", list)
    }

    r.get("v1/typewiseproducts/{type}/{id}", false) { c ->
        val id = c.p("id")
        val list = when (c.p("type")) {
            "category" -> s.list("products").filter { it.str("category_id") == id || it.str("subcategory_id") == id }
            "subcategory" -> s.list("products").filter { it.str("subcategory_id") == id }
            else -> return@get fail("Unknown product type")
        }.map { productRow(it) + ("variants" to variants(it)) }
        if (list.isEmpty()) fail("Data not found") else ok("Products", mapOf("products" to mapOf("products" to list)))
    }

    r.get("v1/productdetails/{id}", false) { c ->
        val p = s.list("products").firstOrNull { it.str("id") == c.p("id") } ?: return@get fail("Product not found")
        val related = s.list("products").filter { it.str("category_id") == p.str("category_id") && it.str("id") != p.str("id") }
            .map { productRow(it) }
        ok("Product details", mapOf("product" to productRow(p), "items" to variants(p), "related_product" to related))
    }

    r.post("v1/customer/placeorder", true) { c ->
        val u = c.me
        val area = s.list("areas").firstOrNull { it.str("id") == c.f("area_id") } ?: return@post fail("Select a delivery area")
        if (c.f("name").isEmpty()) return@post fail("Please enter the name")
        if (!Regex("^[6-9][0-9]{9}$").matches(c.f("mobile_no"))) return@post fail("Enter a valid mobile number")
        if (c.f("address").isEmpty()) return@post fail("Please enter the delivery address")
        if (!Regex("^[1-9][0-9]{5}$").matches(c.f("pincode"))) return@post fail("Enter a valid pincode")
        val rows = cartRows(c.f("carts")) ?: return@post fail("Your cart is empty")
        val settings = data.getAsJsonObject("settings").getAsJsonObject("grocery")
        val items = ArrayList<SaleItem>()
        for (row in rows) {
            val pid = row.any("pid", "product_id", "productid", "id")
            val p = s.list("products").firstOrNull { it.str("id") == pid } ?: return@post fail("Product $pid is not available")
            val vid = row.any("vid", "variant_id", "variantid").ifEmpty { "0" }
            val v = if (vid == "0") null else p.getAsJsonArray("variants")?.map { it.asJsonObject }?.firstOrNull { it.str("id") == vid }
                ?: return@post fail("The selected variant of ${p.str("name")} is not available")
            val qty = row.any("qty", "quantity").toIntOrNull()?.takeIf { it > 0 } ?: return@post fail("Invalid quantity for ${p.str("name")}")
            val src = v ?: p
            val gst = money(p.str("gst_percent").ifEmpty { settings.str("gst_percent") })
            items += SaleItem(s.nextId(), pid, vid, p.str("name"), v?.str("name") ?: "", v?.str("unit") ?: "",
                (if (v != null) "public/uploads/product/variant/" else "public/uploads/product/") + src.str("img_preview"),
                money(src.str("mrp")), money(src.str("retail_price")), qty, gst)
        }
        val gross = items.fold(BigDecimal.ZERO) { a, i -> a + i.price.multiply(BigDecimal(i.qty)) }
        val gst = items.fold(BigDecimal.ZERO) { a, i -> a + tax(i) }
        val shipping = if (gross >= money(settings.str("free_shipping_above"))) BigDecimal.ZERO.setScale(2) else money(settings.str("shipping_charge"))
        val final = gross + gst + shipping
        payProblem(c, u, final)?.let { return@post it }
        val id = s.nextId()
        val order = GroceryOrder(id, u.id, "INV${LocalDate.now().year}${100000 + id}", area.str("id"), c.f("name"),
            c.f("mobile_no"), c.f("email"), c.f("address") + " - " + c.f("pincode"), c.f("pincode"), c.f("notes"),
            c.f("mode"), items, gross, gst, shipping, BigDecimal.ZERO.setScale(2))
        order.statuses += SaleStatus(s.nextId(), "P", "Order placed")
        s.groceryOrders += order
        if (isWallet(c.f("mode"))) s.post(u, "M", "Grocery_order_${order.invoiceNo}", BigDecimal.ZERO, final, "grocery")
        s.notify(u, "Grocery order placed", "Your order ${order.invoiceNo} of ₹${final.m()} is placed", "grocery")
        ok("Your order is placed successfully", mapOf("id" to order.id.toString(), "invoice_no" to order.invoiceNo,
            "final_amount" to final.m()))
    }

    r.post("v1/customer/report/groceryorders", true) { c ->
        val list = s.groceryOrders.filter { it.userId == c.me.id && c.inRange(it.createdAt) }.reversed()
            .map { groceryRow(it) + ("delivery_status" to it.deliveryStatus) }
        if (list.isEmpty()) fail("Data not found") else ok("Grocery orders", list)
    }

    r.get("v1/customer/report/groceryorderdetails/{id}", true) { c ->
        val o = s.groceryOrders.firstOrNull { it.id.toString() == c.p("id") && it.userId == c.me.id }
            ?: return@get fail("Order not found")
        ok("Order details", groceryRow(o) + mapOf(
            "salesstatus" to o.statuses.map {
                mapOf("id" to it.id.toString(), "order_id" to o.id.toString(), "status" to it.status,
                    "message" to it.message, "created_at" to it.createdAt.stamp())
            },
            "saleitems" to o.items.map {
                val sub = it.price.multiply(BigDecimal(it.qty))
                mapOf("id" to it.id.toString(), "order_id" to o.id.toString(), "product_id" to it.productId,
                    "variant_unit" to it.variantUnit, "variant_name" to it.variantName, "sub_total" to sub.m(),
                    "mrp" to it.mrp.m(), "taxable_amt" to sub.m(), "tax_amt" to tax(it).m(),
                    "gstcharge" to it.gstPercent.stripTrailingZeros().toPlainString(), "qty" to it.qty.toString(),
                    "final_amount" to (sub + tax(it)).m(), "name" to it.name, "img_preview" to it.image)
            }
        ))
    }
}

private fun tax(i: SaleItem): BigDecimal =
    i.price.multiply(BigDecimal(i.qty)).multiply(i.gstPercent).divide(BigDecimal(100), 2, RoundingMode.HALF_UP)

private fun groceryRow(o: GroceryOrder) = mapOf(
    "id" to o.id.toString(), "invoice_no" to o.invoiceNo, "name" to o.name, "mobile" to o.mobile,
    "gross_amount" to o.gross.m(), "other_amount" to o.other.m(), "gst_charge" to o.gst.m(),
    "shipping_charge" to o.shipping.m(), "final_amount" to o.final.m(), "billing_address" to o.address,
    "shipping_address" to o.address, "payment_mode" to o.mode, "order_status" to o.orderStatus,
    "created_at" to o.createdAt.stamp()
)

private fun productRow(p: JsonObject) = mapOf(
    "id" to p.str("id"), "name" to p.str("name"), "slug" to p.str("slug"), "img_preview" to p.str("img_preview"),
    "short_details" to p.str("short_details"), "details" to p.str("details"), "category_id" to p.str("category_id"),
    "hsn_code" to p.str("hsn_code"), "mrp" to p.str("mrp"), "retail_price" to p.str("retail_price")
)

private fun variants(p: JsonObject) = (p.getAsJsonArray("variants") ?: JsonArray()).map {
    val v = it.asJsonObject
    mapOf("id" to v.str("id"), "product_id" to p.str("id"), "mrp" to v.str("mrp"), "retail_price" to v.str("retail_price"),
        "default_variant" to v.str("default_variant"), "name" to v.str("name"), "unit" to v.str("unit"),
        "img_preview" to v.str("img_preview"))
}

/** The cart JSON the order screens send: an array of row objects (or an object holding one); null when empty. */
private fun cartRows(text: String): List<JsonObject>? {
    val e: JsonElement = try {
        JsonParser.parseString(text)
    } catch (ex: Exception) {
        return null
    }
    val arr = when {
        e.isJsonArray -> e.asJsonArray
        e.isJsonObject -> e.asJsonObject.entrySet().firstOrNull { it.value.isJsonArray }?.value?.asJsonArray
        else -> null
    } ?: return null
    val rows = arr.filter { it.isJsonObject }.map { it.asJsonObject }
    return rows.ifEmpty { null }
}

private fun JsonObject.any(vararg keys: String): String = keys.map { str(it) }.firstOrNull { it.isNotEmpty() } ?: ""

/** Modes that pay from the main wallet; anything else is cash on delivery. */
fun isWallet(mode: String) = mode.trim().lowercase() in listOf("wallet", "w", "m", "main", "main_wallet", "1")

/** Wallet payments need a created TPIN (checked when sent) and enough balance. */
fun StubServer.payProblem(c: Call, u: User, amount: BigDecimal): Answer? {
    if (c.f("mode").isEmpty()) return fail("Select the payment mode")
    if (!isWallet(c.f("mode"))) return null
    if (u.tpin == null) return fail("Please create your TPIN first")
    if (c.f("tpin").isNotEmpty() && c.f("tpin") != u.tpin) return fail("Invalid TPIN")
    if (u.balance < amount) return fail("Insufficient wallet balance")
    return null
}

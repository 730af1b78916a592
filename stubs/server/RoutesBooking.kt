/*
 * Stand-in for the app's backend server: car booking, home services, pathology tests, service and
 * travel enquiries, FASTag requests, and their reports. Cars, service types, providers, pathology
 * tests and places come from data.json; bookings are kept in the state.
 * Also the stand-in for the Google Directions API that CarBooking calls (an outside host):
 * GET /maps/api/directions/json?origin=..&destination=.. answers a route whose distance is the
 * haversine distance of the two points ("lat,lng", or a place name listed in data.json "places").
 */
package stubserver

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.util.Locale
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

fun StubServer.bookingRoutes(r: Router) {
    val s = state
    val mobileRegex = Regex("^[6-9][0-9]{9}$")

    // ---- cars ----

    r.get("v1/cars/{id}", false) { c ->
        val list = s.list("cars").filter { car -> car.getAsJsonArray("area_ids").any { it.asString == c.p("id") } }
        if (list.isEmpty()) fail("No car available in this area") else ok("Car list", list)
    }

    r.post("v1/customer/carbooking", true) { c ->
        val area = s.list("areas").firstOrNull { it.str("id") == c.f("area_id") } ?: return@post fail("Select a valid area")
        val car = s.list("cars").firstOrNull { it.str("id") == c.f("car_id") } ?: return@post fail("Select a valid car")
        if (car.getAsJsonArray("area_ids").none { it.asString == area.str("id") }) return@post fail("This car is not available in ${area.str("name")}")
        if (c.f("from_address").isEmpty()) return@post fail("Select the pickup location")
        if (c.f("to_address").isEmpty()) return@post fail("Select the drop location")
        if (c.f("name").isEmpty()) return@post fail("Enter the contact person name")
        if (!mobileRegex.matches(c.f("mobile"))) return@post fail("Enter a valid contact mobile number")
        val b = CarBooking(s.nextId(), c.me.id, area.str("id"), car, c.f("km"),
            c.f("from_address"), c.f("to_address"), c.f("message"), c.f("name"), c.f("mobile"), money(car.str("charge")))
        s.carBookings += b
        s.notify(c.me, "Car booking", "Your ${car.str("car_name")} booking #${b.id} is received", "car")
        ok("Your car booking is received, our team will contact you soon", mapOf("id" to b.id.toString()))
    }

    r.post("v1/customer/report/carbookings", true) { c ->
        val list = s.carBookings.filter { it.userId == c.me.id && c.inRange(it.createdAt) }.reversed().map {
            mapOf("id" to it.id.toString(), "created_at" to it.createdAt.stamp(), "name" to it.name, "mobile" to it.mobile,
                "car" to listOf(mapOf("id" to it.car.str("id"), "name" to it.car.str("car_name"), "car_seater" to it.car.str("car_seater"))),
                "from_address" to it.from, "to_address" to it.to, "message" to it.message, "km" to it.km,
                "advance" to it.advance.m(), "status" to it.status)
        }
        if (list.isEmpty()) fail("Data not found") else ok("Car bookings", list)
    }

    // ---- home services ----

    r.get("v1/servicetypes/{areaid}", false) { c ->
        s.list("areas").firstOrNull { it.str("id") == c.p("areaid") } ?: return@get fail("Select a valid area")
        val list = s.list("home_service_types").map { t ->
            val count = s.list("service_providers").count { it.str("area_id") == c.p("areaid") && it.str("servicetype_id") == t.str("id") }
            mapOf("id" to t.str("id"), "name" to t.str("name"), "img_preview" to t.str("img_preview"), "serviceprovider" to count.toString())
        }
        ok("Service types", list)
    }

    r.get("v1/serviceproviders/{areaid}/{serviceid}", false) { c ->
        val list = providers(c.p("areaid"), c.p("serviceid"))
        if (list.isEmpty()) fail("No service provider found") else ok("Service providers", list)
    }

    r.post("v1/customer/servicebooking", true) { c ->
        val area = s.list("areas").firstOrNull { it.str("id") == c.f("area_id") } ?: return@post fail("Select a valid area")
        val type = s.list("home_service_types").firstOrNull { it.str("id") == c.f("servicetype_id") } ?: return@post fail("Select a valid service")
        val all = providers(area.str("id"), type.str("id"))
        if (all.isEmpty()) return@post fail("No service provider available for ${type.str("name")} in ${area.str("name")}")
        val provider = if (c.f("serviceprovider_id") == "0" || c.f("serviceprovider_id").isEmpty()) all.first()
        else all.firstOrNull { it.str("id") == c.f("serviceprovider_id") } ?: return@post fail("Select a valid service provider")
        val date = parseDay(c.f("date")) ?: return@post fail("Select the service date")
        if (date.isBefore(today())) return@post fail("The service date can not be in the past")
        if (c.f("address").isEmpty()) return@post fail("Enter the service address")
        if (c.f("name").isEmpty()) return@post fail("Enter the name")
        if (!mobileRegex.matches(c.f("mobile"))) return@post fail("Enter a valid mobile number")
        val b = ServiceBooking(s.nextId(), c.me.id, area.str("id"), type, provider.str("id"), date.toString(),
            c.f("address"), c.f("message"), c.f("name"), c.f("mobile"), money(provider.str("charge")))
        s.serviceBookings += b
        s.notify(c.me, "Service booking", "Your ${type.str("name")} booking #${b.id} for $date is received", "service")
        ok("Your service booking is received", mapOf("id" to b.id.toString()))
    }

    r.post("v1/customer/report/servicebookings", true) { c ->
        val list = s.serviceBookings.filter { it.userId == c.me.id && c.inRange(it.createdAt) }.reversed().map {
            mapOf("id" to it.id.toString(), "servicedate" to it.date, "name" to it.name, "mobile" to it.mobile,
                "servicetype" to listOf(mapOf("id" to it.serviceType.str("id"), "name" to it.serviceType.str("name"))),
                "address" to it.address, "message" to it.message, "advance" to it.advance.m(), "status" to it.status,
                "created_at" to it.createdAt.stamp())
        }
        if (list.isEmpty()) fail("Data not found") else ok("Service bookings", list)
    }

    // ---- pathology ----

    r.get("v1/pathologycategories", false) { _ ->
        ok("Pathology tests", s.list("pathology_categories").map {
            mapOf("id" to it.str("id"), "img_preview" to it.str("img_preview"), "name" to it.str("name"),
                "status" to it.str("status"), "created_at" to it.str("created_at"), "checked" to "0")
        })
    }

    r.post("v1/customer/createpathology", true) { c ->
        if (c.f("name").isEmpty()) return@post fail("Enter the name")
        if (!mobileRegex.matches(c.f("mobile"))) return@post fail("Enter a valid mobile number")
        if (c.f("email").isNotEmpty() && !c.f("email").contains('@')) return@post fail("Enter a valid email")
        val names = c.f("category").split(",").map { it.trim() }.filter { it.isNotEmpty() }
        if (names.isEmpty()) return@post fail("Select at least one test")
        val known = s.list("pathology_categories").map { it.str("name") }
        names.firstOrNull { n -> known.none { it.equals(n, true) } }?.let { return@post fail("Unknown test: $it") }
        val date = parseDay(c.f("date")) ?: return@post fail("Select the booking date")
        if (date.isBefore(today())) return@post fail("The booking date can not be in the past")
        if (c.f("tpin").isNotEmpty() && c.f("tpin") != c.me.tpin) return@post fail("Invalid TPIN")
        val b = PathologyBooking(s.nextId(), c.me.id, c.f("name"), c.f("mobile"), c.f("email"), c.f("message"),
            c.f("stype"), names.joinToString(","), date.toString())
        s.pathologyBookings += b
        s.notify(c.me, "Test booking", "Your test booking #${b.id} for $date is received", "pathology")
        ok("Your test booking is received", mapOf("id" to b.id.toString()))
    }

    r.post("v1/customer/report/pathology", true) { c ->
        val list = s.pathologyBookings.filter { it.userId == c.me.id && c.inRange(it.createdAt) }.reversed().map {
            mapOf("id" to it.id.toString(), "category_id" to it.category, "name" to it.name, "mobileno" to it.mobile,
                "email" to it.email, "date" to it.date, "message" to it.message, "status" to it.status,
                "created_at" to it.createdAt.stamp())
        }
        if (list.isEmpty()) fail("Data not found") else ok("Test bookings", list)
    }

    r.get("v1/customer/deletespathology/{id}", true) { c ->
        val b = s.pathologyBookings.firstOrNull { it.id.toString() == c.p("id") && it.userId == c.me.id }
            ?: return@get fail("Booking not found")
        if (b.status != "pending") return@get fail("Only a pending booking can be deleted")
        s.pathologyBookings.remove(b)
        ok("Booking deleted successfully")
    }

    // ---- service and travel enquiries ----

    r.post("v1/customer/createservice", true) { c ->
        if (c.f("stype").isEmpty()) return@post fail("Select a service")
        if (c.f("name").isEmpty()) return@post fail("Enter the name")
        if (!mobileRegex.matches(c.f("mobile"))) return@post fail("Enter a valid mobile number")
        if (c.f("email").isNotEmpty() && !c.f("email").contains('@')) return@post fail("Enter a valid email")
        val travel = c.form.containsKey("boarding")
        if (travel) {
            if ((c.f("adult").toIntOrNull() ?: 0) <= 0) return@post fail("Enter the number of persons")
            if (c.f("boarding").isEmpty()) return@post fail("Enter the boarding place")
            if (c.f("destination").isEmpty()) return@post fail("Enter the destination")
            val date = parseDay(c.f("date")) ?: return@post fail("Select the journey date")
            if (date.isBefore(today())) return@post fail("The journey date can not be in the past")
        } else if (c.f("message").isEmpty()) return@post fail("Enter your requirement")
        val req = ServiceRequest(s.nextId(), c.me.id, c.f("stype"), c.f("name"), c.f("mobile"), c.f("email"),
            c.f("message"), c.f("adult"), c.f("boarding"), c.f("destination"), c.f("date"))
        s.serviceRequests += req
        s.notify(c.me, "Request received", "Your ${req.stype} request #${req.id} is received", "service")
        ok("Your request is received, our team will contact you soon", mapOf("id" to req.id.toString()))
    }

    // stype "" (the path ends in "/") lists all; a name matches either way round, ignoring case.
    val servicesReport = { c: Call ->
        val want = c.p("stype").trim()
        val list = s.serviceRequests.filter {
            it.userId == c.me.id && (want.isEmpty() || it.stype.contains(want, true) || want.contains(it.stype, true))
        }.reversed().map {
            mapOf("id" to it.id.toString(), "stype" to it.stype, "name" to it.name, "mobileno" to it.mobile,
                "email" to it.email, "status" to it.status, "message" to it.message, "created_at" to it.createdAt.stamp(),
                "adult" to it.adult, "boarding" to it.boarding, "destination" to it.destination, "date" to it.date)
        }
        if (list.isEmpty()) fail("Data not found") else ok("Service requests", list)
    }
    r.get("v1/customer/services/{stype}", true, servicesReport)
    r.get("v1/customer/services", true, servicesReport)

    // ---- FASTag ----

    r.post("v1/customer/createfastag", true) { c ->
        if (c.f("name").isEmpty()) return@post fail("Enter the name")
        if (!mobileRegex.matches(c.f("mobile"))) return@post fail("Enter a valid mobile number")
        val vehicle = c.f("vehicleno").replace(" ", "").uppercase()
        if (!Regex("^[A-Z0-9]{6,12}$").matches(vehicle)) return@post fail("Enter a valid vehicle number")
        val chassis = c.f("chassisno").replace(" ", "").uppercase()
        if (!Regex("^[A-Z0-9]{5,20}$").matches(chassis)) return@post fail("Enter a valid chassis number")
        if (s.fastags.any { it.vehicleNo == vehicle && it.status == "Pending" }) return@post fail("A request for $vehicle is already pending")
        val front = c.files["front_file"]?.let { s.store("fastag", it) } ?: ""
        val back = c.files["back_file"]?.let { s.store("fastag", it) } ?: ""
        val f = FastagRequest(s.nextId(), c.me.id, c.f("name"), c.f("mobile"), chassis, vehicle, front, back)
        s.fastags += f
        s.notify(c.me, "FASTag request", "Your FASTag request for $vehicle is received", "fastag")
        ok("Your FASTag request is received", mapOf("id" to f.id.toString()))
    }

    r.get("v1/customer/fastags", true) { c ->
        val list = s.fastags.filter { it.userId == c.me.id }.reversed().map {
            mapOf("id" to it.id.toString(), "name" to it.name, "mobileno" to it.mobile, "vehicle_no" to it.vehicleNo,
                "chassis_no" to it.chassisNo, "created_at" to it.createdAt.stamp(), "message" to it.message,
                "status" to it.status, "front_file" to it.frontFile, "back_file" to it.backFile)
        }
        if (list.isEmpty()) fail("Data not found") else ok("FASTag requests", list)
    }
}

private fun StubServer.providers(area: String, type: String): List<JsonObject> =
    state.list("service_providers").filter { it.str("area_id") == area && it.str("servicetype_id") == type }

/** "lat,lng", or a place of data.json "places" named in the text. */
fun StubServer.point(text: String): Pair<Double, Double>? {
    // Only plain "lat,lng" text or a place name listed in data.json "places" resolves here. Google
    // Directions geocodes any address, so other text it would route gives NOT_FOUND in this stub.
    val m = Regex("^\\s*(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)\\s*$").find(text)
    if (m != null) {
        val lat = m.groupValues[1].toDouble()
        val lng = m.groupValues[2].toDouble()
        return if (lat in -90.0..90.0 && lng in -180.0..180.0) lat to lng else null
    }
    val p = state.list("places").filter { text.contains(it.str("name"), true) }.maxByOrNull { it.str("name").length } ?: return null
    return p.get("lat").asDouble to p.get("lng").asDouble
}

/**
 * This is the great-circle distance on a sphere of radius 6371 km. Google Directions measures the
 * road route instead, so this distance is shorter than the real one for the same two points.
 */
fun haversineKm(a: Pair<Double, Double>, b: Pair<Double, Double>): Double {
    val r = 6371.0
    val dLat = Math.toRadians(b.first - a.first)
    val dLng = Math.toRadians(b.second - a.second)
    val h = sin(dLat / 2) * sin(dLat / 2) + cos(Math.toRadians(a.first)) * cos(Math.toRadians(b.first)) * sin(dLng / 2) * sin(dLng / 2)
    return 2 * r * asin(sqrt(h))
}

/** The Directions answer: routes[0].legs[0] with distance and duration text/value. */
fun StubServer.directions(c: Call): Answer {
    val origin = c.query["origin"] ?: ""
    val destination = c.query["destination"] ?: ""
    val o = JsonObject()
    // No API key is asked for or checked here, whereas Google Directions answers REQUEST_DENIED
    // without a valid key.
    if (origin.isEmpty() || destination.isEmpty()) {
        o.add("routes", gson.toJsonTree(emptyList<Any>()))
        o.addProperty("status", "INVALID_REQUEST")
        o.addProperty("error_message", "origin and destination are required")
        return json(200, o)
    }
    val a = point(origin)
    val b = point(destination)
    if (a == null || b == null) {
        o.add("routes", gson.toJsonTree(emptyList<Any>()))
        o.addProperty("status", "NOT_FOUND")
        return json(200, o)
    }
    val km = haversineKm(a, b)
    val meters = (km * 1000).roundToLong()
    val speedKmh = data.getAsJsonObject("settings").get("average_speed_kmh").asDouble
    // The duration is the straight distance divided by the fixed average_speed_kmh setting, with
    // none of the roads or traffic Google uses. For example, 30 km at 40 km/h gives 2700 s and the
    // text "45 mins".
    val seconds = (km / speedKmh * 3600).roundToLong()
    val minutes = (seconds / 60.0).roundToInt()
    val durationText = if (minutes >= 60) "${minutes / 60} hour${if (minutes / 60 > 1) "s" else ""} ${minutes % 60} mins" else "${maxOf(1, minutes)} mins"
    // Always in km: CarBooking keeps the digits of this text and multiplies them by per_km.
    val distanceText = String.format(Locale.ROOT, "%.1f km", km)
    // Unlike a Google Directions route, this leg has an empty steps list, and the route carries no
    // overview_polyline or bounds. The real service also takes the distance text's units from the
    // origin's region or the units parameter, rather than always using km.
    val leg = mapOf(
        "distance" to mapOf("text" to distanceText, "value" to meters),
        "duration" to mapOf("text" to durationText, "value" to seconds),
        "start_address" to origin, "end_address" to destination,
        "start_location" to mapOf("lat" to a.first, "lng" to a.second),
        "end_location" to mapOf("lat" to b.first, "lng" to b.second),
        "steps" to emptyList<Any>()
    )
    o.add("geocoded_waypoints", gson.toJsonTree(listOf(mapOf("geocoder_status" to "OK"), mapOf("geocoder_status" to "OK"))))
    o.add("routes", gson.toJsonTree(listOf(mapOf("summary" to "", "legs" to listOf(leg), "warnings" to emptyList<Any>()))))
    o.addProperty("status", "OK")
    return json(200, o)
}

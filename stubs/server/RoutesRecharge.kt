/*
 * Stand-in for the app's backend server: recharge and bill payment. Service types, operators,
 * number series, plans, operator fields and commission slabs come from data.json; operator
 * look-up, bills, subscriber info, recharges (wallet debit + ledger + commission), disputes and
 * reports are computed from the state and the request. The operator/biller side can't be had: a
 * recharge that passes the checks succeeds.
 */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.format.DateTimeFormatter
import java.util.Locale

fun StubServer.rechargeRoutes(r: Router) {
    val s = state

    r.get("v1/operatorservicetype", false) { _ ->
        ok("Service list", s.list("services").filter { it.str("status") == "1" })
    }

    r.post("v1/operator", false) { c ->
        val type = c.f("operatorType")
        val list = s.list("operators").filter { it.str("service").equals(type, true) }.map {
            mapOf("id" to it.str("id"), "operatorname" to it.str("operatorname"),
                "operator_image" to it.str("operator_image"), "mplan" to it.str("mplan"), "mofus" to it.str("mofus"))
        }
        if (list.isEmpty()) fail("No operator found") else ok("Operator list", list)
    }

    r.post("v1/customer/operatorfetch", true) { c ->
        val mobile = c.f("mobile")
        if (!Regex("^[6-9][0-9]{9}$").matches(mobile)) return@post fail("Enter a valid mobile number")
        val series = s.list("number_series").filter { mobile.startsWith(it.str("prefix")) }
            .maxByOrNull { it.str("prefix").length } ?: return@post fail("Operator not found for this number")
        val op = s.operator(series.str("operator_id")) ?: return@post fail("Operator not found for this number")
        ok("Operator found", mapOf("records" to mapOf(
            "Operator" to op.str("operatorname"), "OpCode" to op.str("id"), "Circle" to series.str("circle"),
            "CircleCode" to series.str("circle_code"), "Mobile" to mobile, "STATUS" to "1", "ERROR" to "0",
            "Message" to "Successfully"
        )))
    }

    r.post("v1/customer/findplan", true) { c ->
        val op = s.operator(c.f("operator")) ?: return@post fail("Invalid operator")
        val id = op.str("id")
        val dth = data.getAsJsonObject("dth_plans").getAsJsonObject(id)
        if (dth != null) {
            // One shape for both DTH readers: upper-case tabs, items with name, desc, childbody and an rs map.
            val plan = JsonObject()
            for ((tab, items) in dth.entrySet()) {
                val arr = JsonArray()
                for (e in items.asJsonArray) {
                    val item = e.asJsonObject.deepCopy()
                    val rs = JsonObject()
                    for (ch in item.getAsJsonArray("childbody")) {
                        rs.addProperty(ch.asJsonObject.str("month"), ch.asJsonObject.str("amount").replace("₹", ""))
                    }
                    item.add("rs", rs)
                    arr.add(item)
                }
                plan.add(tab.uppercase(Locale.ROOT), arr)
            }
            return@post ok("Plan list", mapOf("header" to plan.keySet().toList(), "body" to mapOf("plan" to plan)))
        }
        val plans = data.getAsJsonObject("plans").getAsJsonObject(id) ?: return@post fail("No plans found for this operator")
        // roffer: the operator's offers, then the amounts this number was recharged with before.
        val offers = ArrayList<Map<String, String>>()
        for (e in data.getAsJsonObject("roffers").getAsJsonArray(id) ?: JsonArray()) {
            val o = e.asJsonObject
            offers += mapOf("rs" to o.str("rs"), "validity" to o.str("validity"), "desc" to o.str("desc"))
        }
        s.recharges.filter { it.operatorId == id && it.mobileno == c.f("mobile") && it.status == "success" }
            .map { it.amount.stripTrailingZeros().toPlainString() }.distinct().forEach { amt ->
                val p = plans.entrySet().flatMap { (_, v) -> if (v.isJsonArray) v.asJsonArray.map { it.asJsonObject } else emptyList() }
                    .firstOrNull { it.str("rs") == amt }
                offers += mapOf("rs" to amt, "validity" to (p?.str("validity") ?: "-"),
                    "desc" to "Recharge again: " + (p?.str("desc") ?: "your last recharge amount"))
            }
        ok("Plan list", mapOf("header" to plans.keySet().toList() + "roffer",
            "body" to mapOf("plan" to plans, "roffer" to mapOf("records" to offers))))
    }

    r.get("v1/operatorfields/{id}", false) { c ->
        s.operator(c.p("id")) ?: return@get fail("Invalid operator")
        val fields = data.getAsJsonObject("operator_fields").getAsJsonArray(c.p("id"))
        if (fields == null || fields.size() == 0) fail("No fields found") else ok("Operator fields", fields)
    }

    r.post("v1/customer/billfetch", true) { c ->
        val op = s.operator(c.f("operatorId")) ?: return@post fail("Invalid operator")
        val number = c.f("mobile")
        numberProblem(op, number)?.let { return@post fail(it) }
        val today = today()
        if (s.recharges.any { it.operatorId == op.str("id") && it.mobileno == number && it.status == "success" &&
                    it.createdAt.localDate().withDayOfMonth(1) == today.withDayOfMonth(1) })
            return@post fail("No bill due for $number, the bill for this month is already paid")
        val key = Math.floorMod((op.str("id") + ":" + number).hashCode(), 100000)
        val amount = BigDecimal(150 + key % 2350).setScale(2)
        val billDate = today.withDayOfMonth(1)
        val bill = Bill(s.nextId(), c.me.id, op.str("id"), number, amount, "BN" + (100000 + key),
            billDate, billDate.plusDays(20), billDate.format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.ENGLISH)))
        s.bills += bill
        val d = DateTimeFormatter.ofPattern("dd-MM-yyyy")
        ok("Bill fetched successfully", mapOf(
            "account" to number, "rpid" to "RP${bill.id}", "agentid" to c.me.userCode, "opid" to op.str("id"),
            "customername" to "Consumer ${number.takeLast(4)}", "amount" to amount.toInt(), "bal" to 0,
            "duedate" to bill.dueDate.format(d), "billdate" to bill.billDate.format(d), "billnumber" to bill.billNumber,
            "bilperiod" to bill.period, "isRefundStatusShow" to "0", "dueamount" to amount.toDouble(), "status" to 1,
            "msg" to "Bill fetched", "fetchBillID" to bill.id, "errorcode" to "00"
        ))
    }

    r.post("v1/customer/cusinfofetch", true) { c ->
        val op = s.operator(c.f("operator")) ?: return@post fail("Invalid operator")
        val number = c.f("mobile").trim()
        if (number.isEmpty()) return@post fail("Enter the subscriber number")
        val last = s.recharges.lastOrNull { it.operatorId == op.str("id") && it.mobileno == number && it.status == "success" }
            ?: return@post ok("No subscriber details found for $number",
                mapOf("tel" to number, "operator" to op.str("operatorname"), "status" to "0", "records" to emptyList<Any>()))
        val amountText = last.amount.stripTrailingZeros().toPlainString()
        val planName = data.getAsJsonObject("dth_plans").getAsJsonObject(op.str("id"))?.entrySet()
            ?.flatMap { it.value.asJsonArray.map { e -> e.asJsonObject } }
            ?.firstOrNull { p -> p.getAsJsonArray("childbody").any { it.asJsonObject.str("amount").replace("₹", "") == amountText } }
            ?.str("name") ?: "Custom recharge"
        val next = last.createdAt.localDate().plusDays(30)
        val daysLeft = maxOf(0L, java.time.temporal.ChronoUnit.DAYS.between(today(), next))
        val balance = last.amount.multiply(BigDecimal(daysLeft)).divide(BigDecimal(30), 2, RoundingMode.HALF_UP)
        ok("Subscriber details", mapOf("tel" to number, "operator" to op.str("operatorname"), "status" to "1",
            "records" to listOf(mapOf("customerName" to "Subscriber ${number.takeLast(4)}",
                "monthlyRecharge" to last.amount.m(), "nextRechargeDate" to next.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")),
                "planname" to planName, "balance" to balance.m()))))
    }

    r.post("v1/customer/recharge", true) { c ->
        val u = c.me
        val op = s.operator(c.f("operatorId")) ?: return@post fail("Invalid operator")
        val number = c.f("mobile")
        numberProblem(op, number)?.let { return@post fail(it) }
        val amount = amountOrNull(c.f("amount"))
        if (amount == null || amount.signum() <= 0) return@post fail("Enter a valid amount")
        val min = money(op.str("min_amount"))
        val max = money(op.str("max_amount"))
        if (amount < min || amount > max) return@post fail("Amount must be between ${min.m()} and ${max.m()} for ${op.str("operatorname")}")
        if (u.tpin == null) return@post fail("Please create your TPIN first")
        if (c.f("tpin") != u.tpin) return@post fail("Invalid TPIN")
        if (c.f("fetchBillID").isNotEmpty()) {
            s.bills.firstOrNull { it.id.toString() == c.f("fetchBillID") && it.userId == u.id && it.operatorId == op.str("id") && it.number == number }
                ?: return@post fail("Invalid bill, please fetch the bill again")
        }
        if (u.balance < amount) return@post fail("Insufficient wallet balance")
        val rc = Recharge(s.nextId(), u.id, op.str("id"), op.str("operatorname"), op.str("service"), number, amount,
            "RC" + s.digits(10), "success", c.f("fetchBillID"), (1..5).map { c.f("optional$it") })
        s.recharges += rc
        s.post(u, "M", "Recharge_${op.str("operatorname")}_$number", BigDecimal.ZERO, amount, "recharge")
        payCommission(rc, u)
        s.notify(u, "Recharge successful", "${op.str("operatorname")} recharge of ₹${amount.m()} for $number is successful. Txn ${rc.txnId}", "recharge")
        log("recharge ${rc.txnId}: ${op.str("operatorname")} $number ${amount.m()} by ${u.mobile}")
        ok("Recharge of ₹${amount.m()} for $number is successful", rechargeRow(rc))
    }

    r.post("v1/customer/disputerequest", true) { c ->
        val rc = s.recharges.firstOrNull { it.id.toString() == c.f("rechargeid") && it.userId == c.me.id }
            ?: return@post fail("Recharge not found")
        if (c.f("message").isEmpty()) return@post fail("Please enter the dispute message")
        if (rc.status != "success") return@post fail("A dispute can be raised only for a successful recharge")
        if (rc.isDispute != "0") return@post fail("A dispute is already raised for this recharge")
        rc.isDispute = "1"
        rc.disputeRequest = c.f("message")
        s.notify(c.me, "Dispute raised", "Dispute raised for recharge ${rc.txnId}", "recharge")
        ok("Dispute raised successfully")
    }

    r.post("v1/customer/report/recharge", true) { c ->
        val list = s.recharges.filter { it.userId == c.me.id && c.inRange(it.createdAt) }.reversed().map { rechargeRow(it) }
        if (list.isEmpty()) fail("Data not found") else ok("Recharge report", list)
    }

    r.post("v1/customer/report/refferalrecharge", true) { c ->
        val team = s.downline(c.me).associateBy { it.id }
        val list = s.recharges.filter { it.userId in team && c.inRange(it.createdAt) }.reversed()
            .map { rechargeRow(it) + ("user_code" to team[it.userId]!!.userCode) }
        if (list.isEmpty()) fail("Data not found") else ok("Referral recharge report", list)
    }

    r.post("v1/customer/packagecommission", true) { c -> commissionList(c.f("servicetype")) }
    r.post("v1/customer/opservicecommission", true) { c -> commissionList(c.f("servicetype")) }
}

/** The customer-number check of an operator: 10-digit mobile for mobile services, else its first field. */
private fun StubServer.numberProblem(op: JsonObject, number: String): String? {
    if (number.isEmpty()) return "Enter the customer number"
    val service = state.list("services").firstOrNull { it.str("label") == op.str("service") }
    if (service?.str("number") == "mobile" && !Regex("^[6-9][0-9]{9}$").matches(number))
        return "Enter a valid mobile number"
    val first = data.getAsJsonObject("operator_fields").getAsJsonArray(op.str("id"))?.firstOrNull()?.asJsonObject
    if (first != null) {
        val max = first.str("field_max").toIntOrNull() ?: Int.MAX_VALUE
        if (number.length > max) return "${first.str("field_placeholder")} is too long"
        if (first.str("field_type") in listOf("I", "F") && !number.all { it.isDigit() })
            return "Enter a valid ${first.str("field_placeholder")}"
    }
    return null
}

private fun rechargeRow(rc: Recharge) = mapOf(
    "id" to rc.id.toString(), "operator_name" to rc.operatorName, "mobileno" to rc.mobileno, "amount" to rc.amount.m(),
    "responsecode" to rc.txnId, "transaction_id" to rc.txnId, "created_at" to rc.createdAt.stamp(), "status" to rc.status,
    "is_dispute" to rc.isDispute, "disputerequest" to rc.disputeRequest, "disputeresponse" to rc.disputeResponse
)

private fun StubServer.slabs(operatorId: String) =
    state.list("commissions").filter { it.str("operator_id") == operatorId }

/** Level 1 slab to the user, level 2 to the sponsor, into their earning wallets. */
private fun StubServer.payCommission(rc: Recharge, u: User) {
    for (slab in slabs(rc.operatorId)) {
        if (rc.amount < money(slab.str("min_amount")) || rc.amount > money(slab.str("max_amount"))) continue
        val to = when (slab.str("level")) {
            "1" -> u
            "2" -> u.sponsorId?.let { id -> state.users.firstOrNull { it.id == id } }
            else -> null
        } ?: continue
        val value = money(slab.str("value"))
        val amt = if (slab.str("acct_value") == "PERCENTAGE") rc.amount.multiply(value).divide(BigDecimal(100), 2, RoundingMode.HALF_UP) else value
        if (amt.signum() <= 0) continue
        state.post(to, "E", "Commission_${rc.operatorName}_${rc.mobileno}" + if (to !== u) "_by_${u.userCode}" else "",
            amt, BigDecimal.ZERO, "commission")
    }
}

private fun StubServer.commissionList(service: String): Answer {
    val ops = state.list("operators").filter { it.str("service").equals(service, true) }
    val list = ops.flatMap { op ->
        slabs(op.str("id")).map {
            mapOf("operatorname" to op.str("operatorname"), "level" to it.str("level"), "min_amount" to it.str("min_amount"),
                "max_amount" to it.str("max_amount"), "acct_value" to it.str("acct_value"), "value" to it.str("value"))
        }
    }
    return if (list.isEmpty()) fail("Data not found") else ok("Commission list", list)
}

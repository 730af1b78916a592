/*
 * Stand-in for the app's backend server: wallets (main and earning) and their statements,
 * transfers, fund requests, bank details, and wallet top-up through payment gateways. The gateways
 * (UPI gateway, CCAvenue, ...) are billing services that can't be had: their pages are plain
 * stand-ins on this server, a payment stays unpaid unless test code calls StubServer.markPaid(),
 * and a status check credits the wallet only for a paid order, once.
 */
package stubserver

import java.math.BigDecimal
import java.security.MessageDigest

fun StubServer.walletRoutes(r: Router) {
    val s = state

    r.post("v1/customer/wallettransfer", true) { c ->
        val amount = amountOrNull(c.f("amount"))
        if (amount == null || amount.signum() <= 0) return@post fail("Enter a valid amount")
        val to = s.userById(c.f("user_id")) ?: return@post fail("Please select a valid member")
        val me = c.me
        if (to.id == me.id) return@post fail("You can not transfer to yourself")
        if (me.balance < amount) return@post fail("Insufficient wallet balance")
        s.post(me, "M", "Transfer_to_${to.userCode}_${to.name}", BigDecimal.ZERO, amount, "transfer")
        s.post(to, "M", "Received_from_${me.userCode}_${me.name}", amount, BigDecimal.ZERO, "transfer")
        s.notify(me, "Fund transfer", "₹${amount.m()} sent to ${to.name} (${to.userCode})", "wallet")
        s.notify(to, "Fund received", "₹${amount.m()} received from ${me.name} (${me.userCode})", "wallet")
        ok("₹${amount.m()} transferred to ${to.name} successfully")
    }

    r.post("v1/customer/selfwallettransfer", true) { c ->
        val amount = amountOrNull(c.f("amount"))
        if (amount == null || amount.signum() <= 0) return@post fail("Enter a valid amount")
        val me = c.me
        if (me.earnBalance < amount) return@post fail("Insufficient earning wallet balance")
        s.post(me, "E", "Transfer_to_main_wallet", BigDecimal.ZERO, amount, "self_transfer")
        s.post(me, "M", "Received_from_earning_wallet", amount, BigDecimal.ZERO, "self_transfer")
        ok("₹${amount.m()} moved to your main wallet")
    }

    r.post("v1/customer/report/transaction", true) { c -> statement(c, "M") }
    r.post("v1/customer/report/earningwallet", true) { c -> statement(c, "E") }

    r.get("v1/pggatewaylist", false) { _ ->
        ok("Payment gateways", data.getAsJsonObject("pg_gateways"))
    }

    r.get("v1/bankdetails", true) { _ -> ok("Bank details", data.getAsJsonObject("bank_details")) }

    r.post("v1/customer/addwallet", true) { c ->
        val gateway = c.f("gatewaytype").uppercase()
        topupProblem(c, gateway)?.let { return@post it }
        val o = newTopup(c, gateway)
        val u = c.me
        val url = baseUrl + "pay/" + o.orderId
        ok("Order created", mapOf(
            "id" to o.orderId, "response" to url, "amount" to o.amount.m(), "gatewaytype" to gateway,
            "checksum" to sha256hex("${o.orderId}|${o.amount.m()}|${u.mobile}"),
            "customer" to mapOf("id" to u.id.toString(), "name" to u.name, "email" to u.email,
                "mobile" to u.mobile, "address" to u.address)
        ))
    }

    r.post("v1/customer/upigateway", true) { c ->
        val gateway = c.f("gatewaytype").ifEmpty { "UPIGATEWAY" }.uppercase()
        topupProblem(c, gateway)?.let { return@post it }
        val o = newTopup(c, gateway)
        val upi = upiParams(o)
        ok("Order created", mapOf("response" to mapOf(
            "order_id" to o.id.toString(), "client_txn_id" to o.orderId, "amount" to o.amount.m(),
            "payment_url" to baseUrl + "pay/" + o.orderId,
            "upi_intent" to mapOf("bhim_link" to "upi://pay?$upi", "paytm_link" to "paytmmp://pay?$upi",
                "gpay_link" to "tez://upi/pay?$upi", "phonepe_link" to "phonepe://pay?$upi")
        )))
    }

    // Both forms: (mode, merchant_txn_id, txn_id, date) and (mode, merchant_txn_id, txn_id, gatewaytype).
    r.post("v1/customer/addwalletstatuscheck", true) { c ->
        val o = s.topups.firstOrNull { (it.orderId == c.f("merchant_txn_id") || it.id.toString() == c.f("merchant_txn_id")) && it.userId == c.me.id }
            ?: return@post fail("Order not found")
        if (c.f("txn_id").isNotEmpty()) o.gatewayTxnId = c.f("txn_id")
        settle(c.me, o)
    }

    r.get("v1/ccavenuestatuscheck/{id}/{gatewaytype}", true) { c ->
        val o = s.topups.firstOrNull { (it.orderId == c.p("id") || it.id.toString() == c.p("id")) && it.userId == c.me.id }
            ?: return@get fail("Order not found")
        settle(c.me, o)
    }

    r.post("v1/customer/fund-request", true) { c ->
        val amount = amountOrNull(c.f("amount"))
        if (amount == null || amount.signum() <= 0) return@post fail("Enter a valid amount")
        if (parseDay(c.f("request_date")) == null) return@post fail("Select the deposit date")
        if (c.f("from_remarks").isEmpty()) return@post fail("Select the payment mode")
        if (c.f("ref_no").isEmpty()) return@post fail("Enter the reference number")
        if (s.fundRequests.any { it.refNo.equals(c.f("ref_no"), true) }) return@post fail("This reference number is already used")
        val receipt = c.files["receipt"]?.let { s.store("receipt", it) } ?: ""
        val fr = FundRequest(s.nextId(), c.me.id, amount, c.f("request_date"), c.f("from_remarks"), c.f("ref_no"), receipt)
        s.fundRequests += fr
        ok("Fund request submitted successfully", mapOf("id" to fr.id.toString()))
    }

    r.post("v1/customer/fund-request-list", true) { c ->
        val list = s.fundRequests.filter { it.userId == c.me.id && c.inRange(it.createdAt) }.reversed().map {
            mapOf("created_at" to it.createdAt.stamp(), "to_remarks" to it.toRemarks, "ref_no" to it.refNo,
                "receipt" to it.receipt, "from_remarks" to it.fromRemarks, "amount" to it.amount.m(),
                "id" to it.id.toString(), "request_date" to it.requestDate, "response_date" to it.responseDate,
                "status" to it.status)
        }
        if (list.isEmpty()) fail("Data not found") else ok("Fund requests", list)
    }
}

private fun StubServer.statement(c: Call, wallet: String): Answer {
    val list = state.ledger.filter { it.userId == c.me.id && it.wallet == wallet && c.inRange(it.createdAt) }
        .reversed().map {
            mapOf("id" to it.id.toString(), "message" to it.message, "credit" to it.credit.m(),
                "debit" to it.debit.m(), "closing" to it.closing.m(), "created_at" to it.createdAt.stamp())
        }
    return if (list.isEmpty()) fail("Data not found") else ok("Wallet statement", list)
}

/** Why a top-up order can't be made (amount limits, gateway off), or null. */
private fun StubServer.topupProblem(c: Call, gateway: String): Answer? {
    val settings = data.getAsJsonObject("settings")
    val amount = amountOrNull(c.f("amount"))
    val min = money(settings.str("topup_min"))
    val max = money(settings.str("topup_max"))
    return when {
        amount == null || amount.signum() <= 0 -> fail("Enter a valid amount")
        amount < min || amount > max -> fail("Amount must be between ${min.m()} and ${max.m()}")
        data.getAsJsonObject("pg_gateways").str(gateway) != "1" -> fail("Payment gateway $gateway is not available")
        else -> null
    }
}

private fun StubServer.newTopup(c: Call, gateway: String): Topup {
    val id = state.nextId()
    val o = Topup(id, "TXN$id${state.digits(6)}", c.me.id, money(c.f("amount")), gateway, c.f("mode"))
    state.topups += o
    log("top-up order ${o.orderId} for ${c.me.mobile}: ${o.amount.m()} via $gateway (unpaid)")
    return o
}

/** Credits a paid order once; an unpaid order stays pending and the balance does not move. */
private fun StubServer.settle(u: User, o: Topup): Answer {
    if (!o.paid) return fail("Payment not received yet for order ${o.orderId}")
    if (o.credited) return ok("Payment of ₹${o.amount.m()} is already added to your wallet")
    o.credited = true
    state.post(u, "M", "Wallet_topup_${o.gateway}_${o.orderId}", o.amount, BigDecimal.ZERO, "topup")
    state.notify(u, "Wallet top-up", "₹${o.amount.m()} added to your wallet (order ${o.orderId})", "wallet")
    return ok("₹${o.amount.m()} added to your wallet successfully")
}

/** The UPI payment request of an order: payee, name, amount and the order as its reference. */
private fun StubServer.upiParams(o: Topup): String {
    val vpa = data.getAsJsonObject("settings").str("merchant_vpa")
    return "pa=$vpa&pn=${data.getAsJsonObject("webconfig").str("website").replace(" ", "%20")}&am=${o.amount.m()}&tr=${o.orderId}&cu=INR"
}

/**
 * The gateway's payment page stand-in: /b2b/pay/<orderId>. It shows the order; nothing on it pays.
 * A CCAVENUE order's page offers the gateway's UPI step (a upi://pay? link, which CCAvenueWebActivity
 * hands to a UPI app); the others' button returns to the app's bridge (UpiGateway's "Interface").
 */
fun StubServer.payPage(rel: String): Answer? {
    if (!rel.startsWith("pay/")) return null
    val o = state.topups.firstOrNull { it.orderId == rel.removePrefix("pay/") } ?: return null
    val status = if (o.paid) "Paid" else "Awaiting payment"
    return html(200, """<!DOCTYPE html><html><head><meta charset="utf-8"><title>Payment</title></head><body>
<h2>${o.gateway} payment (stand-in)</h2>
<p>Order: ${o.orderId}</p><p>Amount: ₹${o.amount.m()}</p><p id="status">Status: $status</p>
${if (o.gateway == "CCAVENUE") """<a href="upi://pay?${upiParams(o)}">Pay by UPI</a>"""
else """<button onclick="window.Interface && Interface.paymentResponse('${o.orderId}', 'GW${o.id}')">Back to the app</button>"""}
</body></html>""")
}

private fun sha256hex(s: String) = MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

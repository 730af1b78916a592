/*
 * Bridges the app's screens to the HTTP API: each public call shows a progress dialog, runs a
 * blocking Retrofit request on the IO dispatcher and answers through MCallBackResponse on the main
 * thread. Most public one-liners go through call, which creates the dialog and launches a
 * coroutine that hands it to a suspend helper. The helpers shown here execute the request, hide
 * the dialog and turn the outcome into one callback. A 2xx response with a JSON body becomes
 * success or fail by its "success" flag; any other response becomes error with the HTTP code; a
 * thrown exception becomes fail with a message. The only thing passed between the steps is the
 * CustomProgressBar created for that request.
 */
package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Response

/**
 * Holds no state of its own: every method gets its dialog, callback and context as arguments, so
 * concurrent requests share nothing in this object.
 */
object UtilMethods {

    // Runs the request off the main thread and reports the outcome on the main thread.
    fun getCustInfo(token: String, no: String, op: String, progressBar: CustomProgressBar, callBackResponse: MCallBackResponse, context: Context) {
        // A new scope for each call that is not tied to any screen's lifecycle, so the request and
        // its callback still run after the screen that started it has closed.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // execute() blocks this IO thread until the HTTP exchange ends; network failures
                // throw and land in the catch below.
                val response = RetrofitFactory.getRetrofitInstance2().create(GetData::class.java).getCustInfo(token, no, op).execute()
                // Exceptions thrown inside this block propagate out of withContext to the
                // surrounding catch, so a malformed body ends in the request_failed message rather
                // than a crash.
                withContext(Dispatchers.Main) {
                    progressBar.hideProgress()
                    // isSuccessful holds for codes 200–299; e.g. a 401, or a 200 with an empty
                    // body, both go to error with that code (401 or 200).
                    if (response.isSuccessful && response.body() != null) {
                        val it = response.body() as JsonObject

                        // Gson's get returns null for a missing key, so a body without "success"
                        // throws here and goes to the catch; e.g. {"success":false,"message":"No
                        // record"} goes to fail("No record").
                        if (it["success"].asBoolean) {
                            // Passes the whole body re-serialised as a JSON string, so the screen
                            // parses it again itself; the first argument is the same fixed key in
                            // every success call in this object.
                            callBackResponse.success("strresponse", it.toString(), response.code())
                        } else {
                            val message = it["message"].asString
                            callBackResponse.fail(message)
                        }
                    } else {
                        callBackResponse.error(response.code())
                    }
                }
            } catch (ex: Exception) {
                progressBar.hideProgress()
                withContext(Dispatchers.Main) {
                    ex.printStackTrace()
                    // The text comes from string resources, so the callback gets a localised
                    // message rather than the exception's own.
                    val request_failed = context.resources.getString(R.string.request_failed)
                    callBackResponse.fail(request_failed)
                }
            }
        }
    }

    // Runs the request off the main thread and reports the outcome on the main thread.
    fun getDownlines(token: String, progressBar: CustomProgressBar, callBackResponse: MCallBackResponse, context: Context) {
        // Same flow as getCustInfo; the public getDownlines(context, token, …) below calls this
        // overload from inside call's coroutine, so that coroutine ends at once and this new scope
        // does the work.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = RetrofitFactory.getRetrofitInstance2().create(GetData::class.java).getDownlines(token).execute()
                withContext(Dispatchers.Main) {
                    progressBar.hideProgress()
                    if (response.isSuccessful && response.body() != null) {
                        val it = response.body() as JsonObject

                        if (it["success"].asBoolean) {
                            callBackResponse.success("strresponse", it.toString(), response.code())
                        } else {
                            val message = it["message"].asString
                            callBackResponse.fail(message)
                        }
                    } else {
                        callBackResponse.error(response.code())
                    }
                }
            } catch (ex: Exception) {
                progressBar.hideProgress()
                withContext(Dispatchers.Main) {
                    ex.printStackTrace()
                    val request_failed = context.resources.getString(R.string.request_failed)
                    callBackResponse.fail(request_failed)
                }
            }
        }
    }

    /**
     * Unlike the two methods above, this launches nothing: it blocks the calling coroutine on
     * execute(), so callers run it off the main thread, as call does on Dispatchers.IO.
     */
    suspend fun getOperator(mode: String, progressBar: CustomProgressBar, callBackResponse: MCallBackResponse, context: Context) {
        try {
            val getProductResponse = RetrofitFactory.retrofitInstance2.create(GetData::class.java)
                .getOperator(mode).execute()
            withContext(Dispatchers.Main) {
                progressBar.hideProgress()
                // Both the dialog and the three-way outcome are handled on the main thread, in
                // that order.
                handleJsonResponse(getProductResponse, callBackResponse)
            }
        } catch (e: Exception) {
            progressBar.hideProgress()
            withContext(Dispatchers.Main) {
                e.printStackTrace()
                callBackResponse.fail(context.resources.getString(R.string.request_failed))
            }
        }
    }

    /**
     * Same pattern as getOperator, with the token and order id as the request's arguments.
     */
    suspend fun getOrderDetails(token: String, id: String, progressBar: CustomProgressBar, callBackResponse: MCallBackResponse, context: Context) {
        try {
            val getProductResponse = RetrofitFactory.retrofitInstance2.create(GetData::class.java)
                .getOrderDetails(token, id).execute()
            withContext(Dispatchers.Main) {
                progressBar.hideProgress()
                handleJsonResponse(getProductResponse, callBackResponse)
            }
        } catch (e: Exception) {
            progressBar.hideProgress()
            withContext(Dispatchers.Main) {
                e.printStackTrace()
                callBackResponse.fail(context.resources.getString(R.string.request_failed))
            }
        }
    }

    /**
     * Same pattern; fromdt and todt are passed through unparsed, so no date check happens here.
     */
    suspend fun getOrderReport(token: String, fromdt: String, todt: String, progressBar: CustomProgressBar, callBackResponse: MCallBackResponse, context: Context) {
        try {
            val getProductResponse = RetrofitFactory.retrofitInstance2.create(GetData::class.java)
                    .getOrderReport(token, fromdt, todt).execute()
            withContext(Dispatchers.Main) {
                progressBar.hideProgress()
                handleJsonResponse(getProductResponse, callBackResponse)
            }
        } catch (e: Exception) {
            progressBar.hideProgress()
            withContext(Dispatchers.Main) {
                e.printStackTrace()
                callBackResponse.fail(context.resources.getString(R.string.request_failed))
            }
        }
    }

    // Reports the whole JSON on "success", the server's "message" otherwise, or the HTTP code on failure.
    private fun handleJsonResponse(response: Response<JsonObject>, callBackResponse: MCallBackResponse) {
        val jsonObject = response.body()
        if (response.isSuccessful && jsonObject != null) {
            // Its callers all run it inside withContext(Dispatchers.Main); a missing "success" or
            // "message" key throws and their catch reports request_failed instead. E.g. an HTTP
            // 404 skips the JSON and calls error(404).
            if (jsonObject.get("success").asBoolean) {
                callBackResponse.success("strresponse", jsonObject.toString(), response.code())
            } else {
                callBackResponse.fail(jsonObject["message"].asString)
            }
        } else {
            callBackResponse.error(response.code())
        }
    }

    /**
     * Same outcome rules as handleJsonResponse written inline; the new PIN goes to the request
     * before the old one, matching this signature's order.
     */
    suspend fun resetPin(
        token: String,
        newpin: String,
        oldpin: String,
        progressBar: CustomProgressBar,
        callBackResponse: MCallBackResponse,
        context: Context
    ) {
        try {
            val response: Response<JsonObject> = RetrofitFactory.retrofitInstance2
                .create(GetData::class.java)
                .resetPin(token, newpin, oldpin)
                .execute()
            withContext(Dispatchers.Main) {
                progressBar.hideProgress()
                val strResponse = response.body()
                if (response.isSuccessful && strResponse != null) {
                    if (strResponse.get("success").asBoolean) {
                        callBackResponse.success(
                            "strresponse",
                            strResponse.toString(),
                            response.code()
                        )
                    } else {
                        callBackResponse.fail(strResponse.get("message").asString)
                    }
                } else {
                    callBackResponse.error(response.code())
                }
            }
        } catch (e: Exception) {
            progressBar.hideProgress()
            withContext(Dispatchers.Main) {
                e.printStackTrace()
                callBackResponse.fail(context.resources.getString(R.string.request_failed))
            }
        }
    }

    /**
     * Unlike the helpers above it never reads "success": any 2xx response with a body goes to
     * success, so the screen has to check the flag itself.
     */
    suspend fun serviceSliderList(
        type: String,
        progressBar: CustomProgressBar,
        callBackResponse: MCallBackResponse
    ) {
        try {
            val response: Response<JsonObject> = RetrofitFactory.retrofitInstance2
                .create(GetData::class.java)
                .serviceSliderList(type)
                .execute()
            withContext(Dispatchers.Main) {
                progressBar.hideProgress()
                val strResponse = response.body()
                if (response.isSuccessful && strResponse != null) {
                    callBackResponse.success(
                        "strresponse",
                        strResponse.toString(),
                        response.code()
                    )
                } else {
                    callBackResponse.error(response.code())
                }
            }
        } catch (e: Exception) {
            progressBar.hideProgress()
            withContext(Dispatchers.Main) {
                // Takes no context, so an exception is reported by its own message, or "Unknown
                // Error" when that is null, and is not printed.
                callBackResponse.fail(e.message ?: "Unknown Error")
            }
        }
    }

    /**
     * Same decision as handleJsonResponse but hides the dialog first, so its caller needs no
     * separate hideProgress; singleTicketReport calls it inside withContext(Dispatchers.Main).
     */
    private fun handleSingleTicketResponse(
        progressBar: CustomProgressBar,
        response: Response<JsonObject>,
        callBackResponse: MCallBackResponse
    ) {
        progressBar.hideProgress()
        val strResponse = response.body()
        if (response.isSuccessful && strResponse != null) {
            if (strResponse.get("success").asBoolean) {
                callBackResponse.success("strresponse", strResponse.toString(), response.code())
            } else {
                callBackResponse.fail(strResponse.get("message").asString)
            }
        } else {
            callBackResponse.error(response.code())
        }
    }

    /**
     * Sends the same request_failed text as the other helpers; the caller hides the dialog before
     * this runs.
     */
    private fun handleSingleTicketError(
        e: Exception,
        callBackResponse: MCallBackResponse,
        context: Context
    ) {
        e.printStackTrace()
        callBackResponse.fail(context.resources.getString(R.string.request_failed))
    }

    suspend fun walletReport(
        wallType: String, token: String, fromdt: String, todt: String,
        progressBar: CustomProgressBar, callBackResponse: MCallBackResponse, context: Context
    ) {
        try {
            // Picks the endpoint by wallType: "M" calls walletReport, "E" calls
            // walletReportEarning; the match is case-sensitive, so "m" or any other value makes no
            // request and sends no callback.
            if (wallType.equals("M")) {
                val response = RetrofitFactory.getRetrofitInstance2()
                    .create(
                        GetData::class.java
                    ).walletReport(
                        token, fromdt, todt,
                    ).execute()
                withContext(Dispatchers.Main) {
                    progressBar.hideProgress()
                    if (response.isSuccessful && response.body() != null) {
                        val responseBody = response.body() as JsonObject

                        if (responseBody["success"].asBoolean) {
                            callBackResponse.success(
                                "strresponse",
                                responseBody.toString(),
                                response.code()
                            )
                        } else {
                            val message = responseBody["message"].asString
                            callBackResponse.fail(message)
                        }
                    } else {
                        callBackResponse.error(response.code())
                    }
                }
            }

            // A separate if rather than else: one string can't equal both "M" and "E", so at most
            // one request is made per call.
            if (wallType.equals("E")){
                val response = RetrofitFactory.getRetrofitInstance2()
                    .create(
                        GetData::class.java
                    ).walletReportEarning(
                        token, fromdt, todt,
                    ).execute()
                withContext(Dispatchers.Main) {
                    progressBar.hideProgress()
                    if (response.isSuccessful && response.body() != null) {
                        val responseBody = response.body() as JsonObject

                        if (responseBody["success"].asBoolean) {
                            callBackResponse.success(
                                "strresponse",
                                responseBody.toString(),
                                response.code()
                            )
                        } else {
                            val message = responseBody["message"].asString
                            callBackResponse.fail(message)
                        }
                    } else {
                        callBackResponse.error(response.code())
                    }
                }
            }
        } catch (e: Exception) {
            // One catch covers both branches, so either endpoint's failure ends in the same
            // request_failed message.
            progressBar.hideProgress()
            withContext(Dispatchers.Main) {
                e.printStackTrace()
                callBackResponse.fail(context.resources.getString(R.string.request_failed))
            }
        }
    }

    // The calls the screens make: UtilMethods.<name>(context, …, callBackResponse). Each shows the
    // progress dialog and hands the request to its helper in config/ on the IO dispatcher; the
    // helper hides the dialog and answers on the main thread.
    private fun call(context: Context, request: suspend (CustomProgressBar) -> Unit) {
        // A new dialog for each request, so overlapping calls each show and hide their own.
        val progressBar = CustomProgressBar()
        progressBar.showProgress(context)
        // The lambda receives this dialog as it; the launched Job isn't kept, so the request can't
        // be cancelled from here.
        CoroutineScope(Dispatchers.IO).launch { request(progressBar) }
    }

    /**
     * The helper takes the password before the name, so its argument order differs from this
     * signature; keep that order when adding fields.
     */
    fun addMember(context: Context, token: String, name: String, mobilenumber: String, email: String, address: String, pass: String, shop: String, callBackResponse: MCallBackResponse) = call(context) { addMemberRequest(token, pass, name, mobilenumber, email, address, shop, it, callBackResponse) }
    /**
     * Each call builds a fresh Ref.ObjectRef for the helper, so no holder is shared between
     * requests; the file path goes first.
     */
    fun addTicketReply(context: Context, token: String, ticketid: String, msg: String, path: String, callBackResponse: MCallBackResponse) = call(context) { addTicketReply(path, Ref.ObjectRef(), token, ticketid, msg, it, callBackResponse, context) }
    // The screen's own mobile number (after amount) has no field in the bill fetch request.
    fun billFetch(context: Context, token: String, biller: String, number: String, amount: String, mobile: String, f_one: String, f_two: String, f_three: String, f_four: String, f_five: String, callBackResponse: MCallBackResponse) = call(context) { billFetch(token, biller, number, amount, f_one, f_two, f_three, f_four, f_five, it, callBackResponse, context) }
    fun bookCars(context: Context, token: String, area_id: String, car_id: String, km: String, from_address: String, to_address: String, message: String, name: String, mobile: String, callBackResponse: MCallBackResponse) = call(context) { bookCars(token, area_id, car_id, km, from_address, to_address, message, name, mobile, it, callBackResponse, context) }
    fun bookService(context: Context, token: String, area_id: String, servicetypeid: String, serviceproviderid: String, date: String, address: String, message: String, name: String, mobile: String, callBackResponse: MCallBackResponse) = call(context) { bookService(token, area_id, servicetypeid, serviceproviderid, date, address, message, name, mobile, it, callBackResponse, context) }
    fun callbackRequest(context: Context, token: String, remarks: String, callBackResponse: MCallBackResponse) = call(context) { callbackRequest(token, remarks, it, callBackResponse, context) }
    fun carServiceReport(context: Context, token: String, fromdt: String, todt: String, callBackResponse: MCallBackResponse) = call(context) { carServiceReport(token, fromdt, todt, it, callBackResponse, context) }
    fun ccavenueStstusCheck(context: Context, token: String, id: String, gatewaytype: String, callBackResponse: MCallBackResponse) = call(context) { ccavenueStstusCheck(token, id, gatewaytype, it, callBackResponse, context) }
    fun checkVersion(context: Context, version: String, callBackResponse: MCallBackResponse) = call(context) { checkVersion(version, it, callBackResponse, context) }
    fun commissionList(context: Context, token: String, servicetype: String, callBackResponse: MCallBackResponse) = call(context) { commissionList(token, servicetype, it, callBackResponse, context) }
    fun createPin(context: Context, token: String, newpin: String, callBackResponse: MCallBackResponse) = call(context) { createPin(token, newpin, it, callBackResponse, context) }
    fun custInfo(context: Context, token: String, biller: String, number: String, callBackResponse: MCallBackResponse) = call(context) { custInfo(token, biller, number, it, callBackResponse, context) }
    fun deleteTest(context: Context, token: String, id: String, callBackResponse: MCallBackResponse) = call(context) { deleteTest(Ref.ObjectRef(), token, id, it, callBackResponse, context) }
    fun doRecharge(context: Context, token: String, operator: String, number: String, amount: String, fetchid: String, tpin: String, f_one: String, f_two: String, f_three: String, f_four: String, f_five: String, callBackResponse: MCallBackResponse) = call(context) { doRecharge(token, operator, number, amount, fetchid, tpin, f_one, f_two, f_three, f_four, f_five, it, callBackResponse, context) }
    fun fastagReport(context: Context, token: String, callBackResponse: MCallBackResponse) = call(context) { fastagReport(token, it, callBackResponse, context) }
    fun fundReport(context: Context, token: String, fromdt: String, todt: String, callBackResponse: MCallBackResponse) = call(context) { fundReport(token, fromdt, todt, it, callBackResponse, context) }
    /**
     * getArea and getBlog call extension functions on Context, so the context is the receiver
     * rather than a trailing argument.
     */
    fun getArea(context: Context, callBackResponse: MCallBackResponse) = call(context) { context.getAreaRequest(it, callBackResponse) }
    fun getBlog(context: Context, callBackResponse: MCallBackResponse) = call(context) { context.getBlogRequest(it, callBackResponse) }
    fun getCares(context: Context, areaid: String, callBackResponse: MCallBackResponse) = call(context) { getCaresRequest(areaid, it, callBackResponse, context) }
    fun getConfig(context: Context, callBackResponse: MCallBackResponse) = call(context) { getConfigRequest(it, callBackResponse, context) }
    fun getContact(context: Context, callBackResponse: MCallBackResponse) = call(context) { getContactRequest(it, callBackResponse, context) }
    /**
     * Resolves by argument types to the non-suspend getDownlines above, which launches its own IO
     * scope.
     */
    fun getDownlines(context: Context, token: String, callBackResponse: MCallBackResponse) = call(context) { getDownlines(token, it, callBackResponse, context) }
    fun getFields(context: Context, biller: String, callBackResponse: MCallBackResponse) = call(context) { getFields(biller, it, callBackResponse, context) }
    // The food categories are the same for every area: the request takes no area.
    fun getFoodCategory(context: Context, areaid: String, callBackResponse: MCallBackResponse) = call(context) { getFoodCategory(it, callBackResponse, context) }
    /**
     * The helper takes the area id before the category id, the reverse of this signature.
     */
    fun getFoodItems(context: Context, catid: String, areaid: String, callBackResponse: MCallBackResponse) = call(context) { getFoodItems(areaid, catid, it, callBackResponse, context) }
    // Likewise the grocery categories.
    fun getGroceryCategory(context: Context, areaid: String, callBackResponse: MCallBackResponse) = call(context) { fetchGroceryCategory(it, callBackResponse, context) }
    fun getGroceryReport(context: Context, token: String, fromdt: String, todt: String, callBackResponse: MCallBackResponse) = call(context) { fetchGroceryReport(token, fromdt, todt, it, callBackResponse, context) }
    fun getHomeReport(context: Context, token: String, fromdt: String, todt: String, callBackResponse: MCallBackResponse) = call(context) { fetchHomeReport(token, fromdt, todt, it, callBackResponse, context) }
    fun getNotification(context: Context, token: String, callBackResponse: MCallBackResponse) = call(context) { getNotificationRequest(token, it, callBackResponse, context) }
    fun getOTP(context: Context, number: String, typeId: String, callBackResponse: MCallBackResponse) = call(context) { getOtpRequest(number, typeId, it, callBackResponse, context) }
    /**
     * Resolves to the suspend getOperator above by its argument types; getOrderDetails,
     * getOrderReport and resetPin do the same.
     */
    fun getOperator(context: Context, mode: String, callBackResponse: MCallBackResponse) = call(context) { getOperator(mode, it, callBackResponse, context) }
    fun getOrderDetails(context: Context, token: String, id: String, callBackResponse: MCallBackResponse) = call(context) { getOrderDetails(token, id, it, callBackResponse, context) }
    fun getOrderReport(context: Context, token: String, fromdt: String, todt: String, callBackResponse: MCallBackResponse) = call(context) { getOrderReport(token, fromdt, todt, it, callBackResponse, context) }
    fun getPathCategory(context: Context, callBackResponse: MCallBackResponse) = call(context) { getPathCategory(it, callBackResponse, context) }
    fun getProductDetails(context: Context, id: String, callBackResponse: MCallBackResponse) = call(context) { getProductDetails(id, it, callBackResponse, context) }
    fun getProducts(context: Context, type: String, catid: String, callBackResponse: MCallBackResponse) = call(context) { getProducts(type, catid, it, callBackResponse, context) }
    fun getServiceProvider(context: Context, areaId: String, serviceId: String, callBackResponse: MCallBackResponse) = call(context) { fetchServiceProvider(areaId, serviceId, it, callBackResponse, context) }
    fun getServices(context: Context, callBackResponse: MCallBackResponse) = call(context) { fetchServices(it, callBackResponse, context) }
    fun getServicesReport(context: Context, token: String, type: String, callBackResponse: MCallBackResponse) = call(context) { fetchServicesReport(token, type, it, callBackResponse, context) }
    fun getServicrs(context: Context, areaid: String, callBackResponse: MCallBackResponse) = call(context) { getServicrsRequest(areaid, it, callBackResponse, context) }
    fun getTicketReport(context: Context, token: String, type: String, callBackResponse: MCallBackResponse) = call(context) { getTicketReportRequest(token, type, it, callBackResponse, context) }
    /**
     * Again a fresh Ref.ObjectRef for each call, with the image path first and the token after it.
     */
    fun imageUpdate(context: Context, token: String, path: String, callBackResponse: MCallBackResponse) = call(context) { imageUpdate(path, Ref.ObjectRef(), token, it, callBackResponse, context) }
    fun insertTokenInDB(context: Context, token: String, fcm: String, callBackResponse: MCallBackResponse) = call(context) { insertTokenInDB(token, fcm, it, callBackResponse, context) }
    /**
     * OperatorCheckRequest is built and invoked at once with (), its invoke operator;
     * SubcategoryListRequest, TransferAmountRequest, TransferAmountSelfRequest and
     * OrderFoodRequest are called the same way below. The token moves to the front.
     */
    fun operatorCheck(context: Context, number: String, type: String, token: String, callBackResponse: MCallBackResponse) = call(context) { OperatorCheckRequest(token, number, type, it, callBackResponse, context)() }
    fun pathtestReport(context: Context, token: String, fromdate: String, todate: String, callBackResponse: MCallBackResponse) = call(context) { pathtestReportCall(token, fromdate, todate, it, callBackResponse, context) }
    /**
     * The helper takes the number before the token, the reverse of this signature's order.
     */
    fun planList(context: Context, opcode: String, tag: String, token: String, number: String, callBackResponse: MCallBackResponse) = call(context) { planListCall(opcode, tag, number, token, it, callBackResponse, context) }
    // postPathForm and postTicketForm hide no progress dialog, so none is shown for them.
    fun postPathForm(context: Context, token: String, name: String, mobile: String, mail: String, msg: String, type: String, category: String, date: String, tpin: String, callBackResponse: MCallBackResponse) {
        CoroutineScope(Dispatchers.IO).launch { postPathForm(token, name, mobile, mail, msg, type, category, date, tpin, callBackResponse, context) }
    }
    fun postServiceForm(context: Context, token: String, name: String, mobile: String, mail: String, msg: String, type: String, callBackResponse: MCallBackResponse) = call(context) { postServiceForm(token, name, mobile, mail, msg, type, it, callBackResponse, context) }
    fun postTicketForm(context: Context, token: String, name: String, mobile: String, mail: String, msg: String, type: String, adult: String, boarding: String, destination: String, date: String, callBackResponse: MCallBackResponse) {
        CoroutineScope(Dispatchers.IO).launch { postTicketFormRequest(token, name, mobile, mail, msg, type, adult, boarding, destination, date, callBackResponse, context) }
    }
    fun postToken(context: Context, token: String, data: String, callBackResponse: MCallBackResponse) = call(context) { postTokenRequest(token, data, it, callBackResponse, context) }
    /**
     * The capitalised public name maps to profileImageUpdate2 in lower case.
     */
    fun ProfileImageUpdate2(context: Context, token: String, strData: String, callBackResponse: MCallBackResponse) = call(context) { profileImageUpdate2(token, strData, it, callBackResponse, context) }
    fun raiseDispute(context: Context, token: String, id: String, message: String, callBackResponse: MCallBackResponse) = call(context) { raiseDispute(token, id, message, it, callBackResponse, context) }
    fun raiseTicket(context: Context, token: String, path: String, sub: String, msg: String, callBackResponse: MCallBackResponse) = call(context) { raiseTicket(path, token, sub, msg, it, callBackResponse, context) }
    fun rechergeReport(context: Context, token: String, fromdt: String, todt: String, callBackResponse: MCallBackResponse) = call(context) { rechergeReportRequest(token, fromdt, todt, it, callBackResponse, context) }
    fun referRechergeReport(context: Context, token: String, fromdt: String, todt: String, callBackResponse: MCallBackResponse) = call(context) { referRechergeReportRequest(token, fromdt, todt, it, callBackResponse, context) }
    fun resendPin(context: Context, token: String, callBackResponse: MCallBackResponse) = call(context) { resendPinRequest(token, it, callBackResponse, context) }
    fun resetPin(context: Context, token: String, newpin: String, oldpin: String, callBackResponse: MCallBackResponse) = call(context) { resetPin(token, newpin, oldpin, it, callBackResponse, context) }
    /**
     * Resolves to the suspend serviceSliderList above, which takes no context, so none is passed.
     */
    fun serviceSliderList(context: Context, type: String, callBackResponse: MCallBackResponse) = call(context) { serviceSliderList(type, it, callBackResponse) }
    fun subcategoryList(context: Context, catid: String, callBackResponse: MCallBackResponse) = call(context) { SubcategoryListRequest(catid, it, callBackResponse, context)() }
    fun TicketReport(context: Context, token: String, fromdate: String, todate: String, callBackResponse: MCallBackResponse) = call(context) { ticketReportRequest(token, fromdate, todate, it, callBackResponse, context) }
    fun transferAmount(context: Context, token: String, number: String, amount: String, callBackResponse: MCallBackResponse) = call(context) { TransferAmountRequest(token, number, amount, it, callBackResponse, context)() }
    fun transferAmountSelf(context: Context, token: String, amount: String, callBackResponse: MCallBackResponse) = call(context) { TransferAmountSelfRequest(token, amount, it, callBackResponse, context)() }
    fun transferFund(context: Context, token: String, amount: String, id: String, callBackResponse: MCallBackResponse) = call(context) { transferFund(token, amount, id, it, callBackResponse, context) }
    fun updateMember(context: Context, token: String, name: String, mobilenumber: String, email: String, address: String, pass: String, shop: String, code: String, id: String, callBackResponse: MCallBackResponse) = call(context) { updateMember(token, pass, name, mobilenumber, email, address, shop, code, id, it, callBackResponse, context) }
    fun updateProfile(context: Context, token: String, name: String, mail: String, addr: String, callBackResponse: MCallBackResponse) = call(context) { updateProfile(token, name, mail, addr, it, callBackResponse, context) }
    // upiGatewayStstusCheck hides no progress dialog either, and its caller is UpiGateway's JS bridge
    // (application context, WebView's bridge thread): none is shown for it.
    fun upiGatewayStstusCheck(context: Context, token: String, mode: String, id: String, txn: String, date: String, callBackResponse: MCallBackResponse) {
        CoroutineScope(Dispatchers.IO).launch { upiGatewayStstusCheck(token, mode, id, txn, date, CustomProgressBar(), callBackResponse, context) }
    }
    /**
     * The helper takes both image paths first and the token last, so every position differs from
     * this signature.
     */
    fun uploadFastag(context: Context, token: String, name: String, mobile: String, chesis: String, vehical: String, path1: String, path2: String, callBackResponse: MCallBackResponse) = call(context) { uploadFastag(path1, path2, chesis, vehical, name, mobile, token, it, callBackResponse, context) }
    fun userDetails(context: Context, token: String, callBackResponse: MCallBackResponse) = call(context) { userDetails(token, it, callBackResponse, context) }
    fun validateOTP(context: Context, mobileNo: String, otp: String, type_id: String, callBackResponse: MCallBackResponse) = call(context) { validateOTP(mobileNo, otp, type_id, it, callBackResponse, context) }
    fun verifyAadhar(context: Context, token: String, number: String, callBackResponse: MCallBackResponse) = call(context) { verifyAadhar(token, number, it, callBackResponse, context) }
    fun verifyAadharOTP(context: Context, token: String, number: String, otp: String, callBackResponse: MCallBackResponse) = call(context) { verifyAadharOTP(token, number, otp, it, callBackResponse, context) }
    /**
     * The public signature takes wallType last; the suspend walletReport takes it first, and its
     * "M"/"E" check decides the endpoint.
     */
    fun walletReport(context: Context, token: String, fromdt: String, todt: String, wallType: String, callBackResponse: MCallBackResponse) = call(context) { walletReport(wallType, token, fromdt, todt, it, callBackResponse, context) }

    // Calls of the add-money, register and order screens.
    fun createOrder_upigateway(context: Context, token: String, amount: String, pg_selected: String, callBackResponse: MCallBackResponse) = call(context) { createOrder_upigateway(token, amount, pg_selected, it, callBackResponse, context) }
    fun doRegister(context: Context, sponsor: String, name: String, mobilenumber: String, email: String, address: String, callBackResponse: MCallBackResponse) = call(context) { doRegister(sponsor, name, mobilenumber, email, address, it, callBackResponse, context) }
    /**
     * The helper takes the receipt path first and the token last.
     */
    fun fundRequest(context: Context, token: String, path1: String, amount: String, date: String, mode: String, refno: String, callBackResponse: MCallBackResponse) = call(context) { fundRequest(path1, amount, date, mode, refno, token, it, callBackResponse, context) }
    fun getBankDetails(context: Context, token: String, callBackResponse: MCallBackResponse) = call(context) { context.getBankDetailsRequest(token, it, callBackResponse) }
    fun mobileValidate(context: Context, number: String, callBackResponse: MCallBackResponse) = call(context) { mobileValidate(number, it, callBackResponse, context) }
    fun orderFood(context: Context, token: String, areaId: String, menus: String, price: String, message: String, address: String, name: String, mobile: String, type: String, tpin: String, callBackResponse: MCallBackResponse) = call(context) { OrderFoodRequest(token, areaId, menus, price, message, address, name, mobile, type, tpin, it, callBackResponse, context)() }
    /**
     * Same order as orderFood up to tpin, with mail and zip appended before the dialog.
     */
    fun orderGrocery(context: Context, token: String, areaId: String, menus: String, price: String, message: String, address: String, name: String, mobile: String, type: String, tpin: String, mail: String, zip: String, callBackResponse: MCallBackResponse) = call(context) { orderGroceryCall(token, areaId, menus, price, message, address, name, mobile, type, tpin, mail, zip, it, callBackResponse, context) }
    // getPGList and getPGOrder have no helper in config/: written like getOperator above.
    fun getPGList(context: Context, callBackResponse: MCallBackResponse) = call(context) { request(RetrofitFactory.retrofitInstance2.create(GetData::class.java).getPGList(), it, callBackResponse, context) }
    /**
     * The Call is built inside the lambda, so on the IO thread, and handed straight to request,
     * which executes it once.
     */
    fun getPGOrder(context: Context, token: String, amount: String, mode: String, gatewaytype: String, callBackResponse: MCallBackResponse) = call(context) { request(RetrofitFactory.retrofitInstance2.create(GetData::class.java).getPGOrder(token, amount, mode, gatewaytype), it, callBackResponse, context) }

    /**
     * Generic form of getOperator for a Call made by the caller; a Retrofit Call can be executed
     * only once, so each request needs a fresh one, as both callers make.
     */
    private suspend fun request(call: Call<JsonObject>, progressBar: CustomProgressBar, callBackResponse: MCallBackResponse, context: Context) {
        try {
            val response = call.execute()
            withContext(Dispatchers.Main) {
                progressBar.hideProgress()
                handleJsonResponse(response, callBackResponse)
            }
        } catch (e: Exception) {
            progressBar.hideProgress()
            withContext(Dispatchers.Main) {
                e.printStackTrace()
                callBackResponse.fail(context.resources.getString(R.string.request_failed))
            }
        }
    }

    // No helper in config/ makes these three calls: the banner lists are written like
    // serviceSliderList (no "success" check; the screen reads it), the ticket like its handlers above.
    fun sliderList(context: Context, callBackResponse: MCallBackResponse) = call(context) { sliderList(RetrofitFactory.retrofitInstance2.create(GetData::class.java).sliderList(), it, callBackResponse) }
    /**
     * Both public sliderList calls resolve to the private overload below through its Call
     * parameter; they differ only in which banner endpoint builds the Call.
     */
    fun sliderList2(context: Context, callBackResponse: MCallBackResponse) = call(context) { sliderList(RetrofitFactory.retrofitInstance2.create(GetData::class.java).sliderList2(), it, callBackResponse) }

    /**
     * Same outcome rules as serviceSliderList: any 2xx response with a body is success, and an
     * exception is reported by its message or "Unknown Error".
     */
    private suspend fun sliderList(banners: Call<JsonObject>, progressBar: CustomProgressBar, callBackResponse: MCallBackResponse) {
        try {
            val response: Response<JsonObject> = banners.execute()
            withContext(Dispatchers.Main) {
                progressBar.hideProgress()
                val strResponse = response.body()
                if (response.isSuccessful && strResponse != null) {
                    callBackResponse.success("strresponse", strResponse.toString(), response.code())
                } else {
                    callBackResponse.error(response.code())
                }
            }
        } catch (e: Exception) {
            progressBar.hideProgress()
            withContext(Dispatchers.Main) {
                callBackResponse.fail(e.message ?: "Unknown Error")
            }
        }
    }

    /**
     * Written inline in call's lambda; the dialog is named progressBar because both the response
     * and the error path use it.
     */
    fun singleTicketReport(context: Context, token: String, tktid: String, callBackResponse: MCallBackResponse) = call(context) { progressBar ->
        try {
            val response: Response<JsonObject> = RetrofitFactory.retrofitInstance2.create(GetData::class.java)
                .singleTicketReport(token, tktid)
                .execute()
            withContext(Dispatchers.Main) {
                // handleSingleTicketResponse hides the dialog itself, so there is no hideProgress
                // before it here, unlike the catch below.
                handleSingleTicketResponse(progressBar, response, callBackResponse)
            }
        } catch (e: Exception) {
            progressBar.hideProgress()
            withContext(Dispatchers.Main) {
                handleSingleTicketError(e, callBackResponse, context)
            }
        }
    }
}

/*
 * Declares the app's HTTP API as a Retrofit service. Each abstract method maps one endpoint path,
 * relative to the base URL the Retrofit instance is built with, and returns an unexecuted Call
 * whose response body is typed as a Gson JsonObject, so callers look up fields themselves. A
 * caller gets the implementation from Retrofit, invokes a method to build a Call, then runs it
 * once with execute or enqueue; clone gives a fresh Call to run again. Catalogue endpoints take no
 * credentials, while the customer endpoints take the Authorization value as a parameter, so the
 * caller keeps the token and passes it to every secured call. Each method chooses its request body
 * by annotation: form-encoded fields, multipart parts, or none.
 */
package com.dordania.config

import com.google.gson.JsonObject

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * No path here starts with a slash, so each path is appended to the path of the base URL instead
 * of replacing it; a base ending in /api/ plus v1/areas gives /api/v1/areas.
 */
interface GetData {


    @POST("v1/banners")
    fun sliderList():Call<JsonObject>
    /**
     * Has the same bodiless shape as sliderList, against the bottom-banner path.
     */
    @POST("v1/bottombanners")
    fun sliderList2():Call<JsonObject>

    @GET("v1/contactsupport")
    fun getContact():Call<JsonObject>

    @GET("v1/newsfeed")
    fun getBlog():Call<JsonObject>
    @GET("v1/foodcategories")
    fun getFoodCategory():Call<JsonObject>
    @GET("v1/grocerycategories")
    fun getGroceryCategory():Call<JsonObject>
    @GET("v1/cars/{id}")
    fun getCares(@Path("id")id:String):Call<JsonObject>
    @GET("v1/operatorfields/{id}")
    fun getFields(@Path("id")id:String):Call<JsonObject>
    @GET("v1/operatorservicetype")
    fun getServices():Call<JsonObject>
    @GET("v1/productdetails/{id}")
    fun getProductDetails(@Path("id")id:String):Call<JsonObject>
    /**
     * Placeholders are filled by annotation name, not by position: ("food","7") requests
     * v1/typewiseproducts/food/7.
     */
    @GET("v1/typewiseproducts/{type}/{id}")
    fun getProducts(@Path("type")type:String,@Path("id")id:String):Call<JsonObject>
    @GET("v1/foodmenus/{areaid}/{catid}")
    fun getFoodItems(@Path("areaid")areaid:String,@Path("catid")serviceid:String):Call<JsonObject>
    @GET("v1/serviceproviders/{areaid}/{serviceid}")
    fun getServiceProvider(@Path("areaid")areaid:String,@Path("serviceid")serviceid:String):Call<JsonObject>
    @GET("v1/servicetypes/{areaid}")
    fun getServicrs(@Path("areaid")areaid:String):Call<JsonObject>
    @GET("v1/pathologycategories")
    fun getPathCategory():Call<JsonObject>
    /**
     * Configuration is fetched with a POST that has no fields, so, like sliderList, it sends an
     * empty body.
     */
    @POST("v1/webconfig")
    fun getConfig():Call<JsonObject>
    @FormUrlEncoded
    @POST("v1/operator")
    fun getOperator(@Field("operatorType") operatorType: String):Call<JsonObject>
    /**
     * Sends the mobile number and user type and takes no Authorization parameter, so it needs no
     * token.
     */
    @FormUrlEncoded
    @POST("v1/customer/login")
    fun getOTP(@Field("mobile") mobile: String,@Field("user_type") user_type: String):Call<JsonObject>
    @FormUrlEncoded
    @POST("v1/customer/mobilevalidate")
    fun mobileValidate(@Field("mobile") mobile: String):Call<JsonObject>
    @FormUrlEncoded
    @POST("v1/customer/otpverify")
    fun validateOTP(@Field("mobile") mobile: String?,@Field("otp") otp: String?,@Field("user_type") user_type: String?):Call<JsonObject>

    @FormUrlEncoded
    @POST("v1/customer/register")
    fun doRegister(@Field("sponsor") sponsor: String,@Field("name") name: String,@Field("mobile") mobile: String,@Field("email") email: String,@Field("address") address: String):Call<JsonObject>

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/ticketgenerate")
    fun raiseTicketWOA(@Header("Authorization") authHeader: String, @Field("subject")subject: String, @Field("message")message: String):Call<JsonObject>
    /**
     * This is a GET against a path named for a delete; the id is placed URL-encoded in the last
     * path segment.
     */
    @GET("v1/customer/deletespathology/{id}")
    @Headers("Accept: application/json")
    fun deleteTest(@Header("Authorization") authHeader: String, @Path("id") id: String):Call<JsonObject>
    @GET("v1/pggatewaylist")
    fun getPGList():Call<JsonObject>
    /**
     * Posts to v1/services with only the Authorization header; with no fields the request body is
     * empty.
     */
    @Headers("Accept: application/json")
    @POST("v1/services")
    fun resendPin(@Header("Authorization") authHeader: String):Call<JsonObject>
    @Headers("Accept: application/json")
    @GET("v1/bankdetails")
    fun getBankDetails(@Header("Authorization") authHeader: String):Call<JsonObject>
    @Headers("Accept: application/json")
    @GET("v1/customer/refferuser")
    fun getDownlines(@Header("Authorization") authHeader: String):Call<JsonObject>
    @Headers("Accept: application/json")
    @GET("v1/customer/notifications")
    fun getNotification(@Header("Authorization") authHeader: String):Call<JsonObject>
    @Headers("Accept: application/json")
    @POST("v1/customer/logout")
    fun doLogout(@Header("Authorization") authHeader: String):Call<JsonObject>
    @Headers("Accept: application/json")
    @POST("v1/customer/profile")
    fun dashBoardData(@Header("Authorization") authHeader: String):Call<JsonObject>

    /**
     * Reaches the same endpoint as getCustInfo, but adds no Accept header and lists operator
     * before mobile. The field names, not the parameter order, tell the server which value is
     * which.
     */
    @FormUrlEncoded
    @POST("v1/customer/cusinfofetch")
    fun custInfo(@Header("Authorization") authHeader: String, @Field("operator") operator: String, @Field("mobile") mobile: String):Call<JsonObject>
    /**
     * The value given in the parameter named fromDate is sent as the deviceid field; postToken
     * below posts the same field to the same path.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/updatedevicetoken")
    fun insertTokenInDB(@Header("Authorization") authHeader: String,@Field("deviceid") fromDate: String):Call<JsonObject>
    /**
     * The five optional slots map in order to optional1 through optional5. Because they are
     * non-null Strings, every one of them is always in the body, so a caller with nothing for a
     * slot must still pass a value such as an empty string.
     */
    @FormUrlEncoded
    @POST("v1/customer/billfetch")
    fun billFetch(@Header("Authorization") authHeader: String, @Field("operatorId") operatorId: String, @Field("mobile") mobile: String,@Field("amount") amount: String,@Field("optional1")  f_one: String,@Field("optional2")  f_two: String,@Field("optional3")  f_three: String,@Field("optional4")  f_four: String,@Field("optional5")  f_five: String):Call<JsonObject>

    /**
     * Sends the same fields as custInfo plus the Accept header, but here the parameter order is
     * mobile then operator. A positional call that mixes up the two methods sends each value under
     * the other field name.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/cusinfofetch")
    fun getCustInfo(@Header("Authorization") authHeader: String, @Field("mobile") mobile: String, @Field("operator") operator: String):Call<JsonObject>

    /**
     * The new PIN goes in tpin and the current one in oldtpin.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/updatetpin")
    fun resetPin(@Header("Authorization") authHeader: String, @Field("tpin") tpin: String,@Field("oldtpin") oldtpin: String):Call<JsonObject>

    /**
     * Only the new PIN is sent, whereas resetPin also sends oldtpin.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/createtpin")
    fun createPin(@Header("Authorization") authHeader: String, @Field("tpin") tpin: String):Call<JsonObject>

    /**
     * menus travels as a single form string, so any list of items must be serialized into one
     * value before this call; tpin is sent in the same body as the order.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/foodbooking")
    fun orderFood(@Header("Authorization") authHeader: String, @Field("area_id") area_id: String,@Field("menus") menus: String,@Field("price") price: String, @Field("message") message: String,@Field("address") address: String, @Field("name") name: String, @Field("mobile") mobile: String,@Field("mode") mode: String,@Field("tpin") tpin: String):Call<JsonObject>

    /**
     * The whole cart goes in the single carts string, and the phone number uses the field name
     * mobile_no where orderFood uses mobile.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/placeorder")
    fun orderGrocery(@Header("Authorization") authHeader: String, @Field("area_id") area_id: String,@Field("carts") carts: String,@Field("price") price: String, @Field("notes") notes: String,@Field("address") address: String, @Field("name") name: String,@Field("mobile_no") mobile_no: String,@Field("mode") mode: String,@Field("tpin") tpin: String,@Field("email") email: String,@Field("pincode") pincode: String):Call<JsonObject>

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/updateprofile")
    fun updateProfile(@Header("Authorization") authHeader: String,@Field("name") name: String,@Field("email") email: String, @Field("address") address: String):Call<JsonObject>

    @Headers("Accept: application/json")
    @Multipart
    @POST("v1/customer/updateprofileimg")
    fun ProfileImageUpdate(@Header("Authorization") authHeader: String,
                           @Part image : MultipartBody.Part):Call<JsonObject>

    /**
     * Posts to the same path as ProfileImageUpdate, but sends image as a form-encoded string field
     * instead of a file part.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/updateprofileimg")
    fun ProfileImageUpdate2(@Header("Authorization") authHeader: String,
                            @Field("image") image: String):Call<JsonObject>

    /**
     * stype in the body selects the kind of service; createTicketBooking posts to the same path
     * with extra travel fields.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/createservice")
    fun createService(@Header("Authorization") authHeader: String, @Field("name") name: String,@Field("mobile") mobile: String,@Field("email") email: String, @Field("message") message: String,@Field("stype") stype: String):Call<JsonObject>

    /**
     * Sends every createService field plus adult, boarding, destination and date.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/createservice")
    fun createTicketBooking(@Header("Authorization") authHeader: String, @Field("name") name: String,@Field("mobile") mobile: String,@Field("email") email: String, @Field("message") message: String,@Field("stype") stype: String, @Field("adult") adult: String,@Field("boarding") boarding: String,@Field("destination") destination: String,@Field("date") date: String):Call<JsonObject>

    /**
     * Adds category, date and tpin to the contact fields.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/createpathology")
    fun postPathForm(@Header("Authorization") authHeader: String, @Field("name") name: String,@Field("mobile") mobile: String,@Field("email") email: String, @Field("message") message: String,@Field("stype") stype: String,@Field("category") category: String,@Field("date") date: String,@Field("tpin") tpin: String):Call<JsonObject>


    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/servicebooking")
    fun bookService(@Header("Authorization") authHeader: String?, @Field("area_id") area_id: String,@Field("servicetype_id") servicetype_id: String,@Field("serviceprovider_id") serviceprovider_id: String, @Field("date") date: String,@Field("address") address: String, @Field("message") message: String, @Field("name") name: String, @Field("mobile") mobile: String):Call<JsonObject>

    /**
     * Handles a nullable Authorization the same way as bookService. km is a String, so the caller
     * decides how any number is formatted.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/carbooking")
    fun bookCars(@Header("Authorization") authHeader: String?, @Field("area_id") area_id: String,@Field("car_id") car_id: String,@Field("km") km: String, @Field("from_address") from_address: String,@Field("to_address") to_address: String, @Field("message") message: String, @Field("name") name: String, @Field("mobile") mobile: String):Call<JsonObject>

    @GET("v1/areas")
    fun getArea():Call<JsonObject>
    /**
     * The new member's password travels in the form body together with the profile and shop
     * fields.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/addmember")
    fun addMember(@Header("Authorization") authHeader: String, @Field("password") password: String, @Field("name") name: String
                  , @Field("mobile") mobile: String, @Field("email") email: String, @Field("address") address: String, @Field("shopname") shopname: String):Call<JsonObject>


    /**
     * Sends the addMember fields plus user_code and user_id.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/updatemember")
    fun updateMember(@Header("Authorization") authHeader: String, @Field("password") password: String, @Field("name") name: String
                     , @Field("mobile") mobile: String, @Field("email") email: String, @Field("address") address: String, @Field("shopname") shopname: String, @Field("user_code") user_code: String,@Field("user_id") user_id: String):Call<JsonObject>

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/updatedevicetoken")
    fun postToken(@Header("Authorization") authHeader: String, @Field("deviceid") deviceid: String):Call<JsonObject>

    /**
     * amount is a String, so its format is set by the caller, as in "100" versus "100.00".
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/upigateway")
    fun createOrder_upigateway(@Header("Authorization") authHeader: String, @Field("amount") amount: String,@Field("gatewaytype") gatewaytype: String):Call<JsonObject>

    /**
     * Sends mode and gatewaytype along with amount.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/addwallet")
    fun getPGOrder(@Header("Authorization") authHeader: String, @Field("amount") amount: String,@Field("mode") mode: String,@Field("gatewaytype") gatewaytype: String):Call<JsonObject>

    /**
     * transferFund below posts the same two field names to the same path. Only the Kotlin
     * parameter order differs: user_id then amount here, amount then user_id there.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/wallettransfer")
    fun transferAmount(@Header("Authorization")authHeader: String, @Field("user_id") user_id: String, @Field("amount") amount: String):Call<JsonObject>

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/wallettransfer")
    fun transferFund(@Header("Authorization")authHeader: String, @Field("amount") amount: String, @Field("user_id") user_id: String):Call<JsonObject>

    /**
     * There is no user_id field, so the request names no recipient.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/selfwallettransfer")
    fun transferAmountSelf(@Header("Authorization")authHeader: String, @Field("amount") amount: String):Call<JsonObject>

    /**
     * Multipart counterpart of fundRequest. Every value, text ones included, must be built as a
     * MultipartBody.Part beforehand, and the fifth part, body, is the one the form version does
     * not send.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("v1/customer/fund-request")
    fun fundRequest1(@Header("Authorization") authHeader: String,
                     @Part  amount : MultipartBody.Part,
                     @Part  request_date : MultipartBody.Part,
                     @Part from_remarks : MultipartBody.Part,
                     @Part ref_no : MultipartBody.Part,
                     @Part body : MultipartBody.Part):Call<JsonObject>

    /**
     * Sends only the four text fields, form-encoded.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/fund-request")
    fun fundRequest(@Header("Authorization") authHeader: String, @Field("amount") amount: String,@Field("request_date") request_date: String
                    , @Field("from_remarks") from_remarks: String, @Field("ref_no") ref_no: String
    ):Call<JsonObject>

    /**
     * Uses the billFetch field set plus fetchBillID and tpin, with the optional slots mapped to
     * optional1 through optional5 in the same order.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/recharge")
    fun doRecharge(@Header("Authorization") authHeader: String, @Field("operatorId") operatorId: String,@Field("mobile") mobile: String
                   , @Field("amount") amount: String,@Field("fetchBillID") fetchBillID: String, @Field("tpin") tpin: String, @Field("optional1") f_one: String,@Field("optional2") f_two: String,@Field("optional3") f_three: String,@Field("optional4") f_four: String,@Field("optional5") f_five: String):Call<JsonObject>

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/callbackrequest")
    fun callbackRequest(@Header("Authorization") authHeader: String, @Field("remarks") remarks: String):Call<JsonObject>

    /**
     * Four methods post to createfastag. This one sends both body and body2, uploadFastag1 sends
     * only body, uploadFastag2 sends only body2, and uploadFastag3 sends neither, as a form
     * request.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("v1/customer/createfastag")
    fun uploadFastag (@Header("Authorization") authHeader: String,
                      @Part chassisno : MultipartBody.Part,
                      @Part vehicleno : MultipartBody.Part,
                      @Part name : MultipartBody.Part,
                      @Part mobile : MultipartBody.Part,
                      @Part body : MultipartBody.Part,
                      @Part body2 : MultipartBody.Part):Call<JsonObject>
    @Headers("Accept: application/json")
    @Multipart
    @POST("v1/customer/createfastag")
    fun uploadFastag1 (@Header("Authorization") authHeader: String,
                       @Part chassisno : MultipartBody.Part,
                       @Part vehicleno : MultipartBody.Part,
                       @Part name : MultipartBody.Part,
                       @Part mobile : MultipartBody.Part,
                       @Part body : MultipartBody.Part):Call<JsonObject>

    @Headers("Accept: application/json")
    @Multipart
    @POST("v1/customer/createfastag")
    fun uploadFastag2 (@Header("Authorization") authHeader: String,
                       @Part chassisno : MultipartBody.Part,
                       @Part vehicleno : MultipartBody.Part,
                       @Part name : MultipartBody.Part,
                       @Part mobile : MultipartBody.Part,
                       @Part body2 : MultipartBody.Part):Call<JsonObject>


    /**
     * With no parts to send, this variant uses a form body with the four text values as named
     * fields.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/createfastag")
    fun uploadFastag3 (@Header("Authorization") authHeader: String, @Field("chassisno") chassisno: String,
                       @Field("vehicleno") vehicleno: String,
                       @Field("name") name: String,
                       @Field("mobile") mobile: String):Call<JsonObject>

    /**
     * Both the header and the field are nullable, so a null value drops the Authorization header
     * or the adhar field from the request.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/aadharverify")
    fun verifyAadhar (@Header("Authorization") authHeader: String?, @Field("adhar") adhar: String?):Call<JsonObject>
    /**
     * When request_id or otp is null, that field is left out of the body.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/aadharverifyotp")
    fun verifyAadharOTP (@Header("Authorization") authHeader: String?, @Field("request_id") request_id: String?,@Field("otp") otp: String?):Call<JsonObject>

    /**
     * fromDate and toDate are plain strings whose format is whatever the caller builds; each
     * report method below sends the same pair.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/report/transaction")
    fun walletReport (@Header("Authorization") authHeader: String, @Field("fromDate") fromDate: String, @Field("toDate") toDate: String):Call<JsonObject>

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/disputerequest")
    fun raiseDispute (@Header("Authorization") authHeader: String,@Field("rechargeid") rechargeid: String, @Field("message") message: String):Call<JsonObject>

    /**
     * Multipart form of raiseTicketWOA: subject and message become parts, and body is the extra
     * part.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("v1/customer/ticketgenerate")
    fun raiseTicketWA1 (@Header("Authorization") authHeader: String,@Part subject : MultipartBody.Part,@Part message : MultipartBody.Part,@Part body : MultipartBody.Part):Call<JsonObject>
    /**
     * Posts a reply to ticketgenerate: the parameter description is sent under the field name
     * message, and ticket_id takes the place of the subject field that raiseTicketWOA sends.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/ticketgenerate")
    fun addTicketReply (@Header("Authorization") authHeader: String,@Field("ticket_id") ticket_id: String, @Field("message") description: String):Call<JsonObject>

    /**
     * Multipart form of addTicketReply with one extra part, body.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("v1/customer/ticketgenerate")
    fun addTicketReplyWI (@Header("Authorization") authHeader: String,@Part ticketid : MultipartBody.Part,@Part message : MultipartBody.Part,@Part body : MultipartBody.Part):Call<JsonObject>

    /**
     * Posts to the same path as addWallet, but sends date where addWallet sends gatewaytype.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/addwalletstatuscheck")
    fun upiGatewayStstusCheck (@Header("Authorization") authHeader: String, @Field("mode") mode: String,
                               @Field("merchant_txn_id") merchant_txn_id: String, @Field("txn_id") txn_id: String, @Field("date") date: String):Call<JsonObject>

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/addwalletstatuscheck")
    fun addWallet (@Header("Authorization") authHeader: String, @Field("mode") mode: String,
                   @Field("merchant_txn_id") merchant_txn_id: String, @Field("txn_id") txn_id: String, @Field("gatewaytype") gatewaytype: String):Call<JsonObject>

    /**
     * Puts both values in the path, so ("A1","2") requests v1/ccavenuestatuscheck/A1/2.
     */
    @GET("v1/ccavenuestatuscheck/{id}/{gatewaytype}")
    @Headers("Accept: application/json")
    fun ccavenueStstusCheck (@Header("Authorization") authHeader: String,@Path("id") id: String, @Path("gatewaytype") gatewaytype: String):Call<JsonObject>
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/report/tickets")
    fun TicketReport(@Header("Authorization") authHeader: String, @Field("fromDate") fromDate: String, @Field("toDate") toDate: String):Call<JsonObject>
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/report/groceryorders")
    fun getGroceryReport(@Header("Authorization") authHeader: String, @Field("fromDate") fromDate: String, @Field("toDate") toDate: String):Call<JsonObject>
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/report/foodbookings")
    fun getOrderReport(@Header("Authorization") authHeader: String, @Field("fromDate") fromDate: String, @Field("toDate") toDate: String):Call<JsonObject>
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/report/carbookings")
    fun carServiceReport(@Header("Authorization") authHeader: String, @Field("fromDate") fromDate: String, @Field("toDate") toDate: String):Call<JsonObject>
    /**
     * The order id is placed URL-encoded in the path; only the Authorization and Accept headers go
     * with it.
     */
    @GET("v1/customer/report/groceryorderdetails/{id}")
    @Headers("Accept: application/json")
    fun getOrderDetails(@Header("Authorization") authHeader: String, @Path("id") id: String):Call<JsonObject>
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/fund-request-list")
    fun fundReport(@Header("Authorization") authHeader: String, @Field("fromDate") fromDate: String, @Field("toDate") toDate: String):Call<JsonObject>
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/report/pathology")
    fun pathtestReport (@Header("Authorization") authHeader: String, @Field("fromDate") fromDate: String, @Field("toDate") toDate: String):Call<JsonObject>
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/report/servicebookings")
    fun getHomeReport (@Header("Authorization") authHeader: String, @Field("fromDate") fromDate: String, @Field("toDate") toDate: String):Call<JsonObject>

    /**
     * getTicketReport below builds an identical request, with the same path, headers and
     * placeholder.
     */
    @GET("v1/customer/services/{stype}")
    @Headers("Accept: application/json")
    fun getServicesReport(@Header("Authorization") authHeader: String,@Path("stype") stype: String):Call<JsonObject>

    @GET("v1/customer/services/{stype}")
    @Headers("Accept: application/json")
    fun getTicketReport(@Header("Authorization") authHeader: String,@Path("stype") stype: String):Call<JsonObject>

    /**
     * Sends the Accept header but no Authorization, so it needs no token.
     */
    @GET("v1/grocerysubcategories/{id}")
    @Headers("Accept: application/json")
    fun subcategoryList(@Path("id") id: String):Call<JsonObject>

    @GET("v1/customer/fastags")
    @Headers("Accept: application/json")
    fun fastagReport(@Header("Authorization") authHeader: String):Call<JsonObject>
    @GET("v1/customer/ticket/{id}")
    @Headers("Accept: application/json")
    fun singleTicketReport(@Header("Authorization") authHeader: String,@Path("id") tktid: String):Call<JsonObject>
    /**
     * The Authorization parameter comes last here; Retrofit binds by annotation, so its position
     * does not change the request.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/findplan")
    fun planList(@Field("operator") operator: String, @Field("optype") optype: String,@Field("mobile") mobile: String,@Header("Authorization") authHeader: String):Call<JsonObject>

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/operatorfetch")
    fun operatorCheck(@Header("Authorization") authHeader: String, @Field("mobile") mobile: String, @Field("optype") optype: String):Call<JsonObject>
    /**
     * The form field servtype selects the banner set; no token and no Accept header are sent.
     */
    @FormUrlEncoded
    @POST("v1/servicebanners")
    fun serviceSliderList(@Field("servtype") servtype: String):Call<JsonObject>


    /**
     * commissionList and commissionList2 send the same servicetype field to different paths.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/opservicecommission")
    fun commissionList(@Header("Authorization") authHeader: String, @Field("servicetype") servicetype: String):Call<JsonObject>

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/packagecommission")
    fun commissionList2(@Header("Authorization") authHeader: String, @Field("servicetype") servicetype: String):Call<JsonObject>

    /**
     * Uses the same date-range pattern as walletReport, against the recharge report path.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/report/recharge")
    fun rechergeReport(@Header("Authorization") authHeader: String, @Field("fromDate") fromDate: String, @Field("toDate") toDate: String):Call<JsonObject>

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/report/refferalrecharge")
    fun referRechergeReport(@Header("Authorization") authHeader: String, @Field("fromDate") fromDate: String, @Field("toDate") toDate: String):Call<JsonObject>
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/report/earningwallet")
    fun walletReportEarning(@Header("Authorization") authHeader: String, @Field("fromDate") fromDate: String, @Field("toDate") toDate: String):Call<JsonObject>

    /**
     * Needs no token and sends the version string as the only form field.
     */
    @FormUrlEncoded
    @POST("v1/checkversion")
    fun checkVersion(@Field ("version")version: String):Call<JsonObject>
}

/*
 * Holds process-wide settings: backend and store base URLs, relative upload paths, the local
 * database name and version, plus string keys and path segments; every member is a var, so any
 * caller can reassign it and later readers see the new value.
 */
package com.dordania.config

object Constant {
     var  MainBase_URL_API :String="https://wallet-service.example/b2b/api/"
     var  MainBase_URL :String="https://wallet-service.example/b2b/"
     /**
      * Delegates to MainBase_URL, so reads and writes share one value; the JvmName overrides keep
      * its JVM accessors from clashing with MainBase_URL's getMainBase_URL and setMainBase_URL.
      */
     @get:JvmName("getMainBaseUrl") @set:JvmName("setMainBaseUrl") var  mainBase_URL :String by this::MainBase_URL
     /**
      * Ends in an open id= query parameter, so an app id must be appended.
      */
     var  googlePlay_URL :String="https://play.google.com/store/apps/details?id="
     /** The Directions service CarBooking asks for a route (a setting, so runs can point it elsewhere). */
     var  GoogleMaps_URL :String="https://maps.googleapis.com"
     /**
      * Relative paths with no host or scheme.
      */
     var  PRODUCT_IMAGE_URL :String="public/uploads/product/"
     var  PRODUCT_VARIENT_IMAGE_URL :String="public/uploads/product/variant/"
     var    DATABASE_VERSION = 2
     var    DATABASE_NAME = "com_paymwallet_food"

    /**
     * Each string here equals its property name.
     */
    var  login :String="login"
    var  token :String="token"
    var  token_type :String="token_type"
    var  kyc_verified :String="kyc_verified"
    var  cus_id :String="cus_id"
    var  cus_code :String="cus_code"
    var  sponsor_id :String="sponsor_id"
    var  sponsor_code :String="sponsor_code"
    var  name :String="name"
    var  cus_mwallet :String="cus_mwallet"
    var  cus_ewallet :String="cus_ewallet"
    var  image :String="image"
    var  email :String="email"
    var  mobile :String="mobile"
    var  address :String="address"
    var  aadharno :String="aadharno"
    var  referrer :String="referrer"
    var  amt1 :String="amt1"
    var  amt2 :String="amt2"
    var  amt3 :String="amt3"
    var  amt4 :String="amt4"
    var  tpin :String="tpin"
    var  qr :String="qr"
    var  notcount :String="notcount"
    var  user_type :String="user_type"
    var  service_enable :String="service_enable"
    /**
     * Unlike the keys above, these values differ from their property names.
     */
    var refund_policy:String = "cancellation-and-refund"
    var terms_conditions:String = "terms-and-conditions"
    var shipping_policy:String = "shipping-policy"
    var privacy_policy:String = "privacy-policy"
    var recharge:String = "rechargeRequestByApiName"
    var walletreport:String = "walletreport"
    var news:String = "newsfeed"
    var updateBank:String = "update_bank"
    /**
     * The only value here containing a slash.
     */
    var billFetch:String = "customer/billfetch"
}

// Stand-in for the PayU payment SDK types that com/payu/checkoutpro/layers/SodexoCardInfoUpdater.kt
// uses (the served payu-sdk 5.4.0 lacks OlwPaymentOption and SodexoCardInfo.olwSDKInfo): plain
// holders of the values it reads and sets.
package com.payu.india.Model

class PayuResponse(val sodexoCardInfo: SodexoCardInfo?)

class SodexoCardInfo(val cardBalance: String?, val msg: String?, val olwSDKInfo: OlwSDKInfo?)

class OlwSDKInfo(val isMPinSet: Boolean, val isCustomerRegistered: Boolean)

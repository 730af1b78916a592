// Stand-in for the PayU payment SDK types that com/payu/checkoutpro/layers/SodexoCardInfoUpdater.kt
// uses (the served payu-sdk 5.4.0 lacks OlwPaymentOption and SodexoCardInfo.olwSDKInfo): plain
// holders of the values it reads and sets.
package com.payu.base.models

class OlwPaymentOption {
    private var mPinSet = false
    private var customerRegistered = false
    private var balance = ""
    private var fetchedStatus = 0
    private var errorMessage: String? = null

    fun setMPinSet(value: Boolean) { mPinSet = value }
    fun isMPinSet() = mPinSet

    fun setCustomerRegistered(value: Boolean) { customerRegistered = value }
    fun isCustomerRegistered() = customerRegistered

    fun setBalance(value: String) { balance = value }
    fun getBalance() = balance

    /** 1 = card info fetched, 0 = fetch failed. */
    fun setFetchedStatus(value: Int) { fetchedStatus = value }
    fun getFetchedStatus() = fetchedStatus

    fun setErrorMessage(value: String?) { errorMessage = value }
    fun getErrorMessage() = errorMessage
}

/*
 * Callback that copies Sodexo card details from a PayuResponse onto an OlwPaymentOption, then
 * passes the option to the given callback. Missing details default to false flags and an empty
 * balance.
 */
package com.payu.checkoutpro.layers

import com.payu.base.models.OlwPaymentOption
import com.payu.india.Model.PayuResponse
import kotlin.jvm.internal.Lambda

class SodexoCardInfoUpdater(val option: OlwPaymentOption?, val callback: (Any?) -> Unit) :
    Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        // A null argument yields null info, so every flag falls to false and the status to 0.
        val payuResponseResult = it as PayuResponse?
        val sodexoCardInfo = payuResponseResult?.sodexoCardInfo

        option?.setMPinSet(sodexoCardInfo?.olwSDKInfo?.isMPinSet ?: false)
        option?.setCustomerRegistered(sodexoCardInfo?.olwSDKInfo?.isCustomerRegistered ?: false)
        option?.setBalance(sodexoCardInfo?.cardBalance ?: "")

        // 1 = fetched, 0 = fetch failed
        if (sodexoCardInfo?.olwSDKInfo != null) {
            option?.setFetchedStatus(1)
        } else {
            option?.setFetchedStatus(0)
            option?.setErrorMessage(sodexoCardInfo?.msg)
        }

        // Called on every invocation, even when option is null.
        callback(option)
    }
}

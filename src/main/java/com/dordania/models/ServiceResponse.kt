/*
 * Response envelope carrying a success flag, a message and a list of service entries.
 */
package com.dordania.models

data class ServiceResponse(
    val `data`: List<Data>,
    val message: String,
    val success: Boolean
) {
    /**
     * Every property is nullable with a private setter, so code outside this class can only read
     * them, and unset values stay null.
     */
    class Data {
        var billfetch: String? = null
            private set
        var id: String? = null
            private set
        var label: String? = null
            private set
        var name: String? = null
            private set
        var service_image: String? = null
            private set
        var status: String? = null
            private set
    }
}

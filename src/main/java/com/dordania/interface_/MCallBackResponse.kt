package com.dordania.interface_

/**
 * Implementers get the route name on success and fail, but error only receives the numeric code.
 */
interface MCallBackResponse {
    /**
     *
     * @param from enter your api routes name
     * @param message response message
     * @param code response code
     */
    //call when success response come
    fun success(from: String, message: String, code: Int)

    /**
     *
     * @param from enter your api routes name
     */
    //call when fail response come
    fun fail(from: String)

    /**
     *
     * @param code error code of api
     */
    //call when error response come
    fun error(code: Int)
}

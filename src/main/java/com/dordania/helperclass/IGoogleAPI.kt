/*
 * Retrofit GET call to a full URL given at call time, typed as a String body.
 */
package com.dordania.helperclass

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface IGoogleAPI {
    @GET
    fun getPath(@Url url:String):Call<String>

}

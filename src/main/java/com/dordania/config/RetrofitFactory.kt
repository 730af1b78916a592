package com.dordania.config

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFactory {
    private var retrofit: Retrofit? = null

    /**
     * Built from Constant.MainBase_URL_API on first use, and built again whenever that setting has
     * changed since, so a new base URL takes effect on the next request.
     */
    fun getRetrofitInstance2(): Retrofit {
        if (retrofit?.baseUrl()?.toString() != Constant.MainBase_URL_API) {
            retrofit = Retrofit.Builder()
                .baseUrl(Constant.MainBase_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
        return retrofit!!
    }

    val retrofitInstance2: Retrofit
        @JvmName("retrofitInstance2") get() = getRetrofitInstance2()
}

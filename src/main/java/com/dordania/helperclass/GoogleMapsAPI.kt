package com.dordania.helperclass

import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

class GoogleMapsAPI {
    var retrofit: Retrofit? = null
    fun getClient(baseURL: String?): Retrofit? {
        // baseURL is only used on the first call. Later calls return that first client whatever
        // URL they pass.
        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                .baseUrl(baseURL)
                .addConverterFactory(ScalarsConverterFactory.create())
                // Callbacks on the main thread, as Retrofit does on a device, on any host.
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build()
        }
        return retrofit
    }
}

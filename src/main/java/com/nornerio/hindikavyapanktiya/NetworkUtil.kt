/*
 * Builds a Retrofit client whose base URL is entry n of the base_urls string array, with Gson
 * turning JSON bodies into data classes such as Blog; an n outside the array throws.
 */
package com.nornerio.hindikavyapanktiya

import android.content.Context
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NetworkUtil(private val context: Context) {

    fun getRetrofitClient(n: Int): Retrofit = Retrofit.Builder()
        .baseUrl(context.resources.getStringArray(R.array.base_urls)[n])
        .addConverterFactory(GsonConverterFactory.create())
        .build()

}

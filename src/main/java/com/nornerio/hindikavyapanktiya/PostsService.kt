/*
 * Retrofit interface for one label's feed: getPostsByLabel("rahim") requests
 * feeds/posts/default/-/rahim?alt=json relative to the base URL and yields a Blog.
 */
package com.nornerio.hindikavyapanktiya

import com.nornerio.hindikavyapanktiya.data.Blog
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface PostsService {

    @GET("feeds/posts/default/-/{label}?alt=json")
    fun getPostsByLabel(@Path("label") label: String): Call<Blog>

}

/*
 * Keeps one label's poem entries in LiveData that survives configuration changes. getPoems creates
 * the LiveData and starts the Retrofit request only on its first call. Later calls return the same
 * object, and a successful response body fills it once.
 */
package com.nornerio.hindikavyapanktiya

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.nornerio.hindikavyapanktiya.data.Blog
import com.nornerio.hindikavyapanktiya.data.Entry
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class KavitaViewModel(application: Application) : AndroidViewModel(application) {
    private lateinit var poems: MutableLiveData<List<Entry>>

    fun getPoems(label: String): MutableLiveData<List<Entry>> {
        // A later call with a different label still gets the existing data, and no new request is
        // made.
        if (!::poems.isInitialized) {
            poems = MutableLiveData()
            loadPoems(label)
        }
        return poems
    }

    private fun loadPoems(label: String) {
        NetworkUtil(getApplication())
            .getRetrofitClient(0)
            .create(PostsService::class.java)
            .getPostsByLabel(label)
            .enqueue(object : Callback<Blog> {
                override fun onFailure(call: Call<Blog>, t: Throwable) {

                }

                override fun onResponse(call: Call<Blog>, response: Response<Blog>) {
                    // When the body is null, nothing is posted and observers receive no value.
                    val blog = response.body() ?: return
                    // postValue can be called from any thread and delivers the list to observers
                    // on the main thread.
                    poems.postValue(blog.feed.entry)
                }

            })
    }


}

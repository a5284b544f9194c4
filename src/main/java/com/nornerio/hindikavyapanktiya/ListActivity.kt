/*
 * Shows a grid of poets. It sets up the RecyclerView with a column count chosen by orientation,
 * dividers, vertical spacing and a PoetAdapter. It then asynchronously fetches posts labeled
 * "hindikavita". On a successful response, the first entry's content is parsed as a JSON array and
 * becomes the adapter's list, and the grid is refreshed. A banner ad is requested last, without
 * waiting for the fetch.
 */
package com.nornerio.hindikavyapanktiya

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.nornerio.hindikavyapanktiya.data.Blog
import com.nornerio.hindikavyapanktiya.ui.PoetAdapter
import com.nornerio.hindikavyapanktiya.ui.VerticalSpaceItemDecoration
import org.json.JSONArray
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_list)

        val listView: RecyclerView = findViewById(R.id.list)

        val cols: Int

        val orientation = resources.configuration.orientation

        // Landscape gives 4 columns. Portrait and any other orientation value give 3.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape
            cols = 4;
        } else {
            // In portrait
            cols = 3;
        }

        listView.layoutManager = GridLayoutManager(this, cols)
        listView.addItemDecoration(DividerItemDecoration(this, RecyclerView.VERTICAL))
        // getDimension returns pixels as a float, and toInt drops the fraction.
        listView.addItemDecoration(
            VerticalSpaceItemDecoration(
                resources.getDimension(
                    R.dimen.spacing
                ).toInt()))

        // The adapter also receives the RecyclerView itself alongside the context.
        listView.adapter = PoetAdapter(this, listView)

        NetworkUtil(this)
            .getRetrofitClient(1)
            .create(PostsService::class.java)
            .getPostsByLabel("hindikavita")
            .enqueue(object : Callback<Blog> {
                override fun onFailure(call: Call<Blog>, t: Throwable) {

                }

                override fun onResponse(call: Call<Blog>, response: Response<Blog>) {
                    // Responses outside the 2xx range change nothing, so the adapter keeps its
                    // current list.
                    if (response.isSuccessful) {
                        // Only the first feed entry is read: its content text holds the whole poet
                        // list as JSON.
                        val content = response.body()?.feed?.entry?.get(0)?.content?.`$t`
                        (listView.adapter as PoetAdapter).list =
                            JSONArray(content)
                        Log.d("TAG", "******************************* " + (listView.adapter as PoetAdapter).list)
                        (listView.adapter as PoetAdapter).notifyDataSetChanged()
                    }
                }

            })

        // mAdView
        val mAdView = findViewById<AdView>(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

    }



}

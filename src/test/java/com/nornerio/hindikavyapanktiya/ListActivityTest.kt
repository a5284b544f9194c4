package com.nornerio.hindikavyapanktiya

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ListActivityTest {

    private val blog = MockWebServer().apply { start(8089) }

    private val poets = feed("Poets" to """[{"name": "Kabir", "label": "kabir"}, {"name": "Rahim", "label": "rahim"}]""")

    @After
    fun stop() = blog.shutdown()

    private fun feed(vararg posts: Pair<String, String>) = MockResponse().setBody(JSONObject().put("feed",
        JSONObject().put("entry", JSONArray(posts.map { (title, content) ->
            JSONObject().put("title", JSONObject().put("\$t", title)).put("content", JSONObject().put("\$t", content))
        }))).toString())

    /** Waits for the blog's answer to the next request to be posted to the main thread, then runs it. */
    private fun awaitAnswer(path: String) {
        assertEquals(path, blog.takeRequest(5, TimeUnit.SECONDS)?.path)
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 5000
        while (looper.isIdle && System.currentTimeMillis() < end) Thread.sleep(10)
        looper.idle()
    }

    private fun grid(answer: MockResponse): RecyclerView {
        blog.enqueue(answer)
        val list: RecyclerView = Robolectric.buildActivity(ListActivity::class.java).setup().get().findViewById(R.id.list)
        awaitAnswer("/feeds/posts/default/-/hindikavita?alt=json")
        return list
    }

    @Test
    fun showsThePoetsInThreeColumns() {
        val list = grid(poets)
        assertEquals(listOf("Kabir", "Rahim"), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
        assertEquals(3, (list.layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    @Config(qualifiers = "land")
    fun hasFourColumnsInLandscape() {
        assertEquals(4, (grid(poets).layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun leavesTheGridEmptyWhenTheAnswerIsNot2xx() {
        assertEquals(0, grid(poets.setResponseCode(500)).adapter!!.itemCount)
    }

}

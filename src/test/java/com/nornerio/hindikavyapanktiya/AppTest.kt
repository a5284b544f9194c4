/*
 * Runs the app under Robolectric against a MockWebServer on port 8089 that answers requests in
 * order with queued feeds or errors. Tests queue an answer, launch the poet grid with awaitAnswer,
 * then may tap a poet to open its poems; one test instead feeds push messages to the manifest's
 * messaging service.
 */
package com.nornerio.hindikavyapanktiya

import android.app.Activity
import android.content.Intent
import android.os.*
import android.widget.TextView
import androidx.recyclerview.widget.*
import androidx.viewpager.widget.ViewPager
import com.google.firebase.messaging.RemoteMessage
import okhttp3.mockwebserver.*
import org.json.JSONObject.quote
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

// Starts the app as a launcher would and waits for the feed; gives the grid.
fun launch(): RecyclerView {
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    return Robolectric.buildActivity(ListActivity::class.java, intent).setup().get().findViewById<RecyclerView>(R.id.list).also { awaitAnswer() }
}

// Waits for the blog's answer on the main thread.
fun awaitAnswer() {
    val looper = shadowOf(Looper.getMainLooper())
    // Sleeps only while nothing is queued, so the wait ends once the answer's task is posted and
    // is capped at 500 × 10 ms = 5 s; an answer after 200 ms costs about 20 sleeps, and the other
    // 480 rounds pass at once.
    for (wait in 1..500) if (looper.isIdle) Thread.sleep(10)
    looper.idle()
}

@RunWith(RobolectricTestRunner::class)
class AppTest {

    private val blog = MockWebServer().apply { start(8089) }

    @After
    fun stop() = blog.shutdown()

    /**
     * Queues one feed in the Blog shape; quote() JSON-escapes and wraps each string and ${'$'}
     * writes a literal $, so answer("A" to "b") gives
     * {"feed":{"entry":[{"title":{"$t":"A"},"content":{"$t":"b"}}]}}.
     */
    private fun answer(vararg posts: Pair<String, String>) = blog.enqueue(MockResponse().setBody(posts.joinToString(",", """{"feed":{"entry":[""", "]}}") {
        """{"title":{"${'$'}t":${quote(it.first)}},"content":{"${'$'}t":${quote(it.second)}}}"""
    }))

    private fun grid(): RecyclerView {
        answer("Poets" to """[{"name":"Kabir","label":"kabir"},{"name":"Rahim","label":"rahim"}]""")
        return launch().also { assertEquals("/feeds/posts/default/-/hindikavita?alt=json", blog.takeRequest().path) }
    }

    @Test
    fun showsThePoetsInThreeColumnsOrFourInLandscapeAndNoneOnAnError() {
        val list = grid()
        assertEquals(listOf("Kabir", "Rahim"), (0..1).map { (list.getChildAt(it) as TextView).text.toString() })
        assertEquals(3, (list.layoutManager as GridLayoutManager).spanCount)
        blog.enqueue(MockResponse().setResponseCode(500))
        assertEquals(0, launch().childCount)
        RuntimeEnvironment.setQualifiers("+land")
        assertEquals(4, (grid().layoutManager as GridLayoutManager).spanCount)
    }

    /**
     * Taps the second poet, Rahim, and builds KavyaActivity from the intent that tap started, as
     * read from the grid activity's shadow.
     */
    private fun poems(list: RecyclerView) = list.getChildAt(1).run { performClick(); shadowOf(context as Activity).nextStartedActivity }
        .let { Robolectric.buildActivity(KavyaActivity::class.java, it).setup().also { awaitAnswer() } }

    @Test
    fun opensTheTappedPoetsPoemsAPageEach() {
        val list = grid()
        blog.enqueue(MockResponse().setResponseCode(500))
        assertNull(poems(list).get().findViewById<ViewPager>(R.id.pager).adapter)
        answer("Dhaga" to "Rahiman <b>dhaga</b>", "Uttam" to "Jo Rahim")
        // recreate() rebuilds the activity as a configuration change would; the pages must survive
        // it.
        val poems = poems(list).recreate().get()
        assertEquals("/feeds/posts/default/-/rahim?alt=json", blog.takeRequest().path)
        assertEquals("1. Dhaga", poems.findViewById<TextView>(R.id.pageTitle).text.toString())
        assertEquals("Rahiman dhaga", poems.findViewById<TextView>(R.id.pageText).text.toString())
        assertEquals(2, poems.findViewById<ViewPager>(R.id.pager).adapter!!.count)
    }

    @Test
    fun logsAPushMessagesSenderAndWhatItCarries() {
        val app = RuntimeEnvironment.getApplication()
        val registered = app.packageManager.resolveService(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        val service = Class.forName(registered!!.serviceInfo.name).newInstance() as FBMService
        // gcm.n.e=1 makes this a notification message with body gcm.n.body; FCM keeps from and
        // gcm.n. keys out of the data map, leaving {kavita=nayi}.
        val message = mapOf("from" to "kavi", "kavita" to "nayi", "gcm.n.e" to "1", "gcm.n.body" to "Nayi kavita")
        service.onMessageReceived(RemoteMessage(Bundle().apply { message.forEach(::putString) }))
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("from", "kavi") }))
        assertEquals(listOf("From: kavi", "Message data payload: {kavita=nayi}", "Message Notification Body: Nayi kavita", "From: kavi"),
            ShadowLog.getLogsForTag("FBM").map { it.msg })
    }

    // The README's start; nested, so `mvn test` leaves it out.
    @RunWith(RobolectricTestRunner::class)
    class Start {
        /**
         * No mock server runs in this class, so it prints whatever poets a server on port 8089,
         * such as BlogServer, returns.
         */
        @Test
        fun start() = launch().run { (0 until childCount).forEach { println((getChildAt(it) as TextView).text) } }
    }

}

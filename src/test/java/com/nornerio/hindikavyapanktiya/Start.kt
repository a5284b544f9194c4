package com.nornerio.hindikavyapanktiya

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Not a test: the README's start command. Starts the app as a launcher would, prints the poets its grid shows. */
@RunWith(RobolectricTestRunner::class)
class Start {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val main = Class.forName(launch.component!!.className) as Class<Activity>
        val list: RecyclerView = Robolectric.buildActivity(main, launch).setup().get().findViewById(R.id.list)
        val end = System.currentTimeMillis() + 10000
        while (list.childCount == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        (0 until list.childCount).forEach { println((list.getChildAt(it) as TextView).text) }
    }

}

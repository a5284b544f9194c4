/*
 * Shows KavyaFragment in R.id.container, adding it only on a fresh start: after recreation the
 * fragment manager restores the old one, which another replace would throw away.
 */
package com.nornerio.hindikavyapanktiya

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class KavyaActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kavya_activity)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, KavyaFragment.newInstance()).commitNow()
        }
    }

}

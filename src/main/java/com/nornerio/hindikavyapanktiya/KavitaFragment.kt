/*
 * Shows one poem as a pager page. It receives an Entry and a 1-based number through its arguments
 * Bundle, renders the entry's HTML content into the body text and "number. title" into the header,
 * then loads a banner ad. Build it through newInstance, because both properties read
 * requireArguments() and throw when no arguments are set.
 */
package com.nornerio.hindikavyapanktiya

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.nornerio.hindikavyapanktiya.data.Entry

class KavitaFragment : Fragment() {

    /**
     * This getter reads and casts the Bundle value again on every access; nothing is cached.
     */
    private val entry get() = requireArguments().getSerializable("entry") as Entry
    /**
     * newInstance already stored this as position plus one, so no offset is added here.
     */
    private val number get() = requireArguments().getInt("number")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_kavita, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pageText: TextView = view.findViewById(R.id.pageText)
        val pageTitle: TextView = view.findViewById(R.id.pageTitle)

        // From API 24 the flags overload keeps CSS color values in the poem markup. Older devices
        // use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            pageText.text = Html.fromHtml(entry.content.`$t`, Html.FROM_HTML_OPTION_USE_CSS_COLORS);
        } else {
            pageText.text = Html.fromHtml(entry.content.`$t`)
        }

        // For example, pager position 0 with title "X" shows "1. X".
        pageTitle.text = number.toString() + ". " + entry.title.`$t`

        // mAdView
        val mAdView = view.findViewById<AdView>(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

    }

    companion object {

        fun newInstance(entry: Entry, pos: Int) = KavitaFragment().apply {
            // Position 0 is stored as number 1, and so on.
            arguments = Bundle().apply { putSerializable("entry", entry); putInt("number", pos + 1) }
        }

    }
}

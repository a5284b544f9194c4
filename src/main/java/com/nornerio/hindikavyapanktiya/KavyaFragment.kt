/*
 * Hosts a swipeable pager of poems for one label. Once the activity exists, it gets a
 * KavitaViewModel scoped to this fragment and asks it for poems under the hosting Intent's "label"
 * extra. Each list it receives installs a fresh FragmentStatePagerAdapter on the root view, which
 * must be a ViewPager. That adapter builds a KavitaFragment per position.
 */
package com.nornerio.hindikavyapanktiya

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

class KavyaFragment : Fragment() {

    private lateinit var viewModel: KavitaViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.kavya_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The scope is this fragment, so a recreated view reuses the same list without another
        // request.
        viewModel = ViewModelProviders.of(this).get(KavitaViewModel::class.java)
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed. A
        // new view receives the current list again.
        viewModel.getPoems(requireActivity().intent.getStringExtra("label")).observe(viewLifecycleOwner) { poems ->
            (view as ViewPager).adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
                // The 0-based position is passed through, and newInstance turns it into the
                // 1-based poem number.
                override fun getItem(position: Int) = KavitaFragment.newInstance(poems[position], position)
                override fun getCount() = poems.size
            }
        }
    }

    companion object {
        fun newInstance() = KavyaFragment()
    }


}

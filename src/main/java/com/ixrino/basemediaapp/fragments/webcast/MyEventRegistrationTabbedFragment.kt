/*
 * Hosts the registration pages in a ViewPager with a TabLayout. The page adapter is built from the
 * activity's fragment manager, the activity and this fragment's arguments, and the tabs are then
 * bound to the pager.
 */
package com.ixrino.basemediaapp.fragments.webcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.ixrino.basemediaapp.R
import com.ixrino.basemediaapp.adapters.EventRegistrationPageAdapter
import com.ixrino.basemediaapp.fragments.base.AppFragment
import com.google.android.material.tabs.TabLayout

class MyEventRegistrationTabbedFragment : AppFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val rootView = inflater.inflate(R.layout.ui_event_registration_tabs, container, false)
        initViews(rootView)
        return rootView
    }

    private fun initViews(rootView: View) {
        val tabsAdapter = EventRegistrationPageAdapter(requireActivity().supportFragmentManager, activity, arguments)
        val viewPager: ViewPager = rootView.findViewById(R.id.ui_event_registration_tabs_viewpager)
        // Keeps one page on each side of the current page alive in memory.
        viewPager.offscreenPageLimit = 1
        viewPager.adapter = tabsAdapter
        val tabLayout = rootView.findViewById<TabLayout>(R.id.ui_event_registration_tabs_sliding_tabs)
        // Creates the tabs from the adapter's pages and keeps tab selection and the pager in sync.
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun onBackButtonPressed(): Boolean {
        // Returns false for every back press.
        return false
    }
}

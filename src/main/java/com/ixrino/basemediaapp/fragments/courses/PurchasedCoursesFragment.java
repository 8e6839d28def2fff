/*
 * Purchased-courses tab, index 1: a CoursesBaseFragment with no behaviour of its own, created by
 * selectPurchasedCourses.
 */
package com.ixrino.basemediaapp.fragments.courses;

import android.annotation.SuppressLint;

@SuppressLint({"ValidFragment", "HandlerLeak"})
public class PurchasedCoursesFragment extends CoursesBaseFragment {

    /**
     * Required empty public constructor
     */
    public PurchasedCoursesFragment() {
    }

    @SuppressLint("ValidFragment")
    public PurchasedCoursesFragment(int selectedTab) {
        super(selectedTab);
    }

}

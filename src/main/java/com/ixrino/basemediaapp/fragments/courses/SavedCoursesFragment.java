/*
 * Saved-courses tab, index 2: reuses all CoursesBaseFragment behaviour and is created by
 * selectSavedCourses.
 */
package com.ixrino.basemediaapp.fragments.courses;

import android.annotation.SuppressLint;

@SuppressLint({"ValidFragment", "HandlerLeak"})
public class SavedCoursesFragment extends CoursesBaseFragment {

    public SavedCoursesFragment() {
    }

    @SuppressLint("ValidFragment")
    public SavedCoursesFragment(int selectedTab) {
        super(selectedTab);
    }

}

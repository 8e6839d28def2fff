/*
 * Lists all courses on a tab page and marks each course as bought or not bought for the user. Any
 * step change that is broadcast makes it reload its view model from the database. It registers for
 * step events when its view is created and unregisters when the view is destroyed, so broadcasts
 * reach it only while the view exists.
 */
package com.ixrino.basemediaapp.fragments.courses;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.common.enums.CourseType;
import com.ixrino.basemediaapp.common.utility.ExtensionsKt;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.courses.CourseData;

import org.jetbrains.annotations.NotNull;

@SuppressLint({"ValidFragment", "HandlerLeak"})
public class AllCoursesFragment extends CoursesBaseFragment {


    public AllCoursesFragment() {

    }

    // Passes the tab page index to the base fragment unchanged.
    public AllCoursesFragment(int pageIndex) {
        super(pageIndex);
    }

    // Leaves the screen when there is no main courses tab to fall back to.
    public static void closeIfCoursesTabOff() {
        if (!AppConfig.MAIN_COURSES_TAB_ON) {
            ActivityMainView.getActivityMainViewContext().onBackPressed();
        }
    }

    @Override
    public void broadCastEvent(ObjectType objectType, ChangeEvents changeEvent, String id) {
        // The object type, event and id are ignored, so every broadcast triggers a full reload
        // from the database.
        getViewModel().updateFromDB();

    }

    @NotNull
    @Override
    public CourseType getCourseType(CourseData courseData) {
        // A course counts as purchased when it is bought or free. For example, an unbought free
        // course returns PURCHASED_FOR_SELF, and only an unbought paid course returns
        // UNPURCHASED_FOR_SELF.
        if (!courseData.isPurchased() && !ExtensionsKt.isFree(courseData)) {
            return CourseType.UNPURCHASED_FOR_SELF;
        } else {
            return CourseType.PURCHASED_FOR_SELF;
        }
    }

    @Override
    public void onDataSetChanged() {

    }

    @Override
    public void onDataReceived() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens before the base view is built and is paired with the removal in
        // onDestroyView, so the listener never outlives the view.
        CommonListeners.getInstance().addListeners(this, ObjectType.STEP);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CommonListeners.getInstance().removeListeners(this, ObjectType.STEP);
    }

    @Override
    public void showErrorIfNoCourseAvailable() {
        // Dismissing this message calls closeIfCoursesTabOff, which leaves the screen only when
        // the main courses tab is off.
        UtilityToastAndDialog.showDialogMessage(getmContext(),
                getString(R.string.msg_no_course_posted), () -> closeIfCoursesTabOff());
    }
}

/*
 * Shows the course list for one of three tabs (all, purchased, saved) and lets the user switch
 * tabs, refresh by swipe or menu, and open a course. onCreateView builds things in a fixed order:
 * the action bar custom view supplies the tab buttons, then the list views are found, listeners
 * are attached, and last the view model's course LiveData is observed. Each course list posted
 * there goes to onCoursesFetched, which dismisses any progress dialog, may start a gift-course
 * fetch, and either shows the empty view or installs a fresh adapter. The selectedTab field, 0, 1
 * or 2, decides which button looks selected and which subclass replaces this fragment on a tab
 * tap.
 */
package com.ixrino.basemediaapp.fragments.courses;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TabWidget;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.courses.CourseDetails;
import com.ixrino.basemediaapp.adapters.CommonListEmptyAdapter;
import com.ixrino.basemediaapp.adapters.courses.CourseAdapter;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.common.enums.CourseType;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.utilities.ProgressAlert;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityCourses;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.fragments.CourseDetailFragment;
import com.ixrino.basemediaapp.fragments.base.AppFragment;
import com.ixrino.basemediaapp.interfaces.ChangeObserver;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.courses.CourseData;
import com.ixrino.basemediaapp.viewmodels.CourseListingViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@SuppressLint({"ValidFragment", "HandlerLeak"})
public class CoursesBaseFragment extends AppFragment implements View.OnClickListener,   SwipeRefreshLayout.OnRefreshListener, ChangeObserver {

    public final String className = getClass().getName();
    public CourseAdapter courseAdapter;
    public CourseListingViewModel viewModel;
    public ListView coursesList;
    public ListView emptyListView;
    public SwipeRefreshLayout refreshLayout;
    public Button allCoursesButton, myCoursesButton, savedCoursesButton;
    // Index of the active tab: 0 all courses, 1 purchased, 2 saved; passed to the view model
    // factory and, as "indicator", to the replacement fragment's arguments.
    public int selectedTab = 0;
    public TabWidget tabWidget;
    // Most recent dialog from showProgress; onCoursesFetched dismisses it when a course list
    // arrives.
    public ProgressAlert progressAlert;

    @SuppressLint("ValidFragment")
    public CoursesBaseFragment(int selectedTab) {
        this.selectedTab = selectedTab;
    }

    // The no-argument form leaves selectedTab at 0, the all-courses tab.
    public CoursesBaseFragment() {
    }

    // Set in onCreate from UtilityCourses.isFirstTime; when true, progress dialogs cover both the
    // initial load and the gift fetch.
    public boolean isFirstTime;
    public boolean isFetchingIsInProgress;



    // Receives each course list posted to the view model's LiveData, through the observer bound in
    // observeCourses.
    private void onCoursesFetched(List<CourseData> courses) {
        if (progressAlert != null) {
            progressAlert.dismiss();
        }

        // With gifting enabled, a list that is not the gift result starts fetchGiftCourses; the
        // isFromGifts check skips this step when the list already is the gift result.
        if (AppConfig.COURSE_GIFTING_ON && !viewModel.isFromGifts()) {
            setRefreshActionButtonState(true);
            if (isFirstTime) {
                showProgress(Html.fromHtml(requireActivity().getString(R.string.msg_common_data_fetcher_fetching_gifts)));
            }
            viewModel.fetchGiftCourses();
        }

        // An empty list shows the placeholder view; the no-courses error is only considered when
        // no gift fetch follows, that is when gifting is off or this list is the gift result.
        if (courses.isEmpty()) {
            emptyListView.setVisibility(View.VISIBLE);
            setRefreshActionButtonState(false);
            if (!AppConfig.COURSE_GIFTING_ON || viewModel.isFromGifts()) {
                if (viewModel.getHasNoCourses()) {
                    showErrorIfNoCourseAvailable();
                }
            }
        } else {
            // A new adapter is built for each non-empty list instead of updating the old one, and
            // onItemClick reads from whichever adapter is current.
            emptyListView.setVisibility(View.GONE);
            setRefreshActionButtonState(false);
            courseAdapter = new CourseAdapter(courses);
            coursesList.setAdapter(courseAdapter);
        }
    }

    // Hook for subclasses; empty here, so this class shows no error itself.
    public void showErrorIfNoCourseAvailable() {
    }

    // Retry action of the no-internet dialog; refreshCourses checks the network again and may show
    // the dialog once more.
    private void onNoInternetRetry(DialogInterface dialog, int which) {
        refreshCourses();
    }

    // No-op handler passed as the dialog's second action.
    public static void ignoreDialogClick(DialogInterface dialog, int which) {

    }

    @Override
    public String getCallingFragmentName() {
        return ActivityMainView.COURSES_TAG_NAME;
    }

    @NotNull
    public CourseType getCourseType(CourseData courseData) {
        return courseData.isGift() ? CourseType.RECEIVED : CourseType.PURCHASED_FOR_SELF;
    }

    public CourseListingViewModel getViewModel() {
        return viewModel;
    }

    // Must run after inflation and before setListeners, which uses emptyListView, coursesList and
    // refreshLayout; the empty view starts hidden until a list arrives.
    public final void initViews(View view) {
        emptyListView = view.findViewById(R.id.ui_courses_base_fragment_no_more_text_list);
        emptyListView.setVisibility(View.GONE);
        coursesList = view.findViewById(R.id.ui_courses_base_fragment_courses_list);

        refreshLayout = view.findViewById(R.id.pullToRefresh);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.actionbar_color));
    }

    @NotNull
    public final CharSequence getUpdateMessage() {
        String updateMsg = requireActivity().getString(R.string.at_msg_update_courses);
        if (AppConfig.COURSE_GIFTING_ON) {
            updateMsg = requireActivity().getString(R.string.at_msg_update_courses_step_1);
        }
        return Html.fromHtml(updateMsg);
    }

    // The three tab buttons come from the action bar custom view, not the fragment layout, so
    // setActionBarOptions must run before updateTabSelection and setListeners. Only two buttons
    // get their text here; savedCoursesButton keeps the layout's text.
    public final void bindTabButtons(View customView) {
        allCoursesButton = customView.findViewById(R.id.ui_tab_audio_main_btn_all);

        myCoursesButton = customView.findViewById(R.id.ui_audios_channel_tab_audio_main_btn_my_audios);

        savedCoursesButton = customView.findViewById(R.id.ui_audios_channel_tab_audio_main_btn_saved);

        allCoursesButton.setText(getmContext().getString(R.string.st_tab_courses_btn_all_courses));
        myCoursesButton.setText(getmContext().getString(R.string.st_tab_courses_btn_my_courses));
    }

    public final void createViewModel() {
        // Must run before onCreateView, since observeCourses and onCreateOptionsMenu use
        // viewModel; onCreate calls it.
        viewModel = new CourseListingViewModel.ViewModelFactory(selectedTab).create(CourseListingViewModel.class);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isFetchingIsInProgress = false;
    }

    @Override
    public void onClick(View v) {

        // Tapping the tab that is already active does nothing, because each select method first
        // compares selectedTab.
        if (v.equals(allCoursesButton)) {
            selectAllCourses();
        } else if (v.equals(myCoursesButton)) {
            selectPurchasedCourses();
        } else if (v.equals(savedCoursesButton)) {
            selectSavedCourses();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Enables the options menu so the refresh item from synchronize_menu appears.
        setHasOptionsMenu(true);
        createViewModel();

        // The preference key name goes to UtilityCourses.isFirstTime; on a first run a progress
        // dialog covers the initial load until onCoursesFetched dismisses it.
        isFirstTime = UtilityCourses.isFirstTime(getmContext(), "COURSES_LIST_EXPIRY_TIME_PREF_NAME");
        if (isFirstTime) showProgress(getUpdateMessage());

        super.onCreate(savedInstanceState);
    }

    public final void showProgress(CharSequence message) {
        // Keeps the alert returned by show so onCoursesFetched can dismiss it.
        progressAlert = new ProgressAlert(requireActivity(), null, message).show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items left by another fragment before the refresh menu is inflated.
        menu.clear();
        inflater.inflate(R.menu.synchronize_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        // The refresh button shows its busy state while no course list has been posted yet, that
        // is while getValue returns null.
        setRefreshActionButtonState(viewModel.getCourses().getValue() == null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // When the main courses tab is off, the host activity's tab bar is hidden while this
        // fragment is shown and made visible again in onDestroyView.
        if (!AppConfig.MAIN_COURSES_TAB_ON) {
            tabWidget = getActivity().findViewById(android.R.id.tabs);
            tabWidget.setVisibility(View.GONE);
        }
        View view = inflater.inflate(R.layout.ui_courses_base_fragment, container, false);
        // The context must be set before setActionBarOptions, because bindTabButtons reads strings
        // through getmContext.
        setmContext(getActivity());
        setActionBarOptions();


        // Can run before initViews because it only needs the tab buttons bound by
        // setActionBarOptions.
        updateTabSelection();

        initViews(view);

        setListeners();

        // Observing comes last so the list views used by onCoursesFetched are already bound.
        observeCourses();

        return view;
    }

    @Override
    public void onDataSetChanged() {
        // Registered with CommonListeners for COURSE objects in setListeners; on a data change it
        // asks the view model to reload from the database.
        viewModel.updateFromDB();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the tab bar hiding from onCreateView and unregisters the COURSE listener added in
        // setListeners.
        if (!AppConfig.MAIN_COURSES_TAB_ON) {
            tabWidget.setVisibility(View.VISIBLE);
        }
        CommonListeners.getInstance().removeListeners(this, ObjectType.COURSE);
    }



    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        // position indexes the current adapter, which onCoursesFetched replaces on each non-empty
        // list.
        CourseData courseData = courseAdapter.getItem(position);
        // With the main courses tab on, the detail opens as a fragment in place; otherwise the
        // CourseDetails activity starts with the course and its gift type as extras.
        if (AppConfig.MAIN_COURSES_TAB_ON) {
            openCourseDetail(courseData);
        } else {
            CourseType courseType = getCourseType(courseData);

            Intent intent = new Intent(getActivity(), CourseDetails.class);
            intent.putExtra("courseObj", courseData);
            intent.putExtra("giftType", courseType);
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns false even after handling refresh, so normal menu processing continues.
        if (item.getItemId() == R.id.refresh) {
            refreshCourses();
        }

        return false;
    }


    @Override
    public void onRefresh() {
        // The swipe spinner stops at once; when online, the refresh action button shows progress
        // instead.
        refreshLayout.setRefreshing(false);
        refreshCourses();
    }

    public final void observeCourses() {
        // Requests courses with false, while refreshCourses passes true; the observer is tied to
        // the view lifecycle so it stops when the view is destroyed.
        viewModel.fetchCourses(false);
        viewModel.getCourses().observe(getViewLifecycleOwner(), this::onCoursesFetched);
    }

    // Switching tabs replaces this fragment with the subclass for the new tab, added to the back
    // stack, with the index also stored as "indicator". Example: from tab 2, tapping All sets
    // selectedTab to 0, builds AllCoursesFragment(0) and updates the button states.
    public final void selectAllCourses() {

        if (selectedTab != 0) {
            selectedTab = 0;
            AllCoursesFragment allCoursesFragment = new AllCoursesFragment(selectedTab);
            Bundle bundle = new Bundle();
            bundle.putInt("indicator", selectedTab);
            allCoursesFragment.setArguments(bundle);
            replaceFragment(allCoursesFragment, true);

            updateTabSelection();
        }
    }

    public final void openCourseDetail(CourseData selectedCourse) {
        CourseDetailFragment courseDetailFrag = new CourseDetailFragment();

        // The position is the course's index in the database list fetched with argument 0, not its
        // adapter position; indexOf gives -1 when the course is absent.
        int position = DBAdapter.getInstance(getActivity()).getCourses(0).indexOf(selectedCourse);

        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("type", selectedTab);
        courseDetailFrag.setArguments(bundle);

        // The detail fragment replaces this one without a back stack entry.
        boolean addToBackStack = false;

        replaceFragment(courseDetailFrag, addToBackStack);
    }

    // Same pattern as selectAllCourses, for tab 1.
    public final void selectPurchasedCourses() {
        if (selectedTab != 1) {
            selectedTab = 1;
            PurchasedCoursesFragment purchasedCoursesFragment = new PurchasedCoursesFragment(selectedTab);
            Bundle bundle = new Bundle();
            bundle.putInt("indicator", selectedTab);
            purchasedCoursesFragment.setArguments(bundle);
            replaceFragment(purchasedCoursesFragment, true);
            updateTabSelection();
        }
    }

    public final void setActionBarOptions() {
        // Casts the host to AppCompatActivity; the action bar shows only the custom tab layout,
        // whose buttons are bound here.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        int options = ActionBar.DISPLAY_SHOW_CUSTOM;
        actionBar.setDisplayOptions(options);
        actionBar.setCustomView(R.layout.ui_channel_top_buttons);
        bindTabButtons(actionBar.getCustomView());
    }

    public final void setListeners() {
        // Depends on initViews and bindTabButtons having set every field used here; the empty view
        // receives a CommonListEmptyAdapter as its content.
        allCoursesButton.setOnClickListener(this);
        myCoursesButton.setOnClickListener(this);
        savedCoursesButton.setOnClickListener(this);
        coursesList.setOnItemClickListener(this);

        emptyListView.setAdapter(new CommonListEmptyAdapter());
        refreshLayout.setOnRefreshListener(this);
        // Paired with removeListeners in onDestroyView.
        CommonListeners.getInstance().addListeners(this, ObjectType.COURSE);
    }

    // Same pattern as selectAllCourses, for tab 2.
    public final void selectSavedCourses() {
        if (selectedTab != 2) {
            selectedTab = 2;
            SavedCoursesFragment savedCoursesFragment = new SavedCoursesFragment(selectedTab);
            Bundle bundle = new Bundle();
            bundle.putInt("indicator", selectedTab);
            savedCoursesFragment.setArguments(bundle);
            replaceFragment(savedCoursesFragment, true);
            updateTabSelection();
        }
    }

    public final void refreshCourses() {
        // Offline, no fetch starts; the no-internet dialog offers a retry that re-enters this
        // method.
        if (SMNetworkUtility.isNetworkAvailable(getmContext())) {
            setRefreshActionButtonState(true);
            viewModel.fetchCourses(true);
        } else {
            UtilityToastAndDialog.showNoInternetDialog(getActivity(), this::onNoInternetRetry, CoursesBaseFragment::ignoreDialogClick, false);
        }
    }

    // Tabs 0, 1 and 2 each select exactly one button; any other value leaves the buttons
    // unchanged.
    public final void updateTabSelection() {
        if (selectedTab == 0) {
            allCoursesButton.setSelected(true);
            savedCoursesButton.setSelected(false);
            myCoursesButton.setSelected(false);
        } else if (selectedTab == 2) {

            allCoursesButton.setSelected(false);
            savedCoursesButton.setSelected(true);
            myCoursesButton.setSelected(false);

        } else if (selectedTab == 1) {
            allCoursesButton.setSelected(false);
            savedCoursesButton.setSelected(false);
            myCoursesButton.setSelected(true);
        }
    }


    @Override
    public void onDataReceived() {

    }

    @Override
    public void broadCastEvent(final ObjectType objectType, final ChangeEvents event, final String id) {

    }

    @Override
    public boolean onBackButtonPressed() {
        return false;
    }
}

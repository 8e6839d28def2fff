/*
 * Builds the More tab: entries come from MoreTabConfig, are sorted, and are shown through
 * MoreListAdapter, and a tap maps the entry's tab id to an action. Most actions start an activity,
 * either directly or through an SMUtility intent that wraps a fragment class name for a display
 * activity. Others open an external link, swap in a fragment, or ask to confirm logout. The
 * partner entry is the one multi-step path: it reads partner flags from shared preferences, may
 * load partners and call back into itself, then refreshes the access token on a background worker
 * before opening a remote-login URL. moreItems must be filled in onViewCreated before any click is
 * handled.
 */
package com.ixrino.basemediaapp.fragments.more;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.CreditsReportsActivity;
import com.ixrino.basemediaapp.activities.DownloadingQueueActivity;
import com.ixrino.basemediaapp.activities.FeedbackActivity;
import com.ixrino.basemediaapp.activities.MembershipActivity;
import com.ixrino.basemediaapp.activities.SettingActivity;
import com.ixrino.basemediaapp.activities.gifts.GiftHomeActivity;
import com.ixrino.basemediaapp.adapters.MoreListAdapter;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerDefiner;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerExecutor;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.config.MoreTabConfig;
import com.ixrino.basemediaapp.controllers.TabController;
import com.ixrino.basemediaapp.fragments.AppInfoFragment;
import com.ixrino.basemediaapp.fragments.PhotoCategoryActivity;
import com.ixrino.basemediaapp.fragments.base.AppFragment;
import com.ixrino.basemediaapp.fragments.courses.AllCoursesFragment;
import com.ixrino.basemediaapp.fragments.documents.MainDocumentsFragment;
import com.ixrino.basemediaapp.fragments.favorites.FavoritesFragment;
import com.ixrino.basemediaapp.fragments.playlist.PlayListFragment;
import com.ixrino.basemediaapp.fragments.profilesuccess.ProfileSuccessFragment;
import com.ixrino.basemediaapp.fragments.webcast.MyEventRegistrationsFragment;
import com.ixrino.basemediaapp.fragments.webcast.WebcastListFragment;
import com.ixrino.basemediaapp.model.MoreData;

import java.util.Collections;
import java.util.List;

@SuppressLint("ValidFragment")
public class MoreFragment extends AppFragment {

    //region Variables
    public ListView listView;
    /**
     * Holds the configured entries after sorting; list positions index into it, so it must stay
     * the same list, in the same order, that the adapter was built from.
     */
    public List<MoreData> moreItems;

    //endregion

    //region Constructors
    public MoreFragment() {
    }
    //endregion

    //region Internal Methods

    public final void openFavorites() {
        // Instead of starting FavoritesFragment directly, this wraps its class name in an intent
        // for a hosting display activity, passing no extras and 0; the other display-activity
        // openers below follow the same pattern.
        startActivity(SMUtility.createIntentForDisplayActivity(FavoritesFragment.class.getName(), getmContext(), null, 0));
    }

    public final void openPlayList() {
        startActivity(SMUtility.createIntentForDisplayActivity(PlayListFragment.class.getName(), getmContext(), null, 0));
    }

    public final void openDownloadingQueue() {
        startActivity(new Intent(getmContext(), DownloadingQueueActivity.class));
    }

    public final void openSettings() {
        startActivity(new Intent(getmContext(), SettingActivity.class));
    }

    public final void openFeedback() {
        startActivity(new Intent(getmContext(), FeedbackActivity.class));
    }

    public final void openCalendar() {
        // Leaves the app: the calendar link opens in an external browser, not an in-app screen.
        SMNetworkUtility.openLinkInExternalBrowser(getmContext(), AppConfig.CALENDER_APP_URL);
    }

    public final void openShopping() {
        String SHOPPING_URL ="oauth/shopping";

        String url = SMUtility.createApiUrl(getmContext(), SHOPPING_URL);
        // The member id comes from shared preferences and falls back to an empty string when
        // absent.
        String mMemberID = "&member_id=" + UtilitySharedPreference.getInstance(getmContext()).getSharedPreferences().getString("CLOUD_MLM_USER_ID", "");

        // The base URL gets a trailing "/?", and the member-id parameter is passed to
        // openExternalLink as its own argument rather than appended here.
        url = url + "/?";
        SMNetworkUtility.openExternalLink(getmContext(), url, mMemberID, true);
    }

    public final void openMembership() {
        startActivity(new Intent(getmContext(), MembershipActivity.class));
    }

    public final void openCourses() {
        // Unlike the other entries, this replaces the current fragment in place instead of
        // starting a new activity.
        replaceFragment(new AllCoursesFragment(), false);
    }

    public final void openGifts() {
        startActivity(new Intent(getmContext(), GiftHomeActivity.class));
    }

    public final void openDocuments() {
        startActivity(SMUtility.createIntentForDisplayActivity(MainDocumentsFragment.class.getName(), getmContext(), null, 0));
    }

    public final void openProfileSuccess() {
        startActivity(SMUtility.createIntentForDisplayActivity(ProfileSuccessFragment.class.getName(), getmContext(), null, 0));
    }

    public final void openAppInfo() {
        startActivity(SMUtility.createIntentForDisplayActivity(AppInfoFragment.class.getName(), getmContext(), null, 0));
    }

    public final void openWebcastList() {
        startActivity(SMUtility.createIntentForDisplayActivity(WebcastListFragment.class.getName(), getmContext(), null, 0));
    }

    /**
     * Partner flow. If partners are already loaded and one is available, refresh the token and then
     * open remote login; loaded with none available reports the feature as unavailable. Otherwise
     * load them once when showLoading is true, or report the feature as unavailable.
     */
    public final void openPartners(boolean showLoading) {
        // Both flags default to false when absent, so on a first tap neither branch below is taken
        // and the flow goes to the loading branch.
        boolean isPartnersLoaded = UtilitySharedPreference.getInstance(getmContext()).getSharedPreferences().getBoolean("partner_loaded", false);
        boolean isPartnersLoadedFlag = UtilitySharedPreference.getInstance(getmContext()).getSharedPreferences().getBoolean("partner_available", false);

        if (isPartnersLoaded) {
            if (isPartnersLoadedFlag) {
                // Remote login is opened only from the refresh callback, and only after the
                // refresh returns a result.
                refreshAccessToken();
                return;
            }

            UtilityToastAndDialog.showDialogMessage(getmContext(), getmContext().getString(R.string.msg_feature_not_available));
            return;
        }

        // Only the tap passes true; the loading callback passes false. If partner_loaded is still
        // unset after loading, the flow therefore ends with the unavailable dialog instead of
        // starting another load.
        if (showLoading) {
            loadPartners();
        } else {
            UtilityToastAndDialog.showDialogMessage(getmContext(), getmContext().getString(R.string.msg_feature_not_available));
        }
    }

    public final void setupActionBar() {
        // Assumes the host is an AppCompatActivity with a support action bar; otherwise the cast
        // throws or actionBar is null.
        AppCompatActivity act = (AppCompatActivity) getActivity();
        ActionBar actionBar = act.getSupportActionBar();
        actionBar.show();
        actionBar.setHomeButtonEnabled(false);
        // setDisplayOptions replaces every display flag, so only the title stays visible.
        // ProfileSuccessFragment re-enables home-as-up afterwards on its own screen.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setTitle(getString(R.string.header_more));
    }

    public final void showLogoutConfirmation() {
        UtilityToastAndDialog.askForConfirmationOfLogout(getmContext(), null);
    }

    public final void openCreditsReports() {
        startActivity(new Intent(getmContext(), CreditsReportsActivity.class));
    }

    public final void openVgOptions() {
        String remoteLoginUrl = SMUtility.createApiUrl(getmContext(), "sso/remote-login");

        // The remote-login base URL and the fixed path "/vg-options/VG" go to openExternalLink as
        // separate arguments, with false where openShopping passes true.
        SMNetworkUtility.openExternalLink(getmContext(), remoteLoginUrl, "/vg-options/VG", false);
    }

    public final void openEventRegistrations() {
        startActivity(SMUtility.createIntentForDisplayActivity(MyEventRegistrationsFragment.class.getName(), getmContext(), null, 0));
    }

    public final void openPhotoCategories() {
        startActivity(SMUtility.createIntentForDisplayActivity(PhotoCategoryActivity.class.getName(), getmContext(), null, 0));
    }

    public final void loadPartners() {
        // onPartnersLoaded is passed as the completion callback, which re-enters openPartners with
        // showLoading false.
        SMUtility.loadPartners(getmContext(), true, this::onPartnersLoaded);
    }

    public final void onLogoutSelected() {
        showLogoutConfirmation();
    }

    public final void onPartnersLoaded() {
        openPartners( false);
    }

    public final void openRemoteLogin() {
        String partner = UtilitySharedPreference.getInstance(getmContext()).getSharedPreferences().getString("partner", "");

        // The URL is built as base, "/", the token from the encrypted preference store, a fixed
        // segment, then the partner. It is reached only after refreshAccessToken's worker has
        // returned a non-null result.
        String remoteLoginUrl = SMUtility.createApiUrl(getmContext(), "sso/remote-login") +"/"+ UtilitySharedPreference.getInstance(getmContext()).getEncryptedPreference("LOUD_MLM_ACCESS_TOKEN_KEY_PREF_NAME") + "/N21_PHYSICAL_CEP/" + partner;

        // ACTION_VIEW lets the system choose an app that handles this URI.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(remoteLoginUrl));
        startActivity(intent);
    }
    //endregion

    //region Overridden Methods

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // listView is assigned only in onCreateView, which runs after attach, so this focus
        // request does nothing on a first attach.
        if (listView != null) {
            listView.requestFocus();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // An InflateException while the base class is created is treated as fatal and exits the
        // application.
        try {
            super.onCreate(savedInstanceState);
            // The context that getmContext() returns everywhere else in this class is the host
            // activity set here.
            setmContext(getActivity());
        } catch (InflateException e) {
            TabController.exitApplicationDueToErrorOccur();
            DebugHelper.printException(e);
        }
        if (listView != null) {
            listView.requestFocus();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main_activity_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.ui_more_ui_sync, container, false);
        listView = (ListView) v.findViewById(R.id.more_item_list);
        if (listView != null) {
            listView.setFocusable(true);
            // Clicks are handled by this fragment's onItemClick.
            listView.setOnItemClickListener(this);
        }
        return v;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int pos, long id) {
        // pos indexes moreItems, which is correct only because the adapter was built from this
        // same sorted list. For example, if sorting puts the entry with tab id 4 at position 0,
        // tapping the first row opens Settings.
        switch (moreItems.get(pos).getTabId()) {

            case 1:
                openFavorites();
                break;

            case 2:
                openPlayList();
                break;

            case 3:
                openDownloadingQueue();
                break;

            case 4:
                openSettings();
                break;

            case 5:
                openFeedback();
                break;

            case 6:
                openMembership();
                break;

            case 7:
                openGifts();
                break;

            case 8:
                openDocuments();
                break;

            case 9:
                openAppInfo();
                break;

            case 10:
                openPartners(true);
                break;

            case 11:
                openCreditsReports();
                break;

            case 12:
                openPhotoCategories();
                break;

            case 13:
                onLogoutSelected();
                break;

            case 14:
                openWebcastList();
                break;

            case 15:
                openEventRegistrations();
                break;

            case 16:
                openShopping();
                break;

            case 17:
                openCalendar();
                break;

            case 18:
                openVgOptions();
                break;

            case 19:
                openCourses();
                break;

            case 20:
                openProfileSuccess();
                break;

            // Tab ids with no matching case are ignored.
            default:
                break;
        }
    }

    @Override
    public boolean onBackButtonPressed() {
        // Returns true for every press and does no other work.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sorting uses MoreData's natural order and fixes both the display order and the
        // position-to-entry mapping that onItemClick relies on.
        moreItems = new MoreTabConfig(getActivity()).getMoreTabConfig();
        Collections.sort(moreItems);
        MoreListAdapter adapter = new MoreListAdapter(moreItems);
        setupActionBar();
        // Depends on onCreateView having found more_item_list; otherwise listView is null here.
        listView.setAdapter(adapter);
    }
    //endregion

    public final void refreshAccessToken() {
        // performInBackground does the network work, and callback and finalResult act on its
        // outcome.
        BGWorkerDefiner definer = new BGWorkerDefiner() {
            @Override
            public Object performInBackground() {
                // When offline it returns null, which the callback treats like a failed refresh:
                // nothing opens.
                if (SMNetworkUtility.isNetworkAvailable(getmContext())) {
                    return SMNetworkUtility.forceRefreshAccessToken(getmContext());
                }

                return null;
            }

            @Override
            public void callback(Object result) {
                if (result != null) {
                    openRemoteLogin();
                }
            }

            @Override
            public void finalResult() {
                // Runs the session-expiry logout check as the worker's final step.
                AppUtil.logoutUserIfSessionExpired(getmContext());
            }
        };

        BGWorkerExecutor executor = new BGWorkerExecutor(definer, getmContext(), true);
        executor.executeOnExecutor(new BGWorkerDefiner[0]);
    }
}

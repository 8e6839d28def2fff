/*
 * Pages between primary-user and secondary-user registration details for one event. The
 * constructor sets default tab titles and calls initPages. That reads the event from the arguments
 * bundle to set the page count and reverses the titles when the single registered user is the
 * spouse. It also builds both detail fragments up front. getItem hands back one of those prebuilt
 * fragments by position, and getPageTitle indexes the title array.
 */
package com.ixrino.basemediaapp.adapters;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.controllers.TabController;
import com.ixrino.basemediaapp.fragments.webcast.MyEventRegistrationDetailFragment;
import com.ixrino.basemediaapp.model.webcast.EventData;
import com.ixrino.basemediaapp.model.webcast.EventUserData;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class EventRegistrationPageAdapter extends FragmentPagerAdapter {
    /**
     * Starts at 2, but loadEventUserData overwrites it with the number of user entries, or with 0
     * when the bundle has no event or the event has no user list.
     */
    public int pageCount = 2;

    public final Context context;
    public final Bundle arguments;
    public MyEventRegistrationDetailFragment primaryFragment;
    public MyEventRegistrationDetailFragment secondaryFragment;
    public String[] tabTitles;
    public List<EventUserData> eventUserDataList;

    public EventRegistrationPageAdapter(FragmentManager fm, Context context, Bundle arguments) {
        super(fm);

        this.context = context;
        this.arguments = arguments;

        this.tabTitles = new String[]{
                context.getString(R.string.tab_primary_user),
                context.getString(R.string.tab_secondary_user)
        };

        initPages();
    }

    public final void loadEventUserData() {
        // Expects a Serializable EventData under the key eventData; a missing key yields null and
        // therefore zero pages.
        EventData eventData = (EventData) arguments.getSerializable("eventData");
        this.eventUserDataList = eventData != null ? eventData.getEventUserData() : null;
        this.pageCount = eventUserDataList != null ? eventUserDataList.size() : 0;
    }

    public final boolean isSpouseRegistration() {
        // The spouse id is the current user id with EVENT_REGISTRATION_SPOUSE_ID appended
        // directly, since %s%s joins the two with no separator.
        String id = String.format("%s%s", TabController.getCurrentUserId(), AppConfig.EVENT_REGISTRATION_SPOUSE_ID);

        // Only the first user entry is compared; swapTabTitles calls this only after checking that
        // pageCount is 1, so the list then holds exactly one element.
        return eventUserDataList.get(0).getUserId().equals(id);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public final void initPages() {
        try {
            this.loadEventUserData();
            this.swapTabTitles();
            this.createPrimaryFragment();
            this.createSecondaryFragment();
        } catch (InstantiationException | IllegalAccessException e) {
            DebugHelper.printAndTrackException(e);
        }
    }

    public final void createPrimaryFragment() throws InstantiationException, IllegalAccessException {
        // Class.newInstance calls the fragment's no-argument constructor; its checked exceptions
        // are why both create methods declare them and initPages catches them.
        this.primaryFragment = MyEventRegistrationDetailFragment.class.newInstance();
        // Writes position 0 into the shared arguments bundle itself, which the primary fragment
        // then holds.
        this.arguments.putInt("position", 0);
        this.primaryFragment.setArguments(this.arguments);
    }

    public final void createSecondaryFragment() throws InstantiationException, IllegalAccessException {
        this.secondaryFragment = MyEventRegistrationDetailFragment.class.newInstance();

        // The secondary fragment gets a copy of the bundle, so setting position 1 does not
        // overwrite the primary's position 0; this relies on createPrimaryFragment running first.
        Bundle secondFragmentArguments = new Bundle(this.arguments);
        secondFragmentArguments.putInt("position", 1);
        this.secondaryFragment.setArguments(secondFragmentArguments);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @NotNull
    @Override
    public Fragment getItem(int position) {
        // Only positions 0 and 1 map to the prebuilt fragments; any other position returns null.
        if (position == 0)
            return this.primaryFragment;
        else if (position == 1)
            return this.secondaryFragment;

        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title array always has two entries, so only positions 0 and 1 are valid.
        return this.tabTitles[position];
    }

    public final void swapTabTitles() {
        // The titles are reversed only when exactly one user is registered and that user is the
        // spouse, so the single page carries the secondary-user label. The count check runs first
        // and short-circuits, so isSpouseRegistration is never reached with an empty or null list.
        if (this.pageCount == 1 && this.isSpouseRegistration()) {
            this.tabTitles = new String[]{
                    context.getString(R.string.tab_secondary_user),
                    context.getString(R.string.tab_primary_user)
            };
        }
    }
}

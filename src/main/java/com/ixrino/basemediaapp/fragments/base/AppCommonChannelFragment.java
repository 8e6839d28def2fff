package com.ixrino.basemediaapp.fragments.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.asynctasks.AsyncCommonDataFetcher;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.FilterUtility;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.interfaces.ChangeObserver;
import com.ixrino.basemediaapp.model.attributes.Attribute;
import com.ixrino.basemediaapp.model.shareddata.SharedAttributesData;
import com.ixrino.customasynctask.CustomAsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Abstract base for channel list fragments. It observes data changes and shares the refresh,
 * filter and language handling used by its subclasses.
 */
public abstract class AppCommonChannelFragment extends AppFragment implements ChangeObserver {

    public SharedAttributesData mAttributesData;
    /**
     * A no-argument Handler is bound to the looper of the thread that creates the fragment.
     * Message 1 runs showData() on that thread, whichever thread reported the change.
     */
    public final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                showData();
            }
        }
    };

    public void sendAttributesCall(SharedAttributesData attributesData, boolean forceRefresh) {
        if (AppConfig.SUPPORTS_FILTER) {
            // The Favorite fragment supplies its stored context; every other subclass uses the
            // hosting activity.
            CustomAsyncTask<Void, Bundle, Void> asyncTask = new AsyncCommonDataFetcher(isFavorite() ? //In case of Favoirte Fragment
                    getmContext() : getActivity(), attributesData, forceRefresh, null, false, null);
            asyncTask.executeOnExecutor(new Void[0]);
        }
    }

    @NotNull
    private List<Attribute> getSelectedLanguageAttributes() {
        // The result holds at most one attribute, and is empty when the selected language has no
        // mapped attribute.
        Attribute mSelectedLanguage = FilterUtility.Companion.getMappedAttribute(getSelectedLanguage());
        List<Attribute> languageFilters = new ArrayList<>();
        if (mSelectedLanguage != null)
            languageFilters.add(mSelectedLanguage);
        return languageFilters;
    }

    @Override
    public boolean attributesModelIsValid() {
        return mAttributesData.isDataAvilable();
    }

    /**
     * @return the selected language attributes when filtering is supported and the attributes are valid,
     * otherwise an empty list.
     */
    public List<Attribute> getFilterCriteria() {
        // Both checks must pass; otherwise no filter is applied.
        if (AppConfig.SUPPORTS_FILTER && attributesModelIsValid()) {
            return getSelectedLanguageAttributes();
        }

        return getEmptyFilterCriteria();
    }

    /**
     * @return the currently displayed language
     */
    @Override
    public String getDisplayedLanguage() {
        String displayedLanguage = getSelectedLanguage();
        // Expects a non-null selected language. An empty one falls back to the default language.
        return displayedLanguage.equals("") ? getDefaultLanguage() : displayedLanguage;
    }

    /**
     * @return the selected language, null by default
     */
    public String getSelectedLanguage() {
        return null;
    }

    /**
     * @return an empty filter criteria list
     */
    @NotNull
    public final List<Attribute> getEmptyFilterCriteria() {
        return Collections.emptyList();
    }

    /**
     * Handles the menu refresh for all the fragments
     */
    public void menuRefresh() {
        // Menu refresh always reloads (isReload true) and never runs as a pull-refresh (isRefresh
        // false).
        getRefreshDataListFromServer(true, false);
    }

    /**
     * Shows progress and locks the language view before clearing expired SKUs, so the user cannot
     * change the filter while data is reloading.
     */
    @SuppressLint("NewApi")
    public void getRefreshDataListFromServer(boolean isReload, boolean isRefresh) {
        //Enable Progress
        setRefreshActionButtonState(true);
        //Disable Filter Button While Refreshing
        setLanguageViewEnabled(false);
        AppUtil.clearExpiredPurchasedSkus();
    }

    /**
     * reset the state of the refresh action button and remove the call from #CALLINPROGRESS
     */
    private void resetRefreshState() {
        setRefreshActionButtonState(false);
        // Drops this fragment from the in-progress set so it is no longer counted as having a
        // running call.
        ActivityMainView.CALLINPROGRESS.remove(getCallingFragmentName());
    }

    @Override
    public void onDataReceived() {
        // May be reached from a background thread, so the view reset is posted to the UI thread.
        // Without an activity the fragment's handler does the same reset.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(()->resetRefreshState());
        } else {
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onDataSetChanged() {
        if (messageHandler != null) {
            messageHandler.sendEmptyMessage(1);
        }
    }

    public void openActivityInTab(AppFragment appFragment) {
        replaceFragment(appFragment, false);
    }

    @Override
    public void broadCastEvent(ObjectType arg0, ChangeEvents arg1, String text) {
    }

    /**
     * @return true if back button click event is consumed.
     */
    @Override
    public boolean onBackButtonPressed() {
        return false;
    }
}

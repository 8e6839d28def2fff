/*
 * Shows the user's saved videos by reusing VideosSubChannelFragment and overriding showData, which
 * takes the saved list from the shared video data through the current filter criteria and sorts it
 * with the default sort type. The indicator is fixed at 2 in onActivityCreated. Attribute events
 * follow the same pattern as the purchased screen: a broadcast sets attributesChanged and
 * refreshes the list, and onDataReceived forwards the flag to sendAttributesCall and then clears
 * it. Listeners are added in onResume and removed in onDestroy.
 */
package com.ixrino.basemediaapp.fragments.videos;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.interfaces.LanguageToFragment;
import com.ixrino.basemediaapp.interfaces.SupportsLanguage;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.shareddata.SharedVideoAttributesData;

import org.jetbrains.annotations.NotNull;

/**
 * This Saved Videos fragment
 * It is used to show all saved videos of the user.
 */
@SuppressLint("ValidFragment")
public class VideosSavedFragment extends VideosSubChannelFragment implements SupportsLanguage, LanguageToFragment {

    /**
     * Set by every broadcast and cleared once onDataReceived has passed it to sendAttributesCall.
     */
    public boolean attributesChanged = false;

    /**
     * This method performed below tasks:
     * <p>
     * 1- It will add this fragment to Eventlistener so it can make communication with
     * other relevant classes
     */
    public final void registerListeners() {
        CommonListeners.getInstance().addListeners(this, ObjectType.ATTRIBUTES_VIDEO);
    }

    /**
     * This method performed below tasks:
     * <p>
     * 1- It will remove this fragment from Eventlistener so it can stop communication with
     * other relevant classes
     */
    public final void unregisterListeners() {
        CommonListeners.getInstance().removeListeners(this, ObjectType.ATTRIBUTES_VIDEO);
    }

    @Override
    public void broadCastEvent(ObjectType objectType, ChangeEvents changeEvent, String details) {
        super.broadCastEvent(objectType, changeEvent, details);
        attributesChanged = true;
        // Here showData runs before the language view is re-enabled, the reverse of the order in
        // the purchased fragment.
        if (objectType.equals(ObjectType.ATTRIBUTES_VIDEO) && getView() != null) {
            showData();
            setLanguageViewEnabled(true);
        }
    }

    @NotNull
    @Override
    public String getFilterErrorString() {
        return getString(R.string.filtering_not_available_videos);
    }

    @Override
    public String getSelectedLanguage() {
        return UtilitySharedPreference.getInstance(getActivity()).getSelectedVideoLanguage();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The indicator is set after super.onActivityCreated, so anything the base class runs
        // during that call still sees the previous indicator.
        setmIndicator(2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCepEnabled(true);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (AppConfig.SUPPORTS_FILTER) {
            // When filtering is not supported, mAttributesData keeps the base class value that
            // onDataReceived sends.
            mAttributesData = SharedVideoAttributesData.INSTANCE;
            setupActionBarTitle();
        }
        return view;
    }

    @Override
    public void onDataReceived() {
        super.onDataReceived();
        // Two broadcasts before one delivery produce a single call with true; the following
        // delivery sends false.
        sendAttributesCall(mAttributesData, attributesChanged);
        attributesChanged = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.st_tab_main_btn_saved));
        registerListeners();
    }

    @Override
    public void setActionbarOptions() {
        setActionBarCustomView();
    }

    @Override
    public void showData() {
        // The sort type is reset to the default on every refresh, so any other sort type set
        // elsewhere is replaced at the next showData.
        setSortType(AppConfig.DEAFULT_SORTING_TYPE);
        // Saved items are filtered by getFilterCriteria, stored through setmVideos, and the stored
        // list is then passed to sortResultantData.
        setmVideos(getmSharedVideoData().getSavedDataList(getFilterCriteria()));
        sortResultantData(getmVideos());
    }

    @Override
    public void updateFilter(@NotNull String s) {
        // The filter string is not used; showData reads getFilterCriteria itself.
        showData();
    }

    @NotNull
    @Override
    public String getPreferenceName() {
        // Both video fragments return this same preference name.
        return "SELECTED_VIDEO_LANGUAGE";
    }
}

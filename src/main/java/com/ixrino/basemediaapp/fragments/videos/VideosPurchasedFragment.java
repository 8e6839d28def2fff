/*
 * Shows the user's purchased videos as a specialised VideosSubChannelFragment. On activity
 * creation it reads the indicator and, when opened from a messaging app, a media link id, then
 * sets the title and calls showData. While resumed it listens for ATTRIBUTES_VIDEO events: each
 * broadcast sets attributesChanged, and the next onDataReceived passes that flag to
 * sendAttributesCall and then clears it. Listeners are added in onResume and removed in onDestroy.
 */
package com.ixrino.basemediaapp.fragments.videos;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.data.AppCommonData;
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
 * This is my videos fragment which extends {@link VideosSubChannelFragment}
 */
@SuppressLint("ValidFragment")
public class VideosPurchasedFragment extends VideosSubChannelFragment implements SupportsLanguage, LanguageToFragment {

    /**
     * Set by every broadcast and cleared after onDataReceived forwards it, so it tells
     * sendAttributesCall whether any event arrived since the last data delivery.
     */
    public boolean attributesChanged = false;

    /**
     * Picks the default audio/video sort type at construction, before any lifecycle callback runs
     * showData.
     */
    public VideosPurchasedFragment() {
        setSortType(AppConfig.DEAFULT_AUDIO_VIDEO_SORTING_TYPE);
    }

    /**
     * This method reads the passed indicator and, when opened from a messaging app, the media link id
     */
    private void readPurchasedArguments() {
        // Without arguments, the indicator and sku id keep whatever values the base class already
        // holds.
        if (null != getArguments()) {
            setmIndicator(getArguments().getInt("indicator"));
            // The media link id is read from getBundle(), not getArguments(), and becomes the sku
            // id only when the messaging-app flag is set and the key is present.
            if (isfromMessaginApp()) {
                if (getBundle().containsKey("media_link_id")) {
                    setSkuId(getBundle().getString("media_link_id"));
                }
            }
        }
    }

    public final void registerListeners() {
        // Subscribes to ATTRIBUTES_VIDEO events so that broadCastEvent is called; onResume invokes
        // this.
        CommonListeners.getInstance().addListeners(this, ObjectType.ATTRIBUTES_VIDEO);
    }

    public final void unregisterListeners() {
        CommonListeners.getInstance().removeListeners(this, ObjectType.ATTRIBUTES_VIDEO);
    }

    /**
     * It will set the title of this sub channel
     */
    public final void updateTitleForIndicator() {
        // Only indicator 1 gets the My Videos title here; any other indicator leaves the action
        // bar title unchanged.
        if (getmIndicator() == 1) {
            setMyVideosTitle();
        }
    }

    public final void setMyVideosTitle() {
        // Skips the update when the activity has no support action bar or no context has been set
        // yet.
        if ((((AppCompatActivity) getActivity()).getSupportActionBar()) != null) {
            if (getmContext() != null) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getmContext().getString(R.string.st_tab_video_main_btn_my_videos));
            }
        }
    }

    @Override
    public void broadCastEvent(ObjectType objectType, ChangeEvents changeEvent, String details) {
        // Every broadcast marks the attributes as changed, whatever its type and whether a view
        // exists; the refresh itself runs only for ATTRIBUTES_VIDEO while the view is present.
        super.broadCastEvent(objectType, changeEvent, details);
        attributesChanged = true;
        if (objectType.equals(ObjectType.ATTRIBUTES_VIDEO) && getView() != null) {
            setLanguageViewEnabled(true);
            showData();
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
        // The context must be set before updateTitleForIndicator, because setMyVideosTitle does
        // nothing while getmContext() is null.
        setmContext(getActivity());
        // Arguments are read first so that the title and the first showData both see the
        // indicator.
        readPurchasedArguments();
        updateTitleForIndicator();
        setIsFirstTime(true);
        showData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Enabled before super.onCreateView builds the view.
        setCepEnabled(true);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // When filtering is not supported, mAttributesData is not assigned here, so onDataReceived
        // passes whatever value the base class holds.
        if (AppConfig.SUPPORTS_FILTER) {
            setupActionBarTitle();
            mAttributesData = SharedVideoAttributesData.INSTANCE;
        }
        return view;
    }

    @Override
    public void onDataReceived() {
        super.onDataReceived();
        // The flag is sent and then reset, so a change is reported once per delivery; for example,
        // two broadcasts before one delivery give a single call with true, and the next delivery
        // sends false.
        sendAttributesCall(mAttributesData, attributesChanged);
        attributesChanged = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the ATTRIBUTES_VIDEO subscription that onResume added.
        unregisterListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Once cleared, a later readPurchasedArguments skips the media link id.
        setIsfromMessaginApp(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike updateTitleForIndicator, this sets the My Videos title on every resume, whatever
        // the indicator.
        setMyVideosTitle();
        registerListeners();
    }

    @Override
    public void openVideoDetail(AppCommonData detail) {
        VideosDetailsFragment newFragment = new VideosDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("type", getmIndicator());
        // The position is the index of detail in the shared all-data list; indexOf gives -1 if
        // detail is not in that list.
        args.putInt("position", getmSharedVideoData().getAllDataList().indexOf(detail));
        newFragment.setArguments(args);
        openActivityInTab(newFragment);
    }

    @Override
    public void setActionbarOptions() {
        setActionBarCustomView();
    }

    @Override
    public void updateFilter(@NotNull String s) {
        // The filter string is not used; showData rebuilds the list.
        showData();
    }

    @NotNull
    @Override
    public String getPreferenceName() {
        // Both video fragments return this same preference name.
        return "SELECTED_VIDEO_LANGUAGE";
    }
}

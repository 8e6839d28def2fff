/*
 * Detail screen for a received video gift, built on the audio details screen with watch-now
 * labels, add-to-playlist hidden, and every button passed to setButtonVisibility hidden. It
 * registers itself for VIDEO data-change notifications when its view is created and reports its
 * own changes and deletions through the same channel. setdetailData takes the item at the list
 * position from the shared received-gifts list; onDataSetChanged reloads it by SKU as "video",
 * refreshes recently played videos and posts message 1 to the handler. Playback requires a network
 * connection and then records the item as recently played video.
 */
package com.ixrino.basemediaapp.fragments.gifts;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.fragments.audios.AudioDetailsFragment;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.gifts.GiftAudioData;
import com.ixrino.basemediaapp.model.shareddata.SharedGiftAudioData;
import com.ixrino.basemediaapp.model.shareddata.SharedVideoData;

import java.util.List;

public class GiftVideoDetailFragment extends AudioDetailsFragment {

    @Override
    public String getButtonText() {
        // Always the watch-now label, whatever the item's category, unlike GiftDetailFragment
        // which checks the category name.
        return getString(R.string.btn_watch_now);
    }

    @Override
    public String getSeeAgainText() {
        return getString(R.string.btn_see_again);
    }

    /**
     * Called from setdetailData once an item is picked: sets the play button text and hides
     * add-to-playlist.
     */
    public final void configureWatchButton() {
        getmBtnWatchInstantly().setText(getPlayButtonText());
        getmBtnAddToPlaylist().setVisibility(View.GONE);
    }

    @Override
    public void notifyDataSetChanged() {
        // Notifies all VIDEO listeners, which include this fragment once onCreateView has
        // registered it.
        CommonListeners.getInstance().notifyListDataChanged(ObjectType.VIDEO);
    }

    @Override
    public void notifyDelete(AppCommonData aCommonData) {
        // Only GiftAudioData items are passed on for update and notification; any other type is
        // ignored.
        if (aCommonData instanceof GiftAudioData) {
            SMUtility.updateAndNotifyVideos(aCommonData);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // saving the context parent
        setmContext(getActivity());

        // With no item to show, the dialog finishes the activity; gift setup and listeners run
        // only when an item exists.
        if (getLtdCommonDataOfDetail() == null) {
            showErrorDialogMessage(getmContext());
        } else {
            setVariablesIfGift();
            setListeners();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The standalone-activity flag is taken from the host intent and set before the parent
        // builds the view.
        boolean isActivity = SMUtility.openedAsActivity(getActivity().getIntent());
        setAsActivity(isActivity);
        View view = super.onCreateView(inflater, container, savedInstanceState);


        //adding the current fragment as listener for data change
        CommonListeners.getInstance().addListeners(this, ObjectType.VIDEO);

        return view;
    }

    @Override
    public void onDataSetChanged() {
        if (getLtdCommonDataOfDetail() != null) {
            // Replaces the item with the store's entry of the same SKU looked up as "video", then
            // reloads recently played videos; message 1 is posted in both branches.
            setLtdCommonDataOfDetail(SharedGiftAudioData.getInstance().getSpecificGiftAudio(getmContext(), getLtdCommonDataOfDetail().getSku(), "video"));
            SharedVideoData.getInstance().getRecentlyPlayedContents(false);
            if (getmHandler() != null) {
                getmHandler().sendEmptyMessage(1);
            }
        } else {
            if (getmHandler() != null) {
                getmHandler().sendEmptyMessage(1);
            }
        }
    }

    @Override
    public void playAudio() {
        // Without a network only a long toast is shown; the item is recorded as recently played
        // video only after playAudioVideo has been called.
        if (SMNetworkUtility.isNetworkAvailable(getmContext())) {
            SMUtility.playAudioVideo(getLtdCommonDataOfDetail(), true, getmContext(), null);
            getLtdCommonDataOfDetail().updateRecentlyPlayedContentInfo(getmContext(), "video");
        } else {
            UtilityToastAndDialog.showLongToast(getmContext(), getString(R.string.error_msg_network_not_reachable));
        }
    }

    @Override
    public void setButtonVisibility(Button button, boolean isVisible) {
        // isVisible is ignored: every button passed here is hidden.
        button.setVisibility(View.GONE);
    }

    @Override
    public void setdetailData() {
        List<AppCommonData> gifts = SharedGiftAudioData.getInstance().getReceivedDataList(getmContext());
        // A null list or an out-of-range position leaves the previous item and the button text
        // unchanged; unlike GiftDetailFragment, no image params are initialised and no exception
        // is caught here.
        if (gifts != null && getListPosition() < gifts.size()) {

            setLtdCommonDataOfDetail(gifts.get(getListPosition()));
            configureWatchButton();
        }
    }

    public void showErrorDialogMessage(Context context) {
        // A null context shows nothing; the dialog's action finishes the activity held as
        // mContext, cast to Activity.
        if (context != null)
            UtilityToastAndDialog.showDialogMessage(
                    context,
                    context.getString(R.string.error_msg_refresh_from_gifts_screen),
                    ((Activity) getmContext())::finish);

    }

}

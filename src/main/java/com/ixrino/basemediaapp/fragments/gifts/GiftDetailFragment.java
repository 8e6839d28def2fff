/*
 * Shows the details of one received gift by reusing the audio details screen, switching the button
 * label, the playback path and the add-to-playlist button when the gift's category name is
 * "GiftVideo". setdetailData picks the item at the current list position from the list returned by
 * getCurrentData, which a subclass can override to read another shared gift list. When no item is
 * held after the activity is created, an error dialog closes the activity; otherwise gift setup
 * and listeners run. onDataSetChanged reloads the item by SKU from the shared gift store and posts
 * message 1 to the handler.
 */
package com.ixrino.basemediaapp.fragments.gifts;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityPlayer;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.fragments.audios.AudioDetailsFragment;
import com.ixrino.basemediaapp.model.shareddata.SharedGiftAudioData;

import java.util.List;

public class GiftDetailFragment extends AudioDetailsFragment {

    /**
     * Video gifts get the watch-now label; any other gift keeps the label the audio parent would
     * choose.
     */
    @Override
    public String getButtonText() {
        String str;
        if (isVideoGift()) {
            str = getString(R.string.btn_watch_now);
        } else {
            str = super.getButtonText();
        }
        return str;
    }

    /**
     * Backing list that setdetailData indexes by list position; overriding it changes which shared
     * gift list feeds the screen.
     */
    public List<AppCommonData> getCurrentData() {
        return SharedGiftAudioData.getInstance().getReceivedDataList(getmContext());
    }

    /**
     * Exact, case-sensitive comparison with "GiftVideo"; it reads the current item, so an item
     * must already be set.
     */
    public boolean isVideoGift() {
        return getLtdCommonDataOfDetail().getContentCategoryTypeName().equals("GiftVideo");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // saving the context parent
        setmContext(getActivity());

        // With no item to show, the dialog asks the user to refresh from the gifts screen and
        // finishes the activity; gift setup and listeners run only when an item exists.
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
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDataSetChanged() {
        // Both branches post message 1; only when an item is held is it first replaced by the
        // store's entry with the same SKU, looked up as "audio".
        if (getLtdCommonDataOfDetail() != null) {
            setLtdCommonDataOfDetail(SharedGiftAudioData.getInstance().getSpecificGiftAudio(getmContext(), getLtdCommonDataOfDetail().getSku(), "audio"));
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
        // Video gifts go to the video player and all others to the audio player, each given the
        // same item and host activity.
        if (isVideoGift()) {
            UtilityPlayer.playVideo(getLtdCommonDataOfDetail(), getActivity());
        } else {
            UtilityPlayer.playAudio(getLtdCommonDataOfDetail(), getActivity());
        }
    }

    @Override
    public void setButtonText() {
        super.setButtonText();
        // Runs after the parent has set the button text, then hides add-to-playlist for video
        // gifts only.
        if (isVideoGift()) {
            getmBtnAddToPlaylist().setVisibility(View.GONE);
        }
    }

    @Override
    public void setdetailData() {
        try {
            List temp = getCurrentData();
            if (temp != null) {
                // An index past the end leaves the previously held item unchanged; initImageParams
                // runs only on a newly picked item.
                if (getListPosition() < temp.size()) {
                    setLtdCommonDataOfDetail((AppCommonData) temp.get(getListPosition()));
                    getLtdCommonDataOfDetail().initImageParams();
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            DebugHelper.printAndTrackException(e);
            finishThis();
            getActivity().finish();

        }
    }

    public void showErrorDialogMessage(Context aContext) {
        // A null context shows nothing; the dialog's action finishes the activity held as
        // mContext, which is cast to Activity.
        if (aContext != null) {
            UtilityToastAndDialog.showDialogMessage(aContext, aContext.getString(R.string.error_msg_refresh_from_gifts_screen),
                    ((Activity) getmContext())::finish);
        }
    }

}

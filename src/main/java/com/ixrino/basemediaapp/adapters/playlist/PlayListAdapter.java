/*
 * Shows the user's playlists as rows and reports play, delete and edit taps to the owning screen
 * through a Handler. Each getView call stores the row's views in shared fields and reads the
 * currently playing playlist id from encrypted preferences. It then binds the title, the play icon
 * and the edit controls in that order. updateEditState must run after updatePlayIcon because in
 * edit mode it replaces the play icon with a delete icon. The editMode flag changes both what rows
 * show and which message a play-icon tap sends.
 */
package com.ixrino.basemediaapp.adapters.playlist;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cloud.fenvomex.client.CloudMobileClientApp;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.AppCommonBaseAdapter;
import com.ixrino.basemediaapp.base.AppMediaApplication;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.model.playlist.AppPlayList;

import java.util.List;

public class PlayListAdapter extends AppCommonBaseAdapter {

    /**
     * This is the application instance, not an activity.
     */
    public final Context context;
    public final Handler handler;
    public List<AppPlayList> playLists;
    public final Typeface typeface;
    /**
     * Read again on every getView call. updatePlayIcon calls equals on it directly, so it must not
     * be null.
     */
    public String currentPlayingId;
    public boolean editMode;

    /**
     * These hold the views of the row being bound and are overwritten on each getView call, so
     * they are valid only during that call.
     */
    public TextView titleView;
    public ImageView playIcon;
    public ImageView editIcon;
    public ImageView dragIcon;

    public PlayListAdapter(List<AppPlayList> playLists, Handler handler) {
        this.context = AppMediaApplication.getInstance();
        this.playLists = playLists;
        this.handler = handler;
        // The typeface is loaded once and shared by all rows.
        typeface = SMUtility.getFileStreamTypeface(context);
    }

    @Override
    public int getCount() {
        return playLists != null ? playLists.size() : 0;
    }

    @Override
    public AppPlayList getItem(int i) {
        return playLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {

        View row = view != null ? view : inflateView(parent, R.layout.ui_playlist_row);

        bindViews(row);

        // Reading this for each row lets the playing icon follow changes to the stored value
        // whenever the list is redrawn.
        currentPlayingId = UtilitySharedPreference
                .getInstance(context)
                .getEncryptedPreference("PREFERENCE_CURRENTLY_PLAYING_PLAYLIST");

        AppPlayList playList = playLists.get(pos);

        bindTitle(playList);
        updatePlayIcon(pos, playList);
        updateEditState(pos);
        setClickListeners();

        return row;
    }

    public final void bindViews(View row) {
        titleView = row.findViewById(R.id.ui_playlist_audio_row_txt);
        playIcon = row.findViewById(R.id.ui_playlist_audio_row_image);
        editIcon = row.findViewById(R.id.ui_playlist_audio_edit_image);
        dragIcon = row.findViewById(R.id.playlist_drag);
    }

    public final void bindTitle(AppPlayList playList) {
        String title = playList.getTitle();
        // A null or empty title skips all title work, so the view keeps whatever text it had.
        if (title != null && title.length() > 0) {
            titleView.setTypeface(typeface);

            // The key joins the prefix, the user id and the playlist id. For example, user "42"
            // and playlist 7 give "PLAY_LIST_ITEM_EXPIRY_TIME_PREF_NAME427".
            String timeKey = "PLAY_LIST_ITEM_EXPIRY_TIME_PREF_NAME"
                    + UtilitySharedPreference.getInstance(CloudMobileClientApp.getContext()).getLTDUserId()
                    + playList.getId();

            // The item count is shown only when an expiry time is stored for this playlist
            boolean isExpiredAlbum = UtilitySharedPreference.getInstance(context)
                    .getSharedPreferences()
                    .getLong(timeKey, -1L) != -1L;

            // For example, 5 items with a stored expiry time give "Title (5)". A count of 0, or no
            // stored time, adds nothing.
            String countText = playList.getItemsCount() > 0 && isExpiredAlbum
                    ? " (" + playList.getItemsCount() + ")" : "";

            titleView.setText(title + countText);
        }
    }

    public final void updatePlayIcon(int pos, AppPlayList playList) {
        // The id is turned into a string before comparing, so a stored value "12" matches playlist
        // id 12.
        if (currentPlayingId.equals("" + playList.getId())) {
            playIcon.setImageResource(R.drawable.btn_playlist_playing);
        } else {
            playIcon.setImageResource(R.drawable.btn_playlist_play);
        }
        // The row position is stored here and read back by sendPlayOrDeleteMessage at click time.
        playIcon.setTag(pos);
    }

    public final void updateEditState(int pos) {
        editIcon.setTag(pos);

        // In edit mode the delete drawable overrides the icon chosen by updatePlayIcon. The drag
        // handle is shown only when the config flag allows it.
        if (editMode) {
            playIcon.setImageResource(R.drawable.playlist_del);
            editIcon.setVisibility(View.VISIBLE);
            if (
                    AppConfig.PLAYLIST_DRAG_ENABLED
            )
                dragIcon.setVisibility(View.VISIBLE);
        } else {
            editIcon.setVisibility(View.GONE);
            dragIcon.setVisibility(View.GONE);
        }
    }

    public final void setClickListeners() {
        // Listeners are set again on every bind. They read the position from the view tag when
        // tapped, so a reused view reports its current row.
        playIcon.setOnClickListener(this::sendPlayOrDeleteMessage);
        editIcon.setOnClickListener(this::sendEditMessage);
    }

    /**
     * Sends key "del" in edit mode and "play" otherwise. "pid" is the row position, not the
     * playlist id: tapping row 2 outside edit mode sends key=play, pid=2.
     */
    private void sendPlayOrDeleteMessage(View vw) {
        if (handler != null) {
            Integer id = (Integer) vw.getTag();
            Bundle bundle = new Bundle();
            bundle.putString("key", editMode ? "del" : "play");
            bundle.putInt("pid", id);
            Message msg = new Message();
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    private void sendEditMessage(View vw) {
        // Edit taps are ignored unless edit mode is on.
        if (handler != null && editMode) {
            Integer id = (Integer) vw.getTag();
            Bundle bundle = new Bundle();
            bundle.putString("key", "edit");
            bundle.putInt("pid", id);
            Message msg = new Message();
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    /**
     * add and remove change the list in place and do not call notifyDataSetChanged, so the caller
     * must refresh the list.
     */
    public void add(int pos, AppPlayList playList) {
        playLists.add(pos, playList);
    }

    public void remove(AppPlayList playList) {
        this.playLists.remove(playList);
    }

    public void setEditMod(boolean enable) {
        this.editMode = enable;
    }

    public List<AppPlayList> getmPlayListData() {
        return playLists;
    }

    /**
     * Replaces the list reference only. The caller must refresh the list for rows to change.
     */
    public void setUpdatedData(List<AppPlayList> updatedValue) {
        this.playLists = updatedValue;
    }
}

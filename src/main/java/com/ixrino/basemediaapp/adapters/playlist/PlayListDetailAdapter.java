/*
 * Lists the audio items of one playlist with status badges and a "now playing" label, and shows
 * drag and delete controls in edit mode. getView reuses or inflates the cell layout, looks up
 * every child view and passes each one to a small bind method. Most bind methods set both the
 * shown and the hidden state, so a recycled cell does not keep old badges. Deleting goes through a
 * confirmation dialog whose positive button posts a "del" message with the row position to the
 * owner's Handler. playlistItems, not the list given to the superclass, is what getCount, getItem
 * and getView read.
 */
package com.ixrino.basemediaapp.adapters.playlist;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.utility.utilities.BindingUtilityKt;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.model.gifts.GiftAudioData;
import com.ixrino.basemediaapp.player.AppPlayerService;
import com.ixrino.basemediaapp.player.AppPlaylistForPlayer;
import com.ixrino.basemediaapp.player.AppPlaylistItem;

import java.text.MessageFormat;
import java.util.List;

public class PlayListDetailAdapter extends ArrayAdapter<AppCommonData> {

    public final Context context;
    public final Handler handler;
    /**
     * The setters below replace this reference, and this reference is what the adapter methods
     * read.
     */
    public List<AppCommonData> playlistItems;
    public final String playlistId;
    /**
     * Stays null when the context is null. getView then cannot inflate and returns the recycled
     * view as given.
     */
    public LayoutInflater inflater;
    public boolean editMode;

    public PlayListDetailAdapter(Context context, List<AppCommonData> items, String playlistId, Handler handler) {
        super(context, R.layout.ui_plyalist_detail_audio_list_cell, items);
        this.playlistItems = items;
        this.context = context;
        this.handler = handler;
        this.playlistId = playlistId;
        if (context != null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    @Override
    public int getCount() {
        return playlistItems != null ? playlistItems.size() : 0;
    }

    @Override
    public AppCommonData getItem(int i) {
        return playlistItems != null ? playlistItems.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null && inflater != null) {
            row = inflater.inflate(R.layout.ui_plyalist_detail_audio_list_cell, null);
        }

        // If no row could be made, or the root is not the expected ConstraintLayout, the view is
        // returned without binding.
        if (!(row instanceof ConstraintLayout)) return row;

        ImageView thumbnailView = row.findViewById(R.id.ui_playlist_audio_row_image_thumb);
        ImageView deleteView = row.findViewById(R.id.ui_playlist_audio_row_image_delete);
        ImageView dragView = row.findViewById(R.id.ui_playlist_audio_row_image_graber);
        TextView titleView = row.findViewById(R.id.ui_audio_list_row_title);
        TextView descView = row.findViewById(R.id.ui_audio_list_row_dis);
        TextView nowPlayingView = row.findViewById(R.id.ui_audio_list_audio_price_btn);
        TextView senderNameView = row.findViewById(R.id.ui_audio_list_sender_name);
        ImageView savedIndicator = row.findViewById(R.id.ui_audio_list_saved_purchased);
        ImageView favIndicator = row.findViewById(R.id.ui_audio_list_fav_icon);
        ImageView giftIndicator = row.findViewById(R.id.ui_audio_list_gift_yes);

        AppCommonData line = playlistItems.get(pos);
        line.initImageParams();

        // The bundle marker is hidden in edit mode even for bundle items.
        row.findViewById(R.id.bundle_audio_indicator)
                .setVisibility(line.isBundle() && !editMode
                        ? View.VISIBLE
                        : View.GONE);

        bindSenderName(senderNameView, line);
        bindSavedStatus(savedIndicator, line);
        bindFavorite(favIndicator, line);
        bindGift(giftIndicator, line);
        bindNowPlaying(titleView, nowPlayingView, line);
        bindDescription(descView, line);
        loadThumbnail(thumbnailView, line);
        bindEditControls(pos, thumbnailView, deleteView, dragView);

        return row;
    }

    /**
     * Both null and "" count as empty.
     */
    public final boolean isNonEmpty(String value) {
        return value != null && value.length() > 0;
    }

    public final void loadThumbnail(ImageView imageView, AppCommonData line) {
        if (imageView != null) {
            // The tag keeps the raw URL, which may be null, while the loader is given "" in place
            // of null.
            imageView.setTag(line.getThumbnailURL());
            BindingUtilityKt.loadAudioImage(
                    imageView,
                    line.getThumbnailURL() == null ? "" : line.getThumbnailURL()
            );
        }
    }

    public final void bindSenderName(TextView view, AppCommonData line) {
        // The sender line appears only for received gift items, as "From <first> <last>".
        if (line instanceof GiftAudioData && line.isReceived()) {
            view.setText(context.getString(R.string.st_from) + " "
                    + line.getSenderFirstName() + " "
                    + line.getSenderLastName());
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Badges have a priority: saved first, then incomplete or downloading, then purchased. An item
     * that is both saved and purchased shows the save tag. INVISIBLE keeps the badge's space in
     * the layout.
     */
    public final void bindSavedStatus(ImageView view, AppCommonData line) {
        if (line.isSaved()) {
            view.setImageResource(R.drawable.save_tag);
            view.setVisibility(View.VISIBLE);
        } else if (line.isPartialDownloaded() || line.isDownloading()) {
            view.setImageResource(R.drawable.ic_download_incomplete);
            view.setVisibility(View.VISIBLE);
        } else if (line.isPurchased()) {
            view.setImageResource(R.drawable.purchase_tag);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * True only when a player playlist exists and its id equals this adapter's playlistId.
     */
    public final boolean isCurrentPlaylistPlaying() {
        return AppPlaylistForPlayer.getInstance() != null &&
                AppPlaylistForPlayer.getInstance().getPlaylistId().equals(playlistId);
    }

    public final void bindNowPlaying(TextView titleView, TextView nowPlayingView, AppCommonData line) {
        String title = line.getTitle();

        // An empty title returns before the now-playing label is touched, so the label keeps its
        // earlier text and visibility.
        if (!isNonEmpty(title)) return;

        titleView.setText(title);

        boolean isPlaying = false;

        if (AppPlayerService.getInstance() != null && isCurrentPlaylistPlaying()) {

            AppPlaylistItem item = AppPlaylistForPlayer.getInstance().getCurrentItem();

            // For a bundle, the row is matched by the bundle's main title, while the label names
            // the current track. If track "Part 2" of bundle "Series" is playing, the row titled
            // "Series" shows "Now Playing (Part 2)".
            if (item.isPartOfBundle()) {
                String bundleTitle = item.getMainBundleAudioTitle();
                isPlaying = bundleTitle.equals(title);
                nowPlayingView.setText(MessageFormat.format("Now Playing ({0})", item.getTitle()));
            } else {
                isPlaying = item.getTitle().equals(title);
                nowPlayingView.setText(R.string.tv_now_playnig);
            }
        }

        // isPlaying stays false when there is no player service or another playlist is active, so
        // the label is hidden.
        nowPlayingView.setVisibility(isPlaying ? View.VISIBLE : View.GONE);

        // When purchasing is off, the label gets a grey background.
        if (!AppConfig.IS_PURCHASING_ON) {
            nowPlayingView.setBackground(
                    ContextCompat.getDrawable(context, R.drawable.grey_round_cornor_background)
            );
        }
    }

    public final void bindDescription(TextView view, AppCommonData line) {
        String desc = line.getDescription();
        if (isNonEmpty(desc) && view != null) {
            view.setText(desc);
        } else if (view != null) {
            view.setText("");
        }
    }

    public final void bindFavorite(ImageView view, AppCommonData line) {
        if (line.isFavorite()) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public final void bindGift(ImageView view, AppCommonData line) {
        if (line.isGift()) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Edit mode swaps the thumbnail for the drag and delete controls. If the thumbnail view is
     * missing, none of them change.
     */
    public final void bindEditControls(int pos, ImageView thumbnailView, ImageView deleteView, ImageView dragView) {
        if (thumbnailView == null) return;

        thumbnailView.setVisibility(editMode ? View.GONE : View.VISIBLE);
        dragView.setVisibility(editMode ? View.VISIBLE : View.GONE);
        deleteView.setVisibility(editMode ? View.VISIBLE : View.GONE);

        // The row position is stored here and read back by sendDeleteMessage when deleting is
        // confirmed.
        deleteView.setTag(pos);
        setDeleteListener(deleteView);
    }

    public final void setDeleteListener(ImageView deleteIcon) {
        deleteIcon.setOnClickListener(this::onDeleteClicked);
    }

    private void onDeleteClicked(View v) {
        // Clicks do nothing outside edit mode or without a handler. sendDeleteMessage relies on
        // this check for a non-null handler.
        if (editMode && handler != null) {
            showDeleteDialog(v);
        }
    }

    /**
     * Because the dialog is not cancelable, back presses and outside touches do not dismiss it;
     * only its buttons do.
     */
    public final void showDeleteDialog(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.msg_playlist_item_delete_warning))
                .setCancelable(false)
                .setIcon(R.drawable.more_playlist)
                .setTitle(context.getString(R.string.dlg_title_are_you_sure_to_delete))
                .setNegativeButton(context.getString(R.string.btn_cancel), PlayListDetailAdapter::onDialogCancel)
                .setPositiveButton(context.getString(R.string.btn_delete), (dialog, which) ->
                        sendDeleteMessage(v, dialog, which)
                );

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public static void onDialogCancel(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private void sendDeleteMessage(View v, DialogInterface dialog, int which) {
        // This message uses the key "pos" for the row position, not the "pid" key used by
        // PlayListAdapter.
        Integer pos = (Integer) v.getTag();
        Bundle bundle = new Bundle();
        bundle.putString("key", "del");
        bundle.putInt("pos", pos);

        Message msg = new Message();
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    public boolean isModEdit() {
        return editMode;
    }

    /**
     * Callers must refresh the list after this for the edit controls to change on screen.
     */
    public void setEditMod(boolean enable) {
        this.editMode = enable;
    }

    public void setUpdatedData(List<AppCommonData> updatedValue) {
        this.playlistItems = updatedValue;
    }

    public void setmPlaylistItems(List<AppCommonData> value) {
        this.playlistItems = value;
    }


    public List<AppCommonData> getmPlaylistItems() {
        return playlistItems;
    }
}

/*
 * Keeps the local list of each playlist's items in step with the server and decides when a
 * playlist is due for a refresh. getPlaylistItemsFromServer fetches the items in the background,
 * and savePlaylistItems replaces the stored items and updates the playlist's item count. The
 * callback then stamps a one-day expiry under a key built from the user id and playlist id before
 * reporting the result. Expiry stamps live in shared preferences. playlistNeedsRefresh and
 * isFirstTime read them, and resetPlaylistRefreshTime forces the next check to ask for a refresh.
 */
package com.ixrino.basemediaapp.common.utility.utilities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cloud.fenvomex.client.CloudMobileClientApp;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerDefiner;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerExecutor;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.data.Response;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.parser.Parser;
import com.ixrino.basemediaapp.interfaces.PerformActionListner;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.playlist.PlaylistItem;

import java.util.List;

import org.json.JSONObject;

public class UtilityPlaylist {

    /**
     * A successful result notifies both AUDIO and PLAYLIST listeners, since both depend on the
     * item rows. On failure a dialog is shown unless the activity is finishing, so context must be
     * an Activity there.
     */
    public static void handlePlaylistResult(Object result, Context context, PerformActionListner listner) {
        Response res = (Response) result;
        if (res.getStatus()) {
            CommonListeners.getInstance().notifyListDataChanged(ObjectType.AUDIO);
            CommonListeners.getInstance().notifyListDataChanged(ObjectType.PLAYLIST);
            if (listner != null) {
                listner.doAction();
            }
        } else if (!((Activity) context).isFinishing()) {
            UtilityToastAndDialog.showDialogMessage(context, res.getMessage());
        }
    }

    /**
     * This reads a single fixed key, not the per-playlist keys used for item expiry; missing, zero
     * or negative values count as first time.
     */
    public static boolean isFirstTime(final Context context) {
        SharedPreferences sharePrefs = UtilitySharedPreference.getInstance(context).getSharedPreferences();
        long nextPlaylistSync = sharePrefs.getLong("PLAY_LIST_EXPIRY_TIME_PREF_NAME", -1);
        return nextPlaylistSync <= 0;
    }

    /**
     * Returns true when the key is missing (-1) or the current time is past the stored expiry.
     */
    public static boolean playlistNeedsRefresh(Context context, String key) {
        SharedPreferences sharePrefs = UtilitySharedPreference.getInstance(context).getSharedPreferences();
        long nextPlayListItemsSync = sharePrefs.getLong(key, -1);
        if (nextPlayListItemsSync == -1) {
            // key not found in shared preferences
            return true;
        } else if (System.currentTimeMillis() > nextPlayListItemsSync) {
            // audio list needs to update
            return true;
        }
        return false;
    }

    public static void updateRefreshTime(Context context, String key) {
        // next refresh is due in one day
        UtilitySharedPreference.getInstance(context).savePerefference(key,
                System.currentTimeMillis() + 86400000L);

    }

    /**
     * Reset the refresh timer for play list item.
     *
     * @param context Activity context
     * @param key     Shared preference key that contains the timer value.
     */
    public static void resetPlaylistRefreshTime(Context context, String key) {
        // Storing -1 makes playlistNeedsRefresh take its key-missing branch and return true on the
        // next check.
        UtilitySharedPreference.getInstance(context).savePerefference(key, -1l);

    }

    /**
     * Get playlist items from server. A call to server is fired to get play list items. The refresh time
     * is updated after the server response
     *
     * @param context    Activity context
     * @param playlistId Playlist Id
     * @param listener   A listener that gets call after the internet call is complete.
     */
    @SuppressLint("NewApi")
    public static void getPlaylistItemsFromServer(final Context context, boolean isDisplayDialog, final String playlistId,
                                                  final PerformActionListner listener) {
        BGWorkerDefiner definer = new BGWorkerDefiner() {
            @Override
            public Object performInBackground() {
                return processPlaylistResponse(SMNetworkUtility.getPlaylistItems(context, playlistId), playlistId, context);
            }

            @Override
            public void callback(Object result) {
                // The key joins the prefix, the user id read through the app context, and the
                // playlist id. Each user's copy of each playlist therefore expires on its own.
                String key = "PLAY_LIST_ITEM_EXPIRY_TIME_PREF_NAME" + UtilitySharedPreference.getInstance(CloudMobileClientApp.getContext()).getLTDUserId()
                        + playlistId;
                // The expiry is stamped before the result is handled, so a listener run by the
                // callback already sees the new refresh time.
                updateRefreshTime(context, key);
                handlePlaylistCallback(result, context, listener);
            }

            @Override
            public void finalResult() {
                AppUtil.logoutUserIfSessionExpired(context);
            }
        };
        new BGWorkerExecutor(definer, context, context.getString(R.string.at_msg_update_playlist), isDisplayDialog).executeOnExecutor(
                new BGWorkerDefiner[0]);
    }

    public static Response processPlaylistResponse(Object response, String playlistId, Context context) {
        return savePlaylistItems(response, playlistId, context);
    }

    public static Response savePlaylistItems(Object response, String playlistId, final Context context) {
        Response res = (Response) response;
        if (res.getStatus()) {
            JSONObject jObjMain = res.getResponseData();
            List<PlaylistItem> playlistItemList = Parser.parsePlaylistItemData(jObjMain);
            // All existing items of the playlist are removed before the parsed ones are added.
            // Each item's sort order, like playlistId, must be a decimal integer string, because
            // Integer.parseInt throws on anything else.
            DBAdapter.getInstance(context).deletePlayListAllItems(playlistId);
            for (PlaylistItem item : playlistItemList) {
                DBAdapter.getInstance(context).addPlayListItem(playlistId, item.getId(), Integer.parseInt(item
                        .getSortOrder()));
            }
            // The stored count is the parsed list size as a string. For example, 12 items store
            // "12", and an empty response clears the items and stores "0".
            DBAdapter.getInstance(context).updatePlaylistCount(Integer.parseInt(playlistId), String.valueOf(playlistItemList.size()));
        }
        return res;
    }

    public static void handlePlaylistCallback(Object result, Context context, PerformActionListner listener) {
        handlePlaylistResult(result, context, listener);
    }
}

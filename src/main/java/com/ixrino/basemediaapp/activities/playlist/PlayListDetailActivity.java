/*
 * Shows the items of one playlist, named by the "pid" and "pname" intent extras, and lets the user
 * play, reorder, delete and download them. loadPlaylist asks PlaylistDetailsViewModel for the
 * database rows and pulls from the server when the stored refresh time says the list is stale. The
 * rows arrive in onPlaylistReceived, which replaces dataList, binds the adapter and tracks
 * downloads. In edit mode, drags reorder dataList through dropListener, and leaving edit mode
 * sends the order to the server in the background. Delete requests come from the adapter as
 * handler messages and are removed on the server, then in the database, then in the adapter.
 * Change listeners for four object types are registered in onResume and removed in onPause, and
 * are also dropped while any item is downloading.
 */
package com.ixrino.basemediaapp.activities.playlist;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.InflateException;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cloud.fenvomex.client.CloudMobileClientApp;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.base.AppCommonActivity;
import com.ixrino.basemediaapp.adapters.playlist.PlayListDetailAdapter;
import com.ixrino.basemediaapp.analytics.AnalyticsTracker;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerDefiner;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerExecutor;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.data.Response;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.utilities.ProgressAlert;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityPlaylist;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.controllers.TabController;
import com.ixrino.basemediaapp.fragments.playlist.PlayListAudioDetailFragment;
import com.ixrino.basemediaapp.interfaces.ChangeObserver;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.shareddata.SharedAudioData;
import com.ixrino.basemediaapp.player.OutsideCommunicator;
import com.ixrino.basemediaapp.viewmodels.PlaylistDetailsViewModel;
import com.ixrino.basemediaapp.views.TouchListView;

import java.util.List;

/**
 * A class which shows playlist items for a specific play list selected by the
 * user.
 */
public class PlayListDetailActivity extends AppCommonActivity implements ChangeObserver, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Class name for logging
     */
    public static final String TAG = "PlayListDetailActivity";

    //region Private Variables
    public MenuItem downloadMenuItem;
    /**
     * Edit/Done toggle, found in onCreateOptionsMenu; it is null until the options menu has been
     * created, and toggleEditMode retitles it.
     */
    public MenuItem editMenuItem;
    /**
     * Found only when AppConfig.PLAYLIST_DOWNLOAD_DELETE_ENABLED inflates the download menu;
     * updateMenuVisibility does nothing while this or downloadMenuItem is null.
     */
    public MenuItem deleteDownloadMenuItem;
    public TextView noItemView;
    public PlayListDetailAdapter adapter;
    /**
     * True while rows can be dragged and deleted; removeItemInBackground ignores "del" messages
     * unless this is set.
     */
    public boolean editMode;
    public TouchListView listView;
    /**
     * Taken from the "pid" extra; keys database rows, server calls, the refresh-time preference
     * and view model jobs.
     */
    public String playlistId;
    /**
     * Receives bundles carrying a "key" from this class and from the adapter, which is given this
     * handler when constructed.
     */
    public Handler handler;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Replaced wholesale on each playlist delivery; click positions, drop indexes and "pos" values
     * from delete messages are used as indexes into it.
     */
    public List<AppCommonData> dataList;
    /**
     * Set by each drag in moveItem and cleared by finishIfEmpty.
     */
    public boolean orderChanged;
    public SharedAudioData sharedAudioData;
    public Context context;
    public PlaylistDetailsViewModel viewModel;
    /**
     * Shown when a playlist download is queued and dismissed when onDownloadStatus fires.
     */
    public ProgressAlert progressAlert;
    /**
     * Set when any item reports downloading, and recomputed on each playlist delivery.
     */
    public boolean downloadInProgress;
    //endregion Private Variables

    public PlayListDetailActivity() {
        // The no-argument Handler binds to the looper of the constructing thread, so messages are
        // handled on the main thread, where views and the adapter can be touched.
        handler = new Handler() {

            @SuppressLint("NewApi")
            @Override
            public void handleMessage(Message msg) {
                Bundle b = msg.getData();
                // Messages without a "key", or with any other key, are ignored; the keys are
                // compared case-insensitively.
                String key = b.getString("key");
                if (key != null) {
                    if (key.equalsIgnoreCase("updatelist")) {
                        // "updatelist" reloads from the database, possibly followed by a server
                        // refresh.
                        loadPlaylist();
                    } else if (key.equalsIgnoreCase("del")) {
                        // "del" carries the row index under "pos".
                        removeItemInBackground(b);
                    }
                }
            }
        };
    }

    //region Override methods
    // ------------------------------------------

    @Override
    public void onResume() {
        // Listener registration here is paired with removal in onPause, so onDataSetChanged and
        // onDataReceived are only called while the activity is resumed.
        loadPlaylist();
        CommonListeners.getInstance().addListeners(this, ObjectType.PLAYLIST);
        CommonListeners.getInstance().addListeners(this, ObjectType.AUDIO);
        CommonListeners.getInstance().addListeners(this, ObjectType.GIFT_AUDIO);
        CommonListeners.getInstance().addListeners(this, ObjectType.CURRENTLY_PLAYING);
        super.onResume();
    }

    @SuppressLint("NewApi")
    @Override
    public void onAttachedToWindow() {
        // The shared cache of all audio items must be filled because onItemClick maps playlist
        // rows to indexes in it; the cache is fetched when it is empty or reports it needs a
        // refresh.
        List<AppCommonData> tmpDataList = sharedAudioData.getAllDataList();
        if (tmpDataList == null || tmpDataList.size() <= 0 || sharedAudioData.needToRefreshList()) {
            // The empty-state text is hidden while the fetch runs.
            noItemView.setVisibility(View.GONE);
            sharedAudioData.fetchData(this, true);
        }

        super.onAttachedToWindow();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Counterpart of the registrations in onResume.
        removeAllListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.ui_playlist_detail_view);
            this.context = this;
            sharedAudioData = SharedAudioData.getInstance();

            // The launching intent must supply extras with "pname" as the title and "pid" as the
            // playlist id.
            Bundle bundle = getIntent().getExtras();

            String pName = bundle.getString("pname");
            playlistId = bundle.getString("pid");

            TextView playlistTitle = findViewById(R.id.ui_playlist_title_of_list);
            playlistTitle.setText(pName);
            getSupportActionBar().setTitle(pName);
            noItemView = findViewById(R.id.ui_no_more_text);
            listView = findViewById(R.id.ui_playlist_list_view_for_details);
            listView.setOnItemClickListener(this);
            swipeRefresh = findViewById(R.id.pullToRefresh);
            swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.actionbar_color));
            swipeRefresh.setOnRefreshListener(this);

            // create is called on the factory directly, so each onCreate gets a new view model
            // rather than one kept in the activity's ViewModelStore.
            viewModel = new ViewModelProvider.AndroidViewModelFactory(getApplication()).create(PlaylistDetailsViewModel.class);

            // All three observers are bound to this activity's lifecycle and receive values on the
            // main thread only while it is started.
            viewModel.getDownloadStatus().observe(this, this::onDownloadStatus);

            viewModel.getDeleteCallback().observe(this, this::onDeleteCallback);

            viewModel.getPlaylist().observe(this, this::onPlaylistReceived);

        } catch (InflateException exception) {
            // A layout inflation failure shuts the app down and reports the exception.
            TabController.exitApplicationDueToErrorOccur();
            DebugHelper.printAndTrackException(exception);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        setupOptionsMenu(menu, menuInflater);
        // Titled Edit here; toggleEditMode switches the title between Done and Edit.
        editMenuItem = menu.findItem(R.id.gift_multiple);
        editMenuItem.setTitle(context.getString(R.string.btn_edit));
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.gift_multiple) {
            toggleEditMode();
        } else if (itemId == R.id.refresh) {
            refreshPlaylist();
        } else if (itemId == R.id.download_all_playlist) {
            confirmDownloadPlaylist();
        } else if (itemId == R.id.delete_downloaded_playlist) {
            confirmDeleteDownloadedPlaylist();
        }

        // The base class still sees every selection, including ones handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Clicks are ignored in edit mode so that dragging or deleting rows does not open the
        // player.
        if (!editMode) {
            Bundle b = new Bundle();
            AppCommonData data = dataList.get(position);
            // The row's position in this playlist is translated to its index in the shared
            // all-items list; indexOf gives -1 when that list holds no equal item.
            int adjustedPosition = sharedAudioData.getAllDataList().indexOf(data);
            b.putInt("position", adjustedPosition);

            Intent intent = SMUtility.createIntentForDisplayActivity(PlayListAudioDetailFragment.class.getName(), context,
                    b, 0);
            intent.putExtra("playListId", playlistId);
            // The raw playlist position is sent as well, next to the translated index.
            intent.putExtra("BUNDLE_PLAYLIST_POSITION", position);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        // The pull-to-refresh spinner is stopped at once; refreshPlaylist sets the refresh state
        // itself, unless a download is running.
        swipeRefresh.setRefreshing(false);
        refreshPlaylist();
    }

    @Override
    public void onDataSetChanged() {
        // Posted through the handler rather than reloading directly, so the reload runs on the
        // main thread whichever thread sends the notification.
        requestListUpdate();
    }

    @Override
    public void onDataReceived() {
        loadPlaylist();
    }

    @Override
    public void broadCastEvent(ObjectType object, ChangeEvents event, String msg) {
    }

    //endregion Override methods

    //region Private
    private void onDeleteCallback(Boolean ignore) {
        // Deleting downloaded files changes which rows are saved, so rows are redrawn and the
        // download and delete menu items are re-evaluated.
        refreshListAndMenu();
    }

    private void onPlaylistReceived(List<AppCommonData> audios) {
        dataList = audios;
        setAdapter();
        // The refresh indicator is cleared only when the stored refresh time no longer marks the
        // playlist stale.
        if (!isPlaylistRefreshNeeded()) {
            setRefreshState(false);
        }

        boolean wasDownloading = downloadInProgress;
        downloadInProgress = false;
        // The first downloading row stops change listening and starts the view model's periodic
        // job for this playlist; break ensures one job start per delivery.
        for (AppCommonData data : dataList) {
            if (data.isDownloading()) {
                downloadInProgress = true;
                removeAllListeners();
                viewModel.startThirtySecondJob(playlistId);
                break;
            }
        }
        // For example, the previous delivery had a row downloading, this one has none, and the
        // activity is resumed: the four listeners are removed and added again so none is
        // registered twice. When not resumed, onResume adds them later.
        if (wasDownloading && !downloadInProgress
                && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            removeAllListeners();
            CommonListeners.getInstance().addListeners(this, ObjectType.PLAYLIST);
            CommonListeners.getInstance().addListeners(this, ObjectType.AUDIO);
            CommonListeners.getInstance().addListeners(this, ObjectType.GIFT_AUDIO);
            CommonListeners.getInstance().addListeners(this, ObjectType.CURRENTLY_PLAYING);
        }
    }

    private void finishAndResetRefresh() {
        // Reached after a failed server removal: resetting the refresh time makes the next load
        // fetch from the server, then playlist observers are told and the screen closes.
        UtilityPlaylist.resetPlaylistRefreshTime(getApplicationContext(), playlistId);
        CommonListeners.getInstance().notifyDataRecived(ObjectType.PLAYLIST);
        finish();
    }

    private void deleteDownloadedPlaylist(DialogInterface dialog, int which) {
        // Dialog callback; the dialog and button arguments are unused. The view model reports
        // completion through getDeleteCallback.
        viewModel.deleteDownloadedItems(dataList);
    }

    private void downloadPlaylistItems(DialogInterface dialog, int which) {
        // The progress alert stays up until the view model posts a download status.
        progressAlert = new ProgressAlert(this, null, getString(R.string.add_files_to_queue)).show();
        viewModel.downloadPlaylist(dataList, playlistId);
    }

    private void finishAndNotify() {
        // Reached after a failed sort: playlist observers are told to reload, then the screen
        // closes.
        CommonListeners.getInstance().notifyDataRecived(ObjectType.PLAYLIST);
        finish();
    }

    /**
     * A null message means success, so only the progress alert is dismissed.
     */
    private void onDownloadStatus(String errorMessage) {
        if (progressAlert != null) {
            progressAlert.dismiss();
        }
        if (errorMessage != null) {
            UtilityToastAndDialog.showDialogMessage(this, errorMessage);
        }
    }

    public final Boolean isPlaylistRefreshNeeded() {
        // The preference key joins a fixed prefix, the current user id and the playlist id, so
        // each user and playlist pair has its own refresh time.
        final String LAST_REFRESH_TIME_PREF_NAME = "PLAY_LIST_ITEM_EXPIRY_TIME_PREF_NAME" +
                UtilitySharedPreference.getInstance(CloudMobileClientApp.getContext()).getLTDUserId() + playlistId;
        return UtilityPlaylist.playlistNeedsRefresh(this, LAST_REFRESH_TIME_PREF_NAME);
    }

    public final void showItemDeleted(AppCommonData data) {
        Toast.makeText(context, getString(R.string.msg_successfully_deleted), Toast.LENGTH_SHORT).show();
        AnalyticsTracker.getInstance().trackDeletedFromPlaylistEvent(this, data, playlistId);
    }

    /**
     * Sends an "updatelist" message so the reload runs through the handler on the main thread.
     */
    public final void requestListUpdate() {
        Bundle bundle = new Bundle();
        bundle.putString("key", "updatelist");

        Message msg = new Message();
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    public final void refreshPlaylist() {
        // A no-op while any row is downloading, whether it is called from the menu, a swipe or
        // loadPlaylist.
        if (!downloadInProgress) {
            setRefreshState(true);
            UtilityPlaylist.getPlaylistItemsFromServer(this, false, playlistId, null);
        }
    }

    /**
     * Playback is touched only when the server removal succeeded and this playlist is the one
     * currently playing; the audio is matched by its title.
     */
    public final void handleRemovedAudio(Response response, int position) {
        if (response.getStatus() && playlistId.equalsIgnoreCase(OutsideCommunicator.getCurrentPlaylistId())) {
            String audioTitle = dataList.get(position).getTitle();
            if (OutsideCommunicator.hasAudioOfTitle(audioTitle)) {
                OutsideCommunicator.removeAndStopAudio(this, audioTitle);
            }
        }
    }

    /**
     * Runs on the background worker thread; the item's key is sent to the server as its SKU, while
     * deleteItemLocally deletes by getSku.
     */
    public final Object removeItemFromServer(int position) {
        AppCommonData data = dataList.get(position);
        String itemSku = data.getKey();
        Response response = SMNetworkUtility.removeAudioFromPlaylist(this, itemSku, playlistId);
        handleRemovedAudio(response, position);
        return response;
    }

    /**
     * Deletes are honored only in edit mode. The row index is read from "pos" when the task is
     * defined, before the background work starts.
     */
    public final void removeItemInBackground(final Bundle bundle) {
        if (editMode) {
            BGWorkerDefiner taskDefForRemoveitemFromDetailsServer = new BGWorkerDefiner() {
                int position = bundle.getInt("pos");

                @Override
                public void callback(Object result) {
                    // Runs after the background work with the Response that removeItemFromServer
                    // returned.
                    onRemoveResponse((Response) result, position);
                }

                @Override
                public void finalResult() {
                    // Checks whether the server call ended the session and logs the user out if
                    // so.
                    AppUtil.logoutUserIfSessionExpired(context);
                }

                @Override
                public Object performInBackground() {
                    return removeItemFromServer(position);
                }
            };

            BGWorkerExecutor removeBGExecutor = new BGWorkerExecutor(
                    taskDefForRemoveitemFromDetailsServer, context,
                    getResources().getString(R.string.at_msg_deleting_item), true);
            executeTask(removeBGExecutor);
        }
    }

    public final void onRemoveResponse(Response response, int position) {
        // On success the row is deleted locally; on failure a dialog shows the server message with
        // finishAndResetRefresh as its callback.
        if (response.getStatus()) {
            deleteItemLocally(position);
        } else {
            UtilityToastAndDialog.showDialogMessage(context, response.getMessage(), this::finishAndResetRefresh);
        }
    }

    /**
     * The database row is deleted first, and the adapter row is removed only when that succeeds;
     * rows with a null or empty SKU are skipped without any message.
     */
    public final void deleteItemLocally(int position) {
        AppCommonData data = dataList.get(position);
        if (data != null) {
            String sku = data.getSku();
            if (sku != null && sku.length() > 0) {
                if (DBAdapter.getInstance(context).deletePlayListItem(playlistId,
                        sku)) {
                    showItemDeleted(data);
                    // The row is removed from the adapter's own list by index, then dragging is
                    // stopped so the drag view does not point at a removed row.
                    adapter.getmPlaylistItems().remove(position);
                    listView.stopDragging();
                    adapter.notifyDataSetChanged();
                    CommonListeners.getInstance().notifyListDataChanged(ObjectType.PLAYLIST);
                    // The screen closes once nothing is left in dataList.
                    if (dataList == null || dataList.size() == 0) {
                        finishIfEmpty();
                    }
                } else {
                    UtilityToastAndDialog.showDialogMessage(context,
                            getString(R.string.error_msg_failed_to_delete_audio),
                            getString(R.string.dlg_title_error));
                }
            }
        }
    }

    public final void removeAllListeners() {
        CommonListeners.getInstance().removeListeners(this, ObjectType.AUDIO);
        CommonListeners.getInstance().removeListeners(this, ObjectType.PLAYLIST);
        CommonListeners.getInstance().removeListeners(this, ObjectType.GIFT_AUDIO);
        CommonListeners.getInstance().removeListeners(this, ObjectType.CURRENTLY_PLAYING);
    }

    /**
     * For example, with 5 rows of which 5 are saved, Download is hidden; with 0 saved, Delete
     * Downloaded is hidden; with 2 saved, both show. A null or empty list hides both.
     */
    public final void updateMenuVisibility() {
        boolean visible = dataList != null && !dataList.isEmpty();
        if (downloadMenuItem != null && deleteDownloadMenuItem != null) {
            downloadMenuItem.setVisible(visible);
            deleteDownloadMenuItem.setVisible(visible);
            if (visible) {
                int downloadedCount = 0;
                for (AppCommonData data : dataList) {
                    if (data.isSaved()) {
                        downloadedCount++;
                    }
                }
                if (downloadedCount == dataList.size()) {
                    downloadMenuItem.setVisible(false);
                } else if (downloadedCount == 0) {
                    deleteDownloadMenuItem.setVisible(false);
                }
            }
        }
    }

    /**
     * Only the Yes button acts; No and cancelling just close the dialog.
     */
    public final void confirmDeleteDownloadedPlaylist() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setMessage(getString(R.string.msg_confirm_playlist_delete))
                .setCancelable(true)
                .setPositiveButton(getString(R.string.btn_yes), this::deleteDownloadedPlaylist)
                .setNegativeButton(getString(R.string.btn_no), null);

        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    public final void confirmDownloadPlaylist() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setMessage(getString(R.string.msg_confirm_playlist_download))
                .setCancelable(true)
                .setPositiveButton(getString(R.string.btn_yes), this::downloadPlaylistItems)
                .setNegativeButton(getString(R.string.btn_no), null);

        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    /**
     * Writes the order held in dataList to the database after the server has accepted the new
     * order.
     */
    public final void savePlaylistPositions() {
        if (dataList != null && dataList.size() > 0) {
            DBAdapter.getInstance(context).updatePlaylistPositions(dataList, playlistId);
        }
    }

    public final void onSortResponse(Response response) {
        if (response.getStatus()) {
            savePlaylistPositions();
        } else {
            UtilityToastAndDialog.showDialogMessage(context, response.getMessage(), this::finishAndNotify);
        }
    }

    /**
     * Used when downloaded files are deleted: rows are redrawn and the menu is re-evaluated
     * without reloading the data.
     */
    public final void refreshListAndMenu() {
        adapter.notifyDataSetChanged();
        updateMenuVisibility();
    }
    //endregion Private

    private void moveItem(int from, int to) {
        // The item is read from the adapter at "from", removed from dataList by equality, then
        // inserted at "to" in the shortened list; for example, moving from 0 to 2 turns [A,B,C,D]
        // into [B,C,A,D].
        AppCommonData data = adapter.getItem(from);
        dataList.remove(data);
        dataList.add(to, data);
        adapter.notifyDataSetChanged();

        orderChanged = true;
    }

    public final void toggleEditMode() {
        // Swipe refresh is enabled with the old edit flag, so it is off while editing and back on
        // afterwards.
        swipeRefresh.setEnabled(editMode);
        editMode = !editMode;

        editMenuItem.setTitle(editMode ? getString(R.string.btn_done) : getString(R.string.btn_edit));

        // Drops reorder rows only in edit mode; outside it no drop listener is set.
        listView.setDropListener(editMode ? dropListener : null);

        if (adapter != null) {
            adapter.setEditMod(editMode);
            adapter.notifyDataSetChanged();
        }

        // Leaving edit mode always sends the current order to the server, even when orderChanged
        // is false.
        if (!editMode) {
            sortPlaylistItems();
        }
    }

    public final TouchListView.DropListener dropListener = (from, to) -> moveItem(from, to);

    /**
     * Clears the reorder flag and closes the screen.
     */
    public final void finishIfEmpty() {
        if (orderChanged) {
            orderChanged = false;
        }
        finish();
    }

    //region Getters and Setters
    // ------------------------------------

    @Override
    public void setAdapter() {
        // The adapter is created once; later deliveries hand it the new list through
        // setUpdatedData. The empty branch shows the no-items text and does not update the menu.
        if (dataList != null && dataList.size() > 0) {
            updateMenuVisibility();
            noItemView.setVisibility(View.GONE);
            if (adapter == null) {
                adapter = new PlayListDetailAdapter(context, dataList, playlistId, handler);
                listView.setAdapter(adapter);
            } else {
                adapter.setUpdatedData(dataList);
                adapter.notifyDataSetChanged();
            }
        } else {
            noItemView.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.setUpdatedData(dataList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public TextView getmNoItemFound() {
        return noItemView;
    }

    public void setmNoItemFound(TextView mNoItemFound) {
        this.noItemView = mNoItemFound;
    }
    //endregion Getters and Setters

    // region BG Tasks
    // ------------------------------------

    @SuppressLint("NewApi")
    public void sortPlaylistItems() {
        // The background step builds and sends the order, the callback saves or reports the
        // result, and finalResult checks whether the session expired.
        BGWorkerDefiner taskDef = new BGWorkerDefiner() {

            @Override
            public void callback(Object result) {
                onSortResponse((Response) result);
            }

            @Override
            public void finalResult() {
                AppUtil.logoutUserIfSessionExpired(context);
            }

            @Override
            public Object performInBackground() {
                return sendSortRequest();
            }
        };

        BGWorkerExecutor BGExecutor = new BGWorkerExecutor(
                taskDef, context,
                getResources().getString(R.string.at_msg_update_playlist_items_position), true);
        executeTask(BGExecutor);
    }

    public final void executeTask(BGWorkerExecutor removeBGExecutor) {
        removeBGExecutor.executeOnExecutor(new BGWorkerDefiner[0]);
    }

    public final Object sendSortRequest() {
        // SKUs are joined with commas in adapter order, with no trailing comma; for example, rows
        // with SKUs A1, B2 and C3 give "A1,B2,C3".
        String sortedSkusList = "";
        if (adapter != null && adapter.getmPlaylistItems() != null && adapter.getmPlaylistItems().size() > 0) {

            for (int i = 0; i < adapter.getmPlaylistItems().size(); i++) {
                AppCommonData data = adapter.getmPlaylistItems().get(i);
                sortedSkusList += data.getSku();
                if (i != adapter.getmPlaylistItems().size() - 1)
                    sortedSkusList += ",";

            }
        }
        // With no rows, a failed Response is built locally without a network call, so
        // onSortResponse shows the message and closes the screen.
        return !"".equals(sortedSkusList) ? SMNetworkUtility.sortPlaylistItems(this, playlistId, sortedSkusList)
                : new Response(false, getResources().getString(R.string.error_msg_no_playlist_items_found), null);
    }
    //endregion BG Tasks

    public final void loadPlaylist() {
        // The database load is asynchronous: rows arrive later in onPlaylistReceived, while the
        // refresh-time check decides straight away whether to also ask the server.
        viewModel.getPlaylistFromDB(playlistId);
        if (isPlaylistRefreshNeeded()) {
            refreshPlaylist();
        }
    }

    public final void setupOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The config flag picks between the download/delete menu and the plain menu.
        if (AppConfig.PLAYLIST_DOWNLOAD_DELETE_ENABLED) {
            inflateDownloadMenu(menu, menuInflater);
        } else {
            menuInflater.inflate(R.menu.gift_multiple, menu);
        }
    }

    public final void inflateDownloadMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.playlist_download_delete_menu, menu);
        downloadMenuItem = menu.findItem(R.id.download_all_playlist);
        deleteDownloadMenuItem = menu.findItem(R.id.delete_downloaded_playlist);
        // Runs right after inflation; if no playlist has been delivered yet, dataList is null and
        // both items start hidden until setAdapter runs again.
        updateMenuVisibility();
    }
}

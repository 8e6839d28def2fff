/*
 * Shows the user's playlists and lets them play, open, create, rename, delete and reorder them.
 * Lists reach the screen through LiveData observers on PlaylistListingViewModel, which
 * setupViewModel must attach before refreshPlaylists or any play message uses the model. User
 * actions come from the options menu, list clicks, swipe refresh and messages that the adapter
 * receives through messageHandler. Create, rename and delete run through BGWorkerExecutor, whose
 * callback passes each outcome to a matching handle*Result method. Fields such as isEditMode,
 * orderChanged, refreshPending, renamePlaylistId and the two dialog flags carry state between
 * these steps.
 */
package com.ixrino.basemediaapp.fragments.playlist;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.playlist.PlayListDetailActivity;
import com.ixrino.basemediaapp.adapters.playlist.PlayListAdapter;
import com.ixrino.basemediaapp.analytics.AnalyticsTracker;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerDefiner;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerExecutor;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.data.Response;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.common.enums.Errors;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.parser.Parser;
import com.ixrino.basemediaapp.common.utility.utilities.ProgressAlert;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityPlaylist;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.fragments.base.AppFragment;
import com.ixrino.basemediaapp.interfaces.ChangeObserver;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.playlist.AppPlayList;
import com.ixrino.basemediaapp.model.response.CompleteResponse;
import com.ixrino.basemediaapp.player.AppPlayerFactory;
import com.ixrino.basemediaapp.player.OutsideCommunicator;
import com.ixrino.basemediaapp.viewmodels.PlaylistListingViewModel;
import com.ixrino.basemediaapp.views.TouchListView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * User playlists listing screen
 */
public class PlayListFragment extends AppFragment implements ChangeObserver, DialogInterface.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "PlayListActivity";

    /**
     * Set from getActivity() in onCreateView and used by the dialogs, network calls and keyboard
     * code, so it is null until the view has been created.
     */
    public Context context;
    /**
     * Ui Views
     */
    public TouchListView listView = null;
    /**
     * Created on the first playlist load in updateAdapter, so it is null before then; most methods
     * that touch it check for null first.
     */
    public PlayListAdapter adapter;

    public SwipeRefreshLayout swipeRefreshLayout;

    public MenuItem editMenuItem;
    public TextView noMoreText;

    //ViewModel for PlaylistListing
    public PlaylistListingViewModel viewModel;

    /**
     * Only the most recent progress dialog is kept here (first load, empty-playlist server fetch
     * or order update), and showing a new one replaces the reference.
     */
    public ProgressAlert progressAlert;

    /**
     * Set by onPlaylistCreated and read only for the analytics event in
     * showPlaylistCreatedMessage, which sends an empty string while it is null.
     */
    public Integer createdPlaylistId;

    /**
     * Passed to the adapter in updateAdapter; each message's data bundle carries "key" to choose
     * delete, play or edit, and "pid" for the list position or id that the handler forwards.
     */
    public final Handler messageHandler = new Handler() {

        @Override
        @SuppressLint("NewApi")
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            String key = bundle.getString("key");
            if (key.equalsIgnoreCase("del")) {
                handleDeleteMessage(bundle);

            } else if ("play".equalsIgnoreCase(key)) {
                handlePlayMessage(bundle);
            } else if ("edit".equalsIgnoreCase(key)) {
                handleEditMessage(bundle);

            }
        }
    };

    /**
     * Delete requests are ignored outside edit mode; "pid" is treated as a list position, which
     * deletePlaylistRequest later maps to a playlist id.
     */
    public final void handleDeleteMessage(Bundle bundle) {
        if (isEditMode) {
            confirmDeletePlaylist(bundle.getInt("pid"));
        }
    }

    /**
     * Asks the user to confirm deleting the playlist at the given position
     *
     * @param position of the playlist to delete
     */
    public final void confirmDeletePlaylist(int position) {
        // The positive button passes the same position to deletePlaylist; the negative button only
        // cancels the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(getString(R.string.msg_playlist_delete_warning)).setCancelable(true)
                .setIcon(R.drawable.more_playlist).setTitle(getString(R.string.dlg_title_are_you_sure_to_delete))
                .setPositiveButton(getString(R.string.btn_delete), (dialog, which) -> onDeleteConfirmed(position, dialog, which))
                .setNegativeButton(context.getString(R.string.btn_cancel), (dialog, which) -> cancelDialog(dialog, which));
        builder.create().show();
    }

    /**
     * Used as the OK callback when creation fails with code -4, so the list is reloaded from the
     * server.
     */
    private void retryRefresh() {
        refreshPlaylists();
    }

    private void onDeleteConfirmed(int position, DialogInterface dialog, int which) {
        deletePlaylist(position);
    }

    /**
     * Static because it uses only the dialog passed in, so it can be given as a lambda target
     * directly.
     */
    public static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Observer for viewModel.getPlaylists(). Edit mode is dropped first when a server refresh is
     * pending, so the adapter's edit flag matches before the new data is drawn; then the refresh
     * indicator stops, the rows and empty text update, and any progress dialog closes.
     */
    private void onPlaylistsLoaded(List<AppPlayList> list) {
        exitEditModeIfNeeded();
        setRefreshActionButtonState(false);
        updateAdapter(list);
        updateNoMoreVisibility(list);
        if (progressAlert != null) {
            progressAlert.dismiss();
        }
    }

    /**
     * Reads the field into a local once, so the null check and the dismiss act on the same alert.
     */
    public final void dismissProgress() {
        ProgressAlert alert = progressAlert;
        if (alert != null) {
            alert.dismiss();
        }
    }

    /**
     * Result of checkPlaylistItemsLocally. A cached count of 0 shows progress and asks the server,
     * whose answer arrives in onItemCountFromApi; a count of 3, for example, plays the playlist at
     * once.
     */
    private void onItemCountFromDb(Integer itemsCount) {
        if (itemsCount == 0) {
            progressAlert = new ProgressAlert(requireActivity(), null, getString(R.string.at_msg_update_playlist)).show();
            viewModel.getPlaylistItemsFromServer();
        } else {
            playPlaylist(viewModel.getPlaylistIdToPlay());
        }
    }

    /**
     * Closes the progress dialog opened in onItemCountFromDb; if the server also reports 0 items,
     * a message is shown instead of starting playback.
     */
    private void onItemCountFromApi(Integer count) {
        dismissProgress();
        if (count == 0) {
            showDialogMessage(context, getString(R.string.msg_playlist_is_empty));
        } else {
            playPlaylist(viewModel.getPlaylistIdToPlay());
        }
    }

    /**
     * Result of viewModel.updateOrder. On failure the list is reloaded from the database so the
     * rows drop the unsaved order; on success it is refreshed from the server. The message stays
     * null only on success, which selects the success toast.
     */
    private void onUpdateTracked(CompleteResponse response) {
        dismissProgress();
        String message = null;
        if (response == null || !response.getStatus()) {
            // A null response gives the generic text; otherwise the server message is used, which
            // may itself be null, so the next check falls back again.
            message = response == null ? getString(R.string.something_went_wrong) : response.getResponse().getMessage();
            if (message == null) {
                message = getString(R.string.something_went_wrong);
            }
            viewModel.updateFromDB();
        } else {
            refreshPlaylists();
        }
        if (message != null) {
            UtilityToastAndDialog.showShortToast(requireActivity(), message);
        } else {
            UtilityToastAndDialog.showShortToast(requireActivity(), getString(R.string.dlg_msg_successfully_updated));
        }
    }

    /**
     * Set when entered input is rejected; onClick consumes them when OK is pressed on a dialog
     * from this class's showDialogMessage, and reopens the matching input dialog.
     */
    public boolean showNameDialog;
    public boolean showRenameDialog;


    /**
     * verifyEditTextData returns null for rejected input, and names longer than 45 characters are
     * refused; for example a 46-character name shows the limit dialog and sets showNameDialog
     * instead of creating anything.
     */
    private void onCreateNameConfirmed(EditText editText, DialogInterface dialog, int which) {
        String playlistName = SMUtility.verifyEditTextData(context, editText, true, true);
        if (playlistName == null) {
            showNameDialog = true;
        } else if (playlistName.length() > 45) {
            UtilityToastAndDialog.showDialogMessage(context, context.getString(R.string.dlg_msg_playlist_title_length_limit));
            showNameDialog = true;
        } else {
            createPlaylistInBackground(playlistName);
        }
    }

    /**
     * Hides the keyboard raised by showSoftKeyboardDelayed when the create dialog is cancelled.
     */
    private void onCancelDialogClick(DialogInterface dialog, int which) {
        hideKeyboard();
    }

    private void onRenameConfirmed(EditText editText, DialogInterface dialog, int which) {
        validateRename(editText);
    }

    private void onRenameCancelled(DialogInterface dialog, int which) {
        hideKeyboard();
    }

    /**
     * Drop target for TouchListView while in edit mode: the item at old_index is removed and
     * re-added at new_index, and orderChanged records that the new order must be sent when edit
     * mode ends.
     */
    private void moveItem(int old_index, int new_index) {
        AppPlayList app = adapter.getItem(old_index);
        adapter.remove(app);
        adapter.add(new_index, app);
        adapter.notifyDataSetChanged();
        orderChanged = true;
    }


    /**
     * Passed as a method reference so onDataSetChanged can run it on the UI thread.
     */
    private void resetRefreshButton() {
        setRefreshActionButtonState(false);
    }

    /**
     * When true, delete and edit messages act, drag reordering is on, and play messages and item
     * clicks are ignored.
     */
    public boolean isEditMode;
    /**
     * Bound to moveItem and attached to the list only while edit mode is on.
     */
    public final TouchListView.DropListener dropListener = PlayListFragment.this::moveItem;

    /**
     * Swipe refresh is set from the old mode before the flip, so it is off while editing and on
     * again afterwards; for example, going from false sets enabled false, then isEditMode true.
     * Leaving edit mode with orderChanged set sends the adapter's order to the view model, and the
     * result arrives in onUpdateTracked. editMenuItem comes from onCreateOptionsMenu.
     */
    public final void toggleEditMode() {
        swipeRefreshLayout.setEnabled(isEditMode);
        isEditMode = !isEditMode;
        editMenuItem.setTitle(isEditMode ? getString(R.string.btn_done) : getString(R.string.btn_edit));
        listView.setDropListener(isEditMode ? dropListener : null);
        if (adapter != null) {
            adapter.setEditMod(isEditMode);
            adapter.notifyDataSetChanged();
        }
        if (!isEditMode && orderChanged && adapter != null) {
            progressAlert = new ProgressAlert(requireActivity(), null, getString(R.string.at_msg_update_playlist_position)).show();
            viewModel.updateOrder(adapter.getmPlayListData());
            orderChanged = false;
        }
    }
    /**
     * Set by refreshPlaylists and cleared by the next onPlaylistsLoaded, so a server refresh that
     * finishes while editing ends edit mode.
     */
    public boolean refreshPending = false;
    /**
     * invalidateOptionsMenu rebuilds the menu through onCreateOptionsMenu, which restores the edit
     * item's title from the menu resource. refreshPending is cleared whether or not edit mode was
     * on.
     */
    public final void exitEditModeIfNeeded() {
        if (refreshPending && isEditMode) {
            isEditMode = false;
            requireActivity().invalidateOptionsMenu();
            if (adapter != null) {
                adapter.setEditMod(isEditMode);
                adapter.notifyDataSetChanged();
            }
        }
        refreshPending = false;
    }

    /**
     * Sets up the view model and its observers.
     */

    public final void setupViewModel() {
        // NewInstanceFactory builds a new model on each call, so every onCreateView gets a fresh
        // model; observers use the view lifecycle, so they stop at onDestroyView.
        viewModel = new ViewModelProvider.NewInstanceFactory().create(PlaylistListingViewModel.class);
        viewModel.getPlaylists().observe(getViewLifecycleOwner(), this::onPlaylistsLoaded);
        viewModel.getItemCountFromDB().observe(getViewLifecycleOwner(), this::onItemCountFromDb);
        viewModel.getItemCountFromAPI().observe(getViewLifecycleOwner(), this::onItemCountFromApi);
        viewModel.getUpdateTracker().observe(getViewLifecycleOwner(), this::onUpdateTracked);
    }

    /**
     * The first load creates the adapter with messageHandler; later loads swap in the new list.
     * The adapter is attached only when the list view has none, so it is set once per view.
     */
    public final void updateAdapter(List<AppPlayList> playlists) {
        if (adapter == null) {
            adapter = new PlayListAdapter(playlists, messageHandler);
        } else {
            adapter.setUpdatedData(playlists);
            adapter.notifyDataSetChanged();
        }
        if (listView.getAdapter() == null) {
            listView.setAdapter(adapter);
        }
    }


    /**
     * An empty list shows the "no more" text; any entries hide it.
     */
    public final void updateNoMoreVisibility(List<AppPlayList> playlists) {
        noMoreText.setVisibility(playlists.isEmpty() ? View.VISIBLE : View.GONE);
    }


    /**
     * The EditText is built in code and handed to the positive button, which validates it in
     * onCreateNameConfirmed; the keyboard is requested after the dialog is shown.
     */
    public final void showCreatePlaylistDailog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(getString(R.string.msg_please_enter_playlist_name));
        final EditText editText = new EditText(context);
        editText.setTag("playlist name");
        editText.setSingleLine(true);
        builder.setView(editText);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.btn_create), (dialog, which) -> onCreateNameConfirmed(editText, dialog, which));
        builder.setNegativeButton(getString(R.string.btn_cancel), (dialog, which) -> onCancelDialogClick(dialog, which));
        builder.show();

        showSoftKeyboardDelayed(editText);
    }

    /**
     * Prefilled with the current title; onClick reopens it with an empty string after a rejected
     * rename.
     */
    public final void showRenamePlaylistDialog(String playlistName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(getString(R.string.msg_please_enter_playlist_name));
        final EditText editText = new EditText(context);
        editText.setTag("rename playlist");
        editText.setText(playlistName);
        editText.setSingleLine(true);
        builder.setView(editText);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.btn_rename), (dialog, which) -> onRenameConfirmed(editText, dialog, which));
        builder.setNegativeButton(getString(R.string.btn_cancel), (dialog, which) -> onRenameCancelled(dialog, which));
        builder.show();

        showSoftKeyboardDelayed(editText);
    }

    /**
     * A new Timer is made per call and cancelled once it has run. The 100 ms delay lets the dialog
     * show its EditText before the keyboard is requested.
     */
    public final void showSoftKeyboardDelayed(final EditText editText) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                // The TimerTask runs on the Timer's own thread, so context is read and the input
                // method is asked from that thread.
                InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (mgr != null) {
                    mgr.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 100);
    }


    /**
     * Playlist id chosen for renaming, or -1 for none; set in handleEditMessage, read by
     * renamePlaylistRequest and handleRenameResult, and reset after each rename result.
     */
    public int renamePlaylistId = -1;
    /**
     * Set by moveItem; cleared only when toggleEditMode sends the order. onPause leaves it set, so
     * a later exit from edit mode still sends the moved order.
     */
    public boolean orderChanged = false;

    /**
     * Handling Edit Message
     *
     * @param bundle bundle of data
     */
    public final void handleEditMessage(Bundle bundle) {
        // The id is reset first, so a position outside the adapter's list leaves it at -1 and
        // shows no dialog.
        if (isEditMode) {
            renamePlaylistId = -1;
            int position = bundle.getInt("pid");
            if (adapter != null && adapter.getmPlayListData() != null && adapter.getmPlayListData()
                    .size() > 0 && position < adapter.getmPlayListData().size()) {
                renamePlaylistId = adapter.getmPlayListData().get(position)
                        .getId();
                showRenamePlaylistDialog(adapter.getmPlayListData().get(position)
                        .getTitle());

            }
        }
    }

    /**
     * Play requests count only outside edit mode; the "pid" value goes to the view model, and its
     * answer comes back through onItemCountFromDb.
     */
    public final void handlePlayMessage(Bundle bundle) {
        if (!isEditMode) {
            viewModel.checkPlaylistItemsLocally(bundle.getInt("pid"));
        }
    }

    /**
     * Uses the window token of the activity's decor view, so it closes the keyboard whichever
     * field opened it.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }


    /**
     * Records the play event, starts the player with the id as a string, then stores that id and
     * redraws the rows.
     */
    public final void playPlaylist(int playlistId) {
        AnalyticsTracker.getInstance().trackPlaylistPlayedEvent(getContext(), String.valueOf(playlistId));
        String id = String.valueOf(playlistId);

        AppPlayerFactory.startLTDAudioPlayer(id, context);
        savePlayingPlaylist(id);
    }

    /**
     * Asynchronously creates new Playlist
     *
     * @param playlistName name of the new playlist
     */
    @SuppressLint("NewApi")
    public final void createPlaylistInBackground(final String playlistName) {
        // performInBackground builds the request through createPlaylistRequest, callback passes
        // the integer code to handleCreateResult, and finalResult hides the keyboard and checks
        // the session; the executor shows the "creating" progress message.
        BGWorkerDefiner backgroundWorker = new BGWorkerDefiner() {

            @Override
            public void callback(Object object) {
                handleCreateResult((Integer) object);
            }

            @Override
            public void finalResult() {
                hideKeyboard();
                AppUtil.logoutUserIfSessionExpired(context);
            }

            @NonNull
            @Override
            public Object performInBackground() {
                return createPlaylistRequest(playlistName);
            }
        };
        // execute task in background
        new BGWorkerExecutor(backgroundWorker, context, context.getString(R.string.dlg_msg_creating_playlist), true).executeOnExecutor();
    }

    /**
     * Maps the worker's code to feedback: -2 invalid data, -4 failure with a refresh offered on
     * OK, 2 no network, 3 duplicate name that also sets showNameDialog so OK reopens the name
     * dialog, 5 success and -5 insert failure.
     */
    public final void handleCreateResult(Integer result) {
        if (result == -2) {
            UtilityToastAndDialog.showDialogMessage(context, getResources().getString(Errors.INVALID_DATA.value()));
        } else if (result == -4) {
            DebugHelper.printData("PlayListActivity -> inputNewDailogPlaylistName", "Invalid Playlist Id");
            UtilityToastAndDialog.showDialogMessage(context, getString(R.string.error_msg_playlist_exists), PlayListFragment.this::retryRefresh);
        } else if (result == 2) {
            UtilityToastAndDialog.showDialogMessage(context, getResources().getString(Errors.NETWORK_NO_AVILABLE.value()));
        } else if (result == 3) {
            showDialogMessage(context, getResources().getString(R.string.dlg_title_duplicate_playlist_name), getResources().getString(R.string.dlg_title_duplicate_playlist_name));
            showNameDialog = true;
        } else if (result == 5) {
            showPlaylistCreatedMessage();
        } else if (result == -5) { // UnSuccessfull
            showDialogMessage(context, getResources().getString(R.string.error_msg_failed_to_insert_playlist) + ". " + getResources().getString(R.string.msg_please_try_again_later));
        }
    }

    @NonNull
    @SuppressLint("NewApi")
    public final Object createPlaylistRequest(String playlistName) {
        // Starts at 2, the no-network code, which is returned when no network is available.
        int result;
        result = 2;
        if (SMNetworkUtility.isNetworkAvailable(context)) {
            JSONObject jsonResponse = SMNetworkUtility.createAudioPlaylist(context, playlistName);
            // An id above 0 is success and -2 is invalid data; any other value, such as 0 or -1,
            // becomes -4.
            int playlistId = Parser.parseCreatePlaylistAudioResponse(jsonResponse);
            // verify whether the playlist  has been created successfully or not.
            if (playlistId > 0) {
                result = onPlaylistCreated(playlistId, playlistName);
            } else if (playlistId == -2) {
                result = -2;
            } else {
                result = -4;
            }
            return result;
        }
        return result;
    }

    /**
     * Adds the new playlist to the view model, keeps its id for the analytics event, and returns
     * 5, which handleCreateResult treats as success.
     */
    public final int onPlaylistCreated(int id, String playlistName) {
        int result;
        viewModel.createNew(id, playlistName);
        createdPlaylistId = id;
        result = 5;
        return result;
    }

    public final void showPlaylistCreatedMessage() {
        AnalyticsTracker.getInstance().trackPlaylistAddedEvent(getContext(), createdPlaylistId != null ? createdPlaylistId.toString() : "");
        UtilityToastAndDialog.showDialogMessage(context, getResources().getString(R.string.msg_playlist_created_successfully));
    }


    /**
     * Reads the playlist from the view model and sends its title as "pname" and its id as a string
     * under "pid"; a null result opens nothing.
     */
    public final void openPlaylistDetail(int position) {
        Intent refreshOptionsIntent = new Intent(context, PlayListDetailActivity.class);
        AppPlayList playList = viewModel.getPlaylistAt(position);
        if (playList != null) {
            refreshOptionsIntent.putExtra("pname", playList.getTitle());
            refreshOptionsIntent.putExtra("pid", playList.getId() + "");
            startActivity(refreshOptionsIntent);
            AnalyticsTracker.getInstance().trackPlaylistOpenedEvent(getContext(), String.valueOf(playList.getId()));
        }
    }

    /**
     * Asynchronously Delete the Playlist
     *
     * @param position of the playlist to delete
     */
    @SuppressLint("NewApi")
    public final void deletePlaylist(int position) {
        // performInBackground calls deletePlaylistRequest with the captured position, callback
        // passes the Response and the same position to handleDeleteResult, and finalResult checks
        // the session.
        BGWorkerDefiner backgroundWorker = new BGWorkerDefiner() {

            @Override
            public void callback(Object object) {
                handleDeleteResult((Response) object, position);
            }

            @NonNull
            @Override
            public Object performInBackground() {
                return deletePlaylistRequest(position);
            }

            @Override
            public void finalResult() {
                AppUtil.logoutUserIfSessionExpired(context);
            }
        };
        // execute task in background
        new BGWorkerExecutor(backgroundWorker, context, getResources().getString(R.string.at_msg_processing), true).executeOnExecutor();
    }

    @NonNull
    @SuppressLint("NewApi")
    public final Object deletePlaylistRequest(int position) {
        // The id is read from the adapter's data at that position, so the position must still be
        // valid in the adapter's list.
        String playlistId = String.valueOf(adapter.getmPlayListData()
                .get(position).getId());
        AnalyticsTracker.getInstance().trackAudioPlaylistDeletedEvent(getContext(), playlistId);
        com.ixrino.basemediaapp.common.data.Response deleteResponse = SMNetworkUtility.deleteAudioPlaylist(context, playlistId);
        // After a successful delete, the player is closed if its current playlist id matches,
        // compared case-insensitively as strings.
        if (deleteResponse.getStatus() && playlistId.equalsIgnoreCase(OutsideCommunicator.getCurrentPlaylistId())) {
            OutsideCommunicator.exitPlayer(context);
        }
        return deleteResponse;
    }

    /**
     * Success shows a toast and removes the row from the view model by position; failure shows the
     * message, and its OK reloads from the server.
     */
    public final void handleDeleteResult(Response response, int position) {
        if (response.getStatus()) {
            UtilityToastAndDialog.showShortToast(requireActivity(), getString(R.string.msg_playlist_deleted_successfully));
            viewModel.deletePlaylist(position);
        } else {
            UtilityToastAndDialog.showDialogMessage(context, response.getMessage(), PlayListFragment.this::refreshPlaylists);
        }
    }

    public final void savePlayingPlaylist(String playlistId) {
        /**
         * Save the CurrentlyPlayling playlistId in SharedPreference
         */
        UtilitySharedPreference.getInstance(context)
                .saveEncryptedPreference("PREFERENCE_CURRENTLY_PLAYING_PLAYLIST", playlistId);
        // Redraws the rows after the stored playing id changes; this requires the adapter to
        // exist.
        adapter.notifyDataSetChanged();
    }

    /**
     * Refreshes list from server
     */
    public final void refreshPlaylists() {
        // Turns on the refresh indicator and marks a refresh pending before asking the server; the
        // new list arrives through onPlaylistsLoaded.
        setRefreshActionButtonState(true);
        refreshPending = true;
        viewModel.getPlaylistsFromServer();
    }

    /**
     * Handling Rename against an renamePlaylistId
     *
     * @param editText field holding the new title of the Playlist
     */
    public final void validateRename(EditText editText) {
        // Same checks as onCreateNameConfirmed: a null or over-45-character name sets
        // showRenameDialog and sends no request, so renamePlaylistId keeps its target.
        String playlistName = SMUtility.verifyEditTextData(context, editText, true, true);
        if (playlistName == null) {
            showRenameDialog = true;
        } else if (playlistName.length() > 45) {
            UtilityToastAndDialog.showDialogMessage(context, context.getString(R.string.dlg_msg_playlist_title_length_limit));
            showRenameDialog = true;
        } else {
            renamePlaylistInBackground(playlistName);
        }

    }

    /**
     * The empty text starts hidden until the first load decides it.
     */
    public final void initViews(View view) {
        // Ui Controls mapping
        noMoreText = view.findViewById(R.id.ui_no_more_text);
        noMoreText.setVisibility(View.GONE);
        listView = view.findViewById(R.id.ui_playlist_item_list_view);
        swipeRefreshLayout = view.findViewById(R.id.pullToRefresh);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.actionbar_color));
    }


    @SuppressLint("NewApi")
    public final void renamePlaylistInBackground(final String newPlaylistName) {
        // performInBackground sends the rename through renamePlaylistRequest, and callback hands
        // the response and new name to handleRenameResult; finalResult hides the keyboard.
        BGWorkerDefiner backgroundWorker = new BGWorkerDefiner() {

            @Override
            public void callback(Object object) {
                handleRenameResult(object, newPlaylistName);
            }

            @Override
            public Object performInBackground() {
                return renamePlaylistRequest(newPlaylistName);
            }

            @Override
            public void finalResult() {
                hideKeyboard();
            }

        };

        // execute task in background
        new BGWorkerExecutor(backgroundWorker, context, getResources().getString(R.string.at_msg_processing), true)
                .executeOnExecutor();
    }

    /**
     * On success the view model is also updated; on failure the server message is replaced with a
     * fixed text, which handleRenameResult then shows.
     */
    public final Response renamePlaylistRequest(String newPlaylistName) {
        Response response = SMNetworkUtility.updateAudioPlaylist(context, Integer.toString(renamePlaylistId),
                newPlaylistName);
        if (response.getStatus()) {
            viewModel.renamePlaylist(newPlaylistName, renamePlaylistId);
        }
        if (!response.getStatus()) {
            response.setMessage(context.getString(R.string.dlg_msg_colud_not_update_playlist));
        }
        return response;
    }

    /**
     * Up navigation is shown only when AppConfig.MAIN_PLAYLIST_TAB_ON is false.
     */
    public final void setupActionBar() {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle(getString(R.string.header_more_audio_playlist));
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
        if (!AppConfig.MAIN_PLAYLIST_TAB_ON) {
            actionBar.setHomeButtonEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * On success the title is changed in place on the first adapter entry with the matching id,
     * and edit mode stays on in the adapter because renaming happens only while editing. On
     * failure the dialog's OK reloads from the server. The id is cleared in both cases.
     */
    public final void handleRenameResult(Object object, String newPlaylistName) {
        Response response = (Response) object;
        if (response.getStatus()) {
            if (adapter != null && adapter.getmPlayListData() != null && adapter.getmPlayListData().size() > 0) {
                for (AppPlayList aData : adapter.getmPlayListData()) {
                    if (aData.getId() == renamePlaylistId) {
                        aData.setTitle(newPlaylistName);
                        break;
                    }
                }
                adapter.setEditMod(true);
                adapter.notifyDataSetChanged();
            }
        } else {
            UtilityToastAndDialog.showDialogMessage(context, response.getMessage(), PlayListFragment.this::refreshPlaylists);
        }
        renamePlaylistId = -1;
    }

    /**
     * Listener for OK on the dialogs from showDialogMessage; it reopens at most one input dialog
     * and checks the create flag before the rename flag.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (showNameDialog) {
            showNameDialog = false;
            showCreatePlaylistDailog();
        } else if (showRenameDialog) {
            showRenameDialog = false;
            showRenamePlaylistDialog("");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared first so items from earlier inflations are not duplicated;
        // editMenuItem is captured for toggleEditMode and onPause.
        menu.clear();
        inflater.inflate(R.menu.playlist_options, menu);
        editMenuItem = menu.findItem(R.id.option_menu_edit);
        inflater.inflate(R.menu.synchronize_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ui_playlist_view, container, false);
        // context must be set and the view model set up before the refresh below, which uses both;
        // initViews must run before setListeners, which attaches to those views.
        context = getActivity();
        setRefreshActionButtonState(true);
        setupViewModel();
        if (UtilityPlaylist.playlistNeedsRefresh(getActivity(), "PLAY_LIST_EXPIRY_TIME_PREF_NAME")) {
            refreshPlaylists();
        }
        // Registers for playlist change events, which arrive through onDataReceived and
        // onDataSetChanged; onDestroyView removes them.
        CommonListeners.getInstance().addListeners(this, ObjectType.PLAYLIST);
        setupActionBar();
        initViews(view);

        setListeners();
        if (UtilityPlaylist.isFirstTime(context)) {
            // First-time loading shows progress, which onPlaylistsLoaded dismisses.
            progressAlert = new ProgressAlert(context, null, getString(R.string.at_msg_loading_playlist)).show();
        }
        return view;
    }

    @Override
    public void onDataReceived() {
        // Reloads the list from the local database through the view model.
        viewModel.updateFromDB();
    }

    @Override
    public void onDataSetChanged() {
        // The refresh-button reset is posted to the UI thread whichever thread calls this; the
        // database reload goes to the view model directly.
        getActivity().runOnUiThread(PlayListFragment.this::resetRefreshButton);
        viewModel.updateFromDB();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the change listeners, resets edit mode in the fragment and adapter, and
        // rebuilds the menu so the edit item shows its default title.
        CommonListeners.getInstance().removeAllListeners(ObjectType.PLAYLIST);
        isEditMode = false;
        if (adapter != null) {
            adapter.setEditMod(false);
        }
        requireActivity().invalidateOptionsMenu();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opening a playlist's detail screen is blocked while editing so taps do not interfere
        // with reordering.
        if (!isEditMode) {
            openPlaylistDetail(position);
        }
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Each menu id is checked separately, and the superclass handler still runs for every
        // item.
        if (item.getItemId() == R.id.refresh) {
            refreshPlaylists();
        }
        if (item.getItemId() == R.id.option_menu_new) {
            showCreatePlaylistDailog();
        }
        if (item.getItemId() == R.id.option_menu_edit) {
            toggleEditMode();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onBackButtonPressed() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Edit mode is left here; no order update is sent.
        if (isEditMode) {
            // Restores the non-edit state that toggleEditMode would set: swipe refresh on,
            // dragging off and the "Edit" title.
            swipeRefreshLayout.setEnabled(true);
            listView.setDropListener(null);
            if (editMenuItem != null) {
                editMenuItem.setTitle(getString(R.string.btn_edit));
            }
            if (adapter != null) {
                adapter.setEditMod(false);
                adapter.notifyDataSetChanged();
            }
        }
        isEditMode = false;
    }

    @Override
    public void onRefresh() {
        // The swipe spinner stops at once; progress is then shown by the refresh action button
        // that refreshPlaylists turns on.
        swipeRefreshLayout.setRefreshing(false);
        refreshPlaylists();
    }

    @Override
    public void broadCastEvent(ObjectType type, ChangeEvents event, String streamURL) {

    }

    /**
     * The fragment itself handles list item clicks and pull-to-refresh.
     */
    public final void setListeners() {
        listView.setOnItemClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Shows an alert dialog with the given message.
     *
     * @param context context to show the dialog in
     * @param message message to show
     */
    public void showDialogMessage(Context context, String message) {
        // Nothing is shown when context is null; OK goes to onClick, which may reopen a rejected
        // input dialog.
        if (context != null) {
            new AlertDialog.Builder(context).setMessage(message).setIcon(R.drawable.more_playlist)
                    .setPositiveButton(getString(R.string.btn_ok), this).create().show();
        }
    }

    /**
     * Shows an alert dialog with the given message and title.
     *
     * @param context context to show the dialog in
     * @param message message to show
     * @param title   title of the dialog
     */
    public void showDialogMessage(Context context, String message, String title) {
        // Same as the one-argument form, with a title; OK also goes to onClick.
        if (context != null) {
            new AlertDialog.Builder(context).setTitle(title).setIcon(R.drawable.more_playlist).setMessage(message)
                    .setPositiveButton(getString(R.string.btn_ok), this).create().show();
        }
    }

    /**
     * @return the calling fragment name; not implemented, always null
     */
    @Override
    public String getCallingFragmentName() {
        return null;
    }
}

/*
 * Shows the download queue in two parts: hand-built rows for active requests (downloading,
 * requested or paused) in a scroll container, and draggable TouchListViews that list the remaining
 * idle requests through a DownloadingQueueAdapter. Data comes from DownloadingQueueManager through
 * loadQueueItems into queuedItems, and splitItems divides it into activeItems and idleItems.
 * reloadHandler runs the RELOAD, REFRESH and FULL_REFRESH rebuilds. Download callbacks reach each
 * row through a per-key Handler kept in rowHandlers. Button presses go through actionHandler to
 * stop a download, confirm a cancel or restart a download. Edit mode enables drag reordering and
 * deletion, and a changed order is saved when edit mode ends or the screen closes.
 */
package com.ixrino.basemediaapp.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.base.AppCommonActivity;
import com.ixrino.basemediaapp.analytics.AnalyticsTracker;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.download.DQActions;
import com.ixrino.basemediaapp.common.download.DownloadRequest;
import com.ixrino.basemediaapp.common.download.DownloadingQueueAdapter;
import com.ixrino.basemediaapp.common.download.DownloadingQueueManager;
import com.ixrino.basemediaapp.common.download.DownloadingStatus;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.common.enums.Errors;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.controllers.TabController;
import com.ixrino.basemediaapp.interfaces.ChangeObserver;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.views.TouchListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with CommonListeners under ObjectType.DOWNLOAD_QUEUE as a ChangeObserver, so queue
 * changes arrive through onDataSetChanged; it also handles clicks on the edit/done button.
 */
public class DownloadingQueueActivity extends AppCommonActivity implements
        View.OnClickListener, ChangeObserver {

    /**
     * Requests whose status is DOWNLOADING, DOWNLOAD_REQUEST, PAUSED or PAUSED_REQUEST, filled by
     * splitItems and drawn as separate rows inside inProgressContainer.
     */
    public List<DownloadRequest> activeItems;
    /**
     * Full list last read from the manager by loadQueueItems; splitItems and refreshIdleList both
     * derive the other two lists from it. initViews does not create it, so it stays null until
     * loadQueueItems first runs.
     */
    public List<DownloadRequest> queuedItems;
    /**
     * Requests in every other status, in the order the lists show them; passed to the adapter, and
     * its size alone decides hasQueuedItems.
     */
    public List<DownloadRequest> idleItems;

    public Context context;

    public DownloadingQueueAdapter queueAdapter;

    public LayoutInflater inflater;

    public LinearLayout inProgressContainer;

    /**
     * Row view per request key, so onComplete can take one finished row out of inProgressContainer
     * without rebuilding the others.
     */
    public Map<String, LinearLayout> inProgressRowViews;
    /**
     * Handler per request key, created in addInProgressRow; progress, estimate, start and error
     * callbacks only reach keys present here.
     */
    public Map<String, Handler> rowHandlers;
    public DownloadingQueueManager downloadManager;

    /**
     * Wraps the in-progress rows and the normal list; hidden in edit mode and scrolled back to the
     * top after refreshes.
     */
    public ScrollView scrollContainer;
    public TextView noMoreText;
    /**
     * List shown in normal mode; belowListView is the one shown in edit mode, and both get the
     * same adapter and drop listener.
     */
    public TouchListView listView;
    public TouchListView belowListView;

    public MenuItem editMenuItem;
    public Button editButton;

    /**
     * Flipped only by toggleEditMode; it decides the adapter's edit state, whether drops are
     * listened to, and whether deleteHandler deletes anything.
     */
    public boolean editMode;

    /**
     * Set in onCreate and cleared in closeScreen or onDestroy; getInstance returns it, or null when no screen
     * is open.
     */
    public static DownloadingQueueActivity downloadingQueue;

    /**
     * Keys whose cancel confirmation dialog is open. The entry is put before the dialog shows and
     * removed by the Cancel button, by dismissing the dialog, or by cancelDownload.
     */
    public Map<String, String> pendingCancels;

    public DownloadingQueueActivity() {
        super();
    }

    /**
     * Cached by loadUserId; filled from shared preferences only while it is null or empty.
     */
    public String userId;

    /**
     * sets up the download queue screen when the activity is created
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.ui_downloading_queue);
            context = this;
            // Published before any refresh runs so code calling getInstance finds this screen
            // while it builds.
            downloadingQueue = this;
            setTitleText();
            initViews();
            registerListeners();
            // Lets the first rebuildAdapter and the delayed check in reloadAll scroll to the top;
            // only scrollToTopIfPending clears it again.
            scrollToTopScheduled = true;
            // Asks the download service to start working on the queue, so downloads progress while
            // this screen is open.
            DownloadingQueueManager.startDQService(context, DQActions.START_DOWNLOAD);
            loadUserId();
            // Queued instead of called directly, so the first full build runs from the handler's
            // message queue once onCreate has returned.
            reloadHandler.sendEmptyMessage(FULL_REFRESH);
        } catch (InflateException e) {
            DebugHelper.printException(e);
            TabController.exitApplicationDueToErrorOccur();
        }
    }

    @Override
    public void onBackPressed() {
        closeScreen();
    }

    @Override
    public void onDestroy() {
        // Also done in closeScreen; repeated here for the case where the activity is destroyed
        // without going through the back button.
        CommonListeners.getInstance().removeListeners(this, ObjectType.DOWNLOAD_QUEUE);
        // Cleared only if it still points to this instance, so a newer screen that set it in its
        // own onCreate keeps its reference.
        if (downloadingQueue == this) {
            downloadingQueue = null;
        }
        super.onDestroy();
    }

    /**
     * Negative-button callback of confirmCancel; dropping the key lets a later stop press open the
     * dialog again.
     */
    private void removePendingCancel(String key, DialogInterface dialog, int id) {
        pendingCancels.remove(key);
    }

    /**
     * Positive-button callback; cancelDownload sends the confirmed stop and then clears the
     * pending entry itself.
     */
    private void onDeleteConfirmed(String key, DialogInterface dialog, int id) {
        cancelDownload(key);
    }

    /**
     * requests focus for the queue list each time the activity resumes
     */
    @Override
    public void onResume() {
        View mListView = listView;
        if (mListView != null) {
            mListView.requestFocus();
        }
        super.onResume();
    }

    /**
     * overriding the menu creation method for adding the menue button option to
     * this activity
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater inflater = this.getMenuInflater();
            // The gift_multiple menu resource is reused here as the single edit/done item,
            // retitled on the next line.
            inflater.inflate(R.menu.gift_multiple, menu);
            editMenuItem = menu.findItem(R.id.gift_multiple);
            editMenuItem.setTitle(context.getString(R.string.btn_edit));
            // Hidden while there are no idle items, because editing only reorders and deletes
            // those.
            setEditMenuVisible(hasQueuedItems());
            return true;
        } catch (InflateException e) {
            DebugHelper.printException(e);
            return false;
        }
    }

    /**
     * overriding the menu item selection method to check the selected item and
     * call the related method for handling the action
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Same toggle as the on-screen edit button; passing false means an empty list shows a
        // dialog instead of switching.
        if (item.getItemId() == R.id.gift_multiple) {
            toggleEditMode(false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * sets the visibility of the {@link #editMenuItem}
     */
    public final void setEditMenuVisible(boolean visible) {
        if (this.editMenuItem != null) {
            this.editMenuItem.setVisible(visible);
        }
    }

    /**
     * this is the initview method for initializing GUI
     */
    @Override
    public void initViews() {

        inProgressContainer = (LinearLayout) findViewById(R.id.ui_dwonload_queue_item_list_in_progress);

        if (context != null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        noMoreText = (TextView) findViewById(R.id.ui_downloading_queue_no_more_text);

        editButton = (Button) findViewById(R.id.ui_dwonload_queue_head_btn_edit_done);
        scrollContainer = (ScrollView) findViewById(R.id.ui_dwonload_queue_item_list_in_progress_container);

        // Second list that takes over in edit mode, while the scroll container and in-progress
        // rows are hidden.
        belowListView = findViewById(R.id.ui_dwonload_queue_list_view_for_items_very_below);

        listView = (TouchListView) findViewById(R.id.ui_dwonload_queue_list_view_for_items);

        if (listView != null) {
            listView.setFocusable(true);
        }
        if (belowListView != null) {
            belowListView.setFocusable(true);
        }

        // All collections except queuedItems are created here, so initViews must run before any
        // refresh or callback uses them.
        pendingCancels = new HashMap<>();

        activeItems = new ArrayList<>();
        idleItems = new ArrayList<>();

        // Shared manager that every later read, status change and stop goes through.
        downloadManager = DownloadingQueueManager.getInstance(context);
        inProgressRowViews = new HashMap<>();
        rowHandlers = new HashMap<>();
    }

    /**
     * this method is for setting up the title for this activity
     */
    public final void setTitleText() {
        getSupportActionBar().setTitle(getString(R.string.tv_title_downloading_queue));
    }

    /**
     * Set by moveItem after a drag; cleared when the order is saved in saveOrderIfChanged or
     * closeScreen.
     */
    public boolean orderChanged;
    public boolean scrollToTopScheduled;

    /**
     * register listeners
     */
    public final void registerListeners() {
        // Needs editButton from initViews, so onCreate calls initViews first.
        editButton.setOnClickListener(this);
        CommonListeners.getInstance().addListeners(this, ObjectType.DOWNLOAD_QUEUE);
    }

    /**
     * saves a changed queue order, removes the common listeners and closes the screen
     */
    public final synchronized void closeScreen() {
        // Cleared first so getInstance returns null while the screen is closing.
        downloadingQueue = null;

        // A reorder that edit mode never saved is written before finishing, then the flag is reset
        // so it is written only once.
        if (orderChanged) {
            orderChanged = false;
            saveQueueOrder();
        }
        CommonListeners.getInstance().removeListeners(this, ObjectType.DOWNLOAD_QUEUE);
        finish();
    }

    /**
     * Returns null when no queue screen is open; callers must check before use.
     */
    public static DownloadingQueueActivity getInstance() {
        return downloadingQueue;
    }

    /**
     * toggles edit mode when the edit/done button is clicked
     */
    @Override
    public void onClick(View v) {
        if (v.equals(editButton)) {
            toggleEditMode(false);
        }
    }

    /**
     * this is the click listener for the play pause list item
     */
    private void onPlayClicked(ImageButton play, ImageButton stop, View v) {
        // A selected play button, set by updatePausedState for a PAUSED row, sends "start", which
        // restarts the download. Otherwise the message is a confirmed "stop" with stop=false, so
        // handleAction pauses through stopDownload(key, false) without a dialog.
        if (actionHandler != null) {
            String key = (String) v.getTag();
            Bundle bundle = new Bundle();
            bundle.putString("key", key);
            bundle.putString("method", play.isSelected() ? "start" : "stop");
            bundle.putBoolean("stop", false);
            bundle.putBoolean("confirmed", true);
            Message msg = new Message();
            msg.setData(bundle);
            // The stop button, which updatePausedState hides for paused rows, is shown again once
            // the row is acted on.
            stop.setVisibility(View.VISIBLE);
            actionHandler.sendMessage(msg);
        }
    }

    /**
     * this is the click listener for the stop button on the download queue list
     * item
     */
    private void onStopClicked(View v) {
        // Sent unconfirmed, so handleAction opens confirmCancel unless a dialog for this key is
        // already pending; the actual stop arrives later from cancelDownload.
        if (actionHandler != null) {
            String key = (String) v.getTag();
            Bundle bundle = new Bundle();
            bundle.putString("key", key);
            bundle.putString("method", "stop");
            bundle.putBoolean("stop", true);
            bundle.putBoolean("confirmed", false);
            Message msg = new Message();
            msg.setData(bundle);
            actionHandler.sendMessage(msg);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {

    }

    /**
     * this is the callback method for searching enable
     */
    @Override
    public boolean onSearchRequested() {
        return true;
    }

    @Override
    public void onDataReceived() {
    }

    @Override
    public void broadCastEvent(ObjectType type, ChangeEvents event, String msg) {

    }

    @Override
    public void onDataSetChanged() {
        // Posts RELOAD so the rebuild runs from reloadHandler's queue, whichever caller reports
        // the change.
        if (this.reloadHandler != null) {
            this.reloadHandler.sendEmptyMessage(RELOAD);
        }
    }

    /**
     * Unconditional scroll used by fullRefresh; scrollToTopIfPending below is the one-shot form
     * used by reloadAll.
     */
    private void scrollToTop() {
        scrollContainer.scrollTo(0, 0);
    }

    private void scrollToTopIfPending() {
        if (scrollToTopScheduled) {
            scrollToTopScheduled = false;
            scrollContainer.scrollTo(0, 0);
        }
    }

    /**
     * this is the alert dialog utility for the deleting the items this will
     * show the dialog and ask for confirmation to delete the downloading
     * content
     */
    public final void confirmCancel(final String key) {

        // Recorded before the dialog shows so that handleAction ignores further stop presses for
        // this key while it is open.
        pendingCancels.put(key, key);
        String message = context.getString(R.string.msg_warning_downloading_will_be_cancelled_for_queue);
        // With a known request and requested object, the message becomes deletion text, the title,
        // the queue text and then the generic warning; otherwise only the warning is shown.
        DownloadRequest request = this.downloadManager.getItems(key);
        if (request != null) {
            if (request.getRequestedObject() != null) {
                // String concatenation turns a null title into the text "null" instead of
                // throwing.
                String tittle = "" + request.getRequestedObject().getTitle();
                message = context.getString(R.string.msg_confirm_deletion_queue) + tittle
                        + context.getString(R.string.msg_from_the_download_queue) + message;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(context.getString(R.string.msg_confirm_deletion));
        // Cancelable, so dismissing with back or outside goes through the cancel listener, which
        // also clears the pending key.
        builder.setMessage(message).setCancelable(true)
                .setOnCancelListener(dialog -> pendingCancels.remove(key))
                .setNegativeButton(getString(R.string.btn_cancel), (dialog, id) -> removePendingCancel(key, dialog, id))
                .setPositiveButton(getString(R.string.btn_delete), (dialog, id) -> {
                    onDeleteConfirmed(key, dialog, id);
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * sets the row icon according to the content type of the request
     *
     * @param item   the request of the row
     * @param holder the icon view of the row
     */
    public final void updateRowIcon(DownloadRequest item, ImageView holder) {
        // GIFT_AUDIO and GIFT_BUNDLE share one icon; any other type leaves the image the layout
        // already has.
        if (item.getType().equals(ObjectType.AUDIO)) {
            holder.setImageResource(R.drawable.ic_status_audio);
        } else if (item.getType().equals(ObjectType.VIDEO)) {
            holder.setImageResource(R.drawable.ic_status_video);
        } else if (item.getType().equals(ObjectType.PHOTO)) {
            holder.setImageResource(R.drawable.fav_photos);
        } else if (item.getType().equals(ObjectType.GIFT_AUDIO) || item.getType().equals(ObjectType.GIFT_BUNDLE)) {
            holder.setImageResource(R.drawable.more_gift);
        }
    }

    /**
     * refreshes the ui of the view
     */
    public final void fullRefresh() {
        // splitItems fills both lists, then refreshIdleList reloads and refills the idle list and
        // its adapter, and the in-progress rows are rebuilt from activeItems. The scroll to the
        // top is posted to run 300 ms later.
        splitItems();
        refreshIdleList();
        rebuildInProgressRows();
        if (hasQueuedItems()) {
            editButton.setVisibility(TextView.VISIBLE);
        } else {
            editButton.setVisibility(TextView.INVISIBLE);
        }
        new Handler().postDelayed(() -> scrollToTop(), 300);
    }

    /**
     * Reloads queuedItems and refills idleItems from it. Rows in DOWNLOADING, DOWNLOAD_REQUEST,
     * PAUSED or PAUSED_REQUEST are left out.
     */
    public final void refreshIdleList() {
        // Reads the manager again, so the idle list reflects the latest statuses even when
        // splitItems ran just before.
        loadQueueItems();
        if (this.idleItems.size() > 0) {
            this.idleItems.clear();
        }

        // Any drag in progress is stopped before the rows under it are replaced.
        listView.stopDragging();
        belowListView.stopDragging();

        for (int i = 0; i < this.queuedItems.size(); i++) {
            DownloadRequest request = this.queuedItems.get(i);
            // Same four statuses splitItems treats as active; everything else, e.g. a queued or
            // failed request, goes to the idle list.
            if (!(request.getStatus() == DownloadingStatus.DOWNLOADING ||
                    request.getStatus() == DownloadingStatus.DOWNLOAD_REQUEST ||
                    request.getStatus() == DownloadingStatus.PAUSED ||
                    request.getStatus() == DownloadingStatus.PAUSED_REQUEST)
            )
                this.idleItems.add(request);

        }

        rebuildAdapter();
    }

    /**
     * With idle items, a new adapter is built on every call and set on both lists, and the current
     * edit state and drop listener are applied. With none, the old adapter, if any, gets the empty
     * list so the lists clear. Edit mode is then turned off through toggleEditMode(true), which
     * skips the empty-list dialog.
     */
    public final void rebuildAdapter() {
        if (hasQueuedItems()) {
            queueAdapter = new DownloadingQueueAdapter(context, this.idleItems, deleteHandler);
            listView.setAdapter(queueAdapter);
            belowListView.setAdapter(queueAdapter);

            queueAdapter.setEditMod(editMode);
            listView.setDropListener(editMode ? dropListener : null);
            belowListView.setDropListener(editMode ? dropListener : null);

            // Sets the list's height from its rows, and then scrolls to the top while the flag
            // from onCreate is still set.
            SMUtility.setListViewHeightBasedOnChildren(listView);
            if (scrollToTopScheduled) {
                scrollContainer.scrollTo(0, 0);
            }
        } else {
            if (queueAdapter != null) {
                queueAdapter.setEditMod(editMode);
                listView.setDropListener(editMode ? dropListener : null);
                belowListView.setDropListener(editMode ? dropListener : null);

                queueAdapter.setAlbumsData(this.idleItems);
                queueAdapter.notifyDataSetChanged();
            }

            if (editMode) {
                toggleEditMode(true);
            }
        }
    }

    /**
     * Used for REFRESH after a delete, so the manager's positions are updated from the new idle
     * list.
     */
    public final void refreshAndSave() {
        refreshIdleList();
        saveQueueOrder();
    }

    /**
     * Message codes for reloadHandler: RELOAD after a change notice, REFRESH after a delete,
     * FULL_REFRESH on create.
     */
    private static final int RELOAD = 1;
    private static final int REFRESH = 2;
    private static final int FULL_REFRESH = 3;

    public final Handler reloadHandler = new Handler() {

        /**
         * uses {@link Message#what} to know what action should be opted
         *
         * @param msg the triggering {@link Message}
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RELOAD:
                    reloadAll();
                    break;
                case REFRESH:
                    refreshAndSave();
                    break;
                case FULL_REFRESH:
                    fullRefresh();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Like fullRefresh, but also saves the order through refreshAndSave and syncs the menu item's
     * visibility. Its delayed scroll happens only once, while scrollToTopScheduled is still set.
     */
    public final void reloadAll() {
        splitItems();
        refreshAndSave();
        rebuildInProgressRows();
        if (hasQueuedItems()) {
            editButton.setVisibility(TextView.VISIBLE);
            setEditMenuVisible(true);
        } else {
            setEditMenuVisible(false);
            editButton.setVisibility(TextView.INVISIBLE);
        }
        new Handler().postDelayed(() -> scrollToTopIfPending(), 300);
    }

    /**
     * restarts a paused download using the {@link #downloadManager}
     */
    public final boolean restartDownload(String key) {
        // Offline, the error is recorded in the manager and the row is sent code 2, which hides
        // its buttons, and false is returned. Online, the status becomes DOWNLOAD_REQUEST first.
        // The download then resumes directly if the manager reports a free downloading slot, or is
        // placed in the downloading section otherwise, and the manager's result is returned.
        boolean restarted = false;
        if (!SMNetworkUtility.isNetworkAvailable(context)) {
            this.downloadManager.errorOccured(context, key, Errors.NETWORK_NO_AVILABLE);
            onErrorOccurred(key);
        } else {
            this.downloadManager.updateDownloadStatus(key, DownloadingStatus.DOWNLOAD_REQUEST, context);
            if (this.downloadManager.isDownloadingLimitAvailable(context)) {
                restarted = this.downloadManager.startDownloadingFromPause(context, key);
            } else {
                restarted = this.downloadManager.putIntoDownloadingSection(context, key);
            }
        }
        return restarted;
    }

    /**
     * handles a start or stop action for the given key
     *
     * @param bundle the received {@link Bundle}
     */
    public final void handleAction(Bundle bundle, String key, String method, boolean stop) {
        // A null or empty key, or a method other than "stop" or "start", does nothing. The bundle
        // is read only for its "confirmed" flag.
        if (key != null && key.length() > 0) {
            if (method != null && method.equals("stop")) {
                if (bundle.getBoolean("confirmed")) {
                    stopDownload(key, stop);
                } else if (!pendingCancels.containsKey(key)) {
                    confirmCancel(key);
                }
            } else if (method != null && method.equals("start")) {
                restartDownload(key);
            }
        }
    }

    /**
     * internal method used to stop a download
     *
     * @param downloadKey the key of the download to be stopped
     * @param removeFile  the stop flag passed to the manager
     * @return true if the download is stopped otherwise false
     */
    public final boolean stopDownload(String downloadKey, boolean removeFile) {
        // The stop flag is handed to the manager unchanged: false from the play button, true from
        // a confirmed cancel.
        if (this.downloadManager != null) {
            return this.downloadManager.stopDownloading(context, downloadKey, removeFile);
        } else {
            return false;
        }
    }

    /**
     * Attached to the lists only while editMode is set, so drags outside edit mode do not reorder
     * anything.
     */
    public final TouchListView.DropListener dropListener = (from, to) -> moveItem(from, to);

    /**
     * A rebuilt row replaces the handler of the same key, so callbacks always reach the newest
     * row.
     */
    public final void registerRowHandler(DownloadRequest request, Handler handler) {
        if (rowHandlers.containsKey(request.getKey())) {
            rowHandlers.remove(request.getKey());
        }

        rowHandlers.put(request.getKey(), handler);
    }

    /**
     * Collects active and idle items only to see whether the queue has anything. When it does, the
     * manager receives idleItems in their displayed order.
     */
    public final void saveQueueOrder() {
        List<DownloadRequest> updates = new ArrayList<>();

        if (this.activeItems != null && this.activeItems.size() > 0) {
            updates.addAll(activeItems);
        }

        if (hasQueuedItems()) {
            updates.addAll(this.idleItems);
        }

        if (updates.size() != 0) {
            DownloadingQueueManager.getInstance(context).updateDownloadPositions(this.idleItems, context);
        }
    }

    /**
     * Runs stop, confirm and restart requests from the row buttons and cancelDownload one at a
     * time on this handler's queue.
     */
    public final Handler actionHandler = new Handler() {
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            String key = bundle.getString("key");
            String method = bundle.getString("method");
            boolean stop = bundle.getBoolean("stop");
            handleAction(bundle, key, method, stop);
        }
    };

    /**
     * Sent by the adapter; it deletes only when the key is "del" in any case and edit mode is on.
     * "pos" indexes idleItems.
     */
    public final Handler deleteHandler = new Handler() {
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            String key = bundle.getString("key");
            if (key != null && key.equalsIgnoreCase("del") && editMode) {
                int itemPos = bundle.getInt("pos");
                deleteItemAt(itemPos);
            }
        }
    };

    /**
     * PAUSED_REQUEST and idle states leave the button holder as the layout or an earlier message
     * set it.
     */
    public final void updateRowVisibility(DownloadRequest item, RelativeLayout container) {
        if (item.getStatus() == DownloadingStatus.DOWNLOADING ||
                item.getStatus() == DownloadingStatus.DOWNLOAD_REQUEST ||
                item.getStatus() == DownloadingStatus.PAUSED
        ) {
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Transitional states show the label of the state they lead to: PAUSED_REQUEST shows PAUSED's
     * message and DOWNLOAD_REQUEST shows DOWNLOADING's.
     */
    public final void updateRowStatus(DownloadRequest item, TextView statusLabel) {
        String status = item.getStatus().message();
        if (item.getStatus() == DownloadingStatus.PAUSED_REQUEST) {
            status = DownloadingStatus.PAUSED.message();
        } else if (item.getStatus() == DownloadingStatus.DOWNLOAD_REQUEST) {
            status = DownloadingStatus.DOWNLOADING.message();
        }
        statusLabel.setText(status);
    }

    /**
     * Zero or negative progress leaves the bar at the value handleRowMessageUnused or the layout
     * gave it.
     */
    public final void updateRowProgress(DownloadRequest item, ProgressBar progressBar) {
        int progress = item.getProgress();
        if (progress > 0) {
            progressBar.setProgress(progress);
        }
    }

    /**
     * Replaces any earlier row for the same key, so onComplete removes the one currently on
     * screen.
     */
    public final void registerRowView(DownloadRequest item, LinearLayout row) {
        if (inProgressRowViews.containsKey(item.getKey())) {
            inProgressRowViews.remove(item.getKey());
        }
        inProgressRowViews.put(item.getKey(), row);
    }

    /**
     * handles any download progress related message
     *
     * @param msg              the message
     * @param item             the {@link DownloadRequest} object
     * @param uploadEstimate   the upper estimation label
     * @param downloadEstimate the lower estimation label
     * @param progressBar      the progress bar
     */
    public final void handleRowMessage(Message msg, DownloadRequest item, TextView uploadEstimate, TextView downloadEstimate,
                                       ProgressBar progressBar) {
        // Estimate updates are stored on the request as well as shown, so a rebuilt row can show
        // the last values. Text containing "null" is dropped: result {null, "5 MB", "10%", "1
        // min"} in updateDownloadingEstimates gives "null …" and nothing changes.
        Bundle bundle = msg.getData();
        String key = bundle.getString("key");
        String method = bundle.getString("method");
        if (method != null && key != null && key.length() > 0) {
            if (method.equals("updateDownloadingEstimates")) {

                String up = bundle.getString("up");
                String down = bundle.getString("down");
                if (up != null) {
                    if (up.contains("null")) {
                        return;
                    }
                    item.setDataEstimations(up);
                    item.setTimeEstimations(down);
                    uploadEstimate.setText(up);
                    downloadEstimate.setText(down);
                }
            } else if (method.equals("updateProgress")) {
                int progress = bundle.getInt("progress");
                progressBar.setProgress(progress);
            }
        }
    }

    /**
     * For a PAUSED or FAILED request with progress above zero, the bar is set and the left label
     * shows the remaining size. For example, total 100 MB with 40 MB downloaded shows the
     * formatted 60 MB plus the remaining text. Otherwise both labels show the stored estimates, or
     * empty text when none exist.
     */
    public final void handleRowMessageUnused(DownloadRequest item, TextView leftText, TextView rightText,
                                             ProgressBar progressBar) {
        int itemProgress = item.getProgressPercentage();
        if (itemProgress > 0 && (item.getStatus() == DownloadingStatus.PAUSED ||
                item.getStatus() == DownloadingStatus.FAILED)) {
            progressBar.setProgress(itemProgress);
            leftText.setText(
                    SMUtility.formateSize(item.getTotalSize() - item.getDownloadedSize()) + " " + context.getString(R.string.msg_remaning));
        } else {
            leftText.setText(item.getDataEstimations() == null ? "" : item.getDataEstimations());
            rightText.setText(item.getTimeEstimations() == null ? "" : item.getTimeEstimations());
        }
    }

    /**
     * Selecting the play button is what makes onPlayClicked send "start"; the stop button is
     * hidden while paused.
     */
    public final void updatePausedState(final DownloadRequest item, ImageButton stopButton, ImageButton startButton) {
        if (item.getStatus() == DownloadingStatus.PAUSED) {
            startButton.setSelected(true);
            stopButton.setVisibility(View.GONE);
        }
    }

    /**
     * The key goes into each button's tag because the click handlers read it from the clicked
     * view.
     */
    public final void bindRowButtons(final DownloadRequest item, final ImageButton stopButton, final ImageButton startButton) {
        stopButton.setTag(item.getKey());
        startButton.setTag(item.getKey());
        startButton.setOnClickListener(v -> onPlayClicked(startButton, stopButton, v));
        stopButton.setOnClickListener(v -> onStopClicked(v));
    }

    /**
     * Clearing both maps with the views means callbacks for old keys are ignored until the rows
     * are added again.
     */
    public void removeAllInProgressViews() {
        if (inProgressContainer != null) {
            inProgressContainer.removeAllViews();
        }
        if (inProgressRowViews != null) {
            inProgressRowViews.clear();
        }
        if (rowHandlers != null) {
            rowHandlers.clear();
        }
    }

    /**
     * Rows are always removed and rebuilt from activeItems, never updated in place.
     */
    public final void rebuildInProgressRows() {
        if (this.activeItems != null && this.activeItems.size() > 0) {
            removeAllInProgressViews();
            addInProgressRows(activeItems);
        } else {
            removeAllInProgressViews();
        }
    }

    /**
     * Builds one row and binds its buttons. It sets title, icon, status, visibility, estimates and
     * progress from the request, then registers the row and a new handler under the request's key.
     */
    public final void addInProgressRow(DownloadRequest item, int index) {

        LinearLayout row = null;
        if (inflater != null) {
            row = (LinearLayout) inflater.inflate(R.layout.ui_downloading_queue_inprogress_list_cell, null);
        }

        if (row != null) {

            // Rows alternate backgrounds by index: 0 and 2 dark, 1 and 3 plain.
            if (index % 2 == 0) {
                row.setBackgroundResource(R.color.list_row_dark);
            } else {
                row.setBackgroundResource(R.color.list_row_simple);
            }

            ImageView icon = row.findViewById(R.id.ui_downloading_row_inprgoress_icon);
            TextView tittle = row.findViewById(R.id.ui_downloading_row_inprgoress_tittle);
            TextView status = row.findViewById(R.id.ui_downloading_row_inprgoress_status);
            TextView upEstmations = row.findViewById(R.id.ui_downloading_row_inprgoress_txt_det_up);
            TextView downEstimations = row.findViewById(R.id.ui_downloading_row_inprgoress_txt_det_down);
            RelativeLayout buttonHolder = row.findViewById(R.id.ui_downloading_row_btn_holder);
            ImageButton stop = row.findViewById(R.id.ui_downloading_row_inprgoress_btn_cancel);
            ImageButton resume = row.findViewById(R.id.ui_downloading_row_inprgoress_btn_pause);
            updatePausedState(item, stop, resume);
            bindRowButtons(item, stop, resume);
            ProgressBar progressBar = row.findViewById(R.id.ui_downloading_row_inprgoress_bar);

            if (item.getRequestedObject() != null) {
                tittle.setText(item.getRequestedObject().getTitle() + "");
            }

            updateRowIcon(item, icon);
            updateRowStatus(item, status);
            updateRowVisibility(item, buttonHolder);
            handleRowMessageUnused(item, upEstmations, downEstimations, progressBar);
            updateRowProgress(item, progressBar);

            // 1: download started, 2: error, otherwise a progress/estimate update
            Handler rowHandler = new Handler() {

                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                            buttonHolder.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            buttonHolder.setVisibility(View.GONE);
                            break;
                        default:
                            // A progress or estimate message shows the buttons again if an earlier
                            // error (code 2) had hidden them.
                            if (buttonHolder.getVisibility() == View.GONE) {
                                buttonHolder.setVisibility(View.VISIBLE);
                            }
                            handleRowMessage(msg, item, upEstmations, downEstimations, progressBar);
                    }

                }

            };

            registerRowView(item, row);
            registerRowHandler(item, rowHandler);
        }

        inProgressContainer.addView(row);

    }

    /**
     * Index i drives the alternating row colours in addInProgressRow.
     */
    public final void addInProgressRows(List<DownloadRequest> items) {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                addInProgressRow(items.get(i), i);
            }
        }
    }

    /**
     * Looks only at idle items; active downloads alone do not enable editing.
     */
    public final boolean hasQueuedItems() {
        return (this.idleItems != null && this.idleItems.size() > 0);
    }

    /**
     * pos comes from the adapter's delete message. The request is marked DELETED in the manager,
     * and REFRESH then reloads the list and saves the new positions.
     */
    public final void deleteItemAt(int pos) {
        boolean deleted = false;
        DownloadRequest item = this.idleItems.get(pos);
        if (item != null) {
            this.downloadManager.updateDBandQueue(context, item.getKey(), DownloadingStatus.DELETED);
            deleted = true;
        }

        if (deleted) {
            if (queueAdapter != null) {
                queueAdapter.notifyDataSetChanged();
            }
            if (reloadHandler != null) {
                reloadHandler.sendEmptyMessage(REFRESH);
            }
        }
    }

    /**
     * Both lists are refilled from a fresh read. A status of DOWNLOADING, DOWNLOAD_REQUEST, PAUSED
     * or PAUSED_REQUEST goes to activeItems; any other status goes to idleItems.
     */
    public final void splitItems() {
        loadQueueItems();
        if (this.activeItems.size() > 0) {
            this.activeItems.clear();
        }
        if (this.idleItems.size() > 0) {
            this.idleItems.clear();
        }
        for (int i = 0; i < this.queuedItems.size(); i++) {
            DownloadRequest item = this.queuedItems.get(i);
            DownloadingStatus status = item.getStatus();
            if (status == DownloadingStatus.DOWNLOADING ||
                    status == DownloadingStatus.DOWNLOAD_REQUEST ||
                    status == DownloadingStatus.PAUSED ||
                    status == DownloadingStatus.PAUSED_REQUEST) {
                this.activeItems.add(item);
            } else {
                this.idleItems.add(item);
            }
        }
    }

    /**
     * Code 1 makes the row's buttons visible.
     */
    public void onDownloadStart(String key) {
        if (this.rowHandlers != null && this.rowHandlers.containsKey(key)) {
            Handler handler = this.rowHandlers.get(key);
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Code 2 hides the row's buttons; called by restartDownload when offline.
     */
    public void onErrorOccurred(String key) {
        if (this.rowHandlers != null && this.rowHandlers.containsKey(key)) {
            Handler handler = this.rowHandlers.get(key);
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * The finished row gets code 1 and then loses its handler and view, and only that row is
     * removed from the container. The message already sent is still handled.
     */
    public void onComplete(String key) {
        if (this.rowHandlers != null && this.rowHandlers.containsKey(key)) {
            Handler handler = this.rowHandlers.get(key);
            handler.sendEmptyMessage(1);
            rowHandlers.remove(key);
        }

        if (this.inProgressRowViews != null && this.inProgressRowViews.containsKey(key)) {
            LinearLayout view = this.inProgressRowViews.get(key);
            inProgressContainer.removeView(view);
            this.inProgressRowViews.remove(key);
        }
    }

    /**
     * The argument only skips the empty-list dialog; the mode is always inverted, so
     * rebuildAdapter passes true only while editMode is set. editMenuItem must already exist from
     * onCreateOptionsMenu.
     */
    public final void toggleEditMode(boolean off) {
        if (off != true && !hasQueuedItems()) {
            UtilityToastAndDialog.showDialogMessage(context, context.getString(R.string.msg_no_item_available_for_edit),
                    context.getString(R.string.dlg_title_sorry));
        } else {
            editMode = !editMode;
            editButton.setText(editMode ? getString(R.string.btn_done) : getString(R.string.btn_edit));
            this.editMenuItem.setTitle(editMode ? getString(R.string.btn_done) : getString(R.string.btn_edit));
            listView.setDropListener(editMode ? dropListener : null);
            belowListView.setDropListener(editMode ? dropListener : null);
            refreshEditMode();
            // In edit mode only belowListView is visible; the scroll container and the in-progress
            // rows are hidden.
            scrollContainer.setVisibility(editMode ? View.GONE : View.VISIBLE);
            belowListView.setVisibility(editMode ? View.VISIBLE : View.GONE);
            inProgressContainer.setVisibility(editMode ? View.GONE : View.VISIBLE);
            // Leaving edit mode saves a changed order; entering it saves nothing because editMode
            // is then true.
            saveOrderIfChanged();
        }
    }

    public final void saveOrderIfChanged() {
        if (!editMode && orderChanged) {
            orderChanged = false;
            saveQueueOrder();
        }
    }

    /**
     * Updates the {@link #queueAdapter} with new {@link #editMode} value.
     */
    public final void refreshEditMode() {
        // Without an adapter, nothing changes until rebuildAdapter applies editMode to the next
        // one.
        if (this.queueAdapter != null) {
            this.queueAdapter.setEditMod(editMode);
            this.queueAdapter.notifyDataSetChanged();
        }
    }

    /**
     * this method is responsible for loading the user id
     *
     * @return the cached or stored user id
     */
    public final String loadUserId() {
        // Read from shared preferences only while the cached value is null or empty.
        if (userId == null || userId.length() <= 0) {
            userId = UtilitySharedPreference.getInstance(context).getLTDUserId();
        }
        return userId;
    }

    /**
     * load queue item data
     */
    public final void loadQueueItems() {
        // An empty or null result clears the in-progress rows and shows the no-more text;
        // otherwise that text is hidden.
        this.queuedItems = this.downloadManager.getQueuedItemList();
        if (queuedItems != null && queuedItems.size() > 0) {
            this.noMoreText.setVisibility(View.GONE);
        } else {
            removeAllInProgressViews();
            this.noMoreText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * result needs at least four entries. {"2 MB", "10 MB", "20%", "1 min"} gives up = "2 MB", the
     * msg_of string, "10 MB (20%) ", and down = "1 min". Keys without a registered row are
     * ignored.
     */
    public void updateDownloadingEstimates(String key, String[] result) {
        if (this.rowHandlers != null && this.rowHandlers.containsKey(key)) {
            String up = result[0] + " " + context.getString(R.string.msg_of) + " " + result[1] + " ("
                    + result[2] + ") ";
            String down = result[3] + "";

            Bundle bundle = new Bundle();
            bundle.putString("key", key);
            bundle.putString("method", "updateDownloadingEstimates");
            bundle.putString("up", up);
            bundle.putString("down", down);
            Message msg = new Message();
            msg.setData(bundle);

            Handler handler = rowHandlers.get(key);
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Sent as a message so the bar is changed on the row handler's own thread; unknown keys are
     * ignored.
     */
    public void updateProgress(String key, int progress) {
        if (this.rowHandlers != null && this.rowHandlers.containsKey(key)) {
            Bundle bundle = new Bundle();
            bundle.putString("key", key);
            bundle.putString("method", "updateProgress");
            bundle.putInt("progress", progress);

            Message msg = new Message();
            msg.setData(bundle);

            Handler handler = rowHandlers.get(key);
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Runs only while the manager still has the request. It queues a confirmed stop with
     * stop=true, so handleAction calls stopDownload(key, true). The analytics lookup follows,
     * reading the requested object before that queued stop is handled.
     */
    public final void cancelDownload(String key) {
        if (actionHandler != null &&
                DownloadingQueueManager.getInstance(context).getItems(key) != null
        ) {
            Bundle bundle = new Bundle();
            bundle.putString("key", key);
            bundle.putString("method", "stop");
            bundle.putBoolean("stop", true);
            bundle.putBoolean("confirmed", true);
            Message msg = new Message();
            msg.setData(bundle);
            actionHandler.sendMessage(msg);

            pendingCancels.remove(key);

            AppCommonData data = DownloadingQueueManager.getInstance(context).getItems(key).getRequestedObject();
            AnalyticsTracker.getInstance().trackDownloadCancelledEvent(this, data);
        }
    }

    /**
     * from and to are adapter positions reported by the drop. The item is moved in the adapter,
     * and only orderChanged is set; saving waits for the end of edit mode or closeScreen.
     */
    private void moveItem(int from, int to) {
        DownloadRequest request = queueAdapter.getItem(from);
        queueAdapter.remove(request);
        queueAdapter.insert(request, to);

        orderChanged = true;
    }
}

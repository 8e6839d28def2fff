package com.ixrino.basemediaapp.common.download;

import android.content.Context;
import android.content.Intent;

import com.ixrino.basemediaapp.activities.DownloadingQueueActivity;
import com.ixrino.basemediaapp.common.consts.SMConstants;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.enums.Errors;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.listeners.CommonListeners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Download queue: keeps the user's DownloadRequests in DBAdapter, runs up to the set number of
 * AsyncFileDownloaderForQueue at once and reports to DownloadingQueueActivity.
 * The shared download queue of the signed-in user. The requests live in {@link DownloadQueue} in
 * queue order and in the DownloadQueue table, so a queue survives a restart; statuses are those of
 * {@link DownloadingStatus}. At most {@link #getMaxLimit(Context)} files download at once (1 to 3,
 * chosen in the settings, 2 by default); the next WAITING request starts when one ends. New
 * requests are refused by the callers while {@link #canAddItems()} is false, that is while
 * {@link SMConstants#DEFAULT_DOWNLOAD_LIMIT_FOR_WAITING} requests already wait.
 * <p>
 * Requests are added from any thread; downloads are started through the queue service
 * ({@link #startDQService(Context, DQActions)}), so the tasks always start on the main thread.
 * </p>
 */
public class DownloadingQueueManager implements BgDownloadQueue {

    public static final String PREFERENCE_DOWNLOAD_QUEUE_MAX_LIMIT = "PREFERENCE_DOWNLOAD_QUEUE_MAX_LIMIT";
    public static final String EXTRA_ACTION = "action";
    public static final String EXTRA_KEY = "key";

    /**
     * Retries a failed request gets when the queue restarts (app start, network back).
     */
    public static final int MAX_RETRY_COUNT = 3;

    public static DownloadingQueueManager instance;

    public final Context context;
    public String userId;
    public final DownloadQueue queue = DownloadQueue.getInstance();
    public final Map<String, AsyncFileDownloaderForQueue> downloaders = new HashMap<>();

    public DownloadingQueueManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Returns the manager, creating it on the first call: the signed-in user's stored queue is
     * loaded and its downloads are started. Once it is alive the context may be null.
     */
    public static synchronized DownloadingQueueManager getInstance(Context context) {
        if (instance == null) {
            // Published before loading: the content objects built while the queue loads ask the
            // manager whether they are queued.
            instance = new DownloadingQueueManager(context);
            instance.loadQueue(UtilitySharedPreference.getInstance(instance.context).getLTDUserId());
            startDQService(instance.context, DQActions.START_DOWNLOAD);
        }
        return instance;
    }

    public static boolean isMangerAlive() {
        return instance != null;
    }

    /**
     * Starts the queue service with an action; it hands the action to the manager on the main thread.
     */
    public static void startDQService(Context context, DQActions action) {
        startDQService(context, action, null);
    }

    public static void startDQService(Context context, DQActions action, String key) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, DownloadingQueueService.class);
        intent.putExtra(EXTRA_ACTION, action.ordinal());
        if (key != null) {
            intent.putExtra(EXTRA_KEY, key);
        }
        context.startService(intent);
    }

    /**
     * Restarts the pending downloads of userId (app start, network back). Nothing happens without
     * a user or a network, or when neither a live manager nor the database has work for the user.
     */
    public static void startDownloadQueue(Context context, String userId) {
        if (context == null || userId == null || userId.length() == 0 || !SMNetworkUtility.isNetworkAvailable(context)) {
            return;
        }
        if (instance == null && !DBAdapter.getInstance(context).isItemAvilableForDownload(userId)) {
            return;
        }
        DownloadingQueueManager manager = getInstance(context);
        synchronized (manager) {
            if (!userId.equals(manager.userId)) {
                manager.stopAllDownloads();
                manager.loadQueue(userId);
            }
            manager.retryFailedItems();
        }
        startDQService(context, DQActions.START_DOWNLOAD);
    }

    /**
     * Number of files downloaded at once, as chosen in the settings.
     */
    public static int getMaxLimit(Context context) {
        int limit = UtilitySharedPreference.getInstance(context).getInt(PREFERENCE_DOWNLOAD_QUEUE_MAX_LIMIT);
        return limit > 0 ? limit : SMConstants.DEFAULT_DOWNLOAD_LIMIT;
    }

    public static void setMaxLimit(int limit, Context context) {
        UtilitySharedPreference.getInstance(context).savePerefferenceInt(PREFERENCE_DOWNLOAD_QUEUE_MAX_LIMIT, limit);
        // A higher limit lets waiting items start now.
        if (instance != null) {
            startDQService(context, DQActions.START_DOWNLOAD);
        }
    }

    /**
     * Replaces the queue with userId's stored requests. Downloads cut off by a previous run are
     * waiting again.
     */
    public final synchronized void loadQueue(String userId) {
        this.userId = userId;
        queue.clear();
        if (userId == null || userId.length() == 0) {
            return;
        }
        DBAdapter db = DBAdapter.getInstance(context);
        db.updateDownloadStatus(userId);
        List<DownloadRequest> stored = db.getDownloadRequests(userId);
        if (stored != null) {
            for (DownloadRequest request : stored) {
                if (request.getStatus() == DownloadingStatus.DOWNLOADING || request.getStatus() == DownloadingStatus.DOWNLOAD_REQUEST) {
                    request.setStatus(DownloadingStatus.WAITING);
                }
                markDownloading(request, true);
                queue.add(request);
            }
        }
    }

    /**
     * A copy of the queue in queue order.
     */
    public final synchronized List<DownloadRequest> getQueuedItemList() {
        return new ArrayList<>(queue);
    }

    /**
     * The queued request with this key, or null.
     */
    public final synchronized DownloadRequest getItems(String key) {
        if (key == null) {
            return null;
        }
        for (DownloadRequest request : queue) {
            if (key.equals(request.getKey())) {
                return request;
            }
        }
        return null;
    }

    /**
     * True while fewer than DEFAULT_DOWNLOAD_LIMIT_FOR_WAITING requests wait to start.
     */
    public final synchronized boolean canAddItems() {
        return countWaiting() < SMConstants.DEFAULT_DOWNLOAD_LIMIT_FOR_WAITING;
    }

    public final synchronized int countWaiting() {
        int count = 0;
        for (DownloadRequest request : queue) {
            if (request.getStatus() == DownloadingStatus.WAITING) {
                count++;
            }
        }
        return count;
    }

    public final synchronized int countCurrentDownloading() {
        int count = 0;
        for (DownloadRequest request : queue) {
            if (request.getStatus() == DownloadingStatus.DOWNLOADING || request.getStatus() == DownloadingStatus.DOWNLOAD_REQUEST) {
                count++;
            }
        }
        return count;
    }

    public final synchronized int countCurrentWatingOrFailed() {
        int count = 0;
        for (DownloadRequest request : queue) {
            if (request.getStatus() == DownloadingStatus.WAITING || request.getStatus() == DownloadingStatus.FAILED) {
                count++;
            }
        }
        return count;
    }

    /**
     * True while fewer downloads run than the set limit.
     */
    public final synchronized boolean isDownloadingLimitAvailable(Context context) {
        return downloaders.size() < getMaxLimit(context != null ? context : this.context);
    }

    /**
     * Queues a request at the end (a key already queued is left as it is), stores it and asks the
     * service to start what the limit allows.
     */
    public final void addToQueue(DownloadRequest request, Context context) {
        if (request == null || request.getKey() == null) {
            return;
        }
        synchronized (this) {
            if (userId == null || userId.length() == 0) {
                userId = UtilitySharedPreference.getInstance(this.context).getLTDUserId();
            }
            if (getItems(request.getKey()) != null) {
                return;
            }
            if (request.getStatus() == null) {
                request.setStatus(DownloadingStatus.WAITING);
            }
            request.setPosition(queue.size());
            queue.add(request);
            markDownloading(request, true);
            DBAdapter.getInstance(this.context).insertDownloadRequest(request, userId);
        }
        notifyQueueChanged();
        startDQService(context != null ? context : this.context, DQActions.START_DOWNLOAD);
    }

    /**
     * Starts WAITING and DOWNLOAD_REQUEST requests in queue order while the limit allows and a
     * network is available. Returns the number started.
     */
    public final synchronized int startDownloading(Context context) {
        int started = 0;
        if (!SMNetworkUtility.isNetworkAvailable(this.context)) {
            return started;
        }
        for (DownloadRequest request : new ArrayList<>(queue)) {
            if (!isDownloadingLimitAvailable(context)) {
                break;
            }
            DownloadingStatus status = request.getStatus();
            if ((status == DownloadingStatus.WAITING || status == DownloadingStatus.DOWNLOAD_REQUEST)
                    && !downloaders.containsKey(request.getKey()) && startDownload(request)) {
                started++;
            }
        }
        return started;
    }

    /**
     * Resumes a paused (or failed) request now, whatever its place in the queue.
     */
    public final synchronized boolean startDownloadingFromPause(Context context, String key) {
        DownloadRequest request = getItems(key);
        if (request == null || downloaders.containsKey(key)) {
            return false;
        }
        return startDownload(request);
    }

    /**
     * With the limit reached, a resumed request joins the downloading section: it keeps the
     * DOWNLOAD_REQUEST status (shown as downloading), moves right behind the running downloads,
     * ahead of the waiting requests, and starts when a download ends.
     */
    public final synchronized boolean putIntoDownloadingSection(Context context, String key) {
        DownloadRequest request = getItems(key);
        if (request == null) {
            return false;
        }
        queue.remove(request);
        int index = 0;
        while (index < queue.size() && isActive(queue.get(index).getStatus())) {
            index++;
        }
        queue.add(index, request);
        request.setStatus(DownloadingStatus.DOWNLOAD_REQUEST);
        DBAdapter.getInstance(this.context).updateDownloadStatus(request, userId);
        savePositions();
        notifyQueueChanged();
        return true;
    }

    /**
     * Stops a request. removeFile false pauses it (the partial file is kept for a resume);
     * removeFile true cancels it: the partial file is deleted and the request leaves the queue.
     * The next waiting request then starts.
     */
    public final boolean stopDownloading(Context context, String key, boolean removeFile) {
        synchronized (this) {
            DownloadRequest request = getItems(key);
            if (request == null) {
                return false;
            }
            cancelDownloader(key, removeFile);
            if (removeFile) {
                removeRequest(request);
            } else {
                request.setStatus(DownloadingStatus.PAUSED);
                DBAdapter.getInstance(this.context).updateDownloadStatus(request, userId);
            }
            startDownloading(context);
        }
        notifyQueueChanged();
        return true;
    }

    /**
     * Sets a request's status in the queue and the database; DELETED removes it from both (and
     * stops its download, deleting the partial file).
     */
    public final void updateDBandQueue(Context context, String key, DownloadingStatus status) {
        synchronized (this) {
            DownloadRequest request = getItems(key);
            if (request == null) {
                return;
            }
            if (status == DownloadingStatus.DELETED) {
                cancelDownloader(key, true);
                removeRequest(request);
                startDownloading(context);
            } else {
                request.setStatus(status);
                DBAdapter.getInstance(this.context).updateDownloadStatus(request, userId);
            }
        }
        notifyQueueChanged();
    }

    public final synchronized void updateDownloadStatus(String key, DownloadingStatus status, Context context) {
        DownloadRequest request = getItems(key);
        if (request != null) {
            request.setStatus(status);
            DBAdapter.getInstance(this.context).updateDownloadStatus(request, userId);
        }
    }

    public final void updateDownloadTotalSize(DownloadRequest request, Context context) {
        DBAdapter.getInstance(this.context).updateDownloadTotalSize(request, userId);
    }

    public final void updateDownloadedSize(DownloadRequest request, Context context) {
        DBAdapter.getInstance(this.context).updateDownloadedSize(request, userId);
    }

    /**
     * Takes the reordered requests that are not downloading; the downloading ones keep their
     * place in front. The resulting order is stored.
     */
    public final synchronized void updateDownloadPositions(List<DownloadRequest> reordered, Context context) {
        if (reordered == null) {
            return;
        }
        List<DownloadRequest> ordered = new ArrayList<>();
        for (DownloadRequest request : queue) {
            if (!containsKey(reordered, request.getKey())) {
                ordered.add(request);
            }
        }
        for (DownloadRequest request : reordered) {
            DownloadRequest queued = getItems(request.getKey());
            if (queued != null) {
                ordered.add(queued);
            }
        }
        queue.clear();
        queue.addAll(ordered);
        savePositions();
    }

    /**
     * Marks a request FAILED with the error's text and starts the next one.
     */
    public final void errorOccured(Context context, String key, Errors error) {
        synchronized (this) {
            DownloadRequest request = getItems(key);
            if (request == null) {
                return;
            }
            downloaders.remove(key);
            markDownloading(request, false);
            request.setStatus(DownloadingStatus.FAILED);
            request.setRetryCount(request.getRetryCount() + 1);
            if (error != null) {
                try {
                    request.setErrorDiscription(this.context.getString(error.value()));
                } catch (RuntimeException e) {
                    request.setErrorDiscription(error.name());
                }
            }
            DBAdapter db = DBAdapter.getInstance(this.context);
            db.updateDownloadStatus(request, userId);
            db.updateErrorDiscription(request, userId);
            startDownloading(context);
        }
        notifyQueueChanged();
    }

    /**
     * Called when fresh content lists arrive: queued requests that are not downloading now point
     * at the fresh objects, which are flagged as downloading.
     */
    public final void updateMangerForData() {
        synchronized (this) {
            DBAdapter db = DBAdapter.getInstance(context);
            for (DownloadRequest request : queue) {
                if (downloaders.containsKey(request.getKey()) || request.getType() == null) {
                    continue;
                }
                AppCommonData fresh = db.getDataForDownload(request);
                if (fresh != null) {
                    String key = request.getKey();
                    request.setRequestedObject(fresh);
                    request.setKey(key);
                    markDownloading(request, true);
                }
            }
        }
        notifyQueueChanged();
    }

    /**
     * Stops every running download, keeping the partial files; the requests wait again.
     */
    public final synchronized void stopAllDownloads() {
        for (String key : new ArrayList<>(downloaders.keySet())) {
            cancelDownloader(key, false);
            DownloadRequest request = getItems(key);
            if (request != null) {
                request.setStatus(DownloadingStatus.WAITING);
            }
        }
    }

    public final synchronized boolean hasRunningDownloads() {
        return !downloaders.isEmpty();
    }

    // BgDownloadQueue: callbacks of the running AsyncFileDownloaderForQueue tasks.

    @Override
    public void updateDownloadingEstimates(String key, String[] strings) {
        DownloadingQueueActivity screen = DownloadingQueueActivity.getInstance();
        if (screen != null && strings != null && strings.length >= 4) {
            screen.updateDownloadingEstimates(key, strings);
        }
    }

    @Override
    public void updateProgress(String key, int progress) {
        DownloadingQueueActivity screen = DownloadingQueueActivity.getInstance();
        if (screen != null) {
            screen.updateProgress(key, progress);
        }
    }

    @Override
    public void onDownloadStart(String key) {
        synchronized (this) {
            DownloadRequest request = getItems(key);
            if (request != null) {
                request.setStatus(DownloadingStatus.DOWNLOADING);
                DBAdapter.getInstance(context).updateDownloadStatus(request, userId);
            }
        }
        DownloadingQueueActivity screen = DownloadingQueueActivity.getInstance();
        if (screen != null) {
            screen.onDownloadStart(key);
        }
    }

    @Override
    public void onDownloadStart(String key, int totalSize) {
        DownloadRequest request = getItems(key);
        if (request != null && totalSize > 0) {
            request.setTotalSize(totalSize);
            DBAdapter.getInstance(context).updateDownloadTotalSize(request, userId);
        }
    }

    /**
     * A finished file leaves the queue and the next waiting request starts; the service stops
     * once nothing runs.
     */
    @Override
    public void onComplete(String key) {
        ObjectType type = null;
        synchronized (this) {
            downloaders.remove(key);
            DownloadRequest request = getItems(key);
            if (request != null) {
                request.setStatus(DownloadingStatus.COMPLETED);
                type = request.getRequestedObject() != null ? request.getRequestedObject().getType() : request.getType();
                removeRequest(request);
            }
            startDownloading(context);
        }
        DownloadingQueueActivity screen = DownloadingQueueActivity.getInstance();
        if (screen != null) {
            screen.onComplete(key);
        }
        if (type != null) {
            CommonListeners.getInstance().notifyListDataChanged(type);
        }
        notifyQueueChanged();
        stopServiceIfIdle();
    }

    @Override
    public void onErrorOccurred(String key, Errors error) {
        // A download stopped by pause or cancel has already left the running set; its end is no error.
        synchronized (this) {
            if (!downloaders.containsKey(key)) {
                return;
            }
        }
        DebugHelper.printData("DownloadingQueueManager", "download failed: " + key + " " + error);
        errorOccured(context, key, error);
        DownloadingQueueActivity screen = DownloadingQueueActivity.getInstance();
        if (screen != null) {
            screen.onErrorOccurred(key);
        }
        stopServiceIfIdle();
    }

    /**
     * The queue's downloader takes its data from each request, so there is no single requester.
     */
    @Override
    public AppCommonData getDownloadingRequester() {
        return null;
    }

    // Internal helpers; callers hold the lock.

    public final boolean startDownload(DownloadRequest request) {
        if (request.getRequestedObject() == null) {
            return false;
        }
        AsyncFileDownloaderForQueue downloader = new AsyncFileDownloaderForQueue(context, request, this);
        downloaders.put(request.getKey(), downloader);
        request.setStatus(DownloadingStatus.DOWNLOAD_REQUEST);
        markDownloading(request, true);
        DBAdapter.getInstance(context).updateDownloadStatus(request, userId);
        downloader.executeOnExecutor();
        return true;
    }

    public final void cancelDownloader(String key, boolean deleteFile) {
        AsyncFileDownloaderForQueue downloader = downloaders.remove(key);
        if (downloader != null) {
            downloader.setShouldDeleteFile(deleteFile);
            downloader.doWorkForCancel();
            downloader.cancel(true);
        }
    }

    public final void removeRequest(DownloadRequest request) {
        queue.remove(request);
        markDownloading(request, false);
        DBAdapter.getInstance(context).deleteDownloadRequest(request, userId);
        savePositions();
    }

    public final void retryFailedItems() {
        for (DownloadRequest request : queue) {
            if (request.getStatus() == DownloadingStatus.FAILED && request.getRetryCount() < MAX_RETRY_COUNT) {
                request.setStatus(DownloadingStatus.WAITING);
                DBAdapter.getInstance(context).updateDownloadStatus(request, userId);
            }
        }
    }

    public final void savePositions() {
        for (int i = 0; i < queue.size(); i++) {
            queue.get(i).setPosition(i);
        }
        DBAdapter.getInstance(context).updateDownloadPositions(queue, userId);
    }

    public static boolean isActive(DownloadingStatus status) {
        return status == DownloadingStatus.DOWNLOADING || status == DownloadingStatus.DOWNLOAD_REQUEST;
    }

    public static boolean containsKey(List<DownloadRequest> requests, String key) {
        for (DownloadRequest request : requests) {
            if (request.getKey() != null && request.getKey().equals(key)) {
                return true;
            }
        }
        return false;
    }

    public static void markDownloading(DownloadRequest request, boolean downloading) {
        AppCommonData data = request.getRequestedObject();
        if (data != null) {
            data.setDownloading(downloading);
        }
    }

    public final void notifyQueueChanged() {
        CommonListeners.getInstance().notifyListDataChanged(ObjectType.DOWNLOAD_QUEUE);
    }

    public final void stopServiceIfIdle() {
        if (!hasRunningDownloads()) {
            context.stopService(new Intent(context, DownloadingQueueService.class));
        }
    }
}

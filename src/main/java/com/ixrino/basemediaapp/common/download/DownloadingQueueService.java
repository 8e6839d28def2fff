package com.ixrino.basemediaapp.common.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service started by DownloadingQueueManager.startDQService: runs a DQActions action on the queue
 * on the main thread and keeps the app alive while files download.
 * Receives the queue actions. The intent carries "action" (a {@link DQActions} ordinal) and, for
 * the actions on one request, its "key". The service stops itself once nothing downloads.
 */
public class DownloadingQueueService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DQActions action = DQActions.START_DOWNLOAD;
        String key = null;
        if (intent != null) {
            action = DQActions.get(intent.getIntExtra(DownloadingQueueManager.EXTRA_ACTION, DQActions.START_DOWNLOAD.ordinal()));
            key = intent.getStringExtra(DownloadingQueueManager.EXTRA_KEY);
        }
        if (action == DQActions.STOP_DQ) {
            if (DownloadingQueueManager.isMangerAlive()) {
                DownloadingQueueManager.getInstance(this).stopAllDownloads();
            }
            stopSelf();
            return START_NOT_STICKY;
        }

        DownloadingQueueManager manager = DownloadingQueueManager.getInstance(this);
        switch (action) {
            case UPDATE_DQ:
                manager.updateMangerForData();
                manager.startDownloading(this);
                break;
            case PAUSE_ITEM:
                manager.stopDownloading(this, key, false);
                break;
            case DELETE_ITEM:
                manager.stopDownloading(this, key, true);
                break;
            case REMOVE_ITEM:
                manager.updateDBandQueue(this, key, DownloadingStatus.DELETED);
                break;
            case START_DOWNLOAD_FROM_PAUSE:
                if (manager.isDownloadingLimitAvailable(this)) {
                    manager.startDownloadingFromPause(this, key);
                } else {
                    manager.putIntoDownloadingSection(this, key);
                }
                break;
            case START_DOWNLOAD:
            default:
                manager.startDownloading(this);
                break;
        }
        if (!manager.hasRunningDownloads()) {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }
}

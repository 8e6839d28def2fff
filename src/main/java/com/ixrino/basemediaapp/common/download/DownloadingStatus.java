/*
 * Enumerates download states, pairing each with a fixed value string and, for the four shown to
 * users, a button label read from the application's resources.
 */
package com.ixrino.basemediaapp.common.download;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.AppMediaApplication;

/**
 * enum class to handle all downloading statuses
 */
public enum DownloadingStatus {
    /**
     * Labels are read once when the enum is first loaded, so the application instance must already
     * exist by then; FAILED shows the same label as PAUSED.
     */
    DOWNLOADING("Downloading", AppMediaApplication.getInstance().getResources().getString(R.string.btn_downloading)),
    PAUSED("Paused", AppMediaApplication.getInstance().getResources().getString(R.string.btn_paused)),
    WAITING("Waiting", AppMediaApplication.getInstance().getResources().getString(R.string.btn_queued)),
    FAILED("Failed", AppMediaApplication.getInstance().getResources().getString(R.string.btn_paused)),
    PAUSED_REQUEST("Paused_request"),
    DOWNLOAD_REQUEST("Download_request"),
    DELETE_REQUEST("Delete_request"),
    DELETED("Deleted"),
    COMPLETED("Completed");

    public final String value;
    public String message;

    /**
     * Maps an ordinal back to its constant, e.g. 2 gives WAITING; reordering constants changes
     * what stored indexes mean, and out-of-range values throw.
     */
    public static DownloadingStatus get(int index) {
        return DownloadingStatus.values()[index];
    }

    DownloadingStatus(String value) {
        this.value = value;
    }

    DownloadingStatus(String value, String message) {
        this.value = value;
        this.message = message;
    }

    public String message() {
        return message;
    }

    public String value() {
        return value;
    }
}

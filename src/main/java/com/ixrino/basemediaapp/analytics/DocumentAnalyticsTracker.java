/*
 * Logs document events: open, download start, finish, failure and cancel, delete, favorite and
 * unfavorite. Each method builds its bundle through prepareEventParams, which holds the common
 * user and time fields and category Documents. It then adds an action and logs the bundle under
 * its own event name. As in the course tracker, one instance is built lazily from the application
 * context.
 */
package com.ixrino.basemediaapp.analytics;

import android.content.Context;
import android.os.Bundle;

import com.ixrino.basemediaapp.common.data.AppCommonData;

public class DocumentAnalyticsTracker extends BaseFirebaseAnalyticsTracker {

    private static DocumentAnalyticsTracker instance;

    private DocumentAnalyticsTracker(final Context context) {
        super(context);
    }

    public synchronized static DocumentAnalyticsTracker getInstance(final Context context) {
        if (instance == null) {
            // Uses the application context so the cached tracker is not tied to the lifetime of
            // the caller's context.
            instance = new DocumentAnalyticsTracker(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * No SKU, key or title is written here, so document events carry only the common fields, the
     * category and the action.
     */
    public Bundle prepareEventParams(AppCommonData document) {
        Bundle bundle = new Bundle();
        addCommonEventParams(bundle);
        bundle.putString("category", "Documents");
        return bundle;
    }

    public void trackDocumentOpenedEvent(AppCommonData document) {
        Bundle bundle = prepareEventParams(document);
        bundle.putString("action", "Open");
        logEvent("documentOpened", bundle);
    }

    /**
     * Download events cover start, finish, failure and cancel, each as a separate event name with
     * a matching action.
     */
    public void trackDocumentDownloadStartedEvent(AppCommonData document) {
        Bundle bundle = prepareEventParams(document);
        bundle.putString("action", "DownloadStarted");
        logEvent("documentDownloadStarted", bundle);
    }

    public void trackDocumentDownloadFinishedEvent(AppCommonData document) {
        Bundle bundle = prepareEventParams(document);
        bundle.putString("action", "DownloadFinished");
        logEvent("documentDownloadFinished", bundle);
    }

    public void trackDocumentDownloadFailedEvent(AppCommonData document) {
        Bundle bundle = prepareEventParams(document);
        bundle.putString("action", "DownloadFailed");
        logEvent("documentDownloadFailed", bundle);
    }

    public void trackDocumentDownloadCancelledEvent(AppCommonData document) {
        Bundle bundle = prepareEventParams(document);
        bundle.putString("action", "DownloadCancelled");
        logEvent("documentDownloadCancelled", bundle);
    }

    public void trackDocumentDeletedEvent(AppCommonData document) {
        Bundle bundle = prepareEventParams(document);
        bundle.putString("action", "Delete");
        logEvent("documentDeleted", bundle);
    }

    /**
     * Favorite and unfavorite are logged as two separate events rather than one event with a flag.
     */
    public void trackDocumentFavoriteEvent(AppCommonData document) {
        Bundle bundle = prepareEventParams(document);
        bundle.putString("action", "Favorite");
        logEvent("documentFavorite", bundle);
    }

    public void trackDocumentUnfavoriteEvent(AppCommonData document) {
        Bundle bundle = prepareEventParams(document);
        bundle.putString("action", "Unfavorite");
        logEvent("documentUnfavorite", bundle);
    }


}

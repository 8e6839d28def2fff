/*
 * Builds photo analytics events keyed by album title rather than by a content item and passes each
 * to the inherited logEvent. getInstance hands out one shared tracker. Every track method goes
 * through prepareAlbumEventParams and then adds an action before logging.
 */
package com.ixrino.basemediaapp.analytics;

import android.content.Context;
import android.os.Bundle;

public class PhotoAnalyticsTracker extends BaseFirebaseAnalyticsTracker {
    public static PhotoAnalyticsTracker instance;

    public PhotoAnalyticsTracker(Context context) {
        super(context);
    }

    /**
     * Synchronized lazy creation. Only the first caller's context is used, converted to the
     * application context.
     */
    public static synchronized PhotoAnalyticsTracker getInstance(Context context){
        if (instance == null){
            instance = new PhotoAnalyticsTracker(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * Declared final, so subclasses cannot change the shared keys. A null nid leaves the nId key
     * out entirely instead of storing null.
     */
    public final Bundle prepareAlbumEventParams(String albumTitle, String nid) {
        Bundle params = new Bundle();
        addCommonEventParams(params);
        params.putString("category", "Photos");
        params.putString("albumTitle", albumTitle);
        if (nid != null) {
            params.putString("nId", nid);
        }

        return params;
    }

    public void trackAlbumViewedEvent(String albumTitle, String nid) {
        Bundle params = prepareAlbumEventParams(albumTitle, nid);
        params.putString("action", "AlbumsViewed");
        logEvent("photoAlbumViewed", params);
    }

    /**
     * Always passes null as nid, so photoViewed events never contain nId.
     */
    public void trackPhotoViewedEvent(String albumTitle) {
        Bundle params = prepareAlbumEventParams(albumTitle, null);
        params.putString("action", "PhotosViewed");
        logEvent("photoViewed", params);
    }

    public void trackPhotoFavoriteEvent(String albumTitle, String nid) {
        Bundle params = prepareAlbumEventParams(albumTitle, nid);
        params.putString("action", "Favorite");
        logEvent("photoFavorite", params);
    }

    public void trackPhotoUnfavoriteEvent(String albumTitle, String nid) {
        Bundle params = prepareAlbumEventParams(albumTitle, nid);
        params.putString("action", "Unfavorite");
        logEvent("photoUnfavorite", params);
    }
}

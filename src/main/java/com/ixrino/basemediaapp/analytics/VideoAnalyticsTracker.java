/*
 * Builds analytics events for video items and passes each to the inherited logEvent under a fixed
 * event name. getInstance provides one shared tracker. Item events go through prepareEventParams,
 * which adds the common keys, category Videos, and the item's sku, key and title, and each method
 * then sets an action. The search event is built without an item, since it has none. Every call
 * uses its own Bundle, so methods can be called in any order.
 */
package com.ixrino.basemediaapp.analytics;

import android.content.Context;
import android.os.Bundle;

import com.ixrino.basemediaapp.common.data.AppCommonData;

public class VideoAnalyticsTracker extends BaseFirebaseAnalyticsTracker {

    /**
     * Null until getInstance first runs, and after that the tracker every call returns.
     */
    public static VideoAnalyticsTracker instance;

    public VideoAnalyticsTracker (Context context){
        super(context);
    }

    /**
     * Synchronized so two threads making the first call cannot each create a tracker. The
     * application context is passed on, and only the first caller's context is ever used.
     */
    public static synchronized VideoAnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new VideoAnalyticsTracker(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * Declared final, so subclasses cannot change which item keys every video event carries.
     * appCommonData must be non-null. Because keys set here follow addCommonEventParams, they
     * replace any same-named value it set.
     */
    public final Bundle prepareEventParams(AppCommonData appCommonData) {
        Bundle params = new Bundle();
        addCommonEventParams(params);
        params.putString("category", "Videos");
        params.putString("skuId", appCommonData.getSku());
        params.putString("nId", appCommonData.getKey());
        params.putString("contentTitle", appCommonData.getTitle());

        return params;
    }

    /**
     * Covers a video opened from search results. It keeps action Search and adds the text under
     * query, unlike the searchQuery key of videoSearchPerformed.
     */
    public void trackSearchedVideoOpenedEvent(AppCommonData commonData, String query) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "Search");
        params.putString("query", query);
        logEvent("videoSearchVideoOpened", params);
    }

    /**
     * Has no item, so it sets category and action by hand. The tabTitle argument is stored under
     * searchQuery.
     */
    public void trackVideoSearchedEvent(String tabTitle) {
        Bundle params = new Bundle();
        addCommonEventParams(params);
        params.putString("category", "Videos");
        params.putString("action", "Search");
        params.putString("searchQuery", tabTitle);
        logEvent("videoSearchPerformed", params);
    }

    public void trackVideoFavoriteEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "Favorite");
        logEvent("videoFavorite", params);
    }

    public void trackVideoUnfavoriteEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "Unfavorite");
        logEvent("videoUnfavorite", params);
    }

    /**
     * Four download events share the item keys and differ only in action and event name, so
     * callers choose the one matching the outcome.
     */
    public void trackVideoDownloadStartedEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "DownloadStarted");
        logEvent("videoDownloadStarted", params);
    }

    public void trackVideoDownloadFinishedEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "DownloadFinished");
        logEvent("videoDownloadFinished", params);
    }

    public void trackVideoDownloadFailedEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "DownloadFailed");
        logEvent("videoDownloadFailed", params);
    }

    public void trackVideoDownloadCancelledEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "DownloadCancelled");
        logEvent("videoDownloadCancelled", params);
    }

    public void trackVideoDeletedEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "Delete");
        logEvent("videoDeleted", params);
    }

    /**
     * Purchase and redeem each have request, success and failure events with identical keys apart
     * from action.
     */
    public void trackVideoPurchaseRequestedEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "PurchaseRequest");
        logEvent("videoPurchaseRequested", params);
    }

    public void trackVideoPurchasedEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "Purchase");
        logEvent("videoPurchased", params);
    }

    public void trackVideoPurchaseFailedEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "PurchaseFailed");
        logEvent("videoPurchaseFailed", params);
    }

    public void trackVideoRedeemRequestedEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "RedeemRequest");
        logEvent("videoRedeemRequested", params);
    }

    public void trackVideoRedeemEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "Redeem");
        logEvent("videoRedeemed", params);
    }

    public void trackVideoRedeemFailedEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "RedeemFailed");
        logEvent("videoRedeemFailed", params);
    }

    public void trackVideoPlayedEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "Play");
        logEvent("videoPlayed", params);
    }

    /**
     * Sent as videoLivestream with action Livestream.
     */
    public void trackVideoStream(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "Livestream");
        logEvent("videoLivestream", params);
    }

    /**
     * Item keys plus action Open, sent as videoOpened.
     */
    public void trackVideoOpenedEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "Open");
        logEvent("videoOpened", params);
    }
}

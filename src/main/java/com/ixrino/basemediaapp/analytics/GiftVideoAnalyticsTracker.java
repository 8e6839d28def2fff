/*
 * Builds analytics events for gift video items and passes each to the inherited logEvent under a
 * fixed name. getInstance hands out one shared tracker. Item events start from prepareEventParams,
 * which adds the common keys, category GiftVideos, and the item's sku, key and title, and then
 * each method sets an action plus any extra key. The search event builds its Bundle directly
 * because it has no item. Each call works on a fresh Bundle, so there is no call order to keep.
 */
package com.ixrino.basemediaapp.analytics;

import android.content.Context;
import android.os.Bundle;

import com.ixrino.basemediaapp.common.data.AppCommonData;

public class GiftVideoAnalyticsTracker extends BaseFirebaseAnalyticsTracker {

    /**
     * Holds the single tracker once getInstance has run, and is null before that.
     */
    public static GiftVideoAnalyticsTracker instance;

    public GiftVideoAnalyticsTracker (Context context){
        super(context);
    }

    /**
     * Class-level synchronization keeps concurrent first calls from creating two trackers. After
     * the first call the context argument is ignored. The application context is used so the
     * shared tracker does not depend on the lifetime of the component that called first.
     */
    public static synchronized GiftVideoAnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new GiftVideoAnalyticsTracker(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * Returns a new Bundle on every call, so callers can add keys without affecting other events.
     * appCommonData must not be null. Keys set here come after addCommonEventParams, so they
     * replace any same-named value it wrote.
     */
    public Bundle prepareEventParams(AppCommonData appCommonData) {
        Bundle params = new Bundle();
        addCommonEventParams(params);
        params.putString("category", "GiftVideos");
        params.putString("skuId", appCommonData.getSku());
        params.putString("nId", appCommonData.getKey());
        params.putString("contentTitle", appCommonData.getTitle());

        return params;
    }

    /**
     * Typical event: item keys, action Open, sent as giftVideoOpened.
     */
    public void trackGiftVideoOpenedEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "Open");
        logEvent("giftVideoOpened", params);
    }

    /**
     * No item keys here. The common keys, category, action Search and the tabTitle text under
     * searchQuery are the whole event.
     */
    public void trackGiftVideoSearchedEvent(String tabTitle){
        Bundle params = new Bundle();
        addCommonEventParams(params);
        params.putString("category", "GiftVideos");
        params.putString("action", "Search");
        params.putString("searchQuery", tabTitle);
        logEvent("giftVideoSearchPerformed", params);
    }

    /**
     * Records opening an item found by search. The text goes under query, while action stays
     * Search, so it can be told apart from giftVideoSearchPerformed only by event name and the
     * item keys.
     */
    public void trackSearchedGiftVideoOpenedEvent(AppCommonData commonData, String query) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "Search");
        params.putString("query", query);
        logEvent("giftVideoSearchVideoOpened", params);
    }


    public void trackGiftVideoFavoriteEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "Favorite");
        logEvent("giftVideoFavorite", params);
    }

    public void trackGiftVideoUnfavoriteEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "Unfavorite");
        logEvent("giftVideoUnfavorite", params);
    }

    /**
     * The four download events share the item keys. Only action and event name vary by outcome.
     */
    public void trackGiftVideoDownloadStartedEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "DownloadStarted");
        logEvent("giftVideoDownloadStarted", params);
    }

    public void trackGiftVideoDownloadFinishedEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "DownloadFinished");
        logEvent("giftVideoDownloadFinished", params);
    }

    public void trackGiftVideoDownloadFailedEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "DownloadFailed");
        logEvent("giftVideoDownloadFailed", params);
    }

    public void trackGiftVideoDownloadCancelledEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "DownloadCancelled");
        logEvent("giftVideoDownloadCancelled", params);
    }

    public void trackGiftVideoDeletedEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "Delete");
        logEvent("giftVideoDeleted", params);
    }

    /**
     * Request, success and failure of a purchase are separate events. Redeem below uses the same
     * three-way split.
     */
    public void trackGiftVideoPurchaseRequestedEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "PurchaseRequest");
        logEvent("giftVideoPurchaseRequested", params);
    }

    public void trackGiftVideoPurchasedEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "Purchase");
        logEvent("giftVideoPurchased", params);
    }

    public void trackGiftVideoPurchaseFailedEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "PurchaseFailed");
        logEvent("giftVideoPurchaseFailed", params);
    }

    public void trackGiftVideoRedeemRequestedEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "RedeemRequest");
        logEvent("giftVideoRedeemRequested", params);
    }

    public void trackGiftVideoRedeemEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "Redeem");
        logEvent("giftVideoRedeemed", params);
    }

    public void trackGiftVideoRedeemFailedEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "RedeemFailed");
        logEvent("giftVideoRedeemFailed", params);
    }

    public void trackGiftVideoPlayedEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "Play");
        logEvent("giftVideoPlayed", params);
    }

    /**
     * Sent as giftVideoLivestream with action Livestream.
     */
    public void trackGiftVideoStream(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "Livestream");
        logEvent("giftVideoLivestream", params);
    }

    /**
     * Adds the item's receiverId after the shared keys. No other event in this class reads it.
     */
    public void trackGiftVideoSentEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "GiftSent");
        params.putString("receiverId", commonData.getReceiverId());
        logEvent("giftVideoGiftSent", params);
    }
}

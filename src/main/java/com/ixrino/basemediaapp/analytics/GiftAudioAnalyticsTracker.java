/*
 * Builds analytics events for gift audio items and hands each one to the inherited logEvent under
 * a fixed event name. One shared tracker is reached through getInstance. Nearly every track method
 * starts from prepareEventParams, which fills the common parameters plus category GiftAudios and
 * the item's sku, key and title. It then adds an action string and any extra keys before logging.
 * Apart from the singleton and whatever the superclass holds, the methods keep no state, so each
 * call builds a fresh Bundle and calls can come in any order.
 */
package com.ixrino.basemediaapp.analytics;

import android.content.Context;
import android.os.Bundle;

import com.ixrino.basemediaapp.common.data.AppCommonData;

public class GiftAudioAnalyticsTracker extends BaseFirebaseAnalyticsTracker {

    /**
     * Set lazily by getInstance: it stays null until the first call and then holds the one tracker
     * that every later call returns.
     */
    public static GiftAudioAnalyticsTracker instance;

    public GiftAudioAnalyticsTracker(Context context){
        super(context);
    }

    /**
     * Synchronized on the class so two threads making the first call at once cannot both create a
     * tracker. Only the first call's context is used and later arguments are ignored. The
     * application context is passed on so that whatever the superclass keeps is not tied to the
     * calling Activity or Service.
     */
    public static synchronized GiftAudioAnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new GiftAudioAnalyticsTracker(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * Shared starting point for every item event in this class: a new Bundle with the common keys,
     * then category, skuId, nId and contentTitle taken from the item. appCommonData must be
     * non-null, or the first getter call throws NullPointerException. Because putString replaces
     * an earlier value for the same key, keys written here override any same-named key that
     * addCommonEventParams may set.
     */
    public Bundle prepareEventParams(AppCommonData appCommonData) {
        Bundle params = new Bundle();
        addCommonEventParams(params);
        params.putString("category", "GiftAudios");
        params.putString("skuId", appCommonData.getSku());
        params.putString("nId", appCommonData.getKey());
        params.putString("contentTitle", appCommonData.getTitle());

        return params;
    }

    /**
     * Each item event below follows the same steps: shared item keys, then an action value, then
     * logEvent with its own name. Here that means giftAudioOpened with action Open.
     */
    public void trackGiftAudioOpenedEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "Open");
        logEvent("giftAudioOpened", params);
    }

    /**
     * Built by hand instead of through prepareEventParams because no item is involved, so the
     * event has no skuId, nId or contentTitle. The tabTitle argument is what ends up under
     * searchQuery.
     */
    public void trackGiftAudioSearchedEvent(String tabTitle){
        Bundle params = new Bundle();
        addCommonEventParams(params);
        params.putString("category", "GiftAudios");
        params.putString("action", "Search");
        params.putString("searchQuery", tabTitle);
        logEvent("giftAudioSearchPerformed", params);
    }

    /**
     * Covers an item opened from search results. It reuses action Search but stores the search
     * text under query, not under the searchQuery key that the search event uses.
     */
    public void trackSearchedGiftAudioOpenedEvent(AppCommonData commonData, String query) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "Search");
        params.putString("query", query);
        logEvent("giftAudioSearchAudioOpened", params);
    }


    public void trackGiftAudioFavoriteEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "Favorite");
        logEvent("giftAudioFavorite", params);
    }

    public void trackGiftAudioUnfavoriteEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "Unfavorite");
        logEvent("giftAudioUnfavorite", params);
    }

    /**
     * Download has four outcome events (started, finished, failed, cancelled) that differ only in
     * action and event name. The caller picks the one that matches what happened.
     */
    public void trackGiftAudioDownloadStartedEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "DownloadStarted");
        logEvent("giftAudioDownloadStarted", params);
    }

    public void trackGiftAudioDownloadFinishedEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "DownloadFinished");
        logEvent("giftAudioDownloadFinished", params);
    }

    public void trackGiftAudioDownloadFailedEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "DownloadFailed");
        logEvent("giftAudioDownloadFailed", params);
    }

    public void trackGiftAudioDownloadCancelledEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "DownloadCancelled");
        logEvent("giftAudioDownloadCancelled", params);
    }

    public void trackGiftAudioDeletedEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "Delete");
        logEvent("giftAudioDeleted", params);
    }

    /**
     * Adds the playlist identifier to the item keys so one event records both the item and the
     * playlist. The deleted-from-playlist method below mirrors it with its own action and event
     * name.
     */
    public void trackGiftAudioAddedToPlaylistEvent(AppCommonData commonData, String playlistId) {
        Bundle params = prepareEventParams(commonData);
        params.putString("playlistId", playlistId);
        params.putString("action", "AddedToPlaylist");
        logEvent("giftAudioAddedToPlaylist", params);
    }

    public void trackGiftAudioDeletedFromPlaylistEvent(AppCommonData commonData, String playlistId) {
        Bundle params = prepareEventParams(commonData);
        params.putString("playlistId", playlistId);
        params.putString("action", "DeletedFromPlaylist");
        logEvent("giftAudioDeletedFromPlaylist", params);
    }

    /**
     * Purchase and redeem each come as three events (request, success, failure) with the same item
     * keys and different action and event names.
     */
    public void trackGiftAudioPurchaseRequestedEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "PurchaseRequest");
        logEvent("giftAudioPurchaseRequested", params);
    }

    public void trackGiftAudioPurchasedEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "Purchase");
        logEvent("giftAudioPurchased", params);
    }

    public void trackGiftAudioPurchaseFailedEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "PurchaseFailed");
        logEvent("giftAudioPurchaseFailed", params);
    }

    public void trackGiftAudioRedeemRequestedEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "RedeemRequest");
        logEvent("giftAudioRedeemRequested", params);
    }

    public void trackGiftAudioRedeemEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "Redeem");
        logEvent("giftAudioRedeemed", params);
    }

    public void trackGiftAudioRedeemFailedEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "RedeemFailed");
        logEvent("giftAudioRedeemFailed", params);
    }

    public void trackGiftAudioPlayedEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "Play");
        logEvent("giftAudioPlayed", params);
    }

    /**
     * Same pattern as the played event, sent as giftAudioLivestream with action Livestream.
     */
    public void trackGiftAudioStream(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "Livestream");
        logEvent("giftAudioLivestream", params);
    }

    /**
     * The only event that also reads receiverId from the item, written after the shared keys.
     */
    public void trackGiftAudioSentEvent(AppCommonData commonData) {
        Bundle params = prepareEventParams(commonData);
        params.putString("action", "GiftSent");
        params.putString("receiverId", commonData.getReceiverId());
        logEvent("giftAudioGiftSent", params);
    }
}

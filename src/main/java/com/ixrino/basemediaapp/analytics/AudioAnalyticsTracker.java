/*
 * Sends audio analytics events, one public method per user action such as play, purchase, redeem,
 * download, favorite, playlist change, search and live stream. Most methods start from
 * prepareEventParams, which adds the shared user, market and time fields from the base class plus
 * the category and the audio's SKU, key and title. Each method then adds an action label and logs
 * the bundle under its own event name. The single instance is created lazily on the first
 * getInstance call and reused afterwards, and the context from that first call is the one handed
 * to the base class.
 */
package com.ixrino.basemediaapp.analytics;

import android.content.Context;
import android.os.Bundle;

import com.ixrino.basemediaapp.common.data.AppCommonData;

public class AudioAnalyticsTracker extends BaseFirebaseAnalyticsTracker {

    /**
     * Created on first request; later calls to getInstance ignore their context argument.
     */
    private static AudioAnalyticsTracker instance;

    private AudioAnalyticsTracker(final Context context) {
        super(context);
    }

    /**
     * Synchronized so that two threads asking at once cannot both see null and build two trackers.
     */
    public synchronized static AudioAnalyticsTracker getInstance(final Context context) {
        if (instance == null) {
            instance = new AudioAnalyticsTracker(context);
        }
        return instance;
    }

    /**
     * Reads SKU, key and title from the item, so a null audio throws here before any event is
     * logged.
     */
    private Bundle prepareEventParams(AppCommonData audio) {
        Bundle bundle = new Bundle();
        addCommonEventParams(bundle);
        bundle.putString("category", "Audios");
        bundle.putString("skuId", audio.getSku());
        bundle.putString("nId", audio.getKey());
        bundle.putString("contentTitle", audio.getTitle());
        return bundle;
    }


    /**
     * For example, playing an audio logs audioPlayed with category Audios, action Play, and the
     * item's skuId, nId and contentTitle.
     */
    public void trackAudioPlayedEvent(AppCommonData audio) {
        Bundle bundle = prepareEventParams(audio);
        bundle.putString("action", "Play");
        logEvent("audioPlayed", bundle);
    }

    /**
     * Purchase and redeem each have request, success and failure events, told apart by both the
     * action value and the event name.
     */
    public void trackAudioPurchaseRequestedEvent(AppCommonData audio) {
        Bundle bundle = prepareEventParams(audio);
        bundle.putString("action", "PurchaseRequest");
        logEvent("audioPurchaseRequested", bundle);
    }

    public void trackAudioPurchasedEvent(AppCommonData audio) {
        Bundle bundle = prepareEventParams(audio);
        bundle.putString("action", "Purchase");
        logEvent("audioPurchased", bundle);
    }

    public void trackAudioRedeemRequestedEvent(AppCommonData audio) {
        Bundle bundle = prepareEventParams(audio);
        bundle.putString("action", "RedeemRequest");
        logEvent("audioRedeemRequested", bundle);
    }

    public void trackAudioRedeemEvent(AppCommonData audio) {
        Bundle bundle = prepareEventParams(audio);
        bundle.putString("action", "Redeem");
        logEvent("audioRedeemed", bundle);
    }

    /**
     * Download events cover start, finish, failure and cancel, each as a separate event name with
     * a matching action.
     */
    public void trackAudioDownloadStartedEvent(AppCommonData audio) {
        Bundle bundle = prepareEventParams(audio);
        bundle.putString("action", "DownloadStarted");
        logEvent("audioDownloadStarted", bundle);
    }

    public void trackAudioDownloadFinishedEvent(AppCommonData audio) {
        Bundle bundle = prepareEventParams(audio);
        bundle.putString("action", "DownloadFinished");
        logEvent("audioDownloadFinished", bundle);
    }

    public void trackAudioRedeemFailedEvent(AppCommonData audio) {
        Bundle bundle = prepareEventParams(audio);
        bundle.putString("action", "RedeemFailed");
        logEvent("audioRedeemFailed", bundle);
    }

    public void trackAudioDownloadFailedEvent(AppCommonData audio) {
        Bundle bundle = prepareEventParams(audio);
        bundle.putString("action", "DownloadFailed");
        logEvent("audioDownloadFailed", bundle);
    }

    public void trackAudioPurchaseFailedEvent(AppCommonData audio) {
        Bundle bundle = prepareEventParams(audio);
        bundle.putString("action", "PurchaseFailed");
        logEvent("audioPurchaseFailed", bundle);
    }

    public void trackAudioDownloadCancelledEvent(AppCommonData audio) {
        Bundle bundle = prepareEventParams(audio);
        bundle.putString("action", "DownloadCancelled");
        logEvent("audioDownloadCancelled", bundle);
    }

    public void trackAudioOpenedEvent(AppCommonData audio) {
        Bundle bundle = prepareEventParams(audio);
        bundle.putString("action", "Open");
        logEvent("audioOpened", bundle);
    }

    public void trackAudioDeletedEvent(AppCommonData audio) {
        Bundle bundle = prepareEventParams(audio);
        bundle.putString("action", "Delete");
        logEvent("audioDeleted", bundle);
    }

    public void trackAudioFavoriteEvent(AppCommonData audio) {
        Bundle bundle = prepareEventParams(audio);
        bundle.putString("action", "Favorite");
        logEvent("audioFavorite", bundle);
    }

    public void trackAudioUnfavoriteEvent(AppCommonData audio) {
        Bundle bundle = prepareEventParams(audio);
        bundle.putString("action", "Unfavorite");
        logEvent("audioUnfavorite", bundle);
    }

    /**
     * Adds the playlist id beside the audio's fields; Bundle accepts a null id and stores it as a
     * null value.
     */
    public void trackAudioAddedToPlaylistEvent(AppCommonData audio, String playlistID) {
        Bundle bundle = prepareEventParams(audio);
        bundle.putString("playlistId", playlistID);
        bundle.putString("action", "AddedToPlaylist");
        logEvent("audioAddedToPlaylist", bundle);
    }

    public void trackAudioDeletedFromPlaylistEvent(AppCommonData audio, String playlistID) {
        Bundle bundle = prepareEventParams(audio);
        bundle.putString("playlistId", playlistID);
        bundle.putString("action", "DeletedFromPlaylist");
        logEvent("audioDeletedFromPlaylist", bundle);
    }

    /**
     * Builds its bundle directly because there is no audio item. It holds only the common fields,
     * the category, the action and the raw query text.
     */
    public void trackAudioSearchedEvent(String searchQuery) {
        Bundle bundle = new Bundle();
        addCommonEventParams(bundle);
        bundle.putString("category", "Audios");
        bundle.putString("action", "Search");
        bundle.putString("searchQuery", searchQuery);
        logEvent("audioSearchPerformed", bundle);
    }

    /**
     * The text goes under the key query here, while trackAudioSearchedEvent uses searchQuery; the
     * action is Search in both.
     */
    public void trackSearchedAudioOpenedEvent(AppCommonData audio, String keyword) {
        Bundle bundle = prepareEventParams(audio);
        bundle.putString("action", "Search");
        bundle.putString("query", keyword);
        logEvent("audioSearchAudioOpened", bundle);
    }

    /**
     * A live stream is tagged with action Livestream under the event audioLivestream.
     */
    public void trackAudioStreamEvent(AppCommonData audio) {
        Bundle bundle = prepareEventParams(audio);
        bundle.putString("action", "Livestream");
        logEvent("audioLivestream", bundle);
    }
}

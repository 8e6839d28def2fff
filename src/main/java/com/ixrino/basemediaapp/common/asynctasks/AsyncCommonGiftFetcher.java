/*
 * Runs a background fetch of gift data. When the network is available, it picks one fetch by
 * comparing apiUrl with several endpoint URLs, downloads and parses that JSON, and replaces the
 * matching local database table with the parsed rows. doInBackground records success or failure in
 * a Response through applyResult, then reloads dataList through SharedGiftAudioData. onPostExecute
 * publishes that list on success, or shows an error dialog on failure. The optional progress alert
 * opens in onPreExecute and closes in onPostExecute, and the completion listener, when set, runs
 * after either outcome.
 */
package com.ixrino.basemediaapp.common.asynctasks;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.Response;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.parser.Parser;
import com.ixrino.basemediaapp.common.utility.utilities.ProgressAlert;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.interfaces.OnTaskCompleted;
import com.ixrino.basemediaapp.interfaces.PerformActionListner;
import com.ixrino.basemediaapp.model.audios.MediaData;
import com.ixrino.basemediaapp.model.gifts.GiftAudioData;
import com.ixrino.basemediaapp.model.shareddata.SharedGiftAudioData;
import com.ixrino.customasynctask.CustomAsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is an AsyncTask class to fetch data from LTD cloud and insert the data into local database
 */

public class AsyncCommonGiftFetcher extends CustomAsyncTask<Void, Void, Response> {
    public final Context context;
    public final String apiUrl;
    public final String loadingMessage;
    public final boolean showProgress;
    public ProgressAlert progressAlert;
    public final PerformActionListner actionListener;
    public final OnTaskCompleted taskCompletedListener;
    /**
     * Written on the background thread in doInBackground and read in onPostExecute. It stays null
     * when the network is unavailable, but onPostExecute reads it only on the success path, which
     * needs the network.
     */
    public List<AppCommonData> dataList;

    public AsyncCommonGiftFetcher(Context context, String apiUrl, boolean showProgress,
                                  PerformActionListner actionListener, OnTaskCompleted taskCompletedListener) {
        this.context = context;
        this.apiUrl = apiUrl;
        // Resolved once here, so context must already be usable when the task is built, not only
        // when it runs.
        this.loadingMessage = context.getString(R.string.at_msg_loading_content);
        this.showProgress = showProgress;
        this.actionListener = actionListener;
        this.taskCompletedListener = taskCompletedListener;
    }

    @Override
    public void onPreExecute() {
        if (showProgress) {
            progressAlert = (new ProgressAlert(context, null, loadingMessage)).show();
        }
    }

    @Override
    public Response doInBackground(Void... something) {
        Response response = new Response();
        if (SMNetworkUtility.isNetworkAvailable(context)) {
            List<AppCommonData> dataArray = null;
            List<MediaData> multipleMediaList = new ArrayList<MediaData>();
            // Matching is case-insensitive against URLs built from the same context, so callers
            // must pass a URL built the same way for that path. If no branch matches, dataArray
            // stays null and applyResult marks the response as failed.
            if (apiUrl.equalsIgnoreCase(SMUtility.createApiUrl(context, "oauth/gifting-app/cmlm-get-all-published-gift-details"))) {
                dataArray = fetchPurchasableGifts(multipleMediaList);
            } else if (apiUrl.equalsIgnoreCase(SMUtility
                    .createApiUrl(context, "oauth/gifting-app/mlm-get-gifts-sent-quantity"))) {
                dataArray = fetchPurchasedGifts();
            } else if (apiUrl.equalsIgnoreCase(SMUtility.getInstance(context).createApiUrl(
                    context, "oauth/gifting-app/mlm-get-gifts-given"))) {
                dataArray = fetchSentGifts();
            } else if (apiUrl.equalsIgnoreCase(SMUtility.createApiUrl(context, "oauth/gifting-app/mlm-get-received-gifts"))) {
                dataArray = fetchReceivedGifts();
            } else if (apiUrl.equalsIgnoreCase("prospect/receivedGifts/")) {
                dataArray = fetchProspectReceivedGifts(actionListener);
            }
            applyResult(response, dataArray);
            // dataList comes from SharedGiftAudioData's database read, not from dataArray. It is
            // loaded even when applyResult has just reported failure.
            dataList = SharedGiftAudioData.getInstance().getDataFromDatabase(context);
        } else {
            response.setStatus(false);
            response.setMessage(context.getString(R.string.error_msg_network_not_reachable));
        }
        return response;
    }

    @Override
    public void onPostExecute(Response response) {
        if (response.getStatus()) {
            if (apiUrl.equalsIgnoreCase(SMUtility.createApiUrl(context,
                    "oauth/gifting-app/cmlm-get-all-published-gift-details"))) {
                // Only for the published-gift catalog, every item's purchased flag is cleared
                // before the list is handed to the shared holder.
                for (AppCommonData data : dataList) {
                    data.setPurchased(false);
                }
            }
            SharedGiftAudioData.getInstance().setAllDataList(dataList, false);
            SharedGiftAudioData.getInstance().showRefreshData();
        } else {
            // The cast requires context to be an Activity whenever the response failed. The error
            // dialog is suppressed when a completion listener was supplied.
            if (!((Activity) context).isFinishing() && taskCompletedListener == null) {
                SharedGiftAudioData.getInstance().showRefreshData();
                // Posting to the main looper defers the dialog until the rest of onPostExecute has
                // run, so the progress alert is already hidden when the error shows.
                new Handler(Looper.getMainLooper()).post(() -> {
                    showErrorDialog(response);
                });
            }
        }
        if (showProgress) SMUtility.hideDialog(progressAlert);

        if (taskCompletedListener != null) {
            taskCompletedListener.onTaskCompleted();
        }
        AppUtil.logoutUserIfSessionExpired(context);
    }

    /**
     * Status depends only on nullness. A null list fails with the invalid-response message, while
     * any non-null list, even an empty one, counts as success.
     */
    public final void applyResult(Response response, List<AppCommonData> dataArray) {
        if (dataArray == null) {
            response.setStatus(false);
            response.setMessage(context.getString(R.string.error_msg_invalid_server_response));
        } else {
            response.setStatus(true);
            response.setLtdCommonDataArray(dataArray);
        }
    }

    /**
     * The gift table is cleared and refilled only when parsing returned a list and the delete
     * reported true. The media of each GiftAudioData are then appended to the caller's list, and
     * that list replaces the multiple-URL table. The parsed list is returned even when the
     * database write was skipped.
     */
    public final List<AppCommonData> fetchPurchasableGifts(List<MediaData> multipleMediaList) {
        JSONObject giftJson = SMNetworkUtility.getGiftJson(context);
        List<AppCommonData> allDataArray = Parser.parseAndGetGiftAudioData(giftJson);
        if (allDataArray != null && DBAdapter.getInstance(context).deleteGiftAudioTable()) {
            DBAdapter.getInstance(context).insertInGiftAudioTable(allDataArray);
            for (AppCommonData appCommonData : allDataArray) {
                if (appCommonData instanceof GiftAudioData) {
                    for (MediaData mediaData : appCommonData.getMedia()) {
                        multipleMediaList.add(mediaData);
                    }
                }
            }
            DBAdapter.getInstance(context).deleteGiftsFromMultipleUrlTable();
            DBAdapter.getInstance(context).insertInMultipleUrlTable(multipleMediaList);
            DebugHelper.printData("purchasable gifts updated: ", Integer.toString(allDataArray.size()));
        }
        return allDataArray;
    }

    @Nullable
    public final List<AppCommonData> fetchSentGifts() {
        JSONObject giftGivenJson = SMNetworkUtility.getAllSentGiftJsonFromCloudMLM(context, SMUtility
                .createApiUrl(context, "oauth/gifting-app/mlm-get-gifts-given"));
        List<AppCommonData> giftGivenArray = Parser.getAllSentGiftListArray(giftGivenJson);
        // An empty list does not clear the sent table, so the local rows stay when the server
        // returns no sent gifts.
        if (giftGivenArray != null && !giftGivenArray.isEmpty() && DBAdapter.getInstance(context).deleteGiftAudiosSent()) {
            DBAdapter.getInstance(context).insertSentReceivedGiftAudioTable(giftGivenArray);
        }
        return giftGivenArray;
    }

    @Nullable
    public final List<AppCommonData> fetchReceivedGifts() {
        JSONObject giftReceivedJson = SMNetworkUtility.getAllRecievedGiftJsonFromCloudMLM(context, SMUtility
                .createApiUrl(context, "oauth/gifting-app/mlm-get-received-gifts"));
        List<AppCommonData> giftReceivedArray = Parser.getAllGiftReceivedListArray(giftReceivedJson);
        // As with sent gifts, an empty list leaves the received table untouched.
        if (giftReceivedArray != null && !giftReceivedArray.isEmpty()) {
            if (DBAdapter.getInstance(context).deleteGiftAudiosReceived()) {
                DBAdapter.getInstance(context).insertSentReceivedGiftAudioTable(giftReceivedArray);
                DebugHelper.printData("received gifts updated: ", Integer.toString(giftReceivedArray.size()));
            }
            // Favorites sync starts on a separate thread and is not awaited. It starts for any
            // non-empty list, even when the delete failed and nothing was inserted.
            new Thread(() -> {
                refreshFavoritesAfterReceivedFetch();
            }).start();
        }
        return giftReceivedArray;
    }

    @Nullable

    public final List<AppCommonData> fetchProspectReceivedGifts(PerformActionListner actionListener) {
        JSONObject giftReceivedJson = SMNetworkUtility.getAllProspectReceivedGiftJsonFromCloudMLM(context, "prospect/receivedGifts/", actionListener);
        // The current user is injected as receiver into the raw JSON before parsing, so the parsed
        // items carry receiver data.
        addReceiverInfo(giftReceivedJson);
        // The received-gift parser is reused here, and its result then passes through
        // addAcquiredDateInData.
        List<AppCommonData> giftReceivedArray = Parser.addAcquiredDateInData(Parser.getAllGiftReceivedListArray(giftReceivedJson));
        if (giftReceivedArray != null && !giftReceivedArray.isEmpty()) {
            if (DBAdapter.getInstance(context).deleteGiftProspectReceived()) {
                DBAdapter.getInstance(context).insertSentReceivedGiftAudioTable(giftReceivedArray);
                DebugHelper.printData("received gifts updated: ", Integer.toString(giftReceivedArray.size()));
            }
            new Thread(() -> {
                refreshFavoritesAfterProspectFetch();
            }).start();
        }
        return giftReceivedArray;
    }

    private void refreshFavoritesAfterReceivedFetch() {
        SMNetworkUtility.synchronizeLocalDatabaseFavorites(context);
    }

    private void refreshFavoritesAfterProspectFetch() {
        SMNetworkUtility.synchronizeLocalDatabaseFavorites(context);
    }

    /**
     * Builds the receiver object as JSON text. Names go through JSONObject.quote, and
     * String.valueOf turns a null name into the text "null". The member id is inserted unquoted.
     * org.json's parser accepts the unquoted keys. allAudioJsonObject must be non-null, since only
     * JSONException is caught. If the audio object is missing, the exception skips the video
     * update as well.
     */
    public final void addReceiverInfo(JSONObject allAudioJsonObject) {
        String revJsonString = "{member_id:" + UtilitySharedPreference.getInstance(context).getLTDUserId()
                + ",first_name:" + JSONObject.quote(String.valueOf(UtilitySharedPreference.getInstance(context).getSavedUserData().getFirstName()))
                + ",last_name:" + JSONObject.quote(String.valueOf(UtilitySharedPreference.getInstance(context).getSavedUserData().getLastName())) + "}";
        JSONObject recObj;
        try {
            recObj = new JSONObject(revJsonString);
            allAudioJsonObject.getJSONObject("receivedGiftAudio").getJSONObject("data").put("receiver", recObj);
            allAudioJsonObject.getJSONObject("receivedGiftVideos").getJSONObject("data").put("receiver", recObj);
        } catch (JSONException e) {
            DebugHelper.printException(e);
        }
    }

    @Nullable
    public final List<AppCommonData> fetchPurchasedGifts() {
        JSONObject purchasedJson = SMNetworkUtility.getAllPurchasedGiftJsonFromCloudMLM(context, SMUtility
                .createApiUrl(context, "oauth/gifting-app/mlm-get-gifts-sent-quantity"));
        List<AppCommonData> purchasedGiftsArray = Parser.getAllPurchasedGiftListArray(purchasedJson);
        // Unlike sent and received gifts, a non-null empty list still clears the quantity table,
        // leaving it empty.
        if (purchasedGiftsArray != null && DBAdapter.getInstance(context).deleteGiftQuantityTable()) {
            DBAdapter.getInstance(context).insertPurchasedGiftAudioTable(purchasedGiftsArray);
            DebugHelper.printData("purchased gifts updated: ", Integer.toString(purchasedGiftsArray.size()));
        }

        return purchasedGiftsArray;
    }

    /**
     * Shows the error dialog based on errors
     *
     * @param response contains the error details
     */
    private void showErrorDialog(Response response) {
        String errorMsg;
        // A null or empty message falls back to the generic invalid-response text.
        if ((response.getMessage() != null) && !(response.getMessage().equals(""))) {
            errorMsg = response.getMessage();
        } else {
            errorMsg = context.getString(R.string.error_msg_invalid_server_response);
        }
        UtilityToastAndDialog.showDialogMessage(context, errorMsg);
    }

}

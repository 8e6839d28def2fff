/*
 * Confirms a purchase with the server using a billing receipt, or redeems an item with credit, and
 * then applies the outcome. doInBackground chooses the network call, parses the reply into a
 * Response and sets the static purchaseState. onPostExecute hides the progress alert and
 * dispatches on that state to success, failure or network-error handling. Success updates the
 * local database with up to five attempts, notifies list listeners and shows a message dialog.
 * Results go to the AsyncCallback when one was supplied. Otherwise the network-error path falls
 * back to the detail fragment or the hosting activity.
 */
package com.ixrino.basemediaapp.common.asynctasks;

import android.content.Context;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.base.AppCommonDetailActivity;
import com.ixrino.basemediaapp.analytics.AnalyticsTracker;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.data.Response;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.enums.Errors;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.parser.Parser;
import com.ixrino.basemediaapp.common.utility.utilities.ProgressAlert;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.fragments.audios.AudioDetailsFragment;
import com.ixrino.basemediaapp.fragments.base.AppCommonDetailFragment;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.courses.CourseData;
import com.ixrino.basemediaapp.model.courses.CourseProspectGiftData;
import com.ixrino.basemediaapp.model.gifts.GiftAudioData;
import com.ixrino.basemediaapp.model.gifts.prospects.GiftProspectAudioData;
import com.ixrino.basemediaapp.model.recommendations.AsyncCallback;
import com.ixrino.customasynctask.CustomAsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class for purchase and redeem confirmation
 */

public class AsyncCommonPurchaseConfirm extends CustomAsyncTask<Object, Void, Response> {

    private static final int COMPLETED = 2;
    private static final int FAILED = 3;
    private static final int NETWORK_ERROR = 1;
    /**
     * Static, so it is shared by all instances and keeps its value between runs. doInBackground
     * never sets NETWORK_ERROR itself; it only avoids overwriting it. When appData is null,
     * doInBackground leaves the field untouched, and onPostExecute dispatches on whatever value it
     * already holds. The initial 0 matches no case and does nothing.
     */
    public static int purchaseState;
    public final Context context;
    public final AppCommonData appData;
    public final String receipt;
    public final boolean isRedeem;
    public ProgressAlert progressAlert;
    /**
     * Stays 0 when the second constructor is used.
     */
    public int quantity;
    public AppCommonDetailFragment detailFragment;
    public AsyncCallback callback;

    /**
     * constructor for AsyncCommonPurchaseConfirm class
     *
     * @param isRedeem  boolean if redeem process
     * @param appData   current media item
     * @param context   context
     * @param callback  callBack
     * @param receipt   Receipt for biling transaction
     * @param quantity  Quantiy of Gift Audio
     */
    public AsyncCommonPurchaseConfirm(boolean isRedeem, AppCommonData appData, Context context, AsyncCallback callback,
                                      String receipt, int quantity) {
        this.isRedeem = isRedeem;
        this.appData = appData;
        this.context = context;
        this.callback = callback;
        this.quantity = quantity;
        this.receipt = receipt;
    }

    /**
     * constructor for AsyncCommonPurchaseConfirm class
     *
     * @param detailFragment detail fragment
     * @param context        context
     * @param receipt        Receipt for billing transaction
     * @param isRedeem       true if redeem process
     * @param appData        current media item
     */
    public AsyncCommonPurchaseConfirm(AppCommonData appData, AppCommonDetailFragment detailFragment, Context
            context, String receipt, boolean isRedeem) {
        this.context = context;
        this.appData = appData;
        this.receipt = receipt;
        this.isRedeem = isRedeem;
        // callback stays null and quantity stays 0 with this constructor, so results reach the
        // fragment or activity rather than a callback.
        this.detailFragment = detailFragment;
    }

    /**
     * constructor for AsyncCommonPurchaseConfirm class
     *
     * @param appData  current media item
     * @param context  context
     * @param receipt  Receipt for biling transaction
     * @param isRedeem true if redeem process
     * @param quantity Quantiy of Gift Audio
     */
    public AsyncCommonPurchaseConfirm(AppCommonData appData, Context context, String receipt, boolean isRedeem,
                                      int quantity) {
        this.context = context;
        this.appData = appData;
        this.receipt = receipt;
        this.isRedeem = isRedeem;
        this.quantity = quantity;
        // callback stays null here, so failures use only the dialog and network errors use the
        // fragment or activity.
        detailFragment = null;
    }

    @Override
    public void onPreExecute() {
        progressAlert = (new ProgressAlert(context, null, context.getString(R.string.at_msg_processing))).show();
    }

    @Override
    public Response doInBackground(Object... something) {
        Response result = new Response();
        if (appData != null) {
            // && binds tighter than ||, so the check reads (non-empty receipt) || isRedeem, and
            // redeeming needs no receipt. For example, receipt "" with isRedeem false skips the
            // network and sets FAILED.
            if (receipt != null && receipt.length() > 0 || isRedeem) {
                JSONObject response;
                if (isRedeem) {
                    // Gift and course types redeem by SKU with the requested quantity. Any other
                    // item redeems plain credit by SKU alone.
                    if (appData instanceof GiftAudioData || appData instanceof GiftProspectAudioData ||
                            appData instanceof CourseProspectGiftData || appData instanceof CourseData)
                        response = SMNetworkUtility.redeemGiftAudioQuantityViaCredit(context, appData.getSku(), quantity);
                    else
                        response = SMNetworkUtility.redeemAudioCredit(context, appData.getSku());
                } else {
                    response = SMNetworkUtility.getConfirmProductPurchase(receipt, context, appData, quantity);
                }
                result = Parser.parseRedeemAndConfirmResponse(response, context);
                if (result.getStatus()) {
                    purchaseState = COMPLETED;
                } else if (purchaseState != NETWORK_ERROR) {
                    purchaseState = FAILED;
                }
            } else {
                purchaseState = FAILED;
            }
        }
        return result;
    }

    @Override
    public void onPostExecute(Response response) {
        SMUtility.hideDialog(progressAlert);
        switch (purchaseState) {
            case COMPLETED:
                handleSuccess(response);
                break;
            case FAILED:
                handleFailure(response);
                break;
            case NETWORK_ERROR:
                handleNetworkError();
                break;
            default:
                break;
        }
    }

    public final boolean hasCallback() {
        return callback != null;
    }

    public final void handleNetworkError() {
        if (hasCallback()) {
            callback.postValue(false, null);
        } else {
            if (detailFragment == null)
                ((AppCommonDetailActivity) context).errorOccured(context, Errors.NETWORK_WEAK);
            else
                detailFragment.errorOccured(context, Errors.NETWORK_WEAK);
        }
    }

    /**
     * The item is marked purchased before the database write, and the write is retried.
     */
    public final void handleSuccess(Response response) {
        appData.setPurchased(true);
        trackSuccess();
        DBAdapter dbAdapter = DBAdapter.getInstance(context);
        boolean done = false;
        // Up to five attempts with a 50 ms pause after each, including the successful one. This
        // blocks the calling thread for at least 50 ms and at most 250 ms. Prospect gift types
        // count as done with no database write.
        for (int i = 0; i < 5 && !done; i++) {
            if (appData instanceof GiftAudioData) {
                done = dbAdapter.updateGiftQuantityOnPurchaseInLocalDB((GiftAudioData) appData, quantity);
            } else if (appData instanceof GiftProspectAudioData || appData instanceof CourseProspectGiftData) {
                // Ignore GiftProspectAudioData and CourseProspectGiftData, and set status to true
                done = true;
            } else {
                done = dbAdapter.updateFilePurchaseStatusInDB(appData);
                if (appData instanceof CourseData) {
                    // The STEP broadcast fires on every attempt, so up to five times if the course
                    // update keeps returning false.
                    CommonListeners.getInstance().broadCastEvent(ObjectType.STEP, null, null);
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException exception) {
                DebugHelper.printAndTrackException(exception);
            }
        }
        // The SKU is saved even if all five database attempts failed.
        UtilitySharedPreference.getInstance(context).saveSkuDIdToSkuList(appData.getSku());
        notifyListChanged();
        logDbUpdateFailure(done);
        String successMess;
        try {
            successMess = getSuccessMessage(response);
        } catch (JSONException e) {
            successMess = context.getString(R.string.msg_purchase_successfull);
            DebugHelper.printAndTrackException(e);
        }
        UtilityToastAndDialog.showDialogMessage(context, successMess);
        // Only the audio detail fragment gets its button text refreshed.
        if (detailFragment instanceof AudioDetailsFragment)
            ((AudioDetailsFragment) detailFragment).setButtonText();
        if (hasCallback()) {
            callback.postValue(true, null);
        }
    }

    public final void trackSuccess() {
        if (isRedeem)
            AnalyticsTracker.getInstance().trackRedeemEvent(context, appData);
        else
            AnalyticsTracker.getInstance().trackPurchasedEvent(context, appData);
    }

    public final void logDbUpdateFailure(boolean dbUpdated) {
        if (!dbUpdated) {
            SMNetworkUtility.logException(context, new RuntimeException("After trying " +
                    "5 time with 50 milisecend pause , DB for new purchased item still not updated"));
        }
    }

    /**
     * Redeems always use the default text. Purchases use data.messages when it is non-empty. A
     * "data" value that is not an object throws, and handleSuccess catches that and keeps the
     * default.
     */
    public final String getSuccessMessage(Response response) throws JSONException {
        String successMess = context.getString(R.string.msg_purchase_successfull);
        JSONObject responseObject = null;
        if (!isRedeem) {
            if (response.getResponseData().has("data")) {
                responseObject = response.getResponseData().getJSONObject("data");
            }
            if (hasMessages(responseObject)) {
                successMess = responseObject.getString("messages");
            }
        }
        return successMess;
    }

    public final void handleFailure(Response response) {
        String failureMsg;
        try {
            failureMsg = getFailureMessage(response);
        } catch (JSONException exception) {
            DebugHelper.printAndTrackException(exception);
            failureMsg = context.getString(R.string.error_msg_transaction_failed);
        }
        // Reached from onPostExecute only in the FAILED state, so tracking runs there. The check
        // matters only for direct callers.
        if (purchaseState != NETWORK_ERROR)
            trackFailure();
        UtilityToastAndDialog.showDialogMessage(context, failureMsg);
        if (hasCallback()) {
            callback.postValue(false, failureMsg);
        }
    }

    public final void trackFailure() {
        if (isRedeem)
            AnalyticsTracker.getInstance().trackRedeemFailedEvent(context, appData);
        else
            AnalyticsTracker.getInstance().trackPurchaseFailedEvent(context, appData);
    }

    /**
     * The message is chosen in rising priority: the default text, then response.getMessage(), then
     * the server's own field. For purchases the server field is data.messages, and for redeems it
     * is the top-level message. For example, a response message "Declined" plus data.messages
     * "Card expired" yields "Card expired".
     */
    public final String getFailureMessage(Response response) throws JSONException {
        String failureMess = context.getString(R.string.error_msg_transaction_failed);
        JSONObject responseObject = null;
        if ((response.getMessage() != null) && !"".equals(response.getMessage())) {
            failureMess = response.getMessage();
        }
        if (!isRedeem) {
            // The instanceof check avoids a JSONException when "data" is an array or a plain
            // value, unlike getSuccessMessage.
            if (response.getResponseData().has("data") && response.getResponseData().get("data") instanceof JSONObject) {
                responseObject = response.getResponseData().getJSONObject("data");
            }
            if (hasMessages(responseObject)) {
                failureMess = responseObject.getString("messages");
            }
        } else {
            String mess = null;
            if (response.getResponseData().has("message")) {
                mess = response.getResponseData().getString("message");
            }
            if (mess != null && !"".equals(mess)) {
                failureMess = mess;
            }
        }
        return failureMess;
    }

    /**
     * Notifies the currentlist that some data has been changed in the table
     */
    public final void notifyListChanged() {
        // Table names are compared case-insensitively. Courses use notifyDataRecived instead of
        // notifyListDataChanged, and any other table notifies nobody.
        if (appData.getTableName().equalsIgnoreCase("Audios")) {
            CommonListeners.getInstance().notifyListDataChanged(ObjectType.AUDIO);
        } else if (appData.getTableName().equalsIgnoreCase("Videos")) {
            CommonListeners.getInstance().notifyListDataChanged(ObjectType.VIDEO);
        } else if (appData.getTableName().equalsIgnoreCase("GiftAudio")) {
            CommonListeners.getInstance().notifyListDataChanged(ObjectType.GIFT_AUDIO);
        } else if (appData.getTableName().equalsIgnoreCase("Courses")){
            CommonListeners.getInstance().notifyDataRecived(ObjectType.STEP);
        }
    }

    public final boolean hasMessages(JSONObject responsObject) throws JSONException {
        // The has check runs before getString, so a missing key returns false instead of throwing.
        return responsObject != null && responsObject.has("messages") &&
                responsObject.getString("messages") != null && !"".equals(responsObject.getString("messages"));
    }
}

/*
 * Asks the server to start a purchase for one item and quantity, and on success shows a
 * confirmation dialog built from the parsed reply. doInBackground resets the static
 * purchaseStatus, sends the request and marks FAILED when parsing yields null. onPostExecute hides
 * the progress alert and, by status, shows an error or the confirmation dialog. Dismissing the
 * progress alert by cancel triggers onCancel, which cancels the task.
 */
package com.ixrino.basemediaapp.common.asynctasks;

import android.content.Context;
import android.content.DialogInterface;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.base.AppCommonDetailActivity;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.enums.Errors;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.parser.Parser;
import com.ixrino.basemediaapp.common.utility.utilities.ProgressAlert;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.model.recommendations.AsyncCallback;
import com.ixrino.customasynctask.CustomAsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to handle the purchase request
 */
public class AsyncCommonPurchaseRequest extends CustomAsyncTask<Object, Void, String> implements DialogInterface
        .OnCancelListener {

    private static final int NETWORK_ERROR = 1;
    private static final int NETWORK_AVAILABLE = 2;
    private static final int FAILED = 3;
    /**
     * Static and shared across instances. This class assigns only NETWORK_AVAILABLE and FAILED, so
     * the NETWORK_ERROR branches take effect only if other code sets this public field while
     * doInBackground runs.
     */
    public static int purchaseStatus = NETWORK_AVAILABLE;
    public final Context context;
    public final AppCommonData appData;
    public JSONObject purchaseResponse;
    public ProgressAlert progressAlert;
    /**
     * The -1 default is overwritten by both constructors.
     */
    public int quantity = -1;
    public AsyncCallback callback;
    /**
     * The raw server reply is kept so the FAILED branch can read its "message" field.
     */
    public JSONObject request;

    /**
     * constructor for AsyncCommonPurchaseRequest class
     *
     * @param appData  current media item
     * @param context  context
     * @param callback callBack
     * @param quantity Quantiy of Gift Audio
     */
    public AsyncCommonPurchaseRequest(AppCommonData appData, Context context, AsyncCallback callback, int quantity) {
        this.appData = appData;
        this.context = context;
        this.callback = callback;
        this.quantity = quantity;
    }

    /**
     * constructor for AsyncCommonPurchaseRequest class
     *
     * @param appData  current media item
     * @param quantity Quantiy of Gift Audio
     * @param context  context
     */
    public AsyncCommonPurchaseRequest(AppCommonData appData, int quantity, Context context) {
        this.context = context;
        this.appData = appData;
        this.quantity = quantity;
    }

    public final boolean hasCallback() {
        return callback != null;
    }

    @Override
    public void onPreExecute() {
        progressAlert = (new ProgressAlert(context, null, context.getString(R.string.at_msg_processing))).
                setOnCancelListener(this).show();
    }

    @Override
    public String doInBackground(Object... something) {
        purchaseStatus = NETWORK_AVAILABLE;
        if (appData != null) {
            request = SMNetworkUtility.getRequestProductPurchase(appData.getSku(), quantity, context, appData);
            purchaseResponse = Parser.parseProductPurchaseResponse(request, context);
            // Once a NETWORK_ERROR is set, neither branch overwrites it. A null parse becomes
            // FAILED, and anything else stays NETWORK_AVAILABLE.
            if (purchaseResponse == null && purchaseStatus != NETWORK_ERROR) {
                purchaseStatus = FAILED;
            } else if (purchaseStatus != NETWORK_ERROR) {
                purchaseStatus = NETWORK_AVAILABLE;
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(String s) {
        SMUtility.hideDialog(progressAlert);
        switch (purchaseStatus) {
            case FAILED:
                String failureMessage = context.getString(R.string.error_msg_transaction_failed);
                try {
                    // A missing "message" throws JSONException, which is logged, and the default
                    // failure text is kept. The callback receives the message before the dialog is
                    // shown.
                    if (request != null)
                        failureMessage = request.get("message").toString();
                } catch (JSONException e) {
                    DebugHelper.printAndTrackException(e);
                }

                if (hasCallback()) {
                    callback.postValue(false, failureMessage);
                }
                UtilityToastAndDialog.showDialogMessage(context, failureMessage);
                break;
            case NETWORK_ERROR:
                // A detail activity handles the weak-network error itself. Any other context gets
                // a generic unreachable-network dialog.
                if (context instanceof AppCommonDetailActivity)
                    ((AppCommonDetailActivity) context).errorOccured(context, Errors.NETWORK_WEAK);
                else
                    UtilityToastAndDialog.showDialogMessage(this.context, context.getResources().getString(R.string
                            .error_msg_network_not_reachable));

                if (hasCallback()) {
                    callback.postValue(false, null);
                }
                break;
            case NETWORK_AVAILABLE:
                AsyncCallback innerCallback = hasCallback() ? callback : null;
                // The parsed purchase reply, item, quantity and possibly null callback are all
                // passed to the confirmation dialog, which continues the purchase flow.
                showConfirmDialog(innerCallback);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        cancel(false);
    }

    public final void showConfirmDialog(AsyncCallback callback) {
        UtilityToastAndDialog.showConfirmPurchaseDailog
                (context, purchaseResponse, appData, quantity, callback);
    }

}

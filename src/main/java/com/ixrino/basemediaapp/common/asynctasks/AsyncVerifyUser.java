/*
 * Verifies a member id on the server and, on success, sends that member's id and names to the
 * caller's handler. When downline verification is enabled in AppConfig, that check runs first and
 * its parsed response becomes the result; a false status stops before the name lookup. The name
 * lookup then sets a true status with the user data, or a false status with the server's message.
 * A progress dialog stays up from onPreExecute until onPostExecute, which posts message 3 or shows
 * an error dialog.
 */
package com.ixrino.basemediaapp.common.asynctasks;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.data.Response;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.parser.Parser;
import com.ixrino.basemediaapp.common.utility.utilities.ProgressAlert;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.model.GsonUserLogin;
import com.ixrino.customasynctask.CustomAsyncTask;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Class verifies a member id and passes the member's name to the handler.
 */
public class AsyncVerifyUser extends CustomAsyncTask<Void, Void, Response> {
    public final Context context;
    public final Handler handler;
    public final String memberId;
    /**
     * Set in onPreExecute and hidden at the start of onPostExecute.
     */
    public ProgressAlert progressAlert;

    // constructor
    public AsyncVerifyUser(Context context, Handler handler, String memberId) {
        this.context = context;
        this.handler = handler;
        this.memberId = memberId;
    }

    @Override
    public void onPreExecute() {
        progressAlert = new ProgressAlert(context, null, context.getString(R.string.at_msg_verifying_user)).show();
    }

    @Override
    public Response doInBackground(Void... params) {
        boolean isAbleToSend = false;
        Response response = new Response();
        try {
            if (AppConfig.IS_DOWNLINE_VERIFICATIOON_ENABLE) {
                JSONObject jsonObject = SMNetworkUtility.isUserPresentInDownline(context, memberId);
                response = Parser.parseIsUserPresentInDownlineJson(jsonObject);
                // When this is false, the result keeps the downline parse as it is, including its
                // code, which onPostExecute uses to choose the dialog.
                isAbleToSend = response.getStatus();
            } else {
                // Without the downline check, the name lookup starts from a fresh Response.
                isAbleToSend = true;
            }

            if (isAbleToSend) {
                JSONObject jObject = SMNetworkUtility.getUserName(context, memberId);
                GsonUserLogin userLogin = Parser.parseGetUserNameResponse(jObject);
                if (userLogin != null) {
                    response.setStatus(true);
                    userLogin.setMemberId(memberId);
                    response.setUserData(userLogin);
                } else {
                    response.setStatus(false);
                    // getString throws JSONException when "message" is absent; the catch below
                    // then sets the invalid-response message. An empty message is also replaced by
                    // that generic text.
                    String resultMsg = jObject.getString("message");
                    if (resultMsg == null || "".equals(resultMsg)) {
                        response.setMessage(context.getString(R.string.error_msg_invalid_response_from_server));
                    } else {
                        response.setMessage(resultMsg);
                    }
                }
            }

        } catch (JSONException | IOException e) {
            // JSON and IO failures both end as a false status with the invalid-response message;
            // the code is not set here.
            DebugHelper.printAndTrackException(e);
            response.setStatus(false);
            response.setMessage(context.getString(R.string.error_msg_invalid_response_from_server));
        }

        return response;
    }

    @Override
    public void onPostExecute(Response result) {
        SMUtility.hideDialog(progressAlert);
        // Success needs a true status and user data, which are set together only when the name
        // lookup parsed a user.
        if (result.getStatus() && result.getUserData() != null) {
            Message msg = new Message();
            // Message 3 carries "userId", "firstName" and "lastName" in its bundle; the handler
            // reads them by these keys.
            msg.what = 3;
            Bundle bundle = new Bundle();
            bundle.putString("userId", result.getUserData().getMemberId());
            bundle.putString("firstName", result.getUserData().getFirstName());
            bundle.putString("lastName", result.getUserData().getLastName());
            msg.setData(bundle);
            handler.sendMessage(msg);
        } else {
            // A code of 1 or more, for example from a failed downline check, shows the not-in-LOS
            // dialog with the member id appended. Lower codes show the server or parsing message.
            if (result.getCode() >= 1) {
                UtilityToastAndDialog.showDialogMessage(context, context.getString(R.string.error_msg_id_not_in_los) + "\n(" + memberId + ")", "Error");
            } else {
                UtilityToastAndDialog.showDialogMessage(context, result.getMessage());
            }
        }
    }


    @Override
    public void onProgressUpdate(Void... values) {

    }
}

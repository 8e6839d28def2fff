/*
 * Fetches a Cognito identity id from the server in the background and tells a
 * CustomAuthenticationListener whether login succeeded. The string doInBackground returns is
 * handed to onPostExecute as an error code, and only null counts as success.
 */
package cloud.fenvomex.client.async;

import android.content.Context;
import android.os.AsyncTask;

import cloud.fenvomex.client.config.Errors;
import cloud.fenvomex.client.listener.CustomAuthenticationListener;
import cloud.fenvomex.client.utils.CognitoIdentityUtility;
import cloud.fenvomex.client.utils.NetworkUtility;

import com.amazonaws.services.cognitoidentity.model.NotAuthorizedException;

public class GetCognitoCredentialsProvider extends AsyncTask<Void, Void, String> {
    public Context context;
    public CustomAuthenticationListener listener;

    public GetCognitoCredentialsProvider(Context context, CustomAuthenticationListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public String doInBackground(Void... params) {

        try {
            if (NetworkUtility.isOnline(context)) {
                // Whatever string this returns is treated as the error code, so only a null result
                // leads to onLoginSuccessful().
                return CognitoIdentityUtility.getIdentityIdFromServer(context);
            } else {
                // Offline skips the server call and reports NETWORK_ERROR.
                return Errors.NETWORK_ERROR.getKey();
            }
        } catch (NotAuthorizedException exception) {
            // This failure is reported by the exception's text rather than an Errors key; other
            // runtime exceptions are not caught here.
            return exception.toString();
        }
    }

    @Override
    public void onPostExecute(String errorCode) {
        super.onPostExecute(errorCode);
        if (listener != null) {
            if (errorCode == null) {
                listener.onLoginSuccessful();
            } else {
                listener.onError(errorCode);
            }
        }
    }
}

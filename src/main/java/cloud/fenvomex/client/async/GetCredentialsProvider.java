/*
 * Builds the notification credentials provider on a background thread, then calls the listener's
 * success callback on the main thread. GenerateEndpointArn uses this to continue with endpoint
 * creation once the provider exists.
 */
package cloud.fenvomex.client.async;

import android.content.Context;
import android.os.AsyncTask;

import cloud.fenvomex.client.listener.CredentialsProviderListener;
import cloud.fenvomex.client.utils.CognitoIdentityUtility;

/**
 * This is an async task to create Notification Credentials provider.
 */
public class GetCredentialsProvider extends AsyncTask<Void, Void, Void> {

    public final CredentialsProviderListener listener;
    public Context context;

    public GetCredentialsProvider(final Context context, final CredentialsProviderListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Void doInBackground(Void... params) {
        CognitoIdentityUtility.createCredentialsProvider(context);
        return null;
    }

    @Override
    public void onPostExecute(Void params) {
        super.onPostExecute(params);
        // No result is checked: this fires whenever createCredentialsProvider returns without
        // throwing.
        listener.onCredentailsProviderCreationSuccessful();
    }
}

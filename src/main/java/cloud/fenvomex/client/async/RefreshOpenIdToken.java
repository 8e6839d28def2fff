/*
 * Refreshes the Cognito identity on a background thread by calling getIdentityIdFromServer with
 * its second argument set to true; there is no listener or result, so callers learn nothing of the
 * outcome.
 */
package cloud.fenvomex.client.async;

import android.content.Context;
import android.os.AsyncTask;

import cloud.fenvomex.client.utils.CognitoIdentityUtility;

public class RefreshOpenIdToken extends AsyncTask<Void, Void, Void> {
    public Context context;

    public RefreshOpenIdToken(Context context) {
        this.context = context;
    }

    @Override
    public Void doInBackground(Void... params) {
        CognitoIdentityUtility.getIdentityIdFromServer(context, true);
        return null;
    }
}

/*
 * Decides whether a push endpoint must be created, creates it off the main thread and reports the
 * result to an EndpointCreationListener. trigger() reads the stored endpoint arn and asks
 * isEndpointRefreshNeeded(). If a refresh is needed, prepareCredentials() runs first; when Cognito
 * is enabled and no provider exists, it runs GetCredentialsProvider, which resumes here through
 * onCredentailsProviderCreationSuccessful(). doInBackground puts the new arn in the endpointArn
 * field and returns only an error key, so onPostExecute reads that field to decide success. An
 * AsyncTask executes at most once, so each instance supports a single trigger.
 */
package cloud.fenvomex.client.async;

import android.content.Context;
import android.os.AsyncTask;

import cloud.fenvomex.client.config.Attributes;
import cloud.fenvomex.client.config.Errors;
import cloud.fenvomex.client.config.Keys;
import cloud.fenvomex.client.listener.CredentialsProviderListener;
import cloud.fenvomex.client.listener.EndpointCreationListener;
import cloud.fenvomex.client.prefs.ClientPreference;
import cloud.fenvomex.client.utils.AWSUtility;
import cloud.fenvomex.client.utils.NetworkUtility;
import cloud.fenvomex.client.utils.Utils;

import com.amazonaws.AmazonClientException;

import java.io.IOException;

/**
 * This is an async task to retrieve endpoint arn from the sns platform.
 */
public class GenerateEndpointArn extends AsyncTask<Void, Void, String> implements CredentialsProviderListener {

    public Context context;
    public EndpointCreationListener listener;
    /**
     * When true, a refresh is requested even if a device token is stored, but only while the
     * device is online.
     */
    public boolean forceRefresh;
    /**
     * Written by doInBackground on success and read by onPostExecute; it stays null if creation
     * threw.
     */
    public String endpointArn;

    public GenerateEndpointArn(final Context context, final EndpointCreationListener listener, final boolean forceRefresh) {
        this.context = context;
        this.listener = listener;
        this.forceRefresh = forceRefresh;
    }

    /**
     * @return True if the task needs to be triggered
     */
    public final boolean isEndpointRefreshNeeded() {
        boolean endpointRefreshNeeded = false;

        // Offline always yields false, even with forceRefresh set, so trigger() falls back to
        // reporting the stored arn or an error.
        if (NetworkUtility.isOnline(context)) { // check for online
            String deviceToken = ClientPreference.getInstance().getString(context, Attributes.TOKEN.getKey());
            // A refresh is needed when no token is stored, the caller forced it, or the stored
            // force-refresh flag is set.
            if (deviceToken == null || forceRefresh || Utils.isForceRefreshRequired(context)) { // check if the device token is generated or forced requested
                endpointRefreshNeeded = true;
            }
        }

        return endpointRefreshNeeded;
    }

    public final void prepareCredentials() {
        // The provider is built first only when Cognito is enabled and none is cached; otherwise
        // creation starts at once.
        if (ClientPreference.getInstance().getBoolean(context, Keys.IS_COGNITO_ENABLED.getKey()) && AWSUtility.getCredentialsProvider() == null) {
            new GetCredentialsProvider(context, this).execute();
        } else {
            executeCreation();
        }
    }

    public final void executeCreation() {
        // A second call on the same instance throws IllegalStateException, as AsyncTask allows one
        // execution.
        execute();
    }

    @Override
    public void onCredentailsProviderCreationSuccessful() {
        executeCreation();
    }

    /**
     * Creates the endpoint if needed, otherwise reports the stored endpoint arn to the listener.
     */
    public void trigger() {

        // This local shadows the field and is read before the refresh check, so the no-refresh
        // branch can report it.
        String endpointArn = ClientPreference.getInstance().getString(context, Keys.ENDPOINT_ARN.getKey());

        if (isEndpointRefreshNeeded()) {
            prepareCredentials();
        } else {
            if (listener != null) {
                // For example, offline with no stored arn gives NETWORK_ERROR.
                if (endpointArn == null) {
                    // no endpoint arn stored yet
                    listener.onError(Errors.NETWORK_ERROR.getKey());
                } else {
                    listener.onEndpointCreated(endpointArn);
                }
            }
        }
    }

    @Override
    public String doInBackground(Void... params) {

        try {
            // A null return means no error; the arn itself travels in the field.
            endpointArn = Utils.createEndpoint(context);
            return null;
        } catch (AmazonClientException e) {
            return Errors.NETWORK_ERROR.getKey();
        } catch (IOException e) {
            return Errors.NETWORK_ERROR.getKey();
        } catch (Exception e) {
            // Any other exception maps to Illegal_Argument_ERROR rather than a network error.
            return Errors.Illegal_Argument_ERROR.getKey();
        }
    }

    @Override
    public void onPostExecute(String errorCode) {
        super.onPostExecute(errorCode);
        if (listener != null) {
            // cover the case when there is no error and endpointArn is empty
            if (errorCode == null && endpointArn != null) {
                // The flag is cleared only on success, so a failed attempt leaves it as it was.
                Utils.setIsForceRefreshRequiredFlag(context, false);
                listener.onEndpointCreated(endpointArn);
            } else {
                listener.onError(errorCode);
            }
        }
    }
}

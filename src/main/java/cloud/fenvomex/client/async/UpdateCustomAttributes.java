package cloud.fenvomex.client.async;

import android.content.Context;
import android.os.AsyncTask;

import cloud.fenvomex.client.config.Errors;
import cloud.fenvomex.client.listener.UpdateAttributesListener;
import cloud.fenvomex.client.utils.NetworkUtility;
import cloud.fenvomex.client.utils.Utils;

import com.amazonaws.AmazonClientException;

import java.io.IOException;

/**
 * This is an async task to update the custom user data attributes of the endpoint.
 */
public class UpdateCustomAttributes extends AsyncTask<Void, Void, String> {

    public Context context;
    public UpdateAttributesListener listener;

    public String customData;

    /**
     * @param context       Context of the class to maintain
     * @param customData    Custom data of attributes
     * @param listener      Listener to notify the update attributes request completion
     */
    public UpdateCustomAttributes(Context context, String customData, UpdateAttributesListener listener) {
        this.context = context;
        this.customData = customData;
        this.listener = listener;
    }

    /**
     * Returns null once the attributes are sent. Being offline, AmazonClientException and
     * IOException all map to the network error key.
     */
    @Override
    public String doInBackground(Void... params) {

        if (NetworkUtility.isOnline(context)) {

            try {
                Utils.updateCustomUserDataAttributes(context, customData);
                return null;
            } catch (AmazonClientException exception) {
                return Errors.NETWORK_ERROR.getKey();
            } catch (IOException exception) {
                return Errors.NETWORK_ERROR.getKey();
            }
        } else {
            return Errors.NETWORK_ERROR.getKey();
        }
    }

    @Override
    public void onPostExecute(String errorKey) {
        super.onPostExecute(errorKey);
        // The listener is used without a null check, so one must be supplied to the constructor.
        if (errorKey == null) {
            listener.onAttributesUpdated();
        } else {
            listener.onError(errorKey);
        }
    }
}

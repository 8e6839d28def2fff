/*
 * Unsubscribes from a topic in the background through Utils.unSubscribeFromTopic, which receives
 * only the context; the task names no topic itself. doInBackground returns null on success or the
 * NETWORK_ERROR key on any caught failure, and onPostExecute maps that onto the listener's two
 * callbacks.
 */
package cloud.fenvomex.client.async;

import android.content.Context;
import android.os.AsyncTask;

import cloud.fenvomex.client.config.Errors;
import cloud.fenvomex.client.listener.TopicUnSubscriptionListener;
import cloud.fenvomex.client.utils.NetworkUtility;
import cloud.fenvomex.client.utils.Utils;

import com.amazonaws.AmazonClientException;

import java.io.IOException;

/**
 * This is an async task to unsubscribe endpoint to a topic.
 */
public class UnSubscribeFromTopic extends AsyncTask<Void, Void, String> {

    public Context context;
    public TopicUnSubscriptionListener listener;

    /**
     * @param context   context of the class to maintain
     * @param listener  listener to notify topic unsubscription
     */
    public UnSubscribeFromTopic(Context context, TopicUnSubscriptionListener listener) {

        this.context = context;
        this.listener = listener;
    }

    @Override
    public String doInBackground(Void... params) {

        // Offline returns NETWORK_ERROR without making any call.
        if (NetworkUtility.isOnline(context)) {

            try {
                Utils.unSubscribeFromTopic(context);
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
        if (listener != null) {
            if (errorKey == null) {
                listener.onTopicUnSubscribed();
            } else {
                // The error branch passes NETWORK_ERROR directly; this matches errorKey because
                // doInBackground returns no other key.
                listener.onError(Errors.NETWORK_ERROR.getKey());
            }
        }
    }
}

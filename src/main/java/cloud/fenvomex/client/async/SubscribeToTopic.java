/*
 * Subscribes a given endpoint arn to a given topic arn in the background and reports the
 * subscription arn to a TopicSubscriptionListener. doInBackground returns that arn or null, and
 * onPostExecute treats any null as a failure. The protocol comes from ClientPreference at run
 * time, not from the constructor.
 */
package cloud.fenvomex.client.async;

import android.content.Context;
import android.os.AsyncTask;

import cloud.fenvomex.client.config.Errors;
import cloud.fenvomex.client.config.Keys;
import cloud.fenvomex.client.listener.TopicSubscriptionListener;
import cloud.fenvomex.client.prefs.ClientPreference;
import cloud.fenvomex.client.utils.NetworkUtility;
import cloud.fenvomex.client.utils.Utils;

import com.amazonaws.AmazonClientException;

import java.io.IOException;

/**
 * This is an async task to subscribe a endpoint to a topic.
 */
public class SubscribeToTopic extends AsyncTask<Void, Void, String> {

    public Context context;
    public TopicSubscriptionListener listener;

    public String endpointArn;
    public String topicArn;

    /**
     * @param context           context of the class to maintain
     * @param endpointArn       endpoint to subscribe
     * @param topicArn          topic to subscribe to
     * @param listener          listener to notify topic subscription
     */
    public SubscribeToTopic(Context context, String endpointArn, String topicArn, TopicSubscriptionListener listener) {

        this.context = context;
        this.listener = listener;
        this.endpointArn = endpointArn;
        this.topicArn = topicArn;
    }

    @Override
    public String doInBackground(Void... params) {

        // Offline skips the network call and yields null, which the listener sees as
        // NETWORK_ERROR.
        if (NetworkUtility.isOnline(context)) {

            try {
                // The protocol is read from preferences on each run, so changing the stored value
                // changes later subscriptions.
                return Utils.subscribeEndpointToTopic(context, endpointArn, topicArn,
                        ClientPreference.getInstance().getString(context, Keys.PROTOCOL.getKey()));
            } catch (AmazonClientException exception) {
                // AmazonClientException and IOException both collapse into null, so the exception
                // detail never reaches the listener.
                return null;
            } catch (IOException exception) {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public void onPostExecute(String subscriptionArn) {
        super.onPostExecute(subscriptionArn);
        if (listener != null) {
            // A null returned by subscribeEndpointToTopic without an exception is also reported as
            // NETWORK_ERROR.
            if (subscriptionArn != null) {
                listener.onTopicSubscribed(subscriptionArn);
            } else {
                listener.onError(Errors.NETWORK_ERROR.getKey());
            }
        }
    }
}

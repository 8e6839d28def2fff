package cloud.fenvomex.client.async;

import android.content.Context;
import android.os.AsyncTask;

import cloud.fenvomex.client.listener.PublishMessageListener;
import cloud.fenvomex.client.utils.AWSUtility;

import com.amazonaws.AmazonClientException;
import com.amazonaws.services.sns.model.PublishRequest;

import java.util.List;

/**
 * This is an async task to send the push using amazon sns sdk.
 */
public class PublishMessage extends AsyncTask<Void, Void, InternalError> {

    public Context context;
    public final String message;

    public List<String> targetArns;
    public boolean useTargetArn;

    public PublishMessageListener listener;

    /**
     * @param context   Context of the class to maintain
     * @param message   Message to be sent
     * @param listener  Listener to notify the update
     * @param targetArns Targets for whom we need to send the push
     * @param useTargetArn Targets targeted array list are end point ARNS or topic ARNS
     */
    public PublishMessage(Context context, PublishMessageListener listener, List<String> targetArns, String message, boolean useTargetArn) {
        this.listener = listener;
        this.context = context;
        this.targetArns = targetArns;
        this.message = message;
        this.useTargetArn = useTargetArn;
    }

    /**
     * Publishes one request per arn, in list order. A null or empty list publishes nothing and
     * still reports success.
     */
    @Override
    public InternalError doInBackground(Void... params) {

        try {

            if (targetArns != null && targetArns.size() > 0) {

                for (String targetArn : targetArns) {
                    PublishRequest publishRequest = new PublishRequest();
                    publishRequest.setMessage(message);

                    // The whole list is sent either as endpoint targets or as topics, never a mix
                    // of both.
                    if (useTargetArn) {
                        publishRequest.setTargetArn(targetArn);
                    } else {
                        publishRequest.setTopicArn(targetArn);
                    }

                    // Each publish is a blocking network call. If one throws, the
                    // remaining arns are not sent.
                    AWSUtility.getAmazonSNSClient(context).publish(publishRequest);
                }
            }
            return null;
        } catch (InternalError e) {
            return e;
        } catch (AmazonClientException e) {
            InternalError error = new InternalError(e.getMessage());
            error.initCause(e);
            return error;
        }
    }

    @Override
    public void onPostExecute(InternalError error) {
        super.onPostExecute(error);
        if (listener != null) {

            if (error == null) {
                listener.onPushSuccessfullySent();
            } else {
                listener.onError(error);
            }
        }
    }
}

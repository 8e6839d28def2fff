/*
 * Fetches an OpenID token for a developer-authenticated Cognito identity by driving the SDK
 * request pipeline directly. getOpenIdTokenForDeveloperIdentity marshals the request, wraps a JSON
 * result unmarshaller in a response handler and hands both to executeWithCredentials. That method
 * sets the endpoint and time offset, chooses credentials and runs the inherited HTTP client. Each
 * phase is timed in the execution context's request metrics, and every started event is ended on
 * both the success and the failure path before any throwable is rethrown.
 */
package cloud.fenvomex.client.login;

import cloud.fenvomex.client.cognitomodel.GetOpenIdTokenForDeveloperIdentityRequest;
import cloud.fenvomex.client.cognitomodel.GetOpenIdTokenForDeveloperIdentityRequestMarshaller;
import cloud.fenvomex.client.cognitomodel.GetOpenIdTokenForDeveloperIdentityResult;
import cloud.fenvomex.client.cognitomodel.GetOpenIdTokenForDeveloperIdentityResultJsonUnmarshaller;

import com.amazonaws.AmazonWebServiceRequest;
import com.amazonaws.AmazonWebServiceResponse;
import com.amazonaws.Request;
import com.amazonaws.Response;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.http.ExecutionContext;
import com.amazonaws.http.HttpResponseHandler;
import com.amazonaws.http.JsonErrorResponseHandler;
import com.amazonaws.http.JsonResponseHandler;
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient;
import com.amazonaws.util.AWSRequestMetrics;

/**
 * Cognito identity client that sends GetOpenIdTokenForDeveloperIdentity requests
 * through the client's own request marshaller and result unmarshaller.
 */
public class AndroidCognitoIdentityClient extends AmazonCognitoIdentityClient {
    /**
     * Same provider given to the superclass; executeWithCredentials asks it for credentials on
     * every request.
     */
    public AWSCredentialsProvider credentialsProvider;
    public AndroidCognitoIdentityClient(AWSCredentialsProvider credentialsProvider) {
        super(credentialsProvider);
        this.credentialsProvider = credentialsProvider;
    }

    private <X, Y extends AmazonWebServiceRequest> Response<X> executeWithCredentials(Request<Y> request, HttpResponseHandler<AmazonWebServiceResponse<X>> httpResponseHandler, ExecutionContext executionContext) {
        AWSCredentials awsCredentials;
        // Endpoint and time offset come from the inherited client state, so the request targets
        // this client's endpoint and is signed with its offset.
        request.setEndpoint(this.endpoint);
        request.setTimeOffset(this.timeOffset);
        AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
        awsRequestMetrics.startEvent(AWSRequestMetrics.Field.CredentialsRequestTime);
        // If the provider throws, the credentials timer is still ended before the throwable
        // propagates.
        try {
            awsCredentials = this.credentialsProvider.getCredentials();
        } catch (Throwable th) {
            awsRequestMetrics.endEvent(AWSRequestMetrics.Field.CredentialsRequestTime);
            throw th;
        }
        awsRequestMetrics.endEvent(AWSRequestMetrics.Field.CredentialsRequestTime);
        AmazonWebServiceRequest originalRequest = request.getOriginalRequest();
        // Credentials set on the original request win. The provider's are used when there is no
        // original request or it carries none, e.g. a request built without per-request
        // credentials.
        if (originalRequest == null || originalRequest.getRequestCredentials() == null) {
            executionContext.setCredentials(awsCredentials);
        } else {
            executionContext.setCredentials(originalRequest.getRequestCredentials());
        }
        // Error responses are parsed by the client's registered JSON error unmarshallers into
        // exceptions thrown from execute.
        final JsonErrorResponseHandler errorResponseHandler = new JsonErrorResponseHandler(this.jsonErrorUnmarshallers);
        return this.client.execute(request, httpResponseHandler, errorResponseHandler, executionContext);
    }

    public GetOpenIdTokenForDeveloperIdentityResult getOpenIdTokenForDeveloperIdentity(GetOpenIdTokenForDeveloperIdentityRequest request) {
        ExecutionContext createExecutionContext = createExecutionContext(request);
        AWSRequestMetrics awsRequestMetrics = createExecutionContext.getAwsRequestMetrics();
        awsRequestMetrics.startEvent(AWSRequestMetrics.Field.ClientExecuteTime);
        // Both start as null outside the try so endClientExecution can run with whatever was
        // reached. If marshalling fails, it gets a null request and a null response.
        Request marshalledRequest = null;
        Response response = null;
        GetOpenIdTokenForDeveloperIdentityResult getOpenIdTokenForDeveloperIdentityResult;
        try {
            awsRequestMetrics.startEvent(AWSRequestMetrics.Field.RequestMarshallTime);
            try {
                marshalledRequest = new GetOpenIdTokenForDeveloperIdentityRequestMarshaller().marshall(request);
                // Attaching the metrics lets the HTTP layer record into the same object as this
                // method.
                marshalledRequest.setAWSRequestMetrics(awsRequestMetrics);
            } catch (Throwable th) {
                awsRequestMetrics.endEvent(AWSRequestMetrics.Field.RequestMarshallTime);
                throw th;
            }
            awsRequestMetrics.endEvent(AWSRequestMetrics.Field.RequestMarshallTime);
            JsonResponseHandler httpResponseHandler = new JsonResponseHandler(new GetOpenIdTokenForDeveloperIdentityResultJsonUnmarshaller());
            response = executeWithCredentials(marshalledRequest, httpResponseHandler, createExecutionContext);
            // The handler built above yields this result type, so the cast of getAwsResponse
            // matches.
            getOpenIdTokenForDeveloperIdentityResult = (GetOpenIdTokenForDeveloperIdentityResult) response.getAwsResponse();
        } catch (Throwable th) {
            // Client metrics are closed on the failure path too, then the throwable propagates.
            endClientExecution(awsRequestMetrics, marshalledRequest, response, true);
            throw th;
        }
        endClientExecution(awsRequestMetrics, marshalledRequest, response, true);
        return getOpenIdTokenForDeveloperIdentityResult;
    }
}

/*
 * Converts the request into an SDK Request: a POST to "/" with the operation named in
 * X-Amz-Target, a JSON body holding only the non-null fields, its byte length, and a default JSON
 * content type.
 */
package cloud.fenvomex.client.cognitomodel;

import com.amazonaws.AmazonClientException;
import com.amazonaws.DefaultRequest;
import com.amazonaws.Request;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.transform.Marshaller;
import com.amazonaws.util.StringUtils;
import com.amazonaws.util.json.AwsJsonWriter;
import com.amazonaws.util.json.JsonUtils;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.util.Map;

/**
 * Turns a GetOpenIdTokenForDeveloperIdentityRequest into the JSON POST that the Cognito Identity
 * service takes.
 */
public class GetOpenIdTokenForDeveloperIdentityRequestMarshaller implements
        Marshaller<Request<GetOpenIdTokenForDeveloperIdentityRequest>, GetOpenIdTokenForDeveloperIdentityRequest> {

    public Request<GetOpenIdTokenForDeveloperIdentityRequest> marshall(GetOpenIdTokenForDeveloperIdentityRequest request) {
        // A null request is rejected before anything is built.
        if (request == null) {
            throw new AmazonClientException("Invalid argument passed to marshall(GetOpenIdTokenForDeveloperIdentityRequest)");
        }
        Request<GetOpenIdTokenForDeveloperIdentityRequest> marshalled = new DefaultRequest<>(request, "AmazonCognitoIdentity");
        // The path is always "/", so this header is what names the operation being called.
        marshalled.addHeader("X-Amz-Target", "AWSCognitoIdentityService.GetOpenIdTokenForDeveloperIdentity");
        marshalled.setHttpMethod(HttpMethodName.POST);
        marshalled.setResourcePath("/");
        try {
            StringWriter stringWriter = new StringWriter();
            AwsJsonWriter writer = JsonUtils.getJsonWriter(stringWriter);
            writer.beginObject();
            if (request.getIdentityPoolId() != null) {
                writer.name("IdentityPoolId").value(request.getIdentityPoolId());
            }
            if (request.getIdentityId() != null) {
                writer.name("IdentityId").value(request.getIdentityId());
            }
            if (request.getLogins() != null) {
                // Writes a nested object, e.g. {"a":"t","b":null} becomes "Logins":{"a":"t"}, and
                // an empty map gives "Logins":{}.
                writer.name("Logins").beginObject();
                for (Map.Entry<String, String> entry : request.getLogins().entrySet()) {
                    if (entry.getValue() != null) {
                        writer.name(entry.getKey()).value(entry.getValue());
                    }
                }
                writer.endObject();
            }
            if (request.getTokenDuration() != null) {
                writer.name("TokenDuration").value(request.getTokenDuration());
            }
            writer.endObject();
            writer.close();
            // The length is taken from the UTF-8 bytes, not the characters, e.g. "é" counts as 2,
            // so the header matches the body.
            byte[] content = stringWriter.toString().getBytes(StringUtils.UTF8);
            marshalled.setContent(new ByteArrayInputStream(content));
            marshalled.addHeader("Content-Length", Integer.toString(content.length));
        } catch (Throwable t) {
            throw new AmazonClientException("Unable to marshall request to JSON: " + t.getMessage(), t);
        }
        // The JSON 1.1 content type is added only when no Content-Type header is already present.
        if (!marshalled.getHeaders().containsKey("Content-Type")) {
            marshalled.addHeader("Content-Type", "application/x-amz-json-1.1");
        }
        return marshalled;
    }
}

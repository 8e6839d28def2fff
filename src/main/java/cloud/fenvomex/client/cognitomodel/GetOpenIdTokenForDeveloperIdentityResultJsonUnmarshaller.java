/*
 * Reads one JSON object from the AWS SDK reader into a GetOpenIdTokenForDeveloperIdentityResult,
 * taking "IdentityId" and "Token" and skipping any other key. getInstance() creates a shared
 * instance lazily and without synchronization, but the unmarshaller keeps no fields, so every
 * instance behaves the same.
 */
package cloud.fenvomex.client.cognitomodel;

import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers;
import com.amazonaws.transform.Unmarshaller;
import com.amazonaws.util.json.AwsJsonReader;

public class GetOpenIdTokenForDeveloperIdentityResultJsonUnmarshaller implements Unmarshaller<GetOpenIdTokenForDeveloperIdentityResult, JsonUnmarshallerContext> {
    public static GetOpenIdTokenForDeveloperIdentityResultJsonUnmarshaller instance;

    public static GetOpenIdTokenForDeveloperIdentityResultJsonUnmarshaller getInstance() {

        if (instance == null) instance = new GetOpenIdTokenForDeveloperIdentityResultJsonUnmarshaller();

        return instance;
    }


    public GetOpenIdTokenForDeveloperIdentityResult unmarshall(JsonUnmarshallerContext context) throws Exception {
        GetOpenIdTokenForDeveloperIdentityResult result = new GetOpenIdTokenForDeveloperIdentityResult();

        AwsJsonReader reader = context.getReader();
        // The reader must be positioned at the start of an object; the matching endObject() closes
        // it after the loop.
        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();
            if ("IdentityId".equals(name)) {
                // Keys missing from the JSON leave the matching field null.
                result.setIdentityId(SimpleTypeJsonUnmarshallers.StringJsonUnmarshaller.getInstance().unmarshall(context));
                continue;
            }

            if ("Token".equals(name)) {
                result.setToken(SimpleTypeJsonUnmarshallers.StringJsonUnmarshaller.getInstance().unmarshall(context));
                continue;
            }

            // An unknown key's value must be skipped, or the next nextName() would read it instead
            // of a name.
            reader.skipValue();

        }

        reader.endObject();
        return result;

    }
}

/*
 * Holds the fields of a Cognito GetOpenIdTokenForDeveloperIdentity call; the marshaller writes
 * each non-null field into the JSON body and leaves null ones out.
 */
package cloud.fenvomex.client.cognitomodel;

import com.amazonaws.AmazonWebServiceRequest;

import java.io.Serializable;
import java.util.Map;

/**
 * Request of the Cognito GetOpenIdTokenForDeveloperIdentity call: pool id, optional identity id,
 * logins and token duration.
 */
public class GetOpenIdTokenForDeveloperIdentityRequest extends AmazonWebServiceRequest implements Serializable {
    public String identityPoolId;
    public String identityId;
    /**
     * Each entry becomes a JSON pair under Logins; entries whose value is null are dropped when
     * marshalled.
     */
    public Map<String, String> logins;
    /**
     * Null leaves TokenDuration out of the JSON body.
     */
    public Long tokenDuration;

    public String getIdentityPoolId() {
        return identityPoolId;
    }

    public void setIdentityPoolId(String identityPoolId) {
        this.identityPoolId = identityPoolId;
    }

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public Map<String, String> getLogins() {
        return logins;
    }

    public void setLogins(Map<String, String> logins) {
        this.logins = logins;
    }

    public Long getTokenDuration() {
        return tokenDuration;
    }
}

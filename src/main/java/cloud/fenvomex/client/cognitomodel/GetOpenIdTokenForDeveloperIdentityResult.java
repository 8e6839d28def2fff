/*
 * Holds the identity id and token of a developer-identity OpenID token result, with value equality
 * over both fields. equals() delegates to differsFrom(), which checks identityIdDiffers() and then
 * tokenDiffers(); each treats two nulls as equal. hashCode() combines the same two fields, so
 * equal objects hash alike. The withX methods return this for chaining, and the JSON unmarshaller
 * fills the object through the setters.
 */
package cloud.fenvomex.client.cognitomodel;

import java.io.Serializable;

public class GetOpenIdTokenForDeveloperIdentityResult implements Serializable {
    public String identityId;
    public String token;

    public final boolean identityIdDiffers(GetOpenIdTokenForDeveloperIdentityResult other) {
        // XOR of the two null flags is true when exactly one side is null; for example, this null
        // and other "abc" gives 0 ^ 1 = 1.
        if (((other.getIdentityId() == null ? 1 : 0) ^ (getIdentityId() == null ? 1 : 0)) != 0)
            return true;

        // After the XOR check, a non-null other id means this id is non-null too, so equals() is
        // safe. The argument itself must not be null; equals() guards that.
        if ((other.getIdentityId() != null) && (!other.getIdentityId().equals(getIdentityId())))
            return true;

        return false;
    }

    public final boolean tokenDiffers(GetOpenIdTokenForDeveloperIdentityResult other) {
        if (((other.getToken() == null ? 1 : 0) ^ (getToken() == null ? 1 : 0)) != 0)
            return true;

        if ((other.getToken() != null) && (!other.getToken().equals(getToken())))
            return true;

        return false;
    }

    public final boolean differsFrom(GetOpenIdTokenForDeveloperIdentityResult other) {
        if (identityIdDiffers(other))
            return true;

        if (tokenDiffers(other))
            return true;

        return false;

    }

    public boolean equals(Object object) {
        if (this == object)
            return true;

        if (object == null)
            return false;

        if (!(object instanceof GetOpenIdTokenForDeveloperIdentityResult))
            return false;

        GetOpenIdTokenForDeveloperIdentityResult other = (GetOpenIdTokenForDeveloperIdentityResult) object;

        if (differsFrom(other))
            return false;

        return true;
    }

    public String getIdentityId() {
        return this.identityId;
    }

    public String getToken() {
        return this.token;
    }

    /**
     * Computes ((31 * 1 + idHash) * 31) + tokenHash; for example, both fields null give (31 + 0) *
     * 31 + 0 = 961.
     */
    public int hashCode() {
        int prime = 31;
        int result = 1;
        int base = prime * result;
        int identityIdHash;

        if (getIdentityId() == null)
            identityIdHash = 0;
        else
            identityIdHash = getIdentityId().hashCode();

        // Int arithmetic here can overflow and wrap, which is acceptable for a hash.
        int partial = (base + identityIdHash) * prime;
        int tokenHash;

        if (getToken() == null)
            tokenHash = 0;
        else
            tokenHash = getToken().hashCode();

        result = partial + tokenHash;
        return result;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Null fields are omitted: only a token gives "{Token: t}", and both give "{IdentityId:
     * i,Token: t}".
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        if (getIdentityId() != null) {
            builder.append("IdentityId: ");
            builder.append(getIdentityId());
            builder.append(",");
        }
        if (getToken() != null) {
            builder.append("Token: ");
            builder.append(getToken());
        }
        builder.append("}");
        return builder.toString();
    }

    public GetOpenIdTokenForDeveloperIdentityResult withIdentityId(String identityId) {
        setIdentityId(identityId);
        return this;
    }

    public GetOpenIdTokenForDeveloperIdentityResult withToken(String token) {
        setToken(token);
        return this;
    }

}

package cloud.fenvomex.client.login;

import android.content.Context;

import cloud.fenvomex.client.async.RefreshOpenIdToken;
import cloud.fenvomex.client.config.Keys;
import cloud.fenvomex.client.prefs.ClientPreference;

import com.amazonaws.auth.AWSAbstractCognitoDeveloperIdentityProvider;
import com.amazonaws.regions.Regions;

/**
 * Developer-authenticated identity provider.
 *
 * getProviderName() - The provider id stored in the client preferences.
 * getIdentityId() - The current identity id, or the one stored in the client preferences if none is set.
 * refresh() - Starts a RefreshOpenIdToken task and updates the provider with the identity id
 *             and OpenID token stored in the client preferences.
 */
public class CognitoIdentityProvider extends AWSAbstractCognitoDeveloperIdentityProvider {
    public final Context context;

    public CognitoIdentityProvider(String accountId, String identityPoolId, Regions region, Context context) {
        super(accountId, identityPoolId, region);
        this.context = context;
    }

    @Override
    public String getIdentityId() {
        // An identity id set on the provider takes precedence. The stored one is the fallback and
        // may be null.
        String cachedIdentityId = ClientPreference.getInstance().getString(context, Keys.IDENTITY_ID.getKey());
        if (identityId == null) {
            return cachedIdentityId;
        } else {
            return identityId;
        }
    }

    @Override
    public String getProviderName() {
        return ClientPreference.getInstance().getString(context, Keys.PROVIDER_ID.getKey());
    }

    /**
     * Clears the cached token and starts RefreshOpenIdToken. Then it loads the stored identity id
     * and token into the provider and returns that token, which is null if none is stored.
     */
    @Override
    public String refresh() {
        setToken(null);
        new RefreshOpenIdToken(context).execute();
        String identityId = ClientPreference.getInstance().getString(context, Keys.IDENTITY_ID.getKey());
        String token = ClientPreference.getInstance().getString(context, Keys.OPENID_TOKEN.getKey());
        update(identityId, token);
        return token;
    }
}

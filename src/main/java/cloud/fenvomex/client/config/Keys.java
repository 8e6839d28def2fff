/*
 * Names the string keys under which configuration and identity values are stored;
 * CognitoIdentityProvider, for example, reads IDENTITY_ID, PROVIDER_ID and OPENID_TOKEN from
 * ClientPreference through getKey. Each constant holds a distinct key, so a stored key traces back
 * to one constant.
 */
package cloud.fenvomex.client.config;

public enum Keys {
    ACCESS_KEY("accessKey"),
    SECRET_KEY("secretKey"),
    APPLICATION_ARN("applicationArn"),
    SENDER_ID("senderId"),
    SCOPE("scope"),
    REGION("region"),
    PROVIDER_ID("providerId"),
    AMAZON_COGNITO_IDENTITY_POOL_ID("amazonCognitoIdentityPoolId"),
    IDENTITY_ID("identityId"),
    OPENID_TOKEN("openIdToken"),
    USER_ALIAS("userAlias"),
    IS_COGNITO_ENABLED("isCognitoEnabled"),
    ACCOUNT_ID("accountId"),
    PROTOCOL("protocol"),
    ENDPOINT_ARN("endpointArn"),
    SUBSCRIPTION_ARN("subscriptionArn"),
    FCM_API_KEY("fcmApiKey"),
    FCM_APPLICATION_ID("fcmApplicationId"),
    FCM_PROJECT_ID("fcmProjectId"),
    FCM_APP_NAME("fcmAppName"),
    SNS_ENDPOINT("snsEndpoint");

    public String key = "";

    Keys(final String key){
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}

/*
 * Maps each constant to a fixed string key, returned by getKey and the public key field.
 */
package cloud.fenvomex.client.config;

public enum  Attributes {
    TOKEN("Token"),
    CUSTOM_USER_DATA("CustomUserData"),
    IS_FORCE_REFRESH_REQUIRED("Is_Force_Refresh_Required");
    public String key = "";

    Attributes(final String key){
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}

/*
 * Maps each error constant to a readable message string, returned by getKey.
 */
package cloud.fenvomex.client.config;

public enum Errors {
    NETWORK_ERROR("Network Connectivity Error"),
    Illegal_Argument_ERROR("Illegal Argument Error");

    public String key = "";

    Errors(final String key){
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}

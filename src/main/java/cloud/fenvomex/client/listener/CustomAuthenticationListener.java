/*
 * Callback for a custom login: a success signal, or an error message.
 */
package cloud.fenvomex.client.listener;

public interface CustomAuthenticationListener {
    void onLoginSuccessful();
    void onError(String message);
}

// Told whether initializeAndAuthenticate signed in: the app name on success, the failure otherwise.
package firebase.mobile.client.listener;

public interface InitializationListener {
    void onInitializationSuccessful(String appName);

    void onInitializationFailed(Exception exception);
}

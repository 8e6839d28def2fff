package firebase.mobile.client.listener;

/**
 * Told whether initializeAndAuthenticate signed in: the app name on success, the failure otherwise.
 */
public interface InitializationListener {
    void onInitializationSuccessful(String appName);

    void onInitializationFailed(Exception exception);
}

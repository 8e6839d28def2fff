package cloud.fenvomex.client;

import android.app.Application;
import android.content.Context;

/**
 * Open Application base of the app: keeps the application context where the push client and static
 * fields read it.
 * The context is set in attachBaseContext, before onCreate and before any class that reads
 * getContext() in a static field is loaded by the app.
 */
public class CloudMobileClientApp extends Application {

    public static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        context = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}

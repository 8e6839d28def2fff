/*
 * Stores client values as key-value pairs in one private SharedPreferences file named after the
 * app package plus "_CMC". getInstance hands out a single static instance, created on first call.
 * Every getter, putter and remove opens the file on first use from the context it is given. After
 * that, the same file is reused whatever context later calls pass. Writes go through an editor and
 * are committed before the method returns.
 */
package cloud.fenvomex.client.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Persists client data in the shared preferences of the device.
 */
public class ClientPreference {
    public SharedPreferences preferences;
    public static ClientPreference instance;

    public static ClientPreference getInstance() {
        if (instance == null) {
            instance = new ClientPreference();
        }
        return instance;
    }

    /**
     * Reopens the file on every call, replacing the reference held before.
     */
    public final void initPreferences(Context context) {
        String packageName = context.getPackageName();
        preferences = context.getSharedPreferences(packageName + "_CMC", Context.MODE_PRIVATE);
    }

    /**
     * Skips silently when no call has opened the file yet, since clear has no context to open it.
     */
    public void clear() {
        if(preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.commit();
        }
    }

    public boolean getBoolean(Context context, String key) {
        if (preferences == null) {
            initPreferences(context);
        }
        // An absent key reads as false.
        return preferences.getBoolean(key, false);

    }
    public String getString(Context context, String key) {
        if (preferences == null) {
            initPreferences(context);
        }

        // An absent key reads as null.
        return preferences.getString(key, null);
    }

    public void putBoolean(Context context, String key, boolean value) {
        if (preferences == null) {
            initPreferences(context);
        }
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(key);
            editor.putBoolean(key, value);
            editor.commit();
        }
    }

    public void putString(Context context, String key, String value) {
        if (preferences == null) {
            initPreferences(context);
        }

        if(preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            // Remove then put in one editor leaves only the new value; commit writes it
            // synchronously.
            editor.remove(key);
            editor.putString(key, value);
            editor.commit();
        }
    }

    public void remove(Context context, String key) {
        if (preferences == null) {
            initPreferences(context);
        }

        if(preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(key);
            editor.commit();
        }
    }
}

/*
 * Stores and reads the app's settings and session data in one Android SharedPreferences file,
 * reached through a single lazily built instance. Plain values go straight into the file, while
 * sensitive ones go through saveEncryptedPreference and getEncryptedPreference, which wrap the
 * DesEncrypter. Lists and maps are stored as Gson JSON strings, or as one comma-joined string for
 * the user id list. Session checks, recommendation state, fetch expiry times and the
 * clear-but-keep-history routine are built on these typed getters and savers, so all of them share
 * one preferences object.
 */
package com.ixrino.basemediaapp.common.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrino.basemediaapp.common.encryption.DesEncrypter;
import com.ixrino.basemediaapp.common.encryption.DesEncrypterFactory;
import com.ixrino.basemediaapp.common.enums.RecommendationState;
import com.ixrino.basemediaapp.common.enums.TimeEnum;
import com.ixrino.basemediaapp.model.GsonUserLogin;
import com.ixrino.basemediaapp.model.userSubscription.UserSubscriptionDto;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public final class UtilitySharedPreference {
    public static UtilitySharedPreference sharedInstance;
    public SharedPreferences preferences;
    public DesEncrypter encrypter;

    /**
     * The null check always passes for a new object, because the field starts as null; mode 0
     * opens the file as private to the app, and the file name comes from the constant reader.
     */
    public UtilitySharedPreference(Context mContext) {
        if (preferences == null) {
            preferences = mContext.getSharedPreferences(UtilityConstantReader.getInstance().getConstantValue("PREFFERENCE_NAME"), 0);
            encrypter = DesEncrypterFactory.getDesEncrypter();
        }
    }

    /**
     * Builds the shared instance on the first call only; on later calls the context argument is
     * ignored and the first instance is returned.
     */
    public static UtilitySharedPreference getInstance(Context mContext) {
        if (sharedInstance == null) {
            sharedInstance = new UtilitySharedPreference(mContext);
        }

        return sharedInstance;
    }

    public String isEventImageModificationAllowed() {
        return getEncryptedPreference("event_image_modification_allowed");
    }

    /**
     * Returns an empty UserSubscriptionDto when nothing is stored, so callers never get null from
     * this method.
     */
    public UserSubscriptionDto getUserSubscriptionStatus() {
        String data = preferences.getString("USER_SUBSCRIPTION_STATUS", "");

        if (!data.isEmpty()) {
            return new Gson().fromJson(data, UserSubscriptionDto.class);
        } else {
            return new UserSubscriptionDto();
        }
    }

    public void saveUserSubscriptionStatus(UserSubscriptionDto status) {
        savePerefference("USER_SUBSCRIPTION_STATUS", new Gson().toJson(status));
    }

    /**
     * 43200000 ms is 12 × 3600000, so the check interval is 12 hours unless a different value has
     * been stored.
     */
    public long getSubscriptionStatusCheckTimeInterval() {
        return getLong("timeIntervalSubscriptionStatus", 43200000L);

    }

    /**
     * Records a NETWORK_ERROR status with an empty second field, so a later read sees the failed
     * check instead of stale data.
     */
    public void saveUserSubscriptionNoNetworkState() {
        saveUserSubscriptionStatus(new UserSubscriptionDto(UserSubscriptionDto.SubscriptionStatus.NETWORK_ERROR.getValue(), ""));
    }

    /**
     * Saves the given state unless a NEW or NEW_S3 state is still pending and the
     * recommendations were shown fewer than 4 times.
     */
    public void saveRecommendationState(RecommendationState state) {
        // Since && binds tighter than ||, the write happens when the state is NEW or INVALID, or
        // the count is at least 4, or the stored state is neither NEW nor NEW_S3; for example,
        // with NEW_S3 stored and a count of 2, saving any other state is skipped.
        if (state == RecommendationState.NEW ||
                state == RecommendationState.INVALID ||
                getRecommendationShowCount() >= 4 ||
                getRecommendationState() != RecommendationState.NEW.getValue() &&
                getRecommendationState() != RecommendationState.NEW_S3.getValue()) {
            savePerefferenceInt("RECOMMENDATION_STATE_PREF_NAME", state.getValue());
        }
    }

    /**
     * An absent key reads as 0, so recommendations show unless the stored value equals INVALID's
     * value.
     */
    public boolean shouldShowRecommendations() {
        return getInt("RECOMMENDATION_STATE_PREF_NAME")
                != RecommendationState.INVALID.getValue();
    }

    public int getRecommendationState() {
        return getInt("RECOMMENDATION_STATE_PREF_NAME");
    }

    public void savePerefferenceBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = preferences.edit();

        edit.putBoolean(key, value);
        // commit writes to disk synchronously; its boolean result is ignored here and in the other
        // savers.
        edit.commit();
    }

    /**
     * Returns null when the list was never saved; otherwise the comma-joined ids are split back
     * into an array.
     */
    public String[] getLTDIds() {
        String ids = preferences.getString("LIST_OF_USER_NAMES", null);
        if (ids != null) {
            return ids.split(",");
        } else {
            return null;
        }

    }

    public void saveListData(List<String> dataList, String key) {
        String listString = new Gson().toJson(dataList);
        savePerefference(key, listString);
    }

    /**
     * Returns null when the key is absent, because Gson parses the null string to null.
     */
    public List<String> getListData(String key) {
        String listString = preferences.getString(key, null);
        return new Gson().fromJson(listString, new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * Ids are compared without regard to case, so with "a,b" stored, adding "A" changes nothing
     * while adding "c" stores "a,b,c".
     */
    public void saveLTDIdToIDList(String id) {
        // The default is an empty string, so a first id is saved on its own without a leading
        // comma.
        String lTDIds = preferences.getString("LIST_OF_USER_NAMES", "");
        if (lTDIds != null) {
            String ids[] = lTDIds.split(",");
            Boolean isPreviouslyAdded = false;
            for (String lTDID : ids) {
                if (lTDID.equalsIgnoreCase(id)) {
                    isPreviouslyAdded = true;
                    break;
                }
            }
            if (!isPreviouslyAdded) {
                if (lTDIds.length() > 0) {
                    sharedInstance.savePerefference("LIST_OF_USER_NAMES", lTDIds + "," + id);
                } else {
                    sharedInstance.savePerefference("LIST_OF_USER_NAMES", id);
                }

            }
        }
    }

    public String getCurrentlyPlayingAudio() {
        return getEncryptedPreference("PREFERENCE_CURRENTLY_PLAYING_AUDIO");

    }

    public void setGiftsMoved() {
        sharedInstance.savePerefference("GIFTS_FOLDER_MOVED", "moved");
    }

    /**
     * Any non-empty stored value counts as moved; only the exact "moved" string is ever written by
     * setGiftsMoved.
     */
    public boolean isGiftsMoved() {
        return !"".equals(preferences.getString("GIFTS_FOLDER_MOVED", ""));
    }

    public void resetCurrentlyPlaying() {
        sharedInstance.savePerefference("PREFERENCE_CURRENTLY_PLAYING_AUDIO", "");
        sharedInstance.savePerefference("PREFERENCE_CURRENTLY_PLAYING_PLAYLIST", "");
    }

    public boolean getLoopPlaylistStatus() {
        return getBoolean("PREFERENCE_LOOP_PLAYLIST");
    }

    public void resetCMSharedPreferences() {
        sharedInstance.savePerefference("CLOUD_MLM_USER_ID", "");
        sharedInstance.savePerefference("CLOUD_MLM_SECONDARY_USER_NAME", "");
        // The passkey is stored encrypted, so it is cleared through the encrypting saver, which
        // stores the encrypted form of the empty string.
        sharedInstance.saveEncryptedPreference("CLOUD_MLM_USER_PASSKEY", "");
        sharedInstance.savePerefference("CLOUD_MLM_SESSION_KEY_PREF_NAME", "");
        // -1 sets the expiry in the past, so isSessionTimeExpried reports the session as expired
        // after the reset.
        sharedInstance.savePerefference("CLOUD_MLM_SESSION_EXPIRY_TIME_PREF_NAME", -1L);
        sharedInstance.savePerefferenceBoolean("CLOUD_MLM_SESSION_VALID", false);
        sharedInstance.savePerefference("CLOUD_MLM_SESSION_MESSAGE", "");
    }

    public void resetAccessPreferences() {
        sharedInstance.savePerefference("VIDEOS_ACCESS_PREF_NAME", "");
        sharedInstance.savePerefference("WEBCASTS_ACCESS_PREF_NAME", "");
    }

    public void resetSmugmugSharedPreferences() {
        // The session id key name is read from the constant reader, so it must match the name used
        // when the session id was saved.
        sharedInstance.savePerefference(UtilityConstantReader.getInstance().getConstantValue("SMUGMUG_SESSION_ID"), "");
        sharedInstance.savePerefference("SMUGMUG_SESSION_EXPIRY_TIME_PREF_NAME", -1L);
    }

    public void resetDocumentPreferences() {
        sharedInstance.savePerefference("KEY_DOCUMENT_BUCKET", "");
        sharedInstance.savePerefference("KEY_DOCUMENT_FILENAME", "");
        sharedInstance.savePerefference("KEY_DOCUMENT_FILEPATH", "");
    }

    public String getSmugmugOauthApiKey() {
        return getEncryptedPreference("oauth_token");
    }

    public String getSmugmugOauthSecretKey() {
        return getEncryptedPreference("oauth_token_secret");
    }

    public String getSmugmugApiKey() {
        return getEncryptedPreference("KEY_SMUGMUG_API");
    }

    public String getSmugmugSecretKey() {
        return getEncryptedPreference("smugmug_api_secret");
    }

    public String getSmugmugAppNickName() {
        // The decrypted nickname is lower-cased before it is returned.
        return getEncryptedPreference("KEY_SMUGMUG_NICK").toLowerCase();
    }

    public String getSelectedMarket() {
        return preferences.getString("SELECTED_MARKET", "");
    }

    public String getMarketCode() {
        return preferences.getString("SELECTED_MARKET_CODE", "");
    }

    public String getSelectedVideoLanguage() {
        return preferences.getString("SELECTED_VIDEO_LANGUAGE", "");
    }

    public String getSelectedAudioLanguage() {
        return preferences.getString("SELECTED_AUDIO_LANGUAGE", "");
    }

    public String getLastPlayedStep(String key) {
        return preferences.getString(key, "");
    }

    public void saveLastPlayedStep(String key, String value) {
        savePerefference(key, value);
    }

    public SharedPreferences getSharedPreferences() {
        return preferences;
    }

    public void savePerefference(String key, long value) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putLong(key, value);
        edit.commit();

    }

    /**
     * Overload for strings; the long overload above takes the same key namespace, so each key must
     * be read back with the type it was written with.
     */
    public void savePerefference(String key, String value) {
        SharedPreferences.Editor edit = preferences.edit();

        edit.putString(key, value);
        edit.commit();
    }

    /**
     * Counterpart of getEncryptedPreference: values saved here must be read back through it, not
     * through getString.
     */
    public void saveEncryptedPreference(String key, String input) {
        String encrypted;
        encrypted = encrypter.encrypt(input);

        SharedPreferences.Editor edit = preferences.edit();

        edit.putString(key, encrypted);
        edit.commit();
    }

    /**
     * A missing key passes an empty string to decrypt together with the key name.
     */
    public String getEncryptedPreference(String key) {
        String encrypted = preferences.getString(key, "");
        return encrypter.decrypt(key, encrypted);
    }

    /**
     * Returns 0 when the stored id is missing or not numeric, since parseInt throws on an empty or
     * non-digit string and the exception is swallowed.
     */
    public int getUserId() {
        int val = 0;
        try {
            String userId = getLTDUserId();
            val = Integer.parseInt(userId);
        } catch (Exception ex) {
            // not a numeric id; fall back to 0
        }
        return val;
    }

    public String getLTDUserId() {
        return preferences.getString("CLOUD_MLM_USER_ID", "");
    }

    public boolean isAlreadyLoggedin() {
        return !"".equals(preferences.getString("IS_LOGGED_IN", ""));
    }

    /**
     * Unlike most getters here, missing plain fields come back as null rather than empty strings;
     * the login flag is read through isAlreadyLoggedin.
     */
    public GsonUserLogin getSavedUserData() {
        String user_ID = preferences.getString("CLOUD_MLM_USER_ID", null);
        String accessToken = getEncryptedPreference("LOUD_MLM_ACCESS_TOKEN_KEY_PREF_NAME");
        String userName = preferences.getString("CLOUD_MLM_USER_NAME", null);
        String firstName = preferences.getString("CLOUD_MLM_FIRST_NAME", null);
        String lastName = preferences.getString("CLOUD_MLM_LAST_NAME", null);

        return new GsonUserLogin(sharedInstance.isAlreadyLoggedin(), user_ID, accessToken, userName, firstName, lastName);
    }

    public GsonUserLogin getSecondaryUserData() {
        String user_ID = preferences.getString("CLOUD_MLM_USER_ID", null);
        String accessToken = getEncryptedPreference("LOUD_MLM_ACCESS_TOKEN_KEY_PREF_NAME");
        String userName = null;

        // The contains check keeps userName null when the secondary name was never stored.
        if (preferences.contains("CLOUD_MLM_SECONDARY_USER_NAME"))
            userName = preferences.getString("CLOUD_MLM_SECONDARY_USER_NAME", null);

        return new GsonUserLogin(sharedInstance.isAlreadyLoggedin(), user_ID, accessToken, userName);
    }

    /**
     * True only when the given id equals the stored id, the given passkey equals the decrypted
     * stored passkey, the stored id is not empty, the session key is not empty and the expiry time
     * is still in the future.
     */
    public boolean isCMSessionValid(String userId, String passkey) {
        String user_ID = preferences.getString("CLOUD_MLM_USER_ID", "");
        String pass = getEncryptedPreference("CLOUD_MLM_USER_PASSKEY");
        String accessToken = preferences.getString("CLOUD_MLM_SESSION_KEY_PREF_NAME", "");
        return userId.equals(user_ID) && !isCredentialMismatch(passkey, pass, user_ID) && !isSessionKeyInvalid(accessToken);
    }

    public String getAndreaTabData() {
        return preferences.getString("andrea_tab_data", null);
    }

    /**
     * Decrypts the value and parses it as a JSON object of strings; returns null for an empty
     * value so callers can start a fresh map.
     */
    public HashMap<String, String> getKeyHashMap(String key) {
        String value = getEncryptedPreference(key);
        if (value != null && !value.isEmpty()) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            Gson gson = gsonBuilder.create();
            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            HashMap<String, String> map = gson.fromJson(value, type);
            return map;
        } else {
            return null;
        }

    }

    public final boolean isCredentialMismatch(String passkey, String encpasskey, String user_ID) {
        return !passkey.equals(encpasskey) || "".equals(user_ID);
    }

    public final boolean isSessionKeyInvalid(String accessToken) {
        return "".equals(accessToken) || isSessionTimeExpried();
    }

    public boolean isSessionTimeExpried() {
        // A missing expiry reads as -1, and an expiry equal to the current time already counts as
        // expired.
        return preferences.getLong("CLOUD_MLM_SESSION_EXPIRY_TIME_PREF_NAME", -1L) <= System.currentTimeMillis();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }


    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public long getBatchId() {
        return getLong("RECOMMENDATION_BATCH_ID");
    }

    public void saveBatchId(final long batchId) {
        // Skips the write when the id is unchanged; as an absent id reads as 0, saving 0 on a
        // fresh install writes nothing.
        if (batchId != getBatchId()) savePerefference(
                "RECOMMENDATION_BATCH_ID", batchId);
    }

    public void saveGiftCoursesFetchedTime() {
        // Expiry is now plus one DAY value; isGiftCoursesListTimeExpired compares against this
        // stored time.
        final long expiryTime = System.currentTimeMillis() + TimeEnum.DAY.getValue();
        savePerefference("GIFT_COURSES_LIST_EXPIRY_TIME_PREF_NAME", expiryTime);
    }

    public void saveEssentialKeysFetchedTime() {
        final long expiryTime = System.currentTimeMillis() + TimeEnum.SIX_HOUR.getValue();
        savePerefference("ESSENTIAL_KEYS_FETCH_EXPIRY_TIME_PREF_NAME", expiryTime);
    }

    public boolean isGiftCoursesListTimeExpired() {
        // A missing time reads as -1, so the list counts as expired until
        // saveGiftCoursesFetchedTime has run once.
        final long expiryTime = getLong("GIFT_COURSES_LIST_EXPIRY_TIME_PREF_NAME", -1);
        return System.currentTimeMillis() > expiryTime;
    }

    public boolean isEssentialKeysFetchedTimeExpired() {
        // Same rule as the gift list check: the keys count as expired until
        // saveEssentialKeysFetchedTime has stored a time, then for six hours after each save they
        // do not.
        final long expiryTime = getLong("ESSENTIAL_KEYS_FETCH_EXPIRY_TIME_PREF_NAME", -1);
        return System.currentTimeMillis() > expiryTime;
    }

    /**
     * Saving an SKU that is already present replaces its recorded time with the current one.
     */
    public void saveSkuDIdToSkuList(String Sku) {
        HashMap<String, String> skuHashMap = getKeyHashMap("LIST_OF_PURCHASED_SKUS");
        if (skuHashMap == null) {
            skuHashMap = new HashMap<>();
        }
        skuHashMap.put(Sku, AppUtil.getCurrentTime());
        saveEncryptedPreference("LIST_OF_PURCHASED_SKUS", new Gson().toJson(skuHashMap));
    }

    /**
     * Both kept values are read before the clear, because clearing wipes them; the history is
     * re-encrypted and saved, and the selected market is written back.
     */
    public void clearAllPreferencesExceptUserHistory() {
        if (preferences != null) {
            String userHistoryValue = getEncryptedPreference("USER_HISTORY_PREF");
            String selectedMarket = getSelectedMarket();
            preferences.edit().clear().apply();
            saveEncryptedPreference("USER_HISTORY_PREF", userHistoryValue);
            savePerefference("SELECTED_MARKET", selectedMarket);
        }
    }

    public void clearUserHistory() {
        saveEncryptedPreference("USER_HISTORY_PREF", "");
    }

    /**
     * Adds or replaces an entry mapping the current user id to the saved user name, keeping
     * entries for earlier users in the encrypted map.
     */
    public void saveUserHistory() {
        HashMap<String, String> userHistroyValue = getKeyHashMap("USER_HISTORY_PREF");
        if (userHistroyValue == null) {
            userHistroyValue = new HashMap<>();
        }
        userHistroyValue.put(getLTDUserId(), getSavedUserData().getUserName());
        saveEncryptedPreference("USER_HISTORY_PREF", new Gson().toJson(userHistroyValue));
    }

    public Boolean getIsFromMessaginApp() {
        return getBoolean("fromMessaging");
    }

    public void setFromMessaginApp(Boolean isFromMessaging) {
        savePerefferenceBoolean("fromMessaging", isFromMessaging);
    }

    public void savePerefferenceInt(String key, int value) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    /**
     * Returns 0 when no count has been stored; saveRecommendationState allows any write once this
     * reaches 4.
     */
    public int getRecommendationShowCount() {
        return getInt("RECOMMENDATION_ON_LAUNCH_PREF_NAME");
    }

    public boolean areGiftShortcutsEnabled() {
        return getBoolean("ARE_GIFT_SHORTCUTS_ENABLED");
    }

}

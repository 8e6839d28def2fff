/*
 * Copies configuration values from a server config object into shared preferences, and checks
 * afterwards that every required value is stored. Keys go through the encrypted accessors, while
 * the document bucket, filename and path are stored as plain strings. Each save method reads the
 * stored value, asks isKeyChanged, and writes only when the fetched value is non-empty and differs
 * from the stored one; values that belong together are written only when every one of them
 * changed. setPreLoginConfigs applies the bugsense and analytics values, setPostLoginConfigs
 * applies every group, and the companion parses an essential-keys JSON with Gson, stores its
 * tokens and flags, and records when they were fetched.
 */
package com.ixrino.basemediaapp.config

import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.utility.DebugHelper
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference
import com.ixrino.basemediaapp.model.EssentialKeysDTO
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.splunk.mint.Mint
import org.json.JSONException
import java.util.concurrent.TimeUnit

/**
 * Holds no state: every method fetches the UtilitySharedPreference singleton itself, so a new
 * instance can be created for each call.
 */
class SetKeys {
    /**
     * Saves the AWS keys if both have changed
     *
     * @param gsonConfigDataUserInfoAndKeys the gson config data user info and keys
     */
    fun saveAwsKeys(gsonConfigDataUserInfoAndKeys: GsonConfigDataUserInfoAndKeys) {
        val mSharedPreferenceManager = UtilitySharedPreference.getInstance(AppMediaApplication.instance)
        val savedAwsAccess = mSharedPreferenceManager.getEncryptedPreference("KEY_AWS_ACCESS")
        val awsAccess = gsonConfigDataUserInfoAndKeys.awsAccessKey
        val savedAwsSecret = mSharedPreferenceManager.getEncryptedPreference("KEY_AWS_SECRET")
        val awsSecret = gsonConfigDataUserInfoAndKeys.awsSecretKey
        // Both values must be non-empty and differ from the stored ones, so the pair is never
        // half-replaced; for example, a new secret with an unchanged access key writes neither.
        if (isKeyChanged(savedAwsAccess, awsAccess) && isKeyChanged(savedAwsSecret, awsSecret)) {
            mSharedPreferenceManager.saveEncryptedPreference("KEY_AWS_ACCESS", awsAccess)
            mSharedPreferenceManager.saveEncryptedPreference("KEY_AWS_SECRET", awsSecret)
        }
    }

    /**
     * Checks whether all keys and document settings are stored.
     *
     * @return true if none of them is null or empty
     */
    fun areKeysValid(): Boolean {
        val mSharedPreferenceManager = UtilitySharedPreference.getInstance(AppMediaApplication.instance)
        // The six keys are read through the encrypted accessor and the three document settings
        // from plain SharedPreferences with an empty default; the && chain stops at the first
        // missing value.
        return !mSharedPreferenceManager.getEncryptedPreference("KEY_BUGSENSE_API_KEY")
            .isNullOrEmpty() && !mSharedPreferenceManager.getEncryptedPreference("KEY_GOOGLE_ANALYTICS_USER_ID")
            .isNullOrEmpty() && !mSharedPreferenceManager.getEncryptedPreference("KEY_AWS_ACCESS")
            .isNullOrEmpty() && !mSharedPreferenceManager.getEncryptedPreference("KEY_AWS_SECRET")
            .isNullOrEmpty() && !mSharedPreferenceManager.getEncryptedPreference("KEY_SMUGMUG_API")
            .isNullOrEmpty() && !mSharedPreferenceManager.getEncryptedPreference("KEY_SMUGMUG_NICK")
            .isNullOrEmpty() && !mSharedPreferenceManager.sharedPreferences.getString("KEY_DOCUMENT_BUCKET", "")
            .isNullOrEmpty() && !mSharedPreferenceManager.sharedPreferences.getString("KEY_DOCUMENT_FILENAME", "")
            .isNullOrEmpty() && !mSharedPreferenceManager.sharedPreferences.getString("KEY_DOCUMENT_FILEPATH", "")
            .isNullOrEmpty()
    }

    /**
     * Saves the bugsense key and starts the Mint session if a key is stored
     *
     * @param gsonConfigDataUserInfoAndKeys the gson config data user info and keys
     */
    fun saveBugsenseKey(gsonConfigDataUserInfoAndKeys: GsonConfigDataUserInfoAndKeys) {
        val mSharedPreferenceManager = UtilitySharedPreference.getInstance(AppMediaApplication.instance)
        val savedBugsenseKey = mSharedPreferenceManager.getEncryptedPreference("KEY_BUGSENSE_API_KEY")
        val bugsenseKey = gsonConfigDataUserInfoAndKeys.bugsense
        if (isKeyChanged(savedBugsenseKey, bugsenseKey)) {
            mSharedPreferenceManager.saveEncryptedPreference("KEY_BUGSENSE_API_KEY", bugsenseKey)
        }
        // Checks the stored value rather than the fetched one, so the session still starts with
        // the previously saved key when the server sends an empty key.
        if (mSharedPreferenceManager.getEncryptedPreference("KEY_BUGSENSE_API_KEY") != "") {
            Mint.initAndStartSession(AppMediaApplication.instance, mSharedPreferenceManager.getEncryptedPreference("KEY_BUGSENSE_API_KEY"))
        }
    }

    /**
     * Saves document config
     *
     * @param gsonConfigDataUserInfoAndKeys the gson config data user info and keys
     */
    fun saveDocumentConfig(gsonConfigDataUserInfoAndKeys: GsonConfigDataUserInfoAndKeys) {
        val mSharedPreferenceManager = UtilitySharedPreference.getInstance(AppMediaApplication.instance)
        val saveDocumentBucket = mSharedPreferenceManager.sharedPreferences.getString("KEY_DOCUMENT_BUCKET", "")
        val documentBucket = gsonConfigDataUserInfoAndKeys.documentBucket
        val saveDocumentFilename = mSharedPreferenceManager.sharedPreferences.getString("KEY_DOCUMENT_FILENAME", "")
        // The !! throws a NullPointerException when the config has no filename, before any
        // preference is written.
        val documentFilename = gsonConfigDataUserInfoAndKeys.documentFilename!!
        val saveDocumentFilePath = mSharedPreferenceManager.sharedPreferences.getString("KEY_DOCUMENT_FILEPATH", "")
        var documentFilePath = gsonConfigDataUserInfoAndKeys.documentFilePath
        // Normalises the path before comparing, e.g. "docs" becomes "docs/", so a fetched "docs"
        // matches a stored "docs/" and is not counted as a change.
        if (!documentFilePath.isNullOrEmpty() && !documentFilePath.endsWith("/")) {
            documentFilePath += "/"
        }
        // All three must change together; for example, a new bucket with the same filename and
        // path saves nothing.
        if (isKeyChanged(saveDocumentBucket, documentBucket) && isKeyChanged(
                saveDocumentFilename,
                documentFilename) && isKeyChanged(saveDocumentFilePath, documentFilePath)) {
            // Written unencrypted with savePerefference, to match the plain getString reads above
            // and in areKeysValid.
            mSharedPreferenceManager.savePerefference("KEY_DOCUMENT_BUCKET", documentBucket)
            mSharedPreferenceManager.savePerefference("KEY_DOCUMENT_FILENAME", documentFilename)
            mSharedPreferenceManager.savePerefference("KEY_DOCUMENT_FILEPATH", documentFilePath)
        }
    }

    /**
     * Saves google analytics key
     *
     * @param gsonConfigDataUserInfoAndKeys the gson config data user info and keys
     */
    fun saveGoogleAnalyticsKey(gsonConfigDataUserInfoAndKeys: GsonConfigDataUserInfoAndKeys) {
        val mSharedPreferenceManager = UtilitySharedPreference.getInstance(AppMediaApplication.instance)
        val savedGoogleAnalyticsKey = mSharedPreferenceManager.getEncryptedPreference("KEY_GOOGLE_ANALYTICS_USER_ID")
        val googleAnalyticsKey = gsonConfigDataUserInfoAndKeys.googleAnalytics
        if (isKeyChanged(savedGoogleAnalyticsKey, googleAnalyticsKey)) {
            mSharedPreferenceManager.saveEncryptedPreference("KEY_GOOGLE_ANALYTICS_USER_ID", googleAnalyticsKey)
        }
    }

    /**
     * Saves the SmugMug API key and nickname if both have changed
     *
     * @param gsonConfigDataUserInfoAndKeys the gson config data user info and keys
     */
    fun saveSmugmugKeys(gsonConfigDataUserInfoAndKeys: GsonConfigDataUserInfoAndKeys) {
        val mSharedPreferenceManager = UtilitySharedPreference.getInstance(AppMediaApplication.instance)
        val savedSmugMugApi = mSharedPreferenceManager.getEncryptedPreference("KEY_SMUGMUG_API")
        val smugMugApi = gsonConfigDataUserInfoAndKeys.smugmugApiKey
        val savedSmugMugNick = mSharedPreferenceManager.getEncryptedPreference("KEY_SMUGMUG_NICK")
        val smugMugNick = gsonConfigDataUserInfoAndKeys.smugmugNick
        if (isKeyChanged(savedSmugMugApi, smugMugApi) && isKeyChanged(savedSmugMugNick, smugMugNick)) {
            mSharedPreferenceManager.saveEncryptedPreference("KEY_SMUGMUG_API", smugMugApi)
            mSharedPreferenceManager.saveEncryptedPreference("KEY_SMUGMUG_NICK", smugMugNick)
        }
    }

    /**
     * Method to compare the already saved key with the fetched key.
     * A null or empty fetched key never counts as a change.
     *
     * @param savedKey   Key which is saved in the SharedPreference
     * @param fetchedKey Key which is fetched from the server
     * @return True if key is changed, false otherwise
     */
    fun isKeyChanged(savedKey: String?, fetchedKey: String?): Boolean {
        // Worked cases: saved "abc" with fetched "abc" gives false, fetched "xyz" gives true, and
        // a null saved value with fetched "a" gives true; a fetched null or "" gives false
        // whatever is saved, so stored values are never cleared.
        return !fetchedKey.isNullOrEmpty() && fetchedKey != savedKey
    }

    /**
     * Applies every group from the same config object; the steps do not depend on each other,
     * because each reads and writes only its own preference keys.
     */
    fun setPostLoginConfigs(
        gsonConfigDataUserInfoAndKeys: GsonConfigDataUserInfoAndKeys) {
        saveBugsenseKey(gsonConfigDataUserInfoAndKeys)
        saveGoogleAnalyticsKey(gsonConfigDataUserInfoAndKeys)
        saveAwsKeys(gsonConfigDataUserInfoAndKeys)
        saveSmugmugKeys(gsonConfigDataUserInfoAndKeys)
        saveDocumentConfig(gsonConfigDataUserInfoAndKeys)
    }

    /**
     * Only the bugsense key and the analytics ID are applied here; the AWS, SmugMug and document
     * values stay as stored, so areKeysValid can still return false.
     */
    fun setPreLoginConfigs(
        gsonConfigDataUserInfoAndKeys: GsonConfigDataUserInfoAndKeys) {
        saveBugsenseKey(gsonConfigDataUserInfoAndKeys)
        saveGoogleAnalyticsKey(gsonConfigDataUserInfoAndKeys)
    }

    companion object {
        fun saveRestrictedBundleCategories(utilitySharedPreference: UtilitySharedPreference, essentialKeys: EssentialKeysDTO) {
            // When the flag is off nothing is written, and any list stored earlier is kept.
            if (AppConfig.IS_BUNDLED_AUDIO_PLAYLIST_ENABLED) {
                utilitySharedPreference.saveListData(
                    essentialKeys.restrictedBundleCategories,
                    "RESTRICTED_BUNDLE_AUDIO_CATEGORIES")
            }
        }

        fun saveSubscriptionStatusInterval(utilitySharedPreference: UtilitySharedPreference, essentialKeys: EssentialKeysDTO) {
            // The server gives the interval in minutes and it is stored in milliseconds, e.g. 5
            // becomes 300000; with the flag on, a null interval throws at the !!.
            if (AppConfig.IS_USER_SUBSCRIPTION_STATUS_CHECK_ENABLED) {
                utilitySharedPreference.savePerefference("timeIntervalSubscriptionStatus",
                    essentialKeys.timeIntervalSubscriptionStatus!!.convertMinutesToMilliseconds())
            }
        }

        /**
         * Declared inside the companion, so this Long extension is only in scope here and where
         * the companion members are imported.
         */
        fun Long.convertMinutesToMilliseconds(): Long {
            return TimeUnit.MINUTES.toMillis(this)
        }

        @JvmStatic
        fun initSmugmugKeys(jsonObject: String) {
            val mSharedPreferenceManager = UtilitySharedPreference.getInstance(AppMediaApplication.instance)
            try {
                val essentialKeysDTO: EssentialKeysDTO = Gson().fromJson(jsonObject, EssentialKeysDTO::class.java)
                mSharedPreferenceManager.saveEncryptedPreference("oauth_token", essentialKeysDTO.oauthToken)
                mSharedPreferenceManager.saveEncryptedPreference("oauth_token_secret", essentialKeysDTO.oauthTokenSecret)
                mSharedPreferenceManager.saveEncryptedPreference("smugmug_api_secret", essentialKeysDTO.smugmugApiSecret)
                mSharedPreferenceManager.saveEncryptedPreference("event_image_modification_allowed", essentialKeysDTO.eventImageModificationAllowed)
                mSharedPreferenceManager.savePerefferenceBoolean("ARE_GIFT_SHORTCUTS_ENABLED", essentialKeysDTO.areGiftShortcutsAllowed)
                saveSubscriptionStatusInterval(mSharedPreferenceManager, essentialKeysDTO)
                saveRestrictedBundleCategories(mSharedPreferenceManager, essentialKeysDTO)
                // Recorded last, so the time is stored only after every value above has been
                // written.
                mSharedPreferenceManager.saveEssentialKeysFetchedTime()
            } catch (e: JSONException) {
                DebugHelper.printAndTrackException(e)
            } catch (e: JsonParseException) {
                DebugHelper.printAndTrackException(e)
            }
        }
    }
}

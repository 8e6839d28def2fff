/*
 * Acts as the process-wide Application object. onCreate sets up notification channels, the static
 * instance, push subscription, crash reporting, storage folders, stored user-name defaults, gift
 * table cleanup, a preference reset and a process lifecycle observer, in that order.
 * registerInstance must run before any step that reads instance, because instance is lateinit and
 * throws when read unset. The companion object gives Java and Kotlin callers static helpers; these
 * read time-interval and subscription flags from AppUtil and either start async tasks or act on
 * stored results. Process lifecycle events set isInForeground, fetch recommendations, schedule the
 * automatic recommendations screen and start the download queue for the stored user.
 */
package com.ixrino.basemediaapp.base

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import cloud.fenvomex.client.CloudMobileClientApp
import com.ixrino.basemediaapp.activities.RecommendationsActivity
import com.ixrino.basemediaapp.adapters.courses.CoursesFirebaseAdapter
import com.ixrino.basemediaapp.adapters.webcast.WebcastAnalyticsFirebaseAdapter
import com.ixrino.basemediaapp.analytics.RecommendationSource
import com.ixrino.basemediaapp.analytics.RecommendationsTracker
import com.ixrino.basemediaapp.common.CoursesFirebaseTacker
import com.ixrino.basemediaapp.common.asynctasks.AsyncUserSubscriptionStatusTask
import com.ixrino.basemediaapp.common.asynctasks.AsyncVersionUpgradeTask
import com.ixrino.basemediaapp.common.consts.CMConstants
import com.ixrino.basemediaapp.common.db.DBAdapter
import com.ixrino.basemediaapp.common.download.DownloadingQueueManager
import com.ixrino.basemediaapp.common.utility.AppUtil
import com.ixrino.basemediaapp.common.utility.BuildConfigurations
import com.ixrino.basemediaapp.common.utility.DebugHelper
import com.ixrino.basemediaapp.common.utility.SMUtility
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility
import com.ixrino.basemediaapp.common.utility.pushnotification.SNSPushManager
import com.ixrino.basemediaapp.common.utility.utilities.DataUtility
import com.ixrino.basemediaapp.config.AppConfig
import com.ixrino.basemediaapp.config.GiftConstants
import com.ixrino.basemediaapp.config.SetKeys
import com.ixrino.basemediaapp.listeners.CommonListeners
import com.ixrino.basemediaapp.model.recommendations.RecommendationStateTracker
import com.ixrino.basemediaapp.model.recommendations.RecommendationsS3Fetcher
import com.ixrino.basemediaapp.model.recommendations.SingleLiveEvent
import com.ixrino.basemediaapp.model.shareddata.SharedAudioData
import com.ixrino.basemediaapp.model.shareddata.SharedDocumentData
import com.ixrino.basemediaapp.model.shareddata.SharedGiftAudioData
import com.ixrino.basemediaapp.model.shareddata.SharedProspectGiftAudioData
import com.ixrino.basemediaapp.model.shareddata.SharedVideoData
import com.ixrino.basemediaapp.player.OutsideCommunicator
import com.splunk.mint.Mint
import java.io.File

/**
 * onCreate adds this object as an observer of ProcessLifecycleOwner, so its annotated methods fire
 * for the whole app process rather than for a single activity.
 */
class AppMediaApplication : CloudMobileClientApp(), LifecycleObserver {
    /**
     * Set true on process ON_START and ON_RESUME and false on ON_PAUSE; other code reads it
     * through getIsInForeground.
     */
    private var isInForeground = false

    companion object {
        const val TAG = "AppMediaApplication"

        lateinit var instance: AppMediaApplication
            @JvmName("instance") get
            private set

        // Java and Kotlin callers both call getInstance().
        @JvmStatic
        fun getInstance(): AppMediaApplication = instance


        /**
         * Opens RecommendationsActivity only when no instance of it exists, the app config
         * supports recommendations and the state tracker allows an automatic show.
         * FLAG_ACTIVITY_NEW_TASK is required because the activity is started from an Application
         * context, not from an activity. The tracker source is set to AUTO before startActivity,
         * so it already holds AUTO when the screen opens.
         */
        private fun showRecommendationsIfNeeded(app: AppMediaApplication) {
            if (RecommendationsActivity.getInstance() == null
                && AppConfig.SUPPORTS_RECOMMENDATIONS
                && RecommendationStateTracker.shouldShowAuto()
            ) {
                val intent = Intent(app, RecommendationsActivity::class.java)
                intent.putExtra("contentType", "MP3")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                RecommendationsTracker.source = RecommendationSource.AUTO
                app.startActivity(intent)
            }
        }

        /**
         * Runs the async upgrade task only once the stored version-check interval has expired.
         * Otherwise it asks SMUtility to check for updates with a fixed false, so the caller's
         * showDialog is used only on the async path.
         */
        @JvmStatic
        fun checkForVersionUpdate(context: Context?, showDialog: Boolean) {
            if (AppUtil.isTimeIntervalExpired(context, "VERSION_UPDATE_TIME_INTERVAL_PREF_NAME")) {
                AsyncVersionUpgradeTask(context, showDialog).executeOnExecutor()
            } else {
                SMUtility.getInstance(context).checkForUpdates(context, false)
            }
        }

        /**
         * Wipes every gift-related table, including the attributes and recommendations tables, and
         * the in-memory gift data. It does this when gifts are off in GiftConstants, or whenever
         * forceDelete is true. onCreate passes false, so a build with gifts on keeps this data at
         * startup.
         */
        @JvmStatic
        fun clearGiftsData(context: Context?, forceDelete: Boolean) {
            if (!GiftConstants.IS_GIFT_ON || forceDelete) {
                DBAdapter.getInstance(context).deleteGiftAudioTable()
                DBAdapter.getInstance(context).deleteGiftQuantityTable()
                DBAdapter.getInstance(context).deleteGiftAudiosSent()
                DBAdapter.getInstance(context).deleteGiftAudiosReceived()
                DBAdapter.getInstance(context).deleteGiftsFromMultipleUrlTable()
                DBAdapter.getInstance(context).deleteAttributesTable()
                DBAdapter.getInstance(context).deleteRecommendationsTable()
                DBAdapter.getInstance(context).deleteGiftCourses()
                DBAdapter.getInstance(context).deleteAcquiredGiftTable()
                SharedGiftAudioData.getInstance().destroyData()
                DebugHelper.printData("Application: ", "clearGiftsData")
            }
        }

        /**
         * Same rule as clearGiftsData, but for the prospect gift table and its shared data, keyed
         * on IS_PROSPECT_GIFT_ON.
         */
        @JvmStatic
        fun clearGiftsProspectData(context: Context?, forceDelete: Boolean) {
            if (!GiftConstants.IS_PROSPECT_GIFT_ON || forceDelete) {
                DBAdapter.getInstance(context).deleteGiftProspectAudioTable()
                SharedProspectGiftAudioData.getInstance().destroyData()
                DebugHelper.printData("Application: ", "clearGiftsProspectData")
            }
        }

        /**
         * Deletes playlist items before the playlists that hold them. It reads instance, so it
         * works only after registerInstance has run.
         */
        @JvmStatic
        fun clearPlaylistData() {
            val dbAdapter = DBAdapter.getInstance(instance)
            dbAdapter.deleteAllLocalPlayListItems()
            dbAdapter.deleteAllLocalPlayLists()
        }

        /**
         * Calls destroy on the shared singletons for gift, prospect gift, video, audio and
         * document data, on the common listeners and on DBAdapter. Unlike clearGiftsData, it
         * deletes no tables.
         */
        @JvmStatic
        fun destroySharedData() {
            SharedGiftAudioData.getInstance().destroyData()
            SharedProspectGiftAudioData.getInstance().destroyData()
            SharedVideoData.getInstance().destroyData()
            SharedAudioData.getInstance().destroyData()
            SharedDocumentData.getInstance().destroyData()
            CommonListeners.getInstance().destroyObject()
            DBAdapter.destroyData()
        }

        /**
         * Read through instance, so it is valid only after registerInstance.
         */
        @JvmStatic
        val mPackageName: String
            get() = instance.packageName


        /**
         * @return application's version name from the `PackageInfo`.
         */
        @JvmStatic
        val appVersion: String?
            get() = instance.getVersionName()


        /**
         * Saves the no-network subscription state only when both hold: a check is due or this is
         * the first login, and the network is down.
         */
        fun saveNoNetworkSubscriptionState(context: Context) {
            if (isSubscriptionCheckRequiredOrFirstTime(context)) {
                if (SMNetworkUtility.isNetworkAvailable(context).not())
                    UtilitySharedPreference.getInstance(context).saveUserSubscriptionNoNetworkState()
            }
        }

        @JvmStatic
        @JvmOverloads
        fun getUserSubscriptionStatus(context: Context, isForced: Boolean,liveDataCallBack: SingleLiveEvent<Boolean>? = null) {
            if (AppConfig.IS_USER_SUBSCRIPTION_STATUS_CHECK_ENABLED) {
                saveNoNetworkSubscriptionState(context)
                if (isSubscriptionCheckRequiredOrFirstTime(context) || isForced) {
                    if (SMNetworkUtility.isNetworkAvailable(context)) {
                        AsyncUserSubscriptionStatusTask(context, isForced,liveDataCallBack).executeOnExecutor()
                    } else{
                        SMUtility.getInstance(context).doActionOnUserSubscriptionStatusResponse(context)
                    }
                } else {
                    SMUtility.getInstance(context).doActionOnUserSubscriptionStatusResponse(context)
                }
            }
        }

        /**
         * True when the check interval has expired with a valid stored status, or when AppUtil
         * reports a first-time login for the status check.
         */
        @JvmStatic
        fun isSubscriptionCheckRequiredOrFirstTime(context: Context): Boolean {
            return (isUserStatusCheckRequired(context)
                    || AppUtil.isUserSubscriptionStatusFirstTimeLogin(context))
        }

        /**
         * Needs both an expired SUBSCRIPTION_STATUS_CHECK_INTERVAL and a valid stored status. An
         * invalid status alone does not make a check required here.
         */
        @JvmStatic
        fun isUserStatusCheckRequired(context: Context): Boolean {
            return AppUtil.isTimeIntervalExpired(context,
                "SUBSCRIPTION_STATUS_CHECK_INTERVAL")
                    && AppUtil.isUserSubscriptionStatusValid(context)
        }

        /**
         * True only while the same interval has not yet expired and the stored status is valid.
         */
        @JvmStatic
        fun isUserSubscriptionCheckNotRequiredAndValidState(context: Context): Boolean {
            return (AppUtil.isTimeIntervalExpired(context,
                "SUBSCRIPTION_STATUS_CHECK_INTERVAL")
                    .not() && AppUtil.isUserSubscriptionStatusValid(context))
        }
    }

    /**
     * MultiDex.install runs right after the base context is attached and before onCreate, so
     * classes in secondary dex files can load on devices older than Lollipop.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this@AppMediaApplication)
    }

    /**
     * Function to apply default values on user fields if these are blank
     */
    fun applyUserDataDefaults() {
        val utilitySharedPreference = UtilitySharedPreference.getInstance(this@AppMediaApplication)
        val utilSharedPref = UtilitySharedPreference.getInstance(this@AppMediaApplication)
        val userModel = utilSharedPref.savedUserData
        // Blank name fields are filled only when the stored user model reports valid data and the
        // username is non-empty. Names already stored are left alone.
        if (userModel.isValidData) {
            val username = userModel.userName
            val firstname = userModel.firstName
            val lastName = userModel.lastName
            // Splits on single spaces, so the last item is the text after the final space, such as
            // "Lee" in "Ann Marie Lee"; that item becomes the last name below.
            val items = username.split(" ".toRegex()).toTypedArray()
            if ("" != username) {
                if ("" == firstname || firstname == null) {
                    // The first name is everything before the last occurrence of the last word.
                    // For "Ann Marie Lee" this gives "Ann Marie " (with a trailing space) and the
                    // last name "Lee". For a one-word "Ann" it gives a first name of "" and a last
                    // name of "Ann".
                    val nameWithoutLastName = username.substring(0, username.lastIndexOf(items[items.size - 1]))
                    utilitySharedPreference.savePerefference("CLOUD_MLM_FIRST_NAME", nameWithoutLastName)
                }
                if ("" == lastName || lastName == null) {
                    utilitySharedPreference.savePerefference("CLOUD_MLM_LAST_NAME",
                        items[items.size - 1])
                }
            }
        }
        // Turns off the external audio and video players on every call, whether or not the user
        // data was valid.
        OutsideCommunicator.setIsExternalAudioPlayerAllowed(false, this)
        OutsideCommunicator.setIsExternalVideoPlayerAllowed(false, this)
    }

    fun resetPreferencesIfKeysInvalid() {
        val setKeys = SetKeys()
        // When SetKeys reports invalid keys, all CM shared preferences are reset. onCreate runs
        // this after applyUserDataDefaults, so any names written there are cleared as well.
        if (!setKeys.areKeysValid()) {
            val utilitySharedPreference = UtilitySharedPreference.getInstance(this@AppMediaApplication)
            utilitySharedPreference.resetCMSharedPreferences()
        }
    }

    /**
     * Creates the app's folders under the external files directory
     */
    fun createDirectory() {
        // Each entry of CMConstants.FOLDERS becomes a hidden .files/<name> directory under the
        // external files directory. mkdirs also creates .files itself on the first pass, and
        // existing folders are skipped.
        for (i in CMConstants.FOLDERS) {
            val myDir = File(getExternalFilesDir(null), ".files/" + i)
            if (!myDir.exists()) {
                myDir.mkdirs()
            }
        }
    }

    /**
     * Returns null when the package manager cannot find this package; the exception is only
     * logged.
     */
    fun getVersionName(): String? {
        val pm = packageManager
        var versionName: String? = null
        try {
            val packageInfo = pm.getPackageInfo(packageName, 0)
            versionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            DebugHelper.printException(TAG, e)
        }
        return versionName
    }

    fun getIsInForeground(): Boolean {
        return isInForeground
    }

    fun initCrashReporting() {
        val utilitySharedPreference = UtilitySharedPreference.getInstance(instance)
        // Crash reporting starts only when the encrypted API key preference is non-empty. The key
        // is read twice, once to test it and once to start the session.
        if (utilitySharedPreference.getEncryptedPreference("KEY_BUGSENSE_API_KEY").isNotEmpty()) {
            Mint.initAndStartSession(instance, utilitySharedPreference.getEncryptedPreference("KEY_BUGSENSE_API_KEY"))
        }
    }

    /**
     * This method is use to create notification channel
     */
    fun createNotificationChannels() {
        // Notification channels exist only on API 26 and later, so older devices skip this block.
        // Calling createNotificationChannel with an existing ID does not add a duplicate, so this
        // can run on every process start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelForegroundId = "Channel-1"
            val channelForegroundName = "Player Notifications Channel"
            // Low importance means player notifications make no sound.
            val channelForegroundImportance = NotificationManager.IMPORTANCE_LOW

            val channelPushId = "Channel-2"
            val channelPushName = "Push Notifications Channel"
            val channelPushImportance = NotificationManager.IMPORTANCE_DEFAULT


            val channelVersionUpdate = "Channel-3"
            val channelNameVersionUpdate = "Version Update Channel"
            val channelImportVersionUpdate = NotificationManager.IMPORTANCE_DEFAULT

            val channelDownloadQueueId = "Channel-4"
            val channelDownloadQueueName = "Download Queue Channel"
            // IMPORTANCE_NONE means notifications on the download queue channel are not shown.
            val channelDownloadQueueImportance = NotificationManager.IMPORTANCE_NONE

            val playerChannel = NotificationChannel(channelForegroundId, channelForegroundName, channelForegroundImportance)
            val pushChannel = NotificationChannel(channelPushId, channelPushName, channelPushImportance)
            val downloadQueueChannel = NotificationChannel(channelDownloadQueueId, channelDownloadQueueName, channelDownloadQueueImportance)
            val versionUpgradeChannel = NotificationChannel(channelVersionUpdate, channelNameVersionUpdate, channelImportVersionUpdate )

            // If the as? cast fails, notificationManager is null instead of throwing, and no
            // channels are created.
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(playerChannel)
                notificationManager.createNotificationChannel(pushChannel)
                notificationManager.createNotificationChannel(versionUpgradeChannel)
                notificationManager.createNotificationChannel(downloadQueueChannel)
            }
        }
    }

    /**
     * Only logged-in users fetch; the literal 1 and isFromPush are passed unchanged to
     * RecommendationsS3Fetcher.
     */
    fun fetchRecommendationsFromS3(isFromPush: Boolean) {
        if (isUserLoggedIn()) {
            RecommendationsS3Fetcher.execute(1, isFromPush)
        }
    }

    fun isUserLoggedIn(): Boolean {
        return UtilitySharedPreference.getInstance(this)
            .isAlreadyLoggedin
    }

    fun clearDownloadQueue() {
        DataUtility.clearBundlesFromDownloadQueue()
     }

    /**
     * Must run before anything reads instance; onCreate calls it second, right after channel
     * creation.
     */
    fun registerInstance() {
        instance = this
    }

    fun initCloudMobileClientApi() {
        val snsAppArn = BuildConfigurations.getInstance().snsAppArn
        // Subscribes for push only when the build has an SNS app ARN, the user is logged in and
        // the stored user id is non-empty. If any of these is missing, it returns quietly.
        if (!snsAppArn.isNullOrEmpty()) {
            if (isUserLoggedIn()) {
                val snsUserAttributeValue = UtilitySharedPreference.getInstance(instance.applicationContext)
                val attributeValue = snsUserAttributeValue.ltdUserId
                if (attributeValue != null && attributeValue.isNotEmpty()) {
                    SNSPushManager.instance.subscribeForPushNotifications(attributeValue)
                }
            }
        }
    }

    /**
     * For a logged-in user whose essential-keys fetch time has expired, this refetches the keys
     * through AppUtil with a null callback and false.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onAppResume() {
        isInForeground = true
        if (isUserLoggedIn()) {
            val utility = UtilitySharedPreference.getInstance(this)
            if (utility.isEssentialKeysFetchedTimeExpired) {
                AppUtil.fetchSmugmugKeys(this, null, false)
             }
         }
    }

    /**
     * Runs on each process ON_START. It fetches recommendations, schedules the automatic
     * recommendations check 3 seconds later, and starts the download queue when a stored user id
     * exists. The !! holds because of the non-empty check just above.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppStart() {
        // app moved to foreground
        fetchRecommendationsFromS3(false)
        showRecommendationsAuto(3)
        isInForeground = true
        val userId = UtilitySharedPreference.getInstance(this).ltdUserId
        if(userId.isNullOrEmpty().not())
        DownloadingQueueManager.startDownloadQueue(instance.applicationContext, userId!!)
    }

    /**
     * Clears isInForeground on ON_PAUSE; the next ON_START or ON_RESUME sets it true again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onAppStop() {
        // app moved to background
        isInForeground = false
    }

    /**
     * Order matters. registerInstance precedes initCloudMobileClientApi, initCrashReporting and
     * the gift cleanup, which all read instance. The lifecycle observer is added only after the
     * folders, preferences and gift data are set up.
     */
    override fun onCreate() {
        super.onCreate()
        createNotificationChannels()
        registerInstance()
        initCloudMobileClientApi()
        initCrashReporting()
        createDirectory()
        applyUserDataDefaults()
        AppUtil.scheduleJob(applicationContext)
        clearGiftsData(instance, false)
        clearGiftsProspectData(instance, false)
        resetPreferencesIfKeysInvalid()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        clearDownloadQueue()

        //initialize firebase client when user is already logged in
        if (CoursesFirebaseTacker.isFirebaseEnabled()) {
            // The courses Firebase client starts here only when its feature flag is on and a user
            // is already logged in.
            if (isUserLoggedIn()) {
                CoursesFirebaseAdapter.getInstance().initializeFireBaseClientWithAOauth(this)
            }
        }
        //initialize firebase client when user is already logged in
        if (AppConfig.IS_WEBCAST_ANALYTICS_ENABLED) {
            // The webcast analytics client is gated the same way, by its own AppConfig flag plus
            // login.
            if (isUserLoggedIn()) {
                WebcastAnalyticsFirebaseAdapter.initializeFirebaseClientIfRequired()
            }
        }

    }

    /**
     * delay is in seconds and is converted to milliseconds; for example, 3 becomes 3000. Handler()
     * binds to the calling thread's Looper, which is the main thread for lifecycle callbacks, so
     * the check runs there.
     */
    fun showRecommendationsAuto(delay: Int) {
        val application = this@AppMediaApplication
        Handler().postDelayed({ showRecommendationsIfNeeded(application) }, delay.toLong() * 1000)
    }

}

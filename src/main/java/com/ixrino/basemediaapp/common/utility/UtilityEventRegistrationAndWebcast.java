/*
 * Fetches event-registration and webcast records from an S3 events bucket, keeps the ones still
 * current for the signed-in user, and hands image and ticket transfers to
 * UtilityS3TransferManager. Listings of a prefix feed per-file S3 reads, whose JSON is parsed into
 * EventData or WebcastData and then checked for dates, activity and the user's registration files
 * under the event's tix folder. Results are sorted and returned, while a status string is posted
 * through the caller's Handler. Methods without a Context parameter use the static context stored
 * by the latest getInstance call, so getInstance must run before them.
 */
package com.ixrino.basemediaapp.common.utility;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.amazonaws.AmazonClientException;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.ListObjectsRequest;
import com.amazonaws.services.s3.model.ObjectListing;
import com.amazonaws.services.s3.model.S3Object;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.consts.CMConstants;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.parser.Parser;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.webcast.EventData;
import com.ixrino.basemediaapp.model.webcast.EventUserData;
import com.ixrino.basemediaapp.model.webcast.WebcastData;
import com.ixrino.basemediaapp.model.webcast.WebcastEventBase;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UtilityEventRegistrationAndWebcast {
    /**
     * Lazily created shared instance; getInstance builds it once and returns the same object
     * afterwards.
     */
    public static UtilityEventRegistrationAndWebcast instance;
    /**
     * Context from the most recent getInstance call; getS3Object, the upload and download methods
     * and every string-resource lookup use it, so a later getInstance call changes it for all
     * earlier callers.
     */
    public static Context context;

    /**
     * Joins the base bucket, the configured event path and a pics suffix with slashes; this string
     * goes to the transfer manager as its bucket argument, while the image file name is passed
     * separately as the key.
     */
    public static String getImageBucketPath() {
        return AppConfig.EVENT_REGISTRATION_BASE_BUCKET + "/" + BuildConfigurations.getInstance().getEventBucketPath() + "/pics";
    }

    /**
     * Synchronized on the class so concurrent first calls create one instance; each call
     * overwrites the shared context even when the instance already exists.
     */
    public static synchronized UtilityEventRegistrationAndWebcast getInstance(Context context) {
        UtilityEventRegistrationAndWebcast.context = context;

        if (UtilityEventRegistrationAndWebcast.instance == null) {
            UtilityEventRegistrationAndWebcast.instance = new UtilityEventRegistrationAndWebcast();
        }

        return UtilityEventRegistrationAndWebcast.instance;
    }

    /**
     * The slash delimiter makes S3 report keys below the next slash as common prefixes instead of
     * object summaries, so getObjectSummaries holds only keys at this level. AmazonClientException
     * is not caught here and reaches the caller.
     */
    public final ObjectListing listS3Objects(Context context, String objectListing, String eventPath) {
        AmazonS3 s3 = SMUtility.getAWSInstance(context);
        ListObjectsRequest listObjectsRequest = new ListObjectsRequest()
                .withBucketName(objectListing).withPrefix(eventPath)
                .withDelimiter("/");

        return s3.listObjects(listObjectsRequest);
    }

    /**
     * Reads from the fixed events bucket with the key filePath + fileName, so filePath must end in
     * a slash when a folder is meant. Client errors are logged and turn into null, which callers
     * pass straight on to the parser.
     */
    public final S3Object getS3Object(String filePath, String fileName) {
        try {
            AmazonS3 s3 = SMUtility.getAWSInstance(context);
            GetObjectRequest getObjectRequest = new GetObjectRequest(CMConstants.S3_EVENTS_BUCKET_NAME, filePath + fileName);
            return s3.getObject(getObjectRequest);
        } catch (AmazonClientException e) {
            DebugHelper.printException(e);
            return null;
        }
    }

    /**
     * Returns the names of objects directly under prefix with the prefix removed, e.g. prefix
     * evt/tix/ and key evt/tix/a.json give a.json. A failed listing yields an empty list instead
     * of an exception.
     */
    @NonNull
    public final List<String> listEventFileNames(Context context, String prefix) {
        List<String> list = new ArrayList<>();
        ObjectListing child;
        try {
            child = listS3Objects(context, CMConstants.S3_EVENTS_BUCKET_NAME, prefix);
        } catch (AmazonClientException e) {
            DebugHelper.printException(e);
            return list;
        }
        for (S3ObjectSummary os : child.getObjectSummaries()) {
            String key = os.getKey();
            if (isDirectChild(prefix, key)) {
                key = stripPrefix(prefix, key);
                // A placeholder object whose key equals the prefix strips to an empty name and is
                // skipped.
                if (!"".equals(key)) {
                    list.add(key);
                }
            }
        }
        return list;
    }

    /**
     * Parses one event file; a recent event always joins eventDataList, but joins webcastList,
     * with its file name and registrations attached, only when the user has at least one
     * registration record. Both lists are shared by threads of a parallel stream, so callers pass
     * synchronized lists.
     */
    private void loadEventData(Context context, String eventPath, List<WebcastEventBase> eventDataList, String eventName, List<WebcastEventBase> webcastList, String eventList) {
        String eventFileName = SMUtility.getInstance(context).getFileName(eventList);
        S3Object eventDataObject = getS3Object(eventPath, eventList);
        EventData eventData = Parser.parseEventData(SMNetworkUtility.getFileFromAmazonS3(eventDataObject, false), context);
        if (eventData != null && isEventRecent(eventData)) {
            eventDataList.add(eventData);
            List<EventUserData> eventUserDataList = getRegisteredEventUserData(context, eventFileName, eventName);
            if (!eventUserDataList.isEmpty()) {
                eventData.setEventFileName(eventList);
                eventData.setEventUserData(eventUserDataList);
                webcastList.add(eventData);
            }
        }
    }

    /**
     * Returns 1 while now lies in [start, end), 0 once end is reached, and otherwise the negative
     * milliseconds until start; e.g. start 10000 and now 4000 give -6000. The last branch runs
     * only when now is before start, so its result is always negative and never collides with 0 or
     * 1.
     */
    public long getTimeElapsed(String startDate, String endDate) {

        long currentDate = Long.parseLong(AppUtil.getCurrentTime());
        long startDateInMillis = AppUtil.dateTimeToMili(startDate);
        long endDateInMillis = AppUtil.dateTimeToMili(endDate);

        if (currentDate >= startDateInMillis && currentDate < endDateInMillis) {
            return 1;
        } else if (currentDate >= endDateInMillis) {
            return 0;
        } else {
            return currentDate - startDateInMillis;
        }
    }

    public final void addIfNotNull(List<EventUserData> eventUserDataList, EventUserData eventUserData) {
        if (eventUserData != null)
            eventUserDataList.add(eventUserData);
    }

    /**
     * True when the key, after the prefix, holds no further slash: for prefix a/, key a/b.json
     * qualifies and a/c/d.json does not. A key outside the prefix throws IllegalArgumentException
     * from checkPrefix before substring runs.
     */
    public final boolean isDirectChild(String prefix, String key) {
        checkPrefix(prefix, key);
        String newKey = key.substring(prefix.length());
        return !newKey.contains("/");
    }

    /**
     * Guard run before substring so a key that does not start with prefix fails with both values
     * in the message instead of being cut at the wrong position.
     */
    public final void checkPrefix(String prefix, String key) {
        if (!key.startsWith(prefix)) {
            throw new IllegalArgumentException(key + " " + prefix);
        }
    }

    public final String stripPrefix(String prefix, String key) {
        checkPrefix(prefix, key);
        return key.substring(prefix.length());
    }

    /**
     * Looks for the user's own record and a second record at eventPath/tix/<name>/ using the user
     * id from shared preferences, the second key adding the configured spouse suffix. Missing or
     * unreadable files parse to null and are dropped, so the list has zero, one or two entries.
     */
    public List<EventUserData> getRegisteredEventUserData(Context context, String eventFileName, String eventPath) {
        List<EventUserData> eventUserDataList = new ArrayList<>();
        String newBucketPath = eventPath + "/tix/" + SMUtility.getInstance(context).getFileName(eventFileName) + "/";
        String userName = UtilitySharedPreference.getInstance(context).getLTDUserId();

        S3Object eventUserDataObject = getS3Object(newBucketPath, userName + ".json");
        S3Object eventUserDataSpouseObject = getS3Object(newBucketPath, userName + AppConfig.EVENT_REGISTRATION_SPOUSE_ID + ".json");

        EventUserData eventUserData = parseEventUserData(context, eventUserDataObject);
        EventUserData eventUserDataSpouse = parseEventUserData(context, eventUserDataSpouseObject);

        addIfNotNull(eventUserDataList, eventUserData);
        addIfNotNull(eventUserDataList, eventUserDataSpouse);

        return eventUserDataList;
    }

    public final EventUserData parseEventUserData(Context context, S3Object eventUserDataObject) {
        return Parser.parseEventUserData(SMNetworkUtility.getFileFromAmazonS3(eventUserDataObject, false), context);
    }

    /**
     * Keeps an event while the day count returned for its end date is below 7; a count of 6
     * passes, 7 does not.
     */
    public final boolean isEventRecent(EventData eventData) {
        long daysAfterEvent = 7;
        long daysPassed = AppUtil.getDaysFromCurrnetDate(eventData.getEventEndDateAndTime());
        return daysPassed < daysAfterEvent;
    }

    /**
     * Uploads as objectName.jpg under the pics bucket path when a network is reported; offline, it
     * broadcasts IMAGE_ACTION_FAILED at once instead of queuing the upload.
     */
    public void uploadFileToS3(String objectName, File photoFile) {
        String fileName = objectName + ".jpg";
        if (SMNetworkUtility.isNetworkAvailable(context)) {
            UtilityS3TransferManager.getInstance(context).uploadFileToS3(getImageBucketPath(), fileName, photoFile);
        } else {
            CommonListeners.getInstance().broadCastEvent(ObjectType.IMAGE_ACTION_FAILED, ChangeEvents.REFRESH, UtilityEventRegistrationAndWebcast.class.getName());
        }
    }

    /**
     * Example: objectName p1 gives <eventPath>/pics/p1.jpg, a key without the base bucket that
     * getImageBucketPath prepends.
     */
    public String getImageFileS3Path(String objectName) {
        return BuildConfigurations.getInstance().getEventBucketPath() + "/pics/" + objectName + ".jpg";
    }

    /**
     * Saves s3FileName.jpg into the temp image folder; success or failure arrives later as a
     * broadcast from the transfer listener, and offline the failure event is sent directly.
     */
    public void downloadImageFromS3(String s3FileName) {
        Boolean networkStatus = SMNetworkUtility.isNetworkAvailable(context);
        String fileName = s3FileName + ".jpg";
        if (networkStatus) {
            File imageFile = new File(AppFolders.getTempImageFolder(), fileName);
            UtilityS3TransferManager.getInstance(context).downloadImageFromS3(getImageBucketPath(), imageFile, fileName);
        } else {
            CommonListeners.getInstance().broadCastEvent(ObjectType.IMAGE_ACTION_FAILED, ChangeEvents.REFRESH, UtilityEventRegistrationAndWebcast.class.getName());
        }
    }

    /**
     * A cached image counts only when its last-modified time is at or after time; a stale copy is
     * deleted so later checks report it missing. Example: time 1000 and lastModified 900 delete
     * the file and return false.
     */
    public boolean isValidImage(long time, String imageName) {
        File file = new File(getImagePath(imageName));
        if (file.exists()) {
            if (time <= file.lastModified()) {
                return true;
            } else {
                file.delete();
            }
        }
        return false;
    }

    @NonNull
    public String getImagePath(String imageName) {
        return AppFolders.getTempImageFolder() + imageName + ".jpg";
    }

    /**
     * Example: fileName abc and eventBucketPath 42 give <eventPath>/tix/abc/42.pdf.
     */
    public String getEventFileName(String fileName, String eventBucketPath) {
        String eventBucketPathHelper = BuildConfigurations.getInstance().getEventBucketPath() + "/tix/";
        return eventBucketPathHelper + fileName + "/" + eventBucketPath + ".pdf";
    }

    /**
     * Same freshness rule as isValidImage, applied to the locally stored ticket PDF, which is
     * deleted when older than time.
     */
    public boolean isValidTicket(long time, String fileName, String eventBucketPath) {
        File file = new File(getEventTicketPath(eventBucketPath, fileName));
        if (file.exists()) {
            if (time <= file.lastModified()) {
                return true;
            } else {
                file.delete();
            }
        }
        return false;
    }

    /**
     * Places the second argument directly before the first, with no separator between them, under
     * ticketfiles in the app base path.
     */
    @NonNull
    public String getEventTicketPath(String fileName, String eventBucketPath) {
        return AppFolders.getBasePath() + "/ticketfiles/" + eventBucketPath + fileName + ".pdf";
    }

    /**
     * Picks one source by configuration: a single all_webcasts.json at the event root, or one JSON
     * file per webcast under the webcast folder. The handler is sent the no-webcast string on
     * every call, whatever was found, and the list is sorted before return.
     */
    public List<WebcastEventBase> getListOfWebcastsFromS3(Context context, Handler handler, String eventName) {
        String webcastPath = eventName + "/webcast/";
        List<WebcastEventBase> webcastList;
        if (AppConfig.SUPPORTS_ALL_WEBCAST_JSON) {
            List<WebcastData> webcastDataList = fetchAllWebcasts(eventName + "/");
            webcastList = filterActiveWebcasts(context, eventName, webcastDataList);
        } else {
            List<String> webcastFileNames = listEventFileNames(context, webcastPath);
            webcastList = loadWebcastsFromFiles(context, webcastFileNames, eventName);
        }
        // Resources come from the static context, not the context argument.
        sendMessage(handler, this.context.getResources().getString(R.string.tv_webcast_no_event));
        sortByDescriptionAndPriority(webcastList);
        return webcastList;
    }

    /**
     * Reads all_webcasts.json beneath the given prefix, which the caller ends with a slash; the
     * true flag differs from the per-file reads, which pass false.
     */
    public final List<WebcastData> fetchAllWebcasts(String eventName) {
        String fileName = "all_webcasts.json";
        S3Object webcastDataObject = getS3Object(eventName, fileName);
        return Parser.parseAllWebcastResponse(
                SMNetworkUtility.getFileFromAmazonS3(webcastDataObject, true)
        );
    }

    /**
     * Keeps every active webcast whose end date has not passed, whether or not the user is
     * authorized; authorizeUser only records the flag on each kept item.
     */
    @NonNull
    public final List<WebcastEventBase> filterActiveWebcasts(Context context,
                                                             String eventName,
                                                             List<WebcastData> webcastDataList) {
        List<WebcastEventBase> baseList = new ArrayList<>();
        for (WebcastData webcastData : webcastDataList) {
            if (isWebcastNotEnded(webcastData) && webcastData.getIsActive()) {
                baseList.add(webcastData);
                String eventFileName = webcastData.getFolderName() + ".json";
                authorizeUser(context, eventName, eventFileName, webcastData);
            }
        }
        return baseList;
    }

    /**
     * Not ended while the day count for the end date is zero or less.
     */
    public final boolean isWebcastNotEnded(WebcastData webcastData) {
        long daysPassed = AppUtil.getDaysFromCurrnetDate(webcastData.getEndDate());
        return daysPassed <= 0;
    }

    /**
     * With restricted access on, records whose webcast access is not 1 are removed first. The flag
     * becomes true if any record remains or the user filter setting is on; e.g. one record with
     * access 0 under restriction leaves an empty list, so the result then depends only on that
     * setting.
     */
    public final void authorizeUser(Context context,
                                    String eventPath,
                                    String filename,
                                    WebcastData webcastData) {
        List<EventUserData> eventUserDataList = getRegisteredEventUserData(context, filename, eventPath);
        if (AppConfig.IS_WEBCAST_RESTRICTED_ACCESS_ENABLED) {
            eventUserDataList.removeIf(UtilityEventRegistrationAndWebcast::isRestrictedUser);
        }
        webcastData.setUserAuthorized(!eventUserDataList.isEmpty()
                || AppConfig.WEBCAST_USER_FILTER_ENABLED);
    }

    public static boolean isRestrictedUser(EventUserData eventUserData) {
        return eventUserData.getWebcastAccess() != 1;
    }

    /**
     * Fetches and parses each listed file; unreadable, ended or inactive webcasts are skipped, and
     * when the restricted filter is on, unauthorized ones are dropped too.
     */
    @NonNull
    public final List<WebcastEventBase> loadWebcastsFromFiles(Context context,
                                                              List<String> webcastList,
                                                              String eventPath) {
        List<WebcastEventBase> webcastEventBases = new ArrayList<>();
        String webcastBucketPath = eventPath + "/webcast/";
        for (String s : webcastList) {
            String webcastNameWithoutPdf = SMUtility.getInstance(context).getFileName(s);
            S3Object webcastDataObject = getS3Object(webcastBucketPath, s);
            WebcastData webcastData = Parser.parseWebcastResponseFromS3(
                    SMNetworkUtility.getFileFromAmazonS3(webcastDataObject, false), s);
            if (webcastData != null
                    && isWebcastNotEnded(webcastData)
                    && webcastData.getIsActive()) {
                authorizeUser(context, eventPath, webcastNameWithoutPdf, webcastData);
                if (!AppConfig.IS_WEBCAST_RESTRICTED_FILTER_ENABLED
                        || webcastData.getUserAuthorized()) {
                    webcastEventBases.add(webcastData);
                }
            }
        }
        return webcastEventBases;
    }

    /**
     * Collections.sort is stable, so sorting by description and then by priority orders by
     * priority with ties kept in description order; e.g. (C,2), (B,1), (A,1) end as A(1), B(1),
     * C(2).
     */
    public final void sortByDescriptionAndPriority(List<WebcastEventBase> webcastEventBases) {
        sortByDescription(webcastEventBases);
        sortByPriority(webcastEventBases);
    }

    public final void sortByDescription(List<WebcastEventBase> webcastEventBases) {
        Collections.sort(webcastEventBases, (WebcastEventBase lhs, WebcastEventBase rhs) -> compareByDescription(lhs, rhs));
    }

    /**
     * Casts both items to EventData, so the list must hold only EventData; names compare ignoring
     * case.
     */
    public static int compareByEventName(WebcastEventBase o1, WebcastEventBase o2){
        EventData eventData1 = (EventData)o1;
        EventData eventData2 = (EventData)o2;

        return eventData1.getEventName().compareToIgnoreCase(eventData2.getEventName());
    }

    /**
     * Casts to WebcastData and compares descriptions case-sensitively, so uppercase letters sort
     * before lowercase ones.
     */
    public static int compareByDescription(WebcastEventBase o1, WebcastEventBase o2) {
        WebcastData webcastData1 = (WebcastData) o1;
        WebcastData webcastData2 = (WebcastData) o2;

        return webcastData1.getDescription().compareTo(webcastData2.getDescription());
    }

    /**
     * Ascending order: a smaller priority number sorts first.
     */
    public static int compareByPriority(WebcastEventBase webcastEventBase1, WebcastEventBase webcastEventBase2) {
        WebcastData webcastData1 = (WebcastData) webcastEventBase1;
        WebcastData webcastData2 = (WebcastData) webcastEventBase2;

        return webcastData1.getPriority() - webcastData2.getPriority();
    }

    public final void sortByPriority(List<WebcastEventBase> webcastEventBases){
        Collections.sort(webcastEventBases, (WebcastEventBase lhs, WebcastEventBase rhs) -> compareByPriority(lhs, rhs));
    }

    public final void sortByEventName(List<WebcastEventBase> webcastEventBases) {
        Collections.sort(webcastEventBases, (WebcastEventBase lhs, WebcastEventBase rhs) -> compareByEventName(lhs, rhs));
    }

    /**
     * Posts with what set to 0 and the text as obj; the handler receives it on its own looper's
     * thread.
     */
    public final void sendMessage(Handler handler, String msg) {
        Message message = new Message();
        message.obj = msg;
        message.what = 0;
        handler.sendMessage(message);
    }

    /**
     * Lists registration files under eventPath/tix/, loads them, and reports a status;
     * registeredEventsList ends up holding every recent event, the returned list only those the
     * user is registered for.
     */
    public List<WebcastEventBase> getRegisteredEvents(Context context, Handler handler, String eventPath) {
        List<String> eventList = listEventFileNames(context, eventPath + "/tix/");
        // filled concurrently from a parallel stream
        List<WebcastEventBase> registeredEventsList = Collections.synchronizedList(new ArrayList<>());
        List<WebcastEventBase> eventListTemp = loadRegisteredEvents(context, registeredEventsList, eventList, eventPath);
        sendEventStatusMessage(handler, registeredEventsList, eventListTemp);
        return eventListTemp;
    }

    /**
     * forEach returns only after every element is processed, but adds arrive in any order, so the
     * returned list is sorted by name afterwards; registeredEventsList stays unsorted.
     */
    @NonNull
    public final List<WebcastEventBase> loadRegisteredEvents(Context context, List<WebcastEventBase> registeredEventsList, List<String> eventList, String eventPath) {
        // filled concurrently from a parallel stream
        List<WebcastEventBase> eventListTemp = Collections.synchronizedList(new ArrayList<>());
        String eventBucketPath = eventPath + "/tix/";

        eventList.parallelStream().forEach(eventNext -> loadEventData(context, eventBucketPath, registeredEventsList, eventPath, eventListTemp, eventNext));

        sortByEventName(eventListTemp);
        return eventListTemp;
    }

    /**
     * No recent events give the no-event string; recent events without any registration give the
     * not-authorized string; otherwise a single space is sent.
     */
    public final void sendEventStatusMessage(Handler handler, List<WebcastEventBase> registeredEvents, List<WebcastEventBase> registeredPaymentEvents) {
        String eventStatusMessage;
        if (registeredEvents == null || registeredEvents.size() <= 0) {
            eventStatusMessage = this.context.getResources().getString(R.string.tv_event_registration_no_event);
        } else if (registeredPaymentEvents.size() < 1) {
            eventStatusMessage = this.context.getResources().getString(R.string.tv_event_registration_not_authorized_event);
        } else {
            eventStatusMessage = " ";
        }
        sendMessage(handler, eventStatusMessage);
    }

   /**
    * Downloads the EventTabImage key under the base bucket and event path to event_background.png
    * in the temp image folder; offline it broadcasts IMAGE_ACTION_FAILED instead.
    */
   public void loadEventTabImage(){
        String eventBackgroundImage = AppConfig.EVENT_REGISTRATION_BASE_BUCKET + "/" + BuildConfigurations.getInstance().getEventBucketPath()+
                "/EventTabImage";
        if (SMNetworkUtility.isNetworkAvailable(context)) {
            File imageFile = new File(AppFolders.getTempImageFolder(), "event_background.png");
            UtilityS3TransferManager.getInstance(context).downloadImageFromS3(eventBackgroundImage, imageFile, "event_background.png");
        } else {
            CommonListeners.getInstance().broadCastEvent(ObjectType.IMAGE_ACTION_FAILED, ChangeEvents.REFRESH, UtilityEventRegistrationAndWebcast.class.getName());
        }
    }

}

/*
 * Models a gifted audio or video item, either a single file or a bundle, and produces the SQL for
 * its GiftAudio row, its saved and purchased flags and its favourites. Objects arrive in one of
 * two ways. Gson fills the annotated fields, and then setVariables checks the content type, cleans
 * the text, sets the stream and file names, and reads receiver and sender details from the parent
 * JSON. Alternatively, init rebuilds the item from a database row. When there are several media
 * entries the item becomes a bundle: its own stream fields are cleared, and a copy for each file
 * is checked on disk and in the download queue to count saved and downloading files for markSaved.
 */
package com.ixrino.basemediaapp.model.gifts;

import android.content.Context;
import android.database.DatabaseUtils;

import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.base.AppMediaApplication;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.db.DBRowDataGenerator;
import com.ixrino.basemediaapp.common.db.DBUtility;
import com.ixrino.basemediaapp.common.download.DownloadingQueueManager;
import com.ixrino.basemediaapp.common.enums.GiftAudioTypeColumn;
import com.ixrino.basemediaapp.common.utility.AppFolders;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.UtilityConstantReader;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.model.audios.MediaData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftAudioData extends AppCommonData {

    /**
     * Gson fills this from the availability key; setAvailability replaces an empty value with "1".
     */
    @SerializedName("availability")
    @Expose
    private String availability = "";

    @SerializedName("quantity")
    @Expose
    private int quantity;

    /**
     * Gift type name. verifyClassType accepts only four values, and the same name serves as the
     * type in Favourite rows.
     */
    @SerializedName("content_item_type_name")
    @Expose
    private String contentCategoryTypeName = "";

    /**
     * Has no Gson annotations; it is set only through setStatus or the copy constructor.
     */
    private String status;

    /**
     * Computed once when the class loads, from the column enum.
     */
    private static final String COL_NAMES = GiftAudioTypeColumn.getCommaSeparatedAllColumnValues();

    private static String sqlLiteral(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    private void getAndSetReceiverInformation(JSONObject member) throws JSONException {
        // A missing key yields an empty string instead of an exception.
        setReceiverId(member.has("member_id") ? member.getString("member_id") : "");
        setReceiverFirstName(member.has("first_name") ? member.getString("first_name") : "");
        setReceiverLastName(member.has("last_name") ? member.getString("last_name") : "");
    }

    private void getAndSetSenderInformation(JSONObject member) throws JSONException {
        setSenderId(member.has("member_id") ? member.getString("member_id") : "");
        setSenderFirstName(member.has("first_name") ? member.getString("first_name") : "");
        setSenderLastName(member.has("last_name") ? member.getString("last_name") : "");
    }

    /**
     * Returns true only for an empty list, which makes init return false. A null list returns
     * false, so init continues without media. One entry fills this item's stream fields directly,
     * more than one turns the item into a bundle, and the list is stored whenever it is not null.
     */
    private boolean getMediaContent(String userId, List<MediaData> media) {
        if (media != null) {

            if (media.size() == 0)
                return true;

            if (media.size() == 1) {
                setBundle(false);
                setStreamBucket(media.get(0).getMediaBucketName());
                // The folder postfix gets a trailing slash, so audio/set1 becomes audio/set1/.
                setStreamFolder(media.get(0).getMediaUrlPostfix() + "/");
                setStreamName(media.get(0).getMediaFileName());
            } else if (media.size() > 1) {
                manageBundleContent(userId, media);
            }
            setMedia(media);
        } else {
            return false;
        }
        return false;
    }

    private boolean isValidStreamProperties() {
        return isValidData(getStreamBucket()) && isValidData(getStreamFolder()) && isValidData(getStreamName());
    }

    /**
     * The userId argument is the title that init passes in. With a parent user id of 42, a child's
     * local name therefore looks like 42_MyTitle_track1.mp3.
     */
    private void manageBundleContent(String userId, List<MediaData> media) {
        setBundle(true);
        setStreamBucket("");
        setStreamFolder("");
        setStreamName("");
        int mediaListSize = media.size();
        // Counts the bundle files already saved and those still being downloaded
        int savedFilesCount = 0, downloadingFilesCount = 0;
        for (int i = 0; i < mediaListSize; i++) {
            MediaData smedia = media.get(i);
            // Each child starts as a copy of this item and then takes its own title and stream
            // fields; the stream file name also serves as its sku.
            GiftAudioData giftsAudioFiles = new GiftAudioData(this);
            giftsAudioFiles.setTitle(smedia.getMediaTitle());
            giftsAudioFiles.setStreamBucket(smedia.getMediaBucketName());
            giftsAudioFiles.setStreamFolder(smedia.getMediaUrlPostfix() + "/");
            giftsAudioFiles.setStreamName(smedia.getMediaFileName());
            giftsAudioFiles.setSku(giftsAudioFiles.getStreamName());

            String currentUserId = getUserId();
            // When there is no user id, the child keeps whatever local name the copy constructor
            // gave it.
            if (currentUserId != null && currentUserId.length() > 0) {
                giftsAudioFiles.setFileNameLocal(currentUserId + "_" + userId + "_" + giftsAudioFiles.getStreamName());
            }
            giftsAudioFiles.setFileNameServer(giftsAudioFiles.getStreamName());

            // A finished file at the local path counts as saved; otherwise a temp file or a queue
            // entry under the sku counts as downloading. The children themselves are not kept;
            // only the counts are used.
            if (AppFolders.isSaved(giftsAudioFiles.getLocalFilePath())) {
                savedFilesCount++;
                giftsAudioFiles.setSaved(true);
            } else if (AppFolders.isSaved(giftsAudioFiles.getFilePathTemp())) {
                downloadingFilesCount++;
            } else {
                DownloadingQueueManager mManager = DownloadingQueueManager.getInstance(AppMediaApplication.getInstance());
                if (mManager != null && mManager.getItems(giftsAudioFiles.getSku()) != null) {
                    downloadingFilesCount++;
                }
            }
        }
        // With three files, two saved and one still in the queue, this calls markSaved(2, 1, 3).
        markSaved(savedFilesCount, downloadingFilesCount, mediaListSize);
    }


    /**
     * A null or empty availability becomes "1"; any other value is cleaned with
     * getStringOfOnlySupportedChars.
     */
    private void setAvailability() {
        if (isValidData(availability)) {
            availability = DBUtility.getStringOfOnlySupportedChars(availability);
        } else {
            availability = "1";
        }
    }

    /**
     * The received date fields are copied from the sender object only for purchased gifts;
     * otherwise they stay unchanged.
     */
    private void setReceiverDateAndTime(boolean isPurchased, JSONObject sender) throws JSONException {
        if (isPurchased) {
            setReceivedDate(sender.has("sending_date") ? sender.getString("sending_date") : "");
            setReceivedDateTime(sender.has("sending_date_time") ? sender.getString("sending_date_time") : "");
        }
    }

    private boolean setStreamData() {
        // Bundles skip the stream check because manageBundleContent empties those fields.
        if (!isBundle() && !isValidStreamProperties()) {
            return false;
        }

        // The slash is appended for bundles as well, so an empty bundle folder becomes "/".
        setStreamFolder(getStreamFolder() + "/");

        // With a prefix of p_ and a sku of track1, the thumbnail name is p_track1.jpg.
        setThumbnailName(getImagePrefix() + getSku() + ".jpg");

        createFileNames();
        setFilePath(getFileLocalFolderPath());
        return true;
    }

    private void setValidDescription() {
        if (isValidData(getDescription())) {
            setDescription(DBUtility.getStringOfOnlySupportedChars(getDescription()));
        }
    }

    public String getAvailability() {
        return availability;
    }

    @Override
    public String getColumnNames() {
        return COL_NAMES;
    }

    @Override
    public String getContentCategoryTypeName() {
        return contentCategoryTypeName;
    }

    @Override
    public String getDeleteQuery() {
        return "DELETE from " + getTableName();
    }

    @Override
    public String getFileLocalFolderPath() {
        // Every gift file lives in the fixed giftfiles folder under the base path, whatever its
        // type.
        return getBasePath() + "/giftfiles/";
    }

    @Override
    public String getFilePath() {
        return getPath();
    }

    @Override
    public String getHiddenFilePath() {
        return getHiddenPath() + getFileNameLocal();
    }

    @Override
    public String getInsertFavouriteQuery(Context context) {
        // Favourites are keyed by sku and gift type name, not by table name as the type.
        return "INSERT OR REPLACE INTO Favourite (fileName,type,userId) values (" + sqlLiteral(getSku()) + ","
                + sqlLiteral(getContentCategoryTypeName()) + "," + sqlLiteral(UtilitySharedPreference.getInstance(context).getLTDUserId()) + ")";
    }

    @Override
    public String getLocalFilePath() {
        return getFileLocalFolderPath() + getFileNameLocal();
    }

    public int getQuantity() {
        return quantity;
    }

    @Override
    public String getRemoveAllFavouriteQuery() {
        // Removes favourites for all gift types at once, not only this item's type.
        return "DELETE FROM Favourite WHERE type IN ('GiftAudio','GiftVideo','GiftMP3','GiftProsMP3','GiftProsVideo')";
    }

    @Override
    public String getRemoveFavouriteQuery() {
        return "DELETE FROM Favourite WHERE fileName = "
                + sqlLiteral(getSku()) + " AND type = " + sqlLiteral(getContentCategoryTypeName());
    }

    @Override
    public String getRowData() {
        DBRowDataGenerator dbRowDataGenerator = new DBRowDataGenerator();

        // Walks the enum in declaration order, so each value lands at its column position; a
        // constant without a case adds an empty string, which keeps the value count in step.
        GiftAudioTypeColumn[] columns = GiftAudioTypeColumn.values();

        for (int i = 0; i < columns.length; i++) {
            switch (columns[i]) {
                case ID: {
                    dbRowDataGenerator.add(getKey());
                }
                break;
                case AVAILABILITY: {
                    dbRowDataGenerator.add(availability);
                }
                break;
                case DESCRIPTION: {
                    dbRowDataGenerator.add(getDescription());
                }
                break;
                case IMAGE_URL: {
                    dbRowDataGenerator.add(getThumbnailURL());
                }
                break;
                case PRODUCT_NAME: {
                    dbRowDataGenerator.add(getTitle());
                }
                break;
                case SKU: {
                    dbRowDataGenerator.add(getSku());
                }
                break;
                case PRODUCT_PRICE: {
                    dbRowDataGenerator.add(getProductPrice());
                }
                break;
                case PURCHASED: {
                    dbRowDataGenerator.add(isPurchased());
                }
                break;
                case FILE_SAVED: {
                    dbRowDataGenerator.add(getSavedCode());
                }
                break;
                case IMAGE_BUCKET: {
                    dbRowDataGenerator.add(getImageBucket());
                }
                break;
                case IMAGE_FOLDER: {
                    dbRowDataGenerator.add(getImageFolder());
                }
                break;
                case IMAGE_NAME: {
                    dbRowDataGenerator.add(getImageName());
                }
                break;
                case STREAM_BUCKET: {
                    dbRowDataGenerator.add(getStreamBucket());
                }
                break;
                case STREAM_FOLDER: {
                    dbRowDataGenerator.add(getStreamFolder());
                }
                break;
                case STREAM_NAME: {
                    dbRowDataGenerator.add(getStreamName());
                }
                break;
                case CATEGORY_NAME: {
                    dbRowDataGenerator.add(getCategoryName());
                }
                break;
                case CATEGORY_THUMBNAIL_URL: {
                    dbRowDataGenerator.add(getCategoryThumbURL());
                }
                break;
                case TYPE: {
                    dbRowDataGenerator.add(contentCategoryTypeName);
                }
                break;
                case CREDITS_TO_REDEEM: {
                    dbRowDataGenerator.add(getCreditsToredeem());
                }
                break;
                case IS_REDEEMABLE: {
                    dbRowDataGenerator.add(getIsRedeemable());
                }
                break;
                case RELEASE_DATE: {
                    dbRowDataGenerator.add(getReleaseDate());
                }
                break;
                default: {
                    dbRowDataGenerator.add("");
                }
                break;
            }
        }
        return dbRowDataGenerator.getQueryRowData();
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public String getTableName() {
        return "GiftAudio";
    }

    @Override
    public String getThumbnailFolderPath() {
        return getBasePath() + UtilityConstantReader.getInstance().getConstantValue("THUMB_FOLDER") + "audiofiles/";
    }

    @Override
    public ObjectType getType() {
        return ObjectType.GIFT_AUDIO;
    }

    @Override
    public String getUpdateQueryIsFilePurchased() {
        return "UPDATE GiftAudio set \"is_purchased\" = 1 where \"sku\"=" + sqlLiteral(getSku());
    }

    @Override
    public String getUpdateQueryIsFileSaved() {
        String query;

        // Uses the same 1, 2 and 0 saved codes as documents, matched on sku.
        if (isSaved()) {
            query = "UPDATE GiftAudio set isFileSaved = 1 where \"sku\"=";
        } else if (isPartialDownloaded()) {
            query = "UPDATE GiftAudio set isFileSaved = 2 where \"sku\"=";
        } else {
            query = "UPDATE GiftAudio set isFileSaved = 0 where \"sku\"=";
        }

        return query + sqlLiteral(getSku());
    }

    public boolean init(String title, String imageUrl, String desc, String sku, String price, String video, float usdPrice, boolean isPurchased, int isSaved,
                        String image_bucket, String image_folder, String image_name, String stream_bucket, String stream_folder, String stream_name, String chapter, List<MediaData> media,
                        String categoryThumbURl, String contentCategoryTypeName, int isRedeemable, int creditsToRedeem, String releaseDate) {
        // Nothing is set unless both argument checks pass. After that the title becomes the key
        // and is also passed as the user id part of bundle file names.
        if (checkValueForNull(imageUrl, desc, sku, price, video) && checkValidLength(imageUrl, desc, price, video)) {
            setCategoryName(DBUtility.getStringWithRevertedChars(chapter));
            setCategoryThumbURL(categoryThumbURl);
            availability = DBUtility.getStringWithRevertedChars(imageUrl);
            setAttributes(desc, sku, price, video, usdPrice, isPurchased, isSaved);
            setImageAttributes(image_bucket, image_folder, image_name);
            setStreamBucket(stream_bucket);
            setStreamFolder(stream_folder);
            setStreamName(stream_name);
            setKey(title);
            this.contentCategoryTypeName = contentCategoryTypeName;
            setIsRedeemable(isRedeemable);
            setCreditsToredeem(creditsToRedeem);
            setReleaseDate(releaseDate);

            // An empty media list aborts here, after the fields above have already been set.
            if (getMediaContent(title, media)) return false;

            // File names and the file path are set only on success.
            createFileNames();
            setFilePath(getFileLocalFolderPath());
            return true;
        }
        return false;
    }

    /**
     * Returns false for null or empty strings only.
     */
    public boolean isValidData(String key) {
        if (key == null || "".equalsIgnoreCase(key)) {
            return false;
        }
        return true;
    }

    public void setContentCategoryTypeName(String contentCategoryTypeName) {
        this.contentCategoryTypeName = contentCategoryTypeName;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public void setStatus(String status) {
        this.status = status;
    }

    public boolean setVariables() {

        // Runs before the type check, so it takes effect even when the object is then rejected.
        setStreamProperties();

        if (verifyClassType()) {

            if (isValidData(getCategoryName()))
                setCategoryName(DBUtility.getStringOfOnlySupportedChars(getCategoryName()));

            // A key is required; without one, none of the cleaning below runs.
            if (!isValidData(getKey())) {
                return false;
            }

            setAvailability();

            setValidDescription();

            if (isValidData(getTitle())) {
                setTitle(DBUtility.getStringOfOnlySupportedChars(getTitle()));
            }

            // The image folder gets a trailing slash, the same way stream folders do.
            if (isValidData(getImageFolder())) {
                setImageFolder(getImageFolder() + "/");
            }

            // When no image bucket is given, this literal bucket name is used as the fallback.
            if (!isValidData(getImageBucket())) {
                setImageBucket("test-mlm");
            }

            // The overall result now rests on the stream checks in setStreamData.
            return setStreamData();
        }

        return false;
    }

    public boolean verifyClassType() {

        if (contentCategoryTypeName != null) {
            // Spaces are removed before comparing against GiftMP3, GiftVideo and GiftProsMP3, so
            // "Gift MP3" passes, but GiftProsVideo must match exactly.
            return (contentCategoryTypeName.replace(" ", "").equals("GiftMP3") || contentCategoryTypeName.replace(" ", "").equals("GiftVideo") || contentCategoryTypeName.replace(" ", "").equals("GiftProsMP3"))
                    || "GiftProsVideo".equals(contentCategoryTypeName);
        } else {
            return false;
        }
    }

    /**
     * The key must be present in the object.
     */
    private boolean isValidData(JSONObject object, String key) throws JSONException {
        return object.has(key) && object.get(key) != null;
    }

    @Override
    public GiftAudioData inializeValues(int position) {

        MediaData mb = getMedia().get(position);
        GiftAudioData data = new GiftAudioData();
        data.setTitle(mb.getMediaTitle());
        data.setStreamBucket(mb.getMediaBucketName());
        data.setStreamFolder(mb.getMediaUrlPostfix() + "/");
        data.setStreamName(mb.getMediaFileName());
        data.setSku(data.getStreamName());

        data.createFileNames();
        data.setKey(mb.getContentId());

        return data;
    }

    public GiftAudioData() {
    }

    /**
     * The super constructor copies the base fields; the gift fields, bundle and saved flags, and
     * playback state are then copied here.
     */
    public GiftAudioData(GiftAudioData objAudioFiles) {
        super(objAudioFiles);

        this.status = objAudioFiles.status;
        this.availability = objAudioFiles.availability;
        this.quantity = objAudioFiles.quantity;
        this.contentCategoryTypeName = objAudioFiles.contentCategoryTypeName;
        this.setCategoryName(objAudioFiles.getCategoryName());
        this.setCategoryThumbURL(objAudioFiles.getCategoryThumbURL());
        this.setMedia(objAudioFiles.getMedia());
        this.setBundle(objAudioFiles.isBundle());
        this.setSaved(objAudioFiles.isSaved());
        this.setCompleted(objAudioFiles.isCompleted());
        this.setDurationPlayed(objAudioFiles.getDurationPlayed());
        this.setLastPlayedDate(objAudioFiles.getLastPlayedDate());
    }

    /**
     * Runs the Gson-path setup first. It then needs both a receiver and a sender object in
     * parentData, and a missing one is logged and makes the method return false.
     */
    public boolean setVariables(JSONObject parentData, boolean isPurchased) {

        boolean mIsValid = false;

        try {

            mIsValid = setVariables();
            if (!mIsValid) {
                return false;
            }

            if (isValidData(parentData, "receiver")) {
                JSONObject receiverJSON = parentData.getJSONObject("receiver");
                getAndSetReceiverInformation(receiverJSON);
            } else {
                DebugHelper.printData("initFrom CloudMlm", "receiver info not found!");
                return false;
            }

            // The created key becomes the sending date, or an empty string when it is absent.
            setSendingDate(parentData.has("created") ? parentData.getString("created") : "");

            if (isValidData(parentData, "sender")) {
                JSONObject senderJSON = parentData.getJSONObject("sender");
                getAndSetSenderInformation(senderJSON);
                // Received dates come from the sender object's sending fields, and only when
                // isPurchased is true.
                setReceiverDateAndTime(isPurchased, senderJSON);
            } else {
                DebugHelper.printData("initFromCloudMlm", "sender info not found!");
                return false;
            }

            // Playback history is looked up by sku under the audio type, so it relies on the sku
            // being set by this point.
            initRecentlyPlayedInfo(DBAdapter.getInstance(ActivityMainView.getActivityMainViewContext()).getRecentlyPlayedInfo(getSku(), "audio"));

        } catch (JSONException j) {
            // A JSONException is logged, and the method then returns false.
            DebugHelper.printAndTrackException(j);
            mIsValid = false;
        }
        return mIsValid;
    }
}

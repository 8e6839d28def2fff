/*
 * Manages the app's media files on external storage: it builds folder paths, presigned S3 download
 * URLs and FileProvider URIs, and deletes files and folders. Its scan methods list each folder
 * into a map keyed by file name without extension, where a partial download appears with the
 * "temp_" prefix. The status methods compare each AppCommonData item's local name against that
 * map, removing matched keys as they go, to set the saved, downloading and partial flags.
 * cleanIncompleteDownloads also deletes unfinished temp files and every unmatched file, and
 * updates the database and a freed-space tally.
 */
package com.ixrino.basemediaapp.common.utility;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.amazonaws.AmazonClientException;
import com.amazonaws.HttpMethod;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.S3Object;
import com.ixrino.basemediaapp.base.AppMediaApplication;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.SharedSMData;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.download.DownloadingQueueManager;
import com.ixrino.basemediaapp.common.storage.ExternalStorageHandler;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.player.AppPlayerService;

import java.io.File;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppFolders {
    public static final String FILE_PATH_BASE = ".files/";
    public static final String TEMP_IMAGE_FOLDER = ".temp_image/";
    private static final String TEMP_DIR = "temp_";

    /**
     * File drops the trailing slash, so this returns "<external files dir>/.files" and callers add
     * their own separator.
     */
    public static String getBasePath() {
        File baseFileFolder = ExternalStorageHandler.getFile(FILE_PATH_BASE);
        return baseFileFolder.getPath();
    }

    public static String getTempImageFolder() {
        // Adds "/" because getBasePath has no trailing slash; the result ends in
        // "/.files/.temp_image/".
        return getBasePath() + "/" + TEMP_IMAGE_FOLDER;
    }

    /**
     * Return true/false as a status if file has been downloaded or not
     */
    public static boolean isSaved(String filePath) {
        // A null path counts as not saved; otherwise only existence is checked, not size or
        // completeness.
        if (filePath != null) {
            return new File(filePath).exists();
        } else {
            return false;
        }
    }

    public static boolean getIsHiddenFolderPresent() {
        File file = ExternalStorageHandler.getFile(SMNetworkUtility.getHiddenFolderPath());
        return file.exists();
    }

    public static boolean renameFileWithPath(AppCommonData appCommonData, String path) {
        File fileDirectory = new File(path, appCommonData.getFileNameLocal());
        // A missing source, or a directory in its place, means there is nothing to move, and this
        // is reported as success.
        if (!fileDirectory.exists() || fileDirectory.isDirectory()) {
            return true;
        }
        File fileName = new File(appCommonData.getFileLocalFolderPath(), appCommonData.getFileNameLocal());
        // Moves the file from path into the item's local folder under the same name; renameTo
        // returns false instead of throwing when it fails.
        boolean isRenamed = fileDirectory.renameTo(fileName);
        if (isRenamed) {
            DebugHelper.printData("DQAppFolders", "File successfully renamed to " + appCommonData.getFileNameLocal());
        }
        return isRenamed;
    }

    public static void removeTicketFiles() {
        File ticketFolder = new File(getBasePath() + "/ticketfiles/");
        // listFiles returns null when the folder is missing or unreadable. Only direct children
        // are deleted; a subfolder is removed only if it is already empty, and delete failures are
        // ignored.
        if (ticketFolder.listFiles() != null) {
            File[] ticketFileList = ticketFolder.listFiles();
            for (File currentFile :
                    ticketFileList) {
                currentFile.delete();
            }
        }
    }

    public static boolean checkForAppFolder(Context context, String message) {
        File baseFileFolder = ExternalStorageHandler.getFile(FILE_PATH_BASE);
        if (!baseFileFolder.exists()) {
            // A missing base folder opens the settings dialog with the given message and returns
            // false.
            UtilityToastAndDialog.openSettingDialog(context, message);
            return false;
        }
        return true;
    }

    public static URL createFileUrl(Context context, AppCommonData appCommonData) {
        // Returns null unless bucket, stream folder and server file name are all present.
        URL url = null;
        if (AppFolders.isNotEmptyLtdCommanData(appCommonData)) {
            // The S3 key is the folder with each "//" collapsed, followed directly by the server
            // file name with no separator added, so the folder must end in "/"; "audio//pop/" and
            // "a.mp3" give "audio/pop/a.mp3".
            String formFilePath = appCommonData.getStreamFolder().replace("//", "/");
            url = AppFolders.getAmazonS3Url(appCommonData.getStreamBucket(), formFilePath
                    + appCommonData.getFileNameServer(), context);
        }
        return url;
    }

    /**
     * Check for empty file names
     */
    public static boolean isNotEmptyLtdCommanData(AppCommonData appCommonData) {
        // equalsIgnoreCase("") acts as a plain emptiness test; all three parts must be non-null
        // and non-empty.
        boolean isBucket = (appCommonData.getStreamBucket() != null
                && !appCommonData.getStreamBucket().equalsIgnoreCase(""));
        boolean isFolder = (appCommonData.getStreamFolder() != null
                && !appCommonData.getStreamFolder().equalsIgnoreCase(""));
        boolean isFileName = (appCommonData.getFileNameServer() != null
                && !appCommonData.getFileNameServer().equalsIgnoreCase(""));
        return isBucket && isFolder && isFileName;
    }

    public static URL getAmazonS3Url(String bucketName, String key, Context context) {
        // Presigned URL stays valid for 12 hours
        Date expiration = new Date(new Date().getTime() + 43200000L);
        // The URL is signed locally by the S3 client held in SharedSMData, using the device clock
        // for the expiry, and it permits GET only.
        return SharedSMData.getInstance(context).getS3instance()
                .generatePresignedUrl(bucketName, key, expiration, HttpMethod.GET);
    }

    public static void addFilesFromList(List<AppCommonData> list, Map<String, File> fileMap) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // All folders share one map, so a base name found in a later folder replaces one from
            // an earlier folder.
            fileMap.putAll(getDirectoryFilesList(list.get(i).getFileLocalFolderPath()));
        }
    }

    public static S3Object getS3ObjectForFile(Context context, String bucketName, String key) {
        try {
            // Any client or service failure is logged and turned into null, so callers must handle
            // null.
            return SMUtility.getAWSInstance(context).getObject(new GetObjectRequest(bucketName, key));
        } catch (AmazonClientException ex) {
            DebugHelper.printException(ex);
            return null;
        }
    }

    public static Uri getFileUri(Context context, File file) {
        return getProviderUri(context, file);
    }

    public static Uri getProviderUri(Context context, File file) {
        // The authority is the package name plus ".provider", which must match the manifest's
        // provider entry. FileProvider throws IllegalArgumentException for a file outside its
        // configured paths.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    public static boolean deleteHiddenFolder() {
        // Nothing is deleted while the player service reports playback; the result is false.
        if (AppPlayerService.isMediaPlayerRunning()) {
            return false;
        }
        File folder = ExternalStorageHandler.getFile(SMNetworkUtility.getHiddenFolderPath());
        // A missing folder counts as already deleted.
        if (!folder.exists()) {
            return true;
        }
        if (!folder.isDirectory()) {
            return false;
        }

        // deleteDirectoryContents returns true on failure, so a true result returns false and
        // leaves the folder in place.
        if (deleteDirectoryContents(folder)) return false;

        return folder.delete();
    }

    // Returns true if any entry of the folder could not be deleted
    public static boolean deleteDirectoryContents(File folder) {
        // Stops at the first failure, so entries before it are already gone and later ones are
        // untouched. Subfolders go through removeDirectory, which recurses back here.
        String[] files = folder.list();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File file = ExternalStorageHandler.getFile(folder.getPath(), files[i]);

                if (file.isDirectory()) {
                    if (!removeDirectory(file)) {
                        return true;
                    }
                } else if (!file.delete()) {
                    return true;
                }
            }
        }
        return false;
    }

    // delete incomplete downloads
    public static boolean deleteIncompleteDownloads(List<AppCommonData> list, boolean checkPartialDownloaded, Context context, long[] spaceArray) {
        // A null or empty list returns false without touching any files. Otherwise the result
        // comes from cleanIncompleteDownloads, which always returns true.
        if (list == null || list.size() <= 0) {
            return false;
        }
        return cleanIncompleteDownloads(list, context, spaceArray);
    }

    @NonNull
    public static Map<String, File> getLocalFilesMap(List<? extends AppCommonData> AppCommonData) {
        Map<String, File> fileMap = new HashMap<>();

        for (AppCommonData appCommonData :
                AppCommonData) {
            if (appCommonData != null) {
                String localFolderName = appCommonData.getFileLocalFolderPath();
                if (appCommonData.isBundle()) {
                    for (AppCommonData dcl : appCommonData.getMediaData()) {
                        fileMap.putAll(getDirectoryFilesList(dcl.getFileLocalFolderPath()));
                    }
                } else {
                    fileMap.putAll(getDirectoryFilesList(localFolderName));
                }
            }
        }
        return fileMap;
    }

    public static Map<String, File> getDirectoryFilesList(String path) {
        return getDirectoryFilesList(new File(path));
    }

    public static Map<String, File> getDirectoryFilesList(File file) {
        HashMap<String, File> list = new HashMap<>();
        // The File overload returns an empty map for null or missing paths instead of throwing.
        if (file == null) {
            return list;
        }
        if (!file.exists()) {
            return list;
        }
        return collectDirectoryFiles(file, list);
    }

    public static Map<String, File> collectDirectoryFiles(File file, Map<String, File> list) {
        // Only the top level is scanned; subfolders, files without a dot and a non-directory
        // argument add nothing. The key is the name before the last dot: "song.mp3" gives "song",
        // "temp_song.mp3" gives "temp_song", "a.b.ogg" gives "a.b". Of two files with the same
        // base name, only the last one listed is kept.
        if (file.isDirectory()) {
            String files[] = file.list();
            if (files == null) {
                return list;
            }
            for (int i = 0; i < files.length; i++) {
                File subFile = ExternalStorageHandler.getFile(file.getPath(), files[i]);
                if (!subFile.isDirectory()) {
                    String fileName = subFile.getName();
                    if (fileName.length() > 0 && fileName.contains(".")) {
                        list.put(fileName.subSequence(0, fileName.lastIndexOf(".")).toString(), subFile);
                    }
                }

            }
        }
        return list;
    }

    public static boolean removeFile(File file) {
        // Null is a failure, a missing file is a success, and a directory is refused instead of
        // deleted.
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            return false;
        }
        return file.delete();
    }

    public static boolean removeDirectory(String path) {
        // A null or empty path is refused; otherwise the File overload does the work.
        if (path == null || path.length() <= 0) {
            return false;
        }
        File folder = new File(path);
        return removeDirectory(folder);
    }

    public static boolean removeDirectory(File folder) {
        if (folder == null) {
            return false;
        }
        if (!folder.exists()) {
            return true;
        }
        // A plain file at the path is deleted directly. A folder is emptied recursively first,
        // because File.delete only removes empty folders.
        if (!folder.isDirectory()) {
            return folder.delete();
        }

        if (deleteDirectoryContents(folder)) return false;
        return folder.delete();
    }

    /**
     * To remove invalid files from list and set existance status accordingly.
     */
    public static boolean removeInvalidFilesAndUpdateExistanceStatus(List<? extends AppCommonData> appCommonDataList, boolean checkIsSaved, boolean checkIsDownloading, boolean checkIsPartialDownloaded) {
        // Always returns true; a null or empty list changes nothing.
        if (appCommonDataList != null && appCommonDataList.size() > 0) {
            Map<String, File> localFiles = getLocalFilesMap(appCommonDataList);
            for (AppCommonData appCommonData :
                    appCommonDataList) {
                String fileName = appCommonData.getFileNameLocal();

                // Strips the extension so the name matches the keys from collectDirectoryFiles; a
                // name without a dot is used as it is.
                if (fileName != null && fileName.contains(".")) {
                    fileName = fileName.substring(0, fileName.lastIndexOf("."));
                }
                if (appCommonData.isBundle()) {
                    updateStatusFromFiles(localFiles, appCommonData);
                } else {
                    updateSingleMediaStatus(checkIsPartialDownloaded, fileName, localFiles, appCommonData);
                }
            }
        }
        return true;
    }

    /**
     * Example: items a.mp3 and b.mp3 (b not downloading) share a folder holding a.mp3, temp_b.mp3
     * and c.jpg. a is kept; temp_b is deleted, counted and written to the DB as not partial; c.jpg
     * is deleted by deleteFiles without being counted. Files without a dot never enter the map, so
     * they survive. spaceArray needs at least two slots and is added to, not reset: [0] holds
     * bytes freed and [1] holds temp files removed.
     */
    public static boolean cleanIncompleteDownloads(List<AppCommonData> appCommonDataList, Context context, long[] spaceArray) {

        DBAdapter dbAdapter = DBAdapter.getInstance(context);

        String tempFile = "temp_";
        Map<String, File> localFiles = new HashMap<>();
        addFilesFromList(appCommonDataList, localFiles);
        long count = 0;
        long size = 0;
        for (AppCommonData appCommonData :
                appCommonDataList) {
            String fileName = appCommonData.getFileNameLocal();

            if (fileName != null && fileName.contains(".")) {
                fileName = fileName.substring(0, fileName.lastIndexOf("."));
            }
            // A finished file is kept and dropped from the map, so deleteFiles will not remove it.
            if (localFiles.containsKey(fileName)) {
                localFiles.remove(fileName);
                continue;
            }
            if (localFiles.containsKey(tempFile + fileName)) {
                // A temp file that is still being downloaded is kept. Its key is removed below in
                // either case, so it escapes the final sweep.
                if(!appCommonData.isDownloading()){
                    File file = localFiles.get(tempFile + fileName);
                    if (file != null && file.exists()) {
                        size += file.length();
                        file.delete();
                        appCommonData.setPartialDownloaded(false);
                        dbAdapter.updateFileExistanceStatusInDB(appCommonData);
                        count += 1;
                    }
                }
                localFiles.remove(tempFile + fileName);
            }
        }
        // Every entry left matched no item, so it is deleted; its size is not added to the tally.
        deleteFiles(localFiles);
        spaceArray[0] += size;
        spaceArray[1] += count;
        return true;
    }

    public static void updateStatusFromFiles(Map<String, File> localFiles, AppCommonData appCommonData) {
        // A child without a usable local name is skipped but still counted in dcListCount, so such
        // a bundle cannot reach the all-saved state.
        List<AppCommonData> dcList = appCommonData.getMediaData();
        int dcListCount = dcList.size();
        int isSavedCount = 0;
        int partialDownloadCount = 0;
        for (AppCommonData dc : dcList) {
            String dcFileName = dc.getFileNameLocal();
            if (dcFileName == null || !dcFileName.contains(".")) {
                continue;
            }
            dcFileName = dcFileName.substring(0, dcFileName.lastIndexOf("."));
            if (localFiles.containsKey(dcFileName)) {
                isSavedCount += 1;
                localFiles.remove(dcFileName);
            } else if (localFiles.containsKey(TEMP_DIR + dcFileName)) {
                partialDownloadCount += 1;
                localFiles.remove(dcFileName);
            } else {
                // A child with no file, finished or temp, still counts as partial when the
                // download queue holds an entry for its SKU.
                DownloadingQueueManager downloadingQueueManager = DownloadingQueueManager.getInstance(AppMediaApplication.getInstance());
                if (downloadingQueueManager != null) {
                    if (downloadingQueueManager.getItems(dc.getSku()) != null) {
                        partialDownloadCount += 1;
                    }
                }
            }
        }
        updateMediaState(appCommonData, dcListCount, isSavedCount, partialDownloadCount);
    }

    public static void updateMediaState(AppCommonData appCommonData, int dcListCount, int isSavedCount, int partialDownloadCount) {
        // For three children: 3 saved gives saved; 2 saved plus 1 partial gives downloading and
        // partial; 1 saved, 1 partial and 1 missing clears all three flags. An empty bundle has 0
        // == 0 and becomes saved.
        if (isSavedCount == dcListCount) {
            appCommonData.setSaved(true);
            appCommonData.setDownloading(false);
            appCommonData.setPartialDownloaded(false);
        } else if ((isSavedCount + partialDownloadCount == dcListCount)) {
            appCommonData.setSaved(false);
            appCommonData.setDownloading(true);
            appCommonData.setPartialDownloaded(true);
        } else {
            appCommonData.setSaved(false);
            appCommonData.setDownloading(false);
            appCommonData.setPartialDownloaded(false);
        }
    }

    public static void updateSingleMediaStatus(boolean checkIsPartialDownloaded, String fileName, Map<String, File> localFiles, AppCommonData appCommonData) {
        // A finished file marks the item saved only when it is purchased; otherwise the temp file
        // is checked next. This method only ever sets flags and never clears them.
        if (localFiles.containsKey(fileName) && appCommonData.isPurchased()) {
            appCommonData.setSaved(true);
            localFiles.remove(fileName);
        } else if (localFiles.containsKey(TEMP_DIR + fileName)) {
            //If downloaded is more than 300 kb then it will be shown as partial downloaded.
            int fileSizeInKbs = 300;
            // 300 * 1024 = 307200 bytes. The caller must request the check, and the temp file must
            // be larger than that.
            if (checkIsPartialDownloaded && localFiles.get(TEMP_DIR + fileName).length() > fileSizeInKbs * 1024L) {
                appCommonData.setPartialDownloaded(true);
            }
            localFiles.remove(TEMP_DIR + fileName);
        }
    }

    public static void deleteFiles(Map<String, File> localFiles) {
        // Deletion failures are ignored.
        for (File file : localFiles.values()) {
            file.delete();
        }
    }
}

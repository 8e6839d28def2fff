/*
 * Declares the storage calls for a user's download queue: adding, deleting and listing requests,
 * and reading or updating a request's status, sizes, error text and order. Nearly every call is
 * scoped by a user id, and each write reports success as a boolean.
 */
package com.ixrino.basemediaapp.common.download;

import java.util.List;

/**
 * Storage of the download queue: the requests of a user, their order, sizes and status.
 */
public interface QueueDBInterface {

    boolean insertDownloadRequest(DownloadRequest request, String userId);

    boolean deleteDownloadRequest(DownloadRequest request, String userId);

    boolean deleteDownloadQueue(String userId);

    List<DownloadRequest> getDownloadRequests(String user_id);

    DownloadingStatus getDownloadStatus(String key, String userId);

    boolean isInDownloadQueue(String key, String nodeKey);

    boolean updateDownloadStatus(DownloadRequest request, String userId);

    boolean updateDownloadTotalSize(DownloadRequest request, String userId);

    boolean updateDownloadedSize(DownloadRequest request, String userId);

    boolean updateErrorDiscription(DownloadRequest request, String userId);

    /**
     * Receives the whole list at once, so a single call can store the order of every request.
     */
    boolean updateDownloadPositions(List<DownloadRequest> list, String userId);
}

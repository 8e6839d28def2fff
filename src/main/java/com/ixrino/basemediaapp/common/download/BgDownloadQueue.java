/*
 * Callbacks a queue receives from its downloaders, each tagged with the request key so one
 * listener can tell items apart; one start overload also carries the total size.
 */
package com.ixrino.basemediaapp.common.download;

import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.enums.Errors;

public interface BgDownloadQueue {

    void updateDownloadingEstimates(String key, String[] strings);
    void updateProgress(String key, int progress);
    void onDownloadStart(String key);
    void onDownloadStart(String key, int totalSize);
    void onComplete(String key);
    void onErrorOccurred(String key, Errors error);
    AppCommonData getDownloadingRequester();
}

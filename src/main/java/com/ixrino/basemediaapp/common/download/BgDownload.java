/*
 * Callbacks for one download's start, progress, estimates, completion and error; unlike the queue
 * variant, no key identifies the item.
 */
package com.ixrino.basemediaapp.common.download;

import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.enums.Errors;

public interface BgDownload {
    void updateDownloadingEstimates(String[] strings);
    void updateProgress(int progress);
    void onDownloadStart();
    void onComplete();
    void onErrorOccurred(Errors error);
    AppCommonData getDownloadingRequester();
}

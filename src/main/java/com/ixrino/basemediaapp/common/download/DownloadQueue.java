/*
 * A lazily created shared list of download requests; the public instance field can also be read or
 * replaced directly.
 */
package com.ixrino.basemediaapp.common.download;

import java.util.ArrayList;

public final class DownloadQueue extends ArrayList<DownloadRequest> {
    private static final long serialVersionUID = 8795974568256285345L;
    public static DownloadQueue instance;


    public static DownloadQueue getInstance() {
        if (instance == null) {
            instance = new DownloadQueue();
        }
        return instance;
    }

}

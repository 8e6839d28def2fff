/*
 * Resolves files under the app's external files directory and reports its free space. The
 * directory and a StatFs for it are fixed once when the class loads, which requires the
 * application instance to exist.
 */
package com.ixrino.basemediaapp.common.storage;

import android.os.StatFs;

import com.ixrino.basemediaapp.base.AppMediaApplication;

import java.io.File;

public class ExternalStorageHandler {

    public final static File externalFilesDir = AppMediaApplication.getInstance().getExternalFilesDir(null);
    public final static StatFs statFs = new StatFs(externalFilesDir.getPath());
    public final static long SIZE_KB = 1024L;
    /**
     * Equals 1024 * 1024 = 1048576 bytes.
     */
    public final static long SIZE_MB = SIZE_KB * SIZE_KB;



    /*
    * Returns available storage space in bytes
    * */
    public static long getExternalStorageAvailableSpace(){
        // restat is needed because the shared StatFs keeps the figures from its last read.
        statFs.restat(externalFilesDir.getPath());
        return statFs.getAvailableBytes();
    }

    public static File getFile(String fileName) {
        return new File(externalFilesDir, fileName);
    }

    public static File getFile(String folderPath, String fileName) {
        // Its callers pass a folder's full path (File.getPath() of a listed folder).
        return new File(folderPath, fileName);
    }

}

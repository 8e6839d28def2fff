package com.ixrino.basemediaapp.common.utility.netwrok;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class UtilityNetwork {

    /**
     * Thirty seconds expressed in milliseconds.
     */
    public static final int NETWORK_TIME_OUT = 30 * 1000;

    /**
     * Formats file size data into B/Kb/Mb
     *
     * @param size file size in bytes
     */
    public static String formatByteSize(int size) {
        String returnValue;
        float fileSize;
        // if its less then 1 KB
        if (size < 1024) {
            returnValue = String.format("%d B", size);
        }
        // or round it into KB format
        else if (size < (1024 * 1024)) {
            fileSize = size / 1024f;
            returnValue = String.format("%1.2f KB", fileSize);
        }
        // or round it into MB format
        else {
            fileSize = size / (1024f * 1024f);
            returnValue = String.format("%1.2f MB", fileSize);
        }
        return returnValue;
    }

    /**
     * Convert in seconds into time format
     *
     * @param seconds Seconds data
     */
    public static String formatRemainingTime(int seconds) {
        String returnValue;
        int minutes, hours;
        // if seconds are less then a minute
        if (seconds < 60) {
            returnValue = String.format("%d seconds remaining", seconds);
        }
        // if its in minutes range
        else if (seconds < 60 * 60) {
            minutes = seconds / 60;
            seconds = seconds % 60;
            returnValue = String.format("%d minutes, %d seconds remaining",
                    minutes, seconds);
        }
        // if its in hours range
        else {
            minutes = (seconds / 60) % 60;
            hours = seconds / (60 * 60);
            returnValue = String.format("%d hours, %d minutes remaining",
                    hours, minutes);
        }
        return returnValue;
    }

    /**
     * Convert in per second velocity it into bytes, kb, mb format
     *
     * @param downloadSpeed speed data
     */
    public static String formatTransferSpeed(float downloadSpeed) {
        String returnValue;
        float speed;
        // if download speed is less then 1 KB
        if (downloadSpeed < 1 * 1024) {
            returnValue = String.format("%1.2f Bytes/s", downloadSpeed);
        }
        // or if its in KB range
        else if (downloadSpeed < (1024 * 1024)) {
            speed = downloadSpeed / 1024f;
            returnValue = String.format("%1.2f KB/s", speed);
        }
        // or if its in MB range
        else {
            speed = downloadSpeed / (1024f * 1024f);
            returnValue = String.format("%1.2f MB/s", speed);
        }
        return returnValue;
    }

    /**
     * Returns, in order: downloaded size, total size, speed and remaining time, all formatted. For
     * example, 500000 bytes counted over 10 s gives 50000 B/s ("48.83 KB/s"). With 1000000 total
     * and 500000 downloaded, 500000 / 50000 leaves 10 s.
     */
    public static String[] getDownloadingEstimates(long startTime, int totalBytes, int downloadedBytes, long downloadingStartBytes) {
        String[] values = new String[4];
        String bytesDownloaded = formatByteSize(downloadedBytes);
        String totalBytesString = formatByteSize(totalBytes);
        long currentTime = System.currentTimeMillis();
        float currentSpeed;
        // Elapsed time is truncated to whole seconds. Under one second it becomes 0, so it is
        // raised to 1 to keep the divisor non-zero.
        long requiredTime = (currentTime - startTime) / 1000;
        requiredTime = (requiredTime == 0) ? 1 : requiredTime;
        // A positive downloadingStartBytes takes priority over downloadedBytes as the byte count
        // used for speed.
        if (downloadingStartBytes > 0) {
            currentSpeed = downloadingStartBytes;
        } else {
            currentSpeed = downloadedBytes;
        }
        currentSpeed = currentSpeed / requiredTime;
        currentSpeed = (currentSpeed < 0) ? currentSpeed * -1 : currentSpeed;
        String currentSpeedval = formatTransferSpeed(currentSpeed);
        int remainingTime = (int) ((totalBytes - downloadedBytes) / currentSpeed);
        remainingTime = (remainingTime < 0) ? remainingTime * -1 : remainingTime;
        String remainingTimeString = formatRemainingTime(remainingTime);
        values[0] = bytesDownloaded;
        values[1] = totalBytesString;
        values[2] = currentSpeedval;
        values[3] = remainingTimeString;
        return values;
    }

    /**
     * Returns false when the ConnectivityManager is unavailable. Otherwise it returns true if any
     * network reports CONNECTED, and WiMAX is queried only when none does.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean connected = false;
        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (NetworkInfo networkInfo : info) {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        connected = true;
                    }
                }
            }
        }

        if (connected) {
            return true;
        } else {
            if (cm != null) {
                NetworkInfo wimaxInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
                connected = wimaxInfo != null && wimaxInfo.isConnected();
            }
        }

        return connected;
    }
}

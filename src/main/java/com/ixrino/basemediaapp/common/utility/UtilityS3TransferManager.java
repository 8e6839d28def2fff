/*
 * Keeps one shared helper that starts S3 uploads and downloads through the AWS TransferUtility and
 * reports download results through CommonListeners broadcasts. Each call builds a fresh
 * TransferUtility from the context stored by the latest getInstance call, so getInstance must run
 * first.
 */
package com.ixrino.basemediaapp.common.utility;

import android.content.Context;

import androidx.annotation.NonNull;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.listeners.CommonListeners;

import java.io.File;

public class UtilityS3TransferManager {
    public static UtilityS3TransferManager instance;
    public static Context context;

    /**
     * Synchronized lazy creation; the stored context is replaced on every call.
     */
    public static synchronized UtilityS3TransferManager getInstance(Context context) {
        UtilityS3TransferManager.context = context;
        if (UtilityS3TransferManager.instance == null) {
            UtilityS3TransferManager.instance = new UtilityS3TransferManager();
        }
        return UtilityS3TransferManager.instance;
    }

    /**
     * The network-loss handler singleton is initialised with the application context before the
     * TransferUtility is built.
     */
    @NonNull
    public final TransferUtility createTransferUtility() {
        AmazonS3 s3 = SMUtility.getAWSInstance(context);
        TransferNetworkLossHandler.getInstance(context.getApplicationContext());
        return new TransferUtility(s3,
                context.getApplicationContext());
    }

    /**
     * Only the COMPLETED state and errors produce broadcasts; progress and other states are
     * ignored. getClass inside the anonymous listener names that listener class as the sender.
     */
    public final void attachTransferListener(TransferObserver observer) {
        observer.setTransferListener(new TransferListener() {

            @Override
            public void onStateChanged(int id, TransferState state) {
                if (TransferState.COMPLETED.equals(state)) {
                    CommonListeners.getInstance().broadCastEvent(ObjectType.IMAGE_DOWNLOADING_COMPLETED, ChangeEvents.REFRESH, getClass().getName());
                }
            }

            @Override
            public void onProgressChanged(int id, long arg1, long arg2) {

            }

            @Override
            public void onError(int id, Exception ex) {
                CommonListeners.getInstance().broadCastEvent(ObjectType.IMAGE_ACTION_FAILED, ChangeEvents.REFRESH, getClass().getName());
            }
        });
    }

    /**
     * No listener is attached, so an upload produces no completion or failure broadcast; an
     * IllegalArgumentException from starting it is tracked and swallowed.
     */
    public void uploadFileToS3(String bucketName, String fileName, File uploadFile) {
        try {
            createTransferUtility().upload(bucketName,
                    fileName, uploadFile);
        } catch (IllegalArgumentException e) {
            DebugHelper.printAndTrackException(e);
        }
    }

    /**
     * The first argument goes to TransferUtility as the bucket and fileName as the key; the
     * listener is attached after the transfer has been started.
     */
    public void downloadImageFromS3(String bucketName, File imageFolder, String fileName) {
        TransferObserver observer;

        observer = createTransferUtility().download(bucketName,
                fileName, imageFolder);

        attachTransferListener(observer);
    }
}

/*
 * Keeps a context and hands out an Amazon S3 client that SMUtility builds from it.
 */
package com.ixrino.basemediaapp.common.data;

import android.content.Context;

import com.amazonaws.services.s3.AmazonS3;
import com.ixrino.basemediaapp.common.utility.SMUtility;

public class SharedSMData {
    public static SharedSMData instance = null;

    public final Context context;
    public AmazonS3 s3instance = null;

    public SharedSMData(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new instance and stores it in the static field, replacing any earlier
     * one. onDestroy clears that field.
     */
    public static SharedSMData getInstance(Context context) {
        return instance = new SharedSMData(context);

    }

    public static void onDestroy() {
        instance = null;
    }

    public AmazonS3 getS3instance() {
        // The client is fetched again from SMUtility on every call and then stored. A value given
        // to setS3instance is therefore replaced by the next get.
        s3instance = SMUtility.getAWSInstance(context);
        return s3instance;
    }

    public void setS3instance(AmazonS3 s3instance) {
        this.s3instance = s3instance;
    }

}

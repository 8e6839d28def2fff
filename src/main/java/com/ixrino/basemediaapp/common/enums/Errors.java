package com.ixrino.basemediaapp.common.enums;

import com.ixrino.basemediaapp.R;

/**
 * The app's error codes; value() is the string resource id of the message shown to the user (0 for
 * NO_ERROR).
 * CMLoginAuthenticator keeps the last error as an ordinal, and getError turns it back into the
 * constant, so NO_ERROR stays first and the order of the others is part of the contract.
 */
public enum Errors {
    NO_ERROR(0),
    NETWORK_NO_AVILABLE(R.string.error_network_no_avilable),
    NETWORK_WEAK(R.string.error_network_weak),
    NETWORK_ERROR(R.string.error_network_error),
    NO_RESPONSE(R.string.error_no_response),
    FILE_NOT_FOUND(R.string.error_file_not_found),
    UNABLE_TO_DOWNLOAD_FILE(R.string.error_unable_to_download_file),
    S3_TIME_SKEW(R.string.error_s3_time_skew),
    INVALID_RESPONSE(R.string.error_invalid_response),
    INVALID_DATA(R.string.error_invalid_data),
    UNABLE_TO_STORE_IN_DB(R.string.error_unable_to_store_in_db),
    EXTERNAL_STORAGE_INSUFFICIENT_SPACE(R.string.error_external_storage_insufficient_space),
    VERY_OLD_FILE_NOT_DECRYPTED(R.string.error_very_old_file_not_decrypted),
    SMUGMUG_SESSION_EXPIRED(R.string.error_smugmug_session_expired),
    CLOUD_MLM_SESSION_EXPIRED(R.string.error_cloud_mlm_session_expired);

    private final int messageId;

    Errors(int messageId) {
        this.messageId = messageId;
    }

    /**
     * The string resource id of the message; 0 for NO_ERROR, which has no message.
     */
    public int value() {
        return messageId;
    }

    /**
     * The constant whose ordinal is errorNo; an ordinal outside the enum gives NO_ERROR.
     */
    public static Errors getError(int errorNo) {
        Errors[] all = values();
        if (errorNo < 0 || errorNo >= all.length) {
            return NO_ERROR;
        }
        return all[errorNo];
    }
}

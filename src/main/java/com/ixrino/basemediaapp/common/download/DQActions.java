/*
 * Queue commands whose ordinal is the int code. get maps a code back and throws for out-of-range
 * values, so the constant order must stay fixed.
 */
package com.ixrino.basemediaapp.common.download;

public enum DQActions {
        START_DOWNLOAD,
        UPDATE_DQ,
        STOP_DQ,
        PAUSE_ITEM,
        DELETE_ITEM,
        REMOVE_ITEM,
        START_DOWNLOAD_FROM_PAUSE;

        public static DQActions get(int type) {
                return DQActions.values()[type];
        }

}

/*
 * Holds the action, state and UI-event enums that the player code exchanges as plain integers,
 * plus a formatter for playback time. Each enum's get turns an ordinal back into its entry, so
 * both sides must use the same entry order. TimeUtility turns millisecond progress into a clock
 * string for the media controller.
 */
package com.ixrino.basemediaapp.player

abstract class AppPlayerUtility {
    /**
     * The order of the entries is what gets sent, so reordering or inserting entries changes what
     * a received integer means.
     */
    enum class PlayerActions {
        PLAY_NEW_TRACK,
        PLAY,
        PAUSE,
        STOP_PLAYER,
        STOP_SERVICE,
        NEXT_TRACK,
        PREVIOUS_TRACK,
        SET_LOOPING,
        SEEK_TO,
        DO_NOTHING,
        ADJUST_VOLUME,
        DECRYPTION_UPDATE_PROGRESS,
        DECRYPTION_COMPLETE,
        DECRYPTION_FAILED,
        STOP_OLD_TASK;

        companion object {
            @JvmStatic
            fun get(ordinal: Int): PlayerActions {
                // An ordinal outside 0 to 14 throws ArrayIndexOutOfBoundsException.
                return entries.toTypedArray()[ordinal]
            }
        }
    }

    enum class PlayerStates {
        IDLE,
        PLAYING,
        PAUSED,
        STOPPED,
        ERROR,
        COMPLETED,
        INITIALIZED;

        companion object {
            fun get(ordinal: Int): PlayerStates {
                return entries.toTypedArray()[ordinal]
            }
        }
    }

    internal enum class UIActions {
        SERVICE_STARTED,
        UPDATE_PROGRESS,
        SET_PROGRESS_CONTROL,
        SEEK_COMPLETED,
        RETRIEVE_ERROR_MESSAGE,
        DECRYPTION_UPDATE_PROGRESS,
        DECRYPTION_COMPLETE,
        DECRYPTION_FAILED,
        CONFIGURING_NEXT_ITEM,
        RESET_PLAYER,
        PROCESSING;

        companion object {
            fun get(ordinal: Int): UIActions {
                return entries.toTypedArray()[ordinal]
            }
        }
    }

    object TimeUtility {
        const val SECOND_MILLISECONDS = 1000
        const val MINUTE_MILLISECONDS = 60 * SECOND_MILLISECONDS
        const val HOUR_MILLISECONDS = 60 * MINUTE_MILLISECONDS

        /**
         * Returns the time string to display on the media controller
         * @return String time string
         */
        fun getTimeString(currentProgress: Int, totalDuration: Int): String {
            // With progress 3,725,000 ms, hours is 1, minutes 2 and seconds 5.
            val hours = currentProgress / HOUR_MILLISECONDS
            val minutes = (currentProgress % HOUR_MILLISECONDS) / MINUTE_MILLISECONDS
            val seconds = (currentProgress % MINUTE_MILLISECONDS) / SECOND_MILLISECONDS
            // The format is chosen by the total duration, not the progress. That same progress
            // shows "01:02:05" when the total is at least an hour, but only "02:05" when the total
            // is shorter.
            return if (totalDuration >= HOUR_MILLISECONDS) {
                String.format(
                    "%02d:%02d:%02d",
                    hours,
                    minutes,
                    seconds
                )
            } else {
                String.format("%02d:%02d", minutes, seconds)

            }
        }
    }
}

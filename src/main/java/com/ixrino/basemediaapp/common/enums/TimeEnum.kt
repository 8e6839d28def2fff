/*
 * Holds time spans in milliseconds as Int values; WEEK is 604,800,000.
 */
package com.ixrino.basemediaapp.common.enums

enum class TimeEnum(val value: Int) {
    SECOND(1000),
    MINUTE(1000*60),
    HOUR(1000*60*60),
    SIX_HOUR(1000*60*60*6),
    DAY(1000*60*60*24),
    WEEK(1000*60*60*24*7);
}

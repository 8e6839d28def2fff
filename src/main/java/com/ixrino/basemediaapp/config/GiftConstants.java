package com.ixrino.basemediaapp.config;

import com.ixrino.basemediaapp.common.utility.UtilityConstantReader;

/**
 * Class Gift Constants provides the  all  Gift related constants like
 * GIFT_AUDIO_TYPE, GIFT_VIDEO_TYPE, GIFT_COURSE_TYPE, GIFT_PROSPECT_AUDIO_TYPE, GIFT_PROSPECT_VIDEO_TYPE,
 * GIFT_PROSPECT_COURSE_TYPE, GROUP_NAME, PAGE_SIZE
 */
public class GiftConstants {
    /**
     * A flag which indicates is the Gift is ON or OFF.
     */
    public static final boolean IS_GIFT_ON = UtilityConstantReader.getInstance().getConstantBooleanValue("IS_GIFT_ON");

    /**
     * These flags are read once, when the class loads, from UtilityConstantReader. Later changes
     * to that source are not seen within the same process.
     */
    public static final boolean IS_PROSPECT_GIFT_ON = UtilityConstantReader.getInstance().getConstantBooleanValue("IS_PROSPECT_GIFT_ON");
    public static final boolean IS_SUPPORTS_VIDEO_GIFTS = UtilityConstantReader.getInstance().getConstantBooleanValue("IS_SUPPORTS_VIDEO_GIFTS");

    /**
     * A flag which indicates whether received gifts of prospects are on.
     */
    public static final boolean IS_PROSPECT_RECEIVED_GIFTS_ON = UtilityConstantReader.getInstance().getConstantBooleanValue("IS_PROSPECT_RECEIVED_GIFTS_ON");
    /**
     * The Constant GIFT_AUDIO_TYPE.
     */
    public static final String GIFT_AUDIO_TYPE = "GiftMP3";

    /**
     * The Constant GIFT_VIDEO_TYPE.
     */
    public static final String GIFT_VIDEO_TYPE = "GiftVideo";

    /**
     * The Constant GIFT_COURSE_TYPE.
     */
    public static final String GIFT_COURSE_TYPE = "GiftCourse";

    /**
     * The Constant GIFT_PROSPECT_AUDIO_TYPE.
     */
    public static final String GIFT_PROSPECT_AUDIO_TYPE = "GiftProsMP3";

    /**
     * The Constant GIFT_PROSPECT_VIDEO_TYPE.
     */
    public static final String GIFT_PROSPECT_VIDEO_TYPE = "GiftProsVideo";

    /**
     * The Constant GIFT_PROSPECT_COURSE_TYPE.
     */
    public static final String GIFT_PROSPECT_COURSE_TYPE = "GiftProsCourse";

    /**
     * The Constant GIFT_AUDIO_FAV_TYPE.
     */
    public static final String GIFT_AUDIO_FAV_TYPE = "GiftAudio";

    /**
     * The Constant GROUP_NAME.
     */

    public static final String GROUP_NAME = "My%20LOS";

    /**
     * The Constant PAGE_SIZE.
     */
    public static final int PAGE_SIZE = 100;

    /**
     * The Constant VIDEO.
     */
    public static final String VIDEO = "Video";

    /**
     * GIFT + AUDIO_MP3 gives "GiftMP3", the same as GIFT_AUDIO_TYPE, and GIFT + VIDEO gives
     * "GiftVideo".
     */
    public static final String AUDIO_MP3 = "MP3";
    public static final String GIFT = "Gift";


}

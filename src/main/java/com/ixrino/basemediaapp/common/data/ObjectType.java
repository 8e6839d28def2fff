/*
 * Lists the kinds of items the app handles. Each constant carries an int value equal to its
 * declaration position, so get(int) and value() convert between the two.
 */
package com.ixrino.basemediaapp.common.data;

/**
 * Types Of objects
 */
public enum ObjectType {
    VIDEO(0),
    AUDIO(1),
    PHOTO(2),
    DOCUMENT(3),
    PLAYLIST(4),
    PHOTO_CATEGORY(5),
    DOWNLOAD_QUEUE(6),
    GIFT_AUDIO(7),
    GIFT_PROSPECT_AUDIO(8),
    AUDIO_BUNDLE(9),
    FAVORITES(10),
    SHARING(11),
    GIFT_VIDEO(12),
    GIFT_PROSPECT_VIDEOS(13),
    SSO_LINKS(14),
    WEBCAST(15),
    GIFT_BUNDLE(16),
    TICKET(17),
    CURRENTLY_PLAYING(18),
    IMAGE_DOWNLOADING_COMPLETED(19),
    IMAGE_ACTION_FAILED(20),
    COURSE(21),
    STEP(22),
    GIFT_PROSPECT_COURSE(23),
    GIFT_PROSPECT_STEP(24),
    EVENTS(25),
    ATTRIBUTES_AUDIO(26),
    ATTRIBUTES_VIDEO(27),
    ANDREA(28),
    ACQUIRED_GIFT(29);

    /**
     * get indexes values() by position, so a new constant must be appended with the next number.
     * Inserting one in the middle or skipping a number would make get return the wrong type for a
     * stored value.
     */
    public final int value;

    ObjectType(int value) {
        this.value = value;
    }

    /**
     * Looks up by declaration position, which equals each type's value. An index outside 0..29
     * throws ArrayIndexOutOfBoundsException.
     */
    public static ObjectType get(int ix) {
        ObjectType val = ObjectType.values()[ix];
        return val;
    }

    public int value() {
        return value;
    }
}

/*
 * Gives the course's gift or purchase state integer codes 0 to 5.
 */
package com.ixrino.basemediaapp.common.enums

enum class CourseType (val value: Int){
    TO_SEND(0),
    RECEIVED(1),
    GIVEN(2),
    UNPURCHASED_GIFT(3),
    UNPURCHASED_FOR_SELF(4),
    PURCHASED_FOR_SELF(5);

    /**
     * True only for RECEIVED and PURCHASED_FOR_SELF.
     */
    val isAcquired: Boolean get() {
        return when(this){
            RECEIVED, PURCHASED_FOR_SELF -> true
            else -> false
        }
    }

    /**
     * True only for the two FOR_SELF states, so PURCHASED_FOR_SELF is both acquired and not a
     * gift.
     */
    val isNotGift: Boolean get() {
        return when(this){
            UNPURCHASED_FOR_SELF, PURCHASED_FOR_SELF -> true
            else -> false
        }
    }
}

/*
 * Assigns each recommendation state an integer code, from INVALID 0 to NEW_S3 4.
 */
package com.ixrino.basemediaapp.common.enums

enum class RecommendationState (val value: Int){
    INVALID(0),
    VALID(1),
    NEW(2),
    NEW_NO_POPUP(3),
    NEW_S3(4);
}

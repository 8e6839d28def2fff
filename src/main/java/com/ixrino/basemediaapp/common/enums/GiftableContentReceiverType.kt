/*
 * Turns which of the two SKU ids are present into a gift-availability label suffix.
 */
package com.ixrino.basemediaapp.common.enums

enum class GiftableContentReceiverType (val value: String){
    MEMBER_ONLY(" - Gift Available (M)"),
    PROSPECT_ONLY(" - Gift Available (P)"),
    MEMBER_AND_PROSPECT(" - Gift Available (M/P)");

    companion object
    {
        @JvmStatic
        fun getGiftableContentType(memberSkuId:String, prospectSkuId:String): String{
            // The both-present case is checked first. For example, ("", "p1") falls through to
            // PROSPECT_ONLY and returns " - Gift Available (P)". When both strings are empty, an
            // empty string is returned.
            if(memberSkuId.length>0 && prospectSkuId.length>0){
                return MEMBER_AND_PROSPECT.value
            } else if(memberSkuId.length > 0) {
                return MEMBER_ONLY.value
            } else if(prospectSkuId.length > 0) {
                return PROSPECT_ONLY.value
            }
            else {
                return ""
            }
        }
    }
}

/*
 * Wraps the "response" envelope. getAttributesList returns a new list holding the same
 * AttributesData objects, and setContentType writes one type into each of them.
 */
package com.ixrino.basemediaapp.model.attributes

import com.google.gson.annotations.SerializedName

data class AttributesCompleteResponse(
    @SerializedName("response")
    val response: AttributesResponse
){
    fun getAttributesList() : List<AttributesData>{
        return response.data.toMutableList()
    }

    fun setContentType(type: String){
        // This changes the entries in place, so lists returned earlier by getAttributesList also
        // show the new type.
        response.data.forEach {
            it.contentType = type
        }
    }
}

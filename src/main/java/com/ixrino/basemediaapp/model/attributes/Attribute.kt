package com.ixrino.basemediaapp.model.attributes

import com.google.gson.annotations.SerializedName

/**
 * A data class, so two attributes with the same name and value are equal (AttributesData.containsAllAttributes).
 */
data class Attribute(
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String
)

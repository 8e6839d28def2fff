package com.ixrino.basemediaapp.interfaces

/**
 * To specify the preference name for the language
 */
interface SupportsLanguage {
    /**
     * Each implementer supplies its own preference key and filter error text.
     */
    val preferenceName:String
    val filterErrorString:String
}

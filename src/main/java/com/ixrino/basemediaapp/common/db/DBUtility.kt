/*
 * Rewrites strings for SQL text: quote marks become backticks or are doubled, and backticks turn
 * back into apostrophes when read.
 */
package com.ixrino.basemediaapp.common.db

import kotlin.jvm.JvmStatic

object DBUtility {
    @JvmStatic
    fun getStringOfOnlySupportedChars(dbString: String?): String {
        // Null gives an empty string. Curly apostrophes also become backticks and en dashes become
        // hyphens, so reverting turns both kinds of apostrophe into straight ones.
        var value = dbString?: return ""
        if (value.contains("'"))
            value = value.replace("'", "`")
        if (value.contains("’"))
            value = "’".toRegex().replace(value, "`")
        if (value.contains("–"))
            value = "–".toRegex().replace(value, "-")
        if (value.contains("\""))
            value = value.replace("\"", "")
        return value.trim()
    }

    @JvmStatic
    fun getStringWithRevertedChars(dbString: String?): String {
        var value = dbString?: return ""
        if (value.contains("`"))
            value = "`".toRegex().replace(value, "'")
        return value
    }

    @JvmStatic
    fun makeSingleQuotesDBSafe(value: String) = value.replace("'", "''")

    @JvmStatic
    fun singleQuotedString(obj: Any?) = if (obj == null) "''" else String.format("'%s'", obj.toString())
}

/*
 * Joins lists into comma-separated strings: quoted items, plain toString forms, or ids capped
 * below 100 characters.
 */
package com.ixrino.basemediaapp.analytics

object ListUtility {

    /**
     * reduceRight starts with the last item as accumulator, so the first merge quotes both sides
     * and later merges quote only the new item: for a, b, c it builds 'b','c' and then
     * 'a','b','c'.
     */
    @JvmStatic
    fun generateCommaSeparatedSingleQuotedString(skus: List<String>): String =
        when {
            skus.isEmpty() -> ""
            skus.size == 1 -> "'${skus[0]}'"
            else ->                 skus.reduceRight { current, previous ->
                if (skus.last() == previous) {
                    "'$current','$previous'"
                } else {
                    "'$current',$previous"
                }
            }

        }

    @JvmStatic
    fun generateCommaSeparatedString(recIds: List<Any>) : String {
        return if (recIds.isEmpty()) { "" } else { recIds.map { it.toString() }.reduce { acc, i ->
            "$acc,$i"
        } }
    }

    @JvmStatic
    fun translateRecIds(recIds: List<Int>): String {
        val sBuilder = StringBuilder()
        for (id in recIds.map { it.toString() }) {
            // Stops at the first id that would not fit, so once the trailing comma is dropped the
            // result is at most 99 characters.
            if (sBuilder.length + id.length < 100) {
                sBuilder.append("$id,")
            } else {
                break
            }
        }
        val index = sBuilder.lastIndexOf(",")
        return if (index != (-1)) {
            sBuilder.substring(0, index)
        } else {
            sBuilder.toString()
        }
    }

}

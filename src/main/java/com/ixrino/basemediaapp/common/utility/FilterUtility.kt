/*
 * Filters content by attributes and maps language codes to Attribute values. getFilteredNIds
 * keeps, in input order, the nid of each AttributesData whose containsAllAttributes(criteria)
 * returns true. getMappedAttribute looks codes up in a map built lazily on first use.
 */
package com.ixrino.basemediaapp.common.utility

import com.ixrino.basemediaapp.model.attributes.Attribute
import com.ixrino.basemediaapp.model.attributes.AttributesData

class FilterUtility {
    companion object{
        private val attributeMap by lazy {
            val map = HashMap<String, Attribute>()
            map["EN"] = Attribute("Language", "English")
            map["ES"] = Attribute("Language", "Spanish")

            return@lazy map
        }

        fun getFilteredNIds(contentList: List<AttributesData>, criteria: List<Attribute>): ArrayList<Int> {
            val filteredData = arrayListOf<Int>()
            for (i in contentList.indices){
                if (contentList[i].containsAllAttributes(criteria)){
                    filteredData.add(contentList[i].nid)
                }
            }
            return filteredData
        }
        /**
         * The lookup is case-sensitive, so only "EN" and "ES" map; "en" or any other code returns
         * null.
         */
        fun getMappedAttribute(attribute:String) = attributeMap[attribute]
    }
}

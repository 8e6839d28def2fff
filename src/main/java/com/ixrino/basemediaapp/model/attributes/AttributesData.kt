package com.ixrino.basemediaapp.model.attributes

import com.ixrino.basemediaapp.common.db.DBQueryInterface
import com.google.gson.annotations.SerializedName

open class AttributesData (
    @SerializedName("nid")
    val nid: Int,
    @SerializedName("attributes")
    val attributes: ArrayList<Attribute>
) : DBQueryInterface {
    /**
     * Set after parsing, since it is not in the JSON.
     */
    var contentType: String = ""

    override fun getTableName(): String
        = "Attribute"

    override fun getColumnNames(): String
        = "nid, name, value, contentType"

    override fun getRowData(): String
        {
            var data = ""
            attributes.forEach{
                // nid is numeric, so it stays unquoted.
                data += "$nid, ${appendSingleQuotes(it.name)}, ${appendSingleQuotes(it.value)}, ${appendSingleQuotes(contentType)}"
                if(attributes.last()!=it){
                    data+=" UNION SELECT "
                }
            }
            return data
        }

    override fun getDeleteQuery(): String
        = "DELETE FROM $tableName WHERE contentType=" + appendSingleQuotes(contentType)


    /**
     * Doubles embedded quotes for a SQL literal, e.g. O'Brien becomes 'O''Brien'.
     */
    private fun appendSingleQuotes(string: String) : String{
        return "'" + string.replace("'","''") + "'"
    }

    /**
     * Function to check if contentData contains all attributes
     *
     * @param attributes list of attributes to check
     * @return boolean value based on condition satisfied or not
     */
    fun containsAllAttributes(attributes: List<Attribute>): Boolean{
        return this.attributes.containsAll(attributes)
    }

    /**
     * Function to add attribute in a list of attributes of this NID
     *
     * @param attribute attribute to add
     * @return void
     */
    fun addAttribute(attribute: Attribute){
        attributes.add(attribute)
    }
}

/*
 * Holds one category row and turns it into a database row. getRowData feeds the seven fields to a
 * DBRowDataGenerator in a fixed order, getColumnNames gives the matching column list and
 * getTableName names the Category table. The database code reached through DBQueryInterface pairs
 * these strings, so the value order and the column order must stay aligned. The class is
 * Serializable, so instances can go wherever Java serialization is used.
 */
package com.ixrino.basemediaapp.common.data;

import com.ixrino.basemediaapp.common.db.DBQueryInterface;
import com.ixrino.basemediaapp.common.db.DBRowDataGenerator;

import java.io.Serializable;

public class CategoryData implements DBQueryInterface, Serializable {
    public String id;
    public String contentId;
    public String type;
    public String name;
    public String thumbnailUrl;

    public String subCategoryId;
    public String subCategoryName;

    public CategoryData() {
    }

    public String getContentId() {
        return contentId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getRowData() {
        // Values are added in the same order that getColumnNames lists its columns. Adding,
        // removing or reordering a field here without the same change there would put values under
        // the wrong columns.
        DBRowDataGenerator generator = new DBRowDataGenerator();
        generator.add(id);
        generator.add(contentId);
        generator.add(type);
        generator.add(name);
        generator.add(thumbnailUrl);
        generator.add(subCategoryId);
        generator.add(subCategoryName);

        return generator.getQueryRowData();
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getType() {
        return type;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getColumnNames() {
        return "id,content_id,type,name,thumbnail_url,sub_category_id,sub_category_name";
    }

    /**
     * No delete statement is supplied for categories; the method returns null.
     */
    @Override
    public String getDeleteQuery() {
        return null;
    }

    @Override
    public String getTableName() {
        return "Category";
    }
}

/*
 * Supplies a table's name, columns, row values and delete query as SQL text.
 */
package com.ixrino.basemediaapp.common.db;

public interface DBQueryInterface {

	String getColumnNames();

	String getRowData();

	String getTableName();

	String getDeleteQuery();

}

/*
 * Builds one comma-separated SQL value list by appending values in call order; for example,
 * add(2), add(true), add(5L) yields 2,1,5.
 */
package com.ixrino.basemediaapp.common.db;

public class DBRowDataGenerator {
	public final StringBuilder rowData = new StringBuilder();

	public void add(String value) {
		// A comma goes before every value except the first; strings are passed through DBUtility
		// and wrapped in single quotes.
		if (rowData.length() > 0) {
			rowData.append(",");
		}

		rowData.append("'").append(DBUtility.getStringOfOnlySupportedChars(value)).append("'");
	}

	public String getQueryRowData() {
		return rowData.toString();
	}

	public void add(int value) {

		if (rowData.length() > 0) {
			rowData.append(",");
		}

		rowData.append(value);
	}

	public void add(long value) {

		if (rowData.length() > 0) {
			rowData.append(",");
		}

		rowData.append(value);
	}

	public void add(double value) {

		if (rowData.length() > 0) {
			rowData.append(",");
		}

		rowData.append(value);
	}

	public void add(float value) {

		if (rowData.length() > 0) {
			rowData.append(",");
		}

		rowData.append(value);
	}

	public void add(boolean value) {

		if (rowData.length() > 0) {
			rowData.append(",");
		}

		rowData.append(value ? 1 : 0);
	}
}

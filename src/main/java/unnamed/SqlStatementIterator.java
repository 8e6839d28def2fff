/*
 * Turns a list of rows into SQL INSERT statements, one per call to next. Each statement joins
 * consecutive rows that share a table name and column list into INSERT INTO table (columns) SELECT
 * data UNION SELECT data and so on. Rows that are null or have null row data are skipped. A single
 * cursor, position, is shared by hasNext, next and skipEmptyRows; after each move it is pushed
 * past empty rows, so hasNext can just compare it with the list size.
 */
package unnamed;

import com.ixrino.basemediaapp.common.db.DBQueryInterface;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class SqlStatementIterator implements Iterator<String> {

    /**
     * SQLite refuses a compound SELECT of more than 500 terms (SQLITE_MAX_COMPOUND_SELECT).
     */
    public static final int MAX_ROWS_PER_STATEMENT = 450;

    private final List<? extends DBQueryInterface> rows;
    /**
     * Index of the next row to use; it always rests on a row with data or at the end of the list.
     */
    private int position;

    public SqlStatementIterator(List<? extends DBQueryInterface> rows) {
        this.rows = rows;
        // Skipping here means a list that holds only empty rows yields no statement; a null list
        // yields none either.
        skipEmptyRows();
    }

    @Override
    public boolean hasNext() {
        return rows != null && position < rows.size();
    }

    /**
     * Builds the next statement from consecutive rows of the same table and columns, at most
     * MAX_ROWS_PER_STATEMENT of them.
     */
    @Override
    public String next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        DBQueryInterface first = rows.get(position);
        StringBuilder statement = new StringBuilder("INSERT INTO ").append(first.getTableName())
                .append(" (").append(first.getColumnNames()).append(") SELECT ").append(first.getRowData());
        int count = 1;
        position++;
        skipEmptyRows();
        // A change of table or columns ends the statement. For example, 1000 rows for one target
        // come out as statements of 450, 450 and 100 rows.
        while (hasNext() && count < MAX_ROWS_PER_STATEMENT && sameTarget(first, rows.get(position))) {
            statement.append(" UNION SELECT ").append(rows.get(position).getRowData());
            count++;
            position++;
            skipEmptyRows();
        }
        return statement.toString();
    }

    private void skipEmptyRows() {
        while (hasNext() && (rows.get(position) == null || rows.get(position).getRowData() == null)) {
            position++;
        }
    }

    /**
     * String.valueOf stops a null name in a from throwing.
     */
    private static boolean sameTarget(DBQueryInterface a, DBQueryInterface b) {
        return String.valueOf(a.getTableName()).equals(b.getTableName())
                && String.valueOf(a.getColumnNames()).equals(b.getColumnNames());
    }
}

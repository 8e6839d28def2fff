// Content lists longer than SQLite's compound-select limit are stored whole, batch by batch, and a new table starts a new statement.
package unnamed;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixrino.basemediaapp.common.db.DBQueryInterface;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SqlStatementIteratorTest {

    /**
     * Builds a row whose data fits the two columns created below, so id 7 yields the values
     * 7,'item 7' for the table given.
     */
    private static DBQueryInterface row(String table, int id) {
        return new DBQueryInterface() {
            public String getColumnNames() { return "id,name"; }
            public String getRowData() { return id + ",'item " + id + "'"; }
            public String getTableName() { return table; }
            public String getDeleteQuery() { return "DELETE FROM " + table; }
        };
    }

    /**
     * Reads the single row that count(*) returns; the try-with-resources closes the cursor even if
     * the read fails.
     */
    private static long count(SQLiteDatabase db, String table) {
        try (Cursor cursor = db.rawQuery("SELECT count(*) FROM " + table, null)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    @Test
    public void storesEveryRowInBatchesSQLiteAccepts() {
        // Passing null opens an in-memory database, so each run starts with both tables empty.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE Audios (id INTEGER, name TEXT)");
        db.execSQL("CREATE TABLE Videos (id INTEGER, name TEXT)");
        List<DBQueryInterface> rows = new ArrayList<>();
        for (int i = 0; i < 1200; i++) {
            rows.add(row("Audios", i));
        }
        // The Videos row comes after all the Audios rows, so the switch of table has to start a
        // statement of its own.
        rows.add(row("Videos", 1));

        SqlStatementIterator statements = new SqlStatementIterator(rows);
        int batches = 0;
        while (statements.hasNext()) {
            db.execSQL(statements.next());
            batches++;
        }

        // With batches of 500 rows, the expected four statements would be 500, 500 and 200 Audios
        // rows, then the single Videos row.
        assertEquals(4, batches);
        // The row counts show that no row is lost or stored twice where one batch ends and the
        // next begins.
        assertEquals(1200, count(db, "Audios"));
        assertEquals(1, count(db, "Videos"));
    }
}

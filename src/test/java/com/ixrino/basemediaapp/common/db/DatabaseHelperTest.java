// DatabaseHelper builds smdb.db's schema on a fresh install and by upgrade steps, and Room's MediaDB shares the file.
package com.ixrino.basemediaapp.common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixrino.basemediaapp.model.playlist.AppPlayList;
import com.ixrino.basemediaapp.model.response.AcquiredGift;

import java.util.Collections;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static boolean hasColumn(SQLiteDatabase db, String table, String column) {
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (cursor.moveToNext()) {
                if (column.equals(cursor.getString(cursor.getColumnIndexOrThrow("name")))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void freshInstallHasTheLatestSchema() {
        // A fresh file runs the helper's create path, so the version is already the latest.
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();

        assertEquals(DatabaseHelper.DATABASE_VERSION, db.getVersion());
        assertTrue(hasColumn(db, "Audios", "prospectSkuId"));
        assertTrue(hasColumn(db, "Courses", "memberSkuId"));
        assertTrue(hasColumn(db, "Playlist", "order"));
        assertTrue(hasColumn(db, "AcquiredGift", "acquired_date"));
        assertTrue(hasColumn(db, "Favourite", "userId"));
    }

    @Test
    public void upgradeRunsOnlyTheStepsAfterTheOldVersion() {
        // An in-memory database that leaves smdb.db untouched. The tables are made by hand with
        // only the columns this test gives a version-28 database, and the assertions check the
        // columns added by the later steps.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        DatabaseHelper helper = new DatabaseHelper(context);
        db.execSQL("CREATE TABLE Audios (\"_id\" INTEGER PRIMARY KEY, sku VARCHAR(64))");
        db.execSQL("CREATE TABLE Videos (\"videoId\" VARCHAR(64) PRIMARY KEY)");
        db.execSQL("CREATE TABLE Courses (sku VARCHAR(64))");
        db.execSQL("CREATE TABLE Playlist (`id` INTEGER PRIMARY KEY NOT NULL, `count` INTEGER NOT NULL, `title` TEXT NOT NULL, `userId` TEXT NOT NULL)");

        // Calls the upgrade directly instead of reopening a file with an older version.
        helper.onUpgrade(db, 28, 30);

        assertTrue(hasColumn(db, "Playlist", "order"));
        assertTrue(hasColumn(db, "Audios", "memberSkuId"));
        assertTrue(hasColumn(db, "Videos", "prospectSkuId"));
        assertTrue(hasColumn(db, "Courses", "prospectSkuId"));
    }

    @Test
    public void roomSharesTheFileWithoutDroppingTheHelpersTables() throws Exception {
        MediaDB mediaDB = MediaDB.Companion.getDatabase(context);
        // Room refuses the main thread.
        Executors.newSingleThreadExecutor().submit(() -> {
            // Playlist id 7 is what the plain SQL below reads back.
            mediaDB.playlistDAO().insert(new AppPlayList(7, 2, "Road trip", 1));
            mediaDB.acquiredGiftDAO().insertAll(Collections.singletonList(new AcquiredGift("sku1", 1700000000L, "audio")));
        }).get();

        // Opening the file through the helper after Room wrote to it keeps the helper's tables,
        // since the Audios insert works, and keeps Room's rows readable with plain SQL.
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        db.execSQL("INSERT INTO Audios (\"_id\", sku) VALUES (1, 'a1')");
        try (Cursor cursor = db.rawQuery("SELECT title FROM Playlist WHERE id = 7", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Road trip", cursor.getString(0));
        }
        try (Cursor cursor = db.rawQuery("SELECT content_type FROM AcquiredGift WHERE sku = 'sku1'", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("audio", cursor.getString(0));
        }
        // The file's version is still the helper's after both have opened it.
        assertEquals(DatabaseHelper.DATABASE_VERSION, db.getVersion());
        mediaDB.close();
        // Clears the companion's stored instance so a later getDatabase does not hand back this
        // closed one.
        MediaDB.Companion.setDatabase(null);
    }
}

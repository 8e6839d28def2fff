/*
 * Stores and reads playlists in the `Playlist` table of a Room database. It supports
 * insert-or-replace of one or many rows, delete by id, delete of every row whose id is not in a
 * list, and rename. Two queries are returned as Kotlin Flows. Every write first asserts that no
 * suspending transaction is open, then runs in its own transaction, which commits only if the
 * statement finishes without throwing. The delete and rename SQL is fixed, so it lives in shared
 * statements that each call acquires, binds and releases. Each Flow re-runs its query whenever
 * Room reports the `Playlist` table as changed.
 */
package com.ixrino.basemediaapp.common.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixrino.basemediaapp.model.playlist.AppPlayList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class PlaylistDAO_Impl implements PlaylistDAO {
  /**
   * Database that every method uses for transactions, statement compilation and Flow invalidation
   * tracking.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<AppPlayList> __insertionAdapterOfAppPlayList;

  public final SharedSQLiteStatement __preparedStmtOfDelete;

  public final SharedSQLiteStatement __preparedStmtOfRename;

  public PlaylistDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // `nullif(?, 0)` sends NULL instead of a playlist id of 0, so a new playlist is not written
    // under id 0. OR REPLACE makes a row with an existing id overwrite that row.
    this.__insertionAdapterOfAppPlayList = new EntityInsertionAdapter<AppPlayList>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Playlist` (`id`,`count`,`title`,`order`,`userId`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppPlayList value) {
        // Bind positions follow the column list: 1 id, 2 count, 3 title, 4 order, 5 userId. The
        // nullable strings are bound as NULL explicitly.
        statement.bindLong(1, value.getPlaylistId());
        statement.bindLong(2, value.getItemsCount());
        if (value.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTitle());
        }
        statement.bindLong(4, value.getOrder());
        if (value.getUserId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getUserId());
        }
      }
    };
    // Compiled once and reused. Each caller must acquire before binding and release afterwards so
    // that other calls can reuse the statement.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Playlist WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfRename = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Playlist SET title=? WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(AppPlayList playlist) {
    __db.assertNotSuspendingTransaction();
    // The write runs in a transaction, so a failure inside the adapter rolls the row back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppPlayList.insert(playlist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<AppPlayList> playlists) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every playlist in the list is written in one transaction, so either all rows are stored or
      // none are.
      __insertionAdapterOfAppPlayList.insert(playlists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(int id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts. The finally block
    // releases it even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteRemaningPlaylists(List<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Playlist WHERE id NOT IN(");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null id is bound as NULL. Under SQL's three-valued logic a NULL in a NOT IN list makes
      // the test never true, so no row is deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void rename(String title, int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRename.acquire();
    int _argIndex = 1;
    // The title takes position 1 and the id position 2, matching "SET title=? WHERE id=?". A null
    // title clears the column.
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRename.release(_stmt);
    }
  }

  @Override
  public Flow<Integer> getPlaylistCount(int id) {
    final String _sql = "SELECT count FROM Playlist WHERE id=?";
    // The query is acquired and bound once, outside the Flow. The callable re-runs it on each
    // change, and finalize returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // `inTransaction` is false, and the Flow watches only the `Playlist` table, so changes to
    // other tables do not trigger a re-query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Playlist"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Emits null when no row has this id or its count is NULL. Otherwise it emits the stored
          // count.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<AppPlayList>> getPlaylists() {
    // Sorted by the `order` column first, with ties broken by title. `order` is backquoted because
    // it is an SQL keyword.
    final String _sql = "SELECT * FROM Playlist ORDER BY `order`, title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Playlist"}, new Callable<List<AppPlayList>>() {
      @Override
      public List<AppPlayList> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter. A missing
          // column throws instead of reading the wrong data.
          final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfItemsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          // The list is presized to the row count so that it does not grow during the loop.
          final List<AppPlayList> _result = new ArrayList<AppPlayList>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AppPlayList _item;
            final int _tmpPlaylistId;
            _tmpPlaylistId = _cursor.getInt(_cursorIndexOfPlaylistId);
            final int _tmpItemsCount;
            _tmpItemsCount = _cursor.getInt(_cursorIndexOfItemsCount);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            // userId is not a constructor argument, so it is set on the item through its setter
            // once the object is built.
            _item = new AppPlayList(_tmpPlaylistId,_tmpItemsCount,_tmpTitle,_tmpOrder);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed, because every bound column is an integer or a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

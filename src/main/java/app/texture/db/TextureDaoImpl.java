/*
 * Implements TextureDao on a Room database. insert writes a batch of Textures through one prepared
 * INSERT inside a single transaction. getAll and getPage run SELECT queries over table_textures
 * and map each cursor row back into a Texture. The preview list is stored as JSON text when
 * written and decoded by Utils.toPreviewList when read, so both sides must agree on that format.
 * Both read methods use the same column-to-constructor mapping, and both close the cursor and
 * release the pooled query in a finally block, even when mapping throws.
 */
package app.texture.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.texture.core.util.Utils;
import app.texture.model.Texture;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.internal.Streams;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public final class TextureDaoImpl implements TextureDao {
  /**
   * Database handle used by insert for the transaction calls and by both read methods to run their
   * queries.
   */
  public final RoomDatabase __db;

  /**
   * Built once in the constructor; it compiles the statement from createQuery and calls bind for
   * each Texture passed to insert.
   */
  public final EntityInsertionAdapter<Texture> __insertionAdapterOfTexture;

  public TextureDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTexture = new EntityInsertionAdapter<Texture>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL for the _id column, so a Texture with id 0 does
        // not insert a literal 0. bind below fills the six placeholders by index.
        return "INSERT OR ABORT INTO `table_textures` (`_id`,`preview`,`name`,`img`,`description`,`res`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Texture value) {
        stmt.bindLong(1, value.id);
        // A new Gson is made for each row. A preview list becomes a JSON array such as
        // ["a.png","b.png"], and a null list becomes the JSON text null rather than SQL NULL.
        Gson _gson = new Gson();
        final ArrayList<String> _preview = value.preview;
        String _tmp;
        // serialize the preview list as JSON, null becomes a JSON null
        if (_preview == null) {
          StringWriter _writer = new StringWriter();
          try {
            _gson.toJson(JsonNull.INSTANCE, _gson.newJsonWriter(Streams.writerForAppendable(_writer)));
          } catch (IOException e) {
            throw new JsonIOException(e);
          }
          _tmp = _writer.toString();
        } else {
          StringWriter _writer = new StringWriter();
          try {
            _gson.toJson(_preview, _preview.getClass(), _gson.newJsonWriter(Streams.writerForAppendable(_writer)));
          } catch (IOException e) {
            throw new JsonIOException(e);
          }
          _tmp = _writer.toString();
        }
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // Indexes 3 to 6 follow the column order name, img, description, res in the INSERT; a null
        // field is stored as SQL NULL.
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.image == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.image);
        }
        if (value.description == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.description);
        }
        if (value.resource == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.resource);
        }
      }
    };
  }

  @Override
  public void insert(List<Texture> textures) {
    // All rows go in one transaction. If any row fails, for example an _id that already exists
    // makes INSERT OR ABORT throw, setTransactionSuccessful is skipped and endTransaction rolls
    // back the whole batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTexture.insert(textures);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Texture> getAll() {
    final String _sql = "SELECT * FROM table_textures";
    // Takes a pooled query with no bind arguments; the finally block must release it so the pool
    // gets it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if the result lacks one of these columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfPreview = _cursor.getColumnIndexOrThrow("preview");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("img");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfResource = _cursor.getColumnIndexOrThrow("res");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<Texture> _result = new ArrayList<Texture>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Texture _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final ArrayList<String> _tmpPreview;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPreview);
        // Reverses the JSON encoding done in bind.
        _tmpPreview = Utils.toPreviewList(_tmp);
        
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpResource;
        _tmpResource = _cursor.getString(_cursorIndexOfResource);
        _item = new Texture(_tmpId,_tmpPreview,_tmpName,_tmpImage,_tmpDescription,_tmpResource);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Texture> getPage(int limit, int offset) {
    // There is no ORDER BY, so pages follow the order in which SQLite returns rows.
    final String _sql = "SELECT * FROM table_textures LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Arguments are 1-based. A limit of 20 with an offset of 40 skips 40 rows and returns up to
    // the next 20; an offset past the end gives an empty list.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfPreview = _cursor.getColumnIndexOrThrow("preview");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("img");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfResource = _cursor.getColumnIndexOrThrow("res");
      final List<Texture> _result = new ArrayList<Texture>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Texture _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final ArrayList<String> _tmpPreview;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPreview);
        _tmpPreview = Utils.toPreviewList(_tmp);
        
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpResource;
        _tmpResource = _cursor.getString(_cursorIndexOfResource);
        _item = new Texture(_tmpId,_tmpPreview,_tmpName,_tmpImage,_tmpDescription,_tmpResource);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

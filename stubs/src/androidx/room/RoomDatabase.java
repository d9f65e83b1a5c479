// Stand-in for Room's RoomDatabase: an SQLite database opened through SQLiteOpenHelper (name null = in memory).
package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class RoomDatabase {
    private final SQLiteOpenHelper helper;

    protected RoomDatabase(Context context, String name, int version) {
        helper = new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createAllTables(db);
            }

            // A version change leaves the old tables as they are, where Room would run its
            // migrations or, lacking one, throw unless destructive fallback was allowed.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    protected abstract void createAllTables(SQLiteDatabase db);

    private SQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    public void beginTransaction() {
        getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        getWritableDatabase().endTransaction();
    }

    // Runs the query with its arguments bound by type (longs as integers, so LIMIT ? OFFSET ? works).
    public Cursor query(RoomSQLiteQuery query) {
        // Runs on any thread; Room throws on the main thread unless main-thread queries were
        // allowed.
        return getWritableDatabase().rawQueryWithFactory((db, driver, table, program) -> {
            query.bindTo(program);
            return new SQLiteCursor(driver, table, program);
        }, query.sql, null, null);
    }

    // Compiles one statement, e.g. the INSERT of an insertion adapter.
    public SupportSQLiteStatement compileStatement(String sql) {
        return new FrameworkSQLiteStatement(getWritableDatabase().compileStatement(sql));
    }

    // What the framework's SupportSQLiteStatement does: hands each call on to an SQLiteStatement.
    private static final class FrameworkSQLiteStatement implements SupportSQLiteStatement {
        private final SQLiteStatement statement;

        FrameworkSQLiteStatement(SQLiteStatement statement) {
            this.statement = statement;
        }

        @Override
        public void bindNull(int index) {
            statement.bindNull(index);
        }

        @Override
        public void bindLong(int index, long value) {
            statement.bindLong(index, value);
        }

        @Override
        public void bindString(int index, String value) {
            statement.bindString(index, value);
        }

        @Override
        public long executeInsert() {
            return statement.executeInsert();
        }

        @Override
        public void close() {
            statement.close();
        }
    }
}

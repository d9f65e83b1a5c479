// Stand-in for Room's RoomDatabase: an SQLite database opened through SQLiteOpenHelper (name null = in memory).
package c.t;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class d_2 {
    private final SQLiteOpenHelper helper;

    protected d_2(Context context, String name, int version) {
        helper = new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createAllTables(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    protected abstract void createAllTables(SQLiteDatabase db);

    public SQLiteDatabase e() {
        return helper.getWritableDatabase();
    }

    public void b() {
        e().beginTransaction();
    }

    public void j() {
        e().setTransactionSuccessful();
    }

    public void d() {
        e().endTransaction();
    }

    // Runs the query with its arguments bound by type (longs as integers, so LIMIT ? OFFSET ? works).
    public Cursor a(f_2 query) {
        return e().rawQueryWithFactory((db, driver, table, program) -> {
            query.bindTo(program);
            return new SQLiteCursor(driver, table, program);
        }, query.sql, null, null);
    }

    // Compiles one statement, e.g. the INSERT of an insertion adapter.
    public c.v.a.f_2 a(String sql) {
        return new c.v.a.f_2(e().compileStatement(sql));
    }
}

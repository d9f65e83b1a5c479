// Stand-in for SupportSQLiteStatement: binds values to a compiled SQLiteStatement and runs it.
package c.v.a;

import android.database.sqlite.SQLiteStatement;

public final class f_2 implements AutoCloseable {
    private final SQLiteStatement statement;

    public f_2(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void a(int index, long value) {
        statement.bindLong(index, value);
    }

    public void a(int index) {
        statement.bindNull(index);
    }

    public void a(int index, String value) {
        statement.bindString(index, value);
    }

    // Executes the insert and returns the new row id (-1 on failure).
    public long b() {
        return statement.executeInsert();
    }

    @Override
    public void close() {
        statement.close();
    }
}

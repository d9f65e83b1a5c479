// Stand-in for SupportSQLiteStatement: binds values to a compiled statement and runs it.
package androidx.sqlite.db;

import java.io.Closeable;

public interface SupportSQLiteStatement extends Closeable {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindString(int index, String value);

    // Executes the insert and returns the new row id (-1 on failure).
    long executeInsert();
}

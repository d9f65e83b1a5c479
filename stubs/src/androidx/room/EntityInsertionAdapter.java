// Stand-in for Room's EntityInsertionAdapter: compiles the INSERT once and runs it per item.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Only the Iterable insert; Room's also inserts single entities and returns row ids.
 */
public abstract class EntityInsertionAdapter<T> {
    private final RoomDatabase database;

    public EntityInsertionAdapter(RoomDatabase database) {
        this.database = database;
    }

    protected abstract String createQuery();

    protected abstract void bind(SupportSQLiteStatement statement, T entity);

    public final void insert(Iterable<? extends T> entities) {
        try (SupportSQLiteStatement stmt = database.compileStatement(createQuery())) {
            for (T entity : entities) {
                bind(stmt, entity);
                stmt.executeInsert();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

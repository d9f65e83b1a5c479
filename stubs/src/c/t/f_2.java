// Stand-in for Room's RoomSQLiteQuery: an SQL query and its positional arguments.
package c.t;

import android.database.sqlite.SQLiteProgram;

public final class f_2 {
    final String sql;
    private final Long[] args;

    private f_2(String sql, int argCount) {
        this.sql = sql;
        this.args = new Long[argCount];
    }

    public static f_2 a(String sql, int argCount) {
        return new f_2(sql, argCount);
    }

    public void a(int index, long value) {
        args[index - 1] = value;
    }

    public void b() {
        java.util.Arrays.fill(args, null);
    }

    void bindTo(SQLiteProgram program) {
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                program.bindNull(i + 1);
            } else {
                program.bindLong(i + 1, args[i]);
            }
        }
    }
}

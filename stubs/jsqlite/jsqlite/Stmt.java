// Stand-in for jsqlite, the spatialite Java binding (not served): Stmt.
package jsqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A prepared statement. Parameters are bound by 1-based position. Statements that return rows
 * (SELECT, PRAGMA, WITH, VALUES, EXPLAIN) are run at the first {@link #step()}, which then moves
 * through the rows; any other statement runs at the first step, which returns false.
 * Columns are read by 0-based index.
 */
public class Stmt {
    /** Column types as SQLite numbers them. */
    public static final int SQLITE_INTEGER = 1;
    public static final int SQLITE_FLOAT = 2;
    public static final int SQLITE_TEXT = 3;
    public static final int SQLITE_BLOB = 4;
    public static final int SQLITE_NULL = 5;

    private final SQLiteDatabase db;
    private final String sql;
    private final boolean returnsRows;
    private final List<Object> bindings = new ArrayList<>();
    private Cursor cursor;
    private boolean done;
    private boolean closed;

    Stmt(SQLiteDatabase db, String sql) {
        this.db = db;
        this.sql = sql;
        String head = sql.trim().toUpperCase(Locale.ROOT);
        this.returnsRows = head.startsWith("SELECT") || head.startsWith("PRAGMA") || head.startsWith("WITH")
                || head.startsWith("VALUES") || head.startsWith("EXPLAIN");
    }

    /** Runs the statement or moves to its next row; true while a row is available. */
    public boolean step() throws Exception {
        checkOpen();
        if (!returnsRows) {
            if (!done) {
                done = true;
                try {
                    db.execSQL(sql, bindings.toArray());
                } catch (RuntimeException e) {
                    throw new Exception(e.getMessage(), e);
                }
            }
            return false;
        }
        if (cursor == null) {
            if (done) {
                return false;
            }
            try {
                cursor = query();
            } catch (RuntimeException e) {
                throw new Exception(e.getMessage(), e);
            }
        }
        boolean hasRow = cursor.moveToNext();
        if (!hasRow) {
            cursor.close();
            cursor = null;
            done = true;
        }
        return hasRow;
    }

    /** Runs the query with the bound values keeping their types (integer, real, text, blob, null). */
    private Cursor query() {
        final Object[] values = bindings.toArray();
        return db.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable,
                                    SQLiteQuery query) {
                for (int i = 0; i < values.length; i++) {
                    Object value = values[i];
                    int index = i + 1;
                    if (value == null) {
                        query.bindNull(index);
                    } else if (value instanceof Long || value instanceof Integer) {
                        query.bindLong(index, ((Number) value).longValue());
                    } else if (value instanceof Double) {
                        query.bindDouble(index, (Double) value);
                    } else if (value instanceof byte[]) {
                        query.bindBlob(index, (byte[]) value);
                    } else {
                        query.bindString(index, value.toString());
                    }
                }
                return new SQLiteCursor(driver, editTable, query);
            }
        }, sql, null, null);
    }

    /** Makes the statement runnable again, keeping its bound values. */
    public void reset() throws Exception {
        checkOpen();
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        done = false;
    }

    public void clear_bindings() throws Exception {
        checkOpen();
        bindings.clear();
    }

    public void bind(int pos, int value) throws Exception {
        set(pos, (long) value);
    }

    public void bind(int pos, long value) throws Exception {
        set(pos, value);
    }

    public void bind(int pos, double value) throws Exception {
        set(pos, value);
    }

    public void bind(int pos, String value) throws Exception {
        set(pos, value);
    }

    public void bind(int pos, byte[] value) throws Exception {
        set(pos, value);
    }

    /** Binds NULL. */
    public void bind(int pos) throws Exception {
        set(pos, null);
    }

    private void set(int pos, Object value) throws Exception {
        checkOpen();
        if (pos < 1) {
            throw new Exception("parameter position out of range: " + pos);
        }
        while (bindings.size() < pos) {
            bindings.add(null);
        }
        bindings.set(pos - 1, value);
    }

    public int column_count() throws Exception {
        return row().getColumnCount();
    }

    public String column_name(int col) throws Exception {
        return row().getColumnName(col);
    }

    /** The type of the value in this row: one of the SQLITE_* constants. */
    public int column_type(int col) throws Exception {
        switch (row().getType(col)) {
            case Cursor.FIELD_TYPE_INTEGER:
                return SQLITE_INTEGER;
            case Cursor.FIELD_TYPE_FLOAT:
                return SQLITE_FLOAT;
            case Cursor.FIELD_TYPE_STRING:
                return SQLITE_TEXT;
            case Cursor.FIELD_TYPE_BLOB:
                return SQLITE_BLOB;
            default:
                return SQLITE_NULL;
        }
    }

    /** The value as Long, Double, String, byte[] or null. */
    public Object column(int col) throws Exception {
        Cursor row = row();
        switch (row.getType(col)) {
            case Cursor.FIELD_TYPE_INTEGER:
                return row.getLong(col);
            case Cursor.FIELD_TYPE_FLOAT:
                return row.getDouble(col);
            case Cursor.FIELD_TYPE_STRING:
                return row.getString(col);
            case Cursor.FIELD_TYPE_BLOB:
                return row.getBlob(col);
            default:
                return null;
        }
    }

    public String column_string(int col) throws Exception {
        return row().getString(col);
    }

    public int column_int(int col) throws Exception {
        return row().getInt(col);
    }

    public long column_long(int col) throws Exception {
        return row().getLong(col);
    }

    public double column_double(int col) throws Exception {
        return row().getDouble(col);
    }

    public byte[] column_bytes(int col) throws Exception {
        return row().getBlob(col);
    }

    public void close() throws Exception {
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        closed = true;
    }

    private Cursor row() throws Exception {
        checkOpen();
        if (cursor == null) {
            throw new Exception("no current row; step() first");
        }
        return cursor;
    }

    private void checkOpen() throws Exception {
        if (closed) {
            throw new Exception("statement closed");
        }
    }
}

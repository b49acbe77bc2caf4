// Stand-in for jsqlite, the spatialite Java binding (not served): Database.
package jsqlite;

import android.database.sqlite.SQLiteDatabase;

/**
 * A database connection over android.database.sqlite. Plain SQL only: the spatialite SQL
 * functions (GeomFromText, AsGeoJSON, ...) are not available and fail as unknown functions.
 */
public class Database {
    /** Open flags as in SQLite: read-only 1, read-write 2, create 4 (6 = read-write and create). */
    public static final int SQLITE_OPEN_READONLY = 1;
    public static final int SQLITE_OPEN_READWRITE = 2;
    public static final int SQLITE_OPEN_CREATE = 4;

    private SQLiteDatabase db;

    /** Opens (and with the create flag, creates) the database file at path. */
    public void open(String path, int mode) throws Exception {
        if (db != null) {
            throw new Exception("database already open");
        }
        int flags = (mode & SQLITE_OPEN_READWRITE) != 0 || (mode & SQLITE_OPEN_CREATE) != 0
                ? SQLiteDatabase.OPEN_READWRITE : SQLiteDatabase.OPEN_READONLY;
        if ((mode & SQLITE_OPEN_CREATE) != 0) {
            flags |= SQLiteDatabase.CREATE_IF_NECESSARY;
        }
        try {
            db = SQLiteDatabase.openDatabase(path, null, flags);
        } catch (RuntimeException e) {
            throw new Exception("cannot open " + path + ": " + e.getMessage(), e);
        }
    }

    /** Compiles one statement; bind its '?' parameters, then step it. */
    public Stmt prepare(String sql) throws Exception {
        if (db == null) {
            throw new Exception("database not open");
        }
        return new Stmt(db, sql);
    }

    /** Runs one statement that returns no rows. */
    public void exec(String sql) throws Exception {
        Stmt stmt = prepare(sql);
        try {
            stmt.step();
        } finally {
            stmt.close();
        }
    }

    public void close() throws Exception {
        if (db != null) {
            try {
                db.close();
            } catch (RuntimeException e) {
                throw new Exception("cannot close: " + e.getMessage(), e);
            } finally {
                db = null;
            }
        }
    }
}

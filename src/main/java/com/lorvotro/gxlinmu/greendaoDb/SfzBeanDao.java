/*
 * Maps SfzBean objects to rows of the SFZ_BEAN table for greenDAO. Properties gives each field's
 * column name and position, createTable and dropTable manage the schema, the two bindValues
 * overloads copy bean fields into statement parameters for writes, and readKey and readEntity turn
 * cursor columns back into beans. All of these share one column order: position n in Properties
 * and in the CREATE statement is cursor index offset+n and bind index n+1. Adding or moving a
 * column therefore means changing each of them together.
 */
package com.lorvotro.gxlinmu.greendaoDb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorvotro.gxlinmu.greendaoDb.bean.SfzBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SFZ_BEAN".
 */
public class SfzBeanDao extends AbstractDao<SfzBean, Long> {

    public static final String TABLENAME = "SFZ_BEAN";

    /**
     * Properties of entity SfzBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column position. Id maps to the "_id" primary key;
         * the rest map to the upper-case column names that queries such as DBManager's UuId,
         * AreaCode and Guid filters compare against.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property UuId = new Property(2, String.class, "uuId", false, "UU_ID");
        public final static Property AreaCode = new Property(3, String.class, "areaCode", false, "AREA_CODE");
        public final static Property XzdwCode = new Property(4, String.class, "xzdwCode", false, "XZDW_CODE");
        public final static Property DisplayFilename = new Property(5, String.class, "displayFilename", false, "DISPLAY_FILENAME");
        public final static Property Filename = new Property(6, String.class, "filename", false, "FILENAME");
        public final static Property Guid = new Property(7, String.class, "guid", false, "GUID");
    }


    /**
     * The one-argument constructor builds a DAO from a config alone; DaoSession uses the
     * two-argument form.
     */
    public SfzBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SfzBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gains IF NOT EXISTS, so calling it when the table
        // already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY, which makes it SQLite's rowid, so a NULL id on insert gets
        // a value assigned by the database.
        db.execSQL("CREATE TABLE " + constraint + "\"SFZ_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"UU_ID\" TEXT," + // 2: uuId
                "\"AREA_CODE\" TEXT," + // 3: areaCode
                "\"XZDW_CODE\" TEXT," + // 4: xzdwCode
                "\"DISPLAY_FILENAME\" TEXT," + // 5: displayFilename
                "\"FILENAME\" TEXT," + // 6: filename
                "\"GUID\" TEXT);"); // 7: guid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an error from the
        // database.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SFZ_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Bind positions are one-based: Properties position n goes to index n+1. clearBindings runs
     * first, so a null field leaves its parameter unbound and stores NULL rather than a value left
     * over from the previous entity bound to the same statement. A null id lets SQLite assign the
     * row id.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SfzBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String uuId = entity.getUuId();
        if (uuId != null) {
            stmt.bindString(3, uuId);
        }
 
        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(4, areaCode);
        }
 
        String xzdwCode = entity.getXzdwCode();
        if (xzdwCode != null) {
            stmt.bindString(5, xzdwCode);
        }
 
        String displayFilename = entity.getDisplayFilename();
        if (displayFilename != null) {
            stmt.bindString(6, displayFilename);
        }
 
        String filename = entity.getFilename();
        if (filename != null) {
            stmt.bindString(7, filename);
        }
 
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(8, guid);
        }
    }

    /**
     * Same binding for Android's own SQLiteStatement; the two overloads must stay in step with
     * each other and with the column order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SfzBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String uuId = entity.getUuId();
        if (uuId != null) {
            stmt.bindString(3, uuId);
        }
 
        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(4, areaCode);
        }
 
        String xzdwCode = entity.getXzdwCode();
        if (xzdwCode != null) {
            stmt.bindString(5, xzdwCode);
        }
 
        String displayFilename = entity.getDisplayFilename();
        if (displayFilename != null) {
            stmt.bindString(6, displayFilename);
        }
 
        String filename = entity.getFilename();
        if (filename != null) {
            stmt.bindString(7, filename);
        }
 
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(8, guid);
        }
    }

    /**
     * offset is where this entity's columns start in the cursor; the key is the first of them.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SfzBean readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so SQL NULL becomes a null field rather than 0
        // or an empty string. The arguments follow the bean constructor's parameter order, which
        // must match the column order.
        SfzBean entity = new SfzBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uuId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // areaCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // xzdwCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // displayFilename
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // filename
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // guid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SfzBean entity, int offset) {
        // Refills an existing bean in place with the same column mapping instead of building a new
        // instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUuId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAreaCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setXzdwCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDisplayFilename(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFilename(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGuid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SfzBean entity, long rowId) {
        // Writes the row id chosen by SQLite back into the bean, so after an insert the bean's id
        // equals the returned value. For example, with a null id and 6 as the largest existing
        // _id, SQLite normally assigns 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SfzBean entity) {
        // Returns null for a null bean instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SfzBean entity) {
        // A bean counts as keyed only when its id is non-null; unlike getKey, this reads the id
        // without a null check on the bean.
        return entity.getId()!= null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls on SfzBean rows, which are matched by id.
        return true;
    }
    
}

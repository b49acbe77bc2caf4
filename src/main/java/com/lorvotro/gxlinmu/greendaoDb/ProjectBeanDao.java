/*
 * Maps ProjectBean objects to rows of the PROJECT_BEAN table for greenDAO. createTable and
 * dropTable build the table's SQL. bindValues writes the five entity fields into statement
 * parameters 1 to 5. readKey and readEntity read them back from cursor columns offset to offset+4,
 * and updateKeyAfterInsert stores the new row id in the entity. The Properties ordinals, the
 * CREATE TABLE column order, the bind indexes and the cursor offsets all follow the same order, so
 * a column change must touch every one of them.
 */
package com.lorvotro.gxlinmu.greendaoDb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorvotro.gxlinmu.greendaoDb.bean.ProjectBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PROJECT_BEAN".
 */
public class ProjectBeanDao extends AbstractDao<ProjectBean, Long> {

    /**
     * Same name as the quoted table in createTable and dropTable; the three must stay equal.
     */
    public static final String TABLENAME = "PROJECT_BEAN";

    /**
     * Properties of entity ProjectBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position. bindValues binds the property at ordinal+1
         * (Id at 1, AreaCode at 5), and readEntity reads it at offset+ordinal. Only Id is the
         * primary key, and it is stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property ApplyType = new Property(3, String.class, "applyType", false, "APPLY_TYPE");
        public final static Property AreaCode = new Property(4, String.class, "areaCode", false, "AREA_CODE");
    }


    public ProjectBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ProjectBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL is "CREATE TABLE IF NOT EXISTS ...", so running it on an
        // existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "INTEGER PRIMARY KEY" makes _id SQLite's row id, so an insert with no id gets a
        // generated key, which updateKeyAfterInsert then copies into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"PROJECT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT," + // 1: uuid
                "\"USER_ID\" TEXT," + // 2: userId
                "\"APPLY_TYPE\" TEXT," + // 3: applyType
                "\"AREA_CODE\" TEXT);"); // 4: areaCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the DROP fails when the table is missing; true makes it a no-op in
        // that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROJECT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProjectBean entity) {
        // Clearing first resets every parameter to NULL, so a null field, which is skipped below,
        // can't keep the value bound for the previous entity. Example: a bean with a null uuid
        // binds 1, 3, 4 and 5, and parameter 2 stays NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String applyType = entity.getApplyType();
        if (applyType != null) {
            stmt.bindString(4, applyType);
        }
 
        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(5, areaCode);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android statement; both overloads
     * must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProjectBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String applyType = entity.getApplyType();
        if (applyType != null) {
            stmt.bindString(4, applyType);
        }
 
        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(5, areaCode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a NULL there gives null rather than getLong's 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProjectBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of the _id column, and the other four columns follow it. Each
        // isNull check turns SQL NULL into Java null instead of 0.
        ProjectBean entity = new ProjectBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // applyType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // areaCode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProjectBean entity, int offset) {
        // Refills an existing bean in place, in the same column order as the constructor-based
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setApplyType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAreaCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ProjectBean entity, long rowId) {
        // The row id returned by the insert becomes the bean's id, so later updates and deletes
        // find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProjectBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ProjectBean entity) {
        // Unlike getKey, this has no null check: a null entity throws NullPointerException.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that rows of this entity may be updated in place.
        return true;
    }
    
}

/*
 * Stores LmqsBean objects in the LMQS_BEAN table, which has a row id, USER_ID and UU_ID, through
 * greenDAO's AbstractDao. Static methods create and drop the table. The two bindValues overloads
 * and the two readEntity methods move fields to and from columns in the order given by the
 * Property ordinals. When an insert succeeds, the row id SQLite generated becomes the entity's
 * key.
 */
package com.lorvotro.gxlinmu.greendaoDb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorvotro.gxlinmu.greendaoDb.bean.LmqsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LMQS_BEAN".
 */
public class LmqsBeanDao extends AbstractDao<LmqsBean, Long> {

    public static final String TABLENAME = "LMQS_BEAN";

    /**
     * Properties of entity LmqsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is the cursor offset n and the bind index n+1; UserId, for example, is read at
         * offset + 1 and bound at index 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property UuId = new Property(2, String.class, "uuId", false, "UU_ID");
    }


    public LmqsBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LmqsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring "_id" INTEGER PRIMARY KEY makes it the rowid alias, so SQLite fills it when an
        // insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LMQS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"UU_ID\" TEXT);"); // 2: uuId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LMQS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LmqsBean entity) {
        // Reused statements keep earlier bindings, so they are cleared before any null check can
        // skip a field.
        stmt.clearBindings();
 
        // An entity with no id is inserted with NULL in parameter 1, and SQLite assigns the rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String uuId = entity.getUuId();
        if (uuId != null) {
            stmt.bindString(3, uuId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LmqsBean entity) {
        // Raw Android statement variant; its indexes must stay equal to those of the overload
        // above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String uuId = entity.getUuId();
        if (uuId != null) {
            stmt.bindString(3, uuId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL in the key column at the offset gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LmqsBean readEntity(Cursor cursor, int offset) {
        // Columns are read at offset, offset + 1 and offset + 2, in the same order as the
        // Properties ordinals.
        LmqsBean entity = new LmqsBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // uuId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LmqsBean entity, int offset) {
        // Overwrites all three fields of the given instance from the row, including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUuId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LmqsBean entity, long rowId) {
        // The rowId from the insert becomes the id, so later updates can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LmqsBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(LmqsBean entity) {
        // Only entities with a non-null id count as already stored.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO update existing LMQS_BEAN rows.
        return true;
    }
    
}

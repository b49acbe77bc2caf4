/*
 * Maps CaifaBean objects to rows of the CAIFA_BEAN SQLite table on behalf of greenDAO's
 * AbstractDao, which decides when each member is called. createTable and dropTable manage the
 * schema, bindValues copies an entity's fields into a prepared insert or update statement, and
 * readKey and readEntity rebuild keys and entities from cursor rows. All of these rely on one
 * fixed column order: a Property ordinal n is cursor offset n and statement index n+1. After an
 * insert, the new row id is written back into the entity as its key. One shared, lazily built
 * query returns every row whose INFO_ID matches a given parent id.
 */
package com.lorvotro.gxlinmu.greendaoDb;

import java.util.List;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorvotro.gxlinmu.greendaoDb.bean.CaifaBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "CAIFA_BEAN".
 * Rows belong to a BaseInfoBean through infoId (its to-many "shu_zhong").
 */
public class CaifaBeanDao extends AbstractDao<CaifaBean, Long> {

    /**
     * Table name as it appears, quoted, in the SQL of createTable and dropTable; both must change
     * together with it.
     */
    public static final String TABLENAME = "CAIFA_BEAN";

    /**
     * Properties of entity CaifaBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal and must match the column's position in
         * createTable, its bind index minus one and its cursor offset in readEntity. For example,
         * SzCode is ordinal 5, bind index 6 and cursor offset + 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Parent key column; the relation query selects rows by this column.
         */
        public final static Property InfoId = new Property(1, Long.class, "infoId", false, "INFO_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property UuId = new Property(3, String.class, "uuId", false, "UU_ID");
        public final static Property SzName = new Property(4, String.class, "szName", false, "SZ_NAME");
        public final static Property SzCode = new Property(5, String.class, "szCode", false, "SZ_CODE");
        public final static Property SzZiName = new Property(6, String.class, "szZiName", false, "SZ_ZI_NAME");
        public final static Property SzZiCode = new Property(7, String.class, "szZiCode", false, "SZ_ZI_CODE");
        public final static Property Cxj = new Property(8, String.class, "cxj", false, "CXJ");
        public final static Property Fcxj = new Property(9, String.class, "fcxj", false, "FCXJ");
        public final static Property Zs = new Property(10, String.class, "zs", false, "ZS");
        public final static Property Spccc = new Property(11, String.class, "spccc", false, "SPCCC");
        public final static Property Fspccc = new Property(12, String.class, "fspccc", false, "FSPCCC");
        public final static Property XiongJing = new Property(13, String.class, "xiongJing", false, "XIONG_JING");
        public final static Property ShuGao = new Property(14, String.class, "shuGao", false, "SHU_GAO");
    }

    /**
     * Built on first use by the relation query method, then reused under this object's lock; each
     * thread gets its own copy through forCurrentThread.
     */
    private Query<CaifaBean> baseInfoBean_Shu_zhongQuery;

    public CaifaBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session form gives the base class access to the owning DaoSession; the single-argument
     * form above does not.
     */
    public CaifaBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, running this against an existing table makes SQLite fail instead
        // of skipping the statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is declared INTEGER PRIMARY KEY, so it is SQLite's rowid; an insert with no bound
        // id gets a new value from SQLite. No column has NOT NULL, so every field may be stored as
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CAIFA_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"INFO_ID\" INTEGER," + // 1: infoId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"UU_ID\" TEXT," + // 3: uuId
                "\"SZ_NAME\" TEXT," + // 4: szName
                "\"SZ_CODE\" TEXT," + // 5: szCode
                "\"SZ_ZI_NAME\" TEXT," + // 6: szZiName
                "\"SZ_ZI_CODE\" TEXT," + // 7: szZiCode
                "\"CXJ\" TEXT," + // 8: cxj
                "\"FCXJ\" TEXT," + // 9: fcxj
                "\"ZS\" TEXT," + // 10: zs
                "\"SPCCC\" TEXT," + // 11: spccc
                "\"FSPCCC\" TEXT," + // 12: fspccc
                "\"XIONG_JING\" TEXT," + // 13: xiongJing
                "\"SHU_GAO\" TEXT);"); // 14: shuGao
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so dropping a missing table is a no-op rather than an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAIFA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CaifaBean entity) {
        // Prepared statements keep their bindings between executions; clearing first means a null
        // field below stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound (NULL), so on insert SQLite assigns the rowid that
        // updateKeyAfterInsert later stores.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // infoId is bound as an integer at index 2, which is Properties.InfoId ordinal 1 plus one.
        Long infoId = entity.getInfoId();
        if (infoId != null) {
            stmt.bindLong(2, infoId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String uuId = entity.getUuId();
        if (uuId != null) {
            stmt.bindString(4, uuId);
        }
 
        String szName = entity.getSzName();
        if (szName != null) {
            stmt.bindString(5, szName);
        }
 
        String szCode = entity.getSzCode();
        if (szCode != null) {
            stmt.bindString(6, szCode);
        }
 
        String szZiName = entity.getSzZiName();
        if (szZiName != null) {
            stmt.bindString(7, szZiName);
        }
 
        String szZiCode = entity.getSzZiCode();
        if (szZiCode != null) {
            stmt.bindString(8, szZiCode);
        }
 
        String cxj = entity.getCxj();
        if (cxj != null) {
            stmt.bindString(9, cxj);
        }
 
        String fcxj = entity.getFcxj();
        if (fcxj != null) {
            stmt.bindString(10, fcxj);
        }
 
        String zs = entity.getZs();
        if (zs != null) {
            stmt.bindString(11, zs);
        }
 
        String spccc = entity.getSpccc();
        if (spccc != null) {
            stmt.bindString(12, spccc);
        }
 
        String fspccc = entity.getFspccc();
        if (fspccc != null) {
            stmt.bindString(13, fspccc);
        }
 
        String xiongJing = entity.getXiongJing();
        if (xiongJing != null) {
            stmt.bindString(14, xiongJing);
        }
 
        String shuGao = entity.getShuGao();
        if (shuGao != null) {
            // Index 15 is the last of the 15 columns; a new column needs a matching step here, in
            // the SQLiteStatement overload and in both readEntity methods.
            stmt.bindString(15, shuGao);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CaifaBean entity) {
        // Same bindings as the DatabaseStatement overload for a raw Android statement; both must
        // use identical indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long infoId = entity.getInfoId();
        if (infoId != null) {
            stmt.bindLong(2, infoId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String uuId = entity.getUuId();
        if (uuId != null) {
            stmt.bindString(4, uuId);
        }
 
        String szName = entity.getSzName();
        if (szName != null) {
            stmt.bindString(5, szName);
        }
 
        String szCode = entity.getSzCode();
        if (szCode != null) {
            stmt.bindString(6, szCode);
        }
 
        String szZiName = entity.getSzZiName();
        if (szZiName != null) {
            stmt.bindString(7, szZiName);
        }
 
        String szZiCode = entity.getSzZiCode();
        if (szZiCode != null) {
            stmt.bindString(8, szZiCode);
        }
 
        String cxj = entity.getCxj();
        if (cxj != null) {
            stmt.bindString(9, cxj);
        }
 
        String fcxj = entity.getFcxj();
        if (fcxj != null) {
            stmt.bindString(10, fcxj);
        }
 
        String zs = entity.getZs();
        if (zs != null) {
            stmt.bindString(11, zs);
        }
 
        String spccc = entity.getSpccc();
        if (spccc != null) {
            stmt.bindString(12, spccc);
        }
 
        String fspccc = entity.getFspccc();
        if (fspccc != null) {
            stmt.bindString(13, fspccc);
        }
 
        String xiongJing = entity.getXiongJing();
        if (xiongJing != null) {
            stmt.bindString(14, xiongJing);
        }
 
        String shuGao = entity.getShuGao();
        if (shuGao != null) {
            stmt.bindString(15, shuGao);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, at the given offset; a NULL there gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CaifaBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, each read at offset plus its ordinal. With
        // offset 3, for example, szName is read from cursor column 7. A SQL NULL becomes Java null
        // for every field.
        CaifaBean entity = new CaifaBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // infoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uuId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // szName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // szCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // szZiName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // szZiCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // cxj
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // fcxj
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // zs
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // spccc
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // fspccc
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // xiongJing
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // shuGao
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CaifaBean entity, int offset) {
        // Fills an existing instance in place, in the same column order as the constructor call
        // above, and overwrites every field including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInfoId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUuId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSzName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSzCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSzZiName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSzZiCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCxj(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFcxj(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setZs(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSpccc(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFspccc(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setXiongJing(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setShuGao(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CaifaBean entity, long rowId) {
        // rowId is the value SQLite returned for the insert; storing it lets later updates and
        // deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CaifaBean entity) {
        // A null entity gives a null key here, unlike hasKey, which reads the id directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CaifaBean entity) {
        // A null id means the entity has not been inserted yet, so it has no row to update.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows updates of existing rows through this DAO.
        return true;
    }
    
    /** Internal query to resolve the "shu_zhong" to-many relationship of BaseInfoBean. */
    public List<CaifaBean> _queryBaseInfoBean_Shu_zhong(Long infoId) {
        // The lock ensures only one thread builds and assigns the shared query; afterwards the
        // check fails and the lock is only held briefly.
        synchronized (this) {
            if (baseInfoBean_Shu_zhongQuery == null) {
                QueryBuilder<CaifaBean> queryBuilder = queryBuilder();
                // null is a placeholder for parameter 0; the real parent id is set on each call.
                queryBuilder.where(Properties.InfoId.eq(null));
                baseInfoBean_Shu_zhongQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy bound to this thread, so setting its parameter does not
        // affect calls made on other threads.
        Query<CaifaBean> query = baseInfoBean_Shu_zhongQuery.forCurrentThread();
        query.setParameter(0, infoId);
        // Runs the query and loads all matching rows into a list at once.
        return query.list();
    }

}

/*
 * Maps IMCompanyEntity objects to the IMCOMPANY_ENTITY table of five columns: three nullable text
 * fields and two integer counts that may not be NULL. bindValues writes a row in the column order
 * of Properties and readEntity reads it back in the same order, so those places must change
 * together. The key type is Void and the key methods return null or false, so no row is tracked by
 * key.
 */
package com.telmero.libcommon.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telmero.libcommon.model.DaoEntity.IMCompanyEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "IMCOMPANY_ENTITY".
*/
public class IMCompanyEntityDao extends AbstractDao<IMCompanyEntity, Void> {

    public static final String TABLENAME = "IMCOMPANY_ENTITY";

    /**
     * Properties of entity IMCompanyEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal, cursor offset and bind index line up: Full_name is ordinal 2, read at offset +
         * 2 and bound at index 3.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Full_name = new Property(2, String.class, "full_name", false, "FULL_NAME");
        public final static Property State = new Property(3, int.class, "state", false, "STATE");
        public final static Property Member_count = new Property(4, int.class, "member_count", false, "MEMBER_COUNT");
    }

    public IMCompanyEntityDao(DaoConfig config) {
        super(config);
    }

    public IMCompanyEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is UNIQUE, so a second company with the same id cannot be inserted as a new row;
        // SQLite still lets several rows hold a NULL id.
        db.execSQL("CREATE TABLE " + constraint + "\"IMCOMPANY_ENTITY\" (" + //
                "\"ID\" TEXT UNIQUE ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"FULL_NAME\" TEXT," + // 2: full_name
                "\"STATE\" INTEGER NOT NULL ," + // 3: state
                "\"MEMBER_COUNT\" INTEGER NOT NULL );"); // 4: member_count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMCOMPANY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IMCompanyEntity entity) {
        // Clearing first matters because the statement is reused: a null name or full name must
        // leave its slot NULL, not the previous company's value.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String full_name = entity.getFull_name();
        if (full_name != null) {
            stmt.bindString(3, full_name);
        }
        // The int counts widen to long with no loss and are always bound, matching the NOT NULL
        // columns.
        stmt.bindLong(4, entity.getState());
        stmt.bindLong(5, entity.getMember_count());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IMCompanyEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public IMCompanyEntity readEntity(Cursor cursor, int offset) {
        IMCompanyEntity entity = new IMCompanyEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, IMCompanyEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFull_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // The NOT NULL columns are read without a null check; they hold the ints written by
        // bindValues.
        entity.setState(cursor.getInt(offset + 3));
        entity.setMember_count(cursor.getInt(offset + 4));
    }

    /**
     * Nothing is copied from rowId because the entity has no key field to take it.
     */
    @Override
    protected final Void updateKeyAfterInsert(IMCompanyEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(IMCompanyEntity entity) {
        return null;
    }

    /**
     * Always false: with a Void key, a company entity is never treated as keyed.
     */
    @Override
    public boolean hasKey(IMCompanyEntity entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

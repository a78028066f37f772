/*
 * Maps FriendEntity objects to and from the FRIEND_ENTITY table, which holds a text id and a flag
 * stored as 0 or 1. Writes go through bindValues and reads through readEntity, both using the
 * column order fixed by Properties and createTable. The key type is Void and every key method
 * returns null or false, so rows are never found or tracked by key here.
 */
package com.telmero.libcommon.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telmero.libcommon.model.DaoEntity.FriendEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FRIEND_ENTITY".
*/
public class FriendEntityDao extends AbstractDao<FriendEntity, Void> {

    public static final String TABLENAME = "FRIEND_ENTITY";

    /**
     * Properties of entity FriendEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's place in the table and its cursor offset; the bind index is
         * one higher, so Is_both_friend binds at 2.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Is_both_friend = new Property(1, boolean.class, "is_both_friend", false, "IS_BOTH_FRIEND");
    }

    public FriendEntityDao(DaoConfig config) {
        super(config);
    }

    public FriendEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is UNIQUE, so inserting a second row with the same id fails unless the write replaces
        // the old row.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_ENTITY\" (" + //
                "\"ID\" TEXT UNIQUE ," + // 0: id
                "\"IS_BOTH_FRIEND\" INTEGER NOT NULL );"); // 1: is_both_friend
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendEntity entity) {
        // Bindings are cleared first so a null id leaves slot 1 as NULL instead of a value left
        // from the previous entity.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.isIs_both_friend() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public FriendEntity readEntity(Cursor cursor, int offset) {
        FriendEntity entity = new FriendEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FriendEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // Any non-zero stored value reads back as true, not just 1.
        entity.setIs_both_friend(cursor.getShort(offset + 1) != 0);
    }

    @Override
    protected final Void updateKeyAfterInsert(FriendEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(FriendEntity entity) {
        return null;
    }

    /**
     * Always false, so the base class never sees a friend entity as having a key.
     */
    @Override
    public boolean hasKey(FriendEntity entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

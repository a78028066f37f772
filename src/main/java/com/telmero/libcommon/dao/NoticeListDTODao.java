/*
 * Maps NoticeListDTO objects to the NOTICE_LIST_DTO table: four nullable text columns and a read
 * flag stored as 0 or 1. bindValues and readEntity walk the columns in the order set by Properties
 * and createTable, so a change to one of these four must be made in all. The key type is Void and
 * the key methods return null or false, so notices are never tracked or found by key through this
 * DAO.
 */
package com.telmero.libcommon.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telmero.libcommon.model.DaoEntity.NoticeListDTO;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "NOTICE_LIST_DTO".
*/
public class NoticeListDTODao extends AbstractDao<NoticeListDTO, Void> {

    public static final String TABLENAME = "NOTICE_LIST_DTO";

    /**
     * Properties of entity NoticeListDTO.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property Releasetime = new Property(3, String.class, "releasetime", false, "RELEASETIME");
        /**
         * HasRead is ordinal 4, so it is bound at index 5 and read at offset + 4; its column name
         * is HAS_READ, not the field name.
         */
        public final static Property HasRead = new Property(4, boolean.class, "hasRead", false, "HAS_READ");
    }

    public NoticeListDTODao(DaoConfig config) {
        super(config);
    }

    public NoticeListDTODao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a second createTable call leaves an existing table as it is.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is UNIQUE, so writing the list back with a notice marked read replaces its row.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTICE_LIST_DTO\" (" + //
                "\"ID\" TEXT UNIQUE ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"URL\" TEXT," + // 2: url
                "\"RELEASETIME\" TEXT," + // 3: releasetime
                "\"HAS_READ\" INTEGER NOT NULL );"); // 4: hasRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTICE_LIST_DTO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NoticeListDTO entity) {
        // Without clearing, a notice with a null title, url or release time would keep the
        // previous notice's value at that index.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
        String releasetime = entity.getReleasetime();
        if (releasetime != null) {
            // Release time is stored as text exactly as given; nothing here parses or orders it.
            stmt.bindString(4, releasetime);
        }
        // A read notice is stored as 1 and an unread one as 0; the column may not be NULL.
        stmt.bindLong(5, entity.isHasRead() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NoticeListDTO entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public NoticeListDTO readEntity(Cursor cursor, int offset) {
        NoticeListDTO entity = new NoticeListDTO();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NoticeListDTO entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReleasetime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Any non-zero stored value reads as read, so a row written outside this DAO with 2 still
        // counts as read.
        entity.setHasRead(cursor.getShort(offset + 4) != 0);
    }

    /**
     * The rowId from the insert is dropped because the entity has no key field.
     */
    @Override
    protected final Void updateKeyAfterInsert(NoticeListDTO entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(NoticeListDTO entity) {
        return null;
    }

    /**
     * Always false: no notice is seen as keyed by the base class.
     */
    @Override
    public boolean hasKey(NoticeListDTO entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

/*
 * Maps AppListDTO objects to rows of the APP_LIST_DTO SQLite table on top of greenDAO's
 * AbstractDao. Properties gives each of the 17 fields its position and column name, and
 * createTable lays the columns out in that same order. bindValues writes an entity into statement
 * parameters 1 to 17, and the readEntity methods read cursor columns offset+0 to offset+16 back.
 * Every one of these addresses columns by position, so adding, removing or reordering a field
 * means changing all of them together. The key type is Void, so the key-related overrides return
 * null or false.
 */
package com.telmero.libcommon.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telmero.libcommon.model.DaoEntity.AppListDTO;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AppListDTODao extends AbstractDao<AppListDTO, Void> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "APP_LIST_DTO";

    /**
     * Properties of entity AppListDTO.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, matching the order in createTable and the
         * offsets in readEntity. The false marks that this property is not the primary key, and no
         * property here is one.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property IconUrl = new Property(2, String.class, "iconUrl", false, "ICON_URL");
        public final static Property RedirectUrl = new Property(3, String.class, "redirectUrl", false, "REDIRECT_URL");
        /**
         * Primitive boolean, so its column is declared NOT NULL and is always written, as 1 or 0.
         */
        public final static Property NeedParam = new Property(4, boolean.class, "needParam", false, "NEED_PARAM");
        public final static Property ExtraParams = new Property(5, String.class, "extraParams", false, "EXTRA_PARAMS");
        public final static Property TodoUrl = new Property(6, String.class, "todoUrl", false, "TODO_URL");
        public final static Property Parameter = new Property(7, String.class, "parameter", false, "PARAMETER");
        public final static Property ShowType = new Property(8, String.class, "showType", false, "SHOW_TYPE");
        public final static Property WechatAppId = new Property(9, String.class, "wechatAppId", false, "WECHAT_APP_ID");
        /**
         * Primitive int, so like needParam its column is NOT NULL and is read without a null
         * check.
         */
        public final static Property Num = new Property(10, int.class, "num", false, "NUM");
        public final static Property TitleBarType = new Property(11, String.class, "titleBarType", false, "TITLE_BAR_TYPE");
        public final static Property NoticeType = new Property(12, String.class, "noticeType", false, "NOTICE_TYPE");
        /**
         * Wrapper Boolean, so the column may hold NULL, and null is kept apart from false on both
         * write and read.
         */
        public final static Property IsCustomType = new Property(13, Boolean.class, "isCustomType", false, "IS_CUSTOM_TYPE");
        public final static Property IsCustom = new Property(14, Boolean.class, "isCustom", false, "IS_CUSTOM");
        public final static Property UseStatus = new Property(15, String.class, "useStatus", false, "USE_STATUS");
        public final static Property IsShowRedDot = new Property(16, Boolean.class, "isShowRedDot", false, "IS_SHOW_RED_DOT");
    }


    public AppListDTODao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Links the DAO to a DaoSession as well as its table configuration.
     */
    public AppListDTODao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is UNIQUE but not a primary key; SQLite treats NULLs as distinct in a UNIQUE column,
        // so several rows may have a NULL ID. Only the primitive-backed columns carry NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"APP_LIST_DTO\" (" + //
                "\"ID\" TEXT UNIQUE ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"ICON_URL\" TEXT," + // 2: iconUrl
                "\"REDIRECT_URL\" TEXT," + // 3: redirectUrl
                "\"NEED_PARAM\" INTEGER NOT NULL ," + // 4: needParam
                "\"EXTRA_PARAMS\" TEXT," + // 5: extraParams
                "\"TODO_URL\" TEXT," + // 6: todoUrl
                "\"PARAMETER\" TEXT," + // 7: parameter
                "\"SHOW_TYPE\" TEXT," + // 8: showType
                "\"WECHAT_APP_ID\" TEXT," + // 9: wechatAppId
                "\"NUM\" INTEGER NOT NULL ," + // 10: num
                "\"TITLE_BAR_TYPE\" TEXT," + // 11: titleBarType
                "\"NOTICE_TYPE\" TEXT," + // 12: noticeType
                "\"IS_CUSTOM_TYPE\" INTEGER," + // 13: isCustomType
                "\"IS_CUSTOM\" INTEGER," + // 14: isCustom
                "\"USE_STATUS\" TEXT," + // 15: useStatus
                "\"IS_SHOW_RED_DOT\" INTEGER);"); // 16: isShowRedDot
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_LIST_DTO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppListDTO entity) {
        // Clears bindings left over from a previous use of the statement. Each null field below
        // skips its bind, so without this clear a reused statement would keep the earlier row's
        // value instead of writing NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Statement parameters are 1-based, one above the Property ordinal; for example, id is
            // ordinal 0 and parameter 1, and isShowRedDot is ordinal 16 and parameter 17.
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(3, iconUrl);
        }
 
        String redirectUrl = entity.getRedirectUrl();
        if (redirectUrl != null) {
            stmt.bindString(4, redirectUrl);
        }
        // Bound on every call with no null check, since the field is primitive: true gives 1 and
        // false gives 0.
        stmt.bindLong(5, entity.getNeedParam() ? 1L: 0L);
 
        String extraParams = entity.getExtraParams();
        if (extraParams != null) {
            stmt.bindString(6, extraParams);
        }
 
        String todoUrl = entity.getTodoUrl();
        if (todoUrl != null) {
            stmt.bindString(7, todoUrl);
        }
 
        String parameter = entity.getParameter();
        if (parameter != null) {
            stmt.bindString(8, parameter);
        }
 
        String showType = entity.getShowType();
        if (showType != null) {
            stmt.bindString(9, showType);
        }
 
        String wechatAppId = entity.getWechatAppId();
        if (wechatAppId != null) {
            stmt.bindString(10, wechatAppId);
        }
        // The int widens to long without loss.
        stmt.bindLong(11, entity.getNum());
 
        String titleBarType = entity.getTitleBarType();
        if (titleBarType != null) {
            stmt.bindString(12, titleBarType);
        }
 
        String noticeType = entity.getNoticeType();
        if (noticeType != null) {
            stmt.bindString(13, noticeType);
        }
 
        Boolean isCustomType = entity.getIsCustomType();
        if (isCustomType != null) {
            // A null isCustomType leaves parameter 14 unbound, which after clearBindings means
            // NULL. So null, false and true are stored as NULL, 0 and 1.
            stmt.bindLong(14, isCustomType ? 1L: 0L);
        }
 
        Boolean isCustom = entity.getIsCustom();
        if (isCustom != null) {
            stmt.bindLong(15, isCustom ? 1L: 0L);
        }
 
        String useStatus = entity.getUseStatus();
        if (useStatus != null) {
            stmt.bindString(16, useStatus);
        }
 
        Boolean isShowRedDot = entity.getIsShowRedDot();
        if (isShowRedDot != null) {
            stmt.bindLong(17, isShowRedDot ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppListDTO entity) {
        // Same field-to-parameter mapping as the DatabaseStatement overload, but for the platform
        // SQLiteStatement; the two must stay identical.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(3, iconUrl);
        }
 
        String redirectUrl = entity.getRedirectUrl();
        if (redirectUrl != null) {
            stmt.bindString(4, redirectUrl);
        }
        stmt.bindLong(5, entity.getNeedParam() ? 1L: 0L);
 
        String extraParams = entity.getExtraParams();
        if (extraParams != null) {
            stmt.bindString(6, extraParams);
        }
 
        String todoUrl = entity.getTodoUrl();
        if (todoUrl != null) {
            stmt.bindString(7, todoUrl);
        }
 
        String parameter = entity.getParameter();
        if (parameter != null) {
            stmt.bindString(8, parameter);
        }
 
        String showType = entity.getShowType();
        if (showType != null) {
            stmt.bindString(9, showType);
        }
 
        String wechatAppId = entity.getWechatAppId();
        if (wechatAppId != null) {
            stmt.bindString(10, wechatAppId);
        }
        stmt.bindLong(11, entity.getNum());
 
        String titleBarType = entity.getTitleBarType();
        if (titleBarType != null) {
            stmt.bindString(12, titleBarType);
        }
 
        String noticeType = entity.getNoticeType();
        if (noticeType != null) {
            stmt.bindString(13, noticeType);
        }
 
        Boolean isCustomType = entity.getIsCustomType();
        if (isCustomType != null) {
            stmt.bindLong(14, isCustomType ? 1L: 0L);
        }
 
        Boolean isCustom = entity.getIsCustom();
        if (isCustom != null) {
            stmt.bindLong(15, isCustom ? 1L: 0L);
        }
 
        String useStatus = entity.getUseStatus();
        if (useStatus != null) {
            stmt.bindString(16, useStatus);
        }
 
        Boolean isShowRedDot = entity.getIsShowRedDot();
        if (isShowRedDot != null) {
            stmt.bindLong(17, isShowRedDot ? 1L: 0L);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read.
        return null;
    }    

    @Override
    public AppListDTO readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and field k is read from
        // offset + k; with offset 0, num comes from column 10. Nullable columns are tested with
        // isNull first so NULL becomes null, while needParam and num are read directly because
        // their columns are NOT NULL.
        AppListDTO entity = new AppListDTO( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // iconUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // redirectUrl
            cursor.getShort(offset + 4) != 0, // needParam
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // extraParams
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // todoUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // parameter
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // showType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // wechatAppId
            cursor.getInt(offset + 10), // num
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // titleBarType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // noticeType
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // isCustomType
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // isCustom
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // useStatus
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0 // isShowRedDot
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AppListDTO entity, int offset) {
        // Fills an existing object in place using the same offsets as the constructing overload.
        // Every field is overwritten, with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIconUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRedirectUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Any nonzero stored value reads as true.
        entity.setNeedParam(cursor.getShort(offset + 4) != 0);
        entity.setExtraParams(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTodoUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setParameter(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setShowType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWechatAppId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNum(cursor.getInt(offset + 10));
        entity.setTitleBarType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setNoticeType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // A NULL column stays null here rather than becoming false, which mirrors how bindValues
        // skips null Booleans.
        entity.setIsCustomType(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setIsCustom(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setUseStatus(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsShowRedDot(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
     }
    
    /**
     * The SQLite row id of the insert is not stored on the entity, since it has no key field to
     * hold it.
     */
    @Override
    protected final Void updateKeyAfterInsert(AppListDTO entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(AppListDTO entity) {
        return null;
    }

    @Override
    public boolean hasKey(AppListDTO entity) {
        // Returns false for every entity, consistent with the Void key type.
        return false;
    }
    
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the greenDAO base class that entities of this type may be updated.
        return true;
    }
    
}

/*
 * Maps department entities to and from the IMDEPARTMENT_ENTITY SQLite table for greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. The bindValues overloads copy an
 * entity's fields into a prepared statement in column order, and the readEntity overloads copy a
 * cursor row back into a new or existing entity. The column order in createTable, the ordinals in
 * Properties, the bind indexes and the cursor offsets all describe the same 18-column layout and
 * must change together. The key type is Void, so no column acts as a primary key and every key
 * method reports none.
 */
package com.telmero.libcommon.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telmero.libcommon.model.DaoEntity.IMDepartmentEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "IMDEPARTMENT_ENTITY".
*/
public class IMDepartmentEntityDao extends AbstractDao<IMDepartmentEntity, Void> {

    /**
     * This constant must match the quoted table name in the createTable and dropTable SQL, which
     * repeat the name as literals instead of using this constant.
     */
    public static final String TABLENAME = "IMDEPARTMENT_ENTITY";

    /**
     * Properties of entity IMDepartmentEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the column ordinal, Java type, field name, a primary-key flag and
         * the column name; the flag is false for every column here. The ordinal is the cursor
         * offset used by readEntity and is one less than the bind index in bindValues. For
         * example, Company_id has ordinal 6 and binds at parameter 7.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Parent_id = new Property(2, String.class, "parent_id", false, "PARENT_ID");
        public final static Property Full_name = new Property(3, String.class, "full_name", false, "FULL_NAME");
        public final static Property Manager_id = new Property(4, String.class, "manager_id", false, "MANAGER_ID");
        public final static Property Group_manager_id = new Property(5, String.class, "group_manager_id", false, "GROUP_MANAGER_ID");
        public final static Property Company_id = new Property(6, String.class, "company_id", false, "COMPANY_ID");
        /**
         * The int and long properties map to INTEGER NOT NULL columns because their Java types are
         * primitives, which always carry a value and so are always bound.
         */
        public final static Property Is_deleted = new Property(7, int.class, "is_deleted", false, "IS_DELETED");
        public final static Property State = new Property(8, int.class, "state", false, "STATE");
        public final static Property Update_dt = new Property(9, long.class, "update_dt", false, "UPDATE_DT");
        public final static Property Member_count = new Property(10, int.class, "member_count", false, "MEMBER_COUNT");
        public final static Property Group_id = new Property(11, String.class, "group_id", false, "GROUP_ID");
        public final static Property Version = new Property(12, int.class, "version", false, "VERSION");
        public final static Property Hidden = new Property(13, int.class, "hidden", false, "HIDDEN");
        public final static Property Int_p1 = new Property(14, int.class, "int_p1", false, "INT_P1");
        public final static Property Int_p2 = new Property(15, int.class, "int_p2", false, "INT_P2");
        public final static Property Vchar_p3 = new Property(16, String.class, "vchar_p3", false, "VCHAR_P3");
        public final static Property Extra = new Property(17, String.class, "extra", false, "EXTRA");
    }


    public IMDepartmentEntityDao(DaoConfig config) {
        super(config);
    }
    
    public IMDepartmentEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS, so it can
        // run against a database that already has the table without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is UNIQUE but not a primary key. SQLite rejects a second row with the same non-null
        // ID, but rows whose ID is NULL do not conflict with each other. String columns stay
        // nullable; numeric columns are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"IMDEPARTMENT_ENTITY\" (" + //
                "\"ID\" TEXT UNIQUE ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PARENT_ID\" TEXT," + // 2: parent_id
                "\"FULL_NAME\" TEXT," + // 3: full_name
                "\"MANAGER_ID\" TEXT," + // 4: manager_id
                "\"GROUP_MANAGER_ID\" TEXT," + // 5: group_manager_id
                "\"COMPANY_ID\" TEXT," + // 6: company_id
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 7: is_deleted
                "\"STATE\" INTEGER NOT NULL ," + // 8: state
                "\"UPDATE_DT\" INTEGER NOT NULL ," + // 9: update_dt
                "\"MEMBER_COUNT\" INTEGER NOT NULL ," + // 10: member_count
                "\"GROUP_ID\" TEXT," + // 11: group_id
                "\"VERSION\" INTEGER NOT NULL ," + // 12: version
                "\"HIDDEN\" INTEGER NOT NULL ," + // 13: hidden
                "\"INT_P1\" INTEGER NOT NULL ," + // 14: int_p1
                "\"INT_P2\" INTEGER NOT NULL ," + // 15: int_p2
                "\"VCHAR_P3\" TEXT," + // 16: vchar_p3
                "\"EXTRA\" TEXT);"); // 17: extra
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMDEPARTMENT_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills the statement's parameters 1 to 18 in table column order. clearBindings runs first so
     * that a parameter skipped for a null field is NULL, instead of keeping the previous entity's
     * value on a reused statement.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, IMDepartmentEntity entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Bind indexes are one-based, so id, at ordinal 0, goes to parameter 1.
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String parent_id = entity.getParent_id();
        if (parent_id != null) {
            stmt.bindString(3, parent_id);
        }
 
        String full_name = entity.getFull_name();
        if (full_name != null) {
            stmt.bindString(4, full_name);
        }
 
        String manager_id = entity.getManager_id();
        if (manager_id != null) {
            stmt.bindString(5, manager_id);
        }
 
        String group_manager_id = entity.getGroup_manager_id();
        if (group_manager_id != null) {
            stmt.bindString(6, group_manager_id);
        }
 
        String company_id = entity.getCompany_id();
        if (company_id != null) {
            stmt.bindString(7, company_id);
        }
        // Primitive fields are bound unconditionally with bindLong. Ints widen to long, so an int
        // such as -1 is stored as -1.
        stmt.bindLong(8, entity.getIs_deleted());
        stmt.bindLong(9, entity.getState());
        // update_dt is the only long field in this entity and is stored whole as a 64-bit INTEGER.
        stmt.bindLong(10, entity.getUpdate_dt());
        stmt.bindLong(11, entity.getMember_count());
 
        String group_id = entity.getGroup_id();
        if (group_id != null) {
            stmt.bindString(12, group_id);
        }
        stmt.bindLong(13, entity.getVersion());
        stmt.bindLong(14, entity.getHidden());
        stmt.bindLong(15, entity.getInt_p1());
        stmt.bindLong(16, entity.getInt_p2());
 
        String vchar_p3 = entity.getVchar_p3();
        if (vchar_p3 != null) {
            stmt.bindString(17, vchar_p3);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(18, extra);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for a raw Android SQLiteStatement. The
     * two overloads must keep identical indexes, or rows written through one path would read back
     * shifted.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, IMDepartmentEntity entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String parent_id = entity.getParent_id();
        if (parent_id != null) {
            stmt.bindString(3, parent_id);
        }
 
        String full_name = entity.getFull_name();
        if (full_name != null) {
            stmt.bindString(4, full_name);
        }
 
        String manager_id = entity.getManager_id();
        if (manager_id != null) {
            stmt.bindString(5, manager_id);
        }
 
        String group_manager_id = entity.getGroup_manager_id();
        if (group_manager_id != null) {
            stmt.bindString(6, group_manager_id);
        }
 
        String company_id = entity.getCompany_id();
        if (company_id != null) {
            stmt.bindString(7, company_id);
        }
        stmt.bindLong(8, entity.getIs_deleted());
        stmt.bindLong(9, entity.getState());
        stmt.bindLong(10, entity.getUpdate_dt());
        stmt.bindLong(11, entity.getMember_count());
 
        String group_id = entity.getGroup_id();
        if (group_id != null) {
            stmt.bindString(12, group_id);
        }
        stmt.bindLong(13, entity.getVersion());
        stmt.bindLong(14, entity.getHidden());
        stmt.bindLong(15, entity.getInt_p1());
        stmt.bindLong(16, entity.getInt_p2());
 
        String vchar_p3 = entity.getVchar_p3();
        if (vchar_p3 != null) {
            stmt.bindString(17, vchar_p3);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(18, extra);
        }
    }

    /**
     * There is no key column, so no key is read from the cursor.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public IMDepartmentEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row, reading column i of this table at cursor index offset
        // + i. The offset is nonzero when the row holds other columns first; for example, with
        // offset 5, is_deleted is read at index 12. TEXT columns are checked with isNull so that a
        // NULL becomes null. Numeric columns are NOT NULL and are read directly. The arguments
        // follow the constructor's parameter order, which must match the column order.
        IMDepartmentEntity entity = new IMDepartmentEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // parent_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // full_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // manager_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // group_manager_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // company_id
            cursor.getInt(offset + 7), // is_deleted
            cursor.getInt(offset + 8), // state
            cursor.getLong(offset + 9), // update_dt
            cursor.getInt(offset + 10), // member_count
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // group_id
            cursor.getInt(offset + 12), // version
            cursor.getInt(offset + 13), // hidden
            cursor.getInt(offset + 14), // int_p1
            cursor.getInt(offset + 15), // int_p2
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // vchar_p3
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // extra
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IMDepartmentEntity entity, int offset) {
        // Refills an existing entity in place, using the same offsets and null handling as the
        // constructor path; every field is overwritten.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParent_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFull_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setManager_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroup_manager_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCompany_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIs_deleted(cursor.getInt(offset + 7));
        entity.setState(cursor.getInt(offset + 8));
        entity.setUpdate_dt(cursor.getLong(offset + 9));
        entity.setMember_count(cursor.getInt(offset + 10));
        entity.setGroup_id(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVersion(cursor.getInt(offset + 12));
        entity.setHidden(cursor.getInt(offset + 13));
        entity.setInt_p1(cursor.getInt(offset + 14));
        entity.setInt_p2(cursor.getInt(offset + 15));
        entity.setVchar_p3(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setExtra(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(IMDepartmentEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(IMDepartmentEntity entity) {
        // With no key, the entity cannot be identified by a key value. updateKeyAfterInsert
        // likewise discards the row id, leaving the entity unchanged after insert.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(IMDepartmentEntity entity) {
        // Reports every entity as having no key, whatever its id field holds, because id is not
        // declared as the primary key.
        return false;
    }

    /**
     * Returning true declares that an existing instance may be refilled in place through the
     * three-argument readEntity, not only built anew.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

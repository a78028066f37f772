/*
 * Maps IMStaffEntity objects to the 24-column IMSTAFF_ENTITY table. Properties, createTable,
 * bindValues and readEntity all list the columns in the same order, and each must change with the
 * others when a column is added, moved or removed. Text columns may be NULL and are bound only
 * when set, while the seven int columns are NOT NULL and always bound. The key type is Void and
 * every key method returns null or false, so rows are not cached or looked up by key.
 */
package com.telmero.libcommon.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telmero.libcommon.model.DaoEntity.IMStaffEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "IMSTAFF_ENTITY".
*/
public class IMStaffEntityDao extends AbstractDao<IMStaffEntity, Void> {

    public static final String TABLENAME = "IMSTAFF_ENTITY";

    /**
     * Properties of entity IMStaffEntity.<br/>
     * Ordinal = column position = cursor offset; the bind index is ordinal + 1.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Staff_no = new Property(1, String.class, "staff_no", false, "STAFF_NO");
        public final static Property Email = new Property(2, String.class, "email", false, "EMAIL");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Portrait_url = new Property(4, String.class, "portrait_url", false, "PORTRAIT_URL");
        public final static Property Portrait_big_url = new Property(5, String.class, "portrait_big_url", false, "PORTRAIT_BIG_URL");
        public final static Property Mobile = new Property(6, String.class, "mobile", false, "MOBILE");
        public final static Property Tel = new Property(7, String.class, "tel", false, "TEL");
        public final static Property Is_deleted = new Property(8, int.class, "is_deleted", false, "IS_DELETED");
        public final static Property State = new Property(9, int.class, "state", false, "STATE");
        /**
         * Worked example: Depart_id is ordinal 10, so bindValues writes it at index 11 and
         * readEntity reads it at offset + 10.
         */
        public final static Property Depart_id = new Property(10, String.class, "depart_id", false, "DEPART_ID");
        public final static Property Depart_name = new Property(11, String.class, "depart_name", false, "DEPART_NAME");
        /**
         * Supervisor_id and Supervisor_name are separate text columns; nothing here links them to
         * another staff row.
         */
        public final static Property Supervisor_id = new Property(12, String.class, "supervisor_id", false, "SUPERVISOR_ID");
        public final static Property Supervisor_name = new Property(13, String.class, "supervisor_name", false, "SUPERVISOR_NAME");
        public final static Property Duty_name = new Property(14, String.class, "duty_name", false, "DUTY_NAME");
        public final static Property Company_id = new Property(15, String.class, "company_id", false, "COMPANY_ID");
        /**
         * User_type, Version and Is_executive are ints; their columns are NOT NULL, so stored rows
         * always hold a number.
         */
        public final static Property User_type = new Property(16, int.class, "user_type", false, "USER_TYPE");
        public final static Property Update_dt = new Property(17, String.class, "update_dt", false, "UPDATE_DT");
        public final static Property Version = new Property(18, int.class, "version", false, "VERSION");
        public final static Property Is_executive = new Property(19, int.class, "is_executive", false, "IS_EXECUTIVE");
        public final static Property Int_p1 = new Property(20, int.class, "int_p1", false, "INT_P1");
        public final static Property Int_p2 = new Property(21, int.class, "int_p2", false, "INT_P2");
        public final static Property Vchar_p3 = new Property(22, String.class, "vchar_p3", false, "VCHAR_P3");
        /**
         * Extra is the last ordinal, 23, so a row uses bind indexes 1 to 24 and cursor offsets
         * offset to offset + 23.
         */
        public final static Property Extra = new Property(23, String.class, "extra", false, "EXTRA");
    }

    /**
     * The one-argument constructor builds a DAO with no session; DaoSession uses the two-argument
     * one.
     */
    public IMStaffEntityDao(DaoConfig config) {
        super(config);
    }

    public IMStaffEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running createTable on a database that already has the table
        // leaves it as it is, with no error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is UNIQUE, so insertOrReplace of a staff member sent again replaces the old row.
        db.execSQL("CREATE TABLE " + constraint + "\"IMSTAFF_ENTITY\" (" + //
                "\"ID\" TEXT UNIQUE ," + // 0: id
                "\"STAFF_NO\" TEXT," + // 1: staff_no
                "\"EMAIL\" TEXT," + // 2: email
                "\"NAME\" TEXT," + // 3: name
                "\"PORTRAIT_URL\" TEXT," + // 4: portrait_url
                "\"PORTRAIT_BIG_URL\" TEXT," + // 5: portrait_big_url
                "\"MOBILE\" TEXT," + // 6: mobile
                "\"TEL\" TEXT," + // 7: tel
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 8: is_deleted
                "\"STATE\" INTEGER NOT NULL ," + // 9: state
                "\"DEPART_ID\" TEXT," + // 10: depart_id
                "\"DEPART_NAME\" TEXT," + // 11: depart_name
                "\"SUPERVISOR_ID\" TEXT," + // 12: supervisor_id
                "\"SUPERVISOR_NAME\" TEXT," + // 13: supervisor_name
                "\"DUTY_NAME\" TEXT," + // 14: duty_name
                "\"COMPANY_ID\" TEXT," + // 15: company_id
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 16: user_type
                "\"UPDATE_DT\" TEXT," + // 17: update_dt
                "\"VERSION\" INTEGER NOT NULL ," + // 18: version
                "\"IS_EXECUTIVE\" INTEGER NOT NULL ," + // 19: is_executive
                "\"INT_P1\" INTEGER NOT NULL ," + // 20: int_p1
                "\"INT_P2\" INTEGER NOT NULL ," + // 21: int_p2
                "\"VCHAR_P3\" TEXT," + // 22: vchar_p3
                "\"EXTRA\" TEXT);"); // 23: extra
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes all staff rows; with ifExists false the call fails if the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMSTAFF_ENTITY\"";
        db.execSQL(sql);
    }

    /** A null text field is left unbound, so it is stored as NULL. */
    private static void bindText(DatabaseStatement stmt, int index, String value) {
        // An empty string is not null, so it is bound and stored as empty text, unlike a null.
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IMStaffEntity entity) {
        // Clearing first is needed because bindText skips nulls: without it, a null field would
        // keep whatever the previous entity bound at that index.
        stmt.clearBindings();
        // Indexes run from 1 and equal ordinal + 1; reordering these lines without changing
        // readEntity would swap values between columns.
        bindText(stmt, 1, entity.getId());
        bindText(stmt, 2, entity.getStaff_no());
        bindText(stmt, 3, entity.getEmail());
        bindText(stmt, 4, entity.getName());
        bindText(stmt, 5, entity.getPortrait_url());
        bindText(stmt, 6, entity.getPortrait_big_url());
        bindText(stmt, 7, entity.getMobile());
        bindText(stmt, 8, entity.getTel());
        // Int fields are always bound, widened to long, because their columns are NOT NULL.
        stmt.bindLong(9, entity.getIs_deleted());
        stmt.bindLong(10, entity.getState());
        bindText(stmt, 11, entity.getDepart_id());
        bindText(stmt, 12, entity.getDepart_name());
        bindText(stmt, 13, entity.getSupervisor_id());
        bindText(stmt, 14, entity.getSupervisor_name());
        bindText(stmt, 15, entity.getDuty_name());
        bindText(stmt, 16, entity.getCompany_id());
        stmt.bindLong(17, entity.getUser_type());
        bindText(stmt, 18, entity.getUpdate_dt());
        // Version is bound like the other ints; nothing here compares or increments it.
        stmt.bindLong(19, entity.getVersion());
        stmt.bindLong(20, entity.getIs_executive());
        stmt.bindLong(21, entity.getInt_p1());
        stmt.bindLong(22, entity.getInt_p2());
        bindText(stmt, 23, entity.getVchar_p3());
        bindText(stmt, 24, entity.getExtra());
    }

    /** The raw SQLiteStatement path binds through the same code as the DatabaseStatement one. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, IMStaffEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /** The table has no primary key, so no key is read from the cursor. */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public IMStaffEntity readEntity(Cursor cursor, int offset) {
        // A fresh entity is filled by the three-argument readEntity, so both read paths share one
        // column mapping.
        IMStaffEntity entity = new IMStaffEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** Offsets follow the column ordinals; a NULL text column becomes a Java null. */
    @Override
    public void readEntity(Cursor cursor, IMStaffEntity entity, int offset) {
        // offset shifts every read, so the entity's 24 columns may start anywhere in a wider
        // cursor row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStaff_no(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEmail(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPortrait_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPortrait_big_url(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMobile(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTel(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Int columns are read with getInt and no null check, since bindValues never leaves them
        // NULL.
        entity.setIs_deleted(cursor.getInt(offset + 8));
        entity.setState(cursor.getInt(offset + 9));
        entity.setDepart_id(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDepart_name(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSupervisor_id(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSupervisor_name(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDuty_name(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCompany_id(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUser_type(cursor.getInt(offset + 16));
        entity.setUpdate_dt(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setVersion(cursor.getInt(offset + 18));
        entity.setIs_executive(cursor.getInt(offset + 19));
        entity.setInt_p1(cursor.getInt(offset + 20));
        entity.setInt_p2(cursor.getInt(offset + 21));
        // Vchar_p3 and Extra are read last, at offset + 22 and offset + 23, matching bind indexes
        // 23 and 24.
        entity.setVchar_p3(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setExtra(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
    }

    /**
     * The rowId SQLite assigns is not stored on the entity, because the entity has no key field.
     */
    @Override
    protected final Void updateKeyAfterInsert(IMStaffEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * No key is ever returned, so callers cannot take a key from a staff entity through this DAO.
     */
    @Override
    public Void getKey(IMStaffEntity entity) {
        return null;
    }

    /**
     * Always false, so the base class never treats a staff entity as having a key.
     */
    @Override
    public boolean hasKey(IMStaffEntity entity) {
        return false;
    }

    /**
     * Returns true, marking staff entities as updatable for the base class.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

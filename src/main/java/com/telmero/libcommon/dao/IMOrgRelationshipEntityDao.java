/*
 * Maps organization relationship entities to and from the IMORG_RELATIONSHIP_ENTITY table through
 * greenDAO's AbstractDao, in the same shape as the department DAO. It has schema methods, two
 * bindValues overloads that write 12 parameters, and two readEntity overloads that read 12 columns
 * from a cursor offset. The path field differs from the rest: it is a List of
 * IMOrgRelationshipEntity.Path, which pathConverter turns into one TEXT value on write and back
 * into a list on read. The key type is Void, so no column is a primary key.
 */
package com.telmero.libcommon.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telmero.libcommon.model.DaoEntity.DaoConverter.IMOrgRelationshipPathConverter;
import com.telmero.libcommon.model.DaoEntity.IMOrgRelationshipEntity;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "IMORG_RELATIONSHIP_ENTITY".
*/
public class IMOrgRelationshipEntityDao extends AbstractDao<IMOrgRelationshipEntity, Void> {

    public static final String TABLENAME = "IMORG_RELATIONSHIP_ENTITY";

    /**
     * Properties of entity IMOrgRelationshipEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 11 and must match the createTable column order, the one-based
         * bind indexes (ordinal plus one) and the readEntity offsets. Path is declared as String
         * because that is its stored column type, not the list type the entity holds.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Parent_uid = new Property(1, String.class, "parent_uid", false, "PARENT_UID");
        public final static Property Parent_type = new Property(2, int.class, "parent_type", false, "PARENT_TYPE");
        public final static Property Member_uid = new Property(3, String.class, "member_uid", false, "MEMBER_UID");
        public final static Property Member_type = new Property(4, int.class, "member_type", false, "MEMBER_TYPE");
        public final static Property Member_state = new Property(5, int.class, "member_state", false, "MEMBER_STATE");
        public final static Property Orders = new Property(6, String.class, "orders", false, "ORDERS");
        public final static Property Path = new Property(7, String.class, "path", false, "PATH");
        public final static Property Alias = new Property(8, String.class, "alias", false, "ALIAS");
        public final static Property Create_dt = new Property(9, long.class, "create_dt", false, "CREATE_DT");
        public final static Property Update_dt = new Property(10, long.class, "update_dt", false, "UPDATE_DT");
        public final static Property Relation_type = new Property(11, int.class, "relation_type", false, "RELATION_TYPE");
    }

    /**
     * One converter instance per DAO is shared by both bindValues overloads and both readEntity
     * overloads, so writes and reads use the same conversion.
     */
    private final IMOrgRelationshipPathConverter pathConverter = new IMOrgRelationshipPathConverter();

    public IMOrgRelationshipEntityDao(DaoConfig config) {
        super(config);
    }
    
    public IMOrgRelationshipEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise, creating over an
        // existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is UNIQUE rather than a primary key, so duplicate non-null IDs are rejected but NULL
        // IDs are not. The uid, orders, path and alias TEXT columns may be NULL, while the type,
        // state, date and relation columns are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"IMORG_RELATIONSHIP_ENTITY\" (" + //
                "\"ID\" TEXT UNIQUE ," + // 0: id
                "\"PARENT_UID\" TEXT," + // 1: parent_uid
                "\"PARENT_TYPE\" INTEGER NOT NULL ," + // 2: parent_type
                "\"MEMBER_UID\" TEXT," + // 3: member_uid
                "\"MEMBER_TYPE\" INTEGER NOT NULL ," + // 4: member_type
                "\"MEMBER_STATE\" INTEGER NOT NULL ," + // 5: member_state
                "\"ORDERS\" TEXT," + // 6: orders
                "\"PATH\" TEXT," + // 7: path
                "\"ALIAS\" TEXT," + // 8: alias
                "\"CREATE_DT\" INTEGER NOT NULL ," + // 9: create_dt
                "\"UPDATE_DT\" INTEGER NOT NULL ," + // 10: update_dt
                "\"RELATION_TYPE\" INTEGER NOT NULL );"); // 11: relation_type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that does not exist fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMORG_RELATIONSHIP_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Binds parameters 1 to 12. clearBindings runs first so that any parameter skipped for a null
     * field is NULL, instead of keeping the previous entity's value on a reused statement.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, IMOrgRelationshipEntity entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String parent_uid = entity.getParent_uid();
        if (parent_uid != null) {
            stmt.bindString(2, parent_uid);
        }
        stmt.bindLong(3, entity.getParent_type());
 
        String member_uid = entity.getMember_uid();
        if (member_uid != null) {
            stmt.bindString(4, member_uid);
        }
        stmt.bindLong(5, entity.getMember_type());
        stmt.bindLong(6, entity.getMember_state());
 
        String orders = entity.getOrders();
        if (orders != null) {
            stmt.bindString(7, orders);
        }
 
        // A null list is left unbound and stored as NULL, and the converter is not called. A
        // non-null list, empty or not, is passed to the converter, and whatever string it returns
        // is bound.
        List<IMOrgRelationshipEntity.Path> path = entity.getPath();
        if (path != null) {
            stmt.bindString(8, pathConverter.convertToDatabaseValue(path));
        }
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(9, alias);
        }
        // The two dates are long fields and are bound whole; bindLong widens the int fields to
        // long.
        stmt.bindLong(10, entity.getCreate_dt());
        stmt.bindLong(11, entity.getUpdate_dt());
        stmt.bindLong(12, entity.getRelation_type());
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw SQLiteStatement. Both overloads must keep
     * the same indexes and the same converter call.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, IMOrgRelationshipEntity entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String parent_uid = entity.getParent_uid();
        if (parent_uid != null) {
            stmt.bindString(2, parent_uid);
        }
        stmt.bindLong(3, entity.getParent_type());
 
        String member_uid = entity.getMember_uid();
        if (member_uid != null) {
            stmt.bindString(4, member_uid);
        }
        stmt.bindLong(5, entity.getMember_type());
        stmt.bindLong(6, entity.getMember_state());
 
        String orders = entity.getOrders();
        if (orders != null) {
            stmt.bindString(7, orders);
        }
 
        List<IMOrgRelationshipEntity.Path> path = entity.getPath();
        if (path != null) {
            stmt.bindString(8, pathConverter.convertToDatabaseValue(path));
        }
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(9, alias);
        }
        stmt.bindLong(10, entity.getCreate_dt());
        stmt.bindLong(11, entity.getUpdate_dt());
        stmt.bindLong(12, entity.getRelation_type());
    }

    /**
     * No key column exists, so nothing is read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public IMOrgRelationshipEntity readEntity(Cursor cursor, int offset) {
        // Reads this table's column i at cursor index offset + i; for example, with offset 0, path
        // is at index 7 and relation_type at 11. A NULL PATH yields a null list without calling
        // the converter, so a list stored as NULL reads back as null, not as an empty list.
        IMOrgRelationshipEntity entity = new IMOrgRelationshipEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // parent_uid
            cursor.getInt(offset + 2), // parent_type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // member_uid
            cursor.getInt(offset + 4), // member_type
            cursor.getInt(offset + 5), // member_state
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // orders
            cursor.isNull(offset + 7) ? null : pathConverter.convertToEntityProperty(cursor.getString(offset + 7)), // path
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // alias
            cursor.getLong(offset + 9), // create_dt
            cursor.getLong(offset + 10), // update_dt
            cursor.getInt(offset + 11) // relation_type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IMOrgRelationshipEntity entity, int offset) {
        // Overwrites every field of an existing entity, using the same offsets and the same null
        // check before converting the path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setParent_uid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParent_type(cursor.getInt(offset + 2));
        entity.setMember_uid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMember_type(cursor.getInt(offset + 4));
        entity.setMember_state(cursor.getInt(offset + 5));
        entity.setOrders(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPath(cursor.isNull(offset + 7) ? null : pathConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setAlias(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreate_dt(cursor.getLong(offset + 9));
        entity.setUpdate_dt(cursor.getLong(offset + 10));
        entity.setRelation_type(cursor.getInt(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(IMOrgRelationshipEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(IMOrgRelationshipEntity entity) {
        // Always returns null, because the id field is not the primary key and there is no key to
        // identify an entity with.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(IMOrgRelationshipEntity entity) {
        // Returns false for every entity, whatever its id field holds.
        return false;
    }

    /**
     * Returning true declares that an existing instance may be refilled through the three-argument
     * readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

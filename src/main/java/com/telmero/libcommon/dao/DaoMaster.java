/*
 * Creates, drops and registers the greenDAO tables of this database and hands out sessions over
 * it. The constructor registers each of the seven DAO classes with the base class, which builds
 * the configuration map that every new DaoSession receives. OpenHelper builds all tables when the
 * database is first created at SCHEMA_VERSION. DevOpenHelper answers a version increase by
 * dropping every table and creating it again. newDevSession chains these steps: it opens a
 * writable database through DevOpenHelper, wraps it in a DaoMaster and starts a session-scoped
 * session.
 */
package com.telmero.libcommon.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers; a database stored at a lower version triggers onUpgrade when it
     * is opened.
     */
    public static final int SCHEMA_VERSION = 5;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Every DAO gets the same ifNotExists flag, so one call covers the whole schema.
        AppListDTODao.createTable(db, ifNotExists);
        FriendEntityDao.createTable(db, ifNotExists);
        IMCompanyEntityDao.createTable(db, ifNotExists);
        IMDepartmentEntityDao.createTable(db, ifNotExists);
        IMOrgRelationshipEntityDao.createTable(db, ifNotExists);
        IMStaffEntityDao.createTable(db, ifNotExists);
        NoticeListDTODao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AppListDTODao.dropTable(db, ifExists);
        FriendEntityDao.dropTable(db, ifExists);
        IMCompanyEntityDao.dropTable(db, ifExists);
        IMDepartmentEntityDao.dropTable(db, ifExists);
        IMOrgRelationshipEntityDao.dropTable(db, ifExists);
        IMStaffEntityDao.dropTable(db, ifExists);
        NoticeListDTODao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Uses false because a freshly created database has no tables yet, so no existence
            // check is needed.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so that a table absent from the older schema does not make the drop
            // fail before the recreate.
            dropAllTables(db, true);
            // Rebuilds every table at the new schema after the drop, leaving them empty.
            onCreate(db);
        }
    }

    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, running onCreate or onUpgrade first if the
        // stored version requires it.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface, then continues with the
        // shared constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The base class takes the version, and each registerDaoClass call below adds one DAO to
        // the configuration map that sessions use.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AppListDTODao.class);
        registerDaoClass(FriendEntityDao.class);
        registerDaoClass(IMCompanyEntityDao.class);
        registerDaoClass(IMDepartmentEntityDao.class);
        registerDaoClass(IMOrgRelationshipEntityDao.class);
        registerDaoClass(IMStaffEntityDao.class);
        registerDaoClass(NoticeListDTODao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session identity scope caches loaded entities per session, so repeated loads of the same
        // key inside one session return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example one with no caching.
        return new DaoSession(db, type, daoConfigMap);
    }

}

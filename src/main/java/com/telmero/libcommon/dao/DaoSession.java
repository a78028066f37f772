/*
 * Builds one DAO for each of seven entity types from a config map keyed by DAO class, giving each
 * its own clone of that config with the session's identity scope. Each DAO is then registered
 * under its entity class, so the base session's generic entity calls reach the right DAO. All
 * fields are final and set once in the constructor; the session keeps no other state.
 */
package com.telmero.libcommon.dao;

import com.telmero.libcommon.model.DaoEntity.AppListDTO;
import com.telmero.libcommon.model.DaoEntity.FriendEntity;
import com.telmero.libcommon.model.DaoEntity.IMCompanyEntity;
import com.telmero.libcommon.model.DaoEntity.IMDepartmentEntity;
import com.telmero.libcommon.model.DaoEntity.IMOrgRelationshipEntity;
import com.telmero.libcommon.model.DaoEntity.IMStaffEntity;
import com.telmero.libcommon.model.DaoEntity.NoticeListDTO;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per table of cop.db, each on its own copy of the DaoMaster config.
 * <p>
 * The DAOs are public fields as well as getters: Kotlin callers read them both as
 * {@code iMStaffEntityDao} (the field) and {@code imStaffEntityDao} / {@code getIMStaffEntityDao()}
 * (the getter), so one declaration serves every form.
 */
public class DaoSession extends AbstractDaoSession {

    public final AppListDTODao appListDTODao;
    public final FriendEntityDao friendEntityDao;
    public final IMCompanyEntityDao iMCompanyEntityDao;
    public final IMDepartmentEntityDao iMDepartmentEntityDao;
    public final IMOrgRelationshipEntityDao iMOrgRelationshipEntityDao;
    public final IMStaffEntityDao iMStaffEntityDao;
    public final NoticeListDTODao noticeListDTODao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session must be built on the database before any DAO is created, because each
        // DAO is handed this session.
        super(db);

        // Every DAO class must have an entry in the map; a missing one makes get return null and
        // the clone call throw.
        appListDTODao = new AppListDTODao(config(daoConfigMap, AppListDTODao.class, type), this);
        friendEntityDao = new FriendEntityDao(config(daoConfigMap, FriendEntityDao.class, type), this);
        iMCompanyEntityDao = new IMCompanyEntityDao(config(daoConfigMap, IMCompanyEntityDao.class, type), this);
        iMDepartmentEntityDao = new IMDepartmentEntityDao(config(daoConfigMap, IMDepartmentEntityDao.class, type), this);
        iMOrgRelationshipEntityDao = new IMOrgRelationshipEntityDao(config(daoConfigMap, IMOrgRelationshipEntityDao.class, type), this);
        iMStaffEntityDao = new IMStaffEntityDao(config(daoConfigMap, IMStaffEntityDao.class, type), this);
        noticeListDTODao = new NoticeListDTODao(config(daoConfigMap, NoticeListDTODao.class, type), this);

        // The session's generic calls find the DAO for an entity only through these registrations,
        // pairing each entity class with its DAO.
        registerDao(AppListDTO.class, appListDTODao);
        registerDao(FriendEntity.class, friendEntityDao);
        registerDao(IMCompanyEntity.class, iMCompanyEntityDao);
        registerDao(IMDepartmentEntity.class, iMDepartmentEntityDao);
        registerDao(IMOrgRelationshipEntity.class, iMOrgRelationshipEntityDao);
        registerDao(IMStaffEntity.class, iMStaffEntityDao);
        registerDao(NoticeListDTO.class, noticeListDTODao);
    }

    /** A session-own clone of the registered config, with the identity scope of this session. */
    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
            Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning keeps the identity scope set below local to this session, so the shared map
        // entry and other sessions built from it are left untouched.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    /**
     * Only three DAOs have getters; the others are read through their public fields.
     */
    public AppListDTODao getAppListDTODao() {
        return appListDTODao;
    }

    public FriendEntityDao getFriendEntityDao() {
        return friendEntityDao;
    }

    public IMStaffEntityDao getIMStaffEntityDao() {
        return iMStaffEntityDao;
    }

}

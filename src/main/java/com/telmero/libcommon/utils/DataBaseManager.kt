/*
 * Opens the encrypted cop.db database once, when the object is first used, and exposes it through
 * a single DaoSession. Property initializers run before the init block, so db is set when
 * DaoMaster is built. ContextUtils must already hold a context at that point.
 */
package com.telmero.libcommon.utils

import com.telmero.libcommon.constants.AppConstants
import com.telmero.libcommon.dao.DaoMaster
import com.telmero.libcommon.dao.DaoSession
import com.telmero.libcommon.utils.dao.GreenDaoUpgradeHelper
import com.telmero.libutils.ContextUtils

import org.greenrobot.greendao.database.Database

object DataBaseManager {
    private const val DATA_BASE = "cop.db"
    var db: Database? = GreenDaoUpgradeHelper(ContextUtils.getContext(), DATA_BASE, null)
        .getEncryptedWritableDb(AppConstants.DAO_PASSWORD)
    var mDaoSession: DaoSession

    init {
        val daoMaster = DaoMaster(db)
        mDaoSession = daoMaster.newSession()
    }
}

/*
 * Opens the encrypted app database once, when the object is first used, and shares its writable
 * handle and one DaoSession built on it for all DAO access.
 */
package com.telmero.mcop.utils

import com.telmero.libutils.ContextUtils
import com.telmero.mcop.dao.DaoMaster
import com.telmero.mcop.dao.DaoSession
import com.telmero.mcop.utils.dao.GreenDaoUpgradeHelper
import org.greenrobot.greendao.database.Database

object DataBaseManager {

    private const val DATA_BASE = "cop.db"

    var db: Database? = null

    var mDaoSession: DaoSession

    init {
        val devOpenHelper = GreenDaoUpgradeHelper(ContextUtils.getContext(), DATA_BASE, null)
        db = devOpenHelper.getEncryptedWritableDb("<DB_PASSWORD>")
        val daoMaster = DaoMaster(db)
        mDaoSession = daoMaster.newSession()
    }

}

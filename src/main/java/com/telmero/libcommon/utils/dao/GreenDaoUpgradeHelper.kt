/*
 * Handles GreenDao schema upgrades: a database older than version 5 is emptied and rebuilt, and
 * its four saved change times are reset to -1, while upgrades from version 5 on change nothing.
 */
package com.telmero.libcommon.utils.dao

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.telmero.libcommon.dao.DaoMaster
import com.telmero.libutils.SharedPreferencesUtils
import org.greenrobot.greendao.database.Database

/**
 * GreenDao数据库升级helper类
 */
class GreenDaoUpgradeHelper(context: Context?, name: String?, factory: SQLiteDatabase.CursorFactory?) :
    DaoMaster.OpenHelper(context, name, factory) {

    override fun onUpgrade(db: Database, oldVersion: Int, newVersion: Int) {
        if (oldVersion < 5) {
            SharedPreferencesUtils.setParam("changeOrgTime", -1L)
            SharedPreferencesUtils.setParam("changeCompanyTime", -1L)
            SharedPreferencesUtils.setParam("changeDepartmentTime", -1L)
            SharedPreferencesUtils.setParam("changeStaffsTime", -1L)
            // The true flags skip absent tables on drop and existing ones on create, so a partly
            // built schema does not throw.
            DaoMaster.dropAllTables(db, true)
            DaoMaster.createAllTables(db, true)
        }
    }


}

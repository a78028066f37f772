/*
 * Handles schema upgrades for the generated DAO database.
 */
package com.telmero.mcop.utils.dao

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.telmero.libutils.SharedPreferencesUtils
import com.telmero.mcop.dao.DaoMaster
import org.greenrobot.greendao.database.Database

class GreenDaoUpgradeHelper(
    context: Context?,
    name: String?,
    factory: SQLiteDatabase.CursorFactory?
) : DaoMaster.OpenHelper(context, name, factory) {
    /**
     * Only upgrades from version 2 or 3 do anything: all tables are dropped and recreated, and the
     * org, company, department and staff timestamps are reset to -1. Upgrades from any other
     * version keep the existing tables and data.
     */
    override fun onUpgrade(db: Database, oldVersion: Int, newVersion: Int) {
        //更新数据库
        if (oldVersion == 2 || oldVersion == 3) {
            //更新机构时间戳
            SharedPreferencesUtils.setParam("changeOrgTime", -1L)
            SharedPreferencesUtils.setParam("changeCompanyTime", -1L)
            SharedPreferencesUtils.setParam("changeDepartmentTime", -1L)
            SharedPreferencesUtils.setParam("changeStaffsTime", -1L)
            // Passing true for ifExists lets the drop succeed even when a table is already
            // missing.
            DaoMaster.dropAllTables(db, true)
            DaoMaster.createAllTables(db, true)
        }
    }
}

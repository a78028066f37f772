/*
 * Shared compile-time constants; DAO_PASSWORD is the key DataBaseManager uses to open its
 * encrypted database.
 */
package com.telmero.libcommon.constants

interface AppConstants {
    companion object {
        /**
         * 指纹模块是否在正式环境中使用
         */
        const val APP_FINGER_CONFIG: Boolean = false

        /**
         * 数据库密码
         */
        const val DAO_PASSWORD = "DB_PASSWORD_PLACEHOLDER"
        const val APP_TEST_USER_NAME = "demo01"


    }
}

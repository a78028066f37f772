/*
 * Holds the signed-in user in memory and loads it from the local_user SharedPreferences entry on
 * demand. getToken loads it only while the field is null. setLocalUser replaces the in-memory copy
 * and writes nothing to preferences.
 */
package com.telmero.libcommon.utils

import android.text.TextUtils

import com.telmero.libcommon.model.LocalUserEntity
import com.telmero.libutils.ContextUtils
import com.telmero.libutils.JsonUtils
import com.telmero.libutils.SharedPreferencesUtils

object UserUtils {
    var mlocalUser: LocalUserEntity? = null

    fun getToken(): String? {
        if (mlocalUser == null) {
            mlocalUser = getLocalUser()
        }
        return mlocalUser?.token
    }

    fun getLocalUser(): LocalUserEntity? {
        val userEntityJson = SharedPreferencesUtils.getParam(
            ContextUtils.getContext(),
            "local_user", LocalUserEntity().toString()
        ).toString()
        // A non-empty string is parsed as JSON into a LocalUserEntity.
        if (!TextUtils.isEmpty(userEntityJson)) {
            val localUserEntity =
                JsonUtils.fromJson(userEntityJson, LocalUserEntity::class.java)
            return localUserEntity
        }
        return null
    }

    fun setLocalUser(user: LocalUserEntity?) {
        mlocalUser = user
    }
}

/*
 * Holds the signed-in user in memory. The token getter loads it from a JSON string in
 * SharedPreferences the first time it finds none in memory.
 */
package com.telmero.mcop.utils

import android.text.TextUtils
import com.telmero.libutils.ContextUtils
import com.telmero.libutils.JsonUtils
import com.telmero.libutils.SharedPreferencesUtils
import com.telmero.mcop.entity.LocalUserEntity

object UserUtils {


    var mlocalUser: LocalUserEntity? = null

    val token: String?
        get() {
            if (null == mlocalUser) {
                mlocalUser = getLocalUser()
            }
            return mlocalUser?.token
        }

    fun setLocalUser(localUserEntity: LocalUserEntity?) {
        mlocalUser = localUserEntity
    }

    fun getLocalUser(): LocalUserEntity? {
        // The default is the string form of a new LocalUserEntity, so the null branch below is
        // reached only if that string is empty.
        val localUser: String? =
            SharedPreferencesUtils.getParam(
                ContextUtils.getContext(),
                "local_user",
                LocalUserEntity().toString()
            ).toString()

        return if (!TextUtils.isEmpty(localUser)) {
            JsonUtils.fromJson(localUser, LocalUserEntity::class.java)
        } else null
    }
}

/*
 * Holds the IM connection settings, the gallery folder and the fixed codes and message type names
 * that the chat code compares against. The four server values are read from stored settings on
 * every access, so a changed setting takes effect at the next read.
 */
package com.telmero.mcop.constant

import android.os.Environment
import com.telmero.libutils.SharedPreferencesUtils

/**
 * IM settings. The RongCloud navigation/file servers, app key and root organisation id come from
 * the settings im_nai_sever, im_file_sever, im_key and groupId (kept through cache clears).
 */
object ImConstant {
    /**
     * JvmStatic lets Java callers use ImConstant.getRongNaviSever() directly, without INSTANCE.
     */
    @JvmStatic
    val rongNaviSever: String get() = setting("im_nai_sever")

    @JvmStatic
    val rongFileSever: String get() = setting("im_file_sever")

    @JvmStatic
    val imKey: String get() = setting("im_key")

    @JvmStatic
    val groupId: String get() = setting("groupId")

    /** Folder pictures are saved to for the gallery. */
    @JvmField
    val GALLERY_PATH: String = Environment.getExternalStorageDirectory().path + "/DCIM/Camera/"

    /**
     * An absent key yields the empty string, never null.
     */
    private fun setting(key: String) = SharedPreferencesUtils.getParam(key, "") as String

    /** Reply code of the IM server. */
    object CodeState {
        /**
         * Compared with ImListEntity.getCode() to tell a successful reply.
         */
        const val RIGHT = 10000
    }

    /** State of a friend request. */
    object CheckFriendState {
        const val APPLY = 0
    }

    /** Message object names. */
    object MessageType {
        const val TXT_MSG = "RC:TxtMsg"
        const val IMG_MSG = "RC:ImgMsg"
        const val FILE_MSG = "RC:FileMsg"
        const val LBS_MSG = "RC:LBSMsg"
        const val VC_MSG = "RC:VcMsg"
        const val CONTACT_NTFY = "RCE:ContactNtfy"
        const val UPDATE_STATUS = "RCE:UpdateStatus"
    }
}

/*
 * Receives Rong push events, flagging when Huawei push reports a result code that calls for an
 * update and deciding which clicked notifications it handles itself. Returning true claims the
 * click. Only Xiaomi clicks open the main screen, the other listed types are claimed with no
 * action, and arrivals are never claimed.
 */
package com.telmero.mcop.activity.rong

import android.content.Context
import android.content.Intent
import android.util.Log
import com.telmero.mcop.MainActivity
import io.rong.push.PushType
import io.rong.push.notification.PushMessageReceiver
import io.rong.push.notification.PushNotificationMessage

class MyPushMessageReceiver : PushMessageReceiver() {

    /**
     * needUpdate sits in the companion, so every receiver instance shares it, and this receiver
     * only ever sets it to true.
     */
    companion object {
        // 华为推送是否需要更新
        var needUpdate = false
    }

    override fun onThirdPartyPushState(pushType: PushType, action: String, resultCode: Long) {
        super.onThirdPartyPushState(pushType, action, resultCode)
        if (pushType == PushType.HUAWEI && resultCode == 907135003L) { // 华为推送返回该结果码时标记需要更新
            needUpdate = true
        }
    }

    override fun onNotificationMessageClicked(context: Context, pushType: PushType, pushNotificationMessage: PushNotificationMessage): Boolean {
        Log.e("融云###", "########点击了推送通知")
        when (pushType) {
            PushType.XIAOMI -> {
                // Starting an activity from a receiver context needs FLAG_ACTIVITY_NEW_TASK, and
                // index 2 is passed to MainActivity.
                val intent = Intent(context, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("index", 2)
                context.startActivity(intent)
                Log.e("融云###", "小米########点击了推送通知后，页面跳转")
                return true
            }
            PushType.GOOGLE_FCM -> return true
            PushType.MEIZU -> return true
            PushType.VIVO -> return true
            PushType.RONG -> return true
            else -> return false
        }
    }

    override fun onNotificationMessageArrived(context: Context, pushType: PushType, pushNotificationMessage: PushNotificationMessage): Boolean {
        return false
    }
}

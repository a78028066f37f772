/*
 * Turns an OkHttp response into a ResponseRoot of the given Type and routes it by the header code.
 * "0000" goes to onSuccess with the parsed body. "0002" clears the stored login token, shows the
 * message and opens the login screen. Any other code, an unsuccessful HTTP status, or an exception
 * becomes onFailure with an ErrorMsg.
 */
package com.telmero.mcop.network.core.callback;

import com.telmero.libcommon.model.LocalUserEntity;
import com.telmero.libutils.JsonUtils;
import com.telmero.libutils.SharedPreferencesUtils;
import com.telmero.mcop.network.web.entity.ErrorMsg;
import com.telmero.mcop.network.web.response.ResponseRoot;
import com.telmero.mcop.utils.ActivityIntentUtils;
import com.telmero.mcop.utils.App;
import com.telmero.mcop.utils.LogUtil;
import com.telmero.mcop.utils.StringUtil;
import com.telmero.mcop.utils.ToastUtil;

import java.lang.reflect.Type;
import java.net.URLDecoder;

import okhttp3.Call;
import okhttp3.Response;

public class JsonCallback<T> extends BaseCallback<T> {

    public static final String TAG = "JsonCallback";

    /**
     * Passed to JsonUtils.fromJson, and the result is assigned to a ResponseRoot, so it must
     * describe that wrapper type.
     */
    Type type;// 解析类型

    public JsonCallback(Type type, ResultCallback<T> resultCallback) {
        super(resultCallback);
        this.type = type;
    }

    public JsonCallback(Type type, ResultCallback<T> resultCallback,
                        CallbackHandler handler) {
        super(resultCallback, handler);
        this.type = type;
    }

    @Override
    public void onResponse(final Call call, final Response response) {
        try {
            if (!response.isSuccessful()) {
                // A non-2xx HTTP status is reported with its status code, and the body is never
                // read.
                onFailure(call, new ErrorMsg(response.code()));
                return;
            }

            String string = response.body().string();
            // Escapes each % not followed by two hex digits so URLDecoder.decode does not throw,
            // e.g. "50%" becomes "50%25" and decodes back to "50%".
            String responseString = string.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            responseString = URLDecoder.decode(responseString, "UTF-8");
            String url = response.request().url().url().toString();
            // 解析使用未解码的原始内容
            ResponseRoot root = JsonUtils.fromJson(string, type);

            // Both stay empty when the root or its header is null; then Integer.parseInt("") below
            // throws, and the catch reports ErrorMsg(8102).
            String code = "";
            String msg = "";

            if (null != root && null != root.getHeader()) {
                code = root.getHeader().getCode();
                msg = root.getHeader().getMsg();
            }

            if (code.equals("0000")) {
                onSuccess(call, response, root);
                return;
            }

            if (code.equals("0002")) {

                LocalUserEntity entity = JsonUtils.fromJson(SharedPreferencesUtils.getParam(App.getInstance(), "local_user", new LocalUserEntity().toString()).toString(), LocalUserEntity.class);
                // If no token is stored, the method returns without calling any success or failure
                // callback.
                if (null != entity && !StringUtil.isEmpty(entity.getToken())) {

                    entity.setToken("");
                    ToastUtil.shortShow(msg);
                    onFailure(call, new ErrorMsg(2, msg));
                    ActivityIntentUtils.toLoginActivity(App.getContext(), null);

                    // The cleared token is written back only after the failure callback and the
                    // jump to the login screen.
                    SharedPreferencesUtils.setParam("local_user", JsonUtils.toJson(entity));
                }
                return;
            }

            onFailure(call, new ErrorMsg(Integer.parseInt(code), msg));

        } catch (Exception e) {
            LogUtil.e("JsonCallback", "onResponse", e);
            onFailure(call, new ErrorMsg(8102));
        }


    }

    /**
     * 返回Json数据成功
     *
     * @param root
     */
    public void onSuccess(Call call, Response response, ResponseRoot root) {
        // The cast to T is unchecked, so a body of the wrong type fails only where the receiver
        // uses it.
        onSuccess(call, response, (T) root.getBody());
    }




}

/*
 * Callback that receives a parsed fastjson JSONObject response and may throw IOException.
 */
package com.telmero.mcop.utils;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

public interface SuccessCallback  {
    void onResponse(JSONObject response) throws IOException;
}

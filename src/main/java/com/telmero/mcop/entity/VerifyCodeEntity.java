package com.telmero.mcop.entity;

import com.telmero.mcop.network.web.response.ResponseRoot;

/** 短信验证码发送结果: only the header matters. */
public class VerifyCodeEntity extends ResponseRoot<Object> {
}

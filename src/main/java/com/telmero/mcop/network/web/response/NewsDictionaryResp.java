package com.telmero.mcop.network.web.response;

public class NewsDictionaryResp {
}

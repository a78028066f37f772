/*
 * Reply body holding a list of address strings under data, which is null until filled.
 */
package com.telmero.mcop.network.web.response;

import java.util.List;

/** 扫码白名单: addresses whose pages get the user parameters. */
public class ScanWhiteListResp {
    private List<String> data;

    public List<String> getData() { return data; }
}

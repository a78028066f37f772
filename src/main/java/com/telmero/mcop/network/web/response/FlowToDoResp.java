package com.telmero.mcop.network.web.response;

public class FlowToDoResp {

    public static class TodoListBean {
    }
}

/*
 * Response body that holds counts for meetings, messages and important items, each paired with a
 * URL, plus a notice list and a to-do list with their own URLs. The two lists reuse the element
 * types of NoticeNumsResp and FlowToDoResp, so this one response carries data that those two
 * responses carry separately. Every field has a plain getter and setter and no logic. Counts stay
 * 0 until set, and the URLs and lists stay null.
 */
package com.telmero.mcop.network.web.response;

import java.util.List;

public class BaseNoticeNumResp {

    /**
     * Each count comes with a URL: meetingNum with meetingUrl, messageNum with messageUrl and
     * importantNum with importantUrl.
     */
    private int meetingNum;
    private String meetingUrl;

    private int messageNum;
    private String messageUrl;

    private int importantNum;
    private String importantUrl;

    private String noticeListUrl;
    private String todoListUrl;
    /**
     * The element types are nested classes of other response classes, so a change to those classes
     * also changes how this list is read.
     */
    private List<NoticeNumsResp.NoticeListBean> noticeList;
    private List<FlowToDoResp.TodoListBean> todoList;

    public int getMeetingNum() {
        return meetingNum;
    }

    public void setMeetingNum(int meetingNum) {
        this.meetingNum = meetingNum;
    }

    public String getMeetingUrl() {
        return meetingUrl;
    }

    public void setMeetingUrl(String meetingUrl) {
        this.meetingUrl = meetingUrl;
    }

    public int getMessageNum() {
        return messageNum;
    }

    public void setMessageNum(int messageNum) {
        this.messageNum = messageNum;
    }

    public String getMessageUrl() {
        return messageUrl;
    }

    public void setMessageUrl(String messageUrl) {
        this.messageUrl = messageUrl;
    }

    public int getImportantNum() {
        return importantNum;
    }

    public void setImportantNum(int importantNum) {
        this.importantNum = importantNum;
    }

    public String getImportantUrl() {
        return importantUrl;
    }

    public void setImportantUrl(String importantUrl) {
        this.importantUrl = importantUrl;
    }

    public String getNoticeListUrl() {
        return noticeListUrl;
    }

    public void setNoticeListUrl(String noticeListUrl) {
        this.noticeListUrl = noticeListUrl;
    }

    public String getTodoListUrl() {
        return todoListUrl;
    }

    public void setTodoListUrl(String todoListUrl) {
        this.todoListUrl = todoListUrl;
    }

    public List<NoticeNumsResp.NoticeListBean> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<NoticeNumsResp.NoticeListBean> noticeList) {
        this.noticeList = noticeList;
    }

    public List<FlowToDoResp.TodoListBean> getTodoList() {
        return todoList;
    }

    public void setTodoList(List<FlowToDoResp.TodoListBean> todoList) {
        this.todoList = todoList;
    }
}

/*
 * Paged search request body holding the page, the row count and the search text. All are strings
 * and stay null until set.
 */
package com.telmero.mcop.network.web.request;

public class SearchUserReq {
    private String page;
    private String row;
    private String search;

    public void setPage(String page) { this.page = page; }

    public void setRow(String row) { this.row = row; }

    public void setSearch(String search) { this.search = search; }
}

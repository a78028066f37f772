/*
 * Paged list request body holding the page, the rows per page and a type filter. All are strings,
 * each set separately.
 */
package com.telmero.mcop.network.web.request;

public class TitlesReq {
    private String page;
    private String rows;
    private String type;

    public void setPage(String page) { this.page = page; }

    public void setRows(String rows) { this.rows = rows; }

    public void setType(String type) { this.type = type; }
}

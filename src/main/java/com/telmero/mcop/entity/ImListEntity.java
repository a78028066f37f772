/*
 * The generic shape of IM list replies, filled by Gson; the typed subclasses fix T.
 */
package com.telmero.mcop.entity;

import java.util.List;

/** IM server reply {code, result: {data: [...]}}; code 10000 is success. */
public class ImListEntity<T> {
    /**
     * Boxed, so a missing code stays null instead of becoming 0.
     */
    private Integer code;
    private Result<T> result;

    public Integer getCode() { return code; }

    public Result<T> getResult() { return result; }

    public static class Result<T> {
        /**
         * Null when the reply has no data array.
         */
        private List<T> data;

        public List<T> getData() { return data; }
    }
}

/*
 * A key and value with getters only, left null until filled reflectively.
 */
package com.telmero.libcommon.model;

/** One extra URL parameter key=value. */
public class ParameterBean {
    private String key;
    private String value;

    public String getKey() { return key; }

    public String getValue() { return value; }
}

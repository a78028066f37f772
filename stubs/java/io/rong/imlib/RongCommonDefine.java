// Stand-in for RongCloud IMLib (not served by any registry): only the members this app calls.
package io.rong.imlib;

public class RongCommonDefine {
    /** FRONT: messages sent before the given time. */
    public enum GetMessageDirection { FRONT }
}

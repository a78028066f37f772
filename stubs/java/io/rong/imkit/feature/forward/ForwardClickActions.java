// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.feature.forward;

public class ForwardClickActions {
    /** One by one, or merged into one message. */
    public enum ForwardType {
        SINGLE, MULTI
    }
}

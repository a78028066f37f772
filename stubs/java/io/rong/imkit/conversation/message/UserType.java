// Stand-in for the RongCloud IMKit fork's member type (not served by any registry): only the members this app calls.
package io.rong.imkit.conversation.message;

/** A group member's kind, stored as its ordinal (see GroupMemberInfo.getUserType). */
public enum UserType {
    STAFF, OTHER;

    /** Matches on ordinal; an unknown number gives OTHER. */
    public static UserType valueOf(int id) {
        for (UserType type : values()) {
            if (id == type.ordinal()) {
                return type;
            }
        }
        return OTHER;
    }
}

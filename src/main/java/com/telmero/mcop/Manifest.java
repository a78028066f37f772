/*
 * Holds one custom app permission name as a string constant.
 */
package com.telmero.mcop;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.telmero.mcop.permission.JPUSH_MESSAGE";
    }
}

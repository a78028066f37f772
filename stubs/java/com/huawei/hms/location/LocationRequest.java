// Stand-in for Huawei HMS Location Kit (not served by any registry): only the members this app calls.
package com.huawei.hms.location;

/** How to locate: accuracy, how many fixes (0 or less: until stopped), whether to add an address. */
public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    private int priority = 102;
    private int numUpdates;
    private boolean needAddress;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getNumUpdates() {
        return numUpdates;
    }

    public void setNumUpdates(int numUpdates) {
        this.numUpdates = numUpdates;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}

// Stand-in for HMS GRS routing (not served by any registry): only the members this app calls.
package com.huawei.hms.ml.grs;

public class GrsRegionUtils {
    /** No routing country is known here. */
    public static String getGrsCountryCode() { return null; }
}

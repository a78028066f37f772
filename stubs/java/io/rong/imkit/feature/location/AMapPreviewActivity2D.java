// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.feature.location;

/** The 2D-map variant; without a map it shows the same as AMapPreviewActivity. */
public class AMapPreviewActivity2D extends AMapPreviewActivity {
}

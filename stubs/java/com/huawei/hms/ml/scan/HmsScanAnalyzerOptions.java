// Stand-in for Huawei HMS Scan Kit (not served by any registry): only the members this app calls.
package com.huawei.hms.ml.scan;

/** Which code types a scan looks for; null means all. */
public class HmsScanAnalyzerOptions {
}

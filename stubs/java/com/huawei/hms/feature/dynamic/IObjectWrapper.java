// Stand-in for HMS ML Kit (not served by any registry): only the members this app calls.
package com.huawei.hms.feature.dynamic;

public interface IObjectWrapper { }

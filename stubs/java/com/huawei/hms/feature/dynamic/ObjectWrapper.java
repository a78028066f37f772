// Stand-in for HMS ML Kit (not served by any registry): only the members this app calls.
package com.huawei.hms.feature.dynamic;

public class ObjectWrapper<T> implements IObjectWrapper {
    private final T object;
    public ObjectWrapper(T object) { this.object = object; }
    public static Object unwrap(IObjectWrapper w) { return ((ObjectWrapper<?>) w).object; }
}

// Stand-in for HMS ML Kit (not served by any registry): only the members this app calls.
package com.huawei.hms.ml.common.utils;

import android.content.Context;

/** The device's country, from its locale. */
public class CountryCodeBean {
    private final String countryCode;
    public CountryCodeBean(Context context, boolean vendorCountry) {
        countryCode = context.getResources().getConfiguration().getLocales().get(0).getCountry();
    }
    public String getCountryCode() { return countryCode; }
}

package com.huawei.hms.mlkit.agc;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int networkkit_httpdns_domain = 2131821063;

        public static final int spec_ip_0 = 2131821880;
        public static final int spec_ip_1 = 2131821881;
        public static final int spec_ip_2 = 2131821882;

        private string() {
        }
    }

    public static final class array {
        public static final int huawei_module_network_services = 2130903049;

        private array() {
        }
    }
}

/*
 * Holds four integer string resource id constants, one for each named string.
 */
package com.synerel.analytics;

public final class R$string {
        public static final int action_settings=0x7f050002;
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050001;
        public static final int title_activity_main=0x7f050003;
    }

/*
 * Holds integer id constants for the two styles, AppBaseTheme and AppTheme.
 */
package com.synerel.analytics;

public final class R$style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }

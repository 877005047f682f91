/*
 * Holds five integer view id constants, button1 through button5.
 */
package com.synerel.analytics;

public final class R$id {
        public static final int button1=0x7f070000;
        public static final int button2=0x7f070001;
        public static final int button3=0x7f070002;
        public static final int button4=0x7f070003;
        public static final int button5=0x7f070004;
    }

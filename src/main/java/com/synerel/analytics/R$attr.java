/*
 * Empty holder class for attribute resource ids; it declares no fields.
 */
package com.synerel.analytics;

public final class R$attr {
    }

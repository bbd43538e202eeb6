/*
 * Public static field shared by the code that sets and reads the OAID.
 */
package com.elvovia.rh.sdk.u.bboaid;

/**
 * Holds the device's OAID once a provider has given it; empty until then.
 */
public class Phone2InfoUtils {
    public static String mOAID = "";
}

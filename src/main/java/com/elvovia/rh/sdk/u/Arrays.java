/*
 * Tests whether a string array holds a value by a linear scan with equals; an empty array gives
 * false.
 */
package com.elvovia.rh.sdk.u;

public class Arrays {
    public static boolean contain(String[] values, String value) {
        for (String item : values) {
            if (item.equals(value)) {
                return true;
            }
        }
        return false;
    }
}

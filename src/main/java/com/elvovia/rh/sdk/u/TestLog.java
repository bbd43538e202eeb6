/*
 * Holds the static switch that LogUtils reads before printing test-log lines.
 */
package com.elvovia.rh.sdk.u;

/**
 * Switch for the SDK's test log (LogUtils.setTestString).
 */
public class TestLog {
    public static boolean TESTLOGPRINT = false;
}

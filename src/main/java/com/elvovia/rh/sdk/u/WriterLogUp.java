/*
 * Sends numbered SDK events to LogUtils' test channel at level 3, so they print only while
 * TestLog.TESTLOGPRINT is set.
 */
package com.elvovia.rh.sdk.u;

/**
 * Records SDK events by their number in the log.
 */
public class WriterLogUp {
    private static final WriterLogUp instance = new WriterLogUp();

    public static WriterLogUp getInstall() {
        return instance;
    }

    public void recordData(int event) {
        // Passes an empty info, so the logged line ends with a space after the number.
        recordData(event, "");
    }

    public void recordData(int event, String info) {
        LogUtils.getInstance().setTestString(3, "event " + event + " " + info);
    }
}

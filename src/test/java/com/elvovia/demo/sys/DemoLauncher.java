/*
 * Lets a person try the app from the command line. It starts the app through DemoHost and prints
 * the screen, then taps each name in the taps property in order and prints what is new after each
 * tap.
 */
package com.elvovia.demo.sys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app and taps the buttons named in -Dtaps (view ids, "back", or dialog button texts),
 * printing the screen after each: mvn -q test -Dtest=DemoLauncher -Dtaps=but_login,but_pay
 */
@RunWith(RobolectricTestRunner.class)
public class DemoLauncher {
    @Test
    public void run() throws Exception {
        DemoHost host = DemoHost.start();
        // The first screen call prints everything from start-up, because screen consumes those
        // toasts and log lines.
        System.out.print("started " + host.demo.getClass().getSimpleName() + "\n" + host.screen());
        // With taps unset, the default "" splits into one empty name. That name, like any empty
        // name between two commas, is skipped below.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (!tap.isEmpty()) {
                host.tap(tap);
                System.out.print("tapped " + tap + "\n" + host.screen());
            }
        }
    }
}

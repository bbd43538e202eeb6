/*
 * Runs the app for the tests and DemoLauncher the way its host would. start launches the
 * manifest's launcher activity, then launches whichever activity that splash asked for, so demo is
 * always the splash's choice. Every launch and every tap ends in settle, so assertions see what
 * looper tasks and other threads produced. newToasts and screen share the toastsSeen counter, and
 * screen calls newToasts. A toast that screen has printed is therefore never returned by a later
 * newToasts, and the reverse holds too.
 */
package com.elvovia.demo.sys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import sdkserver.SdkServer;

/**
 * The host's part, for the launcher and the tests: starts the server stand-in and the app from
 * its manifest (the application, the launcher activity, then the activity it starts), taps, lets
 * the main looper and background work settle, and reads what the screen shows.
 */
final class DemoHost {
    final Activity splash;
    /**
     * Kept so that tests can drive the demo's lifecycle later, for example PayTest's pause and
     * resume.
     */
    final ActivityController<? extends Activity> demoController;
    final Activity demo;
    /**
     * Index into the application's shown-toast list of the first toast not yet returned; only
     * newToasts advances it.
     */
    private int toastsSeen;
    /**
     * Index into the ElvoViaSDK log list of the first line screen has not yet read; only screen
     * advances it.
     */
    private int logsSeen;

    private DemoHost(Activity splash, ActivityController<? extends Activity> demoController) {
        this.splash = splash;
        this.demoController = demoController;
        this.demo = demoController.get();
    }

    static DemoHost start() throws Exception {
        // SdkServer.start runs before the first launch because each launch settles. Whatever the
        // app starts during launch runs to its end before start returns.
        SdkServer.start();
        Context app = RuntimeEnvironment.getApplication();
        // If the manifest named no launcher activity, this intent would be null and launch would
        // throw a NullPointerException.
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
        // Robolectric records the splash's startActivity call but does not start the activity.
        // getNextStartedActivity takes that recorded intent so the second launch can run it; if
        // the splash started nothing, the intent is null and launch fails.
        return new DemoHost(splash, launch(shadowOf(splash).getNextStartedActivity()));
    }

    private static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component. asSubclass throws ClassCastException if that
        // class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The intent is passed along so the activity's getIntent sees its extras. setup runs
        // create, start, post-create, resume and visible before settle.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller;
    }

    /**
     * Runs the main looper until it is idle and no thread is inside the project's code, three
     * times in a row. Delayed messages wait for the clock, which only a test moves.
     */
    static void settle() {
        // quiet counts consecutive rounds that found the looper idle and no project thread
        // running; any busy round resets it to 0. For example, the rounds busy, quiet, quiet,
        // busy, quiet, quiet, quiet return after the seventh. The shortest run is three rounds,
        // which is at least 60 ms of sleep, and a thread that stays in project code keeps the loop
        // going.
        int quiet = 0;
        while (quiet < 3) {
            // idle runs the tasks due at the current clock. Tasks that other threads post after
            // this call are caught by the isIdle check on the next line.
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || projectThreadRunning();
            quiet = busy ? 0 : quiet + 1;
            try {
                // The pause gives other threads time to post to the looper or leave project code
                // between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and settle returns early, so the caller may go on
                // before everything is quiet.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static boolean projectThreadRunning() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            // The calling thread is skipped because it is always in project code itself, since the
            // tests live under com.elvovia. Counting it would keep settle from ever returning.
            if (thread.getKey() != Thread.currentThread()) {
                for (StackTraceElement frame : thread.getValue()) {
                    // Only frames under this prefix count. A thread that is only in library or
                    // platform frames is treated as quiet.
                    if (frame.getClassName().startsWith("com.elvovia.")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** A view id of the demo screen, "back" for the back key, or the text of a dialog button. */
    void tap(String name) {
        // getIdentifier returns 0 when no id has this name, which sends the name to the dialog
        // branch. The "back" check comes first, so an id called back would never be clicked.
        int id = demo.getResources().getIdentifier(name, "id", demo.getPackageName());
        if (name.equals("back")) {
            // Both the down and the up event are sent because Activity calls onBackPressed on the
            // key's up event, and only after it tracked the matching down event.
            demo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            demo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (id != 0) {
            // performClick runs the view's listener right away on this thread. Only views of the
            // demo screen can be found here.
            demo.findViewById(id).performClick();
        } else {
            // dialogButton throws if no alert dialog is showing or none of its shown buttons has
            // exactly this text.
            dialogButton(name).performClick();
        }
        settle();
    }

    private Button dialogButton(String text) {
        AlertDialog dialog = dialog();
        if (dialog != null) {
            for (Button button : buttons(dialog)) {
                // contentEquals compares the full text, case included, so a button whose text only
                // contains the name does not match.
                if (text.contentEquals(button.getText())) {
                    return button;
                }
            }
        }
        throw new IllegalArgumentException("nothing to tap named " + text);
    }

    /** The dialog's buttons that show, positive first. */
    private static List<Button> buttons(AlertDialog dialog) {
        List<Button> shown = new ArrayList<>();
        // The order of this array is what puts the positive button first, then neutral, then
        // negative, in screen's output.
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE}) {
            Button button = dialog.getButton(which);
            // AlertDialog hides the buttons it was given no text for, so the visibility check is
            // what drops unused slots.
            if (button != null && button.getVisibility() == Button.VISIBLE) {
                shown.add(button);
            }
        }
        return shown;
    }

    /** The dialog on screen, or null. */
    AlertDialog dialog() {
        // getLatestDialog can return a dialog that was already dismissed. The isShowing check
        // turns that case, and any dialog that is not an AlertDialog, into null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    String label(int id) {
        // Throws NullPointerException if the id is not on the demo screen, and ClassCastException
        // if the view is not a TextView.
        return ((TextView) demo.findViewById(id)).getText().toString();
    }

    /** The toasts shown since the last call. */
    List<String> newToasts() {
        // The shadow keeps every toast shown in this application since the test began, oldest
        // first.
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        List<String> texts = new ArrayList<>();
        // Starting at toastsSeen returns only newer toasts. For example, with 3 shown and
        // toastsSeen at 1, entries 1 and 2 are returned and toastsSeen becomes 3.
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            // The text is read from the toast shadow's text field by reflection.
            texts.add(ReflectionHelpers.getField(shadowOf(toasts.get(toastsSeen)), "text"));
        }
        return texts;
    }

    /**
     * The labels, each new toast, any dialog's title, message and buttons, and the results that the
     * demo logs (its onCallResult and pay-check lines).
     */
    String screen() {
        // Output order is the three labels, then new result log lines, then new toasts, then the
        // showing dialog. Log lines and toasts appear only on the first screen call after they
        // happen.
        StringBuilder sb = new StringBuilder();
        for (int id : new int[]{R.id.tv_userid, R.id.tv_username, R.id.tv_token}) {
            sb.append("  ").append(label(id)).append('\n');
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ElvoViaSDK");
        for (; logsSeen < logs.size(); logsSeen++) {
            String msg = logs.get(logsSeen).msg;
            // Lines without these prefixes still advance logsSeen, so they are dropped for good,
            // not held for a later call.
            if (msg.startsWith("->>>") || msg.startsWith("----支付状态")) {
                sb.append("  result: ").append(msg).append('\n');
            }
        }
        for (String toast : newToasts()) {
            sb.append("  toast: ").append(toast).append('\n');
        }
        AlertDialog dialog = dialog();
        if (dialog != null) {
            // Title and message come from the dialog's shadow, followed by each shown button in
            // brackets.
            sb.append("  dialog: ").append(shadowOf(dialog).getTitle()).append(" / ").append(shadowOf(dialog).getMessage());
            for (Button button : buttons(dialog)) {
                sb.append(" [").append(button.getText()).append(']');
            }
            sb.append('\n');
        }
        return sb.toString();
    }
}

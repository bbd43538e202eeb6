/*
 * Keeps the screen orientation choice in the private "settings" preferences under "orientation",
 * with sensor landscape as the default. applyOrientation requests the stored value on an activity.
 * toggleOrientation flips and saves the value without touching any running activity, so a toggle
 * only shows on the next apply.
 */
package com.elvovia.scc.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;

/**
 * 游戏横竖屏设置
 */
public final class OrientationUtil {
    private static final String ORIENTATION_KEY = "orientation";

    private static final String SETTING_FILE_NAME = "settings";

    /**
     * Apply the saved orientation to the activity.
     *
     * @param activity the activity to apply the orientation to
     */
    public static void applyOrientation(Activity activity) {
        final int orientation = getOrientation(activity);
        // Any stored value other than sensor portrait, including an unexpected int, becomes sensor
        // landscape.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /**
     * 获取屏幕横竖屏参数
     *
     * @param context the calling context
     */
    public static int getOrientation(Context context) {
        final SharedPreferences preferences = context.getSharedPreferences(SETTING_FILE_NAME, Context.MODE_PRIVATE);
        // Falls back to sensor landscape when nothing has been saved yet.
        return preferences.getInt(ORIENTATION_KEY, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    /**
     * 更换横竖屏模式
     *
     * @param context
     */
    public static void toggleOrientation(Context context) {
        int newOrientation;
        final int orientation = getOrientation(context);
        // Portrait flips to landscape; every other value, including the unsaved default, flips to
        // portrait.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
            newOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        } else {
            newOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        final SharedPreferences preferences = context.getSharedPreferences(SETTING_FILE_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(ORIENTATION_KEY, newOrientation);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so an immediate getOrientation already sees the new value.
        editor.apply();
    }
}

/*
 * Stand-in for the channel SDK (sign-in and billing), which is not to be had here: its splash
 * screen, a plain coloured screen that ends at once with onSplashEnd(); back calls onQuit().
 */
package com.netease.yofun.external;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class BaseSplashActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View splash = new View(this);
        splash.setBackgroundColor(Color.rgb(0x1e, 0x6f, 0xd9));
        setContentView(splash);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onSplashEnd();
            }
        });
    }

    @Override
    public void onBackPressed() {
        onQuit();
    }

    public abstract void onSplashEnd();

    public abstract void onQuit();
}

/*
 * Splash screen that applies the saved orientation, then at splash end launches the game activity
 * and closes itself. The class name of that activity is read from an assets properties file each
 * time and resolved inside this app's own package.
 */
package com.elvovia.scc.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.netease.yofun.external.BaseSplashActivity;
import com.elvovia.scc.sdk.util.OrientationUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class MumuSplashActivity extends BaseSplashActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate so the orientation is in place before the base class
        // runs its own setup.
        OrientationUtil.applyOrientation(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onSplashEnd() {
        Intent intent = new Intent();
        intent.setClassName(getPackageName(), getMumu_GameActivity(MumuSplashActivity.this));
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from the game does not return
        // to it.
        finish();
    }

    public static String getMumu_GameActivity(Context context) {
        Properties prop = new Properties();
        String gameActivity = "";
        try (InputStream in = context.getAssets().open("developer_configs_elvovia.properties")) {
            prop.load(in);
            gameActivity = prop.getProperty("Mumu_GameActivity");
            // Only an empty value is logged. An absent key makes Properties return null, which is
            // passed back as it is, and an IOException leaves the empty default.
            if ("".equals(gameActivity)) {
                Log.i("sccmumu", "参数配置错误,appsecret获取失败");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return gameActivity;
    }

    @Override
    public void onQuit() {
        finish();
    }
}

/*
 * Collects device identifiers and reads text files from the app's assets. Every missing value or
 * failure becomes an empty string or map instead of an exception. Each device getter asks one
 * Android service or system property, and the asset readers share readAsset. The variants without
 * a Context use the Application kept by ElvoViaVSDK, so they need onApplicationAttachBaseContext
 * to have run.
 */
package com.elvovia.rh.sdk.u;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Device values and asset files. A value the device does not give is "".
 */
public class PhoneInfoUtil {

    /**
     * Returns the first IPv4 address that is not loopback, in interface order, which is a local
     * address of the device. It gives "" when there is no such address or the interfaces cannot be
     * listed.
     */
    public static String getNetIp() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // IPv6 addresses are skipped, so a device with only IPv6 gives "".
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.getInstance().e("getNetIp: " + e.getMessage());
        }
        return "";
    }

    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return orEmpty(tm.getDeviceId());
        } catch (Exception e) {
            // Without READ_PHONE_STATE, or from Android 10 on, the device id is refused.
            return "";
        }
    }

    public static String getMAC(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Any failure, such as a missing Wi-Fi service or permission, gives ""; otherwise the
            // value is whatever the platform reports.
            return orEmpty(wm.getConnectionInfo().getMacAddress());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPhoneModel() {
        return orEmpty(Build.MODEL);
    }

    public static String getUDID(Context context) {
        // getString returns null when the setting is absent, and orEmpty turns that into "".
        return orEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public static String getPhoneGameVersion(Context context) {
        try {
            // Uses the app's own package name, so this is the game's versionName; a missing
            // versionName becomes "".
            return orEmpty(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The text of an asset of the app, trimmed; "" when there is no such asset.
     */
    public static String getFromAssets(String fileName) {
        // trim drops surrounding whitespace, including a final newline.
        return readAsset(ElvoViaVSDK.getInstance().getApplication(), fileName).trim();
    }

    /**
     * An asset of key=value lines as a map; blank lines and lines starting with '#' are skipped.
     * A missing asset gives an empty map.
     */
    public Map<String, String> getFromAsset(Context context, String fileName) {
        Map<String, String> map = new HashMap<>();
        // Splitting on \n leaves a \r at the end of Windows-style lines, and the trim below
        // removes it.
        for (String line : readAsset(context, fileName).split("\n")) {
            line = line.trim();
            int eq = line.indexOf('=');
            // eq > 0 rejects lines with no '=' and lines that start with '=', and a later
            // duplicate key overwrites an earlier one. Example: " a = b=c " gives key a and value
            // b=c.
            if (eq > 0 && !line.startsWith("#")) {
                map.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
        return map;
    }

    /**
     * Needs the Application from ElvoViaVSDK, like getFromAssets.
     */
    public Map<String, String> getFromAsset(String fileName) {
        return getFromAsset(ElvoViaVSDK.getInstance().getApplication(), fileName);
    }

    /**
     * Collects every byte first and decodes once as UTF-8, so a multibyte character split across
     * two 1 KB reads stays intact.
     */
    private static String readAsset(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            // Logged only at debug level and turned into "", which callers treat as an absent
            // asset.
            LogUtils.getInstance().d("no asset " + fileName);
            return "";
        }
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}

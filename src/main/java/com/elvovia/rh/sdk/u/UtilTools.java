/*
 * Signs request parameters for the SDK server, using the app key from ElvoViaVSDK's config.
 */
package com.elvovia.rh.sdk.u;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;

import java.util.Map;
import java.util.TreeMap;

public class UtilTools {
    /**
     * The sign of a request: md5 over key=value pairs sorted by key and joined with '&', followed
     * by the app key. Example: {b=2, a=1} with key K signs "a=1&b=2K".
     */
    public static String getParamsSign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // Copying into a TreeMap sorts by key in String order, so the sign does not depend on the
        // caller's map order. Values are joined as given, not URL-encoded.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        // A missing app key is appended as the text null, which yields a sign the server refuses.
        sb.append(ElvoViaVSDK.getInstance().getAppKey());
        return EncryptUtils.md5(sb.toString());
    }
}

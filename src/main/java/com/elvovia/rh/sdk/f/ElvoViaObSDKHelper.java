/*
 * Loads key-value configuration from app assets into the static _reYunMap, using the asset readers
 * inherited from PhoneInfoUtil, and looks up two fixed keys in one named asset. Because the map is
 * static, every instance shares it. Constructing a helper resets it to an empty map, each init
 * overload replaces it, and destroy sets it to null. Code that reads it must therefore call an
 * init after the last construction or destroy.
 */
package com.elvovia.rh.sdk.f;

import android.app.Activity;
import android.content.Context;

import com.elvovia.rh.sdk.u.LogUtils;
import com.elvovia.rh.sdk.u.PhoneInfoUtil;

import java.util.HashMap;
import java.util.Map;

public class ElvoViaObSDKHelper extends PhoneInfoUtil {
    public ElvoViaObSDKHelper() {
        _reYunMap = new HashMap<>();
    }

    public static Map<String, String> _reYunMap = null;


    public void init() {
        _reYunMap = getAssetsConfig("YReYunConfig.ini");
    }

    public Map<String, String> init(String fileName) {
        _reYunMap = getAssetsConfig(fileName);
        return _reYunMap;
    }

    public Map<String, String> init(Activity activity, String fileName) {
        _reYunMap = getAssetsConfigContext(activity, fileName);
        return _reYunMap;
    }

    public Map<String, String> init(Context context, String fileName) {
        _reYunMap = getAssetsConfigContext(context, fileName);
        return _reYunMap;
    }

    public String getAssetsConfigByID(Context context) {
        Map<String, String> reYunConfigMap = getAssetsConfigByGDT(context);
        // The map needs at least two entries before YHID is looked up. With one entry or none the
        // result is "", and a larger map without that key gives null.
        return ((reYunConfigMap.size() > 1) ? reYunConfigMap.get("YHID") : "");
    }

    public String getAssetsConfigByKey(Context context) {
        Map<String, String> reYunConfigMap = getAssetsConfigByGDT(context);
        return ((reYunConfigMap.size() > 1) ? reYunConfigMap.get("YHKEY") : "");
    }

    public Map<String, String> getAssetsConfigByGDT(Context context) {
        // The asset is read twice: this first map is only logged through show, and the map
        // returned comes from a second read of the same asset.
        Map<String, String> reYunConfig = getFromAsset(context, "284f0b50fa410704");
        show(reYunConfig);
        return getFromAsset(context, "284f0b50fa410704");
    }


    public Map<String, String> getAssetsConfigContext(Context context, String fileName) {
        return getFromAsset(context, fileName);
    }

    public Map<String, String> getAssetsConfig(String fileName) {
        return getFromAsset(fileName);
    }

    public static void show(Map<String, String> reYunConfig) {
        if (reYunConfig != null) {
            for (String key : reYunConfig.keySet()) {
                String value = reYunConfig.get(key);
                LogUtils.getInstance().i("show XxXxXx.ini: key is ->" + key + " - value is -> " + value);
            }
        } else {
            LogUtils.getInstance().e("not found XxXxXx.ini ");
        }
    }

    public void destroy() {

        _reYunMap = null;
    }
}

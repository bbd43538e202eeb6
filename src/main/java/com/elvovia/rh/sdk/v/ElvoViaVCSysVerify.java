/*
 * Checks a login token with the auth server and turns the reply into a login bean. It also sends a
 * second signed request that stores a value under a parameter name chosen by the caller. Both
 * requests build a map of device identifiers, app ID and channel from the SDK singleton, add an
 * MD5 sign made from a few of those values plus the app key, and POST to the auth URL. auths also
 * writes its isbuy argument into the shared static flag. parseAuthResult turns a JSON reply with
 * state 1 into a filled ElvoViaLoginBean. Every failure gives an empty bean instead of an
 * exception.
 */
package com.elvovia.rh.sdk.v;

import android.text.TextUtils;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaLoginBean;
import com.elvovia.rh.sdk.h.SCTrustHttp;
import com.elvovia.rh.sdk.u.EncryptUtils;
import com.elvovia.rh.sdk.u.LogUtils;
import com.elvovia.rh.sdk.u.PhoneInfoUtil;
import com.elvovia.rh.sdk.u.bboaid.Phone2InfoUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ElvoViaVCSysVerify {
    private static int failCount = 1;
    /**
     * Each auths call overwrites this with its isbuy argument before any request is sent. It
     * therefore holds the checkUpdate value of the most recent attempt, even if that attempt
     * failed.
     */
    public static String flag = "0";

    /*验证方法，自更新标识默认为 "0"*/
    public static ElvoViaLoginBean auth(String tokenInfo) {
        return auths(tokenInfo, "0");
    }

    public static ElvoViaLoginBean auth(String tokenInfo, String isbuy) {
        return auths(tokenInfo, isbuy);
    }

    /**
     * Shared by both auth overloads. It always returns a bean, which is empty when anything fails.
     */
    protected static ElvoViaLoginBean auths(String tokenInfo, String isbuy) {
        LogUtils.getInstance().i("----post验证信息完整性-----");
        LogUtils.getInstance().setTestString(1, "没有加密的result: " + tokenInfo);
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("ip", "" + PhoneInfoUtil.getNetIp());
            map.put("appID", ElvoViaVSDK.getInstance().getAppID());
            map.put("imei", PhoneInfoUtil.getIMEI(ElvoViaVSDK.getInstance().getActivity()));
            map.put("oaid", Phone2InfoUtils.mOAID);
            map.put("mac", PhoneInfoUtil.getMAC(ElvoViaVSDK.getInstance().getActivity()));
            map.put("model", PhoneInfoUtil.getPhoneModel());
            map.put("udid", PhoneInfoUtil.getUDID(ElvoViaVSDK.getInstance().getActivity()));
            map.put("channelID", "" + ElvoViaVSDK.getInstance().getCurrChannel());
            map.put("channelSYID", "" + PhoneInfoUtil.getFromAssets("DEVELOPER_SCSYS_CONFIGS.ini"));
            // The map carries the URL-encoded token, but the sign below uses the raw tokenInfo.
            // The two differ whenever URLEncoder changes any character.
            map.put("extension", URLEncoder.encode(tokenInfo));
            map.put("sdkVersionCode", ElvoViaVSDK.getInstance().getSDKVersionCode());
            map.put("gameVersionCode", PhoneInfoUtil.getPhoneGameVersion(ElvoViaVSDK.getInstance().getActivity()));
            // The isbuy argument is sent to the server as checkUpdate.
            map.put("checkUpdate", isbuy);
            map.put("oaid", Phone2InfoUtils.mOAID);
            flag = isbuy;
            //MD5
            LogUtils.getInstance()
                    .setTestString(1, "--The tokenInfo.getAppID(): " + ElvoViaVSDK.getInstance().getAppID());
            LogUtils.getInstance().setTestString(1,
                    "The tokenInfo.getCurrChannel(): " + ElvoViaVSDK.getInstance().getCurrChannel());
            LogUtils.getInstance().setTestString(1, "The tokenInfo.result(): " + URLEncoder.encode(tokenInfo));
            LogUtils.getInstance().setTestString(1,
                    "The tokenInfo.getSDKVersionCode(): " + ElvoViaVSDK.getInstance().getSDKVersionCode());
            // The sign input has no separators between pairs. For example, appID 100, channel 7,
            // token abc and key K give "appID=100channelID=7extension=abcK". Its MD5 is then
            // lowercased.
            StringBuilder sb = new StringBuilder();
            sb.append("appID=");
            sb.append("" + ElvoViaVSDK.getInstance().getAppID());
            sb.append("channelID=");
            sb.append(ElvoViaVSDK.getInstance().getCurrChannel());
            sb.append("extension=");
            sb.append(tokenInfo);
            sb.append(ElvoViaVSDK.getInstance().getAppKey());
            String sign = EncryptUtils.md5(sb.toString()).toLowerCase();
            map.put("sign", sign);
            //end MD5
            LogUtils.getInstance().i("通过验证");
            // An exception from the post or from parsing is caught below, so a network error and a
            // rejected token both give an empty bean.
            String result = SCTrustHttp.httpPost(ElvoViaVSDK.getInstance().getAuthURL(), map);
            LogUtils.getInstance().setTestString(1, "The tokenInfo.sign: " + sign);
            LogUtils.getInstance().setTestString(1, " The auth result is " + result);
            return parseAuthResult(result);
        } catch (Exception e) {
            LogUtils.getInstance().e("---验证失败---The message exception: " + e.getMessage());
            return new ElvoViaLoginBean();
        }
    }

    /**
     * Sends isbuy under the parameter name key and returns the raw response body. It leaves the
     * shared flag unchanged, and it sends no extension or checkUpdate unless key is one of those
     * names.
     */
    public static String new_friend(String key, String isbuy) {
        String result = "";
        LogUtils.getInstance().setTestString(1, "new flag: " + isbuy);
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("ip", "" + PhoneInfoUtil.getNetIp());
            map.put("appID", "" + ElvoViaVSDK.getInstance().getAppID());
            map.put("imei", PhoneInfoUtil.getIMEI(ElvoViaVSDK.getInstance().getActivity()));
            map.put("mac", PhoneInfoUtil.getMAC(ElvoViaVSDK.getInstance().getActivity()));
            map.put("model", PhoneInfoUtil.getPhoneModel());
            map.put("udid", PhoneInfoUtil.getUDID(ElvoViaVSDK.getInstance().getActivity()));
            map.put("channelID", "" + ElvoViaVSDK.getInstance().getCurrChannel());
            map.put("gameVersionCode", PhoneInfoUtil.getPhoneGameVersion(ElvoViaVSDK.getInstance().getActivity()));
            map.put(key, isbuy);


            String ba = "" + ElvoViaVSDK.getInstance().getAppID();
            String ma = ElvoViaVSDK.getInstance().getCurrChannel();
            String sb = isbuy;
            String yao = ElvoViaVSDK.getInstance().getAppKey();
            // The labels ba, ma and sb are fixed text that does not depend on key. For example,
            // appID 100, channel 7, isbuy 1 and key K give "ba=100ma=7sb=1K.to".
            String md5 = "ba=" + ba + "ma=" + ma + "sb=" + sb + yao + ".to";
            String sign = EncryptUtils.md5(md5).toLowerCase();
            //end MD5
            map.put("sign", sign);
            LogUtils.getInstance().setTestString(1, "new flag: " + isbuy);
            result = SCTrustHttp.httpPost(ElvoViaVSDK.getInstance().getAuthURL(), map);
        } catch (Exception e) {
            LogUtils.getInstance().e("---验证失败---The message exception: " + e.getMessage());
        }
        // This stays "" if an exception is thrown before or during the post.
        return result;
    }

    /**
     * Converts the auth reply into a bean. Only a JSON reply with state 1 and a "data" object
     * gives a filled bean.
     */
    private static ElvoViaLoginBean parseAuthResult(String result) {
        JSONObject jData;
        // A null or empty reply gives an empty bean without any parsing.
        if (result == null || TextUtils.isEmpty(result))
            return new ElvoViaLoginBean();
        try {
            JSONObject joo = new JSONObject(result);
            // optInt gives 0 when "state" is missing or not numeric, so such a reply counts as a
            // failure.
            int state = joo.optInt("state");
            if (state != 1) {
                LogUtils.getInstance().i("auth failed. the state is " + state);
                return new ElvoViaLoginBean();
            }
            // getJSONObject throws JSONException when "data" is missing or is not an object. That
            // exception is caught at the end and gives an empty bean.
            jData = joo.getJSONObject("data");
            if (jData != null) {
                LogUtils.getInstance().e("parseAuthResult==========jsonData=== " + jData.toString());
                LogUtils.getInstance().e("parseAuthResult==========userID=== " + jData.optInt("userID"));
                LogUtils.getInstance()
                        .e("parseAuthResult==========sdkUserID=== " + jData.optString("sdkUserID"));
                LogUtils.getInstance().e("parseAuthResult==========username=== " + jData.optString("username"));
                LogUtils.getInstance().e(
                        "parseAuthResult==========sdkUserName=== " + jData.optString("sdkUserName"));
                // The token itself is never logged. The log shows "***" when a token is present
                // and an empty string otherwise.
                LogUtils.getInstance().e("parseAuthResult==========token=== "
                        + (jData.optString("token").isEmpty() ? "" : "***"));
                LogUtils.getInstance()
                        .e("parseAuthResult==========extension=== " + jData.optString("extension"));
                LogUtils.getInstance().e("parseAuthResult==========suid=== " + jData.optString("suid"));
            } else {
                LogUtils.getInstance().e("parseAuthResult==========jsonData=== null");
            }
            // optInt and optString fill in 0 and "" for missing fields. A sparse data object
            // therefore still produces a bean, just with those default values.
            ElvoViaLoginBean loginBean = new ElvoViaLoginBean(jData.optInt("userID"),
                    jData.optString("sdkUserID"), jData.optString("username"),
                    jData.optString("sdkUserName"), jData.optString("token"),
                    jData.optString("extension"), jData.optString("suid"));

            //获取身份证绑定状态参数
            int isBindCard = jData.optInt("isBindCard",0);
            // These values are not constructor arguments, so they are set afterwards. Each
            // defaults to 0 when the reply does not include it.
            int statusIDC = jData.optInt("statusIDC",0);
            loginBean.setIsBindCard(isBindCard);
            loginBean.setStatusIDC(statusIDC);

            return loginBean;
        } catch (JSONException e) {
            LogUtils.getInstance().e("---验证失败---The message exception: " + e.getMessage());
            return new ElvoViaLoginBean();
        }
    }
}

/*
 * Reports a game role event (choosing a server, creating a role, entering the game, levelling up,
 * leaving the game) to a backend and tells the caller whether the server accepted it. Every public
 * entry point passes through a private submitter, and each submitter gets its request parameters
 * from getExtraParams. That map joins the bean's server and role fields with device identifiers
 * and with the SDK singleton's login user, channel and app ID. The request goes either by GET to
 * the configured server URL plus a fixed path, or by POST to a URL the caller gives. Success is
 * judged either by a plain "success" body or by a JSON "state" of "0".
 */
package com.elvovia.rh.sdk.v;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaUserExtraBean;
import com.elvovia.rh.sdk.ct.ElvoViaUrlConstants;
import com.elvovia.rh.sdk.h.SCTrustHttp;
import com.elvovia.rh.sdk.u.LogUtils;
import com.elvovia.rh.sdk.u.PhoneInfoUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ElvoViaVCSubmitExtra {

    /**
     * Most values are joined with "" first, so a null bean field is sent as the text "null" rather
     * than left out. A null bean, login bean or other failure in the try block is logged and
     * rethrown, and the submitters count it as a failed report.
     */
    private static Map<String, String> getExtraParams(int type,
                                                      ElvoViaUserExtraBean userExtraBean) {
        Map<String, String> map = null;
        try {
            LogUtils.getInstance()
                    .d("----提交扩展数据-----当前渠道：" + ElvoViaVSDK.getInstance().getCurrChannel());
            LogUtils.getInstance().setTestString(3,
                    "----提交扩展数据-----当前渠道：" + ElvoViaVSDK.getInstance().getCurrChannel());
            map = new HashMap<String, String>();
            map.put("ip", "" + PhoneInfoUtil.getNetIp());
            map.put("uid", "" + ElvoViaVSDK.getInstance().getLoginBean().getUserID());
            map.put("channelID", "" + ElvoViaVSDK.getInstance().getCurrChannel());
            map.put("appID", "" + ElvoViaVSDK.getInstance().getAppID());
            map.put("dataType", "" + type);
            map.put("serverID", "" + userExtraBean.getServerID());
            map.put("serverName", "" + userExtraBean.getServerName());
            map.put("roleID", "" + userExtraBean.getRoleID());
            map.put("roleLevel", "" + userExtraBean.getRoleLevel());
            map.put("roleName", "" + userExtraBean.getRoleName());
            map.put("roleGameName", "" + userExtraBean.getRoleGameName());
            map.put("moneyNum", "" + userExtraBean.getMoneyNum());
            map.put("gameName", "" + userExtraBean.getGameName());
            map.put("others", "" + userExtraBean.getOthers());
            // systemType is always "0", whatever the dataType is.
            map.put("systemType", "0");
            // channelSYID is read from the "_CONFIGS.ini" asset. The auth request in
            // ElvoViaVCSysVerify reads a differently named asset for the same key.
            map.put("channelSYID", "" + PhoneInfoUtil.getFromAssets("_CONFIGS.ini"));
            map.put("imei", PhoneInfoUtil.getIMEI(ElvoViaVSDK.getInstance().getActivity()));
            map.put("mac", PhoneInfoUtil.getMAC(ElvoViaVSDK.getInstance().getActivity()));
            map.put("model", PhoneInfoUtil.getPhoneModel());
            // This switch only writes log labels, because the type was already stored under
            // dataType. A value outside 1 to 5 is still sent, just without a label.
            switch (type) {
                case 1:
                    LogUtils.getInstance().setTestString(3, "上报数据：选择服务器的时候");
                    LogUtils.getInstance().d("上报数据：选择服务器的时候");
                    break;
                case 2:
                    LogUtils.getInstance().setTestString(3, "上报数据：创建角色的时候");
                    LogUtils.getInstance().d("上报数据：创建角色的时候");
                    break;
                case 3:
                    LogUtils.getInstance().setTestString(3, "上报数据：进入游戏的时候");
                    LogUtils.getInstance().d("上报数据：进入游戏的时候");
                    break;
                case 4:
                    LogUtils.getInstance().setTestString(3, "上报数据：等级提升的时候");
                    LogUtils.getInstance().d("上报数据：等级提升的时候");
                    break;
                case 5:
                    LogUtils.getInstance().setTestString(3, "上报数据：退出游戏的时候");
                    LogUtils.getInstance().d("上报数据：退出游戏的时候");
                    break;
                default:
                    break;
            }
            LogUtils.getInstance().setTestString(3, "--The submitExtra getCurrChannel: " + ElvoViaVSDK.getInstance().getCurrChannel());
            LogUtils.getInstance().setTestString(3, "--The submitExtra roleID: " + userExtraBean.getRoleID());
            LogUtils.getInstance().setTestString(3, "--The submitExtra roleLevel: " + userExtraBean.getRoleLevel());
            LogUtils.getInstance().d("--The submitExtra getCurrChannel: " + ElvoViaVSDK.getInstance().getCurrChannel());
            LogUtils.getInstance().d("--The submitExtra roleID: " + userExtraBean.getRoleID());
            LogUtils.getInstance().d("--The submitExtra roleLevel: " + userExtraBean.getRoleLevel());
        } catch (Exception e) {
            LogUtils.getInstance().e("上报失败--某数据为空或其它错误");
            LogUtils.getInstance().setTestString(4, "上报失败" + e.getMessage());
            // Rethrowing means no partly filled map is ever returned. The submitters catch the
            // exception and report failure.
            throw e;
        }
        // This line is reached only when the try block finished, so map is not null here.
        LogUtils.getInstance().d(">>>" + map.toString());
        return map;
    }

    /**
     * 上报扩展数据
     *
     * @param dataType      上报的类型： 1，选择服务器的时候，2，创建角色的时候，3，进入游戏的时候，4，等级提升的时候，5，退出游戏的时候
     * @param userExtraBean 上报扩展数据类
     * @return 服务器返回 success 时为 true
     */
    public static boolean getSubmitExtraY(int dataType, ElvoViaUserExtraBean userExtraBean) {
        // Sends by GET to the default server URL, not to a caller URL.
        return submitExtra(dataType, userExtraBean);
    }

    /**
     * 向指定地址上报扩展数据，上报类型取自 userExtraBean
     *
     * @param userExtraBean 上报扩展数据类
     * @param url           上报地址
     * @return 服务器返回 success 时为 true
     */
    public static boolean getSubmitExtraY(ElvoViaUserExtraBean userExtraBean, String url) {
        // The report type comes from the bean's own dataType, and the request goes by POST to url.
        return submitExtra(userExtraBean.getDataType(), userExtraBean, url);
    }

    /**
     * Sends the same parameters as the overload above, but judges success by the JSON "state"
     * field instead of a plain "success" body.
     */
    public static boolean getSubmitExtraByState(ElvoViaUserExtraBean userExtraBean, String url) {
        return submitExtraByState(userExtraBean, url);
    }

    /**
     * 提交上报扩展接口
     *
     * @param dataType      上报的类型： 1，选择服务器的时候，2，创建角色的时候，3，进入游戏的时候，4，等级提升的时候，5，退出游戏的时候
     * @param userExtraBean 上报扩展数据类
     * @return 服务器返回 success 时为 true
     */
    private static boolean submitExtra(int dataType, ElvoViaUserExtraBean userExtraBean) {
        // No separator is added, so getServerURL and LEVELFLOW_LOG must form a valid address when
        // simply joined.
        String url = ElvoViaVSDK.getInstance().getServerURL() + ElvoViaUrlConstants.LEVELFLOW_LOG;
        String result = null;
        try {
            // An exception from building the map or from the GET is caught here and leaves result
            // null.
            result = SCTrustHttp.httpGet(url, getExtraParams(dataType, userExtraBean));
        } catch (Exception e) {
            LogUtils.getInstance().e("上报失败");
            LogUtils.getInstance().setTestString(4, "上报失败" + e.getMessage());
        }
        // Calling equals on the literal handles a null result, and anything other than exactly
        // "success" counts as failure. For example, a body of "success\n" returns false.
        if ("success".equals(result)) {
            LogUtils.getInstance().setTestString(3, "上报数据成功：success");
            LogUtils.getInstance().d("上报数据成功：success");
            return true;
        } else {
            LogUtils.getInstance().setTestString(4, "上报数据失败");
            LogUtils.getInstance().e("上报数据失败");
            return false;
        }
    }

    private static boolean submitExtra(int dataType, ElvoViaUserExtraBean userExtraBean, String url) {
        String result = null;
        try {
            // This method uses POST to the caller's URL, where the default-URL submitter uses GET.
            result = SCTrustHttp.httpPost(url, getExtraParams(dataType, userExtraBean));
        } catch (Exception e) {
            LogUtils.getInstance().e("上报失败，某数据为空或其它错误");
            LogUtils.getInstance().setTestString(4, "上报失败" + e.getMessage());
        }
        if ("success".equals(result)) {
            LogUtils.getInstance().setTestString(3, "上报数据成功：success");
            LogUtils.getInstance().d("上报数据成功：success");
            return true;
        } else {
            LogUtils.getInstance().setTestString(4, "上报数据失败");
            LogUtils.getInstance().e("上报数据失败");
            return false;
        }
    }

    /**
     * Returns true only for a JSON body whose "state" is "0". Every other outcome returns false.
     */
    private static boolean submitExtraByState(ElvoViaUserExtraBean userExtraBean, String url) {
        String result = null;
        try {
            result = SCTrustHttp.httpPost(url, getExtraParams(userExtraBean.getDataType(), userExtraBean));
        } catch (Exception e) {
            LogUtils.getInstance().e("上报失败，某数据为空或其它错误");
            LogUtils.getInstance().setTestString(4, "上报失败" + e.getMessage());
        }
        try {//返回的 state 为 "0" 表示上报成功
            // A null result, from a failed build or post, skips parsing and falls through to
            // return false.
            if (result != null) {
                JSONObject jData = new JSONObject(result);
                // getString throws JSONException when "state" is missing, and so does a body that
                // is not JSON. Both are caught below, so no exception reaches the caller.
                if (jData.getString("state").equals("0")) {
                    LogUtils.getInstance().setTestString(3, "上报数据成功：success");
                    LogUtils.getInstance().d("上报数据成功：success");
                    return true;
                } else {
                    LogUtils.getInstance().setTestString(4, "上报数据失败");
                    LogUtils.getInstance().e("上报数据失败");
                }
            }
        } catch (JSONException e) {
            LogUtils.getInstance().e("-->上报解析出错，赶紧联系管理员");
            LogUtils.getInstance().setTestString(4, "-->上报解析出错，赶紧联系管理员");
        }
        // Every path that is not a success ends here, whether that is a rejected state, a null
        // result or a parse error.
        return false;
    }

    /**
     * 提交上报扩展接口，失败时重试一次
     *
     * @param dataType      上报的类型： 1，选择服务器的时候，2，创建角色的时候，3，进入游戏的时候，4，等级提升的时候，5，退出游戏的时候
     * @param userExtraBean 上报扩展数据类
     */
    public static void submitExtraY(int dataType, ElvoViaUserExtraBean userExtraBean) {
        // Retries once. At most two GET requests go to the default URL. The second result is
        // ignored, so if the first call returns false and the second also fails, nothing more is
        // done and the caller is not told.
        if (!submitExtra(dataType, userExtraBean)) {
            submitExtra(dataType, userExtraBean);
        }
    }

}

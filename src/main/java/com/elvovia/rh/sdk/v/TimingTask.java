/*
 * Runs on a background thread to collect the current user's role and server details plus the SDK's
 * app and channel IDs into a parameter map. It signs the map and posts it to the server's report
 * URL. On completion it logs the response and, if a handler was given, posts message 11 to it
 * after a delay, whether or not the post succeeded.
 */
package com.elvovia.rh.sdk.v;

import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaUserExtraBean;
import com.elvovia.rh.sdk.ct.ElvoViaUrlConstants;
import com.elvovia.rh.sdk.h.SCTrustHttp;
import com.elvovia.rh.sdk.p.ElvoViaVUser;
import com.elvovia.rh.sdk.u.LogUtils;
import com.elvovia.rh.sdk.u.UtilTools;

import java.util.HashMap;
import java.util.Map;

public class TimingTask extends AsyncTask<String,String,String> {
    private Handler handler;
    private String type; //2 1分钟定时器
    private String appname;

    /**
     * The handler may be null, in which case the task reports once and schedules nothing.
     */
    public TimingTask(Handler handler, String type, String appname) {
        this.handler = handler;
        this.type = type;
        this.appname = appname;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so every user field goes into the map as a
     * non-null string.
     */
    private String getStringpar(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    @Override
    protected String doInBackground(String... params) {
        // Stays "" if any step throws, such as a null extra bean, so onPostExecute still runs and
        // still reschedules.
        String result = "";
        try {
            ElvoViaUserExtraBean extraBean = ElvoViaVUser.getInstance().getUserExtraBean();
            ElvoViaVSDK.getInstance().getLoginBean();
            Map<String, String> map = new HashMap<>();
            map.put("roleID", getStringpar(extraBean.getRoleID()));
            map.put("serverName", getStringpar(extraBean.getServerName()));
            map.put("userName", getStringpar(extraBean.getUsername()));
            map.put("type", type);
            map.put("userID", getStringpar(extraBean.getSuid()));
            map.put("serverID", getStringpar(extraBean.getServerID()+""));
            map.put("appID", ElvoViaVSDK.getInstance().getAppID()+"");
            map.put("roleName", getStringpar(extraBean.getRoleName()));
            map.put("roleLevel", getStringpar(extraBean.getRoleLevel()));
            map.put("appName", appname);
            map.put("channelID", ElvoViaVSDK.getInstance().getCurrChannel()+"");

            // Only type "2" adds a time field, with the value 60.
            if (TextUtils.equals(type, "2")){
                map.put("time", "60");
            }

            // The sign covers every field put so far, but not itself; any field added after this
            // line goes out unsigned.
            String sign = UtilTools.getParamsSign(map);
            map.put("sign", sign);
            result = SCTrustHttp.httpPost(ElvoViaVSDK.getInstance().getServerURL() + ElvoViaUrlConstants.REPORT_UP_LEVEL, map);


        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        LogUtils.getInstance().d("上报 : " + s);
        if (handler != null) {
            // schedule the next report in 60 seconds
            handler.sendEmptyMessageDelayed(11, 60000L);
        }
        LogUtils.getInstance().d("上报 type : " + type);
    }
}

/*
 * Runs the order request for one pay attempt. doInBackground builds a signed form from the SDK
 * state and the pay params, posts it, and takes the order id from a JSON answer whose state is 1.
 * onPostExecute runs on the main thread and either reports failure through ElvoViaVSDK.onResult,
 * or stores the order with ElvoViaTTPayManage and then calls onPays. Storing the order lets later
 * pending-order checks find it. setOnPays must be called before execute.
 */
package com.elvovia.rh.sdk.t;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;
import com.elvovia.rh.sdk.ct.ElvoViaUrlConstants;
import com.elvovia.rh.sdk.h.SCTrustHttp;
import com.elvovia.rh.sdk.i.IElvoViaOnPay;
import com.elvovia.rh.sdk.n.tt.ElvoViaTTPayManage;
import com.elvovia.rh.sdk.u.LogUtils;
import com.elvovia.rh.sdk.u.UtilTools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Asks the server for an order id. With one, the order is kept for the pay check and handed to
 * onPay; without one, the game gets a pay failure (11) and no plugin is called.
 */
public class ElvoViaPayOrderTask extends AsyncTask<ElvoViaPayParamsBean, Void, String> {
    private IElvoViaOnPay onPays;
    /**
     * Set in doInBackground and read in onPostExecute; AsyncTask runs the two in that order and
     * makes the value visible.
     */
    private ElvoViaPayParamsBean payParams;

    public void setOnPays(IElvoViaOnPay onPays) {
        this.onPays = onPays;
    }

    @Override
    protected String doInBackground(ElvoViaPayParamsBean... params) {
        // Only the first argument is used, and execute must be given one.
        payParams = params[0];
        Map<String, String> map = new HashMap<>();
        // The "" + prefix turns a null value into the text null, so every entry in the signed map
        // is a non-null string.
        map.put("appID", "" + ElvoViaVSDK.getInstance().getAppID());
        map.put("channelID", "" + ElvoViaVSDK.getInstance().getCurrChannel());
        // Comes from the last token check, so it is 0 when no login succeeded.
        map.put("userID", "" + ElvoViaVSDK.getInstance().getLoginBean().getUserID());
        map.put("productID", "" + payParams.getProductId());
        map.put("productName", "" + payParams.getProductName());
        map.put("productDesc", "" + payParams.getProductDesc());
        map.put("price", "" + payParams.getPrice());
        map.put("buyNum", "" + payParams.getBuyNum());
        map.put("serverID", "" + payParams.getServerId());
        map.put("serverName", "" + payParams.getServerName());
        map.put("roleID", "" + payParams.getRoleId());
        map.put("roleName", "" + payParams.getRoleName());
        map.put("extension", "" + payParams.getExtension());
        // Computed over every field above and added last, so the sign never covers itself.
        map.put("sign", UtilTools.getParamsSign(map));
        String result = SCTrustHttp.httpPost(ElvoViaVSDK.getInstance().getServerURL() + ElvoViaUrlConstants.PAY_ORDERS, map);
        try {
            JSONObject json = new JSONObject(result);
            // A state other than 1, a missing data object and an answer that does not parse all
            // end in the empty id below.
            if (json.optInt("state") == 1) {
                return json.getJSONObject("data").optString("orderID");
            }
        } catch (Exception e) {
            LogUtils.getInstance().e("getOrderID: " + e.getMessage());
        }
        return "";
    }

    @Override
    protected void onPostExecute(String orderID) {
        // An empty id stops here, so the order is never saved and the pay plugin is never called.
        if (TextUtils.isEmpty(orderID)) {
            ElvoViaVSDK.getInstance().onResult(11, "获取订单号失败");
            return;
        }
        payParams.setOrderID(orderID);
        // Saved before onPay, so the order is already in the pending list that onResume checks.
        ElvoViaTTPayManage.getInstance().saveOrderList(ElvoViaVSDK.getInstance().getActivity(), payParams);
        onPays.onPay(payParams);
    }
}

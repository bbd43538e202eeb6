/*
 * Keeps a queue of pending payment orders as a JSON array in SharedPreferences and asks the server
 * for each order's status until the queue is empty. saveOrderList appends or replaces an order by
 * ID and removeOrder drops one. goCheckOrder checks the head of the queue against
 * "/pay/status.html", reports the result through the registered OnPayResultListener, then
 * schedules another check about three seconds later. The queue only shrinks through removeOrder,
 * so what the listener does decides whether the next poll sees a different order.
 * setOnPayResultListener must be called before goCheckOrder.
 */
package com.elvovia.rh.sdk.n.tt;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;
import com.elvovia.rh.sdk.h.SCTrustHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import elvovia.com.alibaba.fastjson.JSON;

public class ElvoViaTTPayManage {
    private static ElvoViaTTPayManage instance;

    //进入校验中，防止多次点击
    public static Boolean isCheckPayOrdering = false;

    private OnPayResultListener listener = null;


    public static final String TTOrderList = "TTOrderList";
    public static final String TTOrderListKu = "TTOrderListKu";

    private static SharedPreferences sp;

    CountDownTimer countDownTimer;

    /**
     * 检测订单是否支付
     * @param context
     */
    private void checkOrder(Context context) {
        // The queue is re-read from preferences on every pass, so orders saved or removed between
        // polls are picked up.
        List<ElvoViaPayParamsBean> orderList = getOrderList(context);
        if (orderList.size()>0){
            isCheckPayOrdering = true;
            // Only one order is checked per pass, the one at index 0; saveOrderList appends at the
            // tail, so this is the earliest order still queued.
            ElvoViaPayParamsBean paramsBean = orderList.get(0);
            String result = "";
            try {
                Log.e("SCCTT","getOrderID : " +paramsBean.getOrderID());
                Log.e("SCCTT","getExtension : " +paramsBean.getExtension());
                // 创建参数
                Map<String, String> map = new HashMap<>();
                map.put("appID", "" + ElvoViaVSDK.getInstance().getAppID());
                map.put("channelID", "" + ElvoViaVSDK.getInstance().getCurrChannel());
                // When the order ID is null the extension is sent instead, e.g. a null ID with
                // extension "abc" sends orderId "abc".
                map.put("orderId",paramsBean.getOrderID() == null ? paramsBean.getExtension() + "" : paramsBean.getOrderID()+"");
                String URL = ElvoViaVSDK.getInstance().getServerURL() + "/pay/status.html";
                result = SCTrustHttp.httpGet(URL, map);
                Log.e("SCCTT","getPayState --oo: " +result);
                // Only a body of exactly "1" counts as paid; any other body, including an empty
                // one, goes to PayResultByFailed.
                if(result.equals("1")){
                    listener.PayResultBySuc(paramsBean);
                }else {
                    listener.PayResultByFailed(paramsBean);
                }

                //轮询
                pollingCheckOrder(context);
            } catch (Exception e) {
                Toast.makeText(context, "验证失败 :"+paramsBean.getOrderID(), Toast.LENGTH_LONG).show();
                Log.e("SCCTT","---验证异常---The message exception: " + e.getMessage());
                listener.PayResultByexception(paramsBean);
                isCheckPayOrdering = false;
            }
        }else {
            //无单
            isCheckPayOrdering = false;

        }
    }

    public static ElvoViaTTPayManage getInstance() {
        if (instance == null) {
            instance = new ElvoViaTTPayManage();
        }
        return instance;
    }

    public List<ElvoViaPayParamsBean> getOrderList(Context context){
        // Each call also replaces the shared static sp field.
        sp = context.getSharedPreferences(TTOrderListKu, Context.MODE_PRIVATE);
        String json = sp.getString(TTOrderList,"");
        // A missing key or an empty string yields a new empty list, never null.
        if(!TextUtils.isEmpty(json)){
            List<ElvoViaPayParamsBean> list = JSON.parseArray(json,ElvoViaPayParamsBean.class);
            Log.e("SCCTT","getOrderList list "+list.size()+": "+list.toString());
            return list;
        }else {
            Log.e("SCCTT","getOrderList list : 无订单了");
            return new ArrayList<>();
        }
    }

    public void goCheckOrder(Context context) {
        // Without a listener the check is skipped entirely and isCheckPayOrdering is left
        // unchanged.
        if (listener == null){
            Toast.makeText(context, "SCC TT 支付监听接入异常", Toast.LENGTH_LONG).show();
            return;
        }
        // The class lock covers the blocking HTTP request, so a timer-driven check and an outside
        // call never run checkOrder at the same time; the second one waits.
        synchronized (ElvoViaTTPayManage.class){
            Log.e("SCCTT","锁开始");
            checkOrder(context);
            Log.e("SCCTT","锁结束");
        }

    }

    public void pollingCheckOrder(Context context) {
        // The timer runs 3000 ms in total with 1000 ms ticks; ticks do nothing, and onFinish
        // re-enters goCheckOrder. Each call replaces the countDownTimer field with a new timer.
        countDownTimer = new CountDownTimer(3000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                countDownTimer.cancel();
                goCheckOrder(context);
            }
        };
        countDownTimer.start();
    }

    public void saveOrderList(Context context,ElvoViaPayParamsBean paramsBean){
        sp = context.getSharedPreferences(TTOrderListKu, Context.MODE_PRIVATE);
        String json = sp.getString(TTOrderList,"");
        List<ElvoViaPayParamsBean> list = new ArrayList<>();
        if(!TextUtils.isEmpty(json)) {
            list = JSON.parseArray(json,ElvoViaPayParamsBean.class);
        }


        // Any entry with the same order ID is dropped before the new bean is appended, so saving
        // an existing order moves it to the tail, e.g. [A, B] plus A becomes [B, A].
        if (list.size() > 0) {
            for (Iterator<ElvoViaPayParamsBean> iter = list.iterator(); iter.hasNext();) {
                ElvoViaPayParamsBean item = iter.next();
                if (item.getOrderID().equals(paramsBean.getOrderID())) {
                    iter.remove();
                }
            }
        }
        list.add(paramsBean);
        String json2 = JSON.toJSONString(list);
        // apply() updates the in-memory preferences at once and writes to disk later, so a
        // following getOrderList already sees the new list.
        sp.edit().putString(TTOrderList,json2).apply();
        Log.e("SCCTT","saveOrderList json : "+json2);

    }

    public void removeOrder(Context context,ElvoViaPayParamsBean paramsBean){
        sp = context.getSharedPreferences(TTOrderListKu, Context.MODE_PRIVATE);
        String json = sp.getString(TTOrderList, "");
        List<ElvoViaPayParamsBean> list = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            list = JSON.parseArray(json, ElvoViaPayParamsBean.class);
        }
        // Builds a filtered copy instead of removing in place; every entry whose ID matches is
        // left out.
        List<ElvoViaPayParamsBean> listNew = new ArrayList<>();
        if (list.size() > 0) {
            for (ElvoViaPayParamsBean item: list) {
                if (!item.getOrderID().equals(paramsBean.getOrderID())){
                    listNew.add(item);
                }
            }
            if(listNew.size() > 0){
                String json2 = JSON.toJSONString(listNew);
                sp.edit().putString(TTOrderList,json2).apply();
                Log.e("SCCTT","removeOrder json : "+json2);
            }else{
                // An empty string is stored once the last order is gone, which getOrderList treats
                // as an empty queue.
                sp.edit().putString(TTOrderList,"").apply();
                Log.e("SCCTT","removeOrder 没订单了");
            }
        }else{
            // Reached when the stored queue is already empty, so there is nothing to remove.
            Toast.makeText(context, "移除？？ bean : "+paramsBean.getOrderID(), Toast.LENGTH_LONG).show();
        }

    }

    public void setOnPayResultListener(OnPayResultListener listener) {
        this.listener = listener;
    }

    /**
     * 异步回调
     */
    public interface OnPayResultListener {
        void PayResultBySuc(ElvoViaPayParamsBean bean);

        void PayResultByFailed(ElvoViaPayParamsBean bean);

        void PayResultByexception(ElvoViaPayParamsBean bean);
    }

}

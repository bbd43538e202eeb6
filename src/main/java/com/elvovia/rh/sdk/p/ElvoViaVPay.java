/*
 * Singleton entry point for payments. When "pay" support is off, pay shows a test dialog that
 * reports result code 10 or 11 to ElvoViaVSDK.onResult. Otherwise it starts an ElvoViaPayOrderTask
 * to get an order, registering this object as the task's IElvoViaOnPay, whose onPay hands the
 * params to the channel pay plugin loaded in init. New payments are refused while
 * ElvoViaTTPayManage is polling orders. onCallback is a second way into the same order task.
 */
package com.elvovia.rh.sdk.p;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;
import com.elvovia.rh.sdk.ct.ElvoViaConstants;
import com.elvovia.rh.sdk.i.IElvoViaOnPay;
import com.elvovia.rh.sdk.i.IElvoViaElvoViaCHPay;
import com.elvovia.rh.sdk.n.tt.ElvoViaTTPayManage;
import com.elvovia.rh.sdk.t.ElvoViaPayOrderTask;
import com.elvovia.rh.sdk.u.LogUtils;
import com.elvovia.rh.sdk.u.WriterLogUp;
import com.elvovia.rh.sdk.v.ElvoViaPluginFactory;

import java.util.concurrent.Executors;

public class ElvoViaVPay implements IElvoViaOnPay {
    /**
     * Created lazily in getInstance without locking.
     */
    public static ElvoViaVPay instance = null;

    private IElvoViaElvoViaCHPay payPlugin;

    /**
     * Replaced with a new task on every payment, because an AsyncTask instance can be executed
     * only once.
     */
    private static ElvoViaPayOrderTask orderTasks;


    public static ElvoViaVPay getInstance() {
        if (instance == null) {
            instance = new ElvoViaVPay();
            // The task made here is replaced in executePayTast before it is ever run.
            orderTasks = new ElvoViaPayOrderTask();
        }
        return instance;
    }


    // 获取订单号
    private void getOrderID(ElvoViaPayParamsBean payParams) {
        executePayTast(payParams);
    }

    public void executePayTast(ElvoViaPayParamsBean payParams) {
        orderTasks = new ElvoViaPayOrderTask();
        try {
            LogUtils.getInstance().setTestString(3,"-----------CHSYSPay pay()获取订单-----------");
            orderTasks.setOnPays(this);
            // Each payment runs on a newly created cached thread pool; an exception while starting
            // the task is only logged and is not rethrown.
            orderTasks.executeOnExecutor(Executors.newCachedThreadPool(), payParams);
        } catch (Exception e) {
            LogUtils.getInstance().setTestString(4,"# " + e.getMessage());
        }
    }

    /**
     * 初始化。
     */
    public void init() {
        //初始化 支付功能
        payPlugin = (IElvoViaElvoViaCHPay) ElvoViaPluginFactory.getInstance().initPlugin(ElvoViaConstants.PLUGIN_TYPE_PAY);
        // payPlugin stays null if the factory returns null; isSupport, onCallback and pay all
        // check for that before using it.
        LogUtils.getInstance().d("----------payPlugin---------" + payPlugin);
    }

    public boolean isSupport(String method) {
        // With no plugin loaded, every method is reported as unsupported.
        if (payPlugin == null) {
            return false;
        }
        LogUtils.getInstance().d("CHSYSPay method %s:" + method);
        return payPlugin.isSupportMethod(method);
    }

    public void onCallback(String callback, ElvoViaPayParamsBean bean) {
        WriterLogUp.getInstall().recordData(52470);
        LogUtils.getInstance().d("Pay is :" + ElvoViaVSDK.getInstance().isPaySupport("pay"));
        // With no plugin loaded, the callback string is shown as a toast and no order is
        // requested.
        if (payPlugin == null) {
            LogUtils.getInstance().d("-----------this.payPlugin == null -----------");
            Toast.makeText(ElvoViaVSDK.getInstance().getActivity(), "" + callback, Toast.LENGTH_LONG).show();
            return;
        }
        LogUtils.getInstance().d("-----------user pay()-----------");
        LogUtils.getInstance().setTestString(3,"-----------CHSYSPay pay()-----------");
        // Unlike pay, this route checks neither isCheckPayOrdering nor isPaySupport, and goes
        // straight to the order task.
        try {
            getOrderID(bean);
        } catch (Exception e) {
            WriterLogUp.getInstall().recordData(52470, "error-" + e.getMessage());
            LogUtils.getInstance().e("error: " + e.getMessage());
        }
    }


    @Override
    public void onPay(ElvoViaPayParamsBean payParams) {
        // Has no null check of its own; it depends on pay or onCallback having confirmed that
        // payPlugin exists before starting the task.
        payPlugin.pay(payParams);
    }

    /**
     * 支付
     *
     * @param payParams 订单信息实体类
     */
    public void pay(ElvoViaPayParamsBean payParams) {
        // A null bean is only logged, and no result is reported to ElvoViaVSDK.
        if (payParams == null) {
            Log.d("test", "PayParamsBean 为空，无法支付");
            return;
        }
        // The returned instance is not used; isCheckPayOrdering is static and is read directly
        // below.
        ElvoViaTTPayManage.getInstance();
        // While queued orders are being polled, every new payment is rejected with a toast.
        if (ElvoViaTTPayManage.isCheckPayOrdering){
            Toast.makeText(ElvoViaVSDK.getInstance().getActivity(), "请稍候，正常校验订单", Toast.LENGTH_LONG).show();
            return;
        }
        LogUtils.getInstance().d("Pay is %s:"+ElvoViaVSDK.getInstance().isPaySupport("pay"));
//        支付测试弹框
        if (!ElvoViaVSDK.getInstance().isPaySupport("pay")) {
            LogUtils.getInstance().d("-----------user pay()-----------");
            LogUtils.getInstance().setTestString(3,"-----------CHSYSPay pay()-----------");
            AlertDialog.Builder dialog = new AlertDialog.Builder(ElvoViaVSDK.getInstance().getActivity());
            dialog.setTitle("测试支付");
            dialog.setMessage("支付测试：请直接选择支付结果。");
            // Because the dialog is cancelable, dismissing it with back or an outside tap reports
            // no result at all.
            dialog.setCancelable(true);
            // A final copy is needed for the anonymous listener, since payParams can be reassigned
            // in the else branch below.
            final ElvoViaPayParamsBean finalData = payParams;
            dialog.setPositiveButton("确定支付", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Code 10 reports success to the game, with a message built from the bean's
                    // purchase, product, role and server fields.
                    ElvoViaVSDK.getInstance().onResult(10, "支付成功，具体支付信息如下：购买数量："
                            + finalData.getBuyNum()
                            + "；购买元宝数量：" + finalData.getCoinNum()
                            + "；支付金额："+ finalData.getPrice()
                            + "；产品描述：" + finalData.getProductDesc()
                            + "；产品id：" + finalData.getProductId()
                            + "；产品名称：" + finalData.getProductName()
                            + "；角色id：" + finalData.getRoleId()
                            + "；角色名称：" + finalData.getRoleName()
                            + "；区服名称：" + finalData.getServerName()
                            + "；区服id：" + finalData.getServerId());
                    Toast.makeText(ElvoViaVSDK.getInstance().getActivity(), "支付成功，具体支付信息如下：购买数量：" +finalData.getBuyNum()
                            + "；购买元宝数量：" + finalData.getCoinNum()
                            + "；支付金额："+ finalData.getPrice()
                            + "；产品描述：" + finalData.getProductDesc()
                            + "；产品id：" + finalData.getProductId()
                            + "；产品名称：" + finalData.getProductName()
                            + "；角色id：" + finalData.getRoleId()
                            + "；角色名称：" + finalData.getRoleName()
                            + "；区服名称：" + finalData.getServerName()
                            + "；区服id：" + finalData.getServerId(), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            });
            dialog.setNeutralButton("取消支付", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Code 11 reports failure.
                    ElvoViaVSDK.getInstance().onResult(11, "支付失败");
                    Toast.makeText(ElvoViaVSDK.getInstance().getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            // The real payment path needs a loaded plugin; without one it returns without any
            // toast or result.
            if (payPlugin == null) {
                LogUtils.getInstance().d("-----------this.payPlugin == null -----------");
                return;
            }
            LogUtils.getInstance().d("-----------user pay()-----------");
            LogUtils.getInstance().setTestString(3,"-----------CHSYSPay pay()-----------");
            try {
                // The bean returned by the user plugin replaces payParams, so that bean is the one
                // logged and sent to the order task.
                if (ElvoViaVSDK.PayExtraParam) {
                    payParams = ElvoViaVUser.getInstance().setExtraParamUrl(payParams);
                }
                LogUtils.getInstance().e(" pay" + "============" + 3 + "========");
                Log.e("scc",payParams.toString());
                getOrderID(payParams);
            } catch (Exception e) {
                LogUtils.getInstance().e("error: " + e.getMessage());
            }
        }
    }


}

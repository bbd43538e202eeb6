/*
 * Translates framework calls into Api calls, and Api callbacks back into framework results.
 * initSDK reads the notify URL, registers one listener whose callbacks report login, logout,
 * payment and quit outcomes to ElvoViaVSDK, then reports init success. Later calls such as login,
 * pay and submitExtraData pass the framework's current activity to Api. pay reads the notify URL
 * that initSDK stored, and login and pay outcomes reach the framework only through the listener
 * initSDK registered. All callers share one instance through the holder class.
 */
package com.elvovia.scc.sdk;

import android.util.Log;

import com.netease.yofun.external.Api;
import com.netease.yofun.external.GameEventInfo;
import com.netease.yofun.external.GameEventType;
import com.netease.yofun.external.HubAction;
import com.netease.yofun.external.data.PayInfo;
import com.netease.yofun.external.data.UserInfo;
import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;
import com.elvovia.rh.sdk.b.ElvoViaUserExtraBean;
import com.elvovia.rh.sdk.u.LogUtils;
import com.elvovia.rh.sdk.v.ElvoViaVCParams;
import com.elvovia.scc.sdk.util.HubActionAdapter;

/**
 * Bridge between the ElvoVia framework and Api. It holds the registered HubAction and the notify
 * URL read at init.
 */
public class MumuSDK {
    /**
     * Created and registered by initSDK; each initSDK call replaces it with a new adapter and
     * registers that one too.
     */
    private HubAction mAction = null;
    /**
     * Copied into each PayInfo as the notify URL; stays null if initSDK never ran or the lookup
     * threw.
     */
    private String Mumu_pay_url;
    
    public static MumuSDK getInstance() {
        return SDKInstance.INSTANCE;
    }
    
    /**
     * Holder idiom: the JVM creates INSTANCE when this nested class is first loaded, on the first
     * getInstance call, and class-initialization rules make that thread-safe.
     */
    public static class SDKInstance {
        private static final MumuSDK INSTANCE = new MumuSDK();
    }
    
    private void parseSDKParams(final ElvoViaVCParams sdkParamsBean) {
        // Any exception from the lookup is printed and swallowed, so init goes on and Mumu_pay_url
        // keeps its previous value.
        try {
            Mumu_pay_url = sdkParamsBean.getString("Mumu_pay_url");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    /**
     * 退出
     */
    public void exit() {
        Api.getInstance().quit(ElvoViaVSDK.getInstance().getActivity());
    }
    
    /**
     * 初始化
     *
     * @param sdkParamsBean
     */
    public void initSDK(final ElvoViaVCParams sdkParamsBean) {
        // Params are parsed first, so the notify URL is already set once init success is reported
        // and a pay call can follow.
        this.parseSDKParams(sdkParamsBean);
        // Extends HubActionAdapter so only the callbacks handled here need bodies. It is
        // registered below before result code 1 is reported, so it is in place by the time the
        // framework treats init as done.
        mAction = new HubActionAdapter() {
            @Override
            public void onIsShowingSdkUi(boolean isShowing) {
                if (isShowing) {
                    Log.e("onIsShowingSdkUi", "sdk UI 正在展示");
                } else {
                    Log.e("onIsShowingSdkUi", "sdk UI 已经隐藏");
                }
            }
            
            @Override
            public void onLogin(int code, String msg, UserInfo userInfo) {
                // Code 0 means success: the framework gets a JSON object with user_id and
                // channel_token, so uid "42" and token "t" give
                // {"user_id":"42","channel_token":"t"}, then result code 4 with the uid. Any other
                // code reports result 5.
                if (code == 0) {
                    Log.e("sccMumu", "{\"user_id\":\"" + userInfo.getUid() + "\"}");
                    //登录成功，回传user_id和渠道token
                    ElvoViaVSDK.getInstance().onLoginResult("{\"user_id\":\"" + userInfo.getUid() + "\",\"channel_token\":\"" + userInfo.getToken() + "\"}");
                    ElvoViaVSDK.getInstance().onResult(4, "login success : " + userInfo.getUid());
                } else {
                    ElvoViaVSDK.getInstance().onResult(5, "Login onFailure...");
                }
                Log.e("sccMumu", "code : " + code + " msg : " + msg + " UsrInfo : " + userInfo.toString());
            }
            
            @Override
            public void onLogout() {
                // A logout from Api reaches the framework as an account switch, not a plain
                // logout.
                ElvoViaVSDK.getInstance().onSwitchAccount();
                Log.e("sccMumu", "onLogout ：ElvoViaVSDK.getInstance().onSwitchAccount()");
            }
            
            @Override
            public void onPay(int code, String msg, PayInfo payInfo) {
                // Maps the Api pay code to framework result codes: 0 gives 10, anything else gives
                // 11.
                if (code == 0) {
                    ElvoViaVSDK.getInstance().onResult(10, "pay success");
                } else {
                    ElvoViaVSDK.getInstance().onResult(11, "pay fail");
                }
                Log.e("sccMumu", "code : " + code + " msg : " + msg + " UsrInfo : " + payInfo.toString());
            }
            
            @Override
            public void onQuit(boolean isExit) {
                // Only a confirmed quit acts: the framework is told first, then the activity is
                // finished and the process ended. false leaves the app running.
                if (isExit) {
                    ElvoViaVSDK.getInstance().onAffirmQuit();
                    
                    ElvoViaVSDK.getInstance().getActivity().finish();
                    System.exit(0);
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        };
        /*
         * 统一添加监听器
         */
        Api.getInstance().register(mAction);
        Api.getInstance().setDebugMode(true);
        //调用onResult通知初始化完成
        ElvoViaVSDK.getInstance().onResult(1, "初始化成功");
        Log.e("sccMumu", "initSDK");
    }
    
    /**
     * 登录
     */
    public void login() {
        Log.e("sccMumu", "login");
        // Returns nothing; the login outcome reaches the framework only through the listener's
        // onLogin.
        Api.getInstance().login(ElvoViaVSDK.getInstance().getActivity());//登录api
    }
    
    /**
     * 退出登录
     */
    public void logout() {
        // switchLogin reuses this call.
        Api.getInstance().logout(ElvoViaVSDK.getInstance().getActivity());
    }
    
    /**
     * 支付接口
     *
     * @param payParamsBean
     */
    public void pay(ElvoViaPayParamsBean payParamsBean) {
        // Every incoming order field is logged before conversion, so a failed price parse below
        // still leaves the request in the log.
        LogUtils.getInstance().e("CpOrderID=" + payParamsBean.getOrderID());
        LogUtils.getInstance().e("Extension=" + payParamsBean.getExtension());
        LogUtils.getInstance().e("Price=" + payParamsBean.getPrice());
        LogUtils.getInstance().e("ProductName=" + payParamsBean.getProductName());
        LogUtils.getInstance().e("ProductDesc=" + payParamsBean.getProductDesc());
        LogUtils.getInstance().e("ServerId=" + payParamsBean.getServerId());
        LogUtils.getInstance().e("ServerName=" + payParamsBean.getServerName());
        LogUtils.getInstance().e("RoleId=" + payParamsBean.getRoleId());
        LogUtils.getInstance().e("RoleName=" + payParamsBean.getRoleName());
        LogUtils.getInstance().e("getProductId=" + payParamsBean.getProductId());
        
        // Converts the yuan string to cents, so "6.00" becomes 600. It is rounded to the nearest
        // cent, and a null or non-numeric price throws before any PayInfo is built.
        int price = Math.round(Float.valueOf(payParamsBean.getPrice()) * 100);
        PayInfo payInfo = new PayInfo();
        payInfo.setGameOrderId(payParamsBean.getOrderID());
        payInfo.setGoodsId(payParamsBean.getProductId());
        payInfo.setGoodsName(payParamsBean.getProductName());
        // One unit at the same cent value fills goods, order and actual price, so a price of
        // "6.00" puts 600 in all three.
        payInfo.setGoodsCount(1);
        payInfo.setGoodsPrice(price);
        payInfo.setOrderPrice(price);
        payInfo.setActualPrice(price);
        // Fixed to CNY, in line with the yuan-to-cents conversion above.
        payInfo.setCurrency("CNY");
        // May be null if the URL could not be read at init.
        payInfo.setNotifyUrl(Mumu_pay_url);
        // The reserved field carries the game order ID a second time, alongside setGameOrderId.
        payInfo.setReserved(payParamsBean.getOrderID());
        Api.getInstance().pay(ElvoViaVSDK.getInstance().getActivity(), payInfo);
        
    }
    
    
    /**
     * 角色上报
     *
     * @param bean
     *            ElvoViaUserExtraBean
     */
    public void submitExtraData(ElvoViaUserExtraBean bean) {
        GameEventInfo info = null;
        // Maps the framework data type to an Api event: 2 is role creation, 3 is entering the game
        // and 4 is a level change. Any other type uploads nothing. All three send the same fields,
        // with a blank role type and party name and a zero for power, VIP level and currency.
        switch (bean.getDataType()) {
            case 2:
                // Role level must be a decimal integer string, since Long.parseLong throws
                // NumberFormatException otherwise and nothing is uploaded. The server ID becomes a
                // string by concatenation.
                info = new GameEventInfo.GameEventInfoBuilder()
                        .eventType(GameEventType.ROLE_CREATE_SUCCESS)    //角色创建成功时调用
                        .roleId(bean.getRoleID())                            //角色ID
                        .roleName(bean.getRoleName())                    //角色名称
                        .roleLevel(Long.parseLong(bean.getRoleLevel()))    //角色等级
                        .serverId(bean.getServerID() + "")                //服务器ID
                        .serverName(bean.getServerName())                //服务器名称
                        .roleType("")             //角色职业/性别/种族
                        .partyName("")            //联盟/帮派名称
						.powerNum(0)              //角色战斗力
						.gameVipLevel(0)          //游戏VIP等级
                        .gameMoney(0)             //游戏内角色拥有的免费币数量
                        .build();
                Api.getInstance().uploadGameEventInfo(ElvoViaVSDK.getInstance().getActivity(), info);
                break;
            case 3:
                info = new GameEventInfo.GameEventInfoBuilder()
                        .eventType(GameEventType.LOGIN_SUCCESS)            //角色进入游戏时调用
                        .roleId(bean.getRoleID())                            //角色ID
                        .roleName(bean.getRoleName())                    //角色名称
                        .roleLevel(Long.parseLong(bean.getRoleLevel()))    //角色等级
                        .serverId(bean.getServerID() + "")                //服务器ID
                        .serverName(bean.getServerName())                //服务器名称
                        .roleType("")             //角色职业/性别/种族
                        .partyName("")            //联盟/帮派名称
                        .powerNum(0)              //角色战斗力
                        .gameVipLevel(0)          //游戏VIP等级
                        .gameMoney(0)             //游戏内角色拥有的免费币数量
                        .build();
                Api.getInstance().uploadGameEventInfo(ElvoViaVSDK.getInstance().getActivity(), info);
                break;
            case 4:
                info = new GameEventInfo.GameEventInfoBuilder()
                        .eventType(GameEventType.ROLE_UPGRADE)            //角色等级更新时调用
                        .roleId(bean.getRoleID())                            //角色ID
                        .roleName(bean.getRoleName())                    //角色名称
                        .roleLevel(Long.parseLong(bean.getRoleLevel()))    //角色等级
                        .serverId(bean.getServerID() + "")                //服务器ID
                        .serverName(bean.getServerName())                //服务器名称
                        .roleType("")             //角色职业/性别/种族
                        .partyName("")            //联盟/帮派名称
                        .powerNum(0)              //角色战斗力
                        .gameVipLevel(0)          //游戏VIP等级
                        .gameMoney(0)             //游戏内角色拥有的免费币数量
                        .build();
                Api.getInstance().uploadGameEventInfo(ElvoViaVSDK.getInstance().getActivity(), info);
                break;
            default:
                break;
        }
    }
    
    /**
     * An account switch here is just an Api logout. Any exception from it is logged with its
     * message and not rethrown, so the framework call still completes.
     */
    public void switchLogin() {
        try {
            logout();
        } catch (Exception e) {
            LogUtils.getInstance().e("切换账号失败" + e.getMessage());
        }
        
    }
    
}

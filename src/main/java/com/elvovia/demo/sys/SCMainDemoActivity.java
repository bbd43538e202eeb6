/*
 * Runs a test screen that drives the SDK by hand: onCreate builds the views, registers the SDK's
 * overall and pay listeners, starts the SDK, then wires the buttons. Login results arrive through
 * onTruthResult, which stores suid and username in fields and shows them on screen. Later role
 * reports and the ad call read those fields. Account callbacks do their UI work through
 * runOnMainThread because they touch text views. Role reports from a button or from the quit
 * confirmation all go through sendExtraData, which fills one bean with fixed sample role data.
 */
package com.elvovia.demo.sys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaChPayBean;
import com.elvovia.rh.sdk.b.ElvoViaLoginBean;
import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;
import com.elvovia.rh.sdk.b.ElvoViaUserExtraBean;
import com.elvovia.rh.sdk.i.IElvoViaOverallCallInter;
import com.elvovia.rh.sdk.i.IElvoViaPayStateByGone;
import com.elvovia.rh.sdk.p.ElvoViaVAD;
import com.elvovia.rh.sdk.p.ElvoViaVPay;
import com.elvovia.rh.sdk.p.ElvoViaVUser;
import com.elvovia.rh.sdk.u.LogUtils;
import com.elvovia.rh.sdk.u.TestLog;

/**
 * Demo screen for the SDK. Its buttons trigger login, pay, account and role-report calls, and
 * every lifecycle and input callback is handed to ElvoViaVSDK.
 */
public class SCMainDemoActivity extends Activity{

    /**
     * Buttons are looked up in initView and given listeners in initData. Each press calls one SDK
     * method, and the five role-report buttons pass status 1 to 5 to sendExtraData.
     */
    private Button
            mButtonLogin,   //登录
            mButtonPay,    //支付
            mButtonSwitch, //切换帐号
            mButtonLogout, //退出帐号
            but_AD,        //广告
            btnServer,    //选区
            btnRole,       //创建角色
            btnGame,       //进入游戏
            btnLevel,      //升级
            btnExit;       //退出

    //用于展示用户的id,token，username
    TextView tv_userid,tv_username,tv_token;
    /**
     * Empty until a successful onTruthResult fills it. The ad button and sendExtraData send
     * whatever value it holds at the time, and onLogout and onSwitchoverAccount clear only the
     * labels, not this field.
     */
    private String suid = ""; //登录返回的suid
    /**
     * Set together with suid in onTruthResult and sent with every role report, so it is also an
     * empty string until a login succeeds.
     */
    private String username = ""; //登录返回的username

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_test);

        // Both static flags are set before any SDK call in this activity, so they are already in
        // place when init runs.
        TestLog.TESTLOGPRINT = true;
        LogUtils.DEBUG_MODES = true;

        // Order matters here. The callbacks set in bindEvents write to the text views, so initView
        // must fill them first. initData attaches listeners to the buttons that initView looked
        // up.
        initView();      //UI控件
        bindEvents();    //设置框架回调与初始化
        initData();      //初始化监听器
    }

    private void initView(){
        mButtonLogin = findViewById(R.id.but_login);
        mButtonPay = findViewById(R.id.but_pay);
        mButtonSwitch = findViewById(R.id.but_switch);
        mButtonLogout = findViewById(R.id.but_logout);
        but_AD = findViewById(R.id.but_AD);

        btnServer = findViewById(R.id.but_selectServer);
        btnRole = findViewById(R.id.but_createRole);
        btnGame = findViewById(R.id.but_enterGame);
        btnLevel = findViewById(R.id.but_levelUp);
        btnExit = findViewById(R.id.but_exitGame);

        tv_userid = findViewById(R.id.tv_userid);
        tv_username = findViewById(R.id.tv_username);
        tv_token = findViewById(R.id.tv_token);

        tv_userid.setText("顺晨用户ID：");
        tv_username.setText("顺晨用户名称：");
        tv_token.setText("顺晨TOKEN：");
    }


    //设置框架回调与初始化
    private void bindEvents() {
        // Registered before init(this), so any result that init reports, such as codes 1 and 2
        // handled below, already finds a listener.
        ElvoViaVSDK.getInstance().setOverallCall(new IElvoViaOverallCallInter() {
            @Override
            public void onAffirmQuit() {
                // Confirming quit sends the same role report as the exit button, data type 5.
                sendExtraData(5);  //退出
            }

            @Override
            public void onCancelQuit() {

            }

            @Override
            public void onKeyDowns(int keyCode, KeyEvent event) {

            }

            //SDK结果的回调（初始化、登录、退出、分享）
            @Override
            public void onCallResult(int code, final String message) {
                // The switch needs the UI thread because case 1 shows a Toast. Both code and
                // message are captured by the Runnable.
                ElvoViaVSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.getInstance().d("->>>: "+message);
                        // Only code 1 gives visible feedback. Codes 2, 4, 5, 8, 23 and 24 are only
                        // logged, and any other code falls to default and is ignored.
                        switch (code){
                            //初始化成功获取的return Code=1
                            case 1:
                                LogUtils.getInstance().d("result info:"+"初始化成功 :"+ message);
                                Toast.makeText(SCMainDemoActivity.this, "初始化成功1", Toast.LENGTH_SHORT).show();
                                break;

                            //初始化失败获取的return Code=2
                            case 2:
                                LogUtils.getInstance().d("result info:"+"初始化失败:"+ message);
                                break;

                            //登录成功获取的return Code=4
                            case 4:
                                LogUtils.getInstance().d("result info:"+"登录成功:"+ message);
                                break;

                            //登录失败获取的return Code=5
                            case 5:
                                LogUtils.getInstance().d("result info:"+"登录失败:"+ message);
                                break;

                            //游戏退出成功获取的return Code=8
                            case 8:
                                LogUtils.getInstance().d("result info:"+"退出成功:"+ message);
                                break;

                            //分享成功获取的return Code=23
                            case 23:
                                LogUtils.getInstance().d("result info:"+"分享成功:"+ message);
                                break;

                            //分享失败获取的return Code=24
                            case 24:
                                LogUtils.getInstance().d("result info:"+"分享失败:"+ message);
                                break;

                            default:
                                break;
                        }
                    }
                });
            }

            //SDK登录结果的回调
            @Override
            public void onLoginCallResult(final String loginResult) {
                ElvoViaVSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.getInstance().d("The sdk login result is : SDK 登录成功:"+ loginResult);
                    }
                });
            }

            //退出帐号后的回调
            @Override
            public void onLogout() {
                // Resets the three labels to their bare prefixes, while suid and username keep
                // their last values.
                ElvoViaVSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.getInstance().i("个人中心退出帐号成功");
                        tv_userid.setText("顺晨用户id：");
                        tv_username.setText("顺晨用户名称：");
                        tv_token.setText("顺晨token：");
                    }
                });
            }


            //login返回的数据
            @Override
            public void onTruthResult(final ElvoViaLoginBean bean) {
                ElvoViaVSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success the token is shown but not stored; only suid and username are
                        // kept in fields for later reports and the ad call. On failure nothing on
                        // screen changes.
                        if(bean.isSuc()){
                            String token=bean.getToken();
                            suid=bean.getSuid();
                            username=bean.getUsername();
                            LogUtils.getInstance().d("获取Token成功");
                            LogUtils.getInstance().d("获取suid成功:" + suid);
                            LogUtils.getInstance().d("获取username成功:" + username);
                            tv_userid.setText("顺晨用户id：" + suid);
                            tv_token.setText("顺晨token：" + token);
                            tv_username.setText("顺晨用户名称：" + username);
                        }else{
                            LogUtils.getInstance().d("获取Token失败");
                        }
                    }
                });
            }

            @Override
            public void onPayResult(ElvoViaChPayBean bean){
                // Unlike the other callbacks, this one does not switch to the main thread, since
                // it only logs.
                LogUtils.getInstance().d("onPayResult");
            }

            @Override
            public void onSwitchoverAccount() {
                ElvoViaVSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Same label reset as onLogout; the stored suid and username are left as
                        // they were.
                        LogUtils.getInstance().i("退出当前游戏界面，切换帐号成功");
                        tv_userid.setText("顺晨用户id：");
                        tv_username.setText("顺晨用户名称：");
                        tv_token.setText("顺晨token：");
                    }
                });
            }

            @Override
            public void onSwitchoverAccount(String suid) {

            }
        });

        //初始化sdk,传当前工程的上下文
        ElvoViaVSDK.getInstance().init(this);
        // init(this) passes the activity first, and onCreate() then forwards the creation event;
        // both run after the overall listener above is set.
        ElvoViaVSDK.getInstance().onCreate();

        //设置支付结果回调接口
        ElvoViaVSDK.getInstance().setGoPay(new IElvoViaPayStateByGone() {
            @Override
            public void getPayResultByErrCatch(Exception e) {
                LogUtils.getInstance().d("----支付状态----"+"支付失败");
            }
            @Override
            public void getPayResultByFailed(Object o) {
                LogUtils.getInstance().d("----支付状态----"+"支付失败");
            }
            @Override
            public void getPayResultBySuc(ElvoViaPayParamsBean bean) {
                LogUtils.getInstance().d("----支付状态----"+"支付成功");
            }
        });
    }

    //初始化监听器
    private void initData() {

        //调用登录
        mButtonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ElvoViaVUser.getInstance().login();

            }
        });

        //调用支付
        mButtonPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               paySdk();
            }
        });

        //调用切换账号
        mButtonSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ElvoViaVUser.getInstance().switchLogin();
            }
        });

        //调用退出帐号
        mButtonLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ElvoViaVUser.getInstance().logout();
            }
        });

        //插屏广告
        but_AD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current suid, which is an empty string if no login has succeeded yet.
                ElvoViaVAD.getInstance().ShowAD("1111",suid, "1");
            }
        });

        //角色上报（选区）
        btnServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendExtraData(1);
            }
        });
        //角色上报（创建角色）
        btnRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendExtraData(2);
            }
        });
        //角色上报（进入游戏）
        btnGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendExtraData(3);
            }
        });
        //角色上报（升级）
        btnLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendExtraData(4);
            }
        });
        //角色上报（退出游戏）
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendExtraData(5);
            }
        });
    }

    //调用支付SDK，以下参数根据游戏需求调整
    private void paySdk(){
        // All fields are fixed sample values. Price is passed as a string, while buy and coin
        // counts are ints. The listeners set with setGoPay in bindEvents only log the outcome.
        ElvoViaPayParamsBean bean = new ElvoViaPayParamsBean();
        bean.setBuyNum(1);
        bean.setCoinNum(100);
        bean.setExtension("可传入订单号");
        bean.setPrice("1");
        bean.setProductId("321819");
        bean.setProductName("6元直充");
        bean.setProductDesc("购买100元宝");
        bean.setRoleId("1");
        bean.setRoleLevel(1);
        bean.setRoleName("test-role");
        bean.setServerId("45");
        bean.setServerName("一区");
        bean.setVip("vip1");
        bean.setOrderID("xxxxx订单号");

        ElvoViaVPay.getInstance().pay(bean);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Each lifecycle override below hands the event to the SDK before calling super, so the
        // SDK sees it first.
        ElvoViaVSDK.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        ElvoViaVSDK.getInstance().onStart();
        super.onStart();
    }

    @Override
    protected void onResume() {
        ElvoViaVSDK.getInstance().onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        ElvoViaVSDK.getInstance().onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        ElvoViaVSDK.getInstance().onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ElvoViaVSDK.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                   Intent data) {
        ElvoViaVSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onRestart() {
        ElvoViaVSDK.getInstance().onRestart();
        super.onRestart();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so the Activity's default back handling does not
        // run from this method.
        ElvoViaVSDK.getInstance().onBackPressed();
    }

    /*** 在游戏Activity中添加如下代码  */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ElvoViaVSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The SDK gets every key first. For the back key exit() is also called, and
        // super.onKeyDown still runs, so the framework's own back handling follows.
        ElvoViaVSDK.getInstance().onKeyDown(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ElvoViaVUser.getInstance().exit();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void sendExtraData(int playerStatus){

        ElvoViaUserExtraBean bean = new ElvoViaUserExtraBean();
        // Every branch sets the data type to playerStatus itself. For example, sendExtraData(3)
        // sets 3, and an unlisted 7 also sets 7, so the switch only labels the meanings of 1 to 5.
        switch (playerStatus) {
            case 1://选择服务器
                bean.setDataType(1); //数据类型，角色进入分区
                break;
            case 2://创建角色
                bean.setDataType(2); //数据类型，创建角色
                break;
            case 3://进入游戏（角色登录
                bean.setDataType(3); //数据类型，进入游戏
                break;
            case 4://角色等级变化
                bean.setDataType(4); //数据类型，升级
                break;
            case 5://退出游戏
                bean.setDataType(5); //数据类型，数据退出
                break;
            default:
                bean.setDataType(playerStatus);
        }

        // Taken from the last successful login; both are empty strings if none has happened.
        bean.setSuid(this.suid); //通过登录接口返回的 suid
        bean.setUsername(this.username); //通过登录接口返回的 username

        // The remaining fields are fixed sample role data, identical for every status. The two
        // time fields are sent as empty strings.
        bean.setServerID(1); //游戏区服ID
        bean.setServerName("霸者无敌天下"); //游戏区服名称
        bean.setRoleID("22"); //角色ID
        bean.setRoleName("test-player"); //角色名字
        bean.setRoleLevel("100"); //等级
        bean.setMoneyNum(19999); //游戏币数量
        bean.setRoleGameName("剑灵");
        bean.setOthers("1"); //扩展字段
        bean.setGameName("功夫");
        bean.setMroleCTime("");  //创建角色时间
        bean.setRoleLevelMTime(""); //角色升级到当前等级时间
        ElvoViaVUser.getInstance().submitExtraData(bean);
    }

}

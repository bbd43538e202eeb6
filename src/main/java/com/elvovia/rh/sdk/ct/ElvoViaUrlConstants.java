/*
 * Server addresses and request paths for the SDK; some are full URLs, some are host-less paths
 * that callers must join to a base address, and some are plain names.
 */
package com.elvovia.rh.sdk.ct;

public class ElvoViaUrlConstants {
    public static String BASE_URL = "https://api.vendorsdk.example/";

    public static final String CDN_URL = "https://cdn.vendorsdk.example/";
    public static final String APP_URL = "https://app.vendorsdk.example/";

    public static final String URL_CONNECTION = "https://sdk.vendorsdk.example/";
    public static final String URL_KEY = "fcxxff";



    public static final String GET_A_IF = "https://h5.vendorsdk.example/sdk/getwdGameInfo/";// 获取协议相关信息

    public static final String XIEYI_U_IF = "/api/protocol_as_user/";// 协议服务条款接口
    public static final String XIEYI_Y_IF = "/api/protocol_as_yinsi/";// 协议隐私保护政策接口

    public static final String LOGIN = BASE_URL + "/user/login.do";//登录

    public static final String REG = BASE_URL + "/user/reg.do";//注册


    public static final String QUICK_LOGIN = BASE_URL + "/user/random.do";//试玩登录

    public static final String TOKEN_VERIFY = BASE_URL + "/user/token.do";

    public static final String IDCARD_BIND = BASE_URL + "/idcard/appbind.do";

    /**
     * These paths have no host and no leading slash, so a base address ending in "/" has to be
     * joined in front of them.
     */
    public static final String STATISTICAL = "api/deviceActive.html";//设备激活统计

    public static final String UPDATE_VERSION = "api/checkGameUpdate.html";//版本检测

    public static final String PAY_ORDERS = "pay/getOrderID.html";//应用服务器获取订单

    public static final String PAY_MSDK_ORDER_NO = "pay/getOrderNo.html";//Msdk提供的获取订单接口
    public static final String PAY_MSDK_ORDER_URL = "pay/getOrderUrl.html";//Msdk提供的校验支付结果接口

    public static final String TYPE_SYSTEM = "0";//固定参数
    public static final String UP_RELOG = "reportLog";//sa上报


    public static final String LEVELFLOW_LOG = "log/levelFlow.html";

    public static final String UP_TIMES = "reportDuration";//新上报在线时长
    public static final String LOG_NEW_FRIEND = "/api/info.do";//上报创角，进游戏


    public static final String REPORT_UP_LEVEL = "game/reportInfo";//新上报等级

    public static final String PAY_STATE = "https://sdk.vendorsdk.example//pay/status.html";//支付状态查询


    public static final String UP_LEVEL = "reportLevel";//上报等级

    public static final String UP_SA = "https://report.vendorsdk.example/";//上报地址

}

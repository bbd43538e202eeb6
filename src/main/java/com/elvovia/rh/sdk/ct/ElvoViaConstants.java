/*
 * Shared static settings for the SDK: a version string, mutable flags for the last login channel
 * and the active third-party aggregator channel, numeric plugin type codes, configuration keys,
 * share-scene codes and ad orientation codes. The flags are plain public statics with no
 * synchronization, and isThirdJuHeChannel reads them on every call, so its result follows whatever
 * values were assigned last.
 */
package com.elvovia.rh.sdk.ct;

public class ElvoViaConstants {


    public static boolean isJUHESDK = false;


    //枚举当前的SDK版本
    public static final String SDK_VERSION = "4.0";


    public static String getThirdCodeInLogined = "";//记录玩家最后一次登录渠道
    public static boolean is_zhijian_Channel_Quick = false;//第三方聚合渠道
    public static boolean is_zhijian_Channel_YJ = false;//第三方聚合渠道
    public static boolean is_zhijian_Channel_KE = false;//第三方聚合渠道
    public static boolean is_zhijian_Channel_MG = false;//第三方聚合渠道
    public static boolean is_zhijian_Channel_DL = false;//第三方聚合渠道

    /**
     * True when at least one of the five flags is set; with all of them at their default false it
     * returns false.
     */
    public static boolean isThirdJuHeChannel() {
        return is_zhijian_Channel_Quick || is_zhijian_Channel_YJ || is_zhijian_Channel_KE || is_zhijian_Channel_MG || is_zhijian_Channel_DL;
    }

    //user插件
    public static final int PLUGIN_TYPE_USER = 1;

    //pay插件
    public static final int PLUGIN_TYPE_PAY = 2;

    //Push推送类型
    public static final int PLUGIN_TYPE_PUSH = 3;

    //分享类型
    public static final int PLUGIN_TYPE_SHARE = 4;

    //统计类型
    public static final int PLUGIN_TYPE_ANALYTICS = 5;

    //下载类型
    public static final int PLUGIN_TYPE_DOWNLOAD = 6;

    //版本更新
    public static final int PLUGIN_TYPE_VERSION = 2191;

    // 配置文件sdk所需的字符串参数
    public static final String CHSYS_APPID = "scsys_appid_data";//渠道初始化的appid
    public static final String CHSYS_APPKEY = "scsys_appkey_data";//渠道初始化的appKey
    public static final String CHSYS_CHANNEL = "scsys_channel_data";//游戏包渠道信息

    public final static class WxScene {
        //聊天界面
        public final static int WXSceneSession = 0;
        //朋友圈
        public final static int WXSceneTimeline = 1;
        //收藏
        public final static int WXSceneFavorite = 2;
    }

    //穿山甲广告样式（横竖屏）
    public static final int TTADS_VERTICAL = 1;
    public static final int TTADS_HORIZONTAL = 2;


}

/*
 * Holds ad identifier strings and the feature switches that the launcher reads in onCreate.
 */
package com.zenverex.xiadan.android;

public class Constants {
    public static final String APPID = "YOUR_GDT_APP_ID";
    public static final String BannerPosID = "YOUR_BANNER_POS_ID";
    public static final String SplashPosID="YOUR_SPLASH_POS_ID"; // 开屏广告
     
    public final static String AdPlaceId = "YOUR_AD_PLACE_ID";

    public final static String APPSID = "YOUR_APPSID";

    public final static String AdDATA = "20220609180000";

    public final static String BannerId = "YOUR_BANNER_ID";

    /**
     * Also gates analytics start-up and its pause and resume calls in the launcher.
     */
    public static boolean ENABLE_AD = true; // 开关，是否开启广告

    public static boolean SHOW_MORE_GAME = true; // 开关，是否开启具有更多游戏按钮的android版本

    public static boolean ENABLE_UPDATEVERSION = false;

}

/*
 * Holds app-wide constants and mutable static state: server reply codes and messages, integer
 * request codes for screens and events, and the current location and city. The location getters
 * return the in-memory value first. When that value still holds its unset marker, they fall back
 * to the row from SqLite.selectLocationData without caching it, so each such call queries again
 * until the matching setter runs. Setters only store the value, and nothing here writes to the
 * database.
 */
package com.gardevex.yipaijihe.utils;

import com.gardevex.yipaijihe.bean.SqliteLocationBean;
import com.gardevex.yipaijihe.utils.db.SqLite;

public class TimeetPublic {

    public static final String SYS_ERROR = "9999";//系统错误

    public static final String DYNAMIC_DEL = "1116";//动态已删除

    public static final String TOKEN_INVALID_MESSAGE = "Token失效";// TOKEN 失效
    public static final String TOKEN_INVALID_CODE = "1006";

    public static final String SYSTEM_LOGIN_USER_IS_BLACK_MESSAGE = "用户已被拉黑";// 用户已被拉黑登录
    public static final String SYSTEM_LOGIN_USER_IS_BLACK_LOGIN_CODE = "1005";

    public static final String SYSTEM_LOGIN_USER_PASSWORD_FAIL_MESSAGE = "账号密码错误";// 1001用户密码验证不通过
    public static final String SYSTEM_LOGIN_USER_PASSWORD_FAIL_CODE = "1001";

    public static final String SYSTEM_LOGIN_USER_SMS_CODE_FAIL_MESSAGE = "验证码错误";// 1004。用户短信验证码不正确
    public static final String SYSTEM_LOGIN_USER_SMS_CODE_FAIL_CODE = "1004";

    public static final String SYSTEM_LOGIN_USER_MOBILE_LOGIN_MESSAGE = "账号未注册，请验证码验证";// 账号未注册
    public static final String SYSTEM_LOGIN_USER_MOBILE_LOGIN_CODE = "1002";

    public static final String SYSTEM_LOGIN_USER_MOBILE_CODE_NULL_LOGIN_MESSAGE = "验证码不能为空";// 验证码为空
    public static final String SYSTEM_LOGIN_USER_MOBILE_CODE_NULL_LOGIN_CODE = "1003";

    public static final String CHECK_ERROR = "1111";    //人脸识别失败
    public static final String WECHAT_ERROR = "1110";    //微信识别失败
    public static final String PRIVATE_CHAT_2001 = "2001";    //已修改聊天次数
    public static final String PRIVATE_CHAT_2002 = "2002";    //已修改聊天次数
    public static final String PRIVATE_CHAT_2003 = "2003";    //已修改聊天次数
    public static final String PRIVATE_WX_CHAT_2029 = "2029";    //已修改聊天次数
    /**
     * Success is marked by two different codes, "200" and "0", so a check against only one of them
     * misses replies that use the other.
     */
    public static final String SUCCESS_CODE = "200";    //请求成功
    public static final String SUCCESS_CODE2 = "0";    //请求成功
    public static final String SYSTEM_ERROR_CODE = "204";    //系统错误

    public static final String TIME_ERROR = "1011";    //时间偏差大
    public static final String INSUFFICIENT_INTEGRAL = "1010";    //消费积分不足
    public static final String INSUFFICIENT_INTEGRAL_MESSAGE = "积分不足";    //消费积分不足
    /**
     * Same string "1010" as INSUFFICIENT_INTEGRAL, so a reply with 1010 matches both, and a switch
     * cannot list them as separate cases.
     */
    public static final String DESTRUCTION = "1010";//请购买永久入驻

    public static final String BALANCE_OVERDRAFT = "1020";//余额不足

    public static final String VIP_LAST_TIME = "vipLastTime";

    public static final String KEY_HEIGHT = "height";
    public static final String KEY_WEIGHT = "weight";

    public static final int ALL_FABULOUS = 837;  //包场弹窗

    public static final int CAMERA_R = 835;

    public static final int DELETE_DYNAMIC = 836;  //删除动态

    public static final int MINE_IMAGE = 839;  //我的页面

    public static final int UP_SUCCESS = 842;  //更新完成
    public static final int RZ_AGAIN = 841;  //视频认证失败 重新获取认证
    public static final int AUTHENTICATION_IMAGE = 840;  //视频认证页面
    public static final int DATING_IMG = 838;  //约会列表
    /**
     * Same value 843 as DATING_IMAGE_INFO below, so the two cannot be separate case labels in one
     * switch, and a result carrying 843 matches either one.
     */
    public static final int DATING_IMAGE = 843;  //约会详情
    public static final int DATING_IMAGE_EVENT_BUS = 844;  //约会详情 点赞公共接口
    public static final int LABEL_SELECT = 834;  //标签选择 动态过来
    public static final int C2C_READ = 1003;  // 已读 私聊
    public static final int GROUP_READ = 1004;  // 已读 群聊

    public static final int ORG_INTRODUCE_SYSTEM = 831;  //机构详情相册
    public static final int ORG_SAVA_INTRODUCE = 832;    //公司简介
    /**
     * Shares 834 with LABEL_SELECT, just as SCENE_SAVA_INTRODUCE shares 832 with
     * ORG_SAVA_INTRODUCE, so handlers cannot tell these pairs apart by value.
     */
    public static final int SCENE_ORG_COVER = 834;    //场景机构封面
    public static final int TYPE_SAVA_INTRODUCE = 833;    //机构简介
    public static final int SCENE_SAVA_INTRODUCE = 832;//场景机构简介
    public static final int SYSTEM_BACK = 828;
    /**
     * Zero marks these as not set, which makes getLatitude and getLongitude fall back to the
     * stored location.
     */
    private static double latitude = 0;
    private static double longitude = 0;
    public static double tempLo = 0;
    public static double tempLa = 0;
    /**
     * The unset marker for cityCode is null, while city uses the empty string instead.
     */
    private static String cityCode;
    private static String city = "";
    public static int selectPage = 0;
    public static String selectTime = "0";//约会列表 进行选择 位置 年龄等条件时 时间筛选条件不变
    public static String channelCode = "";    //渠道号
    public static final int LOCATION_EVENT = 822;//重新定位请求

    public static String getCity() {
        // Only the exact empty string triggers the database fallback; after setCity(null) the
        // equals check fails and null is returned.
        if ("".equals(city)) {
            SqliteLocationBean lo = SqLite.selectLocationData();
            if (lo != null) {
                return lo.getCity();
            }
        } else {
            return city;
        }
        // Reached when nothing is cached and no location row exists.
        return "";
    }

    public static void setCity(String city) {
        TimeetPublic.city = city;
    }

    public static double getLongitude() {
        // A real longitude of exactly 0 looks the same as unset, so it always goes to the stored
        // row.
        if (0 == longitude) {
            SqliteLocationBean sl = SqLite.selectLocationData();
            if (sl != null) {
                // The stored value is a string, and Double.parseDouble throws
                // NumberFormatException for non-numeric text and NullPointerException for null,
                // either of which reaches the caller.
                return Double.parseDouble(sl.getLo());
            }
        } else {
            return longitude;
        }
        return 0;
    }

    public static void setLongitude(double longitude) {
        TimeetPublic.longitude = longitude;
    }

    public static double getLatitude() {
        if (0 == latitude) {
            SqliteLocationBean sl = SqLite.selectLocationData();
            if (sl != null) {
                // Same fallback as getLongitude, parsing the stored la string, so a malformed
                // value throws here too.
                return Double.parseDouble(sl.getLa());
            }
        } else {
            return latitude;
        }
        return 0;
    }

    public static void setLatitude(double latitude) {
        TimeetPublic.latitude = latitude;
    }

    public static int c2cMessageNum;
    public static int roomMessageNum;
    public static int rechargeNumTemp;

    public static String getCityCode() {
        // With no cached code and no stored row, the fixed default "010" is returned; with a row,
        // its code is returned as is, even if it is null.
        if (cityCode == null) {
            SqliteLocationBean sl = SqLite.selectLocationData();
            if (sl != null) {
                return sl.getCityCode();
            } else {
                return "010";
            }
        } else {
            return cityCode;
        }
    }

    public static void setCityCode(String cityCode) {
        TimeetPublic.cityCode = cityCode;
    }


    public static final int DYNAMIC_CAMERA = 1509;
    public static final int DYNAMIC_VIDEO_CAMERA = 1510;

    public static final int GET_LOCATION = 1511;
    //预览大图
    public static final int DATING_IMAGE_INFO = 843;
    public static final int DATING_OTHER_ACTIVITY_IMAGE_INFO = 845;


}

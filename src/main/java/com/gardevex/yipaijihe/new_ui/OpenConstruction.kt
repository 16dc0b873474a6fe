/*
 * Holds app-wide constants and shared mutable state in one companion object, so every caller in
 * the process reads and writes the same values with no instance needed. Integer codes are grouped
 * by screen or feature, string codes label block reasons and message types, and key names pair
 * with cached user, location, device and update fields. Only the two near-layout helpers need a
 * BaseActivity: the setter stores through it under a key that includes the user id. The device-id
 * helper reads IMEI and ANDROID_ID, so those fields must be filled before it is called.
 */
package com.gardevex.yipaijihe.new_ui

import android.text.TextUtils
import com.gardevex.yipaijihe.utils.BaseActivity

class OpenConstruction {
    /**
     * Members here are reached as OpenConstruction.NAME from anywhere, and the vars are plain
     * fields with no locking around reads or writes.
     */
    companion object {
        /***********动态***********/
        const val CREATE_DYNAMIC = 2063// 创建动态

        /**
         * The event codes in this object take each value from 2048 through 2084 exactly once, so a
         * new event code should use a value outside that range to stay distinct.
         */
        const val EVENT_CREATE_DYNAMIC = 2050// 创建、点赞、回复、转发动态
        const val EVENT_DYNAMIC_DELETE = 2057// 删除动态
        const val EVENT_PASS_SWEET_CIRCLE = 2062// 发布动态过甜圈安全检测
        const val CHANGE_DYNAMIC_PAGE = 2064// 改变动态页
        const val EVENT_TICKET_PAY = 2065// 门票支付
        const val EVENT_CHAT_GIFT_PALYER = 2082// 聊天界面礼物角标播放成功

        /***********节目***********/
        const val EVENT_CREATE_PROGRAM_INFO = 2051// 设置节目信息
        const val EVENT_PROGRAM_SIGN_REFRESH = 2055// 节目报名刷新
        const val EVENT_PROGRAM_PUSH = 2056// 节目动态上传成功(pass)刷新

        /***********群发***********/
        const val EVENT_ACCOST_FLAG = 2067// 群发取消逻辑切换
        const val EVENT_BUY_VIP_CANCEL = 2066// 购买成功关闭相关界面

        /***********通知***********/
        const val EVENT_NOTIFICATION_LIKE = 2068// 通知互动角标
        const val EVENT_NOTIFICATION_CHAT_UP = 2069// 通知聊一聊角标变化

        /***********附近页***********/
        const val EVENT_NEAR_LOCATION = 2070// 获取定位成功
        const val EVENT_NEAR_CITY = 2071// 切换城市

        /***********系统通知***********/
        const val EVENT_SYSTEM_CONTENT = 2072// 系统通知设置内容
        const val EVENT_SYSTEM_NUM = 2073// 系统通知设置角标

        /***********互动页***********/
        const val EVENT_INTERACTION_CONTENT = 2074// 互动页设置内容
        const val EVENT_INTERACTION_NUM = 2075// 互动页设置角标

        /***********访客***********/
        const val EVENT_VISITOR_CONTENT = 2076// 访客设置内容
        const val EVENT_VISITOR_NUM = 2077// 访客设置角标

        /***********点赞页***********/
        const val EVENT_LIKE_CONTENT = 2078// 喜欢设置内容
        const val EVENT_LIKE_NUM = 2079// 喜欢设置角标

        /***********帖子***********/
        const val EVENT_POST_CONTENT = 2080// 帖子页设置内容
        const val EVENT_POST_NUM = 2081// 帖子页设置角标

        /***********消息***********/
        const val EVENT_UP_DIAMOND = 2083// 上传钻石消息
        const val EVENT_UP_GRADUATE_SCHOOL = 2084// 上传毕业名校

        /***********登录***********/
        const val EVENT_AUTH_TEMP = 2060// 临时登录跳转到认证人脸
        const val EVENT_SAVE_NAME = 2048// 名字处理临时登录
        const val EVENT_SAVE_USER_DATA = 2049// 填写真实资料注册界面
        const val EVENT_REFRESH_MINE_DATA = 2052// 编辑后刷新我的资料信息
        const val EVENT_SAVE_WX = 2061// 提交填写微信
        const val EVENT_SELECTED_REFRESH = 2059// 主页精选刷新
        const val EVENT_SETTING_AUTH_SUCCESS = 2058// 设置认证成功


        const val EVENT_DELETE_PHOTO_WALL = 2053// 删除相册
        const val EVENT_DELETE_PROGRAM = 2054// 删除节目
        /**
         * Unlike the const codes around it, this and the next two are vars, so their values can
         * change at runtime and callers may see a value set elsewhere.
         */
        var PROGRAM_SIGN_IMAGE = 1000
        var programTempTimelineId = ""
        var programId = ""

        var PERMISSION_LOCATION = 999// 定位权限id
        /**
         * Together with PROGRAM_SIGN_IMAGE and PERMISSION_LOCATION, the codes in this block take
         * each value from 996 through 1016 exactly once, and none overlaps the 2048 to 2084 event
         * range.
         */
        const val UP_IMAGE_UPDATE_FACE = 997// 测试匹配上传照片
        const val UP_IMAGE_ARR = 998// 日志上传
        const val UP_BASE_IMAGE_ARR = 1001// 个人资料照片上传
        const val PROGRAM_SIGN_IMAGE_DIAMONDS = 1002// 节目报名钻石
        const val AUTH_VIDEO = 1003// 照片视频墙自动视频认证
        const val AUTH_SWEET_CIRCLE = 1004// 获取认证照片过甜圈
        const val OPEN_ANCHOR_COVER = 1012// 开启主播封面
        const val CHANGE_ANCHOR_COVER = 1013// 修改封面
        const val OTHER_TO_PHOTO = 1014// 图片转地址
        const val UP_AUDIO_REGISTER = 1016// 语音上传
        const val TASK_CENTER_TO_HOME = 1015// 任务中心打开分享任务去首页

        const val UP_IMAGE_REGISTER = 996
        const val MINE_PHOTO_UPDATE = 1005//个人照片相册
        const val MINE_VIDEO_UPDATE = 1010//个人视频相册
        const val UP_IMAGE_UPDATE_FACE2 = 1006//上传视频封面
        const val CREATE_DYNAMIC_CAMERA = 1007// 创建动态拍照
        const val PUSH_DYNAMIC_CAMERA = 1008// 动态发布视频拍照
        const val PUSH_WX_CAMERA = 1009// 微信发布视频拍照

        const val VERIFY_CODE = 1011
        var vcCodeLastTime: Long = 0


        var vipAddTime: Long = 0               //vip特权
        /**
         * Block codes are Strings, not Ints, so they must be compared with string equality against
         * text codes, not against numbers.
         */
        const val BLOCK_OPEN_VIP = "2005"      //vip开通
        const val BLOCK_OPEN_MAN_MAX = "2006"//男士封号
        const val BLOCK_UPPER_LIMIT = "2004" //被举报封号
        const val BLOCK_NEED_AUTHENTICATION = "2002" //需要认证
        const val BLOCK_NEED_PAY = "2001"
        const val BLOCK_NEED_RECOVERY_AUTHENTICATION = "2003" //需要认证
        const val BLOCK_OPEN_PREMISSION = "1112"
        const val BLOCK_OPEN_CLOSE = "1105"
        /**
         * Holds the same text as BLOCK_OPEN_CLOSE, so a check against either name matches the same
         * code, and a when over both only ever reaches the first branch.
         */
        const val USER_BAN = "1105"
        const val USER_LOOK_MAX = "2024"
        /**
         * A literal text marker, distinct from Kotlin null and from the empty string.
         */
        const val NULL = "nNull"
        var IS_UPDATA = false

        var previewString: String = ""
        var screenWidth: Int = 0
        var screenHeight: Int = 0
        const val HTTP_SALT: String = "YOUR_HTTP_SALT"//重要数据
        var isHttps: Boolean = false
        var screenStatus: Int = 0                //状态栏高度
        var quickLogonStatus: Int = 0

        var la: Double = 0.0 // 纬度
        var lo: Double = 0.0// 经度


        const val MESSAGE_TYPE_USERINFO = "MX:userInfoMessage"
        const val MESSAGE_TYPE_TEXT = "RC:TxtMsg"
        const val MESSAGE_TYPE_IMAGE = "RC:ImgMsg"

        /**
         * The N_ constants are key names only, and the values stored under them live wherever
         * callers save them.
         */
        const val N_SP_MOBILE = "nMobile"     //手机号

        const val N_SP_NEAR_LAYOUT = "nearLayout"

        const val N_REGISTER_TEMP_FACE = "nRegisterTempFace"    //临时头像
        const val N_REGISTER_TEMP_SEX = "nRegisterTempSex"    //临时性别
        const val N_MINE_EDIT_TIME = "n_mine_edit_time"        // 基础信息上次编辑时间
        const val N_AGENT_NAME = "nAgentName"        // 缓存包名
        const val N_CHANNEL_CODE = "nChannelCode"        // 缓存alean名
        const val N_TICKET_STATUS = "nTicketStatus"        // 门票状态
        const val N_DEVICE_ID = "nDeviceId"
        const val N_SQL_USER_INFO = "nUserInformation"
        const val N_HIDE_WX = "nOnWxHideButton"        // 隐藏微信按钮
        const val N_ONLINEBUTTON = "nOnLineButton"        // 在线按钮
        const val N_NEARBYBUTTON = "nNearbyButton"        // 附近按钮
        const val N_DISTANCEBUTTON = "nDistanceButton"        // 远隔按钮
        const val N_JURISDICTION = "nJurisdiction"        // 群发权限
        const val N_RONG_TOKEN = "nRongImToken"        // 融云token
        const val N_MESSAGE_CODE = "nRegisterMessageCode"        // 验证码
        const val N_SQL_USER_ID = "nUserId"        // id
        const val N_SQL_USER_Token = "nUserToken"        // token
        const val N_SQL_USER_TOKEN_EXP = "nUserTokenExp"        // 过期时间
        const val N_CONFIG = "nConfig"
        const val N_CONFIG_TIME = "nConfigTime"
        const val N_VIDEONOTDISTURB = "nVideoNotDisturb"        // 视频勿扰
        const val N_CHAT_NUM = "nChatNum"        // 今日聊聊次数
        /**
         * Starts with the same text as N_CHAT_NUM but is a var, so it can be reassigned at runtime
         * while N_CHAT_NUM cannot.
         */
        var N_CHAT_NUM2 = "nChatNum"        // 今日聊聊次数
        const val N_TRACK = "nTrack"        // 路由跟踪头
        /**
         * Uses the same key text as N_AGENT_NAME, so both names address one stored entry when used
         * with the same store.
         */
        const val N_ADD_WX_TIME = "nAgentName"        // 加微信时间

        const val N_SQL_NEAR_DOT = "nNearDot" // 附近角标状态


        var agentName = ""                //缓存包名 - 缓存alean名称
        var appToken = ""
        var nearOnLine = false

        const val KEY_LIKE_TYPE = "likeType"

        const val KEY_SEEK_RELATION = "seekRelation"
        const val KEY_GET_ALONE = "getAlone"

        var phoneTemp = ""
        var mobile = ""
        var userId = ""
        /**
         * Profile fields start empty except sex, which defaults to 男 until something assigns it.
         */
        var sex = "男"               //性别
        var birthday = ""           //生日
        var height = ""                   //身高
        var weight = ""                //体重
        var city = ""                   //城市
        var faceUrl = ""               //头像
        var name = ""               //名字
        var likeType = "" //类型
        var seekRelation = "" //关系
        var getAlone = ""
        var wechat = ""               //微信
        var qidai = ""               //期待
        var xingrongci = ""               //形容词
        var ilike = ""               //我喜欢
        var ijujue = ""               //难以拒绝
        /**
         * Nearby filter defaults: the 女 value, ages 18 through 45, and a city value of "-1".
         */
        var nearSex = "女"
        var nearMinAge = 18
        var nearMaxAge = 45
        var nearOnlineCity = "-1"
        var nearLocation = ""

        var IMEI = ""
        var ANDROID_ID = ""
        var UP_DATA_CONTENT = ""
        var UP_DATA_VERSION = 1// 0 静默更新  1 智能后台 3前台弹框更新 2强制更新
        var UP_DATA_TYPE = 0// 0 无效 1大大 2中中 3小小 4后后
        var UP_DATA_URL = ""

        /**
         * Builds a per-user key by appending getUserId_2() to N_SP_NEAR_LAYOUT, so user id 42
         * stores the layout under nearLayout42 and each user keeps a separate choice.
         */
        fun setNearSpKey(activity: BaseActivity, layout: String) {
            activity.setAppKeyValue(N_SP_NEAR_LAYOUT + activity.getUserId_2(), layout)
        }
        fun getNearSpKey(activity: BaseActivity) :Int{
            return 2
        }

        /**
         * TextUtils.isEmpty treats null and "" alike, so any empty IMEI falls back to ANDROID_ID.
         * IMEI 123 gives IMEI_123, while an empty IMEI with ANDROID_ID abc gives ANDROIDID_abc. If
         * both are empty, the result is only the ANDROIDID_ prefix.
         */
        fun getPhoneId():String{
            return if (!TextUtils.isEmpty(IMEI)) "IMEI_$IMEI" else "ANDROIDID_$ANDROID_ID"
        }
    }
}

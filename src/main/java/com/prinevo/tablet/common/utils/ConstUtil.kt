/*
 * Collects string constants of three kinds: keys for stored login, user, company, specialty and
 * cached page data; fixed values such as the two login types and the success code; and event names
 * for payment and download tasks. For most keys, the value equals the constant's name.
 */
package com.prinevo.tablet.common.utils

/**
 * LAST_LOGIN_PWD_KEY's value differs from its name, so data stored with it can only be found
 * through the constant or its exact value. SUCCESS_CODE is the text "0", not a number, so it has
 * to be compared with a string code. Each const val is copied into its readers at compile time.
 * Changing a key's value means anything already stored under the old string is no longer found.
 */
object ConstUtil {

    //登录用手机号
    const val LAST_LOGIN_PHONE_KEY = "LAST_LOGIN_PHONE_KEY"

    //登录用手机号 真实手机号
    const val LAST_LOGIN_PHONE_KEY_TRUE = "LAST_LOGIN_PHONE_KEY_TRUE"

    //登录用昵称
    const val LAST_LOGIN_NICK_NAME = "LAST_LOGIN_NICK_NAME"

    //登录用密码
    const val LAST_LOGIN_PWD_KEY = "LAST_LOGIN_PWS_KEY"

    //登录用类型
    const val LAST_LOGIN_TYPE_KEY = "LAST_LOGIN_TYPE_KEY"

    //登录用最后一次企业id
    const val LAST_COMPANY_ID_KEY = "LAST_COMPANY_ID_KEY"

    //密码登录
    const val LOGIN_TYPE_PWD = "LOGIN_TYPE_PWD"

    //验证码登录
    const val LOGIN_TYPE_CODE = "LOGIN_TYPE_CODE"

    //token的key
    const val TOKEN_KEY = "TOKEN_KEY"

    //用户id
    const val USER_ID_KEY = "USER_ID_KEY"

    //是否崩溃
    const val IS_CRASH = "IS_CRASH"

    //用户头像
    const val USER_AVATAR_KEY = "USER_AVATAR_KEY"

    //真实姓名
    const val USER_REAL_NAME_KEY = "USER_REAL_NAME_KEY"

    //企业水印
    const val COMPANY_WATER_MARK_KEY = "COMPANY_WATER_MARK_KEY"

    //企业电话
    const val COMPANY_MOBILE_KEY = "COMPANY_MOBILE_KEY"

    //第一层接口返回码，0成功
    const val SUCCESS_CODE = "0"

    //是否展示了用户协议
    const val SHOW_PROTOCOL_DIALOG_KEY = "SHOW_PROTOCOL_DIALOG_KEY"

    //更换头部地址
    const val REPLACE_API_BASE_URL_KEY = "REPLACE_API_BASE_URL_KEY"

    //首页的数据 首页数据缓存
    const val INIT_DATA_KEY = "INIT_DATA_KEY"

    //审核状态
    const val AUDIT_STATE_KEY = "AUDIT_STATE_KEY"

    //缓存大专业key
    const val BIG_SPECIALTY_KEY = "BIG_SPECIALTY_KEY"

    //缓存大专业名称
    const val BIG_SPECIALTY_NAME_KEY = "BIG_SPECIALTY_NAME_KEY"

    //缓存小专业key
    const val SMALL_SPECIALTY_KEY = "SMALL_SPECIALTY_KEY"

    //缓存小专业名称
    const val SMALL_SPECIALTY_NAME_KEY = "SMALL_SPECIALTY_NAME_KEY"

    //学习中心已购数据
    const val EXISTS_BUY_COURSE_DATA_KEY = "EXISTS_BUY_COURSE_DATA_KEY"

    //顶层刷题显示的ui样式
    const val QUESTION_FRAGMENT_STYLE_KEY = "QUESTION_FRAGMENT_STYLE_KEY"

    //  一级界面是一级还是二级
    const val FLOW_STATUS_KEY = "FLOW_STATUS_KEY"

    //crypto加密密钥
    const val ENCRYPT_KEY = "REPLACE_WITH_32_CHAR_ENCRYPT_KEY"

    //微信支付成功的event
    const val WX_PAY_SUCCESS_EVENT = "WX_PAY_SUCCESS_EVENT"

    //点击讲义资料下载事件
    const val CREATE_DOWNLOAD_HANDOUT_TASK_EVENT = "CREATE_DOWNLOAD_HANDOUT_TASK_EVENT"

    //点击讲义资料下载事件 新接口
    const val CREATE_DOWNLOAD_NEW_HANDOUT_TASK_EVENT = "CREATE_DOWNLOAD_NEW_HANDOUT_TASK_EVENT"

    //点击下载文件事件
    const val CREATE_DOWNLOAD_FILE_TASK_EVENT = "CREATE_DOWNLOAD_FILE_TASK_EVENT"

    //点击下载m3u8事件
    const val CREATE_DOWNLOAD_M3U8_TASK_EVENT = "CREATE_DOWNLOAD_M3U8_TASK_EVENT"


}

package com.prinevo.tablet.common.bean

/**
 * Every field defaults, so a partial config still builds. Strings default to empty and flags to
 * false, so absent values must be checked by emptiness, not null. The login fields are read-only,
 * while the company, contact and payment fields can be reassigned.
 */
data class InitDataBean(
    //基础
    var companyId: String = "",
    var companyName: String = "",
    var appName: String = "",

    //联系方式
    var address: String = "",
    var phone: String = "",
    var email: String = "",

    //微信配置
    var wxAppId: String = "",
    var appId: String = "",
    var miniProgramOriginalId: String = "",
    var wxAppSecret: String = "",
    var merchantKey: String = "",

    //支付宝配置
    var isAliPayInstall: Int = 0,

    //其他
    var appRegistrationNumber: String = "",

    //================登录注册===================
    //简化注册 没有注册认证 只有登录
    val simplifyReg: Boolean = false,
    //登录 和 注册是否带入companyId
    val loginAndRegIsUseCompanyId: Boolean = false,
    //是否可切换企业
    val canChangeCompany: Boolean = false,
    //如果loginAndRegIsUseCompanyId为true 且 canChangeCompany 为false 使用的企业id
    val constCompanyId: String = "",
    //隐私政策网址
    val yszcUrl: String = "",
    //用户协议网址
    val yhxyUrl: String = "",
    //投诉指南网址
    val tfgzUrl: String = "",
)

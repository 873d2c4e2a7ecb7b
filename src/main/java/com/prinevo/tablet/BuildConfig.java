package com.prinevo.tablet;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tablet.qiantujiaoyu";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qiantujiaoyu";
  public static final int VERSION_CODE = 400;
  public static final String VERSION_NAME = "3.9.8.2";
  public static final String InitData = "{\"companyId\":\"qtjy\",\"appName\":\"示例学堂\",\"companyName\":\"示例公司\",\"address\":\"示例市示例路1号\",\"email\":\"contact@mail.example\",\"phone\":\"10000000000\",\"wxAppId\":\"\",\"wxAppSecret\":\"\",\"merchantKey\":\"\",\"isAliPayInstall\":0,\"appRegistrationNumber\":\"\",\"simplifyReg\":false,\"loginAndRegIsUseCompanyId\":true,\"canChangeCompany\":false,\"constCompanyId\":\"qtjy\",\"yszcUrl\":\"\",\"yhxyUrl\":\"\",\"appId\":\"\"}";
}

/*
 * Holds the base URLs of the web pages the app opens as const values. Kotlin inlines these into
 * each caller, so a changed value only takes effect once the callers are compiled again. The
 * physician and nurse test constants hold the same URL.
 */
package com.prinevo.tablet.common.utils

/**
 * Description: URL 字符串常量
 */
object URLConstUtil {

    /**
     * The contract pages come in pairs: a signed view and an unsigned view.
     */
    const val CONTRACT_BASE_URL = "https://sp.example/contract/indexnew.html"

    const val CONTRACT_UN_SIGN_BASE_URL = "https://sp.example/contract/contractnew.html"

    const val NEW_CONTRACT_BASE_URL = "http://sp.example/contractnew/PreviewContract.html"
    const val NEW_CONTRACT_UN_SIGN_BASE_URL = "http://sp.example/contractnew/FillInfo.html"

    const val PHARMACIST_PRACTICE_BASE_URL = "http://sp.example/h5page/pharmacistpractice/pharmacistpractice.html"

    //原执业医师数字考核链接
    const val PHYSICIAN_COMPUTER_TEST_BASE_URL = "http://sp.example/h5page/computertest/computertest.html"

    //护士数字考核
    const val NURSE_COMPUTER_TEST_BASE_URL = "http://sp.example/h5page/computertest/computertest.html"

    //分享知识
    const val SHARE_KNOWLEDGE_BASE_URL = "http://sp.example/lianmengshare/index.html"
    //分享收听
    const val SHARE_LISTENING_BASE_URL = "http://union.example/freecourse"

    const val H5_PAY_BASE_URL = "http://192.168.2.142:8848/H5pay/index.html"

}

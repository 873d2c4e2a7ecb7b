package com.prinevo.tablet.common.utils

import com.zjy.xbase.utils.DeviceUtils
import com.zjy.xbase.utils.RegexUtils
import com.zjy.xbase.utils.SPUtils
import com.zjy.xbase.utils.StringUtils

import java.util.Locale

object GetLiveUserInfoUtil {
    private val sp: SPUtils by lazy {
        SPUtils.getInstance()
    }

    /**
     * @param userId 用户 ID
     * @param callBack (UserId, NickName, NickPhoto) -> Unit
     */
    fun getUserInfo(userId: String, callBack: (userId: String, nickName: String, nickPhoto: String) -> Unit) {
        // A blank userId falls back to the device ID, so the callback always gets a non-empty
        // identifier.
        var tmpUserId = userId
        if (StringUtils.isEmpty(tmpUserId)) {
            tmpUserId = DeviceUtils.getUniqueDeviceId()
        }

        // The real name wins; the last login phone is only the fallback default when no name is
        // stored.
        var tmpViewerName = sp.getString("USER_REAL_NAME_KEY", sp.getString("LAST_LOGIN_PHONE_KEY"))
        if (StringUtils.isEmpty(tmpViewerName)) {
            tmpViewerName = "用户" + DeviceUtils.getAndroidID()
        } else {
            // Only an exact 11-digit mobile number is masked, so a phone-number fallback is never
            // shown in full.
            if (tmpViewerName.length == 11 && RegexUtils.isMobileExact(tmpViewerName)){
                tmpViewerName = hidePhone(tmpViewerName)
            }
        }

        // Any stored avatar that is not an http(s) URL is replaced by defaultAvatar, so the
        // callback never gets an empty or local path.
        var userImage = sp.getString("USER_AVATAR_KEY", defaultAvatar)

        // Only the scheme check is case-insensitive; the URL itself is passed on unchanged
        val userNewAvatar =
            if (userImage.lowercase(Locale.ROOT).startsWith("http://") || userImage.lowercase(Locale.ROOT).startsWith("https://"))
                userImage
            else
                defaultAvatar

        callBack.invoke(tmpUserId, tmpViewerName, userNewAvatar)
    }

    private val defaultAvatar = "https://image-bucket.example/2022/8/18/8827086081968733554/default_headImg.png"

    /**
     * 隐藏手机号
     */
    private fun hidePhone(phoneStr: String): String {
        if (!StringUtils.isEmpty(phoneStr) && phoneStr.length == 11) {
            // Keeps the first 3 and last 4 digits, e.g. 13812345678 becomes 138****5678.
            val prefix = phoneStr.substring(0, 3)
            val suffix = phoneStr.substring(7, 11)
            return "$prefix****$suffix"
        }
        return phoneStr
    }
}

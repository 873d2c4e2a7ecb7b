/*
 * Holds the state of a password-change form: phone, SMS code, old, new and confirm passwords, and
 * a visibility flag for each password field, all bound through ObservableFields. Each toggle flips
 * its flag at once, then sleeps 100 ms inside request and fires a MutableResult event. sendMobile
 * and update call the client inside fire, run process() on the result, and post it to single-event
 * LiveData for the UI to observe.
 */
package com.prinevo.tablet.common.viewmodel

import android.os.SystemClock
import androidx.databinding.ObservableField
import com.kunminx.architecture.domain.message.MutableResult
import com.prinevo.tablet.common.bean.ChangePwdBean
import com.prinevo.tablet.common.collections.SingleEventMutableLiveData
import com.prinevo.tablet.common.ext.request
import com.prinevo.tablet.common.model.BaseModel

class ModifyPwdVM : BaseVM() {
    var phone = ObservableField<String>()
    var lastSendSmsMobile: String = ""
    var sendSmsStatus = false
    var code = ObservableField<String>()
    var oldPassword = ObservableField<String?>()

    var sendSmsModel = SingleEventMutableLiveData<BaseModel>()
    var updateModel = SingleEventMutableLiveData<BaseModel>()

    /**
     * Starts at 60, and no method in this class changes it.
     */
    var count = ObservableField(60)

    var password = ObservableField<String>()
    var newPassword = ObservableField<String>()

    // 是否密码可见
    //Event 原密码是否可见状态改变事件
    var originPasswordVisibleStateChangedEvent = MutableResult<Boolean>()

    //Event 密码是否可见状态改变事件
    var passwordVisibleStateChangedEvent = MutableResult<Boolean>()

    //Event 确认密码是否可见状态改变事件
    var confirmPasswordVisibleStateChangedEvent = MutableResult<Boolean>()

    var isOriginPasswordVisible = ObservableField(true)
    var isPasswordVisible = ObservableField(true)
    var isConfirmPasswordVisible = ObservableField(true)

    // 原旧密码的可见状态
    fun originTogglePasswordVisibility() {
        // A null flag counts as false, so a null flag becomes true and the initial true becomes
        // false.
        isOriginPasswordVisible.set(!(isOriginPasswordVisible.get() ?: false))
        // 短暂延迟后再发出可见状态改变事件
        request({ SystemClock.sleep(100L) }) {
            (originPasswordVisibleStateChangedEvent).setValue(true)
        }
    }

    // 密码的可见状态
    fun togglePasswordVisibility() {
        isPasswordVisible.set(!(isPasswordVisible.get() ?: false))
        // 短暂延迟后再发出可见状态改变事件
        request({ SystemClock.sleep(100L) }) {
            (passwordVisibleStateChangedEvent).setValue(true)
        }
    }

    // 确认密码的可见状态
    fun confirmTogglePasswordVisibility() {
        isConfirmPasswordVisible.set(!(isConfirmPasswordVisible.get() ?: false))
        // 短暂延迟后再发出可见状态改变事件
        request({ SystemClock.sleep(100L) }) {
            (confirmPasswordVisibleStateChangedEvent).setValue(true)
        }
    }

    fun sendMobile(map: Map<String, Any>) {
        fire {
            // postValue hands the result to the main thread, whichever thread fire runs this block
            // on.
            sendSmsModel.postValue(
                client.sendmobile(map).also { it.process() }
            )
        }
    }

    fun update(bean: ChangePwdBean) {
        fire {
            // The model is posted after process() has run on it.
            updateModel.postValue(
                client.update(bean).also { it.process() }
            )
        }
    }
}

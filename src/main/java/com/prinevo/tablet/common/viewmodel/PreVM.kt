package com.prinevo.tablet.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.kunminx.architecture.domain.message.MutableResult
import com.prinevo.tablet.common.collections.SingleEventMutableLiveData
import com.prinevo.tablet.common.ext.requestWithResult
import com.prinevo.tablet.common.model.BaseModel
import com.prinevo.tablet.common.model.GetImageModel
import com.prinevo.tablet.common.model.GongZhongHaoModel
import com.prinevo.tablet.common.net.RequestState
import kotlinx.coroutines.Job

class PreVM : BaseVM() {
    /**
     * Posted values are delivered once, so an observer re-attaching after rotation does not
     * re-show the ad image.
     */
    var imageModel= SingleEventMutableLiveData<GetImageModel>()

    var gongZhongHaoModel= SingleEventMutableLiveData<GongZhongHaoModel>()

    /**
     * Countdown starts at 3.
     */
    var countDownTime = MutableLiveData(3)

    //检查审核状态
    var checkAuditRequestState = MutableResult<RequestState<BaseModel>>()

    //获取广告图和公众号二维码
    fun getData(companyId:String){
        // Both requests share one block; a failed image call is reported only after the QR code
        // request has run, and the empty error handler adds nothing to the failure's toast.
        fire({
            // postValue is used because the block may run off the main thread.
            val image = runCatching { client.getImage(companyId,"1") }.onSuccess { imageModel.postValue(it) }
            gongZhongHaoModel.postValue( client.gongzhonghao("",companyId))
            image.getOrThrow()
        }, error = { })

    }

    //检查审核状态
    fun checkAuditState(companyId: String,version:String,isios:Int): Job = requestWithResult(checkAuditRequestState){
        client.checkAuditState(companyId,version,isios)
    }

}

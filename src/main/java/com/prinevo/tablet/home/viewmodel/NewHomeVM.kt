/*
 * Loads home-screen data through `client` and returns the results in two ways: callbacks posted to
 * the UI thread, or single-event LiveData fields. Every request runs inside `fire`, which takes a
 * work block and, in some calls, a second block for failure. getData and getCountdown read the big
 * and small specialty filters from SPUtils under the keys BIG_SPECIALTY_KEY and
 * SMALL_SPECIALTY_KEY. getData stores each model in a field and appends course items to
 * noFreeListDatas, so those fields hold the latest loaded data.
 */
package com.prinevo.tablet.home.viewmodel

import com.prinevo.tablet.common.bean.BaseVideoBean
import com.prinevo.tablet.common.bean.CourseClassListReqBean
import com.prinevo.tablet.common.bean.NoFreeListReqBean
import com.prinevo.tablet.common.collections.SingleEventMutableLiveData
import com.prinevo.tablet.common.model.BaseModel
import com.prinevo.tablet.common.model.CourseClassListModel
import com.prinevo.tablet.common.model.GetCountdownModel
import com.prinevo.tablet.common.model.HomeBannerModel
import com.prinevo.tablet.common.model.IdentificationModel
import com.prinevo.tablet.common.model.ListSystemInstallModel
import com.prinevo.tablet.common.model.NewsListModel
import com.prinevo.tablet.common.model.NewsSingleModel
import com.prinevo.tablet.common.model.PreHandleOpinionModel
import com.prinevo.tablet.common.model.RecentlyLiveStreamingModel
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.viewmodel.BaseVM
import com.zjy.xbase.utils.SPUtils
import com.zjy.xbase.utils.ThreadUtils
import com.zjy.xbase.utils.TimeUtils

class NewHomeVM : BaseVM() {
    /**
     * This is evaluated once, when the view model is built. It gives STYLE_2 only when the company
     * id equals "kxt" and STYLE_1 otherwise, and STYLE_3 is never picked here.
     */
    var curHomeStyle = if (AppUtil.getInitDataBean().constCompanyId == "kxt") {
        STYLE_2
    } else {
        STYLE_1
    }
    var jumpToLiveActivityData = RecentlyLiveStreamingModel.Data()
    var jumpToLiveActivityAccessModel = IdentificationModel.TorlevoAccessInfo()
    var jumpToLiveActivityChannelId = ""
    /**
     * saveSeeRecord below takes its own map parameter with the same name, which shadows this field
     * inside that method.
     */
    var saveSeeRecordReqData = mutableMapOf<String, Any>()
    var watchTime = 0L


    fun getData(
        companyId: String,
        token: String,
        courseClassListReqBean: CourseClassListReqBean,
        noFreeListReqBean: NoFreeListReqBean,
        successCallBack: (HomeBannerModel, NewsListModel, RecentlyLiveStreamingModel, CourseClassListModel, MutableList<BaseVideoBean>) -> Unit,
        failedCallBack: () -> Unit
    ) {
        fire({
            val bigSpecialty: String = SPUtils.getInstance().getString("BIG_SPECIALTY_KEY")
            val smallSpecialty: String = SPUtils.getInstance().getString("SMALL_SPECIALTY_KEY")
            val list: MutableList<BaseVideoBean> = mutableListOf()
            // The four requests run one after another in the same block, and each result is
            // written to its field as soon as it returns.
            homeBannerModel = client.homeBanner(1, companyId, bigSpecialty, smallSpecialty)
            newsListModel = client.newsList(1, companyId, bigSpecialty, smallSpecialty)
            recentlyLiveStreamingModel = client.recentlyLiveStreaming(
                token,
                TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss")),
                bigSpecialty,
                smallSpecialty
            )
            courseClassListModel = client.courseClassList(courseClassListReqBean)

            // Only this response goes through process; the banner, news, live-streaming and
            // class-list responses are assigned without it.
            val noFreeListModel = client.noFreeList(noFreeListReqBean).also { process(it) }

            for (data in noFreeListModel.data) {
                // Each course becomes a BaseVideoBean with an empty string in the third slot and
                // zeros in the two numeric slots after the asset id.
                list.add(
                    BaseVideoBean(
                        data.id, data.courseName, "", data.imgUrl,
                        data.hwDuration, data.hwSize, data.hwUrl, data.hwassetId, 0, 0,
                        data.watchNumber,
                        data.className,
                        data.buyClassId,
                        data.courseTypeName,
                        data.courseTypeSubclassName,
                    )
                )
            }
            // The new items are appended without clearing the list first, so two loads of 5 items
            // each leave 10 entries in noFreeListDatas. The callback, by contrast, receives only
            // this load's list.
            noFreeListDatas.addAll(list)

            // The callback is posted through ThreadUtils.runOnUiThread, so the caller can update
            // views directly.
            ThreadUtils.runOnUiThread {
                successCallBack(
                    homeBannerModel, newsListModel, recentlyLiveStreamingModel, courseClassListModel,
                    list
                )
            }
        }, {
            ThreadUtils.runOnUiThread {
                failedCallBack()
            }
        })
    }


    var homeBannerModel = HomeBannerModel()
    var newsListModel = NewsListModel()
    var recentlyLiveStreamingModel = RecentlyLiveStreamingModel()
    var courseClassListModel = CourseClassListModel()

    var noFreeListDatas = mutableListOf<BaseVideoBean>()


    fun preHandleOpinion(token: String, successCallBack: (PreHandleOpinionModel) -> Unit) {
        // Only a success callback is wired here, and fire gets no failure block.
        fire {
            val model = client.preHandleOpinion(token).also { process(it) }
            ThreadUtils.runOnUiThread {
                successCallBack(model)
            }
        }
    }

    fun saveSeeRecord(saveSeeRecordReqData: MutableMap<String, Any>) {
        fire {
            // Fire-and-forget: nothing is done with the result, and the caller is not told the
            // outcome.
            client.saveSeeRecord(saveSeeRecordReqData)
        }
    }

    fun updateBrowseNumber(
        token: String,
        id: String,
    ) {
        fire {
            client.updateBrowseNumber(token, id)
        }
    }

    fun newsSingle(
        id: String,
        successCallBack: (NewsSingleModel) -> Unit
    ) {
        fire {
            // Unlike preHandleOpinion and identification, this response is not passed through
            // process before the callback.
            val model = client.newsSingle(id)
            ThreadUtils.runOnUiThread {
                successCallBack(model)
            }
        }
    }

    /**
     * This field is posted by getCountdown, not by identification.
     */
    var countdownModel = SingleEventMutableLiveData<GetCountdownModel>()
    fun identification(
        token: String,
        liveStreamingId: String,
        liveStreamingStartTimeId: String,
        successCallBack: (IdentificationModel) -> Unit
    ) {
        fire {
            val model = client.identification(
                token,
                liveStreamingId,
                liveStreamingStartTimeId
            ).also { process(it) }
            ThreadUtils.runOnUiThread {
                successCallBack(model)
            }
        }
    }

    var lastSmallSpecialty = ""
    var lastSmallSpecialtyName = ""

    var unReadMsgModel = SingleEventMutableLiveData<BaseModel>()
    fun unReadCount(token: String) {
        fire {
            // postValue is used so the value can be set from inside fire's block. Observers
            // receive it as a single event.
            unReadMsgModel.postValue(client.unReadCount(token).also { process(it) })
        }
    }


    fun getCountdown(token: String) {
        // The failure block is empty, so on error countdownModel is simply left unchanged.
        fire({
            val bigSpecialty: String = SPUtils.getInstance().getString("BIG_SPECIALTY_KEY")
            val smallSpecialty: String = SPUtils.getInstance().getString("SMALL_SPECIALTY_KEY")
            countdownModel.postValue(
                client.getCountdown(
                    token,
                    bigSpecialty, smallSpecialty,
                ).also { process(it) }
            )
        }, {
        })
    }

    var listSystemInstallModel = SingleEventMutableLiveData<ListSystemInstallModel>()

    /**
     * Both callbacks default to no-ops, so callers can rely on observing listSystemInstallModel
     * alone.
     */
    fun isShowLayout(
        companyId: String,
        types: Int,
        successCallBack: () -> Unit = {},
        failedCallBack: () -> Unit = {},
    ) {
        fire({
            // The model is posted before successCallBack runs, which means observers and the
            // callback are both notified on success.
            listSystemInstallModel.postValue(
                client.listSystemInstall(companyId, types).also { process(it) }
            )
            ThreadUtils.runOnUiThread {
                successCallBack()
            }
        }, {
            ThreadUtils.runOnUiThread {
                failedCallBack()
            }
        })
    }


    /**
     * These are the values curHomeStyle can hold.
     */
    companion object {
        const val STYLE_1 = 1
        const val STYLE_2 = 2
        const val STYLE_3 = 3
    }

}

/*
 * Holds the state of one class-course screen and runs its network calls through the inherited
 * client: class details, handouts, bought courses, chapter and section lists, watch-time and view
 * records, payment setup checks, and a handouts popup list. Most methods run their request inside
 * fire, and the ones that report back hand the result to a caller callback through
 * ThreadUtils.runOnUiThread. singleVideoFlow and listCourseByHandouts report through observable
 * holders instead. getData also caches its models in fields, and the screen keeps its ids, titles
 * and play position in the other mutable fields.
 */
package com.prinevo.tablet.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.kunminx.architecture.domain.message.MutableResult
import com.prinevo.tablet.common.bean.SaveWatchTimeHwReqBean
import com.prinevo.tablet.common.bean.SubmitSingleReqBean
import com.prinevo.tablet.common.collections.SingleEventMutableLiveData
import com.prinevo.tablet.common.ext.request
import com.prinevo.tablet.common.model.BaseModel
import com.prinevo.tablet.common.model.CourseChapterListModel
import com.prinevo.tablet.common.model.CourseClassModel
import com.prinevo.tablet.common.model.CourseSectionListModel
import com.prinevo.tablet.common.model.GetAccessModel
import com.prinevo.tablet.common.model.GetCourseListModel
import com.prinevo.tablet.common.model.HandoutsCourseListModel
import com.prinevo.tablet.common.model.ListOrdersInstallModel
import com.prinevo.tablet.common.model.SubmitSingleModel
import com.prinevo.tablet.common.model.UserBuyCourseListModel
import com.prinevo.tablet.common.net.RequestState
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.viewmodel.BaseVM
import com.prinevo.tablet.mine.bean.HandoutsListForPopupBean
import com.prinevo.tablet.mine.bean.PlayBean
import com.zjy.xbase.utils.AppUtils
import com.zjy.xbase.utils.ThreadUtils
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Job

class ClassCourseVM : BaseVM() {
    var watchTime = 0L
    /**
     * Atomic counter. Update and read it through the AtomicLong methods so that updates made from
     * different threads are not lost.
     */
    val reallyWatchTime = AtomicLong()
    var processHandoutsType = -1
    var saveSeeRecordReqData = mutableMapOf<String, Any>()
    var isH5Pay = false
    var title = ""
    var isPortrait = false
    var classId = ""
    var courseId = ""
    var courseChapterId = ""
    var sectionId = ""
    var courseClassifyId = ""
    var lastPlayBean = PlayBean()
    var playPositionChanged = SingleEventMutableLiveData<Boolean>()
    var curPlayBean = PlayBean()
    var playBeanChanged = SingleEventMutableLiveData<Boolean>()
    /**
     * Starts false and is set to true only at the end of a successful getData. Nothing shown here
     * sets it back, so observers see true for every later load.
     */
    var getClassDataSuccessEvent = MutableLiveData(false)
    var isShowWarning = false
    var courseClassModel = CourseClassModel()
    var handoutsModel = HandoutsCourseListModel()
    var courseTypeName = ""
    var courseTypeSubclassName = ""
    var singleVideoFlowModel = SingleEventMutableLiveData<BaseModel>()
    /**
     * Runs three requests in order: class details, then handouts, then the user's bought courses.
     * Each request starts only after the one before it has returned.
     */
    fun getData(
        classId: String,
        token: String,
        address: String,
        ishuawei: Int,
        successCallBack: (courseClassModel: CourseClassModel, handoutsModel: HandoutsCourseListModel) -> Unit,
        failedCallBack: () -> Unit
    ) {
        fire({
            val courseClassModelTmp =
                client.courseClass(classId, token, address, ishuawei, 1)
            // Only the class-details model is passed to process. The handouts and bought-course
            // results are kept as they are returned.
            process(courseClassModelTmp)
            val handoutsModelTmp = client.handoutsCourselist(token, classId, AppUtil.initDataBean.companyId)
            // This field is written on the request path and not inside the UI-thread block. It can
            // therefore change before courseClassModel and handoutsModel do.
            userBuyCourseList = client.userBuyCourseList(token, classId, AppUtil.initDataBean.companyId)
            // The cached models are replaced together with the success callback, and the success
            // event is set only after the callback has run.
            ThreadUtils.runOnUiThread {
                courseClassModel = courseClassModelTmp
                handoutsModel = handoutsModelTmp
                successCallBack(courseClassModelTmp, handoutsModelTmp)
                getClassDataSuccessEvent.value = true
            }
        }, {
            ThreadUtils.runOnUiThread {
                failedCallBack()
            }
        })
    }

    fun getCourseList(
        reqData: Map<String, Any>,
        successCallBack: (GetCourseListModel) -> Unit
    ) {
        fire({
            val getCourseListModel = client.courseList(reqData)
            process(getCourseListModel)
            ThreadUtils.runOnUiThread {
                successCallBack(getCourseListModel)
            }
        })
    }

    fun courseChapterList(
        courseId: String,
        token: String,
        ishuawei: Int,
        successCallBack: (CourseChapterListModel) -> Unit
    ) {
        fire({
            val courseChapterListModel =
                client.courseChapterList(courseId, token, ishuawei)
            process(courseChapterListModel)
            ThreadUtils.runOnUiThread {
                successCallBack(courseChapterListModel)
            }
        })
    }

    fun courseSectionList(
        courseChapterId: String,
        token: String,
        ishuawei: Int,
        successCallBack: (CourseSectionListModel) -> Unit
    ) {
        fire({
            val courseSectionListModel =
                client.courseSectionList(courseChapterId, token, ishuawei)
            process(courseSectionListModel)
            ThreadUtils.runOnUiThread {
                successCallBack(courseSectionListModel)
            }
        })
    }

    /**
     * The empty second lambda means nothing is reported back to the caller when this request
     * fails.
     */
    fun saveWatchTimeHw(saveWatchTimeHwReqBean: SaveWatchTimeHwReqBean) {
        fire(
            { client.saveWatchTimeHw(saveWatchTimeHwReqBean) },
            {}
        )
    }

    fun singleVideoFlow(
        token: String,
        companyId: String,
        isyixue: String,
        courseTypeName: String,
        courseTypeSubclassName: String
    ) {
        fire({
            // No process() call here, unlike the other requests; whatever the client
            // returns is posted as it is.
            singleVideoFlowModel.postValue(
                client.singleVideoFlow(token, isyixue, companyId, courseTypeName, courseTypeSubclassName)
            )
        }, {})
    }


    /**
     * The cast means the client result must be a SubmitSingleModel. Any other type throws
     * ClassCastException inside fire.
     */
    fun submitSingle(reqBean: SubmitSingleReqBean, successCallBack: (SubmitSingleModel) -> Unit) {
        fire({
            val submitSingleModel = client.submitSingle(reqBean) as SubmitSingleModel
            process(submitSingleModel)
            ThreadUtils.runOnUiThread {
                successCallBack(submitSingleModel)
            }
        })
    }

    /**
     * No process call is made here, so the access model goes to the callback unchanged.
     */
    fun getAccess(
        token: String,
        liveStreamingId: String,
        callBack: (GetAccessModel) -> Unit
    ) {
        fire(
            {
                val getAccessModel =
                    client.getAccess(token, liveStreamingId)
                ThreadUtils.runOnUiThread {
                    callBack(getAccessModel)
                }
            }

        )

    }

    /**
     * The map is sent as given. It takes no caller-supplied callback and passes fire no second
     * lambda, unlike saveWatchTimeHw.
     */
    fun saveSeeRecord(saveSeeRecordReqData: MutableMap<String, Any>) {
        fire({
            client.saveSeeRecord(saveSeeRecordReqData)
        })
    }

    /**
     * The callback runs only when both checks pass. The audit check must report a count of 0, and
     * the order-install list must have status "0" and hold at least one entry. Otherwise the
     * method returns without notifying the caller.
     */
    fun listOrdersInstall(
        token: String,
        companyId: String,
        h5IsSettingCallBack: () -> Unit
    ) {
        fire({
            //检测审核状态
            var checkAuditStateModel =
                client.checkAuditState(companyId, AppUtils.getAppVersionCode().toString(), 2) as BaseModel
            // Any non-zero count stops the flow here, so the H5 payment state is never requested.
            if (checkAuditStateModel.count != 0) return@fire
            //检测H5支付状态
            var listOrdersInstallModel =
                client.listOrdersInstall(token, companyId) as ListOrdersInstallModel
            process(listOrdersInstallModel)
            if (listOrdersInstallModel.status == "0" && listOrdersInstallModel.data.isNotEmpty()) {
                ThreadUtils.runOnUiThread {
                    h5IsSettingCallBack()
                }
            }
        })
    }

    /**
     * Carries the handouts popup request through the Loading, Success, Error and Complete states
     * for observers.
     */
    var handoutsListRequestState = MutableResult<RequestState<HandoutsListForPopupBean>>()

    /**
     * Loading is set synchronously, before the request starts. Observers therefore see it even if
     * the returned Job is cancelled at once.
     */
    fun listCourseByHandouts(courseId: String, token: String, courseStatus: Int): Job {
        handoutsListRequestState.setValue(RequestState.Loading)
        return request(
            { client.listCourseByHandouts(courseId, token) },
            {
                // courseStatus is passed straight into the bean and is not used by the request.
                // For example, a call with courseStatus 2 yields HandoutsListForPopupBean(result,
                // 2).
                handoutsListRequestState.setValue(
                    RequestState.Success(HandoutsListForPopupBean(it, courseStatus))
                )
            }, {
                handoutsListRequestState.setValue(RequestState.Error(it))
            }, {
                // Complete is set from the last handler passed to request, after the Success or
                // Error state has been set.
                handoutsListRequestState.setValue(RequestState.Complete)
            })
    }

    var userBuyCourseList = UserBuyCourseListModel()


}

package com.prinevo.tablet.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.prinevo.tablet.common.bean.SaveWatchTimeHwReqBean
import com.prinevo.tablet.common.collections.SingleEventMutableLiveData
import com.prinevo.tablet.common.model.BaseModel
import com.prinevo.tablet.common.model.ClassificationListModel
import com.prinevo.tablet.common.model.CourseChapterListModel
import com.prinevo.tablet.common.model.CourseSectionListModel
import com.prinevo.tablet.common.model.ListCourseByHandoutsModel
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.viewmodel.BaseVM
import com.prinevo.tablet.mine.bean.PlayBean
import com.zjy.xbase.utils.ThreadUtils
import java.util.concurrent.atomic.AtomicLong

/**
 * State of the single course screen, shared by its tabs: the chapters, the section playing and
 * the one played before it, the watch seconds counted and the last flow check.
 */
class CourseVM : BaseVM() {
    var isPortrait = false
    var title = ""
    var courseId = ""
    var courseChapterId = ""
    var sectionId = ""
    /**
     * Atomic so the watch seconds can be added and read from different threads without a lock.
     */
    val reallyWatchTime = AtomicLong()
    var courseTypeName = ""
    var courseTypeSubclassName = ""
    var isShowWarning = false
    var curPlayBean = PlayBean()
    var lastPlayBean = PlayBean()
    val playBeanChanged = SingleEventMutableLiveData<Boolean>()
    val playPositionChanged = SingleEventMutableLiveData<Boolean>()
    var courseChapterListModel = CourseChapterListModel()
    val singleVideoFlowModel = SingleEventMutableLiveData<BaseModel>()

    /**
     * Plain live data: a tab created after the load still gets the last value.
     */
    val refreshNewHandoutsListEvent = MutableLiveData<Boolean>()
    /**
     * Starts false, so an observer sees false until the load succeeds.
     */
    val getCourseChapterListModelSuccessEvent = MutableLiveData(false)
    val getListCourseByHandoutsModelSuccessEvent = MutableLiveData(false)

    /** The old single-course handouts tab's courses with their handouts; this screen's load fills none. */
    var listCourseByHandoutsModel: ListCourseByHandoutsModel? = null
    /**
     * -1 until a handout action is chosen.
     */
    var processHandoutsType = -1

    /**
     * Loads the chapters, then the handout categories that decide whether the handouts tab shows.
     */
    fun getData(
        courseId: String,
        token: String,
        ishuawei: Int,
        successCallBack: (CourseChapterListModel, ClassificationListModel) -> Unit,
        failedCallBack: () -> Unit
    ) {
        // Categories are asked for only after the chapters have passed process.
        fire({
            val chapters = client.courseChapterList(courseId, token, ishuawei)
            chapters.process()
            val categories = client.classificationList(token, courseId, AppUtil.initDataBean.companyId)
            categories.process()
            // The model is stored on the main thread just before the callback, so main-thread
            // readers see it together with the callback's work.
            ThreadUtils.runOnUiThread {
                courseChapterListModel = chapters
                successCallBack(chapters, categories)
            }
        }, {
            failedCallBack()
        })
    }

    fun courseSectionList(courseChapterId: String, token: String, ishuawei: Int, successCallBack: (CourseSectionListModel) -> Unit) {
        fire({
            val sections = client.courseSectionList(courseChapterId, token, ishuawei)
            sections.process()
            ThreadUtils.runOnUiThread {
                successCallBack(sections)
            }
        })
    }

    fun saveWatchTimeHw(saveWatchTimeHwReqBean: SaveWatchTimeHwReqBean) {
        // The empty lambda ignores a failed save.
        fire({ client.saveWatchTimeHw(saveWatchTimeHwReqBean) }, {})
    }

    /**
     * The answer is posted as it comes: a status other than "0" is the refusal the screen shows.
     */
    fun singleVideoFlow(token: String, companyId: String, isyixue: String, courseTypeName: String, courseTypeSubclassName: String) {
        fire({
            // Unlike the other calls, process is not run here, so any answer, refusals included,
            // reaches observers.
            singleVideoFlowModel.postValue(client.singleVideoFlow(token, isyixue, companyId, courseTypeName, courseTypeSubclassName))
        }, {})
    }
}

/*
 * Wraps the handout-browsing network calls for one page and turns each server reply into
 * NewHandoutsBean items that go to caller callbacks. A helper is bound at construction to an
 * activity, a fragment or a lazy-load fragment, and every call runs request on that page, using
 * its token and its loading dialog. The lists narrow step by step: bought classes, then the
 * courses of a class, then the categories of a course, then the handouts of a category. Each call
 * takes an id that the previous parse put into its beans. lectureNotesAddFlow then reports a
 * viewed handout and ignores the reply, and the top-level functions and objects hold a suspend
 * call to that endpoint and singleton handlers.
 */
package com.prinevo.tablet.common.helper

import androidx.databinding.ObservableField
import com.hjq.toast.ToastUtils
import com.prinevo.tablet.common.activity.XActivity
import com.prinevo.tablet.common.bean.LectureNotesAddFlowBean
import com.prinevo.tablet.common.bean.NewHandoutsBean
import com.prinevo.tablet.common.activity.processRequestState
import com.prinevo.tablet.common.ext.request
import com.prinevo.tablet.common.fragment.processRequestState
import com.prinevo.tablet.common.fragment.XFragment
import com.prinevo.tablet.common.fragment.XLazyLoadFragment
import com.prinevo.tablet.common.model.BaseModel
import com.prinevo.tablet.common.model.ClassificationListModel
import com.prinevo.tablet.common.model.HandoutsListModel
import com.prinevo.tablet.common.model.UserBuyClassListModel
import com.prinevo.tablet.common.model.UserBuyCourseListModel
import com.prinevo.tablet.common.net.RequestState
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.viewmodel.BaseVM

/**
 * ## 获取讲义列表辅助类
 * 可由活动、碎片或懒加载碎片构造，请求时使用构造时传入的页面
 */
class GetNewHandoutsListHelper {

    /**
     * Each constructor fills only its own field and leaves the other two null, so the page kind
     * chosen here fixes which branch every method takes.
     */
    constructor(activity: XActivity<*>) {
        this.activity = activity
    }

    constructor(fragment: XFragment<*>) {
        this.fragment = fragment
    }

    constructor(lazyFragment: XLazyLoadFragment<*>) {
        this.lazyFragment = lazyFragment
    }

    /**
     * Checked first by every method, so when it is set the two fragment fields are never
     * consulted.
     */
    private var activity: XActivity<*>? = null

    private var fragment: XFragment<*>? = null

    /**
     * Used only by the final else branch of each method.
     */
    private var lazyFragment: XLazyLoadFragment<*>? = null

    /**
     * ## 用户所有购买的课程研修班
     *
     * @param successCallBack 成功回调
     * @param errorCallBack 失败回调
     */
    fun getUserBuyClassList(
        successCallBack: (List<NewHandoutsBean>) -> Unit,
        errorCallBack: () -> Unit = {}
    ) {
        // The branch order is activity, then fragment, then lazy fragment. The three bodies are
        // the same and differ only in the receiver, which supplies token, request,
        // processRequestState and the dialog methods.
        if (activity != null) {
            activity?.run {
                // No loading callbacks are passed here, unlike the later list calls, so this
                // request shows no dialog. The reply is wrapped as RequestState.Success, and
                // processRequestState decides from the model whether onSuccess or onError runs.
                // The third lambda covers a failed request, so both failure paths end in
                // errorCallBack.
                request({ BaseVM.client.userBuyClassList(token, AppUtil.initDataBean.companyId) },
                    { model ->
                        processRequestState(RequestState.Success(model),
                            onSuccess = { successCallBack(parseClassList(it.data)) },
                            onError = { errorCallBack() })
                    }, { errorCallBack() })
            }
        } else if (fragment != null) {
            // Reached only for a helper built from an XFragment.
            fragment?.run {
                request({ BaseVM.client.userBuyClassList(token, AppUtil.initDataBean.companyId) },
                    { model ->
                        processRequestState(RequestState.Success(model),
                            onSuccess = { successCallBack(parseClassList(it.data)) },
                            onError = { errorCallBack() })
                    }, { errorCallBack() })
            }
        } else {
            // Safe call: with no page set, nothing is sent and neither callback fires.
            lazyFragment?.run {
                request({ BaseVM.client.userBuyClassList(token, AppUtil.initDataBean.companyId) },
                    { model ->
                        processRequestState(RequestState.Success(model),
                            onSuccess = { successCallBack(parseClassList(it.data)) },
                            onError = { errorCallBack() })
                    }, { errorCallBack() })
            }
        }
    }

    /**
     * Maps one server entry to one bean and keeps their order, so an empty list gives an empty
     * result. id holds classId, the value userBuyCourseList takes, and the name is wrapped in an
     * ObservableField so bound views can follow later changes.
     */
    private fun parseClassList(dataList: List<UserBuyClassListModel.Data>): List<NewHandoutsBean> {
        val list = mutableListOf<NewHandoutsBean>()
        dataList.forEach {
            list.add(NewHandoutsBean(id = it.classId,
                name = ObservableField(it.courseName),
                coverImgUrl = it.courseImgUrl,
                courseTypeName = it.courseTypeName,
                courseTypeSubclassName = it.courseTypeSubclassName))
        }
        return list
    }

    /**
     * ## 用户购买的课程研修班下的所有课程
     *
     * @param classId 班级id
     * @param successCallBack 成功回调
     * @param errorCallBack 失败回调
     * @param showLoading 是否显示加载框
     */
    fun userBuyCourseList(classId: String,
                          successCallBack: (List<NewHandoutsBean.CourseBean>) -> Unit,
                          errorCallBack: () -> Unit = {},
                          showLoading: Boolean = true) {
        // The dispatch is the same as in getUserBuyClassList, but this call also passes two
        // lambdas to request. One hides the loading dialog, and the last one shows it only when
        // showLoading is true, so passing false suppresses the dialog while hideLoadingDialog is
        // still handed over.
        if (activity != null) {
            activity?.run {
                // classId is sent as given, while companyId is read from AppUtil.initDataBean at
                // call time and is not stored in the helper.
                request({ BaseVM.client.userBuyCourseList(token, classId, AppUtil.initDataBean.companyId) },
                    { model ->
                        processRequestState(RequestState.Success(model),
                            onSuccess = { successCallBack(parseCourseList(it.data)) },
                            onError = { errorCallBack() })
                    }, { errorCallBack() }, { hideLoadingDialog() },
                    { if (showLoading) showLoadingDialog() })
            }
        } else if (fragment != null) {
            fragment?.run {
                request({ BaseVM.client.userBuyCourseList(token, classId, AppUtil.initDataBean.companyId) },
                    { model ->
                        processRequestState(RequestState.Success(model),
                            onSuccess = { successCallBack(parseCourseList(it.data)) },
                            onError = { errorCallBack() })
                    }, { errorCallBack() }, { hideLoadingDialog() },
                    { if (showLoading) showLoadingDialog() })
            }
        } else {
            lazyFragment?.run {
                request({ BaseVM.client.userBuyCourseList(token, classId, AppUtil.initDataBean.companyId) },
                    { model ->
                        processRequestState(RequestState.Success(model),
                            onSuccess = { successCallBack(parseCourseList(it.data)) },
                            onError = { errorCallBack() })
                    }, { errorCallBack() }, { hideLoadingDialog() },
                    { if (showLoading) showLoadingDialog() })
            }
        }
    }

    /**
     * Keeps only courseId and courseName. id is the courseId that classificationList takes, and
     * the order and size follow the server list.
     */
    private fun parseCourseList(dataList: List<UserBuyCourseListModel.Data>): List<NewHandoutsBean.CourseBean> {
        val list = mutableListOf<NewHandoutsBean.CourseBean>()
        dataList.forEach {
            list.add(NewHandoutsBean.CourseBean(id = it.courseId,
                name = ObservableField(it.courseName)))
        }
        return list
    }


    /**
     * ## 大分类列表
     *
     * @param courseId 课程id
     * @param successCallBack 成功回调
     * @param errorCallBack 失败回调
     * @param showLoading 是否显示加载框
     */
    fun classificationList(courseId: String,
                           successCallBack: (List<NewHandoutsBean.CategoryBean>) -> Unit,
                           errorCallBack: () -> Unit = {},
                           showLoading: Boolean = true) {
        // The loading behaviour matches userBuyCourseList. The parsed categories carry the id that
        // handoutsList takes as classificationId.
        if (activity != null) {
            activity?.run {
                request({ BaseVM.client.classificationList(token, courseId, AppUtil.initDataBean.companyId) },
                    { model ->
                        processRequestState(RequestState.Success(model),
                            onSuccess = { successCallBack(parseCategoryList(it.data)) },
                            onError = { errorCallBack() })
                    }, { errorCallBack() }, { hideLoadingDialog() },
                    { if (showLoading) showLoadingDialog() })
            }
        } else if (fragment != null) {
            fragment?.run {
                request({ BaseVM.client.classificationList(token, courseId, AppUtil.initDataBean.companyId) },
                    { model ->
                        processRequestState(RequestState.Success(model),
                            onSuccess = { successCallBack(parseCategoryList(it.data)) },
                            onError = { errorCallBack() })
                    }, { errorCallBack() }, { hideLoadingDialog() },
                    { if (showLoading) showLoadingDialog() })
            }
        } else {
            lazyFragment?.run {
                request({ BaseVM.client.classificationList(token, courseId, AppUtil.initDataBean.companyId) },
                    { model ->
                        processRequestState(RequestState.Success(model),
                            onSuccess = { successCallBack(parseCategoryList(it.data)) },
                            onError = { errorCallBack() })
                    }, { errorCallBack() }, { hideLoadingDialog() },
                    { if (showLoading) showLoadingDialog() })
            }
        }
    }

    /**
     * The category keeps the server's courseStatus, which tells whether its course may be read.
     */
    private fun parseCategoryList(dataList: List<ClassificationListModel.Data>): List<NewHandoutsBean.CategoryBean> {
        val list = mutableListOf<NewHandoutsBean.CategoryBean>()
        dataList.forEach {
            list.add(NewHandoutsBean.CategoryBean(id = it.id,
                courseStatus = it.courseStatus,
                name = ObservableField(it.classificationName)))
        }
        return list
    }

    /**
     * ## 讲义列表
     *
     * @param classificationId 大分类id
     * @param successCallBack 成功回调
     * @param errorCallBack 失败回调
     */
    fun handoutsList(classificationId: String,
                     successCallBack: (List<NewHandoutsBean.HandoutsBean>) -> Unit,
                     errorCallBack: () -> Unit = {},
    ) {
        // Unlike the two previous lists, this call has no showLoading flag: the last lambda always
        // shows the dialog, and the one before it hides it.
        if (activity != null) {
            activity?.run {
                request({ BaseVM.client.handoutsList(token, classificationId, AppUtil.initDataBean.companyId) },
                    { model ->
                        processRequestState(RequestState.Success(model),
                            onSuccess = { successCallBack(parseHandoutsList(it.data)) },
                            onError = { errorCallBack() })
                    }, { errorCallBack() }, { hideLoadingDialog() },
                    { showLoadingDialog() })
            }
        } else if (fragment != null) {
            fragment?.run {
                request({ BaseVM.client.handoutsList(token, classificationId, AppUtil.initDataBean.companyId) },
                    { model ->
                        processRequestState(RequestState.Success(model),
                            onSuccess = { successCallBack(parseHandoutsList(it.data)) },
                            onError = { errorCallBack() })
                    }, { errorCallBack() }, { hideLoadingDialog() },
                    { showLoadingDialog() })
            }
        } else {
            lazyFragment?.run {
                request({ BaseVM.client.handoutsList(token, classificationId, AppUtil.initDataBean.companyId) },
                    { model ->
                        processRequestState(RequestState.Success(model),
                            onSuccess = { successCallBack(parseHandoutsList(it.data)) },
                            onError = { errorCallBack() })
                    }, { errorCallBack() }, { hideLoadingDialog() },
                    { showLoadingDialog() })
            }
        }
    }

    /**
     * downLoadUrl takes the server's handoutsUrl and id the entry's id.
     */
    private fun parseHandoutsList(dataList: List<HandoutsListModel.Data>): List<NewHandoutsBean.HandoutsBean> {
        val list = mutableListOf<NewHandoutsBean.HandoutsBean>()
        dataList.forEach {
            list.add(NewHandoutsBean.HandoutsBean(name = ObservableField(it.handoutsName),
                downLoadUrl = it.handoutsUrl,
                id = it.id))
        }
        return list
    }

    /**
     * ## 查看讲义
     *
     * @param courseTypeName 商品类型
     * @param courseTypeSubclassName 大分类
     * @param handoutsUrl 讲义链接
     * @param handoutsId 讲义id
     */
    fun lectureNotesAddFlow(courseTypeName: String,
                            courseTypeSubclassName: String,
                            handoutsUrl: String,
                            handoutsId: String) {
        // Reports a viewed handout. The request body is built from the page's token, the shared
        // companyId and the four arguments. Every handler is empty, so the caller learns nothing
        // of success or failure and no dialog is shown.
        when {
            activity != null -> {
                activity?.run {
                    // The arguments are positional, with token and companyId first and then the
                    // four parameters. They must follow LectureNotesAddFlowBean's constructor
                    // order, because swapping two of the strings would still compile.
                    val param = LectureNotesAddFlowBean(
                        token,
                        AppUtil.initDataBean.companyId,
                        courseTypeName,
                        courseTypeSubclassName,
                        handoutsUrl,
                        handoutsId)
                    // processRequestState is still called on the reply even though both of its
                    // branches are empty.
                    request({ BaseVM.client.lectureNotesAddFlow(param) },
                        { model ->
                            processRequestState(
                                RequestState.Success(model),
                                onSuccess = {},
                                onError = {})
                        }, {}, {},
                        {})
                }
            }
            // The body is the same as the activity branch, with the fragment as receiver for token
            // and request.
            fragment != null -> {
                fragment?.run {
                    val param = LectureNotesAddFlowBean(
                        token,
                        AppUtil.initDataBean.companyId,
                        courseTypeName,
                        courseTypeSubclassName,
                        handoutsUrl,
                        handoutsId)
                    request({ BaseVM.client.lectureNotesAddFlow(param) },
                        { model ->
                            processRequestState(
                                RequestState.Success(model),
                                onSuccess = {},
                                onError = {})
                        }, {}, {},
                        {})
                }
            }
            else -> {
                // The body is the same again, and a null lazyFragment makes the whole call a no-op
                // through the safe call.
                lazyFragment?.run {
                    val param = LectureNotesAddFlowBean(
                        token,
                        AppUtil.initDataBean.companyId,
                        courseTypeName,
                        courseTypeSubclassName,
                        handoutsUrl,
                        handoutsId)
                    request({ BaseVM.client.lectureNotesAddFlow(param) },
                        { model ->
                            processRequestState(
                                RequestState.Success(model),
                                onSuccess = {},
                                onError = {})
                        }, {}, {},
                        {})
                }
            }
        }
    }
}

/**
 * Suspend call to the same endpoint that lectureNotesAddFlow uses. It returns the raw BaseModel
 * with no state processing or callbacks.
 */
internal suspend fun lectureNotesAddFlowOnActivity(bean: LectureNotesAddFlowBean): BaseModel = BaseVM.client.lectureNotesAddFlow(bean)

/**
 * Singleton handler for a BaseModel reply that does nothing. As an object it can be passed
 * wherever a (BaseModel) -> Unit is expected.
 */
internal object AddFlowSuccessOnActivity : (BaseModel) -> Unit {
    override fun invoke(it: BaseModel) {
    }
}

/**
 * No-argument singleton handler with an empty body.
 */
internal object AddFlowErrorOnActivity : Function0<Unit> {
    override fun invoke() {
    }
}

/**
 * Takes a Throwable and drops it without logging or showing anything.
 */
internal object AddFlowFailOnActivity : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}

/**
 * Empty no-argument handler, like the error one above.
 */
internal object AddFlowCompleteOnActivity : Function0<Unit> {
    override fun invoke() {
    }
}

/**
 * Empty no-argument handler, so nothing visible happens at this point for activities.
 */
internal object AddFlowStartOnActivity : Function0<Unit> {
    override fun invoke() {
    }
}

/**
 * Fragment counterpart of lectureNotesAddFlowOnActivity with the same body.
 */
internal suspend fun lectureNotesAddFlowOnFragment(bean: LectureNotesAddFlowBean): BaseModel = BaseVM.client.lectureNotesAddFlow(bean)

/**
 * The fragment handlers mirror the activity ones and all have empty bodies.
 */
internal object AddFlowSuccessOnFragment : (BaseModel) -> Unit {
    override fun invoke(it: BaseModel) {
    }
}

internal object AddFlowErrorOnFragment : Function0<Unit> {
    override fun invoke() {
    }
}

internal object AddFlowFailOnFragment : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}

internal object AddFlowCompleteOnFragment : Function0<Unit> {
    override fun invoke() {
    }
}

internal object AddFlowStartOnFragment : Function0<Unit> {
    override fun invoke() {
    }
}

/**
 * Lazy-fragment counterpart with the same body. Unlike the other two sets, its error and fail
 * handlers below show toasts.
 */
internal suspend fun lectureNotesAddFlowOnLazyFragment(bean: LectureNotesAddFlowBean): BaseModel = BaseVM.client.lectureNotesAddFlow(bean)

internal object AddFlowSuccessOnLazyFragment : (BaseModel) -> Unit {
    override fun invoke(it: BaseModel) {
    }
}

/**
 * The no-argument error handler for lazy fragments, with the same function type as the empty ones
 * above.
 */
internal object AddFlowErrorOnLazyFragment : Function0<Unit> {
    override fun invoke() {
        // Shows a fixed text through ToastUtils and ignores any details of the reply.
        ToastUtils.show("qqqqqqqqqqqqq")
    }
}

/**
 * The failure handler for lazy fragments. It receives the Throwable instead of a reply model.
 */
internal object AddFlowFailOnLazyFragment : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Shows the throwable's message. A null message is interpolated as the text null, so a
        // toast still appears.
        ToastUtils.show("${it.message}")
    }
}

/**
 * Empty, like the other complete handlers.
 */
internal object AddFlowCompleteOnLazyFragment : Function0<Unit> {
    override fun invoke() {

    }
}

/**
 * Empty, like the other start handlers, so this set shows no loading dialog either.
 */
internal object AddFlowStartOnLazyFragment : Function0<Unit> {
    override fun invoke() {

    }
}

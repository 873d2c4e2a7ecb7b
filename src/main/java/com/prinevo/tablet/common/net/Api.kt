/*
 * Declares the Retrofit service through which the program reaches its backend. The calls cover
 * accounts, home content, question practice and records, daily sign-in, live streams, knowledge
 * videos, job listings, feedback, handouts, courses and file upload. Each suspend method maps to
 * one relative path resolved against BASE_URL. Retrofit builds the request from the annotations,
 * and the call returns the response body deserialized into the declared model, or throws when the
 * request fails or the status is not successful. Most calls identify the user by a token or userId
 * query value, often together with a companyId. Several lookups form chains, where a list is
 * fetched level by level and each call takes an id picked from the previous call's result.
 */
package com.prinevo.tablet.common.net

import com.prinevo.tablet.common.bean.AddFlowBean
import com.prinevo.tablet.common.bean.ChangePwdBean
import com.prinevo.tablet.common.bean.CourseClassListReqBean
import com.prinevo.tablet.common.bean.GetMiniProGramInfoBean
import com.prinevo.tablet.common.bean.LectureNotesAddFlowBean
import com.prinevo.tablet.common.bean.LoginReqBean
import com.prinevo.tablet.common.bean.NoFreeListReqBean
import com.prinevo.tablet.common.bean.QuestionBankModel
import com.prinevo.tablet.common.bean.RegisterBean
import com.prinevo.tablet.common.bean.SaveOrUpdateFeedbackReqBean
import com.prinevo.tablet.common.bean.SaveOrUpdateJobFairBean
import com.prinevo.tablet.common.bean.SaveOrUpdateJobSeekerBean
import com.prinevo.tablet.common.bean.SaveOrUpdateOpinionReqBean
import com.prinevo.tablet.common.bean.SaveOrUpdateUserOpinionReplyReqBean
import com.prinevo.tablet.common.bean.SaveUpdateBean
import com.prinevo.tablet.common.bean.SaveUserLikeBean
import com.prinevo.tablet.common.bean.SaveWatchTimeHwReqBean
import com.prinevo.tablet.common.bean.SubmitBanksReqBean
import com.prinevo.tablet.common.bean.SubmitSingleReqBean
import com.prinevo.tablet.common.bean.UpdateUserInfoReqBean
import com.prinevo.tablet.common.model.AboutUsModel
import com.prinevo.tablet.common.model.BaseModel
import com.prinevo.tablet.common.model.CategoryListModel
import com.prinevo.tablet.common.model.CheckVersionModel
import com.prinevo.tablet.common.model.CheckedCompanyModel
import com.prinevo.tablet.common.model.ClassificationListModel
import com.prinevo.tablet.common.model.CompanyUserModel
import com.prinevo.tablet.common.model.CourseChapterListModel
import com.prinevo.tablet.common.model.CourseClassListModel
import com.prinevo.tablet.common.model.CourseClassModel
import com.prinevo.tablet.common.model.CourseListModel
import com.prinevo.tablet.common.model.CourseSectionListModel
import com.prinevo.tablet.common.model.CourseTypeListModel
import com.prinevo.tablet.common.model.CourseTypeSubClassList
import com.prinevo.tablet.common.model.ExaminerModel
import com.prinevo.tablet.common.model.ExistBuyCourseModel
import com.prinevo.tablet.common.model.GetAccessModel
import com.prinevo.tablet.common.model.GetCountdownListModel
import com.prinevo.tablet.common.model.GetCountdownModel
import com.prinevo.tablet.common.model.GetCourseListModel
import com.prinevo.tablet.common.model.GetImageModel
import com.prinevo.tablet.common.model.GetPosterModel
import com.prinevo.tablet.common.model.GetSubTypePermissionModel
import com.prinevo.tablet.common.model.GetUserModel
import com.prinevo.tablet.common.model.GoMiniProgramInfo
import com.prinevo.tablet.common.model.GongZhongHaoModel
import com.prinevo.tablet.common.model.HandoutsCourseListModel
import com.prinevo.tablet.common.model.HandoutsListModel
import com.prinevo.tablet.common.model.HomeBannerModel
import com.prinevo.tablet.common.model.HomePageModel
import com.prinevo.tablet.common.model.IdentificationModel
import com.prinevo.tablet.common.model.KnowLedgeVideoListModel
import com.prinevo.tablet.common.model.LikeVideoListModel
import com.prinevo.tablet.common.model.ListBankBannerModel
import com.prinevo.tablet.common.model.ListClassByContractModel
import com.prinevo.tablet.common.model.ListClassByHandoutsModel
import com.prinevo.tablet.common.model.ListCourseByHandoutsModel
import com.prinevo.tablet.common.model.ListJobFairModel
import com.prinevo.tablet.common.model.ListJobSeekerModel
import com.prinevo.tablet.common.model.ListKnowledgeCategoryModel
import com.prinevo.tablet.common.model.ListOrdersInstallModel
import com.prinevo.tablet.common.model.ListRankModel
import com.prinevo.tablet.common.model.ListSignInModel
import com.prinevo.tablet.common.model.ListSystemInstallModel
import com.prinevo.tablet.common.model.ListTypeJobFairModel
import com.prinevo.tablet.common.model.ListUserOpinionModel
import com.prinevo.tablet.common.model.LivePlayBackListModel
import com.prinevo.tablet.common.model.LiveStreamingListModel
import com.prinevo.tablet.common.model.LoginModel
import com.prinevo.tablet.common.model.NewsListModel
import com.prinevo.tablet.common.model.NewsSingleModel
import com.prinevo.tablet.common.model.NoFreeListModel
import com.prinevo.tablet.common.model.TorlevoCalendarModel
import com.prinevo.tablet.common.model.PreHandleOpinionModel
import com.prinevo.tablet.common.model.QAExerciseModel
import com.prinevo.tablet.common.model.QuestionBankUserFinishListModel
import com.prinevo.tablet.common.model.QuestionBankUserFinishModel
import com.prinevo.tablet.common.model.QuestionCategorySelectModel
import com.prinevo.tablet.common.model.QuestionSubCategorySelectModel
import com.prinevo.tablet.common.model.QuestionsItemRankByTypeFirstModel
import com.prinevo.tablet.common.model.QuestionsItemRankByTypeSecondToFiveModel
import com.prinevo.tablet.common.model.QuestionsItemRankFirstModel
import com.prinevo.tablet.common.model.QuestionsItemRankSecondToFiveModel
import com.prinevo.tablet.common.model.RecentlyLiveStreamingModel
import com.prinevo.tablet.common.model.ReplyListModel
import com.prinevo.tablet.common.model.SaveUserLikeModel
import com.prinevo.tablet.common.model.SetCountModel
import com.prinevo.tablet.common.model.SignRankModel
import com.prinevo.tablet.common.model.SingleRankModel
import com.prinevo.tablet.common.model.StudyRecordModel
import com.prinevo.tablet.common.model.SubCategoryListModel
import com.prinevo.tablet.common.model.SubmitSingleModel
import com.prinevo.tablet.common.model.UploadFileModel
import com.prinevo.tablet.common.model.UserBuyClassListModel
import com.prinevo.tablet.common.model.UserBuyCourseListModel
import com.prinevo.tablet.common.model.UserLikeCategoryModel
import com.prinevo.tablet.common.model.UserLikeSubCategory
import com.prinevo.tablet.common.model.UserSingleModel
import com.prinevo.tablet.common.model.WatchTimeModel

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Kotlin normally writes generic parameters such as Map<String, Any> into the Java signature as
 * wildcard types, for example Map<String, ? extends Object>. Retrofit refuses parameter types that
 * contain wildcards when it builds a method, so this annotation is what lets the QueryMap and Body
 * map parameters below be parsed at all.
 */
@JvmSuppressWildcards
interface Api {

    /**
     * Holding the constant in the companion makes it readable as Api.BASE_URL without creating a
     * service instance.
     */
    companion object {
        /**
         * Every path below is relative, with no leading slash, so Retrofit appends it to this
         * URL's path. Retrofit requires a base URL ending in a slash, which makes the trailing
         * slash mandatory. For example, "api/user/login" resolves to this host plus
         * /api/user/login.
         */
        const val BASE_URL: String = "https://question-bank.example/"
    }

    //登录
    @POST("api/user/login")
    suspend fun login(@Body loginReqBean: LoginReqBean): LoginModel

    /**
     * Sends the token together with the chosen company and course subclass (both name and id) as
     * four query parameters. The reply is read only into the shared BaseModel envelope, not into a
     * dedicated model.
     */
    @GET("api/user/loginAgain")
    suspend fun loginAgain(
        @Query("token") token: String,
        @Query("companyId") companyId: String,
        @Query("courseTypeSubclassName") courseTypeSubclassName: String,
        @Query("courseTypeSubclassId") courseTypeSubclassId: String
    ): BaseModel

    /**
     * Takes no token. The status string is sent unchanged next to companyId, and the server's
     * answer to that pair decides which images come back.
     */
    @GET("api/user/getImage")
    suspend fun getImage(
        @Query("companyId") companyId: String,
        @Query("status") status: String
    ): GetImageModel

    /**
     * Checks a mobile number against a company using only those two query values and no token.
     * companyUser below sends the same pair plus a token.
     */
    @GET("api/user/checked/companyUser")
    suspend fun checkedCompany(
        @Query("companyId") companyId: String,
        @Query("mobile") mobile: String
    ): CheckedCompanyModel

    /**
     * Same company and mobile pair as checkedCompany, with the token added. The result is parsed
     * into CompanyUserModel instead of CheckedCompanyModel.
     */
    @GET("api/user/list/companyUser")
    suspend fun companyUser(
        @Query("token") token: String,
        @Query("companyId") companyId: String,
        @Query("mobile") mobile: String
    ): CompanyUserModel

    /**
     * Retrofit turns the Int into text with toString, so a code of 12 is sent as code=12 next to
     * companyId. The response lands in CheckVersionModel.
     */
    @GET("api/user/android/getVersionConfig")
    suspend fun checkVersion(
        @Query("code") code: Int,
        @Query("companyId") companyId: String
    ): CheckVersionModel

    /**
     * Only the token is sent. Nothing here scopes the request to a company.
     */
    @GET("api/user/getAboutUs")
    suspend fun getAboutUs(@Query("token") token: String): AboutUsModel


    /**
     * The RegisterBean is serialized into the POST body by whatever converter the Retrofit
     * instance was built with. Only the BaseModel envelope is read back.
     */
    @POST("api/user/save")
    suspend fun registerUser(@Body bean: RegisterBean): BaseModel

    /**
     * This method and updateUserInfo both POST to api/user/update. Retrofit tells them apart by
     * Kotlin method, not by path. This one sends a ChangePwdBean and reads only BaseModel, while
     * the next sends UpdateUserInfoReqBean and reads a full UserSingleModel.
     */
    @POST("api/user/update")
    suspend fun update(@Body bean: ChangePwdBean): BaseModel

    /**
     * Same endpoint as update. Choosing this method instead gets the user record back parsed, so
     * the caller can refresh it without a second userSingle call.
     */
    @POST("api/user/update")
    suspend fun updateUserInfo(@Body bean: UpdateUserInfoReqBean): UserSingleModel

    /**
     * The parameter is named token but is sent under the query key userId. The same mapping recurs
     * in many methods below, so callers must pass whatever the server expects as userId, whatever
     * the Kotlin name says.
     */
    @GET("api/user/single")
    suspend fun userSingle(
        @Query("userId") token: String,
        @Query("companyId") companyId: String
    ): UserSingleModel

    /**
     * Each map entry becomes one query parameter, with its value converted by toString. For
     * example, mapOf("a" to 1, "b" to "x") produces ?a=1&b=x. Parameter order follows the map's
     * iteration order.
     */
    @GET("api/sms/sendmobile")
    suspend fun sendmobile(@QueryMap map: Map<String, Any>): BaseModel


    //首页

    @GET("api/banner/selectlist")
    suspend fun homeBanner(
        @Query("type") type: Int,
        @Query("companyId") companyId: String,
        @Query("courseTypeId") courseTypeId: String,
        @Query("courseTypeSubId") courseTypeSubId: String,
    ): HomeBannerModel

    /**
     * Paged by the page Int. The isspecial and ishuawei flags are Ints and go out as plain
     * numbers. The result shares CourseListModel with userBuyCourseSelect, so one parser can
     * handle both lists.
     */
    @GET("api/league/list/courseRecord")
    suspend fun courseRecord(
        @Query("page") page: Int,
        @Query("token") token: String,
        @Query("companyId") companyId: String,
        @Query("isspecial") isspecial: Int,
        @Query("ishuawei") ishuawei: Int
    ): CourseListModel

    /**
     * Token and companyId only, with no paging. StudyRecordModel holds whatever the server returns
     * in one response.
     */
    @GET("api/league/my/studyRecord")
    suspend fun studyRecord(
        @Query("token") token: String,
        @Query("companyId") companyId: String
    ): StudyRecordModel

    /**
     * The token argument is sent as userId, and paging uses page. The reply parses into the same
     * CourseListModel as courseRecord.
     */
    @GET("api/userbuycourse/select")
    suspend fun userBuyCourseSelect(
        @Query("userId") token: String,
        @Query("companyId") companyId: String,
        @Query("ishuawei") ishuawei: Int,
        @Query("page") page: Int
    ): CourseListModel

    /**
     * Paged news scoped by company plus course type and subtype ids. newsSingle fetches one item
     * by the id found in this list.
     */
    @GET("api/news/newLists")
    suspend fun newsList(
        @Query("page") page: Int,
        @Query("companyId") companyId: String,
        @Query("courseTypeId") courseTypeId: String,
        @Query("courseTypeSubId") courseTypeSubId: String
    ): NewsListModel

    /**
     * Loads one news item by its id, with no token or company sent.
     */
    @GET("api/news/single")
    suspend fun newsSingle(@Query("id") id: String): NewsSingleModel

    /**
     * First step of course type selection. The ids in this result are what courseTypeSubclassList
     * expects as courseTypeId.
     */
    @GET("api/course/courseTypeList")
    suspend fun courseTypeList(
        @Query("companyId") companyId: String
    ): CourseTypeListModel

    /**
     * Needs a courseTypeId taken from courseTypeList, plus the same companyId.
     */
    @GET("api/course/courseTypeSubclassList")
    suspend fun courseTypeSubclassList(
        @Query("companyId") companyId: String,
        @Query("courseTypeId") courseTypeId: String
    ): CourseTypeSubClassList

    /**
     * Sends only the token and companyId, and parses the reply into GongZhongHaoModel.
     */
    @GET("api/league/single/gongzhonghao")
    suspend fun gongzhonghao(
        @Query("token") token: String,
        @Query("companyId") companyId: String
    ): GongZhongHaoModel

    /**
     * The version is sent as a String and isios as an Int flag. Only the BaseModel envelope comes
     * back, so any audit state must be read from it.
     */
    @GET("api/user/checkAuditState")
    suspend fun checkAuditState(
        @Query("companyId") companyId: String,
        @Query("version") version: String,
        @Query("isios") isios: Int
    ): BaseModel

    //查看是否购买课程
    @GET("api/userbuycourse/newExistBuyCourse")
    suspend fun existBuyCourse(
        @Query("token") token: String
    ): ExistBuyCourseModel

    //随机获取问答练习
    @GET("api/questionbank/select")
    suspend fun questionBankSelect(@QueryMap data: Map<String, Any>): QuestionBankModel

    //获取考官模拟列表
    @GET("api/questionBankAsk/list")
    suspend fun questionBankAskList(
        @Query("page") page: Int,
        @Query("courseTypeSubclassName") courseTypeSubclassName: String,
        @Query("companyId") companyId: String,
    ): ExaminerModel

    //获取问答题和案例分析题目
    @GET("api/questionbank/list")
    suspend fun questionBankList(@QueryMap data: Map<String, Any>): QuestionBankModel

    //获取问答题和案例分析题限制条数
    @GET("api/questionbank/select")
    suspend fun qaExercise(@QueryMap data: Map<String, Any>): QAExerciseModel

    /**
     * The token argument travels as userId. isNewBank is an Int flag sent next to company and
     * subclass name, and questions arrive in the shared QuestionBankModel.
     */
    @GET("api/bankDaily/listMiniappsQuestionAll")
    suspend fun listMiniappsQuestionAll(
        @Query("userId") token: String,
        @Query("isNewBank") isNewBank: Int,
        @Query("companyId") companyId: String,
        @Query("courseTypeSubclassName") courseTypeSubclassName: String
    ): QuestionBankModel

    //获取领域
    @GET("api/questionCategory/select")
    suspend fun questionCategorySelect(@QueryMap data: Map<String, Any>): QuestionCategorySelectModel

    //获取领域下的小节
    @GET("api/questionsubcategory/select")
    suspend fun questionSubCategorySelect(
        @Query("categoryId") categoryId: String,
        @Query("userId") token: String
    ): QuestionSubCategorySelectModel

    //获取用户最近一次分数
    @GET("api/QuestionBankUserFinish/newest")
    suspend fun questionBankUserFinish(
        @Query("userId") token: String,
        @Query("courseTypeSubclassName") courseTypeSubclassName: String
    ): QuestionBankUserFinishModel

    //提交支持批量的答案
    @POST("api/QuestionBankUserFinish/submit/banks")
    suspend fun newSubmit(@Body bean: SubmitBanksReqBean): BaseModel

    //新版知识点库
    @GET("api/questionsItemRank/falsebank/AllListByType")
    suspend fun newFalseBank(
        @Query("token") token: String,
        @Query("courseTypeName") courseTypeName: String,
        @Query("courseTypeSubclassName") courseTypeSubclassName: String
    ): QuestionBankModel

    //知识点分级目录 第一级
    @GET("api/questionsItemRank/list/first")
    suspend fun questionsItemRankFirst(@QueryMap reqData: Map<String, Any>): QuestionsItemRankFirstModel

    /**
     * Second level of the item-rank tree. firstId must be an id from questionsItemRankFirst's
     * result. Levels two to five share QuestionsItemRankSecondToFiveModel, so one parser serves
     * all four calls.
     */
    @GET("api/questionsItemRank/list/second")
    suspend fun questionsItemRankSecond(
        @Query("token") token: String,
        @Query("firstId") firstId: String
    ): QuestionsItemRankSecondToFiveModel

    /**
     * Third level. secondId is an id from questionsItemRankSecond's result.
     */
    @GET("api/questionsItemRank/list/three")
    suspend fun questionsItemRankThree(
        @Query("token") token: String,
        @Query("secondId") secondId: String
    ): QuestionsItemRankSecondToFiveModel

    /**
     * Fourth level. The parent key is spelled threeId, and its value comes from
     * questionsItemRankThree's result.
     */
    @GET("api/questionsItemRank/list/four")
    suspend fun questionsItemRankFour(
        @Query("token") token: String,
        @Query("threeId") threeId: String
    ): QuestionsItemRankSecondToFiveModel

    /**
     * Fifth and deepest level of this chain. fourId is taken from questionsItemRankFour's result.
     */
    @GET("api/questionsItemRank/list/five")
    suspend fun questionsItemRankFive(
        @Query("token") token: String,
        @Query("fourId") fourId: String
    ): QuestionsItemRankSecondToFiveModel

    //按类型获取知识点分级目录 第一级
    @GET("api/questionsItemRank/firstListByType")
    suspend fun questionsItemRankByTypeFirst(
        @Query("token") token: String,
        @Query("types") types: Int,
        @Query("courseTypesName") courseTypesName: String,
        @Query("courseTypeSubclassName") courseTypeSubclassName: String
    ): QuestionsItemRankByTypeFirstModel

    /**
     * Second level of the typed chain. Each level sends the types Int again alongside the parent
     * id from the level above, and levels two to five share
     * QuestionsItemRankByTypeSecondToFiveModel.
     */
    @GET("api/questionsItemRank/secondListByType")
    suspend fun questionsItemRankByTypeSecond(
        @Query("token") token: String,
        @Query("types") types: Int,
        @Query("firstId") firstId: String
    ): QuestionsItemRankByTypeSecondToFiveModel

    /**
     * Third typed level. secondId is an id from questionsItemRankByTypeSecond, sent with types
     * again.
     */
    @GET("api/questionsItemRank/threeListByType")
    suspend fun questionsItemRankByTypeThree(
        @Query("token") token: String,
        @Query("types") types: Int,
        @Query("secondId") secondId: String
    ): QuestionsItemRankByTypeSecondToFiveModel

    /**
     * Fourth typed level, taking threeId from the third level's result plus types.
     */
    @GET("api/questionsItemRank/fourListByType")
    suspend fun questionsItemRankByTypeFour(
        @Query("token") token: String,
        @Query("types") types: Int,
        @Query("threeId") threeId: String
    ): QuestionsItemRankByTypeSecondToFiveModel

    /**
     * Fifth typed level, taking fourId from the fourth level's result plus types.
     */
    @GET("api/questionsItemRank/fiveListByType")
    suspend fun questionsItemRankByTypeFive(
        @Query("token") token: String,
        @Query("types") types: Int,
        @Query("fourId") fourId: String
    ): QuestionsItemRankByTypeSecondToFiveModel

    /**
     * Unlike the Map<String, Any> methods, this map's values must already be Strings. Callers must
     * convert numbers themselves before building the map.
     */
    @GET("api/questionsItemRank/listBankByRankId")
    suspend fun questionsRankListByRankId(@QueryMap reqData: Map<String, String>): QuestionBankModel

    /**
     * Also takes Map<String, String>, so every value is added to the query exactly as the caller
     * formatted it.
     */
    @GET("api/questionsItemRank/bankListByType")
    suspend fun questionsRankListByType(@QueryMap reqData: Map<String, String>): QuestionBankModel

    //已做知识点分级目录 第一级
    @GET("api/questionsItemRank/listDoneItemRankFirst")
    suspend fun questionsRecordItemFirst(
        @Query("token") token: String,
        @Query("courseTypeId") courseTypeId: String,
        @Query("courseTypeSubclassId") courseTypeSubclassId: String
    ): QuestionsItemRankByTypeFirstModel

    /**
     * Second level of the done-item tree. Its parent keys are firstId, secondId, thirdId and
     * fourthId, which differ from the threeId and fourId used by the other rank chains. Copying
     * parameters between chains therefore changes the query keys.
     */
    @GET("api/questionsItemRank/listDoneItemRankSecond")
    suspend fun questionsRecordItemSecond(
        @Query("token") token: String,
        @Query("firstId") firstId: String
    ): QuestionsItemRankByTypeSecondToFiveModel

    /**
     * Third done-item level. secondId comes from questionsRecordItemSecond's result.
     */
    @GET("api/questionsItemRank/listDoneItemRankThree")
    suspend fun questionsRecordItemThird(
        @Query("token") token: String,
        @Query("secondId") secondId: String
    ): QuestionsItemRankByTypeSecondToFiveModel

    /**
     * Fourth done-item level, keyed thirdId rather than threeId.
     */
    @GET("api/questionsItemRank/listDoneItemRankFour")
    suspend fun questionsRecordItemFour(
        @Query("token") token: String,
        @Query("thirdId") thirdId: String
    ): QuestionsItemRankByTypeSecondToFiveModel

    /**
     * Fifth done-item level, keyed fourthId rather than fourId.
     */
    @GET("api/questionsItemRank/listDoneItemRankFive")
    suspend fun questionsRecordItemFive(
        @Query("token") token: String,
        @Query("fourthId") fourthId: String
    ): QuestionsItemRankByTypeSecondToFiveModel

    /**
     * The String-only map is sent as query parameters, and questions come back in
     * QuestionBankModel, like the other rank bank lists.
     */
    @GET("api/questionsItemRank/listBankByItemType")
    suspend fun recordListBankByItemType(@QueryMap reqData: Map<String, String>): QuestionBankModel

    //修改新版知识点库点赞
    @GET("api/bankDaily/updateGiveLike")
    suspend fun updateGiveLike(
        @Query("userId") token: String,
        @Query("companyId") companyId: String,
        @Query("signinUserallId") signinUserallId: String
    ): BaseModel

    //获取查询列表小节
    @GET("api/QuestionBankUserFinish/subcategory/list")
    suspend fun subcategoryList(
        @Query("types") types: Int,
        @Query("userId") token: String,
        @Query("categoryId") categoryId: String
    ): SubCategoryListModel

    //考试记录>列表展示
    @GET("api/QuestionBankUserFinish/category/list")
    suspend fun categoryList(
        @Query("types") types: Int,
        @Query("courseTypeSubclassName") courseTypeSubclassName: String,
        @Query("userId") token: String,
        @Query("categoryName") categoryName: String
    ): CategoryListModel

    //错题本
    @GET("api/QuestionBankUserFinish/listbank")
    suspend fun wrongTopic(
        @Query("userId") token: String,
        @Query("courseTypeSubclassName") courseTypeSubclassName: String,
        @Query("types") types: Int
    ): QuestionBankModel

    //删除错题本题目
    @GET("api/QuestionBankUserFinish/deleteBank")
    suspend fun deleteBank(
        @Query("id") id: String,
        @Query("types") types: Int
    ): BaseModel

    //用户考试记录列表
    @GET("api/QuestionBankUserFinish/list/userfinish")
    suspend fun questionBankUserFinishList(
        @Query("userId") token: String,
        @Query("categorySubId") categorySubId: String,
        @Query("isBankRecord") isBankRecord: Int = 1
    ): QuestionBankUserFinishListModel

    //点赞 取消点赞列表
    @GET("api/QuestionBankUserFinish/listbank")
    suspend fun questionBankUserFinishListBank(
        @Query("userId") token: String,
        @Query("categorySubId") categorySubId: String,
        @Query("types") types: Int
    ): QuestionBankModel

    //单选多选判断题考试记录内  点赞取消
    @POST("api/QuestionBankUserFinish/saveCancle/userlike")
    suspend fun userlike(@Body saveUpdateBean: SaveUserLikeBean): SaveUserLikeModel

    //智能提交答案
    @POST("api/QuestionBankUserFinish/saveupdate")
    suspend fun saveupdate(@Body saveUpdateBean: SaveUpdateBean): BaseModel

    //我的点赞领域列表
    @GET("api/QuestionBankUserFinish/userlike/category")
    suspend fun userLikeCategory(
        @Query("courseTypeSubclassName") courseTypeSubclassName: String,
        @Query("userId") token: String,
        @Query("categoryName") categoryName: String
    ): UserLikeCategoryModel

    //我的点赞 小节列表
    @GET("api/QuestionBankUserFinish/userlike/subcategory")
    suspend fun userLikeSubCategory(
        @Query("userId") token: String,
        @Query("categoryId") categoryId: String
    ): UserLikeSubCategory

    //提交试卷
    @GET("api/QuestionBankUserFinish/submit")
    suspend fun submit(@QueryMap map: Map<String, Any>): BaseModel

    //错题记录
    @GET("api/QuestionBankUserFinish/singlerank")
    suspend fun singlerank(@Query("userId") token: String): SingleRankModel

    //签到记录
    @GET("api/QuestionBankUserFinish/singlerank")
    suspend fun signRank(@Query("userId") token: String): SignRankModel

    //反馈记录>保存&& 修改用户反馈信息
    @POST("api/QuestionBankUserFinish/saveOrUpdateFeedback")
    suspend fun saveOrUpdateFeedback(@Body reqBean: SaveOrUpdateFeedbackReqBean): BaseModel

    //签到列表
    @GET("api/bankDaily/listSignIn")
    suspend fun listSignIn(
        @Query("page") page: Int,
        @Query("userId") token: String,
        @Query("companyId") companyId: String
    ): ListSignInModel

    //排行榜
    @GET("api/bankDaily/listRank")
    suspend fun listRank(
        @Query("page") page: Int,
        @Query("companyId") companyId: String
    ): ListRankModel

    //新版日签首页
    @GET("api/bankDaily/getHomePage")
    suspend fun getHomePage(@Query("userId") token: String): HomePageModel

    //日签顶部恭喜
    @GET("api/bankDaily/getUser")
    suspend fun getUser(
        @Query("userId") token: String,
        @Query("companyId") companyId: String
    ): GetUserModel

    //新版日签banner（弹窗图标）
    @GET("api/bankDaily/listBankBanner")
    suspend fun listBankBanner(
        @Query("userId") userId: String,
        @Query("type") type: String,
        @Query("companyId") companyId: String
    ): ListBankBannerModel

    //新版日签弹窗海报
    @GET("api/bankDaily/getPoster")
    suspend fun getPoster(
        @Query("token") token: String,
        @Query("companyId") companyId: String,
        @Query("status") status: String
    ): GetPosterModel

    //获取申论分数信息
    @GET("api/questionsItemRank/getCountByUserId")
    suspend fun getCountByUserId(@Query("token") token: String): SetCountModel

    //新增或修改申论分数
    @GET("api/questionsItemRank/setCountByUserId")
    suspend fun setCountByUserId(
        @Query("token") token: String,
        @Query("count") count: Int
    ): SetCountModel

    //获取单个非直播间子类的考试倒计时
    @GET("api/course_type_test_time/getCountdown")
    suspend fun getCountdown(
        @Query("token") token: String,
        @Query("courseTypeId") courseTypeId: String,
        @Query("courseTypeSubId") courseTypeSubId: String
    ): GetCountdownModel

    /**
     * List counterpart of getCountdown. Instead of fixed token, type and subtype parameters, the
     * caller supplies all query keys in the map.
     */
    @GET("api/course_type_test_time/getCountdownList")
    suspend fun getCountdownList(@QueryMap reqData: Map<String, Any>): GetCountdownListModel

    //新版题库获取试卷id
    @GET("api/questionsItemRank/getIsnewTemplate")
    suspend fun getIsNewTemplate(
        @Query("courseTypeId") courseTypeId: String
    ): BaseModel

    //科目月视频查看权限
    @GET("api/questionCategory/getSubTypePermission")
    suspend fun getSubTypePermission(
        @Query("token") token: String,
        @Query("courseTypeId") courseTypeId: String,
        @Query("courseTypeSubclassId") courseTypeSubclassId: String
    ): GetSubTypePermissionModel

    //视频收藏和取消
    @GET("api/knowledgeVideo/easyLike")
    suspend fun easyLike(
        @Query("token") token: String,
        @Query("id") id: String
    ): BaseModel

    /**
     * Sends the token and a video id, and reads only BaseModel back.
     */
    @GET("api/knowledgeVideo/updateBrowseNumber")
    suspend fun updateBrowseNumber(
        @Query("token") token: String,
        @Query("id") id: String
    ): BaseModel

    /**
     * Paged video list filtered by course subclass name and company. The page Int is sent via
     * toString.
     */
    @GET("api/knowledgeVideo/list")
    suspend fun knowLedgeVideoList(
        @Query("token") token: String,
        @Query("courseTypeSubclassName") courseTypeSubclassName: String,
        @Query("page") page: Int,
        @Query("companyId") companyId: String
    ): KnowLedgeVideoListModel

    /**
     * Only the subclass id is sent, with no token or company.
     */
    @GET("api/knowledgeVideo/listKnowledgeCategory")
    suspend fun listKnowledgeCategory(@Query("courseTypeSubclassId") courseTypeSubclassId: String): ListKnowledgeCategoryModel

    /**
     * Paged per-user video list scoped by company, parsed into LikeVideoListModel rather than
     * KnowLedgeVideoListModel.
     */
    @GET("api/knowledgeVideo/knowledgeVideo/likeList")
    suspend fun likeVideoList(
        @Query("token") token: String,
        @Query("page") page: Int,
        @Query("companyId") companyId: String
    ): LikeVideoListModel

    // 直播列表
    @GET("api/torlevoLiveStreaming/liveStreamingList")
    suspend fun liveStreamingList(
        @Query("token") token: String,
        @Query("courseTypeId") courseTypeId: String,
        @Query("courseTypeSubclassId") courseTypeSubclassId: String,
        @Query("starttime") starttime: String
    ): LiveStreamingListModel

    /**
     * Identifies one live session by the pair of stream id and start-time id together with the
     * token.
     */
    @GET("api/torlevoLiveStreaming/identification")
    suspend fun identification(
        @Query("token") token: String,
        @Query("liveStreamingId") liveStreamingId: String,
        @Query("liveStreamingStartTimeId") liveStreamingStartTimeId: String
    ): IdentificationModel

    /**
     * Takes the same three values and returns the same IdentificationModel as identification, but
     * calls the playback path. Callers pick this one for recorded sessions.
     */
    @GET("api/torlevoLiveStreaming/playBackIdentification")
    suspend fun playBackIdentification(
        @Query("token") token: String,
        @Query("liveStreamingId") liveStreamingId: String,
        @Query("liveStreamingStartTimeId") liveStreamingStartTimeId: String
    ): IdentificationModel

    //直播回放列表
    @GET("api/torlevoLiveStreaming/videoList")
    suspend fun livePlayBackList(
        @Query("token") token: String,
        @Query("liveStreamingId") liveStreamingId: String
    ): LivePlayBackListModel

    //小程序直播 授权
    @GET("api/torlevoLiveStreaming/getAccess")
    suspend fun getAccess(
        @Query("token") token: String,
        @Query("liveId") liveId: String
    ): GetAccessModel

    /**
     * The time string is passed through exactly as the caller formats it, along with course type
     * and subclass ids.
     */
    @GET("api/torlevoLiveStreaming/recentlyLiveStreaming")
    suspend fun recentlyLiveStreaming(
        @Query("token") token: String,
        @Query("time") time: String,
        @Query("courseTypeId") courseTypeId: String,
        @Query("courseTypeSubclassId") courseTypeSubclassId: String
    ): RecentlyLiveStreamingModel

    /**
     * yearMonth is a caller-formatted String and isNew an Int flag. Both are sent unchanged with
     * the course type ids.
     */
    @GET("api/torlevoLiveStreaming/calendar")
    suspend fun torlevoCalendar(
        @Query("token") token: String,
        @Query("courseTypeId") courseTypeId: String,
        @Query("courseTypeSubclassId") courseTypeSubclassId: String,
        @Query("yearMonth") yearMonth: String,
        @Query("isNew") isNew: Int
    ): TorlevoCalendarModel

    /**
     * A GET whose map entries all become query parameters, each value converted by toString.
     */
    @GET("api/torlevoLiveStreaming/saveSeeRecord")
    suspend fun saveSeeRecord(@QueryMap reqData: Map<String, Any>): BaseModel

    /**
     * Takes the same kind of map as saveSeeRecord, but as a POST body. The converter serializes
     * the whole map into the request body rather than the URL.
     */
    @POST("api/torlevoLiveStreaming/savePlayBackVideoWatchRecord")
    suspend fun savePlayBackVideoWatchRecord(@Body reqData: Map<String, Any>): BaseModel

    //保存下载记录
    @GET("api/user/saveDownloadRecord")
    suspend fun saveDownloadRecord(
        @Query("token") token: String,
        @Query("classId") classId: String,
        @Query("courseId") courseId: String,
        @Query("courseChapterId") courseChapterId: String,
        @Query("sectionId") sectionId: String
    ): BaseModel

    /**
     * Each map entry becomes a query parameter, so paging and filters are whatever keys the caller
     * puts in.
     */
    @GET("api/job/listJobFair")
    suspend fun listJobFair(@QueryMap reqData: Map<String, Any>): ListJobFairModel

    /**
     * Only the types Int is sent. No token or company scopes the request.
     */
    @GET("api/job/listTypeJobFair")
    suspend fun listTypeJobFair(@Query("types") types: Int): ListTypeJobFairModel

    /**
     * Same query-map pattern as listJobFair, parsed into ListJobSeekerModel.
     */
    @GET("api/job/listJobSeeker")
    suspend fun listJobSeeker(@QueryMap reqData: Map<String, Any>): ListJobSeekerModel

    /**
     * The bean is serialized as the POST body, and only BaseModel is read back.
     */
    @POST("api/job/saveOrUpdateJobFair")
    suspend fun saveOrUpdateJobFair(@Body reqData: SaveOrUpdateJobFairBean): BaseModel

    /**
     * Mirrors saveOrUpdateJobFair for seeker records, using its own path and bean.
     */
    @POST("api/job/saveOrUpdateJobSeeker")
    suspend fun saveOrUpdateJobSeeker(@Body reqData: SaveOrUpdateJobSeekerBean): BaseModel

    //获取观看时长
    @GET("api/course/getWatchTime")
    suspend fun getWatchTime(
        @Query("token") token: String
    ): WatchTimeModel

    //保存课程视频观看时长
    @POST("api/course/saveWatchTimeHw")
    suspend fun saveWatchTimeHw(@Body saveWatchTimeHwReqBean: SaveWatchTimeHwReqBean): BaseModel

    //保存课程视频观看时长
    @POST("api/course/saveWatchTimeHw")
    suspend fun saveWatchTimeHw(@Body reqData: Map<String, Any>): BaseModel

    /**
     * isyixue is a String here, not an Int flag like ishuawei elsewhere. Callers must pass it
     * already formatted.
     */
    @GET("api/course/singleVideoFlow")
    suspend fun singleVideoFlow(
        @Query("token") token: String,
        @Query("isyixue") isyixue: String,
        @Query("companyId") companyId: String,
        @Query("courseTypeName") courseTypeName: String,
        @Query("courseTypeSubclassName") courseTypeSubclassName: String
    ): BaseModel

    /**
     * The AddFlowBean becomes the JSON or other converter-produced POST body.
     */
    @POST("api/course/extra/addFlow")
    suspend fun addFlow(@Body addFlowBean: AddFlowBean): BaseModel

    /**
     * A separate path under extra/lecturenotes with its own bean type, distinct from addFlow.
     */
    @POST("api/course/extra/lecturenotes/addFlow")
    suspend fun lectureNotesAddFlow(@Body reqData: LectureNotesAddFlowBean): BaseModel

    /**
     * Scoped by company and a types Int, with no token.
     */
    @GET("api/league/listSystemInstall")
    suspend fun listSystemInstall(
        @Query("companyId") companyId: String,
        @Query("types") types: Int
    ): ListSystemInstallModel

    /**
     * Token plus companyId only, parsed into ListOrdersInstallModel.
     */
    @GET("api/league/listOrdersInstall")
    suspend fun listOrdersInstall(
        @Query("token") token: String,
        @Query("companyId") companyId: String
    ): ListOrdersInstallModel

    /**
     * The only order call here. It posts SubmitSingleReqBean and reads a dedicated
     * SubmitSingleModel instead of BaseModel.
     */
    @POST("api/orders/submitSingle")
    suspend fun submitSingle(@Body reqBean: SubmitSingleReqBean): SubmitSingleModel

    //意见反馈列表
    @GET("api/opinion/listUserOpinion")
    suspend fun listUserOpinion(
        @Query("token") token: String,
        @Query("page") page: Int
    ): ListUserOpinionModel

    //提交用户意见反馈
    @POST("api/opinion/saveOrUpdateOpinion")
    suspend fun saveOrUpdateOpinion(@Body bean: SaveOrUpdateOpinionReqBean): BaseModel

    //问题回复列表
    @GET("api/opinion/replylist")
    suspend fun replylist(@Query("userOpinionId") userOpinionId: String): ReplyListModel

    //提交问题回复
    @POST("api/opinion/saveOrUpdateUserOpinionReply")
    suspend fun saveOrUpdateUserOpinionReply(@Body reqBean: SaveOrUpdateUserOpinionReplyReqBean): BaseModel

    //意见反馈未读总数
    @GET("api/opinion/unReadCount")
    suspend fun unReadCount(@Query("token") token: String): BaseModel

    /**
     * Sits under api/user rather than api/opinion, yet it is keyed by the same token as the
     * opinion calls.
     */
    @GET("api/user/preHandleOpinion")
    suspend fun preHandleOpinion(@Query("token") token: String): PreHandleOpinionModel

    //下载讲义 列表展示接口
    @GET("api/handouts/classification/list")
    suspend fun classificationList(
        @Query("token") token: String,
        @Query("courseId") courseId: String,
        @Query("companyId") companyId: String
    ): ClassificationListModel

    /**
     * classificationId must come from a classificationList result, sent with the same token and
     * company.
     */
    @GET("api/handouts/list")
    suspend fun handoutsList(
        @Query("token") token: String,
        @Query("classificationId") classificationId: String,
        @Query("companyId") companyId: String
    ): HandoutsListModel

    /**
     * First step of the handout course lookup. The class ids returned here are what
     * userBuyCourseList takes as classId.
     */
    @GET("api/handouts/userBuyClassList")
    suspend fun userBuyClassList(
        @Query("token") token: String,
        @Query("companyId") companyId: String
    ): UserBuyClassListModel

    /**
     * Needs a classId from userBuyClassList, plus the token and companyId.
     */
    @GET("api/handouts/userBuyCourseList")
    suspend fun userBuyCourseList(
        @Query("token") token: String,
        @Query("classId") classId: String,
        @Query("companyId") companyId: String
    ): UserBuyCourseListModel

    /**
     * Token only. The trailing comma after the single parameter is legal Kotlin and changes
     * nothing in the request.
     */
    @GET("api/userbuycourse/listClassByContract")
    suspend fun listClassByContract(
        @Query("token") token: String,
    ): ListClassByContractModel

    //面授电子版查询班级
    @GET("api/userbuycourse/listClassByHandouts")
    suspend fun listClassByHandouts(
        @Query("token") token: String,
    ): ListClassByHandoutsModel

    //根据课程id查询讲义
    @GET("api/userbuycourse/listCourseByHandouts")
    suspend fun listCourseByHandouts(
        @Query("courseId") courseId: String,
        @Query("token") token: String,
    ): ListCourseByHandoutsModel

    //保存课程合同阅读记录
    @GET("api/userbuycourse/confirmReadContract")
    suspend fun confirmReadContract(
        @Query("token") token: String,
        @Query("userBuyCourseId") userBuyCourseId: String,
    ): BaseModel

    /**
     * Takes classId, token and companyId, and returns HandoutsCourseListModel for that class.
     */
    @GET("api/courseclass/handoutsCourselist")
    suspend fun handoutsCourselist(
        @Query("token") token: String,
        @Query("classId") classId: String,
        @Query("companyId") companyId: String
    ): HandoutsCourseListModel

    //获取班级详情
    @GET("api/courseclass/single")
    suspend fun courseClass(
        @Query("classId") classId: String,
        @Query("userId") token: String,
        @Query("address") address: String,
        @Query("ishuawei") ishuawei: Int,
        @Query("isCourseClassify") isCourseClassify: Int
    ): CourseClassModel

    /**
     * A POST whose filters travel in the NoFreeListReqBean body rather than the query string.
     */
    @POST("api/courseclass/nofreelist")
    suspend fun noFreeList(@Body reqBean: NoFreeListReqBean): NoFreeListModel

    //获取会课银付签名信息
    @POST("api/user/hkyf/login")
    suspend fun getMiniProGramInfo(@Body reqData: GetMiniProGramInfoBean): GoMiniProgramInfo

    /**
     * Class list filters are carried in the CourseClassListReqBean body.
     */
    @POST("api/courseclass/list")
    suspend fun courseClassList(@Body reqBean: CourseClassListReqBean): CourseClassListModel

    /**
     * The map is serialized as the POST body by the converter, so its values are not stringified
     * into a URL.
     */
    @POST("api/course/courseList")
    suspend fun courseList(@Body reqData: Map<String, Any>): GetCourseListModel

    /**
     * The chapter ids in this result are what courseSectionList expects as courseChapterId.
     * ishuawei is sent as an Int flag.
     */
    @GET("api/course/courseChapterList")
    suspend fun courseChapterList(
        @Query("courseId") courseId: String,
        @Query("token") token: String,
        @Query("ishuawei") ishuawei: Int
    ): CourseChapterListModel

    /**
     * Second step after courseChapterList, taking one of its chapter ids together with the token
     * and ishuawei.
     */
    @GET("api/course/courseSectionList")
    suspend fun courseSectionList(
        @Query("courseChapterId") courseChapterId: String,
        @Query("token") token: String,
        @Query("ishuawei") ishuawei: Int
    ): CourseSectionListModel

    @Multipart
    @POST("api/upload/single")
    suspend fun uploadFile(@Part parts: List<MultipartBody.Part>): UploadFileModel
}

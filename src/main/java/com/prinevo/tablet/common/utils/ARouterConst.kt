/*
 * Holds route path strings for screens, one per constant. Each path starts with a segment naming
 * an area (common, home, knowledge, question, recruit or mine), then says fragment or activity,
 * then gives a screen class name. The Chinese comment above each constant describes its screen.
 */
package com.prinevo.tablet.common.utils

/**
 * Constant names and the last segment of their paths don't always match in spelling. For example,
 * KNOWLEDGE_FRAGMENT_URL points to KnowLedgeFragment and CONTRACT_FRAGMENT_FRAGMENT_URL points to
 * ContractFragment, so read the value rather than deriving it from the name. Because these are
 * const val, Kotlin copies each value into every place that reads it at compile time, so a changed
 * path only takes effect in code that is recompiled.
 */
object ARouterConst {

    //空白fragment
    const val EMPTY_FRAGMENT_URL: String = "/common/fragment/EmptyFragment"

    //登录activity
    const val LOGIN_ACTIVITY_URL: String = "/common/activity/LoginActivity"

    //home顶层fragment
    const val NEW_HOME_FRAGMENT_URL: String = "/home/fragment/NewHomeFragment"

    //知识库fragment
    const val KNOWLEDGE_FRAGMENT_URL: String = "/knowledge/fragment/KnowLedgeFragment"

    //全部直播fragment
    const val ALL_LIVE_FRAGMENT_URL: String = "/home/fragment/AllLiveFragment"

    //我的反馈activity
    const val MY_FEEDBACK_ACTIVITY_URL: String = "/home/activity/MyFeedBackActivity"

    //刷题placeholderFragment
    const val QUESTION_FRAGMENT_URL: String = "/question/fragment/QuestionPlaceHolderFragment"

    //做题activity
    const val PRACTICE_ACTIVITY_URL: String = "/question/activity/PracticeActivity"

    //成绩单fragment
    const val ANSWER_REPORT_FRAGMENT_URL: String = "/question/fragment/AnswerReportFragment"

    //每日打卡activity
    const val DAILY_CLOCK_ACTIVITY_URL: String = "/question/activity/DailyClockActivity"


    //学习排行版fragment
    const val LEARNING_RANK_FRAGMENT_URL: String = "/question/fragment/LearningRankFragment"


    //招聘fragment
    const val RECRUIT_FRAGMENT_URL: String = "/recruit/fragment/RecruitFragment"

    //我发布的fragment
    const val MY_RELEASE_FRAGMENT_URL: String = "/recruit/fragment/MyReleaseFragment"


    //个人中心fragment
    const val MINE_FRAGMENT_URL: String = "/mine/fragment/MineFragment"

    //我的课程fragment
    const val MY_COURSE_FRAGMENT_URL: String = "/mine/fragment/MyCourseFragment"

    //讲义资料fragment
    const val HANDOUTS_FRAGMENT_URL: String = "/mine/fragment/HandoutsFragment"

    //本地视频fragment
    const val LOCAL_VIDEO_FRAGMENT_URL: String = "/mine/fragment/LocalVideoFragment"

    //我的点赞fragment
    const val MY_LIKE_VIDEO_FRAGMENT_URL: String = "/mine/fragment/MyLikeVideoFragment"

    //资料下载fragment
    const val DOWNLOAD_LIST_FRAGMENT_URL: String = "/mine/fragment/DownLoadListFragment"

    //学习中心fragment
    const val LEARNING_CENTER_FRAGMENT_URL: String = "/mine/fragment/LearnCenterFragment"

    //课程中心activity
    const val COURSE_ACTIVITY_URL: String = "/mine/activity/CourseActivity"

    //我的合同fragment
    const val CONTRACT_FRAGMENT_FRAGMENT_URL: String = "/mine/fragment/ContractFragment"

    //设置fragment
    const val SETTING_FRAGMENT_URL: String = "/mine/fragment/SettingFragment"

    //关于我们fragment
    const val ABOUT_US_FRAGMENT_URL: String = "/mine/fragment/AboutUsFragment"

    //我的班级课程activity
    const val CLASS_COURSE_ACTIVITY_URL: String = "/mine/activity/ClassCourseActivity"

}

package com.prinevo.tablet.question.bean

import com.prinevo.tablet.common.model.BaseModel
import com.prinevo.tablet.common.model.QuestionsItemRankFirstModel

/**
 * 突破排行榜页面联考数据bean
 */
data class QuestionsItemRankStateBean(
    var queryLevel:Int = 1,
    var item: TreeItemBean<ChapterBean> = TreeItemBean(1, false, ChapterBean(), mutableListOf()),
    var resultData: MutableList<QuestionsItemRankFirstModel.CommonChapterExerciseModel> = mutableListOf()
):BaseModel()

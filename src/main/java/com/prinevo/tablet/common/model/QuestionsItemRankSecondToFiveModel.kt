package com.prinevo.tablet.common.model

/**
 * Levels two to five of the chapter tree, in the first level's form.
 */
class QuestionsItemRankSecondToFiveModel(
    var data: MutableList<QuestionsItemRankFirstModel.CommonChapterExerciseModel> = mutableListOf()
) : BaseModel()

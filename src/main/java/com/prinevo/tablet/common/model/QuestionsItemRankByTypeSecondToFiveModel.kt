package com.prinevo.tablet.common.model

/**
 * Levels two to five of the wrong, collected or answered questions' tree, in the first level's form.
 */
class QuestionsItemRankByTypeSecondToFiveModel(
    var data: MutableList<QuestionsItemRankByTypeFirstModel.CommonRankByTypeExerciseModel> = mutableListOf()
) : BaseModel()

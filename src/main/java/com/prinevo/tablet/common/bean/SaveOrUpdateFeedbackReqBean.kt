package com.prinevo.tablet.common.bean

/**
 * What the user says is wrong with a question, with the level ids the question sits under.
 */
data class SaveOrUpdateFeedbackReqBean(
    var userId: String,
    var questionId: String,
    var content: String,
    var levelIds: Map<String, String>,
)

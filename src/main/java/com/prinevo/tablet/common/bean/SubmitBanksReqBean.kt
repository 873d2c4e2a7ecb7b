package com.prinevo.tablet.common.bean

/**
 * Hands in one practice: the questions it held and the seconds it took.
 */
data class SubmitBanksReqBean(var userId: String, var questionIds: List<String>, var doQuestionTime: Long)

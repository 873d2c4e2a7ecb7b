package com.prinevo.tablet.question.bean

/**
 * 题库功能入口：名称与图标
 */
data class QuestionFunctionBean(var des: String, var resId: Int)

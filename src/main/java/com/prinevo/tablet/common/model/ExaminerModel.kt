package com.prinevo.tablet.common.model

/**
 * The examiners' answers to questions of a specialty.
 */
class ExaminerModel(var data: List<Data> = listOf()) : BaseModel() {
    data class Data(var id: String = "", var title: String = "", var content: String = "")
}

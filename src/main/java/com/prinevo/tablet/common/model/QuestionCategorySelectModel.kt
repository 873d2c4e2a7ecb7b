package com.prinevo.tablet.common.model

/**
 * The chapters of a specialty with the user's figures; count is the number of questions in them.
 * isOpen and sectionDatas are the list's own state.
 */
class QuestionCategorySelectModel(var data: MutableList<Data> = mutableListOf()) : BaseModel() {
    /**
     * sectionDatas is null by default rather than empty, and isOpen starts false, so every chapter
     * starts closed.
     */
    data class Data(
        var id: String = "",
        var name: String = "",
        var bankCount: Int = 0,
        var totalBank: Int = 0,
        var accuracy: String = "",
        var isOpen: Boolean = false,
        var sectionDatas: MutableList<QuestionSubCategorySelectModel.Data>? = null
    )
}

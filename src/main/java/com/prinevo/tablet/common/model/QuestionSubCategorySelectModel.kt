package com.prinevo.tablet.common.model

/**
 * The sections of a chapter; a section with isstudent 1 is open only when message is "1".
 */
class QuestionSubCategorySelectModel(var data: List<Data>? = null) : BaseModel() {
    /**
     * Counts default to 0 and message to empty, which leaves an isstudent 1 section closed.
     */
    data class Data(
        var id: String = "",
        var name: String = "",
        var isstudent: Int = 0,
        var message: String = "",
        var bankCount: Int = 0,
        var totalBank: Int = 0
    )
}

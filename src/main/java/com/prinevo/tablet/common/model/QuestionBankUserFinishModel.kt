package com.prinevo.tablet.common.model

/**
 * The section the user practised last; an empty name when there is none.
 */
class QuestionBankUserFinishModel(var data: Data = Data()) : BaseModel() {
    /**
     * Fields default to empty strings, which the model reads as no section practised.
     */
    data class Data(var subCategoryName: String = "", var categorySubId: String = "", var types: String = "")
}

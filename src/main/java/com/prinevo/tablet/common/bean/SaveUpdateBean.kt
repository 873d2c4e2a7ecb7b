package com.prinevo.tablet.common.bean

/**
 * One saved answer: a chosen answer with iscorrect, a typed answer, or the typed answers of the
 * units in userFinishlist. The question is placed either by its level ids or by its category.
 */
class SaveUpdateBean(
    var questionid: String = "",
    var paperId: Int = 0,
    var token: String = "",
    var userId: String = "",
) {
    /**
     * Level ids, left null when the question is placed by categoryId and categorySubId instead.
     */
    var firstId: String? = null
    var secondId: String? = null
    var threeId: String? = null
    var fourId: String? = null
    var fiveId: String? = null
    var categoryId: String? = null
    var categorySubId: String? = null
    /**
     * Set only for a question with units, with one entry per unit's typed answer.
     */
    var userFinishlist: List<QAListData>? = null
    var myAnswer: String? = null
    var bankUnitId: String? = null
    var iscorrect: Int = 0
    var myQaAnswer: String? = null

    /**
     * Each unit entry carries its own placement, just as the outer bean does.
     */
    class QAListData(
        var questionid: String = "",
        var bankUnitId: String = "",
        var newMyQaAnswer: String = "",
        var paperId: Int = 0,
        var isQa: Int = 0,
    ) {
        var firstId: String? = null
        var secondId: String? = null
        var threeId: String? = null
        var fourId: String? = null
        var fiveId: String? = null
        var categoryId: String? = null
        var categorySubId: String? = null
    }
}

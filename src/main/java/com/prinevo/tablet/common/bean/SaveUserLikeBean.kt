package com.prinevo.tablet.common.bean

/**
 * Collects the question id, or takes it out of the collection when it is there already.
 */
class SaveUserLikeBean(var id: String, var token: String = "", var userId: String = "") {
    /**
     * Placed like SaveUpdateBean: either by the level ids or by the category pair.
     */
    var firstId: String? = null
    var secondId: String? = null
    var threeId: String? = null
    var fourId: String? = null
    var fiveId: String? = null
    var categoryId: String? = null
    var categorySubId: String? = null
}

package com.prinevo.tablet.common.model

/**
 * The user's answering figures: questions answered, answered right, hand-ins, and the rank among
 * all users by right answers.
 */
class SingleRankModel(var data: Data = Data()) : BaseModel() {
    /**
     * All figures default to 0 when the answer leaves them out.
     */
    data class Data(var doCount: Int = 0, var rightCount: Int = 0, var submitCount: Int = 0, var rank: Int = 0)
}

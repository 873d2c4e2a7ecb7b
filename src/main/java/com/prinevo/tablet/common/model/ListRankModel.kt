package com.prinevo.tablet.common.model

/**
 * The clock-in ranking: users by days clocked in, most first.
 */
class ListRankModel(var data: List<Data> = listOf()) : BaseModel() {
    /**
     * Kept in the order the server sends; nothing sorts it here.
     */
    data class Data(var nickName: String = "", var signInCount: Int = 0)
}

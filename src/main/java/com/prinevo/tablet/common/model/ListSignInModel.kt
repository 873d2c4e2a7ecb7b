package com.prinevo.tablet.common.model

/**
 * The user's clock-in record: one entry a day, newest first.
 */
class ListSignInModel(var data: List<Data> = listOf()) : BaseModel() {
    /**
     * signDate is kept as the server's string and is not parsed here.
     */
    data class Data(var signDate: String = "", var rightCount: Int = 0, var doCount: Int = 0)
}

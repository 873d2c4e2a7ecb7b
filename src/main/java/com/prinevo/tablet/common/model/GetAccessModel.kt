package com.prinevo.tablet.common.model

/**
 * The live room's access for a live course: the SDK's app id and secret and its user.
 */
data class GetAccessModel(var data: Data = Data()) : BaseModel() {
    /**
     * Each field is empty when the answer lacks it.
     */
    data class Data(var appID: String = "", var appSecret: String = "", var userId: String = "")
}

package com.prinevo.tablet.common.model

/**
 * Whether the user bought the subject's questions, and its price and product.
 */
class GetSubTypePermissionModel(var data: Data = Data()) : BaseModel() {
    /**
     * isBuy defaults to false, so a missing key reads as not bought.
     */
    data class Data(
        var isBuy: Boolean = false,
        var price: Double = 0.0,
        var groupProductId: String = "",
        var buyType: String = ""
    )
}

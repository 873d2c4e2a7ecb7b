/*
 * The question home's banner list, nested as data.list.
 */
package com.prinevo.tablet.common.model

/**
 * The question home's banners.
 */
class ListBankBannerModel(var data: Data = Data()) : BaseModel() {
    /**
     * The banners sit one level below data, so an absent list reads as no banners.
     */
    data class Data(var list: MutableList<Info> = mutableListOf())

    data class Info(var id: String = "", var imgUrl: String = "")
}

/*
 * Shows each banner entry's image by loading its imgUrl into the page's ImageView with Glide.
 */
package com.prinevo.tablet.question.fragment

import com.bumptech.glide.Glide
import com.prinevo.tablet.common.model.ListBankBannerModel
import com.youth.banner.Banner
import com.youth.banner.holder.BannerImageHolder

/**
 * The old home's banner: one image a page.
 */
class BannerImageAdapter(banner: Banner<*, *>, list: List<ListBankBannerModel.Info>) :
    com.youth.banner.adapter.BannerImageAdapter<ListBankBannerModel.Info>(list) {

    override fun onBindView(holder: BannerImageHolder, data: ListBankBannerModel.Info, position: Int, size: Int) {
        // Glide.with(view) ties the load to that view's lifecycle.
        Glide.with(holder.imageView).load(data.imgUrl).into(holder.imageView)
    }
}

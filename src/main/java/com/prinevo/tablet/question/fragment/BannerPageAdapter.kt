/*
 * A generic banner adapter that loads the imgUrl of each ListBankBannerModel.Info, or of a subtype
 * of it, into the page's ImageView with Glide.
 */
package com.prinevo.tablet.question.fragment

import com.bumptech.glide.Glide
import com.prinevo.tablet.common.model.ListBankBannerModel
import com.youth.banner.Banner
import com.youth.banner.holder.BannerImageHolder

/**
 * The new home's banner: one image a page.
 */
class BannerPageAdapter<T : ListBankBannerModel.Info>(list: List<T>, banner: Banner<*, *>) :
    com.youth.banner.adapter.BannerImageAdapter<T>(list) {

    override fun onBindView(holder: BannerImageHolder, data: T, position: Int, size: Int) {
        // The bound T keeps data.imgUrl available for any subtype.
        Glide.with(holder.imageView).load(data.imgUrl).into(holder.imageView)
    }
}

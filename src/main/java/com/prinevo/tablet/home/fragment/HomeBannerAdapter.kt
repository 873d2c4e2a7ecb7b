/*
 * Supplies the home banner's pages from HomeBannerModel items, each page loading one image URL
 * into its holder's image view.
 */
package com.prinevo.tablet.home.fragment

import com.prinevo.tablet.common.model.HomeBannerModel
import com.prinevo.tablet.common.utils.GlideUtils
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * The home banner's pages: one image each.
 */
class HomeBannerAdapter(private val banner: Banner<*, *>, data: List<HomeBannerModel.Data>) :
    BannerImageAdapter<HomeBannerModel.Data>(data) {

    /**
     * Uses the banner's context for GlideUtils, and reads only data.imgUrl from the item.
     */
    override fun onBindView(holder: BannerImageHolder, data: HomeBannerModel.Data, position: Int, size: Int) {
        GlideUtils.loadImage(banner.context, data.imgUrl, holder.imageView)
    }
}

/*
 * Shows the company's About Us details. After setup it requests them with the user's token, and
 * the observer writes the company name, content, phone and address into the page.
 */
package com.prinevo.tablet.mine.fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.prinevo.tablet.common.fragment.XFragment
import com.prinevo.tablet.common.utils.ARouterConst
import com.prinevo.tablet.mine.databinding.FragmentAboutUsBinding
import com.prinevo.tablet.mine.viewmodel.AboutUsVM

/**
 * @desc 关于我们
 */
@Route(path = ARouterConst.ABOUT_US_FRAGMENT_URL)
class AboutUsFragment : XFragment<FragmentAboutUsBinding>() {

    private val aboutUsVM by lazy { getViewModel(this, AboutUsVM::class.java) }

    override fun initData() {
    }

    override fun initObserver() {
        aboutUsVM.aboutUsModel.observe(this) {
            binding.tvCompanyName.text = it.data.companyName
            binding.tvContent.text = it.data.content
            // Phone and address get Chinese labels; the name and content are shown as received.
            binding.tvPhone.text = "联系电话：${it.data.phone}"
            binding.tvAddress.text = "地址：${it.data.address}"
        }
    }

    override fun setListener() {
    }

    override fun initFinished() {
        aboutUsVM.getAboutUs(token)
    }
}

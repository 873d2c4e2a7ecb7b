/*
 * Fills one text with the company's name, phone, email and address from AppUtil.initDataBean,
 * opens the dialer on that phone number, and routes to the feedback screen by its ARouter path.
 */
package com.prinevo.tablet.home.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.prinevo.tablet.common.utils.ARouterConst
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.home.R

/**
 * 咨询客服: the company's contact data, a call to its service phone, and the user's complaints and
 * feedback (我的反馈).
 */
class ComplaintActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complaint)
        AllInformationActivity.titleBar(this, "咨询客服")
        val company = AppUtil.initDataBean
        // Four lines, each filled from the same company data.
        findViewById<TextView>(R.id.tvContact).text =
            "${company.companyName}\n客服电话：${company.phone}\n邮箱：${company.email}\n地址：${company.address}"
        findViewById<TextView>(R.id.mbCall).setOnClickListener {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + company.phone)))
        }
        findViewById<TextView>(R.id.mbFeedBack).setOnClickListener {
            // Resolved through the path that MyFeedBackActivity registers with @Route.
            ARouter.getInstance().build(ARouterConst.MY_FEEDBACK_ACTIVITY_URL).navigation(this)
        }
    }
}

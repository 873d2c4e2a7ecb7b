/*
 * Binds course rows into one shared row layout that holds two alternative blocks, showing one of
 * them according to the adapter's current style value. Style 1 shows name, price, buy count and a
 * nested horizontal teacher list, while styles 2 and 3 share a cover card with an optional image.
 * changeStyle replaces the shared curStyle and rebinds every row, so each bind reads the latest
 * value. The nested TeacherAdapter gets one fixed cell width from a text measurement, and its item
 * clicks are forwarded to the parent row's click.
 */
package com.prinevo.tablet.home.adapter

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lwkandroid.rcvadapter.RcvSingleAdapter
import com.lwkandroid.rcvadapter.holder.RcvHolder
import com.prinevo.tablet.common.model.CourseClassListModel
import com.prinevo.tablet.common.utils.GlideUtils
import com.prinevo.tablet.home.R
import com.prinevo.tablet.home.viewmodel.NewHomeVM
import com.zjy.xbase.utils.DeviceUtils
import com.zjy.xbase.utils.StringUtils

/**
 *
 * Description:热门课程适配器
 */
class HotCourseAdapter(
    context: Context,
    data: MutableList<CourseClassListModel.Data>,
    private var curStyle: Int
) : RcvSingleAdapter<CourseClassListModel.Data>(context, R.layout.item_hot_course, data) {

    override fun onBindView(holder: RcvHolder, itemData: CourseClassListModel.Data, position: Int) {
        val llParent = holder.findView<LinearLayout>(R.id.llParent)
        val llStyle1 = holder.findView<LinearLayout>(R.id.ll_style_1)
        val tvCourseNameS1 = holder.findView<TextView>(R.id.tvCourseNameS1)
        val rvTeacherS1 = holder.findView<RecyclerView>(R.id.rv_teacher)
        val tvPriceS1 = holder.findView<TextView>(R.id.tvPriceS1)
        val tvBuyCountS1 = holder.findView<TextView>(R.id.tvBuyCountS1)
        val view1S1 = holder.findView<View>(R.id.view_1)
        val llPrice1 = holder.findView<LinearLayout>(R.id.llPrice1)
        val llStyle2 = holder.findView<LinearLayout>(R.id.ll_style_2)
        val cvS2 = holder.findView<CardView>(R.id.cv)
        val tvTitleForCoverS2 = holder.findView<TextView>(R.id.tv_title_for_cover)
        val ivCoverS2 = holder.findView<ImageView>(R.id.iv_cover)
        val tvCourseNameS2 = holder.findView<TextView>(R.id.tvCourseNameS2)
        val tvPriceS2 = holder.findView<TextView>(R.id.tvPriceS2)
        val tvBuyCountS2 = holder.findView<TextView>(R.id.tvBuyCountS2)
        val llPrice2 = holder.findView<LinearLayout>(R.id.llPrice2)

        // Holders are reused, so both blocks start hidden; otherwise a row bound earlier in
        // another style would keep that block visible. A curStyle matching none of the three
        // constants leaves both blocks hidden.
        llStyle1.visibility = View.GONE
        llStyle2.visibility = View.GONE

        when (curStyle) {
            NewHomeVM.STYLE_1 -> {
                llStyle1.visibility = View.VISIBLE
                // Passing 0 clears any background resource, so only tablets get the drawable.
                llStyle1.setBackgroundResource(if (DeviceUtils.isTablet()) com.prinevo.tablet.common.R.drawable.bg_hot_course else 0)
                tvCourseNameS1.text = itemData.className
                // A non-null discount price replaces the base price in the display.
                tvPriceS1.text = if (itemData.classDiscountPrice == null) "${itemData.classPrice}" else "${itemData.classDiscountPrice}"
                tvBuyCountS1.text = "${itemData.buyCount}"

                // The measured width of a fixed three-character sample at the sp_12 text size,
                // truncated to Int, becomes every teacher cell's width, so cells line up whatever
                // the name length.
                val paint = Paint()
                paint.textSize =
                    context.resources.getDimensionPixelSize(com.prinevo.tablet.common.R.dimen.sp_12)
                        .toFloat()
                val measureText = paint.measureText("鱿鱼干")
                // Each bind builds a new teacher adapter from this row's teacherList, and a tap on
                // a teacher performs the row's own click, so it acts like tapping the course.
                val teacherAdapter = TeacherAdapter(
                    rvTeacherS1.context,
                    itemData.teacherList,
                    measureText.toInt()
                ).apply {
                    enableItemShowingAnim(true)
                    setOnItemClickListener { _, _, _ ->
                        llParent.performClick()
                    }
                }
                rvTeacherS1.layoutManager =
                    LinearLayoutManager(rvTeacherS1.context, RecyclerView.HORIZONTAL, false)
                rvTeacherS1.adapter = teacherAdapter
                // The divider shows only between rows on non-tablets: for 3 rows on a phone,
                // positions 0 and 1 show it and position 2 does not; tablets never show it.
                view1S1.visibility =
                    if (position != dataSize - 1 && !DeviceUtils.isTablet()) View.VISIBLE else View.GONE

                // A value of 0 hides the price block with INVISIBLE, which keeps its space so the
                // row does not change height; any other value shows it.
                if (itemData.classPriceIsShow == 0) {
                    llPrice1.visibility = View.INVISIBLE
                } else {
                    llPrice1.visibility = View.VISIBLE
                }
            }
            NewHomeVM.STYLE_2, NewHomeVM.STYLE_3 -> {
                llStyle2.visibility = View.VISIBLE
                // Posted so it runs after layout, when measuredWidth is known. The height uses
                // integer division before multiplying, so a width of 503 gives 503 / 5 = 100, then
                // 300.
                cvS2.post {
                    cvS2.run {
                        layoutParams = layoutParams.apply {
                            height = measuredWidth / 5 * 3
                        }
                    }
                }

                // The title over the cover is set whether or not an image is loaded.
                tvTitleForCoverS2.text = itemData.className
                // An empty image URL hides the cover image view instead of starting a load.
                if (StringUtils.isEmpty(itemData.imgUrl)) {
                    ivCoverS2.visibility = View.GONE
                } else {
                    ivCoverS2.visibility = View.VISIBLE
                    GlideUtils.loadImageWithPlaceHolder(
                        context,
                        itemData.imgUrl,
                        com.prinevo.tablet.common.R.drawable.bg_loading_rectangle_error,
                        com.prinevo.tablet.common.R.drawable.bg_loading_rectangle,
                        ivCoverS2
                    )
                }
                tvCourseNameS2.text = itemData.className
                tvPriceS2.text =
                    if (itemData.classDiscountPrice == null) "${itemData.classPrice}" else "${itemData.classDiscountPrice}"
                // Unlike style 1, the buy count here carries a text suffix.
                tvBuyCountS2.text = "${itemData.buyCount}人已购"

                if (itemData.classPriceIsShow == 0) {
                    llPrice2.visibility = View.INVISIBLE
                } else {
                    llPrice2.visibility = View.VISIBLE
                }
            }
        }

    }

    /**
     * Rebinds the range 0 until dataSize, so every row runs onBindView again with the new style,
     * even when the style is unchanged.
     */
    fun changeStyle(style: Int) {
        curStyle = style
        notifyItemRangeChanged(0, dataSize)
    }

    /**
     * Shows teacher avatars and names in cells whose width is fixed by the caller in pixels.
     */
    class TeacherAdapter(
        context: Context,
        datas: MutableList<CourseClassListModel.Data.Teacher>,
        val itemWidth: Int
    ) :
        RcvSingleAdapter<CourseClassListModel.Data.Teacher>(
            context,
            R.layout.item_hot_course_teacher,
            datas
        ) {
        override fun onBindView(
            holder: RcvHolder,
            itemData: CourseClassListModel.Data.Teacher,
            position: Int
        ) {
            val ivHeadImg = holder.findView<ImageView>(R.id.iv_head_img)
            val tvTeacherName = holder.findView<TextView>(R.id.tv_teacher_name)
            val llParent = holder.findView<LinearLayout>(R.id.ll_parent)
            // The avatar is circle-cropped by Glide.
            Glide.with(context).load(itemData.imgUrl).circleCrop().into(ivHeadImg)
            tvTeacherName.text = itemData.name
            // Posted so the width is applied after the cell's first layout, replacing whatever
            // width the layout file gives it.
            llParent.post {
                llParent.run {
                    layoutParams = layoutParams.apply {
                        width = itemWidth
                    }
                }
            }
        }

    }

}

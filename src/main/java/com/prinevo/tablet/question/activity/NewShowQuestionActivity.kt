/*
 * Shows the question collection, wrong-topic book or answer record as tabbed pages, chosen by a
 * type string passed through createIntent. initData checks the type, sizes the tab strip and
 * builds two lists: tab titles and fragments. It then picks a start page, sets the ViewPager2
 * adapter and only then attaches the TabLayoutMediator. The two lists must stay index-aligned,
 * because the mediator labels tab n with tabTitle[n] while the adapter shows fragments[n]. The
 * selected page lives in the view model's currentPos.
 */
package com.prinevo.tablet.question.activity

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextPaint
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.prinevo.tablet.common.activity.XActivity
import com.prinevo.tablet.common.adapter.ViewPager2Adapter
import com.prinevo.tablet.question.databinding.ActivityNewShowQuestionBinding
import com.prinevo.tablet.question.fragment.NewShowQuestionFragment
import com.prinevo.tablet.question.fragment.ShowQuestionFragment
import com.prinevo.tablet.question.fragment.WrongTopicFragment
import com.prinevo.tablet.question.viewmodel.ShowQuestionActivityVM
import com.zjy.xbase.utils.ConvertUtils
import com.zjy.xbase.utils.ScreenUtils
import com.zjy.xbase.utils.StringUtils

/**
 * 试题收藏、错题本、答题记录的分页查看
 */
class NewShowQuestionActivity : XActivity<ActivityNewShowQuestionBinding>() {


    companion object {

        const val TYPE_NEW_QUESTION_COLLECTION = "TYPE_NEW_QUESTION_COLLECTION"//试题收藏
        const val TYPE_NEW_WRONG_TOPIC = "TYPE_NEW_WRONG_TOPIC"//错题本
        const val TYPE_NEW_ANSWER_QUESTION_RECORD = "TYPE_NEW_ANSWER_QUESTION_RECORD"//答题记录
        private const val TYPE_KEY = "TYPE_KEY"
        /**
         * The type should be one of the three TYPE_NEW_ constants, because initData finishes the
         * activity for any other value and for a missing extra.
         */
        fun createIntent(context: Context, type:String): Intent {
            val intent = Intent(context, NewShowQuestionActivity::class.java)
            intent.putExtra(TYPE_KEY, type)
            return intent
        }
    }

    /**
     * Holds currentPos; a value of zero or more is reused as the start page instead of the
     * default.
     */
    private val questionListVM by lazy {
        getViewModel(this, ShowQuestionActivityVM::class.java)
    }

    private lateinit var viewPager2Adapter: ViewPager2Adapter

    override fun initObserver() {

    }

    // 初始化数据
    override fun initData() {
        val type = intent.getStringExtra(TYPE_KEY)

        type?:let {
            finish()
            return
        }

        // getTitle returns an empty string for unknown types, so this check also rejects anything
        // but the three constants.
        if(StringUtils.isEmpty(type) ||StringUtils.isEmpty(getTitle(type!!))){
            finish()
            return
        }
        // Tab height is the sample string's measured height at 14dp plus 30dp; measureTextHeight
        // shows how that first term is scaled.
        binding?.tabLayout?.layoutParams!!.height = measureTextHeight("鱿鱼干",
            ConvertUtils.dp2px(14f).toFloat(),ScreenUtils.getScreenWidth()) + ConvertUtils.dp2px(30f)
        titleBar?.let {
            it.title = getTitle(type)
            it.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar?) {
                    super.onLeftClick(titleBar)
                    finish()
                }
            })
        }

        // Titles follow the order getFragments builds pages: the wrong-topic book gets a leading
        // all tab and three tabs, the other types two.
        if(type == TYPE_NEW_WRONG_TOPIC) tabTitle.add("所有")
        tabTitle.add("章节")
        tabTitle.add("试卷")
        fragments = getFragments(type)
        // The default start page is the 章节 tab: index 0 of two pages, or index 1 of three where
        // the all page comes first; any other count falls back to 0.
        if(questionListVM.currentPos<0){
            questionListVM.currentPos = if(fragments.size == 2 || fragments.size == 3)if(fragments.size == 2) 0 else 1 else 0
        }
        setAdapter()

        // This jumps to the page without animation. The mediator is attached only now, since
        // TabLayoutMediator.attach needs the pager to already have an adapter.
        binding!!.pager.setCurrentItem(questionListVM.currentPos,false)
        tabLayoutMediator.attach()
    }

    private fun setAdapter(){
        viewPager2Adapter = ViewPager2Adapter(this,object :
            ViewPager2Adapter.GetData {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        })
        // With the offscreen limit equal to the page count, every page stays alive once it has
        // been created.
        binding!!.pager.offscreenPageLimit = fragments.size
        binding!!.pager.adapter = viewPager2Adapter
        // The first child of a ViewPager2 is its internal RecyclerView, used here only to turn off
        // the overscroll effect.
        val mRecyclerView = binding!!.pager.getChildAt(0) as RecyclerView
        mRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        // Swiping is off, so pages change only through the tabs or setCurrentItem.
        binding!!.pager.isUserInputEnabled = false

    }

    /**
     * autoRefresh true rebuilds the tabs when adapter data changes; smoothScroll false makes tab
     * taps jump straight to the page.
     */
    private val tabLayoutMediator by lazy {
        val tabConfigurationStrategy: TabLayoutMediator.TabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy { tab, position -> tab.text = (tabTitle[position]) }
        TabLayoutMediator(
            binding!!.tabLayout,
            binding!!.pager, true, false, tabConfigurationStrategy)
    }

    override fun setListener() {
        binding!!.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Each page change is recorded here so that initData's start-page choice reuses
                // it.
                questionListVM.currentPos = position
            }
        })
    }

    override fun initFinished() {

    }

    private val tabTitle = ArrayList<String>()
    private fun getTitle(type: String):String{
        return when(type){
            TYPE_NEW_QUESTION_COLLECTION->{
                "试题收藏"
            }
            TYPE_NEW_WRONG_TOPIC -> {
                "错题本"
            }
            TYPE_NEW_ANSWER_QUESTION_RECORD -> {
                "答题记录"
            }
            else -> {
                ""
            }
        }

    }


    private var fragments: List<Fragment> = ArrayList()

   /**
    * The local list shadows the field. An unknown type yields an empty list, but initData has
    * already filtered those out.
    */
   private fun getFragments(type:String):List<Fragment>{
        val fragments = mutableListOf<Fragment>()
       when(type){
            TYPE_NEW_QUESTION_COLLECTION->{
                fragments.add(NewShowQuestionFragment.getInstance(1))
                fragments.add(ShowQuestionFragment().apply {
                    arguments = Bundle().apply {
                        putString(TYPE_KEY, "TYPE_QUESTION_COLLECTION")
                        putString("SUB_TYPE_KEY", "SUB_TYPE_TEST_PAGER")
                    }
                })
            }
            TYPE_NEW_WRONG_TOPIC -> {
                fragments.add(NewShowQuestionFragment.getInstance(0))
                fragments.add(ShowQuestionFragment().apply {
                    arguments = Bundle().apply {
                        putString(TYPE_KEY, "TYPE_WRONG_TOPIC")
                        putString("SUB_TYPE_KEY", "SUB_TYPE_TEST_PAGER")
                    }
                })
            }
            TYPE_NEW_ANSWER_QUESTION_RECORD -> {
                fragments.add(NewShowQuestionFragment.getInstance(2))
                fragments.add(ShowQuestionFragment().apply {
                    arguments = Bundle().apply {
                        putString(TYPE_KEY, "TYPE_ANSWER_QUESTION_RECORD")
                        putString("SUB_TYPE_KEY", "SUB_TYPE_TEST_PAGER")
                    }
                })
            }
        }
        // Inserted at index 0 after the others, so the wrong-topic pages line up with the titles
        // 所有, 章节, 试卷.
        if(type == TYPE_NEW_WRONG_TOPIC) fragments.add(0, WrongTopicFragment.getInstance(true))
        return fragments
    }

    /**
     * Takes the text bounds at the given size and scales their height by bounds width over width,
     * truncating the result. For bounds of 60 by 20 px and a width of 1200, the ratio is 0.05,
     * giving 1.
     */
    private fun measureTextHeight(textContent: String, textSize: Float, width: Int): Int {
        val textPaint = TextPaint()
        textPaint.textSize = textSize
        // 确定文本的度量信息（宽度，高度等）
        val rect  = Rect()
        textPaint.getTextBounds(textContent, 0, textContent.length, rect)
        val ratio = rect.width().toFloat() / width
        return (rect.height() * ratio).toInt()
    }


    override fun onDestroy() {
        // Detaching removes the listeners that link the pager and the tabs before the activity is
        // torn down.
        tabLayoutMediator.detach()
        super.onDestroy()
    }
}

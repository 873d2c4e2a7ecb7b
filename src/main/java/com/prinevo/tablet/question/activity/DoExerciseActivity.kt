/*
 * Runs one practice session. The intent extras give a type code; loadQuestions calls the
 * view-model request for that code, and showQuestions copies the result into the shared
 * DoExerciseFragmentVM lists and mounts a new DoExerciseFragment. The popups are handed that same
 * exerciseVM. Once questions show, a one-second handler tick counts the elapsed time in the
 * activity view model. submit stops the tick, waits for the jobs running in exerciseVM's scope,
 * then sends the hand-in. EventBus carries the show-all-analysis event out, and onEvent receives
 * the remove-all event.
 */
package com.prinevo.tablet.question.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.prinevo.tablet.common.activity.XActivity
import com.prinevo.tablet.common.bean.BaseEventBean
import com.prinevo.tablet.common.bean.QuestionBankModel
import com.prinevo.tablet.common.bean.SubmitBanksReqBean
import com.prinevo.tablet.question.R
import com.prinevo.tablet.question.databinding.ActivityDoExerciseBinding
import com.prinevo.tablet.question.fragment.DoExerciseFragment
import com.prinevo.tablet.question.manager.FontScaleManager
import com.prinevo.tablet.question.popup.FontScalePopupWindow
import com.prinevo.tablet.question.popup.ShowDrawingEditionPopup
import com.prinevo.tablet.question.popup.ShowQuestionCardPopup
import com.prinevo.tablet.question.viewmodel.DoExerciseActivityVM
import com.prinevo.tablet.question.viewmodel.DoExerciseFragmentVM
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Every practice ends here: the questions of its type are loaded, answered page by page in
 * DoExerciseFragment, and handed in; the tools above are the font size and the scratch pad.
 */
class DoExerciseActivity : XActivity<ActivityDoExerciseBinding>() {
    /**
     * Extra keys shared by createIntent and the readers below; a key changed in one place and not
     * the other reads back as the default.
     */
    companion object {
        private const val TYPE_KEY = "TYPE_KEY"
        private const val IS_CONTINUE_KEY = "IS_CONTINUE_KEY"
        private const val IDS_KEY = "IDS_KEY"
        private const val TARGET_MAP_KEY = "TARGET_MAP_KEY"
        private const val PAGE_TITLE_KEY = "PAGE_TITLE_KEY"
        private const val IS_REQ_JSON_KEY = "IS_REQ_JSON_KEY"
        private const val IS_AI_KEY = "IS_AI_KEY"
        private const val LEVEL_KEY = "LEVEL_KEY"

        /**
         * targetMap is copied into a HashMap because putExtra needs a Serializable. Callers in
         * this module pass -1 for level when they have none, which matches the default that
         * initData reads back.
         */
        fun createIntent(
            context: Context, type: String, isContinueRequest: Boolean, ids: String, targetMap: Map<String, String>,
            pageTitle: String, isReqJson: Boolean, isAiPracticeCenterExercise: Boolean, level: Int
        ): Intent = Intent(context, DoExerciseActivity::class.java)
            .putExtra(TYPE_KEY, type).putExtra(IS_CONTINUE_KEY, isContinueRequest).putExtra(IDS_KEY, ids)
            .putExtra(TARGET_MAP_KEY, HashMap(targetMap)).putExtra(PAGE_TITLE_KEY, pageTitle)
            .putExtra(IS_REQ_JSON_KEY, isReqJson).putExtra(IS_AI_KEY, isAiPracticeCenterExercise).putExtra(LEVEL_KEY, level)
    }

    private val vm by lazy { getViewModel(this, DoExerciseActivityVM::class.java) }
    /**
     * Holds the question lists and submit flag that the fragment and both popups work on; submit
     * also reads the child jobs of its viewModelScope.
     */
    private val exerciseVM by lazy { getViewModel(this, DoExerciseFragmentVM::class.java) }
    /**
     * A missing extra becomes "", which matches no branch in loadQuestions, so nothing is
     * requested.
     */
    private val type by lazy { intent.getStringExtra(TYPE_KEY).orEmpty() }
    private val ids by lazy { intent.getStringExtra(IDS_KEY).orEmpty() }

    /**
     * A missing extra, or one that is not a Map, gives an empty map instead of a crash.
     */
    @Suppress("UNCHECKED_CAST")
    private val targetMap by lazy { (intent.getSerializableExtra(TARGET_MAP_KEY) as? Map<String, String>).orEmpty() }
    /**
     * Stays null until showQuestions runs; the safe calls in setListener make taps before that do
     * nothing.
     */
    private var fragment: DoExerciseFragment? = null
    private val drawingPopup: BasePopupView by lazy {
        XPopup.Builder(this).asCustom(ShowDrawingEditionPopup(this, getUserId_2(), exerciseVM))
    }
    /**
     * Built on first tap and then reused. It holds the dataBeans list object itself, and
     * showQuestions refills that object in place, so the card follows the loaded questions.
     */
    private val questionCardPopup: BasePopupView by lazy {
        XPopup.Builder(this).dismissOnTouchOutside(true).asCustom(ShowQuestionCardPopup(this, exerciseVM.dataBeans))
    }
    private val timeHandler = Handler(Looper.getMainLooper())
    /**
     * Adds one second per run and formats minutes:seconds. For example, 125 shows "02:05" and 6000
     * shows "100:00". It reposts itself until removeCallbacks runs in submit or onDestroy.
     */
    private val timeTick = object : Runnable {
        override fun run() {
            vm.doQuestionTime++
            binding.tvDoExerciseTime.text = "%02d:%02d".format(vm.doQuestionTime / 60, vm.doQuestionTime % 60)
            timeHandler.postDelayed(this, 1000)
        }
    }

    override fun initData() {
        binding.titleBar.title = intent.getStringExtra(PAGE_TITLE_KEY).orEmpty()
        vm.isContinue = intent.getBooleanExtra(IS_CONTINUE_KEY, false)
        exerciseVM.curType = type
        exerciseVM.level = intent.getIntExtra(LEVEL_KEY, -1)
        // The AI flag is stored as 1 or 0, not as a Boolean.
        exerciseVM.isIntelligentPaper = if (intent.getBooleanExtra(IS_AI_KEY, false)) 1 else 0
        exerciseVM.useFirstToFiveId = type == "TYPE_6"
        exerciseVM.useFirstToFiveIdIsExprss = type in listOf("TYPE_7", "TYPE_8", "TYPE_9", "TYPE_10")
        binding.mbDelQuestion.visibility = if (type == "TYPE_7" || type == "TYPE_3_1") View.VISIBLE else View.GONE
        // TYPE_10 only views a record, so it has no hand-in.
        binding.mbSubmit.visibility = if (type == "TYPE_10") View.GONE else View.VISIBLE
        // Skips reloading when a page was already mounted.
        if (fragment == null) loadQuestions()
    }

    /** The questions of this type, each list from the call that serves it. */
    private fun loadQuestions() {
        showLoadingDialog()
        // Copy of targetMap plus userId. The branches below add their own keys, for example TYPE_8
        // adds types=1 and TYPE_9 adds redo=1.
        val byLevel = HashMap(targetMap).apply { put("userId", token) }
        // Each type has its own request and its own parameters. Failure callbacks are empty, and
        // TYPE_6/7/8 results may be null, hence orEmpty. TYPE_3_1 passes 0 and TYPE_3_2 passes 1.
        when (type) {
            "TYPE_1" -> vm.questionBankSelect(mapOf("categorySubId" to ids, "userId" to token), ::showQuestions) {}
            "TYPE_5" -> vm.questionBankList(mapOf("categoryId" to ids, "userId" to token), ::showQuestions) {}
            "TYPE_6" -> vm.questionsRankListByRankId(byLevel, { showQuestions(it.orEmpty()) }) {}
            "TYPE_7", "TYPE_8" -> vm.questionsRankListByType(byLevel.apply { put("types", if (type == "TYPE_7") "0" else "1") }, { showQuestions(it.orEmpty()) }) {}
            "TYPE_9", "TYPE_10" -> vm.recordListBankByItemType(byLevel.apply { put("redo", if (type == "TYPE_9") "1" else "0") }, ::showQuestions) {}
            "TYPE_3_1", "TYPE_3_2" -> vm.questionBankUserFinishListBank(token, ids, if (type == "TYPE_3_1") 0 else 1, ::showQuestions) {}
        }
    }

    private fun showQuestions(list: List<QuestionBankModel.DoExerciseBeanModel>) {
        exerciseVM.dataBeans.clear()
        exerciseVM.dataBeans.addAll(list)
        exerciseVM.dataBeansBackup.clear()
        // The backup is a separate list holding the same element objects, not copies of them.
        exerciseVM.dataBeansBackup.addAll(list)
        val page = DoExerciseFragment()
        fragment = page
        // commitNow attaches the page synchronously, so it is in place before the event below is
        // posted.
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainerView, page).commitNow()
        // A record opened only to be viewed shows what was answered, with every analysis.
        if (type == "TYPE_10") {
            // Marks the set as handed in, so submit returns at once.
            exerciseVM.isSubmit = true
            EventBus.getDefault().post(BaseEventBean(DoExerciseFragment.SHOW_ALL_ANALYSIS_EVENT))
        } else {
            // The clock starts only once questions show; the first tick comes one second later.
            timeHandler.postDelayed(timeTick, 1000)
        }
    }

    override fun initObserver() {
        // Uncollecting the last question of a collection list leaves nothing to show.
        exerciseVM.deleteChanged.observe(this) { if (it) finish() }
    }

    override fun setListener() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }
        })
        // Navigation and analysis are delegated to the page, which tracks the current question.
        binding.mbPreQuestion.setOnClickListener { fragment?.seePreQuestion() }
        binding.mbNextQuestion.setOnClickListener { fragment?.seeNextQuestion() }
        binding.mbSeeAnalysis.setOnClickListener { fragment?.seeAnalysis() }
        binding.mbQuestionCard.setOnClickListener { questionCardPopup.show() }
        binding.mbDelQuestion.setOnClickListener { fragment?.deleteData() }
        binding.mbSubmit.setOnClickListener { submit() }
        // A new popup is made on each tap. Argument 0 shrinks and 1 enlarges the text inside the
        // fragment container.
        binding.ivFontScale.setOnClickListener {
            FontScalePopupWindow(this, FontScaleManager.getMyStandardTextSize(), object : FontScalePopupWindow.OnItemClickListener {
                override fun onItemReductionClick() = FontScaleManager.adjustFontScale(0, binding.fragmentContainerView)

                override fun onItemIncreaseClick() = FontScaleManager.adjustFontScale(1, binding.fragmentContainerView)
            }).showAsDropDown(binding.ivFontScale)
        }
        binding.ivPen.setOnClickListener { drawingPopup.show() }
    }

    override fun initFinished() {}

    /**
     * Hands the practice in once: the answers lock and every analysis shows. The page on screen is
     * saved first, as the page saves itself when paused, and the hand-in goes once every save has
     * reached the server. With isReqJson the answers go as a JSON body.
     */
    private fun submit() {
        // Stops a second hand-in, and also stops TYPE_10, which starts as handed in.
        if (exerciseVM.isSubmit) return
        // Capping the page at STARTED drives a resumed page through onPause, where it saves;
        // raising it back to RESUMED restores it. Both steps commit now, so the save has started
        // before its job is read below.
        fragment?.let { page ->
            listOf(Lifecycle.State.STARTED, Lifecycle.State.RESUMED).forEach { supportFragmentManager.beginTransaction().setMaxLifecycle(page, it).commitNow() }
        }
        // A snapshot of the jobs running now; jobs launched after this line are not waited for.
        val saves = exerciseVM.viewModelScope.coroutineContext.job.children.toList()
        exerciseVM.isSubmit = true
        timeHandler.removeCallbacks(timeTick)
        // Question ids in list order, with the elapsed seconds.
        val bean = SubmitBanksReqBean(token, exerciseVM.dataBeans.map { it.id }, vm.doQuestionTime)
        // Without the JSON flag, the ids are sent as one comma-joined string, for example
        // ["a","b"] becomes "a,b".
        val map: Map<String, Any> = if (intent.getBooleanExtra(IS_REQ_JSON_KEY, false)) emptyMap()
        else mapOf("userId" to token, "questionIds" to bean.questionIds.joinToString(","), "doQuestionTime" to vm.doQuestionTime)
        // joinAll resumes once every collected job has finished, whether it completed or was
        // cancelled. Only then is the hand-in sent.
        vm.viewModelScope.launch { saves.joinAll(); vm.submit(map, bean) }
        // The UI switches to the handed-in state at once, without waiting for the server.
        binding.mbSubmit.visibility = View.GONE
        EventBus.getDefault().post(BaseEventBean(DoExerciseFragment.SHOW_ALL_ANALYSIS_EVENT))
    }

    /**
     * Delivered on the main thread, so finish is called there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BaseEventBean) {
        // The last wrong question was removed.
        if (event.type == "REMOVE_ALL_EXERCISE_BEANS_EVENT") finish()
    }

    override fun onDestroy() {
        // Stops the tick so no further runs touch the binding after destroy.
        timeHandler.removeCallbacks(timeTick)
        super.onDestroy()
    }
}

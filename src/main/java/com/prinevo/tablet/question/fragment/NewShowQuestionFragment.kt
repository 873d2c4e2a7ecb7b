/*
 * Shows a collapsible chapter tree for one of three question lists, chosen by an integer argument
 * (0, 1 or 2), and keeps its rows in a list held by the ViewModel. Pull-to-refresh and the status
 * layout's retry call getChapter for the first level, and the first observer rebuilds the tree
 * from that result. Deeper levels are requested by getSection when a node that has further levels
 * has no children yet. Tapping a row opens the exercise screen, or for type 2 a redo popup, and
 * stores a copy of the row's id map in the ViewModel. On resume that map drives an update request,
 * and processNewData merges the result level by level into the existing tree, keeping open states
 * and children, before setNewData resubmits it.
 */
package com.prinevo.tablet.question.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.fragment.XLazyLoadFragment
import com.prinevo.tablet.common.holder.BaseBindingHolder
import com.prinevo.tablet.common.model.QuestionsItemRankByTypeFirstModel
import com.prinevo.tablet.common.utils.CommonUtil
import com.prinevo.tablet.question.activity.DoExerciseActivity
import com.prinevo.tablet.question.adapter.TreeAdapter
import com.prinevo.tablet.question.bean.QuestionsItemRankByTypeStateBean
import com.prinevo.tablet.question.bean.QuestionsItemRankByTypeUpdateBean
import com.prinevo.tablet.question.bean.RankByTypeBean
import com.prinevo.tablet.question.bean.TreeItemBean
import com.prinevo.tablet.question.databinding.FragmentNewShowQuestionBinding
import com.prinevo.tablet.question.databinding.ItemNewRankByTypeChapterBinding
import com.prinevo.tablet.question.popup.RedoQuestionPopup
import com.prinevo.tablet.question.viewmodel.NewShowQuestionFragmentVM
import com.zjy.xbase.utils.ActivityUtils
import com.zjy.xbase.utils.ColorUtils
import com.zjy.xbase.utils.ConvertUtils

/**
 * 错题本、试题收藏、答题记录的章节列表
 */
class NewShowQuestionFragment :
    XLazyLoadFragment<FragmentNewShowQuestionBinding>() {
    /**
     * Row last tapped in the list; set in the item click handler before the popup is shown and
     * read by recordGoDoQuestion, so the popup callbacks depend on a prior tap.
     */
    private lateinit var mRankByTypeBeanCurrentClick: TreeItemBean<RankByTypeBean>

    /**
     * ViewModel scoped to this fragment; it owns questionDatas (the tree shown) and recordIdsMap
     * (the path to refresh on resume).
     */
    private val showQuestionFragmentVM by lazy {
        ViewModelProvider(this)[NewShowQuestionFragmentVM::class.java]
    }

    /**
     * Used only to turn an idMap into a new Map<String, String> through a JSON round trip.
     */
    private val gson: Gson by lazy {
        Gson()
    }

    /**
     * 0:错题本; 1:试题收藏; 2:答题记录
     */
    private var types: Int = 0

    /**
     * Instances carry the list type in their arguments bundle, which lazyInitData reads back into
     * types.
     */
    companion object {
        private const val TYPES_KEY = "TYPES_KEY"

        // 可以传递参数...
        fun getInstance(types: Int): NewShowQuestionFragment =
            NewShowQuestionFragment().apply {
                val arguments = Bundle().apply {
                    putInt(TYPES_KEY, types)
                }
                setArguments(arguments)
            }
    }

    override fun lazyInitData() {
        binding.llParent.run {
            // Posted so the layout params are changed after the view is laid out, making the
            // parent fill its container.
            post {
                layoutParams = layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }

        // Bundle.getInt gives 0 for a missing key, so without arguments the fragment behaves as
        // type 0.
        arguments?.run {
            types = getInt(TYPES_KEY)
        }

        // types is read first because the row binding and the click handler set up here branch on
        // it.
        setAdapter()
    }

    override fun lazyInitObserver() {
        // Handles first-level load results: every outcome ends the refresh and load-more
        // animations, and failure and no-network both show the error state.
        showQuestionFragmentVM.questionsItemRankState
            .observe(this@NewShowQuestionFragment) { state ->
                state.processRequestState(
                    onLoading = {
                        binding.slParent.showLoading()
                    },
                    onRequestSuccess = { info ->
                        binding.slParent.showContent()

                        binding.refresh.finishRefresh()
                        binding.refresh.finishLoadMore()

                        val trueData = info?.resultData
                        showQuestionFragmentVM.questionDatas.clear()
                        chapterAdapter.submitList(showQuestionFragmentVM.questionDatas.toList()) {
                            // The list is emptied and submitted first (as a copy, so that refilling
                            // it does not change what the adapter holds), and refilled only in the
                            // commit callback, so the adapter diffs against an empty list and
                            // redraws every row even when ids repeat.
                            showQuestionFragmentVM.questionDatas.addAll(
                                processChapter(
                                    trueData ?: mutableListOf()
                                )
                            )
                            // The ViewModel list itself is submitted here, unlike the copy
                            // submitted above.
                            chapterAdapter.submitList(showQuestionFragmentVM.questionDatas)

                            // Emptiness is checked after refilling, so an empty or null resultData
                            // ends in the empty state.
                            if (showQuestionFragmentVM.questionDatas.isEmpty()) binding.slParent.showEmpty() else binding.slParent.showContent()
                        }
                    },
                    onRequestFailed = {
                        binding.refresh.finishRefresh()
                        binding.refresh.finishLoadMore()
                        binding.slParent.showError()
                    },
                    onRequestNoNetwork = {
                        binding.refresh.finishRefresh()
                        binding.refresh.finishLoadMore()
                        binding.slParent.showError()
                    }
                )
            }

        // Handles the update fetched on resume; the success value becomes this inside run and is
        // passed to processNewData as the update bean.
        showQuestionFragmentVM.questionsItemRankByTypeUpdateState
            .observe(this@NewShowQuestionFragment) { state ->
                state.map(
                    success = { updateBeanInfo ->
                        run {
                            // 数据处理：更新剩余未做试题数
                            updateBeanInfo.run {
                                // The merge runs in the commit callback, after the adapter has
                                // taken the current list.
                                chapterAdapter.submitList(showQuestionFragmentVM.questionDatas) {
                                    // 处理数据
                                    processNewData(this, showQuestionFragmentVM.questionDatas)
                                    // A copy is needed because setNewData clears questionDatas
                                    // before adding newData; passing the same list would leave it
                                    // empty.
                                    val newData = showQuestionFragmentVM.questionDatas.toMutableList()
                                    // 设置新数据
                                    setNewData(
                                        newData
                                    )
                                }
                            }
                        }
                    }
                )
            }
    }

    override fun lazySetListener() {
        // Both refresh paths reload only the first level, which replaces the whole tree.
        binding.refresh.setOnRefreshListener {
            getChapter()
        }

        binding.slParent.onRefresh {
            getChapter()
        }
    }

    /**
     * The loading state is shown only when the ViewModel holds no rows yet, so a list it already
     * has is not hidden.
     */
    override fun lazyInitFinished() {
        if (showQuestionFragmentVM.questionDatas.isEmpty()) {
            binding.slParent.showLoading()
        }

        // 只有错题本界面才有描述
        if (types == 0) {
            // Only type 0 shows this note; every other type hides the note's container.
            binding.tvDes.text = "错题本试题再次做对不会自动清除，可在所有错题界面手动移除。"
            binding.llDesParent.visibility =
                View.VISIBLE
        } else {
            binding.llDesParent.visibility =
                View.GONE
        }
    }

    /**
     * Created in setAdapter; onResume and the click handlers read it.
     */
    private lateinit var chapterAdapter:
            TreeAdapter<RankByTypeBean, BaseBindingHolder<ItemNewRankByTypeChapterBinding>>

    private fun setAdapter() {
        // The adapter starts from questionDatas, the same list the observers later clear and
        // refill.
        chapterAdapter = TreeAdapter(showQuestionFragmentVM.questionDatas,
            onBindViewHolder = { holder, _, item ->
                val itemBinding = holder.binding

                itemBinding.llParent.setBackgroundColor(
                    ColorUtils.getColor(
                        if (item.level == 1) {
                            // Level 1 rows have no background; deeper rows share one fill colour.
                            android.R.color.transparent
                        } else {
                            R.color.question_second_level_bg_color
                        }
                    )
                )

                itemBinding.leftView.layoutParams.apply {
                    // 第一层不需要缩进
                    width = (item.level - 1) *
                            ConvertUtils.dp2px(10.0f)
                    // The indent is (level - 1) × 10dp: level 1 gets 0, level 3 gets 20dp; the
                    // height fills the row.
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }

                // 答题记录，右边展示的是 count/accuracy
                if (types == 2) {
                    // Type 2 shows the done count and accuracy in tvNum and clears tvDes; other
                    // types hide tvNum and show the count in tvDes.
                    itemBinding.tvNum.visibility = View.VISIBLE
                    // A count of 0 gives "0%" directly, because trueCount / 0 as a float would be
                    // NaN or Infinity.
                    val accuracy = if (item.data.count == 0) {
                        "0%"
                    } else {
                        val accuracyFloat =
                            item.data.trueCount.toFloat() /
                                    item.data.count
                        // Rounded to a whole percent: trueCount 2 and count 3 give 0.6667 × 100 =
                        // 66.67, shown as "67%".
                        String.format("%.0f%%", accuracyFloat * 100)
                    }
                    itemBinding.tvNum.text =
                        "已做${item.data.count}/正确率${accuracy}"
                    itemBinding.tvDes.text = ""
                } else {
                    itemBinding.tvNum.visibility = View.GONE
                    itemBinding.tvDes.text = "${item.data.count}"
                }

                // 这里处理item右边的icon，有两种情况：
                // 1. 不是最底层节点，有打开和关闭两种状态的对应的icon
                // 2. 是最底层节点，隐藏icon，显示无下一级的指示
                if (item.data.haveNextLevel) {
                    // Nodes with further levels show the toggle icon; leaf nodes show the
                    // no-next-level indicator instead.
                    itemBinding.tvOpenAndClose.visibility = View.VISIBLE
                    itemBinding.tvNotHaveNextLevelIndicator.visibility = View.INVISIBLE
                    // An open node shows the close icon and a closed node the open icon.
                    val resId = if (item.isOpen) {
                        R.mipmap.ic_new_close_exercise
                    } else {
                        R.mipmap.ic_new_open_exercise
                    }
                    // The icon is tinted with the primary colour on level 1 and a second-level
                    // tint colour on deeper levels.
                    val tintColor = if (item.level == 1) R.color.colorPrimary else
                        R.color.question_second_level_tint_color
                    val drawable =
                        CommonUtil.setDrawableTint(resId, ColorUtils.getColor(tintColor))
                    itemBinding.tvOpenAndClose.setCompoundDrawablesWithIntrinsicBounds(
                        drawable, null, null, null
                    )
                } else {
                    // INVISIBLE rather than GONE keeps the toggle's space, so the row layout does
                    // not shift.
                    itemBinding.tvOpenAndClose.visibility = View.INVISIBLE
                    itemBinding.tvNotHaveNextLevelIndicator.visibility = View.VISIBLE
                }

                // 处理标题
                itemBinding.tvTitle.text = item.data.title

                itemBinding.tvTitle.typeface = when (item.level) {
                    // Levels 1 and 2 get bold titles; deeper levels use the default typeface.
                    1, 2 -> {
                        Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                    }
                    else -> {
                        Typeface.DEFAULT
                    }
                }

                // 左边间距以及控制开关的view：点击事件
                val leftViewAndFlChildrenItem: View.OnClickListener =
                    View.OnClickListener {
                        // Only nodes with further levels react; children already loaded are
                        // toggled in place, and otherwise the next level is requested.
                        if (item.data.haveNextLevel) {
                            if (item.child.isNotEmpty()) {
                                if (item.isOpen) {
                                    // bindingAdapterPosition is read at click time, so it reflects
                                    // rows opened or closed above since this row was bound.
                                    chapterAdapter.close(
                                        holder.bindingAdapterPosition, item
                                    )
                                } else {
                                    chapterAdapter.open(holder.bindingAdapterPosition, item)
                                }
                            } else {
                                // Children are fetched only when none are loaded, so each node is
                                // requested again only until it has children.
                                getSection(item)
                            }
                        }

                    }

                itemBinding.leftView.setOnClickListener(leftViewAndFlChildrenItem)

                itemBinding.flOpenAndClose.setOnClickListener(leftViewAndFlChildrenItem)
            },
            onCreateViewHolder = { context, parent, _ ->
                BaseBindingHolder(
                    ItemNewRankByTypeChapterBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                )
            })

        // Type 2 offers the redo popup; types 0 and 1 open the exercise screen at once with TYPE_7
        // or TYPE_8, and any other value would use TYPE_9.
        chapterAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.items[position]
            // Saved before the branch, so the popup callbacks act on this row.
            mRankByTypeBeanCurrentClick = data
            if (types == 2) {
                //--- 显示popup ---
                if (!redoQuestionPopup.isShow) {
                    // The isShow check stops a second tap from showing the popup again while it is
                    // up.
                    redoQuestionPopup.show()
                }

            } else {
                //--- 进入做题界面 ---
                ActivityUtils.startActivity(
                    DoExerciseActivity.createIntent(
                        context = requireContext(),
                        type = if (types == 0) {
                            "TYPE_7"
                        } else if (types == 1) {
                            "TYPE_8"
                        } else {
                            "TYPE_9"
                        },
                        isContinueRequest = true,
                        ids = data.data.id,
                        targetMap = data.data.idMap,
                        pageTitle = if (types == 0) {
                            "错题本"
                        } else if (types == 1) {
                            "试题收藏"
                        } else {
                            "答题记录"
                        },
                        isReqJson = true,
                        isAiPracticeCenterExercise = false,
                        level = data.level
                    )
                )
                // A copy of the tapped row's id map is stored so onResume can request updated
                // counts for this path.
                this.showQuestionFragmentVM.recordIdsMap = gson.fromJson(
                    gson.toJson(data.data.idMap),
                    object : TypeToken<Map<String, String>>() {}.type
                )
            }
        }

        // 初始化列表
        binding.rvList.layoutManager = LinearLayoutManager(
            requireContext(), RecyclerView.VERTICAL, false
        )

        binding.rvList.adapter = chapterAdapter
    }

    /**
     * Built once on first use and reused; outside touch or back dismisses it, and its two choices
     * open the exercise screen with TYPE_9 or TYPE_10.
     */
    private val redoQuestionPopup: BasePopupView by lazy {
        CommonUtil.processXPopupBuilder(XPopup.Builder(requireContext()))
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .asCustom(
                RedoQuestionPopup(
                    requireContext(), object : RedoQuestionPopup.OnItemClickListener {
                        override fun onRedoItemClick() {
                            recordGoDoQuestion("TYPE_9")
                        }

                        override fun onNoRedoItemClick() {
                            recordGoDoQuestion("TYPE_10")
                        }
                    }
                )
            )
    }

    /**
     * 从答题记录进入做题界面
     */
    private fun recordGoDoQuestion(type: String) {
        // Same launch as the list click, but with the type chosen in the popup and the row saved
        // in mRankByTypeBeanCurrentClick.
        ActivityUtils.startActivity(
            DoExerciseActivity.createIntent(
                context = requireContext(),
                type = type,
                isContinueRequest = true,
                ids = mRankByTypeBeanCurrentClick.data.id,
                targetMap = mRankByTypeBeanCurrentClick.data.idMap,
                pageTitle = "答题记录",
                isReqJson = true,
                isAiPracticeCenterExercise = false,
                level = mRankByTypeBeanCurrentClick.level
            )
        )

        //--- 从做题页面返回后需要更新数据，刷新UI表示做题进度 ---
        showQuestionFragmentVM.recordIdsMap = gson.fromJson(
            gson.toJson(mRankByTypeBeanCurrentClick.data.idMap),
            object : TypeToken<Map<String, String>>() {}.type
        )
    }

    /**
     * 恢复UI状态
     */
    override fun onResume() {
        super.onResume()
        // The update runs only when the list already has rows to merge into.
        if (chapterAdapter.itemCount > 0) {
            updateUIAfterOnResume()
        }
    }

    /**
     * 退出做题页面后更新UI显示
     */
    private fun updateUIAfterOnResume() {
        // Null means no row has been opened since the last update, so there is nothing to refresh.
        if (showQuestionFragmentVM.recordIdsMap == null) {
            return
        }
        if (types == 2) {
            // Type 2 sends the stored specialty and skill ids; the other types send the stored
            // names, matching getChapter.
            val specialtyId = sp.getString("BIG_SPECIALTY_KEY")
            val skillId = sp.getString("SMALL_SPECIALTY_KEY")
            // The ViewModel gets a new copy of recordIdsMap, which is cleared right after this
            // call.
            showQuestionFragmentVM.getUpdateRecordData(
                token,
                types,
                specialtyId,
                skillId,
                gson.fromJson(
                    gson.toJson(showQuestionFragmentVM.recordIdsMap),
                    object : TypeToken<Map<String, String>>() {}.type
                )
            )
        } else {
            val specialtyName = sp.getString("BIG_SPECIALTY_NAME_KEY")
            val skillName = sp.getString("SMALL_SPECIALTY_NAME_KEY")
            showQuestionFragmentVM.getUpdateData(
                token,
                types,
                specialtyName,
                skillName,
                gson.fromJson(
                    gson.toJson(showQuestionFragmentVM.recordIdsMap),
                    object : TypeToken<Map<String, String>>() {}.type
                )
            )
        }
        // Cleared so later resumes do not repeat the update until another row is opened.
        showQuestionFragmentVM.recordIdsMap = null

    }

    /**
     * 处理更新数据，并且更新到展示列表中
     */
    private fun processNewData(
        updateBean: QuestionsItemRankByTypeUpdateBean,
        itemData: MutableList<TreeItemBean<RankByTypeBean>>,
        pos: Int = 0
    ) {
        // pos selects one of five levels, so recursion stops after the fifth.
        if (pos < 0 || pos >= 5) {
            return
        }
        // These keys match the idMap keys written by processChapter and the keys of the update
        // bean's dataMap.
        val levelKeys = arrayOf("firstId", "secondId", "threeId", "fourId", "fiveId")
        val key = levelKeys[pos]
        // getOrPut stores an empty list for a missing level, so a level absent from dataMap takes
        // the empty branch below.
        val chapterDataTemp =
            updateBean.dataMap.getOrPut(key) { mutableListOf() }
        val children = processChapter(
            chapterDataTemp
        )
        // New rows take the open state, level and children of the old row with the same id; rows
        // with no match keep what TreeItemBean gives them.
        if (children.isNotEmpty()) {
            // 找出旧数据，保留其展开状态、层级和子节点
            children.forEachIndexed { index, rankByTypeBeanTreeItemBean ->
                val itemIndex = itemData.indexOfFirst {
                    it.data.id == rankByTypeBeanTreeItemBean.data.id
                }
                if (itemIndex >= 0) {
                    children[index].isOpen =
                        itemData[itemIndex].isOpen
                    children[index].level =
                        itemData[itemIndex].level
                    children[index].child =
                        itemData[itemIndex].child
                }
            }
            // 更新数据
            itemData.clear()
            // itemData is either questionDatas or a parent node's child list, and it is changed in
            // place so the parent sees the new rows.
            itemData.addAll(children)
            // Recursion continues only under the node on the update's path: with idMap {firstId:
            // A, secondId: B}, level 0 is replaced, then A's children from dataMap["secondId"],
            // then "threeId" is looked up under B.
            val childItemIndex = itemData.indexOfFirst {
                it.data.id == updateBean.idMap[key]
            }
            if (childItemIndex >= 0) {
                processNewData(updateBean, itemData[childItemIndex].child, pos + 1)
            }
        } else {
            // 当 updateBean 中有该层级的id，但剩余题目为0的时候走这个逻辑，直接删除当前所有的Item数据
            if (updateBean.idMap.containsKey(key)) {
                // A level that has an id in idMap but no rows in dataMap loses all its rows;
                // without that id the old rows stay.
                itemData.clear()
            }
        }
    }

    /**
     * 设置新的数据
     */
    private fun setNewData(newData: MutableList<TreeItemBean<RankByTypeBean>>) {
        // 清除旧的数据
        showQuestionFragmentVM.questionDatas.clear()

        // 添加新的数据
        showQuestionFragmentVM.questionDatas.addAll(newData)

        // 强行清除，不清除不会更新
        chapterAdapter.submitList(mutableListOf())
        // 更新
        chapterAdapter.submitList(showQuestionFragmentVM.questionDatas)

        // 展开所有的item
        chapterAdapter.expandAllIsOpenItems(showQuestionFragmentVM.questionDatas)
    }

    /**
     * Loads the first level with a new state bean: type 2 sends the stored ids, other types the
     * stored names.
     */
    private fun getChapter() {
        if (types == 2) {
            // 答题记录
            val specialtyId = sp.getString("BIG_SPECIALTY_KEY")
            val skillId = sp.getString("SMALL_SPECIALTY_KEY")
            showQuestionFragmentVM.questionsRecordFirst(
                QuestionsItemRankByTypeStateBean(),
                token, types, specialtyId, skillId
            )
        } else {
            // 错题本和收藏
            val specialtyName = sp.getString("BIG_SPECIALTY_NAME_KEY")
            val skillName = sp.getString("SMALL_SPECIALTY_NAME_KEY")
            showQuestionFragmentVM.questionsItemRankByTypeFirst(
                QuestionsItemRankByTypeStateBean(), token, types, specialtyName, skillName
            )
        }
    }

    private fun getSection(item: TreeItemBean<RankByTypeBean>) {
        // Children are one level below the tapped node, and the state bean carries that level and
        // the parent item.
        val level = item.level + 1
        if (types == 2) {
            showQuestionFragmentVM.questionsRecordSecondToFive(
                level,
                QuestionsItemRankByTypeStateBean(level, item), token,
                types, item.data.id
            )
        } else {
            showQuestionFragmentVM.questionsItemRankByTypeSecondToFive(
                level,
                QuestionsItemRankByTypeStateBean(level, item), token,
                types, item.data.id
            )
        }
    }

    /**
     * Maps server rows to closed tree items; the count is falseCount for type 0, likeCount for
     * type 1 and doBankCount otherwise, and a node has further levels when rankCount > 0.
     */
    private fun processChapter(
        data: MutableList<QuestionsItemRankByTypeFirstModel.CommonRankByTypeExerciseModel>
    ): MutableList<TreeItemBean<RankByTypeBean>> =
        mutableListOf<TreeItemBean<RankByTypeBean>>().apply {
            data.forEach {
                this.add(
                    TreeItemBean(
                        data = RankByTypeBean(
                            id = it.getId(),
                            title = it.rankName,
                            // 错题展示为错的数量；收藏展示为收藏的数量
                            count = if (types == 0) it.falseCount
                            else if (types == 1) it.likeCount else it.doBankCount,
                            haveNextLevel = it.rankCount > 0,
                            trueCount = it.trueCount,
                            idMap = mutableMapOf<String, String>().apply {
                                // Only non-empty ids are put, so the map's keys name just the
                                // levels on this row's path.
                                if (!it.firstId.isNullOrEmpty()) {
                                    put("firstId", it.firstId!!)
                                }
                                if (!it.secondId.isNullOrEmpty()) {
                                    put("secondId", it.secondId!!)
                                }
                                if (!it.threeId.isNullOrEmpty()) {
                                    put("threeId", it.threeId!!)
                                }
                                if (!it.fourId.isNullOrEmpty()) {
                                    put("fourId", it.fourId!!)
                                }
                                if (!it.fiveId.isNullOrEmpty()) {
                                    put("fiveId", it.fiveId!!)
                                }
                            }
                        ),
                    )
                )
            }
        }

    /**
     * The deepest non-empty id is the row's id: firstId "A" and secondId "B" give "B"; with no ids
     * the result is an empty string.
     */
    private fun QuestionsItemRankByTypeFirstModel.CommonRankByTypeExerciseModel.getId(): String =
        kotlin.run {
            if (!this.fiveId.isNullOrEmpty()) {
                this.fiveId!!
            } else if (!this.fourId.isNullOrEmpty()) {
                this.fourId!!
            } else if (!this.threeId.isNullOrEmpty()) {
                this.threeId!!
            } else if (!this.secondId.isNullOrEmpty()) {
                this.secondId!!
            } else if (!this.firstId.isNullOrEmpty()) {
                this.firstId!!
            } else {
                ""
            }
        }

    /**
     * Shows the popup without the isShow check used in the click handler.
     */
    private fun showRedoPopup() {
        redoQuestionPopup.show()
    }
}

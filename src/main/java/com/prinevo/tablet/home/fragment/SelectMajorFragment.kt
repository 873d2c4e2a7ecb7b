/*
 * Draws two rows of text tabs from SelectMajorVM's lists and posts each tap as an EventBus event.
 * onResume asks once for the big specialties. Their arrival draws the big row and requests the
 * small specialties, whose arrival draws the small row. bigId and smallId hold the current choice
 * and set the highlight whenever a row is redrawn.
 */
package com.prinevo.tablet.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.prinevo.tablet.common.model.CourseTypeListModel
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.viewmodel.SelectMajorVM
import com.prinevo.tablet.home.R
import com.prinevo.tablet.home.bean.ChangeMajorBean
import com.zjy.xbase.utils.ColorUtils
import com.zjy.xbase.utils.ConvertUtils
import com.zjy.xbase.utils.SPUtils
import org.greenrobot.eventbus.EventBus

/**
 * The specialty chooser of the live tab: big specialties above, the chosen one's small ones below.
 * Each choice is posted as a ChangeMajorBean (without a small one while only a big one is chosen);
 * it starts at the app's specialty and does not change it.
 */
class SelectMajorFragment : Fragment() {
    /**
     * Scoped to this fragment, so its lists belong to the fragment and not to the activity.
     */
    private val vm by lazy { ViewModelProvider(this)[SelectMajorVM::class.java] }
    private val companyId by lazy { AppUtil.initDataBean.constCompanyId.ifEmpty { AppUtil.initDataBean.companyId } }
    private var isShowAll = true
    /**
     * Both ids are read once when the fragment is built, and nothing here writes them back.
     */
    private var bigId = SPUtils.getInstance().getString("BIG_SPECIALTY_KEY")
    private var smallId = SPUtils.getInstance().getString("SMALL_SPECIALTY_KEY")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_select_major, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        vm.bigSpecialties.observe(viewLifecycleOwner) { list ->
            showItems(R.id.llBigSpecialty, list, bigId) { big ->
                bigId = big.id
                // A new big specialty clears the small choice, so the old small id cannot stay
                // highlighted in the new small row.
                smallId = ""
                vm.getSmallSpecialties(companyId, big)
                EventBus.getDefault().post(ChangeMajorBean(bigId, ""))
            }
            (list.firstOrNull { it.id == bigId } ?: list.firstOrNull())?.let { vm.getSmallSpecialties(companyId, it) }
        }
        vm.smallSpecialties.observe(viewLifecycleOwner) { list ->
            val items = if (isShowAll) listOf(CourseTypeListModel.Data().apply { name = "全部" }) + list else list
            showItems(R.id.llSmallSpecialty, items, smallId) { small ->
                smallId = small.id
                EventBus.getDefault().post(ChangeMajorBean(bigId, smallId))
            }
        }
    }

    /** Loads once it is first shown, like the live tab it belongs to. */
    override fun onResume() {
        super.onResume()
        // A value already present means the list was loaded, so coming back to the tab does not
        // ask again.
        if (vm.bigSpecialties.value == null) vm.getBigSpecialties(companyId)
    }

    /** With true the small specialties start with "全部" (no small specialty). */
    fun showAll(isShowAll: Boolean) {
        this.isShowAll = isShowAll
    }

    private fun showItems(parentId: Int, list: List<CourseTypeListModel.Data>, selectedId: String, onClick: (CourseTypeListModel.Data) -> Unit) {
        val parent = requireView().findViewById<LinearLayout>(parentId)
        parent.removeAllViews()
        list.forEach { item ->
            parent.addView(TextView(requireContext()).apply {
                text = item.name
                val padding = ConvertUtils.dp2px(12f)
                setPadding(padding, padding, padding, padding)
                isSelected = item.id == selectedId
                setTextColor(ColorUtils.getColor(if (isSelected) com.prinevo.tablet.common.R.color.colorPrimary else com.prinevo.tablet.common.R.color.text_color))
                setOnClickListener {
                    // The caller's action runs first. Then every child is recoloured, and only the
                    // tapped view, compared by identity, is marked selected.
                    onClick(item)
                    for (i in 0 until parent.childCount) (parent.getChildAt(i) as TextView).apply {
                        isSelected = this == it
                        setTextColor(ColorUtils.getColor(if (isSelected) com.prinevo.tablet.common.R.color.colorPrimary else com.prinevo.tablet.common.R.color.text_color))
                    }
                }
            })
        }
    }
}

/*
 * A centred popup listing one course's handout categories through NewHandoutsLevel3Adapter over
 * the shared categories list. The caller sets the course with changeCourseBean. onShow then puts
 * that course's name in the title and redraws the rows. A category tap opens or closes it, and on
 * an opening with no handouts it asks the helper for them. The adapter's preview and share taps
 * reach onClick together with the current course.
 */
package com.prinevo.tablet.common.popup

import android.content.Context
import android.widget.TextView
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.CenterPopupView
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.adapter.NewHandoutsLevel3Adapter
import com.prinevo.tablet.common.bean.NewHandoutsBean
import com.prinevo.tablet.common.helper.GetNewHandoutsListHelper

/**
 * The handout categories of one course; a category opens with its handouts (loaded once), and a
 * handout's preview (true) or share (false) goes to onClick with the course.
 */
class NewHandoutsListPopup(
    context: Context,
    private val lifecycle: Lifecycle,
    private val helper: GetNewHandoutsListHelper,
    private val categories: ObservableArrayList<NewHandoutsBean.CategoryBean>,
    private val onClick: (Boolean, NewHandoutsBean.CourseBean, NewHandoutsBean.CategoryBean, NewHandoutsBean.HandoutsBean) -> Unit,
    private val isStyle2: Boolean = false
) : CenterPopupView(context) {

    /** The form that takes the click as its trailing lambda. */
    constructor(
        context: Context,
        lifecycle: Lifecycle,
        helper: GetNewHandoutsListHelper,
        categories: ObservableArrayList<NewHandoutsBean.CategoryBean>,
        isStyle2: Boolean = false,
        onClick: (Boolean, NewHandoutsBean.CourseBean, NewHandoutsBean.CategoryBean, NewHandoutsBean.HandoutsBean) -> Unit
    ) : this(context, lifecycle, helper, categories, onClick, isStyle2)

    /**
     * The course is read when a handout is tapped, not captured at creation, so the course set
     * last is the one passed on.
     */
    private var courseBean = NewHandoutsBean.CourseBean("")

    /**
     * Call this before showing, so that onShow titles the popup with this course.
     */
    fun changeCourseBean(courseBean: NewHandoutsBean.CourseBean) {
        this.courseBean = courseBean
    }

    override fun getImplLayoutId(): Int = R.layout.popup_new_handouts_list

    override fun onShow() {
        super.onShow()
        findViewById<TextView>(R.id.tvTitle).text = courseBean.name.get()
        // Each showing redraws the rows so that they match the categories' current contents and
        // open state.
        findViewById<RecyclerView>(R.id.rvHandouts).adapter?.notifyDataSetChanged()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.rvHandouts).apply {
            layoutManager = LinearLayoutManager(context)
            // Preview and share taps gain the current course here.
            adapter = NewHandoutsLevel3Adapter(lifecycle, categories, { isPreview, category, handout ->
                onClick(isPreview, courseBean, category, handout)
            }, isStyle2).apply {
                setOnItemClickListener { _, _, position ->
                    getItem(position)?.let { category ->
                        category.isOpen.set(category.isOpen.get() != true)
                        // Handouts load only when the category has just opened and has none.
                        // Reopening a loaded category doesn't fetch again; a category whose fetch
                        // returned nothing is asked again.
                        if (category.isOpen.get() == true && category.handoutsList.isEmpty()) {
                            // The results are appended to the category's own list.
                            helper.handoutsList(category.id, { category.handoutsList.addAll(it) })
                        }
                    }
                }
            }
        }
    }
}

package com.prinevo.tablet.mine.viewmodel

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModel
import com.prinevo.tablet.common.bean.NewHandoutsBean

/**
 * The bought courses of the class on screen, each with its handout categories once opened.
 */
class NewClassHandoutsVM : ViewModel() {
    /**
     * Scoped to the class page's activity. Each load of the class handouts tab replaces the
     * content.
     */
    val dataList = ObservableArrayList<NewHandoutsBean.CourseBean>()
}

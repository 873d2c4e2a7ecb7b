package com.prinevo.tablet.mine.viewmodel

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModel
import com.prinevo.tablet.common.bean.NewHandoutsBean

/**
 * The handout categories of the course on screen, and what the handout being fetched is for
 * (1 open, 2 share).
 */
class NewCourseHandoutsVM : ViewModel() {
    val dataList = ObservableArrayList<NewHandoutsBean.CategoryBean>()
    /**
     * -1 until a handout action is chosen.
     */
    var processHandoutsType = -1
}

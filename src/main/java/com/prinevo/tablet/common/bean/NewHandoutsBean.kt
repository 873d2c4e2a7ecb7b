/*
 * Nested data classes model a four-level tree: a handout group holds courses, each course holds
 * categories, and each category holds handouts. Display values and child lists are ObservableField
 * and ObservableArrayList, so data-binding views update when a value is set or a list is changed
 * in place.
 */
package com.prinevo.tablet.common.bean

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField

/**
 * Only id and coverImgUrl must be given; reassigning a var such as courseList sends no change
 * notice, so bound views follow only edits made through the existing observable instances.
 */
data class NewHandoutsBean(var id: String,
                                       var name: ObservableField<String> = ObservableField(""),
                                       var coverImgUrl: String,
                                       var isOpen:ObservableField<Boolean> = ObservableField(false),
                                       var courseList: ObservableArrayList<CourseBean> = ObservableArrayList(),
                                       var courseTypeName:String="",var courseTypeSubclassName:String="") {
    data class CourseBean(var id: String,
                                      var name: ObservableField<String> = ObservableField(""),
                                      var isOpen:ObservableField<Boolean> = ObservableField(false),
                                      var categoryList: ObservableArrayList<CategoryBean> = ObservableArrayList())
    /**
     * courseStatus is a plain Int rather than an observable, so changing it after binding does not
     * refresh views.
     */
    data class CategoryBean(var id: String,
                                        var courseStatus: Int,
                                        var name: ObservableField<String> = ObservableField(""),
                                        var isOpen:ObservableField<Boolean> = ObservableField(false),
                                        var handoutsList: ObservableArrayList<HandoutsBean> = ObservableArrayList())
    data class HandoutsBean(var name: ObservableField<String> = ObservableField(""),
                                        var downLoadUrl: String,
                                        var onlyPreview:ObservableField<Boolean> = ObservableField(false),
                                        var isStyle2:ObservableField<Boolean> = ObservableField(false),
                                        var id: String = "")
}

package com.prinevo.tablet.mine.bean

import com.prinevo.tablet.common.model.CourseSectionListModel

/**
 * Where a section sits in the course tree (classify, course, chapter, section; -1 where not
 * chosen), with the sections of its chapter.
 */
data class PlayBean(
    var classifyPosition: Int = -1,
    var coursePosition: Int = -1,
    var chapterPosition: Int = -1,
    var curPlayPosition: Int = -1,
    var sectionList: MutableList<CourseSectionListModel.Data> = mutableListOf()
)

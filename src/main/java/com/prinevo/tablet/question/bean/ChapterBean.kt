package com.prinevo.tablet.question.bean

/**
 * 练习模式-联考用 章节节点
 * id 节点id
 * title 节点名称
 * doCount 已做题
 * totalCount 总题数
 * haveNextLevel 有下级节点
 * trueCount 已答对
 */
data class ChapterBean(
    var id: String = "",
    var title: String = "",
    var doCount: Int = 0,
    var totalCount: Int = 0,
    var haveNextLevel:Boolean = false,
    var trueCount: Int = 0,
    var idMap:Map<String,String> = mutableMapOf(),
)

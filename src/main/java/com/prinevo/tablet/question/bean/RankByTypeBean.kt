package com.prinevo.tablet.question.bean

/**
 * 练习模式-类型用 章节节点
 * id 节点id
 * title 节点名称
 * count 共xx题
 * haveNextLevel 有下级节点
 */
data class RankByTypeBean(
    var id: String = "",
    var title: String = "",
    var count: Int = 0,
    var haveNextLevel:Boolean = false,
    var trueCount: Int = 0,
    var idMap:Map<String,String> = mutableMapOf(),
)

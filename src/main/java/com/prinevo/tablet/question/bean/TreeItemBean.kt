package com.prinevo.tablet.question.bean

/**
 * 树形列表节点：层级、是否展开、数据与已加载的子节点
 */
class TreeItemBean<T>(
    var level: Int = 1,
    var isOpen: Boolean = false,
    var data: T,
    var child: MutableList<TreeItemBean<T>> = mutableListOf()
)

package com.prinevo.tablet.common.bean

/**
 * A knowledge category and its videos, in the order the player lists them; isOpen and isSelect
 * are the popup's state.
 */
data class ListKnowledgeCategoryBean(
    var id: String = "",
    var name: String = "",
    var isOpen: Boolean = false,
    var list: List<Item> = emptyList(),
) {
    /**
     * id is a video id; the player matches it against BaseVideoBean.id to decide whether to show
     * the category entry.
     */
    data class Item(
        var id: String = "",
        var title: String = "",
        var isSelect: Boolean = false,
    )
}

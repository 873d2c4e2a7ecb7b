package com.prinevo.tablet.common.model

import com.prinevo.tablet.common.bean.ListKnowledgeCategoryBean

/**
 * The knowledge categories of a small specialty.
 */
class ListKnowledgeCategoryModel(
    var data: List<ListKnowledgeCategoryBean> = emptyList()
) : BaseModel()

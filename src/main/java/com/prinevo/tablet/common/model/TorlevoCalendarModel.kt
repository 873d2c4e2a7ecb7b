package com.prinevo.tablet.common.model

/**
 * The days ("yyyy-MM-dd") of a month that have lives.
 */
class TorlevoCalendarModel(
    var data: List<String> = emptyList()
) : BaseModel()

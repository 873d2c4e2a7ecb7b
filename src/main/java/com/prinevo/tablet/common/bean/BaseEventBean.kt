package com.prinevo.tablet.common.bean

/**
 * An EventBus message told apart by type; data is a JSON string where a handler parses one.
 */
data class BaseEventBean(
    var type: String,
    var data: Any? = null
)

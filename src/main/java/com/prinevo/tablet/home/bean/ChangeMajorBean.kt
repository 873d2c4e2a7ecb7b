package com.prinevo.tablet.home.bean

/**
 * The specialty chosen on the live tab: the big specialty's id and the small one's (empty until
 * one is chosen).
 */
data class ChangeMajorBean(
    var courseTypeId: String = "",
    var courseTypeSubclassId: String = "",
)

/*
 * Holds a page number and a mutable string-to-string map, both of which can be reassigned.
 */
package com.prinevo.tablet.common.bean

data class DoExercisePageEventBean(
    var page: Int, var queryIdMap: MutableMap<String, String>
)

/*
 * Holds a nullable mobile and nickname pair; either may be null.
 */
package com.prinevo.tablet.common.bean

data class GetMiniProGramInfoBean(
    var mobile: String?,
    var nickname: String?
)

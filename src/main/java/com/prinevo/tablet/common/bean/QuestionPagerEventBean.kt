/*
 * Holds one mutable question ID string, and equality compares only it.
 */
package com.prinevo.tablet.common.bean

data class QuestionPagerEventBean(var questionID:String)

/*
 * Pairs a string id with a ValueAnimator; equality compares both fields.
 */
package com.prinevo.tablet.common.widget.bean

import android.animation.ValueAnimator

data class TrailAnimRecordBean(
    val id: String,
    val animator: ValueAnimator
)

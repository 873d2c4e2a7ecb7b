package com.prinevo.tablet.question.viewmodel

import androidx.lifecycle.ViewModel

/**
 * The tab the lists page shows; negative until the page picks its first tab.
 */
class ShowQuestionActivityVM : ViewModel() {
    /**
     * Held in the ViewModel so the chosen tab survives a recreated activity.
     */
    var currentPos: Int = -1
}

package com.prinevo.tablet.common.bean

/**
 * Kept per question type by the answering view model.
 */
class QuestionTypeInfoBean

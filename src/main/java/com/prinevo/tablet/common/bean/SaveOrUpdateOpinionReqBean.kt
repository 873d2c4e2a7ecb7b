package com.prinevo.tablet.common.bean

/**
 * Body of its Api call; the screens that fill it join later.
 */
class SaveOrUpdateOpinionReqBean

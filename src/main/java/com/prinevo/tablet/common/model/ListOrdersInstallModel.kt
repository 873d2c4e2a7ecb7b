package com.prinevo.tablet.common.model

/**
 * The company's H5 pay settings; an empty list means H5 pay is not set up.
 */
data class ListOrdersInstallModel(var data: List<Map<String, Any?>> = listOf()) : BaseModel()

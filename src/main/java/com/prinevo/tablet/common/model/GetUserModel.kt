package com.prinevo.tablet.common.model

/**
 * Answer of its Api call; the screens that read its data join later.
 */
class GetUserModel : BaseModel()
